/*
 * Plays an HLS playlist from a local HttpServer through JAHLSPlayer, records part of it into a
 * file and checks the playlist request, the file and the first-frame callback. startServer runs
 * before each test and serves a fixed playlist at /record/index.m3u8, keeping each request's query
 * in query; stopServer shuts the server down after the test. The test puts the playlist URL and a
 * token into a JADevProperty and builds a one-camera JADevice from it. It then drives the player
 * in order: start, wait until playing, record until the position reaches 1000, stop recording,
 * stop, release.
 */
package com.dalvafen.bussiness.device;

import com.app.jagles.player.JAHLSPlayer;
import com.app.jagles.realDevice.JACamera;
import com.app.jagles.realDevice.JADevProperty;
import com.app.jagles.realDevice.JADevice;
import com.app.jagles.view.JAGLSurfaceView;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A cloud recording played over HLS from a server on this machine (127.0.0.1): its playlist has
 * three segments of 0.4 s.
 */
@RunWith(RobolectricTestRunner.class)
public class HLSPlayTest {

    /**
     * TemporaryFolder gives each test a fresh folder for the recording and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    /**
     * The server's handler thread writes this and the test thread reads it, so it is an
     * AtomicReference.
     */
    private final AtomicReference<String> query = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the test reads it back from
        // server.getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/record/index.m3u8", exchange -> {
            query.set(exchange.getRequestURI().getQuery());
            // EXT-X-ENDLIST marks the playlist as finished, a recorded stream rather than a live
            // one.
            byte[] body = ("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:0.4,\nseg0.ts\n#EXTINF:0.4,\nseg1.ts\n"
                    + "#EXTINF:0.4,\nseg2.ts\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8);
            // The length given must be the body's byte count; try-with-resources closes the body,
            // which ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for exchanges in progress.
        server.stop(0);
    }

    @Test
    public void playsACloudRecordingOverHls() throws Exception {
        JADevProperty property = new JADevProperty();
        // eseeId carries the playlist URL and ddns the token. The check after start shows that the
        // token reaches the server as the token query parameter.
        property.eseeId = "http://127.0.0.1:" + server.getAddress().getPort() + "/record/index.m3u8";
        property.ddns = "sts-token";
        MonitorDevice device = new JADevice(new MonitorDeviceBuilder().setProperty(property).add(new JACamera(0)));
        JAGLSurfaceView view = DeviceTestBase.newView();
        JAHLSPlayer player = new JAHLSPlayer(device);
        player.bindSurfaceView(view);
        // -1 means no position yet. Only frame callbacks whose duration argument is 2 set it.
        AtomicInteger position = new AtomicInteger(-1);
        AtomicInteger firstFrames = new AtomicInteger();
        player.setOnRenderedFirstFrameListener((dev, channel) -> firstFrames.incrementAndGet());
        player.setFrameResultListener((timestamp, duration, channel) -> {
            if (duration == 2) {
                position.set((int) timestamp);
            }
        });
        File record = new File(folder.getRoot(), "cloud.rec");

        assertTrue(player.start());
        DeviceTestBase.await(() -> player.isPlaying(0));
        // The player asked for the playlist with token=<ddns value> as the whole query.
        assertEquals("token=sts-token", query.get());
        player.startRecording(record.getAbsolutePath(), 0, false);
        assertTrue(player.isRecording(0));
        // Recording runs until the position reaches 1000, so the file gets frames.
        DeviceTestBase.await(() -> position.get() >= 1000);
        // Stopping with true saves the file. The file must then hold more than 5 bytes, and the
        // first-frame listener must have fired exactly once for the whole play.
        assertTrue(player.stopRecording(0, true));
        assertTrue(record.length() > 5);
        assertEquals(1, firstFrames.get());

        assertTrue(player.stop());
        player.release();
    }
}
