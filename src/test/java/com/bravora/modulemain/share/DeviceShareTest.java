/*
 * Tests device sharing. The first follows the whole round trip: the share click on a home row
 * records an intent, which is built into a DeviceShareActivity. Its title button asks the server
 * for a code and starts the home screen again with the share extras. That intent is then handed to
 * the still-open home controller through newIntent, which shows the share dialog. The second
 * starts the share screen for an id the list lacks and checks that the main looper drains.
 */
package com.bravora.modulemain.share;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravora.modulemain.MainTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.share.DeviceShareActivity;
import com.bravora.modulemain.mvpdisplay.X35MainActivityTest;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a device from the home list: the share screen asks the server for a share code and hands
 * it to the home screen, which shows it as a QR code with when the share ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class DeviceShareTest extends MainTestBase {

    @Test
    public void shareAsksForACodeAndReturnsHomeWithIt() throws Exception {
        accountWithDevices("pia", "300401000", "Garage", 1);
        // its password is set (the brand asks for one before a share)
        server.account("pia").devices.get(0).addProperty("device_password", "pw");
        // shared from the home screen's list
        ActivityController<X35MainActivity> homeScreen = Robolectric.buildActivity(X35MainActivity.class,
                new Intent(app, X35MainActivity.class)).setup().visible();
        idleMain();
        // a first start shows the new-user guide over the list; the user closes it
        ShadowDialog.getLatestDialog().dismiss();
        View row = null;
        // Polls up to 15 s for the Garage row; each pass idles the main looper before searching
        // again.
        for (long end = System.currentTimeMillis() + 15000; row == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            idleMain();
            row = X35MainActivityTest.findRowWith(homeScreen.get().getWindow().getDecorView(), "Garage");
        }
        row.findViewById(R.id.share_tv).performClick();
        idleMain();
        // Robolectric only records the started intent, so the share activity is built from that
        // intent by hand.
        DeviceShareActivity share = Robolectric.buildActivity(DeviceShareActivity.class,
                shadowOf(homeScreen.get()).getNextStartedActivity()).setup().visible().get();
        idleMain();
        // Routes go through the module's route table
        assertTrue(share.findViewById(R.id.common_title_right2_fl).performClick());
        // Polls up to 15 s for the share screen to start home again, which happens only once the
        // server has returned a code.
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
        // 300 seconds, the five minutes noted above.
        assertEquals(300L, home.getLongExtra(DeviceShareActivity.EXTRA_SHARE_VALID_TIME, 0));

        // back home, the share dialog shows the code and when the share ends
        homeScreen.newIntent(home);
        idleMain();
        String valid = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.main_share_valid_tv)).getText().toString();
        // The dialog's end time is parsed with the same minute-level pattern and the default
        // locale.
        long ends = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(valid).getTime();
        // The end must be 300 000 ms from now within 120 000 ms; the margin absorbs dropped
        // seconds and the time the test takes to run.
        assertTrue(valid, Math.abs(ends - System.currentTimeMillis() - 300000) < 120000);
    }

    /** A device no longer in the list (removed meanwhile): the share screen opens without busying the main thread. */
    @Test
    public void shareOfADeviceNoLongerListedLeavesTheMainThreadIdle() throws Exception {
        accountWithDevices("quin", "300401010", "Attic", 1);
        // The account's list is loaded first, so the share screen sees a list that lacks
        // 300401099.
        loadDeviceList();
        Intent intent = new Intent(app, DeviceShareActivity.class).putExtra("uid_key", "300401099");
        // Only create runs; the screen is never started or resumed.
        Robolectric.buildActivity(DeviceShareActivity.class, intent).create();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // At most 1000 tasks are run, so a screen that keeps reposting work is still busy at the
        // cap and fails below.
        for (int i = 0; i < 1000 && !main.isIdle(); i++) {
            main.runOneTask();
        }
        assertTrue("the screen keeps rebuilding its list", main.isIdle());
    }
}
