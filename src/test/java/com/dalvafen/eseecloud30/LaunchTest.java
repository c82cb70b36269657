package com.dalvafen.eseecloud30;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void theProgramStartsOnItsLauncherScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof EseeCloudApplication);
        Activity activity = Launch.open("", "");
        assertTrue(activity instanceof MainActivity);
        EditText token = activity.findViewById(R.id.push_token_edt);
        assertNotNull(token);
        assertTrue(token.isShown());
    }

    @Test
    public void aRouteThatNoTableRegistersOpensNothing() throws Exception {
        assertNull(Launch.open("com.dalvafen.nowhere.NoSuchActivity", ""));
    }
}
