/*
 * Robolectric tests of how the program starts: which application class runs, what an empty route
 * opens, what an unknown route returns, and how a device screen reads its extras. Each test passes
 * Launch.open a route and an extras string, then checks the activity it returns.
 */
package com.dalvafen.eseecloud30;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.modulemain.MainTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends MainTestBase {

    @Test
    public void theProgramStartsOnItsLauncherScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof EseeCloudApplication);
        // An empty route with empty extras is expected to give the launcher, and its push token
        // field must be on screen.
        Activity activity = Launch.open("", "");
        assertTrue(activity instanceof MainActivity);
        EditText token = activity.findViewById(R.id.push_token_edt);
        assertNotNull(token);
        assertTrue(token.isShown());
    }

    @Test
    public void aRouteThatNoTableRegistersOpensNothing() throws Exception {
        // An unknown route gives a null result rather than an exception.
        assertNull(Launch.open("com.dalvafen.nowhere.NoSuchActivity", ""));
    }

    /** A device screen from the start command gets the device id as a String, as the list hands it on. */
    @Test
    public void aDeviceScreenGetsItsIdFromTheExtras() throws Exception {
        accountWithDevices("olga", "300500100", "Porch", 1);
        loadDeviceList();
        // uid_key matches the id that accountWithDevices was given, so the title must show that
        // device's name, Porch.
        Activity live = Launch.open("com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity",
                "uid_key=300500100;channel=int:0");
        assertEquals("Porch", ((TextView) live.findViewById(R.id.main_title)).getText().toString());
    }
}
