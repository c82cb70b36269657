/*
 * Checks both halves of opening live view. In the home screen, a tap on a device's picture starts
 * X35CommonDisplayActivity with the device's ID and channel 0. Built from the same extras, that
 * activity titles itself with the device name, passes play mode 0 to JANative and gets a frame
 * from the StandInCamera. Before each test the camera is registered on the loopback address; after
 * it, the camera is removed once any screen is destroyed.
 */
package com.bravora.modulemain.mvpdisplay;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.TextView;

import com.app.jagles.connect.JANative;
import com.app.jagles.connect.StandInCamera;
import com.bravora.modulemain.MainTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live view: a tap on a device's picture in the home list opens it, and it shows the camera's
 * pictures (a camera stand-in on this machine).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class LiveViewTest extends MainTestBase {

    /**
     * Each test signs in its own user with this one ID on port 34567.
     */
    private static final String ID = "300400600";
    private org.robolectric.android.controller.ActivityController<X35CommonDisplayActivity> screen;

    @Before
    public void addCamera() {
        System.setProperty(JANative.HOST_PROPERTY, "127.0.0.1");
        JANative.addCamera(new StandInCamera(ID, 34567, 1, "admin", ""));
    }

    @After
    public void removeCamera() {
        // the screen lets its player and connection go
        if (screen != null) {
            screen.pause().stop().destroy();
            idleMain();
        }
        JANative.removeCamera(ID);
    }

    @Test
    public void tapOnThePictureOpensLiveView() throws Exception {
        accountWithDevices("lena", ID, "Porch", 1);
        X35MainActivity home = Robolectric.buildActivity(X35MainActivity.class,
                new Intent(app, X35MainActivity.class)).setup().visible().get();
        idleMain();
        // The home screen may open with a dialog over the list; it is dismissed only when it
        // exists and is showing.
        android.app.Dialog guide = ShadowDialog.getLatestDialog();
        if (guide != null && guide.isShowing()) {
            guide.dismiss();
        }
        View picture = null;
        // Polls for the picture view for up to 15 s of wall time, idling the main looper between
        // short sleeps.
        long end = System.currentTimeMillis() + 15000;
        while (picture == null) {
            idleMain();
            Thread.sleep(10);
            picture = home.getWindow().getDecorView().findViewById(R.id.major_fl);
            if (System.currentTimeMillis() > end) {
                fail("no device shown");
            }
        }
        // the screen is reached through the module's route table
        picture.performClick();
        idleMain();
        // Robolectric only records the started Intent and does not build the activity, so screen
        // stays null and teardown only removes the camera.
        Intent live = shadowOf(home).getNextStartedActivity();
        assertNotNull("the tap opened nothing", live);
        assertEquals(X35CommonDisplayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(ID, live.getStringExtra("uid_key"));
        assertEquals(0, live.getIntExtra("channel", -1));
    }

    @Test
    public void liveViewShowsTheCamera() throws Exception {
        accountWithDevices("mona", ID, "Porch", 1);
        // loadDeviceList fills DeviceListManager, so findDevice can supply the UID for the Intent.
        loadDeviceList();
        // what the list hands over for a tap on the picture
        Intent live = new Intent(app, X35CommonDisplayActivity.class)
                .putExtra("uid_key", DeviceListManager.getDefault().findDevice(ID).getUID())
                .putExtra("channel", 0)
                .putExtra("from", 4);
        screen = Robolectric.buildActivity(X35CommonDisplayActivity.class, live).setup().visible();
        X35CommonDisplayActivity display = screen.get();
        idleMain();
        assertEquals("Porch", ((TextView) display.findViewById(R.id.main_title)).getText().toString());
        // it tells the connection the play mode the app's settings keep (0 unless set)
        assertEquals(Integer.valueOf(0), JANative.getPlayMode(ID));

        // the video surface comes up (on a phone the GL thread reports it)
        Object pipe = get(display, "mRenderPipe");
        assertNotNull(pipe);
        ((GLSurfaceView.Renderer) get(pipe, "mRender")).onSurfaceChanged(null, 400, 240);
        long end = System.currentTimeMillis() + 15000;
        // getFrameSize(0) stays null until channel 0 has a frame; 15 s without one fails.
        while (((RenderPipe) pipe).getFrameSize(0) == null) {
            idleMain();
            Thread.sleep(10);
            if (System.currentTimeMillis() > end) {
                fail("no picture from the camera");
            }
        }
    }
}
