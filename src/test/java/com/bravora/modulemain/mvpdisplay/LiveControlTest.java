/*
 * Runs the live view of X35CommonDisplayActivity under Robolectric against a StandInCamera that
 * JANative serves on the loopback address. Each test taps controls and checks what the camera or
 * the phone's storage reports. A static counter gives every test a fresh camera ID. addCamera
 * grants permissions, feeds a generated tone to AudioRecord and registers the camera; removeCamera
 * undoes these steps in reverse. openLive signs in once per test, starts the activity, reports a
 * 400 by 240 surface to the renderer and waits for frames before it finds the control fragment.
 * The item, tap and waitFor helpers then read that fragment's button lists and RecyclerViews by
 * reflection, polling because camera replies arrive on other threads.
 */
package com.bravora.modulemain.mvpdisplay;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JANative;
import com.app.jagles.connect.StandInCamera;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.PermissionManager;
import com.bravora.modulemain.MainTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.LiveMoreDialog;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live view's controls on a stand-in camera: each job from a tap on its button to what the
 * camera (or the phone's storage) sees. The bars' buttons by their keys: 9 quality, 24 capture,
 * 27 sound, 30 record, 48 presets, 100 siren, 106 full screen, 149 white light.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class LiveControlTest extends MainTestBase {

    /** Each test its own camera: the device layer keeps its devices for the process. */
    private static int sCameras;
    /**
     * Built once per test instance, so the IDs run 300400610, 300400611 and so on; no two tests in
     * the process share an ID.
     */
    private final String ID = "30040061" + (sCameras++);
    private StandInCamera camera;
    private ActivityController<X35CommonDisplayActivity> screen;
    private X35LiveControlFragment live;
    /**
     * Set by the first openLive of a test, so a second call, as in sirenAndLight, reopens the
     * screen without signing in and loading the list again.
     */
    private boolean signedIn;

    @Before
    public void addCamera() {
        // Sets JANative's host property before any camera is added or connected.
        System.setProperty(JANative.HOST_PROPERTY, "127.0.0.1");
        // the user has let the app use the microphone and keep pictures
        shadowOf(app).grantPermissions(PermissionManager.PERMISSION_RECORD);
        shadowOf(app).grantPermissions(PermissionManager.PERMISSION_SD_WRITE);
        // the phone's microphone hears a voice (a 300 Hz tone), 20 ms a read as a real one does
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Running sample index, kept across reads so the tone carries on from one buffer into
            // the next.
            private long sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Fills two bytes for each 16-bit sample; with an odd size the last byte is left
                // unwritten.
                for (int i = 0; i + 1 < size; i += 2, sample++) {
                    // At 8000 samples a second a 300 Hz sine repeats about every 26.7 samples, and
                    // an amplitude of 8000 stays inside the range of a short.
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 300 * sample / 8000.0));
                    // Little-endian PCM: the low byte comes first, then the high byte from the
                    // shift.
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                try {
                    // Paces reads like a live microphone: 16 bytes are 8 samples, one millisecond
                    // at 8000 Hz, so a 320-byte read sleeps 20 ms.
                    Thread.sleep(size / 16);
                } catch (InterruptedException e) {
                    // An interrupted read returns zero bytes instead of passing the interrupt on.
                    return 0;
                }
                return size;
            }
        });
        // A one-channel camera on port 34568; qualityAndChannel swaps it for a four-channel one
        // under the same ID.
        camera = new StandInCamera(ID, 34568, 1, "admin", "");
        JANative.addCamera(camera);
    }

    @After
    public void removeCamera() {
        // The paused Choreographer state is static, so it is unpaused first; otherwise teardown
        // and the next test would run with frames held back.
        ShadowChoreographer.setPaused(false);
        ShadowAudioRecord.clearSource();
        if (screen != null) {
            // The screen is destroyed and the main looper drained while the camera is still
            // registered; only after that is the camera removed.
            screen.pause().stop().destroy();
            idleMain();
        }
        JANative.removeCamera(ID);
    }

    /** Opens live view on the camera, as a tap in the device list does, and waits for pictures. */
    private X35CommonDisplayActivity openLive() throws Exception {
        if (!signedIn) {
            signedIn = true;
            accountWithDevices("nina", ID, "Hall", camera.channelCount);
            loadDeviceList();
        }
        Intent intent = new Intent(app, X35CommonDisplayActivity.class)
                .putExtra("uid_key", DeviceListManager.getDefault().findDevice(ID).getUID())
                .putExtra("channel", 0)
                .putExtra("from", 4);
        // setup() drives create, start and resume, and visible() attaches the window so views are
        // laid out and can take clicks.
        screen = Robolectric.buildActivity(X35CommonDisplayActivity.class, intent).setup().visible();
        X35CommonDisplayActivity display = screen.get();
        idleMain();
        // The renderer is reached by reflection through mRenderPipe.mRender, and onSurfaceChanged
        // is called by hand before frames are awaited.
        Object pipe = get(display, "mRenderPipe");
        ((GLSurfaceView.Renderer) get(pipe, "mRender")).onSurfaceChanged(null, 400, 240);
        // getFrameSize(0) stays null until channel 0 has a frame.
        waitFor("no picture from the camera", () -> ((RenderPipe) pipe).getFrameSize(0) != null);
        // If several control fragments are attached the last one wins; assertNotNull fails the
        // test when there is none.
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

    /**
     * Condition for waitFor. It is allowed to throw because item() throws AssertionError and the
     * reflection helpers throw checked exceptions.
     */
    interface Check {
        boolean ok() throws Exception;
    }

    /** Lets 20 ms of the screen's time go by. */
    private static void idle() {
        // Moves the main looper's clock on by 20 ms and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Checks the condition before each step, so a condition that is already true returns at once.
     * Each step moves 20 ms of looper time and sleeps 10 ms of real time for the camera threads;
     * after 15 s of wall time it fails with the message.
     */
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

    /**
     * Looks in the top bar first, then the bottom bar, skipping null slots. It throws
     * AssertionError when the key is on neither bar, which shown() turns into false.
     */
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
        // Same search as item(), but keeps the list index and clicks that adapter position in the
        // bar's RecyclerView.
        for (String[] bar : new String[][]{{"mTopFunctionList", "mDisplayFunctionControlTopRv"},
                {"mBottomFunctionList", "mDisplayFunctionControlBottomRv"}}) {
            List<FunctionViewInfo> list = (List<FunctionViewInfo>) get(live, bar[0]);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null && list.get(i).getKey() == key) {
                    RecyclerView rv = (RecyclerView) get(live, bar[1]);
                    final int position = i;
                    // A row that is not yet laid out has no view holder, so the test waits until
                    // one is bound.
                    waitFor("button " + key + " not shown", () -> rv.findViewHolderForAdapterPosition(position) != null);
                    rv.findViewHolderForAdapterPosition(i).itemView.performClick();
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no button " + key);
    }

    /**
     * Sends one MotionEvent at view-local x and y, then idles. Down and up are separate calls, so
     * a test can hold a touch in between.
     */
    private void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        idle();
    }

    @Test
    // as under the start command: the capture's notice draws its picture
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void captureAndRecordWriteTheirFiles() throws Exception {
        openLive();
        File images = new File(FileUtil.getDownloadImage(""));
        File videos = new File(FileUtil.getDownloadVideo(""));
        tap(24);
        // Only non-empty .jpeg files count, so an empty file that has just been created does not
        // pass.
        waitFor("no picture saved", () -> count(images, ".jpeg") == 1);

        tap(30);
        // The record button shows pressed while recording. The 300 ms of real time lets the
        // recorder take frames before the second tap stops it.
        waitFor("not recording", () -> item(30).isPressed());
        Thread.sleep(300);
        tap(30);
        waitFor("still recording", () -> !item(30).isPressed());
        waitFor("no video saved", () -> count(videos, ".mp4") == 1);
    }

    /**
     * Counts files with the suffix and a length above zero. A missing directory gives a null
     * listing and a count of 0.
     */
    private static int count(File dir, String suffix) {
        int n = 0;
        File[] files = dir.listFiles();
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
        // Because the counter was zeroed just above, any played bytes now come from this tap; the
        // pressed state is set at once.
        tap(27);
        assertTrue(item(27).isPressed());
        waitFor("no sound", () -> JANative.getPlayedAudioBytes() > 0);
        // muted again: nothing more plays
        tap(27);
        // The first pause lets audio that was already under way drain. The counter is zeroed only
        // after that, and the second 300 ms must then add nothing.
        Thread.sleep(300);
        idle();
        JANative.resetTransfer();
        Thread.sleep(300);
        idle();
        assertEquals(0, JANative.getPlayedAudioBytes());

        // a call: the camera hears the phone
        View talk = live.getView().findViewById(R.id.talk_iv);
        // The talk button is in the fragment's own layout, not on the bars, so it is clicked
        // directly.
        talk.performClick();
        // mCallStatus is read by reflection: 2 is awaited for the call and -1 after hanging up.
        // What the camera hears is the tone fed to AudioRecord in addCamera.
        waitFor("no call", () -> (Integer) get(live, "mCallStatus") == 2);
        waitFor("the camera heard nothing", () -> camera.getTalkAudio().length > 0);
        talk.performClick();
        waitFor("not hung up", () -> (Integer) get(live, "mCallStatus") == -1);
    }

    @Test
    public void ptzMovesAndPresets() throws Exception {
        openLive();
        View sensor = live.getView().findViewById(R.id.display_ptz_control_sensor_v);
        // The sensor view can still be hidden just after openLive, so the test waits for it.
        waitFor("no joystick", () -> sensor.getVisibility() == View.VISIBLE);
        // the joystick pushed up turns the camera up until let go
        touch(sensor, MotionEvent.ACTION_DOWN, sensor.getWidth() / 2f + 5, 2);
        // Down 5 px right of centre and 2 px from the top edge pushes up. The 300 ms of real time
        // keeps the camera turning before the release.
        waitFor("the camera did not move", () -> camera.isMoving());
        Thread.sleep(300);
        touch(sensor, MotionEvent.ACTION_UP, sensor.getWidth() / 2f + 5, 2);
        waitFor("the camera did not stop", () -> !camera.isMoving());
        // getPosition() holds x then y.
        int[] up = camera.getPosition();
        assertTrue(up[1] > 0);

        // the place is kept as the first preset: a tap on its empty card, then a name for it
        tap(48);
        // The sheet from key 48 is the latest dialog. Its first card is empty, so a click on it
        // opens a second dialog that asks for a name.
        Dialog presets = ShadowDialog.getLatestDialog();
        RecyclerView cards = presets.findViewById(R.id.preset_rv);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("no name asked", () -> ShadowDialog.getLatestDialog() != presets);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.main_preset_dialog_name_et)).setText("Door");
        name.findViewById(R.id.main_preset_dialog_confirm_tv).performClick();
        // Confirming the name must leave the camera with exactly one preset.
        waitFor("preset not kept", () -> camera.getPresetPositions().size() == 1);

        // turned down, then the card brings the camera back
        touch(sensor, MotionEvent.ACTION_DOWN, sensor.getWidth() / 2f + 5, sensor.getHeight() - 2);
        // Down 2 px above the bottom edge turns the camera down; the y it ends at only has to be
        // below the stored one.
        waitFor("the camera did not move", () -> camera.isMoving());
        touch(sensor, MotionEvent.ACTION_UP, sensor.getWidth() / 2f + 5, sensor.getHeight() - 2);
        waitFor("the camera did not stop", () -> !camera.isMoving());
        assertTrue(camera.getPosition()[1] < up[1]);
        // A click on the first card, which is now filled, sends the camera to the stored place, so
        // y returns exactly to up[1].
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("not back at the preset", () -> camera.getPosition()[1] == up[1]);
    }

    @Test
    public void proPanelPresetNumbersRunFrom7To255() throws Exception {
        openLive();
        View panel = live.getView();
        EditText number = panel.findViewById(R.id.ptz_pro_preset_edit);
        // 1 to 6 are the cards' presets: refused
        number.setText("6");
        // The only check is that the field still reads 6 after the set click.
        panel.findViewById(R.id.btn_pzt_set).performClick();
        idle();
        assertEquals("6", number.getText().toString());
        // 10 keeps the place as the camera's preset 9
        number.setText("10");
        panel.findViewById(R.id.btn_pzt_set).performClick();
        // The typed number is one above the camera's preset index, so 10 is stored as 9, and no
        // other preset is made.
        waitFor("preset not kept", () -> camera.getPresetPositions().contains(9));
        assertEquals(1, camera.getPresetPositions().size());

        View sensor = panel.findViewById(R.id.display_ptz_control_sensor_v);
        // x = 2 at mid height is the joystick's left edge, so the camera pans left and x ends
        // below 0.
        touch(sensor, MotionEvent.ACTION_DOWN, 2, sensor.getHeight() / 2f + 5);
        waitFor("the camera did not move", () -> camera.isMoving());
        touch(sensor, MotionEvent.ACTION_UP, 2, sensor.getHeight() / 2f + 5);
        waitFor("the camera did not stop", () -> !camera.isMoving());
        assertTrue(camera.getPosition()[0] < 0);
        number.setText("10");
        panel.findViewById(R.id.btn_pzt_do).performClick();
        // btn_pzt_do with 10 recalls camera preset 9, which was stored before any move, when x was
        // 0.
        waitFor("not back at preset 10", () -> camera.getPosition()[0] == 0);
    }

    @Test
    public void sirenAndLight() throws Exception {
        // a camera that sounds its own siren and has a white light, now off; live view has seen
        // it before (the light's state is asked of cameras known to have a newer firmware)
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"CapabilitySet\":{\"SoundEnableV2\":true},"
                + "\"V2Status\":{\"LightEnable\":false},\"DeviceInfo\":{\"Version\":\"2.0.0\"}}}");
        // The option JSON above is applied to the camera before this first open. The open only
        // lets the app cache the firmware version; siren and light are checked after the reopen.
        openLive();
        waitFor("firmware not seen", () -> "2.0.0".equals(DeviceListManager.getDefault().findDevice(ID)
                .getDisplay().getCache().getOptionSessionVersion()));
        // Unpaused before the teardown, as in removeCamera; the second openLive pauses it again.
        ShadowChoreographer.setPaused(false);
        screen.pause().stop().destroy();
        idleMain();
        // signedIn is already true, so this open reuses the loaded list.
        openLive();
        // the first time the siren's use is told; on confirm the camera sounds it
        tap(100);
        ((CommonTipDialog) ShadowDialog.getLatestDialog()).mConfirmBtn.performClick();
        // After the tip dialog's confirm, the camera's PromptSounds ManCtrl setting must read the
        // string true. The next tap needs no dialog and sets it to false.
        waitFor("no siren", () -> "true".equals(camera.getSetting("PromptSounds", "ManCtrl")));
        // a tap while it sounds stops it
        tap(100);
        waitFor("the siren goes on", () -> "false".equals(camera.getSetting("PromptSounds", "ManCtrl")));

        // the light's button comes with the camera's state, and switches it
        waitFor("no light button", () -> shown(149));
        assertTrue(!item(149).isPressed());
        tap(149);
        waitFor("no light", () -> "true".equals(camera.getSetting("LedPwm", "ManCtrl")));
        // The button is pressed only once LedPwm ManCtrl reads true on the camera.
        waitFor("the button shows no light", () -> item(149).isPressed());
        // the off tap, after its confirm, switches it off
        tap(149);
        ((CommonTipDialog) ShadowDialog.getLatestDialog()).mConfirmBtn.performClick();
        // Switching off goes through a confirm dialog, while switching on did not.
        waitFor("the light stays on", () -> "false".equals(camera.getSetting("LedPwm", "ManCtrl")));
        waitFor("the button shows the light", () -> !item(149).isPressed());
    }

    @Test
    public void sirenOfACameraWithoutItsOwnSoundIsTheAppsAlarmClip() throws Exception {
        // This camera got no SoundEnableV2 option, so the siren is expected to send the clip
        // instead of setting PromptSounds.
        openLive();
        tap(100);
        ((CommonTipDialog) ShadowDialog.getLatestDialog()).mConfirmBtn.performClick();
        // the clip (A-law already) goes to the camera as it is, through the talk session
        int clip = app.getAssets().open("alarm.g711a").available();
        // available() on the freshly opened asset is taken as the clip's byte count. The camera
        // must receive exactly that many bytes of talk audio.
        waitFor("the camera heard no alarm", () -> camera.getTalkAudio().length == clip);
        // PromptSounds was never set, so the camera's own siren never sounded.
        assertEquals(null, camera.getSetting("PromptSounds", "ManCtrl"));
    }

    @Test
    public void sirenFromTheMoreSheetCountsDown() throws Exception {
        // a camera made for cloud storage that sounds its own siren, in an app that shows the
        // cloud: the bar holds the cloud's button and the siren moves to the More sheet
        server.registerDevice(ID, 1, 49, "SN" + ID, "1.0.0");
        server.setCapabilities(ID, 5);
        HabitCache.setEnableCloudStore(true);
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"CapabilitySet\":{\"SoundEnableV2\":true}}}");
        openLive();
        assertTrue(!shown(100));
        // Key 115 opens the More sheet, which the fragment keeps in mMoreDialog.
        tap(115);
        LiveMoreDialog more = (LiveMoreDialog) get(live, "mMoreDialog");
        RecyclerView grid = more.findViewById(R.id.more_rv);
        // The sheet's siren is key 139. Its adapter position comes from the sheet's view helper
        // and is -1 if the item is absent.
        int position = more.getFunctionAdapter().indexOf(
                ((DisplayFunctionViewHelper) get(more, "mViewHelper")).getFunctionView(139));
        assertTrue("no siren in the More sheet", position >= 0);
        waitFor("siren not shown", () -> grid.findViewHolderForAdapterPosition(position) != null);
        View siren = grid.findViewHolderForAdapterPosition(position).itemView;
        siren.performClick();
        // One idle lets the click show any dialog before the check below looks at the latest one.
        idle();
        // the first time the siren's use is told; on confirm the camera sounds it
        if (ShadowDialog.getLatestDialog() instanceof CommonTipDialog) {
            ((CommonTipDialog) ShadowDialog.getLatestDialog()).mConfirmBtn.performClick();
        }
        waitFor("no siren", () -> "true".equals(camera.getSetting("PromptSounds", "ManCtrl")));
        // the siren's item counts its seconds down
        waitFor("no count shown", () -> {
            TextView count = siren.findViewById(R.id.item_func_num_tv);
            return count != null && count.getVisibility() == View.VISIBLE
                    && count.getText().toString().matches("1?[0-9]");
        });
    }

    /**
     * Only AssertionError becomes false; reflection errors still propagate.
     */
    private boolean shown(int key) throws Exception {
        try {
            item(key);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    @Test
    public void fullScreenShowsTheLandscapeControls() throws Exception {
        X35CommonDisplayActivity display = openLive();
        // Key 106 only requests sensor landscape; the turn itself is applied next.
        tap(106);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, display.getRequestedOrientation());

        // the phone turns; the screen takes the turn itself
        RuntimeEnvironment.setQualifiers("+land");
        // The qualifiers change the configuration, and onConfigurationChanged is called by hand
        // with it, so the activity handles the turn without being recreated.
        display.onConfigurationChanged(app.getResources().getConfiguration());
        // Two idles give posted fragment and layout work two 20 ms steps to run.
        idle();
        idle();
        Fragment land = display.getSupportFragmentManager().findFragmentByTag("X35LiveControl4LandFragment");
        assertNotNull("no landscape controls", land);
        assertTrue(land.isVisible());
        assertNotNull(land.getView().findViewById(R.id.talk_iv));
        assertEquals(View.GONE, display.findViewById(R.id.main_title_fl).getVisibility());
    }

    @Test
    public void qualityAndChannel() throws Exception {
        // a recorder with four cameras, shown four to a screen
        JANative.removeCamera(ID);
        // Same ID and port with four channels. openLive signs in with camera.channelCount, so the
        // account holds a four-channel device.
        camera = new StandInCamera(ID, 34568, 4, "admin", "");
        JANative.addCamera(camera);
        X35CommonDisplayActivity display = openLive();
        // In the four-way view every channel plays sub stream type 1; channel 3's type is checked
        // once it has been set.
        waitFor("not all channels play", () -> camera.getStreamType(3) != null);
        assertEquals(Integer.valueOf(1), camera.getStreamType(3));

        // a tap on the fourth picture selects its channel
        View video = display.findViewById(R.id.display_view);
        // Down and up at three quarters of the width and height fall in the bottom-right quarter,
        // which is the fourth picture, channel 3.
        touch(video, MotionEvent.ACTION_DOWN, video.getWidth() * 3 / 4f, video.getHeight() * 3 / 4f);
        touch(video, MotionEvent.ACTION_UP, video.getWidth() * 3 / 4f, video.getHeight() * 3 / 4f);
        waitFor("channel not selected", () -> display.getChannel() == 3);

        // HD for it: that camera sends its main stream, the others still their sub streams
        tap(9);
        // Key 9 opens the quality PopupWindow, and its first row is chosen.
        PopupWindow qualities = shadowOf(app).getLatestPopupWindow();
        RecyclerView list = qualities.getContentView().findViewById(R.id.recycler_view);
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Only the selected channel moves to stream type 0; channel 0 stays on 1.
        waitFor("still SD", () -> Integer.valueOf(0).equals(camera.getStreamType(3)));
        assertEquals(Integer.valueOf(1), camera.getStreamType(0));
    }
}
