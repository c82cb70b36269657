package com.bravora.modulemain.mvpdisplay;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.jagles.connect.JANative;
import com.app.jagles.connect.StandInCamera;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.modulemain.MainTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.videodownload.TFCardVideoDownloadActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.bravora.modulemain.widget.X35DateTimeBarView;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playback of the day: the screen opened for playback finds the day's recordings on the camera's
 * card (a camera stand-in) and shows them on its time bar; the last plays, and a drag plays there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class PlaybackTest extends MainTestBase {

    private static final String ID = "300400700";
    private static final String OTHER = "300400701";
    private static final String LAND = "300400702";
    private static final String AGAIN = "300400703";
    private StandInCamera camera;
    private org.robolectric.android.controller.ActivityController<X35CommonDisplayActivity> screen;

    @Before
    public void addCamera() {
        System.setProperty(JANative.HOST_PROPERTY, "127.0.0.1");
        camera = new StandInCamera(ID, 34567, 1, "admin", "");
        JANative.addCamera(camera);
    }

    @After
    public void removeCamera() {
        // the screen lets its player and connection go
        if (screen != null) {
            screen.pause().stop().destroy();
            idleMain();
        }
        JANative.removeCamera(ID);
        JANative.removeCamera(OTHER);
        JANative.removeCamera(LAND);
        JANative.removeCamera(AGAIN);
    }

    @Test
    public void playbackOfTheDay() throws Exception {
        final int now = (int) (System.currentTimeMillis() / 1000);
        camera.addRecording(new StandInCamera.Recording(0, now - 600, now - 300, 2));
        camera.addRecording(new StandInCamera.Recording(0, now - 240, now - 60, 1));
        X35CommonDisplayActivity display = openPlaybackFromHome("nora", ID);
        final RenderPipe pipe = (RenderPipe) get(display, "mRenderPipe");

        // the day's recordings show on the time bar, and the last one plays: the bar moves in it
        Object control = display.getSupportFragmentManager().findFragmentByTag("X35EventControlFragment");
        final X35DateTimeBarView bar = (X35DateTimeBarView) get(control, "mDateTimeBar");
        waitFor("no recordings on the time bar", () -> !bar.isBlockEmpty());
        assertTrue("the time bar has no height", bar.getHeight() > 0);
        waitFor("the last recording does not play", () -> pipe.getFrameSize(0) != null
                && bar.getCurrentTimeInSecond() > now - 230);

        // a drag of 20 px (15 s a pixel) goes 300 s back, into the first recording, and plays there
        drag(bar, 20);
        final int at = bar.getCurrentTimeInSecond();
        assertTrue(at > now - 600 && at < now - 300);
        waitFor("the drag did not seek", () -> bar.getCurrentTimeInSecond() > at + 5
                && bar.getCurrentTimeInSecond() < now - 300);

        // "View all playbacks" opens the list of the card's recordings
        display.findViewById(R.id.playback_total_tv).performClick();
        assertEquals(TFCardVideoDownloadActivity.class.getName(),
                shadowOf(display).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens playback of a one-camera account's device from its playback button in the home
     * screen's list, and brings up the video surface (on a phone the GL thread reports it).
     */
    private X35CommonDisplayActivity openPlaybackFromHome(String user, String id) throws Exception {
        accountWithDevices(user, id, "Yard", 1);
        final X35MainActivity home = Robolectric.buildActivity(X35MainActivity.class,
                new Intent(app, X35MainActivity.class)).setup().visible().get();
        idleMain();
        ShadowDialog.getLatestDialog().dismiss();
        waitFor("no playback button", () -> home.getWindow().getDecorView().findViewById(R.id.playback_tv) != null);
        home.getWindow().getDecorView().findViewById(R.id.playback_tv).performClick();
        idleMain();
        screen = Robolectric.buildActivity(X35CommonDisplayActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().visible();
        X35CommonDisplayActivity display = screen.get();
        idleMain();
        ((GLSurfaceView.Renderer) get(get(display, "mRenderPipe"), "mRender")).onSurfaceChanged(null, 400, 240);
        return display;
    }

    /** Landscape playback left right after a drag of the time bar: the resume due then does not run. */
    @Test
    public void leftInLandscapeRightAfterADrag() throws Exception {
        // a camera of its own: a device keeps its state for the process
        StandInCamera landCamera = new StandInCamera(LAND, 34567, 1, "admin", "");
        JANative.addCamera(landCamera);
        final int now = (int) (System.currentTimeMillis() / 1000);
        landCamera.addRecording(new StandInCamera.Recording(0, now - 600, now - 60, 2));
        X35CommonDisplayActivity display = openPlaybackFromHome("nils", LAND);
        Object control = display.getSupportFragmentManager().findFragmentByTag("X35EventControlFragment");
        final X35DateTimeBarView bar = (X35DateTimeBarView) get(control, "mDateTimeBar");
        waitFor("no recordings on the time bar", () -> !bar.isBlockEmpty());

        // the phone turns; the landscape time bar is dragged and the screen left at once
        RuntimeEnvironment.setQualifiers("+land");
        display.onConfigurationChanged(app.getResources().getConfiguration());
        idleMain();
        Object land = display.getSupportFragmentManager().findFragmentByTag("X35EventControl4LandFragment");
        View landBar = (View) get(land, "mDateTimeBar");
        long t = SystemClock.uptimeMillis();
        landBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        landBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 120, 10, 0));
        landBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 120, 10, 0));
        landBar.computeScroll();
        landBar.computeScroll();
        assertTrue("the drag is not done", ((Handler) get(land, "mHandler")).hasMessages(33));
        screen.pause().stop().destroy();
        screen = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** The playback controls made again (their fragment detached, attached): a drag still plays there. */
    @Test
    public void aDragAfterTheControlsAreMadeAgain() throws Exception {
        StandInCamera again = new StandInCamera(AGAIN, 34567, 1, "admin", "");
        JANative.addCamera(again);
        final int now = (int) (System.currentTimeMillis() / 1000);
        again.addRecording(new StandInCamera.Recording(0, now - 600, now - 300, 2));
        again.addRecording(new StandInCamera.Recording(0, now - 240, now - 60, 1));
        X35CommonDisplayActivity display = openPlaybackFromHome("nina", AGAIN);
        FragmentManager fragments = display.getSupportFragmentManager();
        Fragment control = fragments.findFragmentByTag("X35EventControlFragment");
        waitFor("no recordings on the time bar", () -> !((X35DateTimeBarView) get(control, "mDateTimeBar")).isBlockEmpty());
        fragments.beginTransaction().detach(control).commitNow();
        fragments.beginTransaction().attach(control).commitNow();
        idleMain();

        final X35DateTimeBarView bar = (X35DateTimeBarView) get(control, "mDateTimeBar");
        drag(bar, 20);
        final int at = bar.getCurrentTimeInSecond();
        waitFor("the drag did not seek", () -> bar.getCurrentTimeInSecond() > at + 5);
    }

    /** A tap on yesterday in the list of days shows yesterday's recordings. */
    @Test
    public void anotherDayFromTheDayList() throws Exception {
        // a camera of its own: a device keeps the days it has searched
        StandInCamera other = new StandInCamera(OTHER, 34567, 1, "admin", "");
        JANative.addCamera(other);
        int yesterday = (int) (System.currentTimeMillis() / 1000) - 86400;
        other.addRecording(new StandInCamera.Recording(0, yesterday - 600, yesterday - 300, 2));
        accountWithDevices("olaf", OTHER, "Yard", 1);
        loadDeviceList();
        Intent intent = new Intent(app, X35CommonDisplayActivity.class)
                .putExtra("uid_key", DeviceListManager.getDefault().findDevice(OTHER).getUID())
                .putExtra("channel", 0)
                .putExtra("from", 5);
        screen = Robolectric.buildActivity(X35CommonDisplayActivity.class, intent).setup().visible();
        X35CommonDisplayActivity display = screen.get();
        idleMain();
        Object pipe = get(display, "mRenderPipe");
        ((GLSurfaceView.Renderer) get(pipe, "mRender")).onSurfaceChanged(null, 400, 240);
        Object control = display.getSupportFragmentManager().findFragmentByTag("X35EventControlFragment");
        EventControlContact.Presenter presenter = (EventControlContact.Presenter) get(control, "mCommonEventControlPresenter");
        for (int i = 0; i < 50; i++) {
            idleMain();
            Thread.sleep(10);
        }
        // the list of days starts with today; the next one is yesterday
        androidx.recyclerview.widget.RecyclerView days = display.findViewById(com.bravora.modulemain.R.id.playback_date_rv);
        assertTrue(days.getChildCount() > 1);
        days.getChildAt(1).performClick();
        String key = DateUtil.longToYMdDate((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / 1000 - 86400);
        long end = System.currentTimeMillis() + 15000;
        while (presenter.getRecords(key).isEmpty()) {
            idleMain();
            Thread.sleep(10);
            if (System.currentTimeMillis() > end) {
                fail("yesterday's recording was not found");
            }
        }
        assertEquals(300, presenter.getRecords(key).get(0).getDuration());
    }
}
