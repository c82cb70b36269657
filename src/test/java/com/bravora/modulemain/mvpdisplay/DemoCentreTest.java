/*
 * Plays one demo along the whole path. The demo centre lists the server's demos, and a tap starts
 * the player with the demo's UID and channel. The player is driven until the camera delivers a
 * frame, and a RESULT_OK sent back to the centre must then raise the demo's play count on the
 * server. Every wait is a manual poll loop: idle the main looper, sleep, and fail once a deadline
 * passes.
 */
package com.bravora.modulemain.mvpdisplay;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.View;

import com.app.jagles.connect.JANative;
import com.app.jagles.connect.StandInCamera;
import com.dalvafen.bussiness.player.RenderPipe;

import com.bravora.modulemain.MainTestBase;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.bravora.modulemain.mvpdisplay.activity.X35DemoCentreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.bravora.modulemain.mvpdisplay.X35MainActivityTest.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The demo centre lists the server's demos by section; a tap opens the player on the demo's
 * channel (the player shows the demo camera's pictures), and the play is counted on the server
 * when the player returns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class DemoCentreTest extends MainTestBase {

    @Test
    public void listsAndPlaysDemos() throws Exception {
        // opened from the home screen, whose device list is loaded
        accountWithDevices("pia");
        loadDeviceList();
        // the home screen has loaded the server's app settings: the cloud store is on
        com.bravora.commonutils.cache.HabitCache.setEnableCloudStore(true);
        // This demo is on channel 1 of a camera with two channels, so a stream on channel 1 shows
        // the player used the demo's channel.
        server.addDemo("Home", "300400700", 1, "sh1", "Living room");
        System.setProperty(JANative.HOST_PROPERTY, "127.0.0.1");
        StandInCamera camera = new StandInCamera("300400700", 34568, 2, "admin", "");
        JANative.addCamera(camera);
        // The second section's demo has no camera behind it; it is only listed.
        server.addDemo("Shop", "300400701", 0, "sh2", "Counter");
        X35DemoCentreActivity centre = Robolectric.buildActivity(X35DemoCentreActivity.class,
                new Intent(app, X35DemoCentreActivity.class)).setup().visible().get();
        View root = centre.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 s for "Counter", then checks the section names and the other title
        // together.
        while (!hasText(root, "Counter")) {
            idleMain();
            Thread.sleep(10);
            if (System.currentTimeMillis() > end) {
                fail("demos not listed");
            }
        }
        assertTrue(hasText(root, "Home") && hasText(root, "Shop") && hasText(root, "Living room"));

        // The tap must start the player as a separate activity, which is read back from the
        // shadow.
        X35MainActivityTest.findTextView(root, "Living room").performClick();
        idleMain();
        Intent play = shadowOf(centre).getNextStartedActivity();
        assertEquals(CommonDisplayActivityV3.class.getName(), play.getComponent().getClassName());
        assertEquals("300400700", play.getStringExtra("uid_key"));
        assertEquals(1, play.getIntExtra("channel", -1));
        assertEquals(11, play.getIntExtra("from", 0));

        // the player screen plays the demo camera's channel
        org.robolectric.android.controller.ActivityController<CommonDisplayActivityV3> screen =
                Robolectric.buildActivity(CommonDisplayActivityV3.class, play).setup().visible();
        idleMain();
        Object pipe = get(screen.get(), "mRenderPipe");
        ((GLSurfaceView.Renderer) get(pipe, "mRender")).onSurfaceChanged(null, 400, 240);
        end = System.currentTimeMillis() + 15000;
        // A non-null frame size for window 0 is taken as a decoded picture; the wait lasts up to
        // 15 s.
        while (((RenderPipe) pipe).getFrameSize(0) == null) {
            idleMain();
            Thread.sleep(10);
            if (System.currentTimeMillis() > end) {
                fail("no picture from the demo camera");
            }
        }
        // The camera must have a stream type set on channel 1.
        assertNotNull("channel 1 not played", camera.getStreamType(1));
        // The player is destroyed and the looper drained before the camera is removed.
        screen.pause().stop().destroy();
        idleMain();
        JANative.removeCamera("300400700");

        // back from the player: the play is counted on the server
        shadowOf(centre).receiveResult(play, Activity.RESULT_OK, null);
        end = System.currentTimeMillis() + 10000;
        // Polled every 50 ms for up to 10 s without idling the main looper.
        while (playCountOfFirstDemo() != 1) {
            Thread.sleep(50);
            if (System.currentTimeMillis() > end) {
                fail("play not counted");
            }
        }
    }

    /**
     * Requests the demo list in English, blocks on the answer and returns the play count of the
     * list's first entry.
     */
    private int playCountOfFirstDemo() {
        Answer<com.dalvafen.http.pojo.device.DemoListInfo> demos = new Answer<>();
        com.dalvafen.http.api.OpenAPIManager.getInstance().getDeviceController().getDemoList("en",
                com.dalvafen.http.pojo.device.DemoListInfo.class, demos);
        return demos.await().result.getList().get(0).getPlaycount();
    }
}
