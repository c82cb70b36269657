package com.bravora.modulemain.mvpdisplay;

import android.content.Intent;
import android.opengl.GLSurfaceView;

import com.app.jagles.connect.JANative;
import com.app.jagles.connect.StandInCamera;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.modulemain.MainTestBase;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.TimeZone;

import static com.bravora.modulemain.mvpdisplay.LiveViewTest.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Playback of the day: the screen opened for playback finds the day's recordings on the camera's
 * card (a camera stand-in), and a recording picked on the time bar plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class PlaybackTest extends MainTestBase {

    private static final String ID = "300400700";
    private static final String OTHER = "300400701";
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
    }

    @Test
    public void playbackOfTheDay() throws Exception {
        int now = (int) (System.currentTimeMillis() / 1000);
        camera.addRecording(new StandInCamera.Recording(0, now - 600, now - 300, 2));
        camera.addRecording(new StandInCamera.Recording(0, now - 240, now - 60, 1));
        accountWithDevices("nora", ID, "Yard", 1);
        loadDeviceList();
        // what the list hands over for its playback button
        Intent intent = new Intent(app, X35CommonDisplayActivity.class)
                .putExtra("uid_key", DeviceListManager.getDefault().findDevice(ID).getUID())
                .putExtra("channel", 0)
                .putExtra("from", 5);
        screen = Robolectric.buildActivity(X35CommonDisplayActivity.class, intent).setup().visible();
        X35CommonDisplayActivity display = screen.get();
        idleMain();
        // the video surface comes up (on a phone the GL thread reports it)
        Object pipe = get(display, "mRenderPipe");
        assertNotNull(pipe);
        ((GLSurfaceView.Renderer) get(pipe, "mRender")).onSurfaceChanged(null, 400, 240);

        // the day's recordings are searched on the camera; the screen keeps days in local time
        Object control = display.getSupportFragmentManager().findFragmentByTag("X35EventControlFragment");
        assertNotNull("the playback controls are not shown", control);
        EventControlContact.Presenter presenter = (EventControlContact.Presenter) get(control, "mCommonEventControlPresenter");
        String today = DateUtil.longToYMdDate((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / 1000);
        long end = System.currentTimeMillis() + 15000;
        List<EventProperty> records = presenter.getRecords(today);
        while (records.size() < 2) {
            idleMain();
            Thread.sleep(10);
            records = presenter.getRecords(today);
            if (System.currentTimeMillis() > end) {
                fail("the day's recordings were not found: " + records.size());
            }
        }
        assertEquals(2, records.size());
        // 5 minutes of motion and 3 of continuous recording
        assertEquals(300 + 180, records.get(0).getDuration() + records.get(1).getDuration());

        // a time within the first recording, as a release on the time bar gives it
        assertTrue(presenter.startPlay(records.get(0).getStartTime() + 30));
        while (((RenderPipe) pipe).getFrameSize(0) == null) {
            idleMain();
            Thread.sleep(10);
            if (System.currentTimeMillis() > end + 10000) {
                fail("no picture from the recording");
            }
        }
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
