/*
 * Feeds synthetic camera frames with a QR code into SmartScanActivity's scan view and follows the
 * screens the scan opens. scanner grants the permissions and enables GPS before building the page.
 * scan hands the view a frame from frameOf and advances the looper clock. started polls for the
 * next intent. Depending on the code's shape and the KEY_FORM_ID flag, the tests expect either the
 * confirm page or a result returned to the ID page. One test also registers a StandInCamera on a
 * free port, which is cleared after each test.
 */
package com.dalvafen.device;

import android.Manifest;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.app.jagles.connect.JANative;
import com.app.jagles.connect.StandInCamera;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.dalvafen.device.activity.guide.X35GuideAddBaseStationActivity;
import com.dalvafen.device.activity.smartscan.SmartScanActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.HttpTestBase;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.tencent.scanlib.ui.ScanCodeDetectView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scanning a device's QR code: the ID it carries is read and shown to be confirmed; opened from the
 * add-by-ID page the ID goes back there.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeTest extends HttpTestBase {

    private static final String ID = "135792468";

    /** A camera preview frame (its luminance bytes) showing a QR code of the text. */
    private static byte[] frameOf(String text, int size) throws Exception {
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] frame = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // A dark module becomes 0 and a light one 255. The cast stores 255 as -1, which is
                // the byte 0xFF.
                frame[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    private SmartScanActivity scanner(boolean fromId) {
        // Granting these permissions and enabling the GPS provider lets the page reach its
        // scanning state without stopping to ask.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA);
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent intent = new Intent(app, SmartScanActivity.class);
        // This flag decides whether a scanned ID is returned to the calling page (true) or opens
        // the confirm page (false).
        intent.putExtra(SmartScanActivity.KEY_FORM_ID, fromId);
        SmartScanActivity page = Robolectric.buildActivity(SmartScanActivity.class, intent).setup().get();
        idleMain();
        return page;
    }

    private void scan(SmartScanActivity page, String code) throws Exception {
        ScanCodeDetectView view = page.findViewById(R.id.smart_scan_code_view);
        // The test requires the view to report the frame as handled.
        assertTrue(view.onPreviewFrame(frameOf(code, 300), 300, 300));
        // a code read just after the LAN search began is looked at 1.5 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The next screen the page starts (past the camera's permission request), waited for up to 10 s. */
    private static Intent started(android.app.Activity page) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Intent next = shadowOf(page).getNextStartedActivity();
        // Each call removes one started intent, so intents with no component are consumed and the
        // loop goes on to the next one.
        while ((next == null || next.getComponent() == null) && System.currentTimeMillis() < end) {
            idleMain();
            Thread.sleep(10);
            next = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    @After
    public void cameraOff() {
        JANative.removeCamera(ID);
        // Clearing the port property here also covers tests that never set it.
        System.clearProperty("jagles.search.port");
    }

    @Test
    public void scannedIdIsConfirmedAndAdded() throws Exception {
        signIn("gina", "pw");
        // the camera on the stand-in answers the LAN search, which starts a second after the page
        try (DatagramSocket free = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("jagles.search.port", String.valueOf(free.getLocalPort()));
        }
        System.setProperty(JANative.HOST_PROPERTY, "127.0.0.1");
        JANative.addCamera(new StandInCamera(ID, 34572, 1, "admin", ""));
        SmartScanActivity page = scanner(false);
        // Thirty rounds move the looper clock 3 s (30 × 100 ms) while sleeping 1.5 s of real time
        // for the UDP reply. This gets past the search's one-second start.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        scan(page, ID);

        Intent confirm = started(page);
        assertEquals(ConfirmScanDeviceV4Activity.class.getName(), confirm.getComponent().getClassName());
        DeviceSetupInfo info = (DeviceSetupInfo) confirm.getSerializableExtra("bundle_device_setup_info");
        assertEquals(ID, info.getEseeId());

        ConfirmScanDeviceV4Activity confirmPage = Robolectric.buildActivity(ConfirmScanDeviceV4Activity.class, confirm).setup().get();
        idleMain();
        // The page shows the ID with an "ID: " prefix.
        assertEquals("ID: " + ID, ((TextView) confirmPage.findViewById(R.id.device_id_tv)).getText().toString());

        // Add, then the name dialog's commit: the device lands in the account
        confirmPage.findViewById(R.id.add_btn).performClick();
        // One 15 s deadline is shared by both loops below, so the dialog wait and the server wait
        // together get 15 s.
        long end = System.currentTimeMillis() + 15000;
        while ((ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit_btn) == null)
                && System.currentTimeMillis() < end) {
            idleMain();
            Thread.sleep(10);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit_btn).performClick();
        while (server.account("gina").devices.isEmpty() && System.currentTimeMillis() < end) {
            idleMain();
            Thread.sleep(10);
        }
        // The account started empty, so the first device is the one just added.
        assertEquals(ID, server.account("gina").devices.get(0).get("eseeid").getAsString());
    }

    @Test
    public void baseStationCodeIsConfirmed() throws Exception {
        signIn("gina", "pw");
        SmartScanActivity page = scanner(false);
        // the code a base station shows: its ID, type 55 and abilities, no "_"
        scan(page, ID + "?t=55&a=1");
        assertEquals(ConfirmScanDeviceV4Activity.class.getName(), started(page).getComponent().getClassName());
    }

    @Test
    public void scannedKindCodeOpensTheKindsInstallGuide() throws Exception {
        signIn("gina", "pw");
        // The guide is stored under "BS01", the part of the scanned code before "_". That is how
        // the scan and the guide are linked.
        server.registerDevice(ID, 1, 0, "JAG" + ID, "V1");
        server.setDeviceGuide("BS01", JsonParser.parseString("{\"product_networking_guide\":{\"networking_guide\":"
                + "{\"device_pre_instruction\":[{\"title\":\"Guide\",\"content\":\"Plug in\"}]}}}").getAsJsonObject());
        SmartScanActivity page = scanner(false);
        scan(page, "BS01_" + ID);

        Intent confirm = started(page);
        // A kind-prefixed code is expected to open the confirm page with bundle_customize_style
        // set to true.
        assertTrue(confirm.getBooleanExtra("bundle_customize_style", false));
        ConfirmScanDeviceV4Activity confirmPage = Robolectric.buildActivity(ConfirmScanDeviceV4Activity.class, confirm).setup().get();
        confirmPage.findViewById(R.id.add_btn).performClick();
        assertEquals(X35GuideAddBaseStationActivity.class.getName(), started(confirmPage).getComponent().getClassName());
    }

    @Test
    public void scannedIdGoesBackToTheIdPage() throws Exception {
        // No sign-in here: the page only finishes with a result, and no server call is checked.
        SmartScanActivity page = scanner(true);
        // The result is expected to carry the bare ID, without the query, and the p value as the
        // password. The u value is not checked.
        scan(page, ID + "?u=admin&p=1234");

        ShadowActivity shadow = shadowOf(page);
        assertTrue(page.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(ID, shadow.getResultIntent().getStringExtra(SmartScanActivity.KEY_CONTENT_DATA));
        assertEquals("1234", shadow.getResultIntent().getStringExtra(SmartScanActivity.KEY_CONTENT_PWD));
    }
}
