/*
 * Drives DeviceListManager and GroupListManager against the server accounts from HttpTestBase.
 * Devices are added and renamed through OpenAPIManager's device controller, then a refresh is
 * checked against the manager's list and the HabitCache device-list cache. Groups are seeded
 * straight into the account and deleted through the group manager. An IP device kept only in the
 * account's private store is deleted there, and groups still load after a clear. Listener turns
 * the managers' callbacks into blocking waits.
 */
package com.dalvafen.modulelist.manager;

import com.bravora.commonutils.cache.HabitCache;
import com.dalvafen.http.HttpTestBase;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DeviceListManagerTest extends HttpTestBase {

    /** Waits for a list command: refresh gives its type, other commands their result. */
    private static class Listener extends OnListChangedListener {
        /**
         * Null until a refresh answered with server data completes. Volatile so the waiting loop
         * sees a value set from any thread. A Listener is never reset, so each refresh or command
         * needs a fresh one.
         */
        volatile Integer refreshed;
        volatile Integer command;

        @Override
        public void onRefreshCompleted(int result, boolean localData) {
            // Answers that come from local data are skipped, so await(false) returns only once the
            // server's list has arrived.
            if (!localData) {
                refreshed = result;
            }
        }

        @Override
        public void onCommandResult(int result) {
            command = result;
        }

        /**
         * Polls every 5 ms, calling idleMain on each pass. Fails after 15 seconds if the awaited
         * field is still null. With true it waits for onCommandResult, with false for a server
         * refresh.
         */
        void await(boolean forCommand) throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            while ((forCommand ? command : refreshed) == null) {
                idleMain();
                Thread.sleep(5);
                if (System.currentTimeMillis() > end) {
                    fail("list did not answer");
                }
            }
        }
    }

    /**
     * refresh must accept the request (true) before waiting. The list is read only after the
     * server answer, so it reflects the server and not the cache.
     */
    private List<DeviceWrapper> refresh(DeviceListManager manager) throws InterruptedException {
        Listener listener = new Listener();
        assertTrue(manager.refresh(DeviceListManager.ALL, listener));
        listener.await(false);
        return manager.getList();
    }

    @Test
    public void deviceAndGroupListsFollowAddRenameAndDelete() throws Exception {
        String token = signIn("erin", "pw");
        DeviceListManager manager = DeviceListManager.initialize(app);
        // Cleared before the first refresh, so the sizes checked below come from this test's
        // refreshes.
        manager.clear();

        Answer<DeviceInfo> added = new Answer<>();
        // The second add passes 2 where this one passes 1, and the garage then reports 2 channels,
        // so that argument becomes the channel count.
        OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(token, "111222333", null, "admin", "",
                "Porch", 49, 1, null, null, 0, null, false, "erin", DeviceInfo.class, added);
        // Each add is awaited before the next, so both devices are on the server before the
        // refresh.
        added.await();
        Answer<DeviceInfo> second = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(token, "444555666", null, "admin", "",
                "Garage", 49, 2, null, null, 0, null, false, "erin", DeviceInfo.class, second);
        second.await();

        List<DeviceWrapper> list = refresh(manager);
        assertEquals(2, list.size());
        DeviceWrapper porch = manager.findDevice("111222333");
        assertEquals("Porch", porch.getNickname());
        assertEquals(2, manager.findDevice("444555666").getChannelCount());
        // The cache is checked by text: its contents must include the device's eseeid.
        assertTrue(HabitCache.getDeviceListCache().contains("111222333"));

        // renamed on the server: the wrapper and the cached list follow on the next refresh
        Answer<BaseInfo> renamed = new Answer<>();
        // Renames through the server by device_id, taken from the wrapper's info rather than the
        // eseeid used by findDevice.
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(token, porch.getInfo().getDevice_id(), null,
                null, null, "Front door", 49, 1, null, false, BaseInfo.class, renamed);
        renamed.await();
        // The rename shows up only after this refresh, both in the wrapper's nickname and in the
        // cached list text.
        refresh(manager);
        assertEquals("Front door", manager.findDevice("111222333").getNickname());
        assertTrue(HabitCache.getDeviceListCache().contains("Front door"));

        // a group of the garage's channels
        server.account("erin").groups.add(new com.google.gson.JsonParser().parse(
                "{\"group_id\":21,\"name\":\"Cars\",\"camera_count\":2,\"cameralist\":["
                        + "{\"eseeid\":\"444555666\",\"channel\":0},{\"eseeid\":\"444555666\",\"channel\":1}]}").getAsJsonObject());
        // The seeded group lists channels 0 and 1 of the garage device, so the group wrapper
        // reports 2 channels.
        GroupListManager groups = GroupListManager.initialize();
        Listener groupListener = new Listener();
        groups.refresh(groupListener);
        groupListener.await(false);
        assertEquals(1, groups.getList().size());
        DeviceWrapper group = groups.getList().get(0);
        assertTrue(group.isGroup());
        assertEquals("Cars", group.getNickname());
        assertEquals(2, group.getChannelCount());

        Listener groupDelete = new Listener();
        groups.delete(group, groupDelete);
        groupDelete.await(true);
        // Command result 0 is the outcome this test expects for a delete; the Integer is unboxed
        // for the comparison.
        assertEquals(0, (int) groupDelete.command);
        // A new Listener, because groupListener's refreshed field is already set and would return
        // at once.
        Listener groupsAgain = new Listener();
        groups.refresh(groupsAgain);
        groupsAgain.await(false);
        assertTrue(groups.getList().isEmpty());

        // deleted from the list: gone from the server, the list and its cache
        Listener deleted = new Listener();
        manager.delete(manager.findDevice("111222333"), deleted);
        deleted.await(true);
        assertEquals(0, (int) deleted.command);
        // Two devices before the delete, so one remains: the garage.
        list = refresh(manager);
        assertEquals(1, list.size());
        assertNull(manager.findDevice("111222333"));
        assertTrue(!HabitCache.getDeviceListCache().contains("111222333"));
    }

    @Test
    public void anIPDeviceIsDeletedFromAStoreWithoutAnOrderList() throws Exception {
        signIn("ivan", "pw");
        // The IP device lives only in the account's private store, with an empty convenient array
        // and no other list beside ipList.
        server.account("ivan").privateStore = "{\"convenient\":[],\"ipList\":[{\"device_id\":\"7\","
                + "\"eseeid\":\"192.0.2.10\",\"port\":\"34567\",\"nickname\":\"Shed\",\"user\":\"admin\","
                + "\"pwd\":\"\",\"channel_count\":1,\"devicetype\":1}]}";
        DeviceListManager manager = DeviceListManager.initialize(app);
        manager.clear();
        refresh(manager);
        // An IP device is looked up by its eseeid and port joined with a colon, not by eseeid
        // alone.
        DeviceWrapper shed = manager.findDevice("192.0.2.10:34567");
        assertTrue(shed.isIPDDNSDev());

        Listener deleted = new Listener();
        manager.delete(shed, deleted);
        deleted.await(true);
        assertEquals(0, (int) deleted.command);
        // The delete is checked on the server side: the private store's ipList is now empty.
        assertEquals(0, new com.google.gson.JsonParser().parse(server.account("ivan").privateStore)
                .getAsJsonObject().getAsJsonArray("ipList").size());
    }

    @Test
    public void groupsLoadAgainAfterAClear() throws Exception {
        signIn("gina", "pw");
        DeviceListManager.initialize(app);
        GroupListManager groups = GroupListManager.initialize();
        // as at sign-out; the next account's groups still load
        groups.clear();
        Listener listener = new Listener();
        groups.refresh(listener);
        listener.await(false);
        // A refresh after clear still completes with result 0 for the server's answer.
        assertEquals(0, (int) listener.refreshed);
    }
}
