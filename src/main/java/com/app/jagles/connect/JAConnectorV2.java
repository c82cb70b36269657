/*
 * Adapts the Connector interface to the JANative library and, as JANative.Callback, receives the
 * library's events. Calls from the app become JANative calls. Events come back into this singleton
 * and fan out: connection states and device events go to the DeviceEventDispatchEntry objects
 * registered per connect key in mConnectMap, and every video frame and filtered audio frame goes
 * to all bound players. Each request carries a Reply that passes the JSON to a bus callback, a
 * vcon entry and a result listener. The HLS methods drive a single native player, and its capture
 * results go to the player last set by playerStartPlayExt.
 */
package com.app.jagles.connect;

import com.app.jagles.audio.PCMA;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.ConnectInfo;
import com.dalvafen.bussiness.device.IParamEntry;
import com.dalvafen.bussiness.device.common.DevProperty;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventDispatchEntry;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventReceiver;
import com.dalvafen.bussiness.device.dispatcher.RecordEventDispatchEntry;
import com.dalvafen.bussiness.device.dispatcher.VconEventDispatchEntry;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.player.APlay;
import com.dalvafen.bussiness.player.listener.OnPlayProgressListener;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The jagles connection library: devices are registered by connect key, connected channel by
 * channel, and their events, frames and replies are passed on to the registered entries and the
 * bound players. The HLS player plays cloud recordings.
 */
public class JAConnectorV2 implements Connector, JANative.Callback {

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile JAConnectorV2 sInstance;

    /**
     * Holds one ConnectInfo per connect key, with the event entries, the param entry and the last
     * status of each channel. It is read and written both by Connector calls and by library
     * callbacks.
     */
    private final Map<String, ConnectInfo> mConnectMap = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so the frame loops can iterate while players are bound or unbound without a
     * ConcurrentModificationException.
     */
    private final List<APlay> mPlayers = new CopyOnWriteArrayList<>();
    /**
     * Holds the rough stream speed per connect key, updated from the size of each video frame.
     */
    private final Map<String, Integer> mStreamSpeeds = new ConcurrentHashMap<>();
    private volatile OnPlayProgressListener mProgressListener;
    /**
     * -1 lets audio from every channel through; any other value keeps only that channel.
     */
    private volatile int mPlayAudioIndex = -1;
    /**
     * The player that receives HLS capture results; it is cleared when that player is unbound.
     */
    private volatile APlay mHlsPlayer;
    /**
     * Weakly keyed, so marking an entry does not keep a dead screen in memory. No method here
     * unmarks an object; it leaves the set only when it is garbage collected.
     */
    private final Set<Object> mUnregisteredVcons = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private JAConnectorV2() {
        // Registers as the library's callback when the singleton is built, so events reach this
        // class once getInstance has been called.
        JANative.setCallback(this);
    }

    public static JAConnectorV2 getInstance() {
        if (sInstance == null) {
            synchronized (JAConnectorV2.class) {
                if (sInstance == null) {
                    sInstance = new JAConnectorV2();
                }
            }
        }
        return sInstance;
    }

    public static void nativeEnableAudio(boolean enable) {
        JANative.enableAudio(enable);
    }

    public static void nativeEnqueueAudioBuffer(byte[] data, int length, int sampleRate) {
        JANative.enqueueAudio(data, length, sampleRate);
    }

    public static void nativeResetTransfer() {
        JANative.resetTransfer();
    }

    private ConnectInfo info(String connectId) {
        // Create-if-absent. If another thread stored an entry between the get and the put, put
        // returns that older entry and it is put back. That way the entries already registered on
        // it are kept and both callers share it.
        ConnectInfo info = mConnectMap.get(connectId);
        if (info == null) {
            info = new ConnectInfo();
            ConnectInfo old = mConnectMap.put(connectId, info);
            if (old != null) {
                info = old;
                mConnectMap.put(connectId, old);
            }
        }
        return info;
    }

    @Override
    public void register(String connectId, DeviceEventDispatchEntry dispatchEntry, IParamEntry param) {
        // Creates the ConnectInfo when it is missing. A null param keeps the param entry stored
        // earlier.
        ConnectInfo info = info(connectId);
        info.addEventEntry(dispatchEntry);
        if (param != null) {
            info.mParamEntry = param;
        }
    }

    @Override
    public void unregister(String connectId, DeviceEventDispatchEntry dispatchEntry, IParamEntry param) {
        // Does not create an entry. The param argument plays no part, and the ConnectInfo stays in
        // the map even when no entries are left.
        ConnectInfo info = mConnectMap.get(connectId);
        if (info != null) {
            info.removeEventEntry(dispatchEntry);
        }
    }

    /**
     * The entry's screen is gone: replies still on their way are not handed to it.
     */
    @Override
    public void unregisterVcon(String connectId, Object obj) {
        if (obj != null) {
            mUnregisteredVcons.add(obj);
        }
    }

    @Override
    public int connect(String connectId, String lanIp, int port, int cmdSource, CommandResultListener listener) {
        if (connectId == null) {
            // -5009 is also the code request returns when the library rejects a request.
            return -5009;
        }
        ConnectInfo info = info(connectId);
        String user = null;
        String password = null;
        // The credentials come only from a DevProperty param entry, so register must be called
        // first with one. Otherwise null user and password go to the library.
        if (info.mParamEntry instanceof DevProperty) {
            user = ((DevProperty) info.mParamEntry).user;
            password = ((DevProperty) info.mParamEntry).password;
        }
        int result = JANative.connect(connectId, user, password, cmdSource);
        if (listener != null) {
            listener.onCommandResult("connect", result, 0);
        }
        return result;
    }

    @Override
    public void disconnect(String connectId, int cmdSource, CommandResultListener listener) {
        JANative.disconnect(connectId, cmdSource);
        if (listener != null) {
            listener.onCommandResult("disconnect", 0, 0);
        }
    }

    private int state(String connectId, int channel) {
        ConnectInfo info = mConnectMap.get(connectId);
        // Returns -1 when the key or the channel has never been reported. The value is the last
        // state stored by onConnectState.
        return info == null ? -1 : info.status.get(channel, -1);
    }

    @Override
    public boolean isConnected(String connectId, int cmdSource) {
        // Asks the library directly, while the other state checks use the cached status. cmdSource
        // is treated as the channel.
        return JANative.isConnected(connectId, cmdSource);
    }

    @Override
    public boolean isConnecting(String connectId, int cmdSource) {
        return state(connectId, cmdSource) == JANative.STATE_CONNECTING;
    }

    @Override
    public boolean isDisconnected(String connectId, int cmdSource) {
        // Disconnected means neither connected nor connecting. Auth-failed and offline channels
        // therefore also count as disconnected.
        return !isConnected(connectId, cmdSource) && !isConnecting(connectId, cmdSource);
    }

    @Override
    public boolean isAuthFailed(String connectId, int cmdSource) {
        return state(connectId, cmdSource) == JANative.STATE_AUTH_FAILED;
    }

    @Override
    public boolean isOffline(String connectId, int cmdSource) {
        return state(connectId, cmdSource) == JANative.STATE_CONNECT_FAILED;
    }

    @Override
    public int getConnectCount(String connectId) {
        int count = 0;
        // Probes channels 0 to 63 with one library call each and counts those connected.
        for (int channel = 0; channel < 64; channel++) {
            if (JANative.isConnected(connectId, channel)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public long getConnectionContext(String connectId, int cmdSource) {
        return JANative.connectionContext(connectId, cmdSource);
    }

    @Override
    public int getTutkOnlineStatus(String connectId, int cmdSource, CommandResultListener listener) {
        // The device counts as online when findCamera returns non-null. The listener hears 1 or 0,
        // and the method itself always returns 0.
        boolean online = JANative.findCamera(connectId) != null;
        if (listener != null) {
            listener.onCommandResult("online", online ? 1 : 0, 0);
        }
        return 0;
    }

    @Override
    public void bindPlayer(APlay aPlay) {
        // The contains check keeps each player in the list once, so it is never given a frame
        // twice.
        if (aPlay != null && !mPlayers.contains(aPlay)) {
            mPlayers.add(aPlay);
        }
    }

    @Override
    public boolean unbindPlayer(APlay aPlay) {
        // Unbinding the HLS player also stops capture results going to it.
        if (mHlsPlayer == aPlay) {
            mHlsPlayer = null;
        }
        return mPlayers.remove(aPlay);
    }

    @Override
    public void setPlayAudioIndex(int index) {
        mPlayAudioIndex = index;
    }

    @Override
    public int openStream(String connectId, int cmdSource, int streamMask, int stream, CommandResultListener listener) {
        int result = JANative.openStream(connectId, cmdSource, stream);
        if (listener != null) {
            listener.onCommandResult("open", result, 0);
        }
        return result;
    }

    @Override
    public int closeStream(String connectId, int cmdSource, int streamMask, CommandResultListener listener) {
        int result = JANative.closeStream(connectId, cmdSource);
        if (listener != null) {
            listener.onCommandResult("close", result, 0);
        }
        return result;
    }

    @Override
    public boolean enableHardwareDecoder(String connectId, boolean enable, int stream, int dropRate, int maxResolution) {
        return false;
    }

    @Override
    public int enableDecodeIFrameOnly(String connectId, boolean enable, int stream) {
        return 0;
    }

    @Override
    public int getStreamSpeed(String connectId, int streamType) {
        // One value per connect key serves every stream type. It is 0 until the first video frame
        // arrives.
        Integer speed = mStreamSpeeds.get(connectId);
        return speed == null ? 0 : speed;
    }

    @Override
    public int getAllStreamSpeed(String connectId) {
        return getStreamSpeed(connectId, 0);
    }

    @Override
    public int setPlayMode(String connectId, int playMode) {
        return JANative.setPlayMode(connectId, playMode);
    }

    @Override
    public int setOSDFormat(String connectId, int cmdSource, int format) {
        return JANative.setOSDFormat(connectId, cmdSource, format);
    }

    /**
     * The time zone (s) the pictures of the channel (timeIndex) are shown in.
     */
    @Override
    public int setTimezone(String connectId, int timeNum, int timeIndex) {
        // The library takes the channel before the zone value, so the two are passed in the
        // reverse order of this method's parameters.
        return JANative.setTimezone(connectId, timeIndex, timeNum);
    }

    @Override
    public int startCaptureImage(String connectId, String filePath, int cmdSource, int channel, int timeout) {
        return JANative.captureImage(connectId, channel, filePath, cmdSource);
    }

    @Override
    public int cancelCaptureImage(String connectId, int cmdSource, int timeout) {
        return 0;
    }

    @Override
    public int startRecord(String connectId, String recordPath, int streamType) {
        // Always records channel 0, and stopRecord names the recording by stream type alone.
        return JANative.startRecord(connectId, 0, recordPath, streamType);
    }

    @Override
    public int stopRecord(String connectId, int streamType) {
        return JANative.stopRecord(connectId, streamType);
    }

    /**
     * The records come to the RecordEventDispatchEntry passed as the object.
     */
    @Override
    public int searchRecord(String connectId, int cmdSource, int beginTime, int endTime, int channel, int offset,
                            Object object, CommandResultListener listener) {
        // The object goes to the library and comes back as the tag of each onRecord call, which
        // hands the records to it.
        int result = JANative.searchRecord(connectId, channel, beginTime, endTime, object);
        // The listener hears only failures, with the code given as both the result and the extra
        // value.
        if (result != 0 && listener != null) {
            listener.onCommandResult("search", result, result);
        }
        return result;
    }

    @Override
    public int searchRecordPage(String connectId, int startTime, int endTime, int searchType, int page, int recordCount,
                                int streamType, Object object) {
        return -1;
    }

    @Override
    public int startPlayback(String connectId, int cmdSource, int beginTime, boolean isSeek, int channel, int playRate,
                             CommandResultListener listener) {
        int result = JANative.startPlayback(connectId, channel, beginTime, playRate);
        if (listener != null) {
            listener.onCommandResult("playback", result, 0);
        }
        return result;
    }

    @Override
    public int stopPlayback(String connectId, int cmdSource, CommandResultListener listener) {
        return JANative.stopPlayback(connectId, cmdSource);
    }

    @Override
    public int pausePlayback(String connectId, int cmdSource, CommandResultListener listener) {
        // Pausing closes the stream, and resumePlayback does nothing. JAPlaybackPlayer resumes by
        // starting playback again from the time of its last frame.
        return JANative.closeStream(connectId, cmdSource);
    }

    @Override
    public int resumePlayback(String connectId, int cmdSource, CommandResultListener listener) {
        return 0;
    }

    @Override
    public int startBackup(String connectId, int cmdSource, int startTime, String recordPath, int streamType, int channel) {
        return JANative.startBackup(connectId, channel, startTime, recordPath);
    }

    @Override
    public int stopBackup(String connectId, int cmdSource, int isFinish) {
        return JANative.stopBackup(connectId, cmdSource);
    }

    @Override
    public int ptzControl(String connectId, int cmdSource, int axis, int command, int speed, int arriveBehavior) {
        return JANative.ptz(connectId, cmdSource, axis, command, speed);
    }

    @Override
    public int sendAudioPacket(String connectId, byte[] data, int oriLen, long timeStamp, String deviceId, int channel,
                               int sampleRate, int bitRate, float flag, int extra) {
        return JANative.sendAudio(connectId, channel, data, oriLen);
    }

    @Override
    public int hangup(String connectId, int launchId) {
        return 0;
    }

    @Override
    public int sendData(String connectId, int[] buffer, byte[] data, int itemCount, Object dataOffset) {
        return JANative.sendFileData(connectId, buffer, data, itemCount);
    }

    /**
     * The reply (or failure) comes to the BusCallback passed as listener.
     */
    @Override
    public int sendGettingData(String connectId, String data, int cmdSource, Object listener,
                               CommandResultListener resultListener) {
        return request(connectId, data, cmdSource, listener, resultListener);
    }

    @Override
    public int sendSettingData(String connectId, String data, int cmdSource, Object listener,
                               CommandResultListener resultListener) {
        return request(connectId, data, cmdSource, listener, resultListener);
    }

    private int request(String connectId, String data, int channel, Object listener,
                        final CommandResultListener resultListener) {
        // The listener object may be a bus callback, a vcon entry, both or neither. Each role is
        // served on its own.
        final BusCallback callback = listener instanceof BusCallback ? (BusCallback) listener : null;
        final VconEventDispatchEntry vcon = listener instanceof VconEventDispatchEntry
                ? (VconEventDispatchEntry) listener : null;
        // The reply may come after this method returns. Each non-null target gets the JSON in this
        // order: bus callback, vcon entry, result listener.
        int result = JANative.request(connectId, channel, data, new JANative.Reply() {
            @Override
            public void onReply(String json) {
                if (callback != null) {
                    callback.onDataAvailable(0, json, null);
                }
                // Replies for an entry marked by unregisterVcon are dropped, but the bus callback
                // and result listener still hear them.
                if (vcon != null && !mUnregisteredVcons.contains(vcon)) {
                    vcon.dispatchVconEvent(json, 0);
                }
                if (resultListener != null) {
                    // The result listener receives the reply JSON as its first argument, where
                    // other calls pass a command name.
                    resultListener.onCommandResult(json, 0, 0);
                }
            }
        });
        // Any nonzero library result becomes -5009.
        return result == 0 ? 0 : -5009;
    }

    // ---- HLS player

    public void setPlayProgressListener(OnPlayProgressListener listener) {
        mProgressListener = listener;
    }

    public void clearPlayProgressListener(OnPlayProgressListener listener) {
        // Clears the listener only if it is still the current one, so a listener set later by
        // another screen is not removed.
        if (mProgressListener == listener) {
            mProgressListener = null;
        }
    }

    /**
     * Plays the HLS recording at the url; the token signs it where the server asks for one.
     */
    public int playerStartPlay(int channel, String url, String token, int startTime, int mode) {
        String address = url;
        // Adds the token once. For example, "x.m3u8" with token "t" becomes "x.m3u8?token=t", and
        // a url that already has a query gets "&token=t". Nothing is added when the token is empty
        // or the url already has token=.
        if (token != null && !token.isEmpty() && !url.contains("token=")) {
            address = url + (url.contains("?") ? "&" : "?") + "token=" + token;
        }
        return JANative.hlsStart(address);
    }

    public int playerStartPlayExt(int tag, APlay player, String connectKey, String url, int duration, int channel) {
        // Binds the player to all frames and makes it the HLS capture target, replacing any
        // earlier one.
        bindPlayer(player);
        mHlsPlayer = player;
        return JANative.hlsStart(url);
    }

    public int playerChangeReplayMode(int mode) {
        JANative.hlsReplayMode(mode);
        // Always reports 0, whatever the library does.
        return 0;
    }

    public void playerStopPlay() {
        JANative.hlsStop();
    }

    public void playerPausePlay() {
        JANative.hlsPause(true);
    }

    public void playerResumePlay() {
        JANative.hlsPause(false);
    }

    public void playerReleaseExt() {
        // Only stops playback. The HLS player stays bound and stays the capture target until
        // unbindPlayer.
        JANative.hlsStop();
    }

    /**
     * Saves the picture the HLS playback is at; the player that plays it is told the result with
     * the request code (count).
     */
    public boolean playerCapture(String path, int count) {
        boolean success = JANative.hlsCapture(path);
        // Read once into a local copy, because unbindPlayer may clear the field in the meantime.
        APlay player = mHlsPlayer;
        if (player != null) {
            player.onCaptureResult(path, success ? 1 : 0, 0, count);
        }
        return success;
    }

    public boolean playerStartRecord(String path) {
        return JANative.hlsStartRecord(path);
    }

    public void playerStopRecord() {
        JANative.hlsStopRecord();
    }

    // ---- from the library

    @Override
    public void onConnectState(String key, int channel, int state) {
        // Creates the ConnectInfo when a state arrives for a key that was never registered, so a
        // later register still sees the stored status.
        ConnectInfo info = info(key);
        // Playing and backup states are passed on as events but never stored. The status therefore
        // keeps the last connection state that isConnecting, isAuthFailed and isOffline compare
        // with.
        if (state != JANative.STATE_PLAYING && state != JANative.STATE_BACKUP_STATUS) {
            info.status.put(channel, state);
        }
        for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
            // Inactive entries stay registered but miss the event.
            if (entry.isActive()) {
                entry.dispatchConnectEvent(key, state, channel);
            }
        }
    }

    @Override
    public void onVideoFrame(String key, int channel, long ctx, int width, int height, byte[] yuv, long timeMs) {
        // The value is the frame size times 10, divided by 1024. For example, a 102400-byte frame
        // stores 1000.
        mStreamSpeeds.put(key, yuv.length * 10 / 1024);
        for (APlay player : mPlayers) {
            // Every bound player gets every frame of every device and channel, with the channel
            // given in two places. Players must filter for themselves, as JAPlaybackPlayer does.
            player.onTextureAvailable(width, height, yuv, timeMs, yuv.length, 0x0F, 0, channel, channel, ctx);
        }
    }

    @Override
    public void onAudioFrame(String key, int channel, byte[] alaw) {
        // With index 1, frames from channel 0 are dropped and frames from channel 1 pass.
        if (mPlayAudioIndex >= 0 && mPlayAudioIndex != channel) {
            return;
        }
        // Decoded once, and the same PCM array goes to every player.
        byte[] pcm = PCMA.alaw2linear(alaw, alaw.length);
        for (APlay player : mPlayers) {
            player.onAudioFrameAvailable(pcm);
        }
    }

    @Override
    public void onCaptureResult(String key, int channel, int requestCode, boolean success) {
        // Events for an unknown key are dropped here, unlike onConnectState, which creates the
        // entry.
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return;
        }
        for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
            // Only DeviceEventReceiver entries hear capture results, and isActive is not checked
            // here. Success is passed as 1 or 0.
            if (entry instanceof DeviceEventReceiver) {
                ((DeviceEventReceiver) entry).dispatchCaptureResult(success ? 1 : 0, channel, requestCode);
            }
        }
    }

    @Override
    public void onRecordDuration(String key, int streamType, long durationMs) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return;
        }
        for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
            // Goes to every DeviceEventReceiver entry of the key, active or not.
            if (entry instanceof DeviceEventReceiver) {
                ((DeviceEventReceiver) entry).dispatchRecordDuration(durationMs, streamType);
            }
        }
    }

    @Override
    public void onRecord(String key, Object tag, int start, int end, int type, int channel, boolean last) {
        // The tag is the object given to searchRecord. Records whose tag is not a
        // RecordEventDispatchEntry are dropped.
        if (tag instanceof RecordEventDispatchEntry) {
            ((RecordEventDispatchEntry) tag).onRecordAvailable(start, end, type, 0, channel, last);
        }
    }

    @Override
    public void onPTZSelfCheck(String key, int channel, int result) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return;
        }
        for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
            // Self-check results go to every DeviceEventReceiver entry of the key.
            if (entry instanceof DeviceEventReceiver) {
                ((DeviceEventReceiver) entry).dispatchPTZSelfCheck(channel, result);
            }
        }
    }

    @Override
    public void onDownloadProgress(String key, String path, int total, int progress) {
        ConnectInfo info = mConnectMap.get(key);
        if (info == null) {
            return;
        }
        for (DeviceEventDispatchEntry entry : info.getEventEntries()) {
            // Download progress goes to every DeviceEventReceiver entry of the key, with the path,
            // the total and the progress as received.
            if (entry instanceof DeviceEventReceiver) {
                ((DeviceEventReceiver) entry).dispatchDownloadProgress(path, total, progress);
            }
        }
    }

    @Override
    public void onPlayProgress(int currentSec, int durationSec) {
        // A local copy, so a concurrent clearPlayProgressListener cannot null it between the check
        // and the call.
        OnPlayProgressListener listener = mProgressListener;
        if (listener != null) {
            listener.onProgress(currentSec, durationSec);
        }
    }
}
