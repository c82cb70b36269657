package com.bravora.modulemain.videodownload;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JANative;
import com.app.jagles.connect.StandInCamera;
import com.bravora.modulemain.MainTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.videodownload.TFCardVideoDownloadActivity;
import com.bravora.modulemain.activity.videodownload.VideoDownloadProgressActivity;
import com.bravora.modulemain.base.BaseVideoDownloadActivity;
import com.bravora.modulemain.pojo.RecordItemInfoV3;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.modulelist.manager.DeviceListManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloading a recording from the camera's TF card, as the storage settings open it: the day's
 * recordings are searched on the camera, one is picked and downloads with its progress (also on the
 * progress screen), and its file is there when it is done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class TFCardDownloadTest extends MainTestBase {

    private static final String ID = "300400900";
    private StandInCamera camera;
    private ActivityController<TFCardVideoDownloadActivity> screen;

    @Before
    public void addCamera() {
        System.setProperty(JANative.HOST_PROPERTY, "127.0.0.1");
        camera = new StandInCamera(ID, 34568, 1, "admin", "");
        JANative.addCamera(camera);
        // selectedList is static and outlives each screen, so picks left by an earlier test would
        // break the size checks below.
        BaseVideoDownloadActivity.selectedList.clear();
    }

    @After
    public void removeCamera() {
        // screen stays null when a test fails before openDownloads builds it; then only the camera
        // is removed.
        if (screen != null) {
            // The screen is taken down before the camera is removed, and idleMain runs what the
            // teardown posted, so no screen work reaches a camera that is gone.
            screen.pause().stop().destroy();
            idleMain();
        }
        JANative.removeCamera(ID);
    }

    /**
     * Start of the current day in seconds since the epoch, set by openDownloads and read back by
     * the file check in recordingDownloadsWithItsProgress.
     */
    private int day;

    /** The download screen as the storage settings open it, once it lists the day's two recordings. */
    private TFCardVideoDownloadActivity openDownloads() throws Exception {
        int now = (int) (System.currentTimeMillis() / 1000);
        // Rounds down to a multiple of 86400 seconds: for example now = 90000 gives day = 86400.
        day = now - now % 86400;
        // A 20 second recording an hour into the day, and below it a 10 second one two hours in.
        // The first is twice as long as the second, which the queue test relies on.
        camera.addRecording(new StandInCamera.Recording(0, day + 3600, day + 3620, 1));
        camera.addRecording(new StandInCamera.Recording(0, day + 7200, day + 7210, 2));
        accountWithDevices("tess", ID, "Gate", 1);
        loadDeviceList();
        // The extras mirror what the storage settings pass: download type, the device's UID from
        // the loaded device list, channel 0, the time to search and where the screen was opened
        // from.
        Bundle bundle = new Bundle();
        bundle.putInt("key_download_type", 1);
        bundle.putString("uid_key", DeviceListManager.getDefault().findDevice(ID).getUID());
        bundle.putInt("channel", 0);
        bundle.putLong("key_select_info_time", System.currentTimeMillis());
        bundle.putInt("from", 2);
        Intent intent = Router.build("com.bravora.modulemain.activity.videodownload.TFCardVideoDownloadActivity")
                .with(bundle).getIntent(app);
        // setup runs create, start and resume; visible attaches the window so the RecyclerView
        // lays out rows that can be counted and clicked.
        screen = Robolectric.buildActivity(TFCardVideoDownloadActivity.class, intent).setup().visible();
        RecyclerView list = screen.get().findViewById(R.id.main_video_download_rv);
        // Waits for laid out children as well as the adapter count, because the tests click child
        // views, not adapter items.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2, "the day's recordings");
        return screen.get();
    }

    @Test
    public void recordingDownloadsWithItsProgress() throws Exception {
        TFCardVideoDownloadActivity activity = openDownloads();
        RecyclerView list = activity.findViewById(R.id.main_video_download_rv);
        TextView status = activity.findViewById(R.id.main_video_download_status_tv);

        // the first is picked and downloads
        list.getChildAt(0).performClick();
        // The download button queues the rows clicked above into selectedList and starts them.
        activity.findViewById(R.id.main_video_download_tv).performClick();
        assertEquals(1, BaseVideoDownloadActivity.selectedList.size());
        // The record is kept here because selectedList is emptied once every download ends, as
        // checked further down.
        RecordItemInfoV3 record = BaseVideoDownloadActivity.selectedList.get(0);
        // A status ending in "%" shows a download is running and reporting progress.
        waitFor(() -> status.getText().toString().endsWith("%"), "progress");

        // the progress screen lists it
        status.performClick();
        // Robolectric records the started intent but never launches it, so the progress screen is
        // built by hand from the intent popped here.
        Intent progressIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDownloadProgressActivity.class.getName(), progressIntent.getComponent().getClassName());
        VideoDownloadProgressActivity progress = Robolectric.buildActivity(VideoDownloadProgressActivity.class,
                progressIntent).setup().get();
        // The progress screen's list holds the one queued download.
        assertEquals(1, ((RecyclerView) progress.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        String complete = app.getString(SrcStringManager.SRC_download_complete);
        // The status turns to the "download complete" text once the queue is empty.
        waitFor(() -> complete.contentEquals(status.getText()), "the download to end");
        // 2 is the result the record carries once the complete text shows.
        assertEquals(2, record.getDownloadResult());
        assertTrue(BaseVideoDownloadActivity.selectedList.isEmpty());
        // the progress screen closes with the last download
        assertTrue(progress.isFinishing());
        // the file holds the recording's 20 seconds, from its start
        try (DataInputStream in = new DataInputStream(new FileInputStream(new File(record.getLocalPath())))) {
            // The file starts with a 5-byte ASCII tag and the start time in milliseconds. The
            // first frame follows as an int length and its bytes; every later frame has a long
            // before its length.
            byte[] magic = new byte[5];
            in.readFully(magic);
            assertEquals("JAREC", new String(magic, "US-ASCII"));
            // The start time is the recording's begin in milliseconds: (day + 3600) * 1000.
            assertEquals((day + 3600) * 1000L, in.readLong());
            // The count starts at 1 for the first frame, whose length is read right after the
            // header.
            int frames = 1;
            in.skipBytes(in.readInt());
            while (in.available() > 0) {
                in.readLong();
                in.skipBytes(in.readInt());
                frames++;
            }
            // 20 frames for the 20 second recording.
            assertEquals(20, frames);
        }
    }

    /** Taking the downloading recording out of the queue stops it, and the next one downloads. */
    @Test
    public void downloadTakenOutOfTheQueueStopsAndTheNextGoesOn() throws Exception {
        TFCardVideoDownloadActivity activity = openDownloads();
        RecyclerView list = activity.findViewById(R.id.main_video_download_rv);
        TextView status = activity.findViewById(R.id.main_video_download_status_tv);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        activity.findViewById(R.id.main_video_download_tv).performClick();
        // The first entry of selectedList is the one that downloads first; both records are kept
        // because the queue drops them as they end.
        RecordItemInfoV3 first = BaseVideoDownloadActivity.selectedList.get(0);
        RecordItemInfoV3 second = BaseVideoDownloadActivity.selectedList.get(1);
        waitFor(() -> status.getText().toString().endsWith("%"), "progress");

        // The status opens the progress screen; it is made visible so its rows lay out and can be
        // clicked.
        status.performClick();
        VideoDownloadProgressActivity progress = Robolectric.buildActivity(VideoDownloadProgressActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        RecyclerView queue = progress.findViewById(R.id.recycler_view);
        // Clicking the first queue row selects it, and delete_ll then takes the selection out of
        // the queue.
        queue.getChildAt(0).performClick();
        progress.findViewById(R.id.delete_ll).performClick();
        idleMain();
        // One entry is left in the queue: the second recording.
        assertEquals(1, queue.getAdapter().getItemCount());

        String complete = app.getString(SrcStringManager.SRC_download_complete);
        waitFor(() -> complete.contentEquals(status.getText()), "the download to end");
        // The second recording still completes after the first was taken out.
        assertEquals(2, second.getDownloadResult());
        assertTrue(new File(second.getLocalPath()).length() > 0);
        // the first was stopped part way: its file holds less than its 20 seconds
        assertTrue(new File(first.getLocalPath()).length() < new File(second.getLocalPath()).length() * 2);
    }

    /**
     * A check for waitFor, polled between steps of the looper.
     */
    private interface Condition {
        boolean holds();
    }

    /**
     * Polls condition until it holds, failing with "no " + what after 15 seconds of real time.
     */
    private static void waitFor(Condition condition, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.holds()) {
            // the screen's own delays (the next download starts a second later) go by too
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            // The real sleep lets the download and camera threads, which run outside the looper,
            // make progress.
            Thread.sleep(10);
            if (System.currentTimeMillis() > end) {
                fail("no " + what);
            }
        }
    }
}
