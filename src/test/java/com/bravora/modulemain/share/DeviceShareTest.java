package com.bravora.modulemain.share;

import android.content.Intent;

import com.bravora.modulemain.MainTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.share.DeviceShareActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a device: the share screen asks the server for a share code and hands it to the home
 * screen, which shows it as a QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareTest extends MainTestBase {

    @Test
    public void shareAsksForACodeAndReturnsHomeWithIt() throws Exception {
        accountWithDevices("pia", "300401000", "Garage", 1);
        loadDeviceList();
        DeviceShareActivity share = Robolectric.buildActivity(DeviceShareActivity.class,
                new Intent(app, DeviceShareActivity.class).putExtra("uid_key", "300401000")).setup().visible().get();
        idleMain();
        // Routes go through the module's route table
        assertTrue(share.findViewById(R.id.common_title_right2_fl).performClick());
        Intent home = null;
        long end = System.currentTimeMillis() + 15000;
        while (home == null) {
            idleMain();
            Thread.sleep(10);
            home = shadowOf(share).getNextStartedActivity();
            if (System.currentTimeMillis() > end) {
                fail("no share code");
            }
        }
        assertEquals(X35MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("300401000", home.getStringExtra(DeviceShareActivity.EXTRA_SHARE_UID));
        String url = home.getStringExtra(DeviceShareActivity.EXTRA_SHARE_URL);
        assertNotNull(url);
        assertTrue(url, url.contains("/share?code="));
        // preview only, for the default 5 minutes
        assertEquals(1, home.getIntExtra(DeviceShareActivity.EXTRA_SHARE_PERMISSION, 0));
        assertEquals(300L, home.getLongExtra(DeviceShareActivity.EXTRA_SHARE_VALID_TIME, 0));
    }
}
