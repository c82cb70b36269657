/*
 * Stand-in for a camera (the device itself) as the jagles native connection library reaches it.
 * It lives in memory on this machine: it keeps its settings and answers the option protocol from
 * them, holds its recordings by time and answers searches over them, moves for PTZ and keeps
 * presets, takes talk audio and files (warning tones), runs firmware upgrades, and sends video and
 * audio frames for its open streams. As a base station, cameras are paired to its empty channels.
 * Its address is a setting (system property "jagles.camera.host", 127.0.0.1 by default).
 */
package com.app.jagles.connect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class StandInCamera {

    /**
     * A recorded span of a channel, in seconds since the epoch; type 1 continuous, 2 motion.
     */
    public static class Recording {
        public final int channel;
        public final int start;
        public final int end;
        public final int type;

        public Recording(int channel, int start, int end, int type) {
            this.channel = channel;
            this.start = start;
            this.end = end;
            this.type = type;
        }
    }

    public final String id;
    public final String host;
    public final int port;
    public final int channelCount;
    public final int width;
    public final int height;
    private String mUser;
    private String mPassword;
    private final JSONObject mSettings = new JSONObject();
    private final List<Recording> mRecordings = new ArrayList<>();
    private final TreeMap<Integer, int[]> mPresets = new TreeMap<>();
    private final ByteArrayOutputStream mTalkAudio = new ByteArrayOutputStream();
    /**
     * Pan, tilt and zoom; moving holds the direction of the move under way.
     */
    private final int[] mPosition = new int[3];
    private int mMoveAxis;
    private int mMoveStep;
    private long mMoveSince;
    private int mSelfCheckCount;
    private int mRebootCount;
    /**
     * The channel a base station is pairing a camera to (the AddChannel operation), or -1.
     */
    private int mPairingChannel = -1;

    public StandInCamera(String id, int port, int channelCount, String user, String password) {
        this.id = id;
        this.host = JANative.cameraHost();
        this.port = port;
        this.channelCount = channelCount;
        this.width = 640;
        this.height = 360;
        mUser = user;
        mPassword = password;
        try {
            section("DeviceInfo").put("ID", id).put("Model", "IPC-StandIn").put("Version", "1.0.0")
                    .put("MaxChannel", channelCount).put("IpAddress", host);
            section("CapabilitySet").put("PTZ", true).put("TwoWayTalk", true).put("Reboot", true)
                    .put("ResetDefault", true).put("OSDSet", true).put("PTZCapability", 3);
            section("ModeSetting").put("IRCutMode", "auto")
                    .put("IRCutModes", new JSONArray().put("auto").put("daylight").put("night"));
            section("ChannelInfo").put("Model", "IPC-StandIn").put("FWVersion", "1.0.0").put("SerialNum", id);
            section("SystemOperation").put("TimeZone", 0);
            section("VideoManager").put("OSDText", id).put("AudioSample", 8000).put("OSDFormat", "YYYY-MM-DD");
            section("PtzManager").put("Speed", 6);
            section("TFCardManager").put("Status", "ok");
            for (int ch = 0; ch < channelCount; ch++) {
                section("ChannelInfo").put("Channel" + ch, new JSONObject().put("Model", "IPC-StandIn")
                        .put("FWVersion", "1.0.0").put("Enabled", true));
                section("ChannelStatus").put("Channel" + ch, new JSONObject().put("Status", 1));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Makes this camera a base station: its channels hold no camera until one is paired to them.
     */
    public synchronized StandInCamera asBaseStation() {
        try {
            section("CapabilitySet").put("AddChannel", true);
            section("ChannelManager").put("AddStatus", "idle");
            for (int ch = 0; ch < channelCount; ch++) {
                section("ChannelInfo").put("Channel" + ch, new JSONObject().put("Enabled", false));
                section("ChannelStatus").put("Channel" + ch, new JSONObject().put("Status", 0));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /**
     * Puts a SIM card in this camera's 4G module: it reports the card in its LTE section.
     */
    public synchronized StandInCamera withSimCard(String iccid) {
        try {
            section("LTE").put("ICCID", iccid).put("Signal", 26);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /**
     * A base station's pairing: AddChannel opens a window of 60 s for the channel, in which the
     * camera beside it (in pairing mode) joins, as the next read sees; AbortAddChannel closes it.
     */
    private void operate(String operation, int channel) throws JSONException {
        JSONObject manager = section("ChannelManager");
        if ("AbortAddChannel".equals(operation)) {
            mPairingChannel = -1;
        }
        if (mPairingChannel >= 0) {
            section("ChannelInfo").put("Channel" + mPairingChannel, new JSONObject().put("Enabled", true)
                    .put("Model", "IPC-StandIn").put("FWVersion", "1.0.0").put("SerialNum", id + "C" + mPairingChannel));
            section("ChannelStatus").put("Channel" + mPairingChannel, new JSONObject().put("Status", 1));
            manager.put("AddStatus", "added").put("LeftTimeout", 0);
            mPairingChannel = -1;
        }
        if ("AddChannel".equals(operation)) {
            JSONObject info = section("ChannelInfo").optJSONObject("Channel" + channel);
            if (!section("CapabilitySet").optBoolean("AddChannel") || info == null || info.optBoolean("Enabled")) {
                manager.put("AddStatus", "failed").put("ErrorCode", new JSONArray().put("not support"));
            } else {
                manager.put("AddStatus", "adding").put("LeftTimeout", 60).put("ErrorCode", new JSONArray());
                mPairingChannel = channel;
            }
        } else if ("AbortAddChannel".equals(operation)) {
            manager.put("AddStatus", "idle").put("LeftTimeout", 0);
        }
    }

    private JSONObject section(String name) throws JSONException {
        JSONObject obj = mSettings.optJSONObject(name);
        if (obj == null) {
            obj = new JSONObject();
            mSettings.put(name, obj);
        }
        return obj;
    }

    /**
     * The camera's answer to the LAN search.
     */
    public synchronized String searchAnswer() {
        try {
            return new JSONObject().put("id", id).put("eseeid", id).put("model", getSetting("DeviceInfo", "Model"))
                    .put("channel", channelCount).put("version", getSetting("DeviceInfo", "Version"))
                    .put("port", port).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized boolean checkLogin(String user, String password) {
        return (user == null || user.equals(mUser)) && (password == null || password.equals(mPassword));
    }

    /**
     * Answers an option request: {"Method": "get", "Sections": [...]} gives back those sections of
     * the settings; {"Method": "set", "Options": {...}} stores the values.
     */
    public synchronized String handleOption(String request) {
        JSONObject reply = new JSONObject();
        try {
            JSONObject req = new JSONObject(request);
            JSONObject auth = req.optJSONObject("Authorization");
            if (auth != null && !checkLogin(auth.optString("Username", null), auth.optString("Password", null))) {
                return reply.put("Result", -1).put("Error", 401).toString();
            }
            String method = req.optString("Method");
            if ("get".equals(method)) {
                operate(req.optString("Operation"), req.optInt("OperationChannel", -1));
                JSONArray sections = req.optJSONArray("Sections");
                if (sections != null && sections.toString().contains("\"UpgradeStatus\"")) {
                    upgradeStep();
                }
                JSONObject options = new JSONObject();
                for (int i = 0; sections != null && i < sections.length(); i++) {
                    String name = sections.getString(i);
                    if (mSettings.has(name)) {
                        options.put(name, new JSONObject(mSettings.getJSONObject(name).toString()));
                    }
                }
                reply.put("Result", 0).put("Options", options);
            } else if ("set".equals(method)) {
                JSONObject options = req.optJSONObject("Options");
                if (options != null) {
                    merge(mSettings, options);
                    // a camera with a white light shows the light switched by hand in its status
                    JSONObject led = options.optJSONObject("LedPwm");
                    if (led != null && led.has("ManCtrl") && mSettings.has("V2Status")) {
                        section("V2Status").put("LightEnable", led.getBoolean("ManCtrl"));
                    }
                }
                JSONArray actions = req.optJSONArray("Actions");
                boolean done = true;
                for (int i = 0; actions != null && i < actions.length(); i++) {
                    done &= doAction(actions.getJSONArray(i));
                }
                reply.put("Result", done ? 0 : -1);
            } else {
                reply.put("Result", -1).put("Error", 400);
            }
            return reply.toString();
        } catch (JSONException e) {
            return "{\"Result\":-1,\"Error\":400}";
        }
    }

    /**
     * Does an action: [name, args...]; false when the camera refuses it (a password for a user it
     * doesn't have).
     */
    private boolean doAction(JSONArray action) throws JSONException {
        String name = action.getString(0);
        if ("Reboot".equals(name)) {
            mRebootCount++;
        } else if ("ModifyPassword".equals(name) || "ModifyMonopolyPassword".equals(name)) {
            if (!mUser.equals(action.optString(1))) {
                return false;
            }
            mPassword = action.optString(2);
        } else if ("FormatTFCard".equals(name)) {
            mRecordings.clear();
        } else if ("UpgradeFirmware".equals(name)) {
            section("UpgradeStatus").put("Status", "downloading_fireware").put("Index", 65536).put("Progress", 0)
                    .put("ErrDescription", "UPGRADE_ERROR_NONE");
        }
        return true;
    }

    /**
     * A firmware upgrade under way goes a stage further at each read of its status: downloading,
     * writing, completed; then no upgrade is under way (no status).
     */
    private void upgradeStep() throws JSONException {
        JSONObject status = mSettings.optJSONObject("UpgradeStatus");
        if (status == null || status.isNull("Status")) {
            return;
        }
        String now = status.getString("Status");
        if ("downloading_fireware".equals(now)) {
            status.put("Status", "upgrading_device").put("Progress", 50);
        } else if ("upgrading_device".equals(now)) {
            status.put("Status", "completed").put("Progress", 100);
        } else {
            status.put("Status", JSONObject.NULL);
        }
    }

    private static void merge(JSONObject target, JSONObject source) throws JSONException {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = source.get(key);
            Object old = target.opt(key);
            if (value instanceof JSONObject && old instanceof JSONObject) {
                merge((JSONObject) old, (JSONObject) value);
            } else {
                target.put(key, value);
            }
        }
    }

    public synchronized String getSetting(String section, String key) {
        JSONObject obj = mSettings.optJSONObject(section);
        return obj == null || !obj.has(key) ? null : String.valueOf(obj.opt(key));
    }

    public synchronized int getRebootCount() {
        return mRebootCount;
    }

    // ---- recordings

    public synchronized void addRecording(Recording recording) {
        mRecordings.add(recording);
    }

    /**
     * The recordings of a channel that overlap [begin, end], in time order.
     */
    public synchronized List<Recording> findRecordings(int channel, int begin, int end) {
        List<Recording> result = new ArrayList<>();
        for (Recording recording : mRecordings) {
            if (recording.channel == channel && recording.end > begin && recording.start < end) {
                result.add(recording);
            }
        }
        java.util.Collections.sort(result, (a, b) -> Integer.compare(a.start, b.start));
        return result;
    }

    public synchronized Recording recordingAt(int channel, int time) {
        Recording next = null;
        for (Recording recording : findRecordings(channel, time, Integer.MAX_VALUE)) {
            if (recording.start <= time) {
                return recording;
            }
            if (next == null) {
                next = recording;
            }
        }
        return next;
    }

    /**
     * Uploads the channel's recordings between begin and end (s) to the cloud's object storage at
     * bucketAddress (ending in /), with its security token, as the camera's cloud recording does:
     * each as an HLS playlist <id>/<channel>/<yyyyMMdd>/<start>_<end>_<type>.m3u8 (GMT day) with
     * segments of up to 10 s beside it (each a 4 KB piece of the channel's picture).
     */
    public void uploadToCloud(String bucketAddress, String token, int channel, int begin, int end) throws java.io.IOException {
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US);
        day.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        for (Recording recording : findRecordings(channel, begin, end)) {
            String name = recording.start + "_" + recording.end + "_" + recording.type;
            String dir = id + "/" + channel + "/" + day.format(recording.start * 1000L) + "/";
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:10\n");
            for (int at = recording.start, n = 0; at < recording.end; at += 10, n++) {
                playlist.append("#EXTINF:").append(Math.min(10, recording.end - at)).append(".0,\n");
                playlist.append(name).append('_').append(n).append(".ts\n");
                put(bucketAddress + dir + name + "_" + n + ".ts", token, java.util.Arrays.copyOf(frame(channel, at * 1000L), 4096));
            }
            put(bucketAddress + dir + name + ".m3u8", token,
                    playlist.append("#EXT-X-ENDLIST\n").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    private static void put(String address, String token, byte[] data) throws java.io.IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(address).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setRequestProperty("x-oss-security-token", token);
        connection.getOutputStream().write(data);
        if (connection.getResponseCode() != 200) {
            throw new java.io.IOException("upload refused: " + connection.getResponseCode());
        }
        connection.disconnect();
    }

    // ---- PTZ

    /**
     * Axis: 0 stop, 1 up, 2 down, 3 left, 4 right, 5 zoom in, 6 zoom out, 7/8 focus, 9 cruise,
     * 10 set preset, 11 go to preset, 12 clear preset (value is the preset position), 13 self check
     * (a turn through every preset and back). A move goes
     * on at speed steps every 100 ms until the next command.
     */
    public synchronized void ptz(int axis, int value, int speed) {
        step();
        switch (axis) {
            case 0:
                mMoveAxis = 0;
                break;
            case 10:
                mPresets.put(value, mPosition.clone());
                break;
            case 11:
                int[] preset = mPresets.get(value);
                if (preset != null) {
                    mMoveAxis = 0;
                    System.arraycopy(preset, 0, mPosition, 0, 3);
                }
                break;
            case 12:
                mPresets.remove(value);
                break;
            case 13:
                mMoveAxis = 0;
                int[] start = mPosition.clone();
                for (int[] position : mPresets.values()) {
                    System.arraycopy(position, 0, mPosition, 0, 3);
                }
                System.arraycopy(start, 0, mPosition, 0, 3);
                mSelfCheckCount++;
                break;
            case 7:
            case 8:
                break;
            default:
                mMoveAxis = axis;
                mMoveStep = Math.max(1, speed);
                break;
        }
    }

    /**
     * Brings the position up to now for the move under way; a move lasts at least one step.
     */
    private void step() {
        long now = System.currentTimeMillis();
        if (mMoveAxis != 0) {
            int steps = (int) Math.max(1, (now - mMoveSince) / 100) * mMoveStep;
            switch (mMoveAxis) {
                case 1:
                    mPosition[1] += steps;
                    break;
                case 2:
                    mPosition[1] -= steps;
                    break;
                case 3:
                    mPosition[0] -= steps;
                    break;
                case 4:
                case 9:
                    mPosition[0] += steps;
                    break;
                case 5:
                    mPosition[2] += steps;
                    break;
                case 6:
                    mPosition[2] -= steps;
                    break;
                default:
                    break;
            }
        }
        mMoveSince = now;
    }

    public synchronized int[] getPosition() {
        step();
        return mPosition.clone();
    }

    public synchronized int getSelfCheckCount() {
        return mSelfCheckCount;
    }

    public synchronized boolean isMoving() {
        return mMoveAxis != 0;
    }

    public synchronized List<Integer> getPresetPositions() {
        return new ArrayList<>(mPresets.keySet());
    }

    // ---- streams

    /**
     * The stream each channel sends: 0 main (HD), 1 sub (SD).
     */
    private final java.util.Map<Integer, Integer> mStreams = new java.util.HashMap<>();

    public synchronized void openStream(int channel, int streamType) {
        mStreams.put(channel, streamType);
    }

    public synchronized Integer getStreamType(int channel) {
        return mStreams.get(channel);
    }

    // ---- talk

    public synchronized void takeTalkAudio(byte[] alaw, int length) {
        mTalkAudio.write(alaw, 0, length);
    }

    /**
     * The A-law audio the camera has been sent to play.
     */
    public synchronized byte[] getTalkAudio() {
        return mTalkAudio.toByteArray();
    }

    // ---- files

    private final java.util.Map<Integer, ByteArrayOutputStream> mFiles = new java.util.HashMap<>();

    /**
     * Takes a chunk of a file of the type at the offset; chunks must come in order.
     */
    public synchronized boolean takeFile(int type, int offset, byte[] data, int length) {
        ByteArrayOutputStream file = mFiles.get(type);
        if (offset == 0 && length > 0) {
            file = new ByteArrayOutputStream();
            mFiles.put(type, file);
        }
        if (file == null || file.size() != offset) {
            return false;
        }
        file.write(data, 0, length);
        return true;
    }

    public synchronized byte[] getFile(int type) {
        ByteArrayOutputStream file = mFiles.get(type);
        return file == null ? null : file.toByteArray();
    }

    // ---- pictures

    /**
     * A picture of the channel at the time: a gradient with a bar that moves with time and the
     * PTZ position, as Y, U and V planes (I420).
     */
    public byte[] frame(int channel, long timeMs) {
        int[] pos = getPosition();
        byte[] yuv = new byte[width * height * 3 / 2];
        int bar = (int) ((timeMs / 40 + pos[0] * 8 + channel * 50) % width);
        if (bar < 0) {
            bar += width;
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int v = Math.abs(x - bar) < 8 ? 235 : (16 + (x + y + pos[1] * 4) % 200);
                yuv[y * width + x] = (byte) v;
            }
        }
        for (int i = width * height; i < yuv.length; i++) {
            yuv[i] = (byte) 128;
        }
        return yuv;
    }
}
