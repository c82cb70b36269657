/*
 * Exercises a device's recording search and playback against a camera that the device tests fill
 * with recordings before calling connect(). searchTheDay opens a search session over one day and
 * blocks until its listener reports a result code. The Events object then answers with the day's
 * list, the latest end time and the next event. The playback test binds a surface view to a
 * player, starts it, and sets local time, position and play state in one property commit, then
 * follows progress through frame timestamps from the frame-result listener. A last test splits a
 * cloud record at a time point and checks the local time strings of the pieces.
 */
package com.dalvafen.bussiness.device;

import com.app.jagles.connect.StandInCamera;
import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.utils.Interval;
import com.bravora.commonutils.utils.DateUtil;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.pojo.CloudRecordInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EventSearchTest extends DeviceTestBase {

    /** 2026-12-10 00:00:00 GMT. */
    private static final int DAY = 1796860800;

    @Test
    public void searchesADayAndPlaysAnEventBack() throws Exception {
        // Eight hours after DAY, in seconds: DAY + 28800.
        int eight = DAY + 8 * 3600;
        // This and the next recording meet end to start (eight..eight+600, then
        // eight+600..eight+1200), so they are expected to merge into one event.
        camera.addRecording(new StandInCamera.Recording(0, eight, eight + 600, Events.RECORD_CONTINUOUS));
        camera.addRecording(new StandInCamera.Recording(0, eight + 600, eight + 1200, Events.RECORD_CONTINUOUS));
        // A motion recording two hours later forms a separate event of another type.
        camera.addRecording(new StandInCamera.Recording(0, eight + 7200, eight + 7500, Events.RECORD_MOTION));
        // Starts 86400 seconds, one day, earlier, so it lies on the previous day and must not
        // appear in DAY's list.
        camera.addRecording(new StandInCamera.Recording(0, eight - 86400, eight - 86000, Events.RECORD_MOTION));
        connect();

        Events events = device.getCamera(0).getEvents();
        // A search that finds recordings reports 0; the empty-day test below expects 1.
        assertEquals(0, searchTheDay(events));

        // back-to-back records of one type are one event; the other day's record is not there
        List<EventProperty> list = events.getRecordList(DateUtil.longToYMdDate(DAY));
        // Four recordings become two events: the merged continuous one and the motion one.
        assertEquals(2, list.size());
        assertEquals(eight, list.get(0).getStartTime());
        assertEquals(eight + 1200, list.get(0).getEndTime());
        assertEquals(Events.RECORD_MOTION, list.get(1).getType());
        // The maximum end is the motion event's end, eight + 7500, which is later than any other
        // recording's end.
        assertEquals(eight + 7500, events.getRecordMaxEndTime());
        // Asked from the merged event's end, eight + 1200, findNext returns the motion event
        // starting at eight + 7200.
        EventProperty motion = events.findNext(eight + 1200);
        assertEquals(eight + 7200, motion.getStartTime());

        // play the motion event back as the playback screen does
        JAGLSurfaceView view = newView();
        // The player is created keyed by the view's hash code and then bound to that same view.
        DevicePlayer player = (DevicePlayer) device.createPlaybackPlayer(view.hashCode());
        assertNotNull(player.bindSurfaceView(view));
        AtomicLong frameTime = new AtomicLong();
        // Keeps the latest frame timestamp, which is in milliseconds, as the await below compares
        // it with seconds times 1000.
        player.setFrameResultListener((timestamp, duration, channel) -> frameTime.set(timestamp));
        assertTrue(player.start());
        // Local time, position in seconds and play state go in one commit, made after start().
        player.getProperty()
                .put("PROP_PLAYBACK_LOCAL_TIME", motion)
                .put("PROP_PLAYBACK_TIME", motion.getStartTime())
                .put("PROP_PLAYBACK_STATE", true)
                .commit();
        // Waits until frames are 2 seconds into the event: for a start of S seconds, a timestamp
        // of at least (S + 2) * 1000 milliseconds.
        await(() -> frameTime.get() >= (motion.getStartTime() + 2) * 1000L);
        int time = (int) player.getProperty().get("PROP_PLAYBACK_TIME");
        // The player's reported position, in seconds, must stay inside the event's range.
        assertTrue(time >= motion.getStartTime() && time < motion.getEndTime());
        assertTrue(player.isPlaying(0));

        // After the pause commit, 150 ms lets frames already under way arrive; the timestamp must
        // then stay still for the next 300 ms.
        player.getProperty().put("PROP_PLAYBACK_STATE", false).commit();
        Thread.sleep(150);
        long stoppedAt = frameTime.get();
        Thread.sleep(300);
        assertEquals(stoppedAt, frameTime.get());
        player.stop();
        player.release();
    }

    @Test
    public void aRecordingSpanningTheWholeDayIsListedClippedToIt() throws Exception {
        // Runs from an hour before DAY to an hour after the day ends, so the listed entry is
        // clipped on both sides.
        camera.addRecording(new StandInCamera.Recording(0, DAY - 3600, DAY + 25 * 3600, Events.RECORD_CONTINUOUS));
        connect();
        Events events = device.getCamera(0).getEvents();
        assertEquals(0, searchTheDay(events));
        List<EventProperty> list = events.getRecordList(DateUtil.longToYMdDate(DAY));
        assertEquals(1, list.size());
        assertEquals(DAY, list.get(0).getStartTime());
        // The end is clipped to the day's last second, DAY + 86399, the same bound searchTheDay
        // searches to.
        assertEquals(DAY + 24 * 3600 - 1, list.get(0).getEndTime());
    }

    @Test
    public void aSearchOfAnEmptyDayFindsNothing() throws Exception {
        connect();
        Events events = device.getCamera(0).getEvents();
        // With no recordings the session reports 1, and the day then counts as empty.
        assertEquals(1, searchTheDay(events));
        assertTrue(events.isEmpty(DateUtil.longToYMdDate(DAY)));
    }

    /** A cloud record split where another crosses it: each piece tells its own local start and end. */
    @Test
    public void piecesOfARecordTellTheirOwnLocalTimes() {
        CloudRecordInfo record = new CloudRecordInfo("0/a.m3u8", new Interval(DAY, DAY + 600), Events.RECORD_CONTINUOUS, 0);
        record.setLocalStartTime("2026-12-10 08:00:00");
        record.setLocalEndTime("2026-12-10 08:10:00");
        // Adds a split point at DAY + 300, halfway through the 600-second record, so splitSelf
        // yields two pieces.
        record.addTimePoint(0, DAY + 300);
        List<EventProperty> pieces = record.splitSelf();
        assertEquals(2, pieces.size());
        assertEquals("2026-12-10 08:00:00", pieces.get(0).getLocalStartTime());
        // The pieces join: the first ends at the local time where the second starts.
        assertEquals(pieces.get(1).getLocalStartTime(), pieces.get(0).getLocalEndTime());
        assertEquals("2026-12-10 08:10:00", pieces.get(1).getLocalEndTime());
    }

    /** Searches DAY's recordings and waits for the session's result. */
    private int searchTheDay(Events events) throws Exception {
        // null means no result yet; await polls until the listener sets it.
        AtomicReference<Integer> found = new AtomicReference<>();
        // The range runs from DAY to DAY + 86399, the day's last second.
        events.newSession().from(DAY).to(DAY + 24 * 3600 - 1).addListener((cam, result) -> found.set(result)).commit();
        await(() -> found.get() != null);
        return found.get();
    }
}
