package com.bravora.modulemain.cloud;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.opengl.GLSurfaceView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JANative;
import com.app.jagles.connect.StandInCamera;
import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.Interval;
import com.bravora.modulemain.MainTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.videodownload.CloudVideoDownloadActivity;
import com.bravora.modulemain.base.BaseVideoDownloadActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.bravora.modulemain.pojo.RecordItemInfoV3;
import com.bravora.modulemain.utils.CustomSwitchManager;
import com.bravora.modulemain.widget.X35DateTimeBarView;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.cloud.CloudEventProperty;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.pojo.CloudRecordInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.pojo.cloud.FreeCloudResultInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.standin.cloud.ObjectStore;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cloud recordings: the camera uploads its recordings of the day to the cloud's object storage;
 * the live-view screen's cloud tab lists the day's recordings from there (through the OSS client
 * on the channel's STS), plays one from its signed address and seeks to another; the download
 * screen saves one to a file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class CloudPlaybackTest extends MainTestBase {

    private static final String ID = "300400900";
    private StandInCamera camera;
    private ActivityController<X35CommonDisplayActivity> screen;

    @Before
    public void addCamera() {
        System.setProperty(JANative.HOST_PROPERTY, "127.0.0.1");
        camera = new StandInCamera(ID, 34567, 1, "admin", "");
        JANative.addCamera(camera);
    }

    @After
    public void removeCamera() {
        if (screen != null) {
            screen.pause().stop().destroy();
            idleMain();
        }
        JANative.removeCamera(ID);
    }

    /** Today's two recordings (in the GMT day), uploaded by the camera; returns the first's start. */
    private int recordAndUpload() throws Exception {
        int now = (int) (System.currentTimeMillis() / 1000);
        int first = Math.max(now - 600, now - now % 86400 + 10);
        camera.addRecording(new StandInCamera.Recording(0, first, first + 300, 2));
        camera.addRecording(new StandInCamera.Recording(0, first + 360, first + 540, 1));
        upload(first - 10, first + 600);
        return first;
    }

    /** The camera uploads its recordings of the time to the cloud's object storage. */
    private void upload(int begin, int end) throws Exception {
        ObjectStore store = server.objectStore();
        camera.uploadToCloud(store.getEndpoint() + "/" + ObjectStore.BUCKET + "/", store.issueToken(ID, 0, "camera-" + ID),
                0, begin, end);
    }

    /** Opens the screen's playback (as the list's playback button does) and returns its fragment. */
    private Object openPlayback() throws Exception {
        loadDeviceList();
        Intent intent = new Intent(app, X35CommonDisplayActivity.class)
                .putExtra("uid_key", DeviceListManager.getDefault().findDevice(ID).getUID())
                .putExtra("channel", 0)
                .putExtra("from", 5);
        screen = Robolectric.buildActivity(X35CommonDisplayActivity.class, intent).setup().visible();
        X35CommonDisplayActivity display = screen.get();
        idleMain();
        ((GLSurfaceView.Renderer) get(get(display, "mRenderPipe"), "mRender")).onSurfaceChanged(null, 400, 240);
        Object control = display.getSupportFragmentManager().findFragmentByTag("X35EventControlFragment");
        assertNotNull(control);
        return control;
    }

    /**
     * A camera made for cloud storage (capability 5) with the free cloud service on its channel, in
     * an app that shows the cloud (as at start).
     */
    private void cameraWithCloud(String user) throws Exception {
        server.registerDevice(ID, 1, 49, "SN" + ID, "1.0.0");
        server.setCapabilities(ID, 5);
        CustomSwitchManager.getInstance().controlCustom(0);
        waitFor("the cloud switched on", HabitCache::enableCloudStore);
        accountWithDevices(user, ID, "Yard", 1);
        Answer<FreeCloudResultInfo> claimed = new Answer<>();
        OpenAPIManager.getInstance().getCloudController().createFreeCloudService(2, ID, "[0]", "IPC", 1,
                FreeCloudResultInfo.class, claimed);
        assertEquals(1, (int) claimed.await().code);
    }

    @Test
    public void cloudPlaybackOfTheDay() throws Exception {
        cameraWithCloud("cleo");
        final int first = recordAndUpload();
        Object control = openPlayback();

        // the cloud tab, then the day: its recordings come from the object storage
        waitFor("the cloud tab", () -> get(screen.get(), "mCloudTab") != null);
        ((TabLayout.Tab) get(screen.get(), "mCloudTab")).select();
        final EventControlContact.Presenter presenter =
                (EventControlContact.Presenter) get(control, "mCloudEventControlPresenter");
        final String today = DateUtil.longToYMdDate((first * 1000L + TimeZone.getDefault().getRawOffset()) / 1000);
        waitFor("the day's cloud recordings", () -> presenter.getRecords(today).size() == 2);
        List<EventProperty> records = presenter.getRecords(today);
        assertEquals(300 + 180, records.get(0).getDuration() + records.get(1).getDuration());

        // the screen plays the day's last recording from its signed address: the time bar moves in it
        final X35DateTimeBarView bar = (X35DateTimeBarView) get(control, "mDateTimeBar");
        waitFor("no recordings on the time bar", () -> !bar.isBlockEmpty());
        waitFor("playing the last recording", () -> bar.getCurrentTimeInSecond() > first + 360
                && bar.getCurrentTimeInSecond() < first + 540);

        // a picture taken of what plays is saved in the pictures' folder, and the screen is told so
        final File pictures = new File(FileUtil.getDownloadImage("x")).getParentFile();
        presenter.capture();
        waitFor("the picture saved", () -> get(presenter, "mCapturePath") == null);
        assertEquals(1, pictures.listFiles((dir, name) -> name.startsWith(ID) && name.endsWith(".jpeg")).length);

        // a seek (a release on the time bar) into the first recording plays that one from its start
        assertTrue(presenter.seekToTime(first + 30));
        waitFor("playing the first recording", () -> bar.getCurrentTimeInSecond() >= first
                && bar.getCurrentTimeInSecond() < first + 30);

        // a drag of 27 px (15 s a pixel) into the second recording plays that one from its start
        drag(bar, -27);
        waitFor("the drag did not seek", () -> bar.getCurrentTimeInSecond() >= first + 360
                && bar.getCurrentTimeInSecond() < first + 400);

        // "View all playbacks" opens the list of the day's cloud recordings
        screen.get().findViewById(R.id.playback_total_tv).performClick();
        assertEquals(CloudVideoDownloadActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The download screen of the day (as the settings open it): a recording picked is fetched from
     * its signed address and turned into a file, the status telling it is downloading, then done.
     */
    @Test
    public void cloudDownloadOfARecording() throws Exception {
        cameraWithCloud("dina");
        int first = recordAndUpload();
        loadDeviceList();
        Intent intent = new Intent(app, CloudVideoDownloadActivity.class)
                .putExtra("uid_key", DeviceListManager.getDefault().findDevice(ID).getUID())
                .putExtra("channel", 0)
                .putExtra("key_select_info_time", first * 1000L)
                .putExtra("from", 2);
        ActivityController<CloudVideoDownloadActivity> download =
                Robolectric.buildActivity(CloudVideoDownloadActivity.class, intent).setup().visible();
        final RecyclerView list = download.get().findViewById(R.id.main_video_download_rv);
        waitFor("the day's recordings listed", () -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 400, 2000);
        // what the downloaded recording decodes to (the platform's extractor is a fake here)
        String name = first + "_" + (first + 300) + "_2";
        SimpleDateFormat gmt = new SimpleDateFormat("yyyyMMdd", Locale.US);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        String day = gmt.format(first * 1000L);
        String dir = ID + "/0/" + day + "/";
        File ts = LocalCacheManager.getCacheFile("ts", 12, ID, "0" + dir + name + ".m3u8", day, "cloud_video_ts");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(ts.getAbsolutePath()),
                MediaFormat.createVideoFormat("video/avc", 640, 360), server.objectStore().getObject(dir + name + "_0.ts"));
        list.getChildAt(0).performClick();
        download.get().findViewById(R.id.main_video_download_tv).performClick();
        final RecordItemInfoV3 item = BaseVideoDownloadActivity.selectedList.get(0);
        final TextView status = download.get().findViewById(R.id.main_video_download_status_tv);
        assertEquals(String.format(app.getString(R.string.preview_download_progress_number), "1"), status.getText().toString());
        waitFor("the recording downloaded", () -> item.getDownloadResult() == 2);
        assertTrue(new File(item.getLocalPath()).length() > 0);
        idleMain();
        assertEquals(app.getString(R.string.download_complete), status.getText().toString());
        download.pause().stop().destroy();
    }

    /** A past day's recordings are kept on the phone: searched again, they come without the cloud. */
    @Test
    public void pastDayKeptOnThePhone() throws Exception {
        cameraWithCloud("emil");
        int yesterday = (int) (System.currentTimeMillis() / 1000 / 86400 * 86400) - 86400;
        camera.addRecording(new StandInCamera.Recording(0, yesterday + 3600, yesterday + 3900, 2));
        upload(yesterday, yesterday + 86400);
        MonitorCamera channel = loadDeviceList().findDevice(ID).getDevice().getCamera(0);

        List<EventProperty> found = searchCloud(channel, yesterday);
        assertEquals(1, found.size());
        server.objectStore().stop();
        // a new start of the screen: the day comes from the phone
        List<EventProperty> again = searchCloud(channel, yesterday);
        assertEquals(1, again.size());
        assertEquals(found.get(0).getStartTime(), again.get(0).getStartTime());
        assertEquals(((CloudEventProperty) found.get(0)).getPath(), ((CloudEventProperty) again.get(0)).getPath());
    }

    /** A day searched while the channel's storage keys are still being fetched (for a thumbnail): the search ends with the day. */
    @Test
    public void searchWhileTheKeysAreFetchedEnds() throws Exception {
        cameraWithCloud("fern");
        int first = recordAndUpload();
        MonitorCamera channel = loadDeviceList().findDevice(ID).getDevice().getCamera(0);
        final Events events = new JACloudEvent();
        channel.bindCloudEvent(events);
        ((JACloudEvent) events).getThumbnail(0, 0, "thumb", (status, data, error) -> { });
        final Integer[] result = {null};
        events.newSession().from(first - first % 86400).addListener((camera, code) -> result[0] = code).commit();
        waitFor("the search's end", () -> result[0] != null);
        assertEquals(0, (int) result[0]);
    }

    /** A recording whose address cannot be signed (the camera has no cloud storage): its play fails, and says so. */
    @Test
    public void aRecordingThatCannotBeSignedFailsToPlay() throws Exception {
        accountWithDevices("gina", ID, "Yard", 1);
        MonitorCamera channel = loadDeviceList().findDevice(ID).getDevice().getCamera(0);
        JACloudEvent events = new JACloudEvent();
        channel.bindCloudEvent(events);
        int now = (int) (System.currentTimeMillis() / 1000);
        CloudRecordInfo record = new CloudRecordInfo("0/record.m3u8", new Interval(now - 600, now - 300), 2, 0);
        record.bindOperator(events);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JAGLSurfaceView view = new JAGLSurfaceView(activity);
        activity.setContentView(view);
        JACloudPlayer player = new JACloudPlayer(channel.getParentDevice());
        player.bindSurfaceView(view);
        final AtomicInteger error = new AtomicInteger();
        player.setOnPlayErrorListener((device, code, at) -> error.set(code));
        player.getProperty().put("PROP_CHANNEL", 0).put("PROP_CLOUD_EVENT", record).commit();
        assertTrue(player.start());
        waitFor("the failed play was not told", () -> error.get() == DevicePlayer.ERR_FAILED);
        player.stop();
        player.release();
    }

    /** Searches the day in the cloud as the screens do, with a new cloud event of the channel. */
    private List<EventProperty> searchCloud(MonitorCamera channel, int dayStart) throws Exception {
        final Events events = new JACloudEvent();
        channel.bindCloudEvent(events);
        final Integer[] result = {null};
        events.newSession().from(dayStart).addListener((camera, code) -> result[0] = code).commit();
        waitFor("the search's end", () -> result[0] != null);
        assertEquals(0, (int) result[0]);
        return events.getRecordList(DateUtil.longToYMdDate(dayStart));
    }
}
