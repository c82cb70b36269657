/*
 * Drives AddIDDeviceActivity against a camera registered with JANative and against the account
 * server from HttpTestBase. Before each page opens, the test signs in, registers the camera and
 * sets the default time zone. open builds the page with an ID passed as an intent extra, typeId
 * types into the page's first list row, and a tap on the title's right text submits. waitFor runs
 * the main looper until the device shows up on the server account.
 */
package com.dalvafen.device;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JANative;
import com.app.jagles.connect.StandInCamera;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.http.HttpTestBase;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Adding a device by its ID: an empty or malformed ID is refused; a right one (the camera stand-in
 * answering) lands in the account on the server stand-in, with the camera's time zone set.
 */
@RunWith(RobolectricTestRunner.class)
public class AddIdDeviceTest extends HttpTestBase {

    private static final String ID = "987654321";
    private StandInCamera camera;

    @Before
    public void addCamera() throws Exception {
        // JANative looks for cameras at the host in this property, here 127.0.0.1.
        System.setProperty(JANative.HOST_PROPERTY, "127.0.0.1");
        camera = new StandInCamera(ID, 34568, 1, "admin", "");
        JANative.addCamera(camera);
        signIn("erin", "pw");
        // The time zone is set before the page opens, since adding a device sends it to the
        // camera.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
    }

    @After
    public void removeCamera() {
        // Unregisters the camera so the next test starts without it.
        JANative.removeCamera(ID);
    }

    private AddIDDeviceActivity open(String id) {
        Intent intent = new Intent(app, AddIDDeviceActivity.class);
        // The ID extra fills the page's ID field; an empty string leaves it blank.
        intent.putExtra("key_content_data", id);
        // setup takes the activity through create, start and resume. idleMain then runs whatever
        // that posted to the main looper.
        ActivityController<AddIDDeviceActivity> controller = Robolectric.buildActivity(AddIDDeviceActivity.class, intent).setup();
        idleMain();
        return controller.get();
    }

    private static void typeId(AddIDDeviceActivity page, String id) {
        RecyclerView list = page.findViewById(R.id.device_rv_item_list);
        // The ID field is in the list's first row.
        EditText idField = list.getChildAt(0).findViewById(R.id.item_content_et);
        idField.setText(id);
    }

    private JsonObject deviceOnServer(String id) {
        // Returns the account's device with this eseeid, or null.
        for (JsonObject device : server.account("erin").devices) {
            if (id.equals(device.get("eseeid").getAsString())) {
                return device;
            }
        }
        return null;
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Fails after 15 s. Between checks the main looper runs, so callbacks posted to it get
        // through.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            idleMain();
            Thread.sleep(10);
            if (System.currentTimeMillis() > end) {
                fail("not done");
            }
        }
    }

    @Test
    public void emptyOrMalformedIdIsRefused() throws Exception {
        AddIDDeviceActivity page = open("");
        page.findViewById(R.id.common_title_right_tv).performClick();
        idleMain();
        // Submitting with no ID shows the empty-ID toast. Typing 12ab then shows the illegal-ID
        // toast, and neither attempt adds a device.
        assertEquals(page.getString(SrcStringManager.SRC_cloud_ID_be_empty), ShadowToast.getTextOfLatestToast());

        typeId(page, "12ab");
        page.findViewById(R.id.common_title_right_tv).performClick();
        idleMain();
        assertEquals(page.getString(SrcStringManager.SRC_cloud_ID_illegal), ShadowToast.getTextOfLatestToast());
        assertTrue(server.account("erin").devices.isEmpty());
    }

    @Test
    public void deviceAddedByIdLandsInTheAccountWithItsTimeZoneSet() throws Exception {
        // Adding with share is switched off before the page opens.
        HabitCache.updateAddDevModeWithShare(false);
        AddIDDeviceActivity page = open(ID);
        assertNull(deviceOnServer(ID));
        page.findViewById(R.id.common_title_right_tv).performClick();
        // Adding is asynchronous, so the wait ends when the server account lists the ID.
        waitFor(() -> deviceOnServer(ID) != null);

        JsonObject device = deviceOnServer(ID);
        assertNotNull(device);
        // The device is added with the camera's user, admin.
        assertEquals("admin", device.get("device_user").getAsString());
        // +5:30 is sent as 530
        assertEquals("530", camera.getSetting("SystemOperation", "TimeZone"));
    }
}
