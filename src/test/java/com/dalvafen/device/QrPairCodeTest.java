/*
 * Covers QR pairing from the Wi-Fi form to the drawn code. The test signs in, fixes the default
 * time zone, fills the SSID and password, and moves to QrPairCodeActivity. It polls until the
 * ImageView has a drawable, reads that bitmap's pixels, and decodes them with ZXing. The decoded
 * text is split into key=value fields, and each field is compared with the expected values, with
 * Base64 produced by the helper below.
 */
package com.dalvafen.device;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalvafen.device.activity.QrPairCodeActivity;
import com.dalvafen.device.activity.SelectWifiForQrPairActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.HttpTestBase;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pairing by QR code: the Wi-Fi and its password chosen, the page shows a QR code that carries
 * them (Base64), the session the server gave, the time zone and the language to the camera.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrPairCodeTest extends HttpTestBase {

    /**
     * Splits on '&' and then at the first '=' of each pair, so a Base64 value ending in '='
     * padding stays whole. Each pair must contain '=', since indexOf gives -1 otherwise and
     * substring(0, -1) throws.
     */
    private static Map<String, String> fields(String code) {
        Map<String, String> map = new HashMap<>();
        for (String pair : code.split("&")) {
            int eq = pair.indexOf('=');
            map.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return map;
    }

    private static String base64(String text) {
        // NO_WRAP keeps the encoding on one line with no trailing newline. This matches a field
        // cut out of the code text exactly.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void pairingCodeCarriesTheWifiSettings() throws Exception {
        signIn("frank", "pw");
        // This sets the default zone for the whole JVM. GMT+08:00 is what makes the T field read
        // "+0800".
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));

        Intent start = new Intent(app, SelectWifiForQrPairActivity.class);
        // An empty DeviceSetupInfo is passed under the key the QR page also uses, so the select
        // page has setup info to hand on.
        start.putExtra(QrPairCodeActivity.BUNDLE_DEVICE_SETUP_INFO, new DeviceSetupInfo());
        SelectWifiForQrPairActivity select = Robolectric.buildActivity(SelectWifiForQrPairActivity.class, start).setup().get();
        ((EditText) select.findViewById(R.id.wifi_ssid_edt)).setText("HomeNet");
        ((EditText) select.findViewById(R.id.wifi_pwd_edt)).setText("p@ss word");
        select.findViewById(R.id.common_title_right_tv).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(QrPairCodeActivity.class.getName(), next.getComponent().getClassName());

        QrPairCodeActivity page = Robolectric.buildActivity(QrPairCodeActivity.class, next).setup().get();
        ImageView codeView = page.findViewById(R.id.qr_code_iv);
        long end = System.currentTimeMillis() + 10000;
        // The code is only drawn after the page's work with the server finishes. The loop drains
        // the main looper until a drawable is set, up to 10 s.
        while (codeView.getDrawable() == null) {
            idleMain();
            Thread.sleep(10);
            if (System.currentTimeMillis() > end) {
                fail("no code shown");
            }
        }
        // Reading real pixels relies on the NATIVE graphics mode declared on the class.
        Bitmap bitmap = ((BitmapDrawable) codeView.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // RGBLuminanceSource takes the ARGB ints row by row. HybridBinarizer turns them into the
        // black-and-white matrix the reader decodes.
        String code = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();

        Map<String, String> fields = fields(code);
        assertEquals("1", fields.get("V"));
        // A is only required to be non-empty, since its value comes from the server session.
        assertNotNull(fields.get("A"));
        assertTrue(fields.get("A").length() > 0);
        assertEquals(base64("HomeNet"), fields.get("E"));
        assertEquals(base64("p@ss word"), fields.get("P"));
        assertEquals("+0800", fields.get("T"));
        assertTrue(page.findViewById(R.id.next_tv).isEnabled());
    }
}
