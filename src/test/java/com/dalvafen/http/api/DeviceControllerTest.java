package com.dalvafen.http.api;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.http.HttpTestBase;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceGroupListInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.message.AlarmMessageListInfo;
import com.dalvafen.standin.cloud.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceControllerTest extends HttpTestBase {

    private final BaseDeviceController devices() {
        return OpenAPIManager.getInstance().getDeviceController();
    }

    @Test
    public void devicesAndGroupsAreAddedRenamedAndDeleted() throws Exception {
        String token = signIn("bob", "pw");

        Answer<DeviceInfo> added = new Answer<>();
        devices().addDeviceWithType(token, "300400500", null, "admin", "", "Garden", 49, 2, null, null, 0,
                null, false, "bob", DeviceInfo.class, added);
        assertEquals(1, (int) added.await().code);
        long id = added.result.getDevice_id();

        Answer<BaseInfo> renamed = new Answer<>();
        devices().modifyDevice(token, id, null, null, null, "Backyard", 49, 2, null, false, BaseInfo.class, renamed);
        assertEquals(1, (int) renamed.await().code);

        Answer<DeviceListInfo> list = new Answer<>();
        devices().getDeviceListV3(token, "", 1, true, false, DeviceListInfo.class, list);
        DeviceInfo device = list.await().result.getList().get(0);
        assertEquals("Backyard", device.getNickname());
        assertEquals(2, device.getCameralist().size());

        // a group of the device's two channels (made on the web), listed and deleted
        server.account("bob").groups.add(new com.google.gson.JsonParser().parse(
                "{\"group_id\":7,\"name\":\"Yard\",\"camera_count\":2,\"cameralist\":["
                        + "{\"eseeid\":\"300400500\",\"channel\":0},{\"eseeid\":\"300400500\",\"channel\":1}]}").getAsJsonObject());
        Answer<DeviceGroupListInfo> groups = new Answer<>();
        devices().getGroupList(token, true, false, DeviceGroupListInfo.class, groups);
        assertEquals("Yard", groups.await().result.getList().get(0).getName());
        assertEquals(2, groups.result.getList().get(0).getCameralist().size());

        // deleting the device takes its channels out of the group
        Answer<BaseInfo> deleted = new Answer<>();
        devices().deleteDevice(token, id, false, BaseInfo.class, deleted);
        assertEquals(1, (int) deleted.await().code);
        Answer<DeviceGroupListInfo> after = new Answer<>();
        devices().getGroupList(token, true, false, DeviceGroupListInfo.class, after);
        assertEquals(0, after.await().result.getList().get(0).getCamera_count());

        Answer<BaseInfo> groupDeleted = new Answer<>();
        devices().deleteGroup(token, "7", BaseInfo.class, groupDeleted);
        assertEquals(1, (int) groupDeleted.await().code);
        Answer<BaseInfo> again = new Answer<>();
        devices().deleteGroup(token, "7", BaseInfo.class, again);
        assertEquals(-2, (int) again.await().code);
        assertEquals(CloudServer.ERROR_GROUP_NOT_FOUND, again.result.getError());

        Answer<DeviceListInfo> empty = new Answer<>();
        devices().getDeviceListV3(token, "", 1, true, false, DeviceListInfo.class, empty);
        assertEquals(0, empty.await().result.getCount());
    }

    @Test
    public void alarmMessagesByDeviceAndDayAreReadAndDeleted() throws Exception {
        String token = signIn("carol", "pw");
        Answer<DeviceInfo> added = new Answer<>();
        devices().addDeviceWithType(token, "500600700", null, "admin", "", "Hall", 49, 1, null, null, 0,
                null, false, "carol", DeviceInfo.class, added);
        added.await();
        long now = System.currentTimeMillis() / 1000;
        server.raiseAlarm("500600700", 0, "motion", now);
        server.raiseAlarm("500600700", 0, "human", now - 1);
        server.raiseAlarm("500600700", 0, "motion", now - 3 * 24 * 3600);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date(now * 1000));

        Answer<AlarmMessageListInfo> todays = new Answer<>();
        devices().getAlarmMessageList(token, "500600700", today, AlarmMessageListInfo.class, todays);
        assertEquals(2, todays.await().result.getCount());
        assertFalse(todays.result.getList().get(0).isRead());

        Answer<BaseInfo> read = new Answer<>();
        devices().markAlarmMessageRead(token, "500600700", BaseInfo.class, read);
        assertEquals(1, (int) read.await().code);
        Answer<AlarmMessageListInfo> seen = new Answer<>();
        devices().getAlarmMessageList(token, "500600700", today, AlarmMessageListInfo.class, seen);
        assertTrue(seen.await().result.getList().get(1).isRead());

        Answer<BaseInfo> cleaned = new Answer<>();
        devices().cleanHistoryWarningMsg(UserCache.getInstance().getAccessToken(), "500600700", BaseInfo.class, cleaned);
        assertEquals(1, (int) cleaned.await().code);
        assertTrue(server.alarmsOf("500600700").isEmpty());

        // another account's device is not reachable
        Answer<AlarmMessageListInfo> foreign = new Answer<>();
        devices().getAlarmMessageList(token, "999", today, AlarmMessageListInfo.class, foreign);
        assertEquals(-2, (int) foreign.await().code);
    }
}
