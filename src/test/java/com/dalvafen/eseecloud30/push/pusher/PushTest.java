/*
 * Tests push handling against the HTTP test base's server. The first test signs in, drops any
 * existing registration, and lets PushConfig pick a pusher. It then checks that the pusher
 * registers once, stores its token, and that the push system binds that token to the account.
 * Opening the launcher with push extras, or handing a bundle to restoreExtra, leads to a broadcast
 * carrying a push URI, and lastPushUri reads the last such URI from the app's sent broadcasts. The
 * URI joins uid, alert, channel and event time with colons, unless a link is present, which is
 * sent in their place.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.dalvafen.eseecloud30.MainActivity;
import com.dalvafen.http.HttpTestBase;
import com.dalvafen.modulelogin.push.JAPushSystem;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends HttpTestBase {

    @Test
    public void thePickedPusherRegistersOnTheServerAndAPushedAlarmReachesTheApp() throws Exception {
        signIn("push@example.com", "secret");
        // Unregisters first so the register call below starts from no registration.
        JAPushSystem.getDefault().unregister();

        CommonPusher pusher = PushConfig.pick(app);
        assertTrue(pusher instanceof FCMPusher);
        // The first register succeeds; a second one right after returns false.
        assertTrue(pusher.register(null));
        assertFalse(pusher.register(null));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), UserCache.getInstance().getFCMPushRegisterID());

        // The push system binds the token to the account on the server.
        SharedPreferences cache = app.getSharedPreferences("user_cache", Context.MODE_PRIVATE);
        // Polls for up to 10 seconds; idleMain runs pending main-thread work each round so the
        // binding can complete.
        long end = System.currentTimeMillis() + 10000;
        while (!cache.getBoolean("bind_push", false)) {
            idleMain();
            if (System.currentTimeMillis() > end) {
                fail("not bound");
            }
            Thread.sleep(5);
        }
        // The saved platform is FCM, matching the pusher that was picked.
        assertEquals("FCM", cache.getString("push_platform", ""));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), server.account("push@example.com").pushRegid);

        // An alarm push opened from the notification starts the launcher with its fields: the
        // pushed alarm's display opens for them.
        Intent opened = new Intent(app, MainActivity.class)
                .putExtra("collapse_key", app.getPackageName())
                .putExtra("google.message_id", "m1")
                .putExtra("uid", "A1")
                .putExtra("alert", "3")
                .putExtra("event_time", "100");
        // setup() drives the activity through its lifecycle; idling the main looper for 1.5
        // seconds then lets the delayed push handling run.
        Robolectric.buildActivity(MainActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Fields join as uid:alert:channel:event_time; no channel extra was given, so that slot
        // reads null.
        assertEquals("A1:3:null:100", lastPushUri());
        // The next started activity is the alarm display, which receives the same URI.
        Intent display = shadowOf(app).getNextStartedActivity();
        assertEquals("com.bravora.modulemain.alertmessage.PushAlertMessageDisplayActivity",
                display.getComponent().getClassName());
        assertEquals("A1:3:null:100", display.getStringExtra(ApplicationHelper.EXTRA_PUSH_URI));
    }

    @Test
    public void onlyThisAppsPushesAreHandledAndALinkGoesFirst() {
        CommonPusher pusher = PushConfig.pick(app);
        Bundle other = new Bundle();
        other.putString("collapse_key", "com.other.app");
        other.putString("uid", "B2");
        // A collapse_key naming another package means the push is ignored and no push broadcast is
        // sent.
        pusher.restoreExtra(other);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(null, lastPushUri());

        Bundle link = new Bundle();
        link.putString("collapse_key", app.getPackageName());
        // The link is URL-encoded; it takes precedence over uid and is sent decoded.
        link.putString("link", "app%3A%2F%2Fmessage%3Fid%3D7");
        link.putString("uid", "B2");
        pusher.restoreExtra(link);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("app://message?id=7", lastPushUri());
    }

    @Test
    public void aDevicePushKeepsItsChannel() {
        Bundle push = new Bundle();
        push.putString("collapse_key", app.getPackageName());
        push.putString("uid", "A1");
        push.putString("alert", "3");
        push.putString("channel", "2");
        push.putString("event_time", "100");
        PushConfig.pick(app).restoreExtra(push);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // With a channel extra, the third slot carries 2.
        assertEquals("A1:3:2:100", lastPushUri());
    }

    /**
     * Scans every sent broadcast and keeps the URI of the last one with the push action; returns
     * null if there is none.
     */
    private String lastPushUri() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        String uri = null;
        for (Intent intent : sent) {
            if (ApplicationHelper.ACTION_PUSH_HANDLE.equals(intent.getAction())) {
                uri = intent.getStringExtra(ApplicationHelper.EXTRA_PUSH_URI);
            }
        }
        return uri;
    }
}
