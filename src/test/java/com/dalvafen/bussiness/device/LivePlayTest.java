/*
 * Checks live play on camera 0: the frame size and count, a JPEG capture and a recording saved
 * into a temporary folder, and that a wrong password ends in an auth failure. playLive, from
 * DeviceTestBase, returns a playing DevicePlayer. Its callbacks set atomics, which the test then
 * polls with await.
 */
package com.dalvafen.bussiness.device;


import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.player.DevicePlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LivePlayTest extends DeviceTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void playsLiveAndCapturesAndRecordsIntoFiles() throws Exception {
        DevicePlayer player = playLive();
        // The rendered frame must be as wide as the camera's picture, and some frames must already
        // have been counted.
        assertEquals(camera.width, player.getCurrentRender().getFrameSize(0).getWidth());
        assertTrue(player.getFrameCount() > 0);

        File picture = new File(folder.getRoot(), "capture.jpeg");
        AtomicInteger captured = new AtomicInteger();
        // Only a successful capture with request code 77, the code passed to capture, is counted.
        // Capture finishes asynchronously, so the count is awaited.
        player.addCaptureCallback((success, channel, requestCode) -> {
            if (success && requestCode == 77) {
                captured.incrementAndGet();
            }
        });
        player.capture(picture.getAbsolutePath(), 77, 0);
        await(() -> captured.get() == 1);
        assertTrue(picture.length() > 0);

        File video = new File(folder.getRoot(), "record.rec");
        AtomicBoolean started = new AtomicBoolean();
        AtomicInteger duration = new AtomicInteger();
        AtomicReference<String> stopped = new AtomicReference<>();
        // Each callback keeps what it got, so the test can check the start, the progress and the
        // stop.
        player.setRecordCallback(new RecordCallback() {
            @Override
            public void onRecordStart() {
                started.set(true);
            }

            @Override
            public void onRecording(int time, int channel) {
                duration.set(time);
            }

            @Override
            public void onRecordStop(String filePath, boolean saved) {
                stopped.set(filePath);
            }
        });
        player.startRecording(video.getAbsolutePath(), 0, false);
        // onRecordStart has already run when startRecording returns, so no wait is needed.
        assertTrue(started.get() && player.isRecording(0));
        // Waits until onRecording reports a time of 300 or more.
        await(() -> duration.get() >= 300);
        // Stopping with true saves the file, and onRecordStop receives its path.
        assertTrue(player.stopRecording(0, true));
        assertEquals(video.getAbsolutePath(), stopped.get());
        assertFalse(player.isRecording(0));
        // the file holds the frames: a header and at least three pictures
        assertTrue(video.length() > 3L * camera.width * camera.height);

        assertTrue(player.stop());
        player.release();
    }

    @Test
    public void wrongPasswordReportsAuthFailure() throws Exception {
        // The wrong password is set before connect. Connecting is asynchronous, so the auth
        // failure is awaited; the device then isn't connected.
        device.getProperty().password = "wrong";
        device.connect(0);
        await(() -> device.isAuthFailed(0));
        assertFalse(device.isConnected(0));
    }
}
