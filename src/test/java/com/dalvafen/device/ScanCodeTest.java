package com.dalvafen.device;

import android.Manifest;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.dalvafen.device.activity.smartscan.SmartScanActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.HttpTestBase;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.tencent.scanlib.ui.ScanCodeDetectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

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
                frame[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    private SmartScanActivity scanner(boolean fromId) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA);
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent intent = new Intent(app, SmartScanActivity.class);
        intent.putExtra(SmartScanActivity.KEY_FORM_ID, fromId);
        SmartScanActivity page = Robolectric.buildActivity(SmartScanActivity.class, intent).setup().get();
        idleMain();
        return page;
    }

    private void scan(SmartScanActivity page, String code) throws Exception {
        ScanCodeDetectView view = page.findViewById(R.id.smart_scan_code_view);
        assertTrue(view.onPreviewFrame(frameOf(code, 300), 300, 300));
        // a code read just after the LAN search began is looked at 1.5 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void scannedIdIsReadAndConfirmed() throws Exception {
        signIn("gina", "pw");
        SmartScanActivity page = scanner(false);
        scan(page, ID);

        Intent confirm = shadowOf(page).getNextStartedActivity();
        while (confirm != null && confirm.getComponent() == null) {
            // the permission request of the camera
            confirm = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull(confirm);
        assertEquals(ConfirmScanDeviceV4Activity.class.getName(), confirm.getComponent().getClassName());
        DeviceSetupInfo info = (DeviceSetupInfo) confirm.getSerializableExtra("bundle_device_setup_info");
        assertEquals(ID, info.getEseeId());

        ConfirmScanDeviceV4Activity confirmPage = Robolectric.buildActivity(ConfirmScanDeviceV4Activity.class, confirm).setup().get();
        idleMain();
        assertEquals("ID: " + ID, ((TextView) confirmPage.findViewById(R.id.device_id_tv)).getText().toString());
    }

    @Test
    public void scannedIdGoesBackToTheIdPage() throws Exception {
        SmartScanActivity page = scanner(true);
        scan(page, ID + "?u=admin&p=1234");

        ShadowActivity shadow = shadowOf(page);
        assertTrue(page.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(ID, shadow.getResultIntent().getStringExtra(SmartScanActivity.KEY_CONTENT_DATA));
        assertEquals("1234", shadow.getResultIntent().getStringExtra(SmartScanActivity.KEY_CONTENT_PWD));
    }
}
