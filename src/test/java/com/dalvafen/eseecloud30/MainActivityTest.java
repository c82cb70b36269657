package com.dalvafen.eseecloud30;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsThePushTokenAndItsButtonsRoute() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The pusher picked at start took the token the push stand-in made.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        assertEquals(token, ((EditText) activity.findViewById(R.id.push_token_edt)).getText().toString());

        activity.findViewById(R.id.login_act).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dalvafen.modulelogin.activity.UserLoginActivity", started.getComponent().getClassName());

        // The person centre's routes are in none of the four tables: not found, nothing opens.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.alert).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Router")) {
            logged |= item.msg.equals("not found: com.bradelor.moduleperson.activity.MessageAlertActivity");
        }
        assertTrue(logged);
    }
}
