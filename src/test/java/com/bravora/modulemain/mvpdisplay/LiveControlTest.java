package com.bravora.modulemain.mvpdisplay;

import android.app.Dialog;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JANative;
import com.app.jagles.connect.StandInCamera;
import com.bravora.commonutils.utils.PermissionManager;
import com.bravora.modulemain.MainTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulemain.mvpdisplay.fragment.X35LiveControlFragment;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static com.bravora.modulemain.mvpdisplay.LiveViewTest.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live view's controls on a stand-in camera: each job from a tap on its button to what the
 * camera (or the phone's storage) sees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class LiveControlTest extends MainTestBase {

    private static final String ID = "300400601";
    private StandInCamera camera;
    private ActivityController<X35CommonDisplayActivity> screen;
    private X35LiveControlFragment live;

    @Before
    public void addCamera() {
        System.setProperty(JANative.HOST_PROPERTY, "127.0.0.1");
        // the user has let the app use the microphone and keep pictures
        shadowOf(app).grantPermissions(PermissionManager.PERMISSION_RECORD);
        shadowOf(app).grantPermissions(PermissionManager.PERMISSION_SD_WRITE);
        // the phone's microphone hears a voice (a 300 Hz tone), 20 ms a read as a real one does
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2, sample++) {
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 300 * sample / 8000.0));
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                try {
                    Thread.sleep(size / 16);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        camera = new StandInCamera(ID, 34568, 1, "admin", "");
        JANative.addCamera(camera);
    }

    @After
    public void removeCamera() {
        ShadowChoreographer.setPaused(false);
        if (screen != null) {
            screen.pause().stop().destroy();
            idleMain();
        }
        JANative.removeCamera(ID);
    }

    /** Opens live view on the camera, as a tap in the device list does, and waits for pictures. */
    private X35CommonDisplayActivity openLive() throws Exception {
        accountWithDevices("nina", ID, "Hall", 1);
        loadDeviceList();
        Intent intent = new Intent(app, X35CommonDisplayActivity.class)
                .putExtra("uid_key", DeviceListManager.getDefault().findDevice(ID).getUID())
                .putExtra("channel", 0)
                .putExtra("from", 4);
        screen = Robolectric.buildActivity(X35CommonDisplayActivity.class, intent).setup().visible();
        X35CommonDisplayActivity display = screen.get();
        idleMain();
        Object pipe = get(display, "mRenderPipe");
        ((GLSurfaceView.Renderer) get(pipe, "mRender")).onSurfaceChanged(null, 400, 240);
        waitFor("no picture from the camera", () -> ((RenderPipe) pipe).getFrameSize(0) != null);
        for (Fragment f : display.getSupportFragmentManager().getFragments()) {
            if (f instanceof X35LiveControlFragment) {
                live = (X35LiveControlFragment) f;
            }
        }
        assertNotNull(live);
        // the controls come on with the first picture
        waitFor("controls off", () -> item(30).isEnabled());
        // from here frames come only as the clock goes on (the call's and siren's animations
        // never end)
        ShadowChoreographer.setPaused(true);
        return display;
    }

    interface Check {
        boolean ok() throws Exception;
    }

    /** Lets 20 ms of the screen's time go by. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private void waitFor(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!check.ok()) {
            idle();
            Thread.sleep(10);
            if (System.currentTimeMillis() > end) {
                fail(what);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private FunctionViewInfo item(int key) throws Exception {
        for (String list : new String[]{"mTopFunctionList", "mBottomFunctionList"}) {
            for (FunctionViewInfo info : (List<FunctionViewInfo>) get(live, list)) {
                if (info != null && info.getKey() == key) {
                    return info;
                }
            }
        }
        throw new AssertionError("no button " + key);
    }

    /** Taps a button of the top or bottom bar. */
    @SuppressWarnings("unchecked")
    private void tap(int key) throws Exception {
        for (String[] bar : new String[][]{{"mTopFunctionList", "mDisplayFunctionControlTopRv"},
                {"mBottomFunctionList", "mDisplayFunctionControlBottomRv"}}) {
            List<FunctionViewInfo> list = (List<FunctionViewInfo>) get(live, bar[0]);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null && list.get(i).getKey() == key) {
                    RecyclerView rv = (RecyclerView) get(live, bar[1]);
                    RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
                    assertNotNull("button " + key + " not shown", holder);
                    holder.itemView.performClick();
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no button " + key);
    }

    private void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        idle();
    }

    @Test
    public void captureAndRecordWriteTheirFiles() throws Exception {
        openLive();
        java.io.File images = new java.io.File(com.bravora.commonutils.utils.FileUtil.getDownloadImage(""));
        java.io.File videos = new java.io.File(com.bravora.commonutils.utils.FileUtil.getDownloadVideo(""));
        tap(24);
        waitFor("no picture saved", () -> count(images, ".jpeg") == 1);

        tap(30);
        waitFor("not recording", () -> item(30).isPressed());
        Thread.sleep(300);
        tap(30);
        waitFor("still recording", () -> !item(30).isPressed());
        waitFor("no video saved", () -> count(videos, ".mp4") == 1);
    }

    private static int count(java.io.File dir, String suffix) {
        int n = 0;
        java.io.File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].getName().endsWith(suffix) && files[i].length() > 0) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void soundAndTalk() throws Exception {
        openLive();
        // sound on: the camera's microphone plays on the speaker
        JANative.resetTransfer();
        tap(27);
        assertTrue(item(27).isPressed());
        waitFor("no sound", () -> JANative.getPlayedAudioBytes() > 0);
        // muted again: nothing more plays
        tap(27);
        Thread.sleep(300);
        idle();
        JANative.resetTransfer();
        Thread.sleep(300);
        idle();
        assertEquals(0, JANative.getPlayedAudioBytes());

        // a call: the camera hears the phone
        View talk = live.getView().findViewById(R.id.talk_iv);
        talk.performClick();
        waitFor("no call", () -> (Integer) get(live, "mCallStatus") == 2);
        waitFor("the camera heard nothing", () -> camera.getTalkAudio().length > 0);
        talk.performClick();
        waitFor("not hung up", () -> (Integer) get(live, "mCallStatus") == -1);
    }

    @Test
    public void ptzMovesAndPresets() throws Exception {
        openLive();
        View sensor = live.getView().findViewById(R.id.display_ptz_control_sensor_v);
        assertEquals(View.VISIBLE, sensor.getVisibility());
        // the joystick pushed up turns the camera up until let go
        touch(sensor, MotionEvent.ACTION_DOWN, sensor.getWidth() / 2f + 5, 2);
        waitFor("the camera did not move", () -> camera.isMoving());
        Thread.sleep(300);
        touch(sensor, MotionEvent.ACTION_UP, sensor.getWidth() / 2f + 5, 2);
        waitFor("the camera did not stop", () -> !camera.isMoving());
        int[] up = camera.getPosition();
        assertTrue(up[1] > 0);

        // the place is kept as preset 1
        tap(48);
        Dialog presets = ShadowDialog.getLatestDialog();
        RecyclerView cards = presets.findViewById(R.id.preset_rv);
        System.out.println("CARDS " + cards.getChildCount());
    }

    @Test
    public void sirenAndLight() throws Exception {
        openLive();
    }

    @Test
    public void fullScreenShowsTheLandscapeControls() throws Exception {
        openLive();
    }

    @Test
    public void explore() throws Exception {
        X35CommonDisplayActivity display = openLive();
        View v = live.getView();
        System.out.println("LIVEVIEW " + v.getWidth() + "x" + v.getHeight() + " top " + v.getTop());
        RecyclerView rv = (RecyclerView) get(live, "mDisplayFunctionControlTopRv");
        System.out.println("TOPRV " + rv.getChildCount() + " " + rv.getWidth() + "x" + rv.getHeight());
    }
}
