package com.dalvafen.device;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JANative;
import com.app.jagles.connect.StandInCamera;
import com.dalvafen.device.activity.server.AddLanDevicesActivity;
import com.dalvafen.device.activity.wired.SearchWiredDeviceActivity;
import com.dalvafen.http.HttpTestBase;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wired search: a camera on the LAN answers the search, it is listed, picked, and added to the
 * account on the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LanSearchTest extends HttpTestBase {

    /**
     * The camera's ID. It is also the expected eseeid and nickname of the device record on the
     * server.
     */
    private static final String ID = "864209753";

    /** A camera stand-in on this machine; it answers the LAN search at a free port. */
    @Before
    public void cameraOnTheLan() throws Exception {
        // Binding port 0 lets the OS choose a free loopback port. The socket closes when the try
        // block ends, leaving that port for the search.
        try (DatagramSocket free = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("jagles.search.port", String.valueOf(free.getLocalPort()));
        }
        System.setProperty(JANative.HOST_PROPERTY, "127.0.0.1");
        JANative.addCamera(new StandInCamera(ID, 34571, 1, "admin", ""));
    }

    @After
    public void cameraOff() {
        JANative.removeCamera(ID);
        System.clearProperty("jagles.search.port");
    }

    /**
     * Polls every 10 ms and drains the main looper each round, so results posted from background
     * threads are delivered. After 10 000 ms without success the test fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            idleMain();
            Thread.sleep(10);
            if (System.currentTimeMillis() > end) {
                fail("not done");
            }
        }
    }

    /**
     * Returns null until the account "ivy" holds a device with this eseeid, which makes it a
     * condition for waitFor.
     */
    private JsonObject deviceOnServer() {
        for (JsonObject device : server.account("ivy").devices) {
            if (ID.equals(device.get("eseeid").getAsString())) {
                return device;
            }
        }
        return null;
    }

    @Test
    public void cameraFoundOnTheLanIsPickedAndAdded() throws Exception {
        signIn("ivy", "pw");
        SearchWiredDeviceActivity search = Robolectric.buildActivity(SearchWiredDeviceActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.list_rv);
        // Exactly one item is expected because only one camera was registered.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // One more drain lays out the list so its first child exists.
        idleMain();
        ((CheckBox) list.getChildAt(0).findViewById(R.id.item_lan_check_cb)).setChecked(true);
        search.findViewById(R.id.common_title_right_tv).performClick();

        Intent next = shadowOf(search).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AddLanDevicesActivity.class.getName(), next.getComponent().getClassName());
        AddLanDevicesActivity add = Robolectric.buildActivity(AddLanDevicesActivity.class, next).setup().get();
        // The same title button on the add page sends the add. The server is then polled until the
        // device appears.
        add.findViewById(R.id.common_title_right_tv).performClick();
        waitFor(() -> deviceOnServer() != null);
        assertEquals(ID, deviceOnServer().get("nickname").getAsString());
    }
}
