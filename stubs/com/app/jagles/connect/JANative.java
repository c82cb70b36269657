/*
 * Stand-in for the jagles native connection library (the functions JAConnectorV2 calls): it
 * finds cameras (StandInCamera) at the address the setting "jagles.camera.host" names, by id or by
 * "host:port", keeps the connections, streams the cameras' frames, records and captures them into
 * files, searches, plays back and downloads recordings, sends PTZ and talk, and plays HLS cloud recordings
 * from an http address. Events come back through the Callback, on the library's own threads.
 * The cameras also answer the LAN search (UDP on 127.0.0.1, port setting "jagles.search.port").
 */
package com.app.jagles.connect;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class JANative {

    public static final String HOST_PROPERTY = "jagles.camera.host";
    /**
     * Cameras on the network at start: "id:port:channels:user:password" separated by ';', with
     * ":base" after a base station, ":sim=ICCID" after a camera with a SIM card.
     */
    public static final String CAMERAS_PROPERTY = "jagles.cameras";

    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECT_FAILED = 2;
    public static final int STATE_CONNECTED = 6;
    public static final int STATE_DISCONNECTED = 8;
    public static final int STATE_AUTH_FAILED = 10;
    public static final int STATE_PLAYING = 15;
    /** A backup (download of a recording) ended: done, stopped or broken off. An event, not a state. */
    public static final int STATE_BACKUP_STATUS = 0x3f6;

    private static final int FRAME_INTERVAL_MS = 100;

    public interface Callback {
        void onConnectState(String key, int channel, int state);

        void onVideoFrame(String key, int channel, long ctx, int width, int height, byte[] yuv, long timeMs);

        void onAudioFrame(String key, int channel, byte[] alaw);

        void onCaptureResult(String key, int channel, int requestCode, boolean success);

        void onRecordDuration(String key, int streamType, long durationMs);

        void onRecord(String key, Object tag, int start, int end, int type, int channel, boolean last);

        void onPlayProgress(int currentSec, int durationSec);

        void onPTZSelfCheck(String key, int channel, int result);

        void onDownloadProgress(String key, String path, int total, int progress);
    }

    private static final Map<String, StandInCamera> sCameras = new ConcurrentHashMap<>();
    private static final Map<String, Link> sLinks = new ConcurrentHashMap<>();
    private static final AtomicLong sContexts = new AtomicLong(1);
    private static final ScheduledExecutorService sExecutor = Executors.newScheduledThreadPool(4);
    private static volatile Callback sCallback;
    private static volatile boolean sAudioEnabled;
    private static volatile int sQueuedAudioBytes;
    private static Hls sHls;

    /**
     * A connection to one channel of a camera.
     */
    private static class Link {
        final StandInCamera camera;
        final String key;
        final int channel;
        final long ctx = sContexts.getAndIncrement();
        ScheduledFuture<?> stream;
        long firstFrameAt;
        boolean notifiedPlaying;
        volatile byte[] lastFrame;
        volatile int playbackTime;

        Link(StandInCamera camera, String key, int channel) {
            this.camera = camera;
            this.key = key;
            this.channel = channel;
        }
    }

    /**
     * A file a stream is written into: "JAREC" then, per frame, time, size and the picture.
     */
    private static class Recorder {
        final DataOutputStream out;
        final long startedAt = System.currentTimeMillis();
        long lastReport = startedAt;

        Recorder(String path) throws IOException {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new DataOutputStream(new FileOutputStream(file));
            out.writeBytes("JAREC");
        }

        void write(long timeMs, byte[] yuv) throws IOException {
            out.writeLong(timeMs);
            out.writeInt(yuv.length);
            out.write(yuv);
        }
    }

    private static final Map<String, Recorder> sRecorders = new ConcurrentHashMap<>();

    private JANative() {
    }

    public static String cameraHost() {
        return System.getProperty(HOST_PROPERTY, "127.0.0.1");
    }

    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    /**
     * Puts a camera on the network at the host the setting names.
     */
    public static void addCamera(StandInCamera camera) {
        sCameras.put(camera.id, camera);
        startSearchResponder();
    }

    private static DatagramSocket sSearchSocket;

    /**
     * The cameras answer the LAN search ({"cmd":"search"}) on 127.0.0.1 at the port the setting
     * "jagles.search.port" names (10008 by default), each with its ID, model, channels and version.
     */
    private static synchronized void startSearchResponder() {
        int port = Integer.getInteger("jagles.search.port", 10008);
        if (sSearchSocket != null && !sSearchSocket.isClosed() && sSearchSocket.getLocalPort() == port) {
            return;
        }
        if (sSearchSocket != null) {
            sSearchSocket.close();
        }
        try {
            final DatagramSocket socket = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"));
            sSearchSocket = socket;
            Thread thread = new Thread(() -> answerSearches(socket), "camera-search");
            thread.setDaemon(true);
            thread.start();
        } catch (IOException e) {
            sSearchSocket = null; // the port is taken: no camera answers the search
        }
    }

    private static void answerSearches(DatagramSocket socket) {
        byte[] buffer = new byte[1024];
        while (!socket.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                socket.receive(request);
                String text = new String(request.getData(), 0, request.getLength(), StandardCharsets.UTF_8);
                if (!"search".equals(new org.json.JSONObject(text).optString("cmd"))) {
                    continue;
                }
                for (StandInCamera camera : sCameras.values()) {
                    if (sameHost(camera.host, cameraHost())) {
                        byte[] reply = camera.searchAnswer().getBytes(StandardCharsets.UTF_8);
                        socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                    }
                }
            } catch (org.json.JSONException e) {
                // not a search request
            } catch (IOException e) {
                return;
            }
        }
    }

    public static void removeCamera(String id) {
        sCameras.remove(id);
    }

    private static volatile boolean sSettingLoaded;

    static {
        // the cameras of the setting are on the network from the start, and answer the search
        loadCamerasFromSetting();
        startSearchResponder();
    }

    private static synchronized void loadCamerasFromSetting() {
        if (sSettingLoaded) {
            return;
        }
        sSettingLoaded = true;
        String setting = System.getProperty(CAMERAS_PROPERTY, "");
        for (String entry : setting.split(";")) {
            String[] parts = entry.trim().split(":", -1);
            if ((parts.length == 5 || parts.length == 6) && !sCameras.containsKey(parts[0])) {
                try {
                    StandInCamera camera = new StandInCamera(parts[0], Integer.parseInt(parts[1]),
                            Integer.parseInt(parts[2]), parts[3], parts[4]);
                    if (parts.length == 6 && parts[5].startsWith("sim=")) {
                        camera.withSimCard(parts[5].substring(4));
                    }
                    addCamera(parts.length == 6 && "base".equals(parts[5]) ? camera.asBaseStation() : camera);
                } catch (NumberFormatException e) {
                    // an entry that is not well formed names no camera
                }
            }
        }
    }

    public static StandInCamera findCamera(String key) {
        loadCamerasFromSetting();
        if (key == null) {
            return null;
        }
        int colon = key.lastIndexOf(':');
        if (colon < 0) {
            StandInCamera camera = sCameras.get(key);
            return camera != null && sameHost(camera.host, cameraHost()) ? camera : null;
        }
        String host = key.substring(0, colon);
        int port;
        try {
            port = Integer.parseInt(key.substring(colon + 1));
        } catch (NumberFormatException e) {
            return null;
        }
        for (StandInCamera camera : sCameras.values()) {
            if (camera.port == port && sameHost(camera.host, host)) {
                return camera;
            }
        }
        return null;
    }

    private static boolean sameHost(String a, String b) {
        try {
            return InetAddress.getByName(a).equals(InetAddress.getByName(b));
        } catch (IOException e) {
            return false;
        }
    }

    private static String linkKey(String key, int channel) {
        return key + "#" + channel;
    }

    private static void state(String key, int channel, int state) {
        Callback callback = sCallback;
        if (callback != null) {
            callback.onConnectState(key, channel, state);
        }
    }

    // ---- connection

    public static int connect(final String key, final String user, final String password, final int channel) {
        state(key, channel, STATE_CONNECTING);
        sExecutor.execute(() -> {
            StandInCamera camera = findCamera(key);
            if (camera == null || channel >= camera.channelCount) {
                state(key, channel, STATE_CONNECT_FAILED);
            } else if (!camera.checkLogin(user, password)) {
                state(key, channel, STATE_AUTH_FAILED);
            } else {
                sLinks.put(linkKey(key, channel), new Link(camera, key, channel));
                state(key, channel, STATE_CONNECTED);
            }
        });
        return 0;
    }

    public static void disconnect(String key, int channel) {
        Link link = sLinks.remove(linkKey(key, channel));
        if (link != null) {
            stopStream(link);
            stopBackup(key, channel);
            state(key, channel, STATE_DISCONNECTED);
        }
    }

    public static boolean isConnected(String key, int channel) {
        return sLinks.containsKey(linkKey(key, channel));
    }

    public static long connectionContext(String key, int channel) {
        Link link = sLinks.get(linkKey(key, channel));
        return link == null ? 0 : link.ctx;
    }

    // ---- streams

    public static int openStream(String key, int channel, int streamType) {
        final Link link = sLinks.get(linkKey(key, channel));
        if (link == null) {
            return -1;
        }
        synchronized (link) {
            stopStream(link);
            link.camera.openStream(channel, streamType);
            link.notifiedPlaying = false;
            link.firstFrameAt = System.currentTimeMillis();
            link.stream = sExecutor.scheduleAtFixedRate(() -> sendLiveFrame(link), 0, FRAME_INTERVAL_MS,
                    TimeUnit.MILLISECONDS);
        }
        return 0;
    }

    public static int closeStream(String key, int channel) {
        Link link = sLinks.get(linkKey(key, channel));
        if (link == null) {
            return -1;
        }
        stopStream(link);
        return 0;
    }

    private static void stopStream(Link link) {
        synchronized (link) {
            if (link.stream != null) {
                link.stream.cancel(false);
                link.stream = null;
            }
        }
    }

    private static void sendLiveFrame(Link link) {
        deliver(link, System.currentTimeMillis());
    }

    private static void deliver(Link link, long timeMs) {
        byte[] yuv = link.camera.frame(link.channel, timeMs);
        link.lastFrame = yuv;
        Callback callback = sCallback;
        if (callback == null) {
            return;
        }
        callback.onVideoFrame(link.key, link.channel, link.ctx, link.camera.width, link.camera.height, yuv, timeMs);
        callback.onAudioFrame(link.key, link.channel, tone(timeMs));
        if (!link.notifiedPlaying) {
            link.notifiedPlaying = true;
            callback.onConnectState(link.key, link.channel, STATE_PLAYING);
        }
        for (Map.Entry<String, Recorder> entry : sRecorders.entrySet()) {
            if (entry.getKey().startsWith(linkKey(link.key, link.channel) + "#")) {
                writeFrame(entry.getKey(), entry.getValue(), yuv, timeMs);
            }
        }
    }

    /**
     * 100 ms of a 440 Hz tone at 8 kHz, A-law coded: the camera's microphone.
     */
    private static byte[] tone(long timeMs) {
        byte[] out = new byte[800];
        for (int i = 0; i < out.length; i++) {
            double t = (timeMs * 8 + i) / 8000.0;
            out[i] = alaw((short) (8000 * Math.sin(2 * Math.PI * 440 * t)));
        }
        return out;
    }

    /**
     * G.711 A-law coding of one sample, as the camera's codec does it.
     */
    static byte alaw(short sample) {
        int[] segEnd = {0x1F, 0x3F, 0x7F, 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF};
        int pcm = sample >> 3;
        int mask = 0xD5;
        if (pcm < 0) {
            mask = 0x55;
            pcm = -pcm - 1;
        }
        int seg = 0;
        while (seg < 8 && pcm > segEnd[seg]) {
            seg++;
        }
        if (seg >= 8) {
            return (byte) (0x7F ^ mask);
        }
        int aval = (seg << 4) | (seg < 2 ? (pcm >> 1) & 0x0f : (pcm >> seg) & 0x0f);
        return (byte) (aval ^ mask);
    }

    // ---- how the players show a connection: its time zone (s), OSD date format and play mode

    private static final Map<String, Integer> sTimezones = new ConcurrentHashMap<>();
    private static final Map<String, Integer> sOSDFormats = new ConcurrentHashMap<>();
    private static final Map<String, Integer> sPlayModes = new ConcurrentHashMap<>();

    public static int setTimezone(String key, int channel, int timezone) {
        sTimezones.put(linkKey(key, channel), timezone);
        return 0;
    }

    public static Integer getTimezone(String key, int channel) {
        return sTimezones.get(linkKey(key, channel));
    }

    public static int setOSDFormat(String key, int channel, int format) {
        sOSDFormats.put(linkKey(key, channel), format);
        return 0;
    }

    public static Integer getOSDFormat(String key, int channel) {
        return sOSDFormats.get(linkKey(key, channel));
    }

    public static int setPlayMode(String key, int mode) {
        sPlayModes.put(key, mode);
        return 0;
    }

    public static Integer getPlayMode(String key) {
        return sPlayModes.get(key);
    }

    // ---- capture and record

    public static int captureImage(final String key, final int channel, final String path, final int requestCode) {
        final Link link = sLinks.get(linkKey(key, channel));
        sExecutor.execute(() -> {
            boolean ok = link != null && link.lastFrame != null && writePicture(link.camera, link.lastFrame, path);
            Callback callback = sCallback;
            if (callback != null) {
                callback.onCaptureResult(key, channel, requestCode, ok);
            }
        });
        return link == null ? -1 : 0;
    }

    private static boolean writePicture(StandInCamera camera, byte[] yuv, String path) {
        int w = camera.width;
        int h = camera.height;
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int y = yuv[i] & 0xff;
            pixels[i] = Color.rgb(y, y, y);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) && file.length() > 0;
        } catch (IOException e) {
            return false;
        }
    }

    public static int startRecord(String key, int channel, String path, int streamType) {
        try {
            sRecorders.put(linkKey(key, channel) + "#" + streamType, new Recorder(path));
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public static int stopRecord(String key, int streamType) {
        int result = -1;
        for (Map.Entry<String, Recorder> entry : sRecorders.entrySet()) {
            if (entry.getKey().startsWith(key + "#") && entry.getKey().endsWith("#" + streamType)) {
                sRecorders.remove(entry.getKey());
                synchronized (entry.getValue()) {
                    try {
                        entry.getValue().out.close();
                        result = 0;
                    } catch (IOException e) {
                        result = -1;
                    }
                }
            }
        }
        return result;
    }

    private static void writeFrame(String recorderKey, Recorder recorder, byte[] yuv, long timeMs) {
        long duration;
        synchronized (recorder) {
            try {
                recorder.write(timeMs, yuv);
            } catch (IOException e) {
                return;
            }
            long now = System.currentTimeMillis();
            duration = now - recorder.lastReport;
            recorder.lastReport = now;
        }
        Callback callback = sCallback;
        String[] parts = recorderKey.split("#");
        if (callback != null) {
            callback.onRecordDuration(parts[0], Integer.parseInt(parts[2]), duration);
        }
    }

    // ---- records on the camera's storage

    public static int searchRecord(final String key, final int channel, final int begin, final int end, final Object tag) {
        final Link link = sLinks.get(linkKey(key, channel));
        if (link == null) {
            return -1;
        }
        sExecutor.execute(() -> {
            Callback callback = sCallback;
            if (callback == null) {
                return;
            }
            for (StandInCamera.Recording r : link.camera.findRecordings(channel, begin, end)) {
                callback.onRecord(key, tag, r.start, r.end, r.type, channel, false);
            }
            callback.onRecord(key, tag, 0, 0, 0, channel, true);
        });
        return 0;
    }

    /**
     * Streams the channel's recordings from the time on; frames carry the recorded time.
     */
    public static int startPlayback(String key, int channel, final int beginTime, final int rate) {
        final Link link = sLinks.get(linkKey(key, channel));
        if (link == null) {
            return -1;
        }
        StandInCamera.Recording first = link.camera.recordingAt(channel, beginTime);
        if (first == null) {
            return -2;
        }
        synchronized (link) {
            stopStream(link);
            link.notifiedPlaying = false;
            link.playbackTime = Math.max(beginTime, first.start);
            final int step = Math.max(1, rate);
            link.stream = sExecutor.scheduleAtFixedRate(() -> {
                StandInCamera.Recording r = link.camera.recordingAt(link.channel, link.playbackTime);
                if (r == null) {
                    stopStream(link);
                    return;
                }
                if (link.playbackTime < r.start) {
                    link.playbackTime = r.start;
                }
                deliver(link, link.playbackTime * 1000L);
                link.playbackTime += step;
            }, 0, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
        }
        return 0;
    }

    public static int stopPlayback(String key, int channel) {
        return closeStream(key, channel);
    }

    /** A download of a recording: the file it is written into, and its sending. */
    private static class Backup {
        final Recorder file;
        ScheduledFuture<?> task;
        int sent;

        Backup(String path) throws IOException {
            file = new Recorder(path);
        }
    }

    private static final Map<String, Backup> sBackups = new ConcurrentHashMap<>();

    /**
     * Downloads the channel's recording at the time (from the time to the recording's end) into the
     * file, written as a stream recording is: the camera sends a recorded second every frame
     * interval; the progress (seconds in all, percent done) is told as it goes, and the end (or a
     * stop) as STATE_BACKUP_STATUS.
     */
    public static int startBackup(final String key, final int channel, final int startTime, final String path) {
        final Link link = sLinks.get(linkKey(key, channel));
        final StandInCamera.Recording recording = link == null ? null : link.camera.recordingAt(channel, startTime);
        if (recording == null) {
            return -1;
        }
        stopBackup(key, channel);
        final Backup backup;
        try {
            backup = new Backup(path);
        } catch (IOException e) {
            return -1;
        }
        final int begin = Math.max(startTime, recording.start);
        final int total = Math.max(1, recording.end - begin);
        synchronized (backup) {
            sBackups.put(linkKey(key, channel), backup);
            backup.task = sExecutor.scheduleAtFixedRate(() -> {
                int progress;
                synchronized (backup) {
                    if (backup.task.isCancelled()) {
                        return;
                    }
                    try {
                        long at = (begin + backup.sent) * 1000L;
                        backup.file.write(at, link.camera.frame(channel, at));
                        backup.sent++;
                    } catch (IOException e) {
                        backup.sent = total;
                    }
                    progress = backup.sent * 100 / total;
                }
                Callback callback = sCallback;
                if (callback != null) {
                    callback.onDownloadProgress(key, path, total, progress);
                }
                if (progress >= 100 && sBackups.get(linkKey(key, channel)) == backup) {
                    stopBackup(key, channel);
                }
            }, FRAME_INTERVAL_MS, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
        }
        return 0;
    }

    /** Stops the channel's backup, if one runs, and closes its file; the end is told as STATE_BACKUP_STATUS. */
    public static int stopBackup(String key, int channel) {
        Backup backup = sBackups.remove(linkKey(key, channel));
        if (backup == null) {
            return -1;
        }
        synchronized (backup) {
            backup.task.cancel(false);
            try {
                backup.file.out.close();
            } catch (IOException e) {
                // the file ends where it was
            }
        }
        state(key, channel, STATE_BACKUP_STATUS);
        return 0;
    }

    // ---- PTZ and talk

    public static int ptz(final String key, final int channel, int axis, int value, int speed) {
        Link link = sLinks.get(linkKey(key, channel));
        if (link == null) {
            return -1;
        }
        link.camera.ptz(axis, value, speed);
        if (axis == 13) {
            Callback callback = sCallback;
            if (callback != null) {
                sExecutor.execute(() -> callback.onPTZSelfCheck(key, channel, 0));
            }
        }
        return 0;
    }

    public static int sendAudio(String key, int channel, byte[] alaw, int length) {
        Link link = sLinks.get(linkKey(key, channel));
        if (link == null) {
            return -1;
        }
        link.camera.takeTalkAudio(alaw, length);
        return 0;
    }

    /**
     * A chunk of a file sent to the camera: header {fileType, dataType, offset, length}; a chunk of
     * length 0 ends the file.
     */
    public static int sendFileData(String key, int[] header, byte[] data, int length) {
        StandInCamera camera = null;
        for (Link link : sLinks.values()) {
            if (link.key.equals(key)) {
                camera = link.camera;
            }
        }
        if (camera == null || header == null || header.length < 4) {
            return -1;
        }
        return camera.takeFile(header[0], header[2], data, length) ? 0 : -1;
    }

    // ---- options

    public static int request(final String key, final int channel, final String json, final Reply reply) {
        final Link link = sLinks.get(linkKey(key, channel));
        if (link == null) {
            return -1;
        }
        sExecutor.execute(() -> reply.onReply(link.camera.handleOption(json)));
        return 0;
    }

    public interface Reply {
        void onReply(String json);
    }

    // ---- the speaker

    public static void enableAudio(boolean enable) {
        sAudioEnabled = enable;
    }

    public static void enqueueAudio(byte[] pcm, int length, int sampleRate) {
        if (sAudioEnabled) {
            sQueuedAudioBytes += length;
        }
    }

    /**
     * How much decoded audio has been played on the speaker.
     */
    public static int getPlayedAudioBytes() {
        return sQueuedAudioBytes;
    }

    public static void resetTransfer() {
        sQueuedAudioBytes = 0;
    }

    // ---- HLS cloud playback

    private static class Hls {
        final List<Double> segments = new ArrayList<>();
        String url;
        int replayMode;
        ScheduledFuture<?> task;
        volatile boolean paused;
        double position;
        DataOutputStream record;
    }

    /**
     * Fetches the playlist at the url and plays its segments in time, reporting progress.
     */
    public static synchronized int hlsStart(final String url) {
        hlsStop();
        final Hls hls = new Hls();
        hls.url = url;
        sHls = hls;
        sExecutor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),
                        StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.startsWith("#EXTINF:")) {
                            String value = line.substring(8);
                            int comma = value.indexOf(',');
                            hls.segments.add(Double.parseDouble(comma < 0 ? value : value.substring(0, comma)));
                        }
                    }
                }
            } catch (IOException | NumberFormatException e) {
                hls.segments.clear();
            }
            final double total = sum(hls.segments);
            if (total <= 0) {
                return;
            }
            synchronized (JANative.class) {
                if (sHls != hls) {
                    return;
                }
                hls.task = sExecutor.scheduleAtFixedRate(() -> {
                    if (hls.paused) {
                        return;
                    }
                    hls.position = Math.min(total, hls.position + FRAME_INTERVAL_MS / 1000.0);
                    synchronized (hls) {
                        if (hls.record != null) {
                            try {
                                hls.record.writeDouble(hls.position);
                            } catch (IOException e) {
                                hls.record = null;
                            }
                        }
                    }
                    Callback callback = sCallback;
                    if (callback != null) {
                        callback.onPlayProgress((int) hls.position, (int) Math.ceil(total));
                    }
                    if (hls.position >= total) {
                        hls.task.cancel(false);
                    }
                }, FRAME_INTERVAL_MS, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
            }
        });
        return 0;
    }

    private static double sum(List<Double> values) {
        double total = 0;
        for (double value : values) {
            total += value;
        }
        return total;
    }

    public static synchronized void hlsStop() {
        if (sHls != null) {
            if (sHls.task != null) {
                sHls.task.cancel(false);
            }
            hlsStopRecord();
            sHls = null;
        }
    }

    public static synchronized void hlsPause(boolean pause) {
        if (sHls != null) {
            sHls.paused = pause;
        }
    }

    public static synchronized void hlsReplayMode(int mode) {
        if (sHls != null) {
            sHls.replayMode = mode;
        }
    }

    /**
     * Saves the picture the HLS playback is at as a JPEG: the recording's playlist address names
     * its camera, channel and start (<id>/<channel>/<day>/<start>_<end>_<type>.m3u8).
     */
    public static synchronized boolean hlsCapture(String path) {
        if (sHls == null) {
            return false;
        }
        String[] parts = sHls.url.split("\\?")[0].split("/");
        if (parts.length < 4) {
            return false;
        }
        StandInCamera camera = sCameras.get(parts[parts.length - 4]);
        try {
            int channel = Integer.parseInt(parts[parts.length - 3]);
            long start = Long.parseLong(parts[parts.length - 1].split("_")[0]);
            return camera != null && writePicture(camera, camera.frame(channel, (long) ((start + sHls.position) * 1000)), path);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static synchronized boolean hlsStartRecord(String path) {
        if (sHls == null) {
            return false;
        }
        try {
            synchronized (sHls) {
                sHls.record = new DataOutputStream(new FileOutputStream(path));
                sHls.record.writeBytes("JAHLS");
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static synchronized void hlsStopRecord() {
        if (sHls != null) {
            synchronized (sHls) {
                if (sHls.record != null) {
                    try {
                        sHls.record.close();
                    } catch (IOException e) {
                        // nothing more to write
                    }
                    sHls.record = null;
                }
            }
        }
    }
}
