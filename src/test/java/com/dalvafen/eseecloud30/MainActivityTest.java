/*
 * Builds the launcher screen from scratch and checks three things. The push token shown in its
 * field matches what FirebaseInstanceId reports. The login button starts the login activity. The
 * alert button's route starts nothing and leaves a Router log line. Every click goes through a
 * helper that re-arms ButterKnife's static debounce flag before the click and drains the main
 * looper after it, so each click in one test registers.
 */
package com.dalvafen.eseecloud30;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsThePushTokenAndItsButtonsRoute() throws Exception {
        // setup() takes the activity through create, start and resume, so the token field is
        // filled before it is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The pusher picked at start took the token the push stand-in made.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        assertEquals(token, ((EditText) activity.findViewById(R.id.push_token_edt)).getText().toString());

        click(activity.findViewById(R.id.login_act));
        // getNextStartedActivity removes the intent it returns, so the null check after the alert
        // click sees only what that click started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dalvafen.modulelogin.activity.UserLoginActivity", started.getComponent().getClassName());

        // The alert button's route names a screen that exists nowhere: not found, nothing opens.
        click(activity.findViewById(R.id.alert));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // One matching line among all Router log entries is enough; the loop ORs the matches
        // together.
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Router")) {
            logged |= item.msg.equals("not found: com.bradelor.moduleperson.activity.MessageAlertActivity");
        }
        assertTrue(logged);
    }

    /** A click as the user makes it: ButterKnife lets one click through until the main looper runs. */
    private static void click(View view) throws Exception {
        // enabled is a static field, so set(null, true) writes it without an instance; without
        // this, a click that follows another before the looper runs would be dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        view.performClick();
        // Idling runs the tasks the click posted, including the one that re-enables clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
