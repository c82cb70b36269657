/*
 * Represents a device reached through a Connector. Every connection, stream, capture, record and
 * player call is forwarded with the device's connect key, which is the property's eseeId. Cameras
 * come from the builder and are bound to this device as they are added. The first callback
 * registration or connect registers an inner receiver with the connector, and that receiver sends
 * each event only to callbacks whose mask asks for it. release() undoes this: it disconnects,
 * unregisters the receiver, and drops the callbacks and attached players.
 */
package com.dalvafen.bussiness.device.base;

import android.util.SparseArray;

import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.common.DevProperty;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventReceiver;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.player.APlay;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.Player;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A device reached through a connector: its cameras (channels), its options, the players showing
 * it and the callbacks that hear its events.
 */
public abstract class MonitorDevice {

    /**
     * Connection states as connectors report them.
     */
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECT_FAILED = 2;
    public static final int STATE_CONNECTED = 6;
    public static final int STATE_DISCONNECTED = 8;
    public static final int STATE_AUTH_FAILED = 10;
    public static final int STATE_PLAYING = 15;

    protected DevProperty mProperty;
    /**
     * The channel loops in connect and disconnect treat 0 to size-1 as the channels, and an empty
     * list still counts as one channel.
     */
    protected final List<MonitorCamera> mCameras = new CopyOnWriteArrayList<>();
    protected final List<DeviceEventCallback> mCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Players grouped by attach key. A key is removed once its list is empty, so the array holds
     * only keys that have players.
     */
    private final SparseArray<List<Player>> mAttachPlayers = new SparseArray<>();
    private final SparseArray<CommonOption> mOptions = new SparseArray<>();
    /**
     * Whether mReceiver is registered with the connector. It prevents a second registration and
     * lets release unregister only when needed.
     */
    private boolean mRegistered;

    /**
     * The connector-side entry for this device. It reports itself active while any callback is
     * registered, and routes each event to the callbacks whose onRegisterParamGet mask has the
     * matching bit.
     */
    private final DeviceEventReceiver mReceiver = new DeviceEventReceiver(this) {
        @Override
        public boolean isActive() {
            return !mCallbacks.isEmpty();
        }

        // Callbacks without EVENT_CONNECT are skipped. For STATE_DISCONNECTED (8), each subscribed
        // callback gets onConnectChanged and then onDisconnected; any other state gives only
        // onConnectChanged.
        @Override
        public void dispatchConnectEvent(String connectKey, int state, int channel) {
            for (DeviceEventCallback callback : mCallbacks) {
                if ((callback.onRegisterParamGet() & DeviceEventCallback.EVENT_CONNECT) == 0) {
                    continue;
                }
                callback.onConnectChanged(MonitorDevice.this, state, channel);
                if (state == STATE_DISCONNECTED) {
                    callback.onDisconnected(MonitorDevice.this, state, channel);
                }
            }
        }

        @Override
        public void dispatchOpenEvent(int state, int channel) {
            // media() re-reads every callback's mask for each event, so a mask change takes effect
            // on the next event.
            for (DeviceEventCallback callback : media()) {
                callback.onOpenChanged(MonitorDevice.this, state, channel);
            }
        }

        @Override
        public void dispatchCaptureResult(int result, int channel, int requestCode) {
            for (DeviceEventCallback callback : media()) {
                callback.onCaptureResult(result, channel, requestCode);
            }
        }

        @Override
        public void dispatchRecordDuration(long duration, int channel) {
            for (DeviceEventCallback callback : media()) {
                callback.onRecordDuration(duration, channel);
            }
        }

        @Override
        public void dispatchDownloadProgress(String filePath, int total, int progress) {
            for (DeviceEventCallback callback : media()) {
                callback.onDownloadProgress(filePath, total, progress);
            }
        }

        @Override
        public void dispatchPTZSelfCheck(int channel, int result) {
            // PTZ results carry the device's connect key instead of the device object, and reach
            // only EVENT_PTZ (0x08) subscribers.
            for (DeviceEventCallback callback : mCallbacks) {
                if ((callback.onRegisterParamGet() & DeviceEventCallback.EVENT_PTZ) != 0) {
                    callback.onPTZSelfCheckBack(getConnectKey(), channel, result);
                }
            }
        }
    };

    protected MonitorDevice(MonitorDeviceBuilder builder) {
        mProperty = builder.mProperty;
        // Cameras are added in the order the builder received them, so a camera's list index
        // follows the order of its add call.
        for (MonitorCamera camera : builder.mCameras) {
            addCamera(camera);
        }
    }

    /**
     * Builds a new list on each call. Example: a mask of 0x03 passes because 0x03 & 0x02 is 2,
     * while a mask of 0x08 gives 0 and is left out.
     */
    private List<DeviceEventCallback> media() {
        List<DeviceEventCallback> list = new ArrayList<>();
        for (DeviceEventCallback callback : mCallbacks) {
            if ((callback.onRegisterParamGet() & DeviceEventCallback.EVENT_MEDIA) != 0) {
                list.add(callback);
            }
        }
        return list;
    }

    public abstract Connector getConnector();

    /**
     * Makes a live player and attaches it under the key (the view's hash code).
     */
    public abstract Player createLivePlayer(int key);

    /**
     * Makes a player for the records on the device's storage, attached under the key.
     */
    public abstract Player createPlaybackPlayer(int key);

    public DevProperty getProperty() {
        return mProperty;
    }

    /**
     * What the app hangs on the device (the list's DeviceWrapper), set with setExtra.
     */
    private Object mExtra;

    public void setExtra(Object extra) {
        mExtra = extra;
    }

    public Object getExtra() {
        return mExtra;
    }

    public String getConnectKey() {
        return mProperty == null ? null : mProperty.eseeId;
    }

    // ---- cameras

    public int getChannelCount() {
        return mCameras.size();
    }

    public MonitorCamera getCamera(int index) {
        // An index out of range, including a negative one, returns null instead of throwing.
        return index >= 0 && index < mCameras.size() ? mCameras.get(index) : null;
    }

    public int indexOf(MonitorCamera camera) {
        return mCameras.indexOf(camera);
    }

    public void addCamera(MonitorCamera camera) {
        // A camera already bound to another device keeps that parent, so its connect key and
        // options still come from that device.
        if (camera.getParentDevice() == null) {
            camera.bind(this);
        }
        mCameras.add(camera);
    }

    public void removeCamera(MonitorCamera camera) {
        // Removing a camera does not clear its parent, so it still forwards calls to this device.
        mCameras.remove(camera);
    }

    public void removeAllCameras() {
        mCameras.clear();
    }

    // ---- options

    public Options getOptions() {
        return getOptions(0);
    }

    /**
     * Options are created lazily, once per channel, and cached. Synchronized so concurrent callers
     * share the same CommonOption.
     */
    public synchronized Options getOptions(int channel) {
        CommonOption option = mOptions.get(channel);
        if (option == null) {
            option = new CommonOption(this, channel);
            mOptions.put(channel, option);
        }
        return option;
    }

    // ---- events

    public void registerEventCallback(DeviceEventCallback callback) {
        // Null and duplicate callbacks are not added, but registration with the connector is still
        // attempted either way.
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
        ensureRegistered();
    }

    public void unregisterEventCallback(DeviceEventCallback callback) {
        mCallbacks.remove(callback);
    }

    public boolean hasRegisterEventCallback() {
        return !mCallbacks.isEmpty();
    }

    /**
     * Registers the receiver once. With no connect key (null property or null eseeId) it does
     * nothing, and a later call tries again.
     */
    private synchronized void ensureRegistered() {
        if (!mRegistered && getConnectKey() != null) {
            getConnector().register(getConnectKey(), mReceiver, mProperty);
            mRegistered = true;
        }
    }

    // ---- connection

    public int connect(int channel) {
        // Registering first means the receiver is already in place when this connect reports its
        // state changes.
        ensureRegistered();
        // The LAN address and port come from ddns and port; a device without a property passes
        // null and 0.
        String lanIp = mProperty == null ? null : mProperty.ddns;
        int port = mProperty == null ? 0 : mProperty.port;
        return getConnector().connect(getConnectKey(), lanIp, port, channel, null);
    }

    public void connect() {
        // A device with no cameras still connects channel 0, because the count is raised to at
        // least 1.
        for (int i = 0; i < Math.max(1, getChannelCount()); i++) {
            connect(i);
        }
    }

    /**
     * Connects the channels from first to last, both included.
     */
    public void connect(int first, int last) {
        // Channels past the camera count are skipped. Example: with 4 cameras, connect(2, 9)
        // connects 2 and 3, and connect(3, 1) connects nothing.
        for (int i = first; i <= last && i < Math.max(1, getChannelCount()); i++) {
            connect(i);
        }
    }

    public void disconnect() {
        // Covers channels 0 to count-1, or channel 0 alone when there are no cameras.
        disconnect(0, Math.max(1, getChannelCount()) - 1);
    }

    public void disconnect(int channel) {
        getConnector().disconnect(getConnectKey(), channel, null);
    }

    /**
     * Disconnects the channels from first to last, both included.
     */
    public void disconnect(int first, int last) {
        // A negative first is raised to 0; last is used as given.
        for (int i = Math.max(0, first); i <= last; i++) {
            disconnect(i);
        }
    }

    public boolean isConnected(int channel) {
        return getConnector().isConnected(getConnectKey(), channel);
    }

    public boolean isConnecting(int channel) {
        return getConnector().isConnecting(getConnectKey(), channel);
    }

    public boolean isDisconnected(int channel) {
        return getConnector().isDisconnected(getConnectKey(), channel);
    }

    public boolean isAuthFailed(int channel) {
        return getConnector().isAuthFailed(getConnectKey(), channel);
    }

    public long getConnectionContext(int channel) {
        return getConnector().getConnectionContext(getConnectKey(), channel);
    }

    /**
     * Drops the device: its connections, callbacks and players.
     */
    public void release() {
        disconnect();
        // Only the registration, callbacks and players are dropped; cameras, options and the extra
        // stay. Because mRegistered is reset, a later registerEventCallback or connect registers
        // again.
        if (mRegistered) {
            getConnector().unregister(getConnectKey(), mReceiver, mProperty);
            mRegistered = false;
        }
        mCallbacks.clear();
        mAttachPlayers.clear();
    }

    // ---- media

    public int openStream(int streamType, int channel) {
        // The channel is also passed as a one-bit mask; for example, channel 3 gives 1 << 3 = 8.
        return getConnector().openStream(getConnectKey(), channel, 1 << channel, streamType, null);
    }

    public int closeStream(int streamType, int channel) {
        return getConnector().closeStream(getConnectKey(), channel, 1 << channel, null);
    }

    public boolean enableHardwareDecoder(boolean enable, int width, int height, int stream) {
        // The decoder receives the frame area rather than the width and height; 1920x1080 passes
        // 2073600.
        return getConnector().enableHardwareDecoder(getConnectKey(), enable, stream, 0, width * height);
    }

    public int getAllStreamSpeed() {
        return getConnector().getAllStreamSpeed(getConnectKey());
    }

    public int startCaptureImage(String filePath, int quality, int requestCode, int channel) {
        return getConnector().startCaptureImage(getConnectKey(), filePath, requestCode, channel, quality);
    }

    public int cancelCaptureImage(int requestCode, int channel) {
        return getConnector().cancelCaptureImage(getConnectKey(), channel, requestCode);
    }

    public int startRecord(String filePath, int streamType) {
        return getConnector().startRecord(getConnectKey(), filePath, streamType);
    }

    public int stopRecord(int streamType) {
        return getConnector().stopRecord(getConnectKey(), streamType);
    }

    public int startBackup(int startTime, int endTime, String filePath, int streamType, int channel) {
        return getConnector().startBackup(getConnectKey(), channel, startTime, filePath, streamType, channel);
    }

    public int stopBackup(int startTime, int channel) {
        return getConnector().stopBackup(getConnectKey(), channel, 0);
    }

    public int setPlayMode(int playMode) {
        return getConnector().setPlayMode(getConnectKey(), playMode);
    }

    public int setOSDFormat(int format, int channel) {
        return getConnector().setOSDFormat(getConnectKey(), channel, format);
    }

    public int setTimezone(Integer timezone, int channel) {
        // A null timezone is sent as 0.
        return getConnector().setTimezone(getConnectKey(), timezone == null ? 0 : timezone, channel);
    }

    // ---- players

    public void bindPlayer(APlay player) {
        getConnector().bindPlayer(player);
    }

    public boolean unbindPlayer(APlay player) {
        return getConnector().unbindPlayer(player);
    }

    /**
     * A player is stored at most once per key, but the same player can be attached under several
     * keys.
     */
    public synchronized void attachPlayer(int key, Player player) {
        List<Player> list = mAttachPlayers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            mAttachPlayers.put(key, list);
        }
        if (!list.contains(player)) {
            list.add(player);
        }
    }

    /**
     * Removing the last player of a key removes the key as well.
     */
    public synchronized void detachPlayer(int key, DevicePlayer player) {
        List<Player> list = mAttachPlayers.get(key);
        if (list != null) {
            list.remove(player);
            if (list.isEmpty()) {
                mAttachPlayers.remove(key);
            }
        }
    }

    /**
     * The players attached under the key; -1 gives every attached player.
     */
    public synchronized List<Player> getAttachPlayers(int key) {
        // Returns a new list, so changing it does not change what is attached. With -1, players
        // are gathered in the SparseArray's ascending key order, and a player attached under two
        // keys appears twice.
        List<Player> result = new ArrayList<>();
        if (key == -1) {
            for (int i = 0; i < mAttachPlayers.size(); i++) {
                result.addAll(mAttachPlayers.valueAt(i));
            }
        } else if (mAttachPlayers.get(key) != null) {
            result.addAll(mAttachPlayers.get(key));
        }
        return result;
    }
}
