/*
 * Tests one device's alarm messages through the device list's AlarmHelper. The test signs in, adds
 * a device and has the CloudServer raise three alarms: two now and one three days back. It then
 * refreshes DeviceListManager so the device and its helper exist. The unread count is read, marked
 * read and read again, and finally the device's history is deleted through the device controller.
 * A shared one-element flag array lets the anonymous listeners tell waitFor when they are done.
 */
package com.dalvafen.http.api;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.HttpTestBase;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.helper.wrapper.AlarmHelper;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class AlarmMessageTest extends HttpTestBase {

    /**
     * Drains the main looper until done[0] is true, failing after 10 seconds.
     */
    private static void waitFor(boolean[] done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done[0]) {
            idleMain();
            Thread.sleep(5);
            if (System.currentTimeMillis() > end) {
                fail("no answer");
            }
        }
        // Resetting the flag lets the same array and listeners serve the next wait.
        done[0] = false;
    }

    @Test
    public void alarmMessagesOfADeviceAndDayAreCountedReadAndDeleted() throws Exception {
        String token = signIn("carol", "pw");
        Answer<DeviceInfo> added = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(token, "500600700", null, "admin", "",
                "Hall", 49, 1, null, null, 0, null, false, "carol", DeviceInfo.class, added);
        added.await();
        // Alarm times are in seconds, so now - 3 * 24 * 3600 = now - 259200 lies three days before
        // the other two.
        long now = System.currentTimeMillis() / 1000;
        server.raiseAlarm("500600700", 0, "motion", now);
        server.raiseAlarm("500600700", 0, "human", now - 1);
        server.raiseAlarm("500600700", 0, "motion", now - 3 * 24 * 3600);

        DeviceListManager manager = DeviceListManager.initialize(app);
        // The list is cleared and then refreshed with ALL; findDevice below relies on that refresh
        // having completed.
        manager.clear();
        final boolean[] done = new boolean[1];
        manager.refresh(DeviceListManager.ALL, new OnListChangedListener() {
            @Override
            public void onRefreshCompleted(int result, boolean localData) {
                done[0] = true;
            }
        });
        waitFor(done);
        AlarmHelper alarm = manager.findDevice("500600700").getAlarm();
        assertTrue(alarm.isSupport());
        CommandResultListener answered = new CommandResultListener() {
            @Override
            public void onCommandResult(String cmd, int result, int error) {
                done[0] = true;
            }
        };

        // today's unread alarms of the device (the one of three days ago is not counted)
        alarm.checkUnreadCount(answered);
        waitFor(done);
        // Two of the three alarms are today's, so the count is 2 and its string form is "2".
        assertEquals(2, alarm.getUnreadCount());
        assertEquals("2", alarm.getUnreadCountString());

        // seen: marked read on the server (the mark is sent without waiting), so they stay read
        alarm.updateUnreadCount();
        assertEquals(0, alarm.getUnreadCount());
        // Polls the server's first stored alarm for isRead, for up to 10 seconds, without idling
        // the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (!server.alarmsOf("500600700").get(0).get("isRead").getAsBoolean()) {
            Thread.sleep(5);
            if (System.currentTimeMillis() > end) {
                fail("not marked read");
            }
        }
        // A fresh count after the mark shows that the read state is kept on the server, not only
        // in the helper.
        alarm.checkUnreadCount(answered);
        waitFor(done);
        assertEquals(0, alarm.getUnreadCount());

        // the device's alarm history deleted
        Answer<BaseInfo> cleaned = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().cleanHistoryWarningMsg(UserCache.getInstance().getAccessToken(),
                "500600700", BaseInfo.class, cleaned);
        // Code 1 means the history was deleted; the server must then hold no alarms for the
        // device.
        assertEquals(1, (int) cleaned.await().code);
        assertTrue(server.alarmsOf("500600700").isEmpty());
    }
}
