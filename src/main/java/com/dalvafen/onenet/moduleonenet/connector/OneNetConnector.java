/*
 * Tracks OneNet devices by connection ID and reports their online state to registered event
 * listeners by querying the OneNet HTTP API rather than holding a live link. register stores a
 * ConnectInfo with its listeners and parameter entry. connect reads the master key and device ID
 * from that entry and queries device status; doOnlineResult then records status 6 or 2 per command
 * source and broadcasts it through onConnectStatus. A confirmed online time makes isConnected true
 * for one minute. Record search and setting commands forward to OneNetAPIManager with a
 * caller-supplied JAResponseListener, and most other Connector operations return 0 or false
 * without acting.
 */
package com.dalvafen.onenet.moduleonenet.connector;

import com.alibaba.fastjson.JSONObject;
import com.dalvafen.bussiness.connector.Connector;
import com.dalvafen.bussiness.device.ConnectInfo;
import com.dalvafen.bussiness.device.IParamEntry;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventDispatchEntry;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.player.APlay;
import com.dalvafen.http.http.response.JAResponseListener;
import com.dalvafen.onenet.moduleonenet.api.OneNetAPIManager;
import com.dalvafen.onenet.moduleonenet.pojo.DeviceStatusResponseBean;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

public class OneNetConnector implements Connector {
    private static final String TAG = "OneNetConnector";

    /**
     * Shared by every call to searchRecordPage, which sets it to GMT before each use.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Created by initialize with double-checked locking; volatile makes the constructed instance
     * visible to other threads.
     */
    private static volatile OneNetConnector sOneNetConnector = null;

    /**
     * oneNet设备在线超过该时间不代表真的断开了，需要主动查询设备在线状态
     */
    private static final int QUERY_TIME_INTERVAL = 60 * 1000;

    /**
     * One ConnectInfo per connection ID, kept after unregister so its per-command-source status
     * survives.
     */
    private ConcurrentHashMap<String, ConnectInfo> mConnectMap = new ConcurrentHashMap<>();
    /**
     * Time in milliseconds when the device was last reported online; read by isConnected.
     */
    private ConcurrentHashMap<String, Long> mConnectTimeMap = new ConcurrentHashMap<>();
    /**
     * True while a status query started by connect is in flight, and false once doOnlineResult has
     * run.
     */
    private ConcurrentHashMap<String, Boolean> mConnectFlagMap = new ConcurrentHashMap<>();

    public static void initialize() {
        if (sOneNetConnector == null) {
            synchronized (OneNetConnector.class) {
                if (sOneNetConnector == null) {
                    sOneNetConnector = new OneNetConnector();
                }
            }
        }
    }

    /**
     * Returns null until initialize has been called.
     */
    public static OneNetConnector getInstance() {
        return sOneNetConnector;
    }

    public OneNetParamEntry getParamEntry(String connectId) {
        ConnectInfo connectInfo = mConnectMap.get(connectId);
        if (connectInfo != null) {
            if (connectInfo.mParamEntry != null) {
                // Assumes the registered parameter entry is a OneNetParamEntry; any other
                // IParamEntry type throws ClassCastException here.
                return (OneNetParamEntry) connectInfo.mParamEntry;
            }
        }
        return null;
    }

    @Override
    public void register(String connectId, DeviceEventDispatchEntry dispatchEntry, IParamEntry param) {
        ConnectInfo connectInfo = mConnectMap.get(connectId);
        // Creates the ConnectInfo on first registration; later calls add another dispatch entry
        // and replace the parameter entry.
        if (connectInfo == null) {
            connectInfo = new ConnectInfo();
            mConnectMap.put(connectId, connectInfo);
        }
        connectInfo.addEventEntry(dispatchEntry);
        connectInfo.mParamEntry = param;
    }

    @Override
    public void unregister(String connectId, DeviceEventDispatchEntry dispatchEntry, IParamEntry param) {
        ConnectInfo connectInfo = mConnectMap.get(connectId);
        if (connectInfo != null) {
            connectInfo.removeEventEntry(dispatchEntry);
            // Clears the parameter entry even if other dispatch entries remain, so connect and the
            // command methods return -5009 until register runs again.
            connectInfo.mParamEntry = null;
        }
    }

    @Override
    public boolean isConnected(String connectId, int cmdSource) {
        Long connectTime = mConnectTimeMap.get(connectId);
        if (connectTime == null) {
            return false;
        }
        // True only within 60,000 ms of the last confirmation: if confirmed at t=0, a check at
        // 59,999 ms gives true and one at 60,000 ms gives false. The cmdSource argument is
        // ignored.
        return System.currentTimeMillis() - connectTime < QUERY_TIME_INTERVAL;
    }

    @Override
    public boolean isConnecting(String connectId, int cmdSource) {
        if (mConnectFlagMap.get(connectId) == null) {
            return false;
        }
        return mConnectFlagMap.get(connectId);
    }

    @Override
    public boolean isDisconnected(String connectId, int cmdSource) {
        ConnectInfo connectInfo = mConnectMap.get(connectId);
        if (connectInfo == null) {
            // An unknown connection counts as disconnected. A known one counts as disconnected
            // only when its status for this command source is 8, and a source with no status yet
            // (-1) counts as not disconnected.
            return true;
        }
        // status 8: connection shut down
        return connectInfo.status.get(cmdSource, -1) == 8;
    }

    @Override
    public int connect(final String connectId, String lanIp, int port, final int cmdSource, CommandResultListener listener) {
        final ConnectInfo connectInfo = mConnectMap.get(connectId);
        // Returns -5009 both when no ConnectInfo and when no OneNet parameter entry is registered
        // for this ID.
        if (connectInfo == null) {
            return -5009;
        }
        OneNetParamEntry onenetParamEntry = getParamEntry(connectId);
        if (onenetParamEntry == null) {
            return -5009;
        }
        // Marked as connecting before the asynchronous query. 0 is returned at once, and the
        // outcome arrives later through doOnlineResult.
        mConnectFlagMap.put(connectId, true);
        final String masterKey = onenetParamEntry.getMasterKey();
        final String deviceId = onenetParamEntry.getOneNetId();
        OneNetAPIManager.getInstance().queryDeviceStatus(masterKey, deviceId, new JAResponseListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                doOnlineResult(false, connectId, connectInfo, cmdSource);
            }

            @Override
            public void onResponse(Call call, int code, Object obj) {
                // The response object is parsed from its string form with fastjson. A null bean, a
                // non-zero errno or a missing result all report offline.
                DeviceStatusResponseBean responseBean
                        = JSONObject.parseObject(obj.toString(), DeviceStatusResponseBean.class);
                if (responseBean == null || responseBean.getErrno() != 0) {
                    doOnlineResult(false, connectId, connectInfo, cmdSource);
                    return;
                }
                DeviceStatusResponseBean.ResultBean result = responseBean.getResult();
                if (result == null) {
                    doOnlineResult(false, connectId, connectInfo, cmdSource);
                    return;
                }
                List<DeviceStatusResponseBean.DeviceStatus> deviceStatusList = result.getDevices();
                if (deviceStatusList != null && deviceStatusList.size() != 0) {
                    // Only the first device in the list decides the outcome; an empty or missing
                    // list reports offline.
                    DeviceStatusResponseBean.DeviceStatus deviceStatus = deviceStatusList.get(0);
                    if (deviceStatus.isOnline()) {
                        // The online time is stored before dispatching, so listeners that call
                        // isConnected during the event already see true.
                        mConnectTimeMap.put(connectId, System.currentTimeMillis());
                        doOnlineResult(true, connectId, connectInfo, cmdSource);
                    } else {
                        doOnlineResult(false, connectId, connectInfo, cmdSource);
                    }
                } else {
                    doOnlineResult(false, connectId, connectInfo, cmdSource);
                }

            }
        });
        return 0;
    }

    private void doOnlineResult(boolean isOline, String connectId, ConnectInfo connectInfo, int cmdSource) {
        // Clears the connecting flag first, so isConnecting is false by the time listeners receive
        // the new status.
        mConnectFlagMap.put(connectId, false);
        // status 6: connected, 2: not connected
        connectInfo.status.put(cmdSource, isOline ? 6 : 2);
        // Dispatches the status just stored, with error number 0.
        onConnectStatus(connectId, connectInfo.status.get(cmdSource), 0, cmdSource);
    }

    @Override
    public void disconnect(final String connectId, int cmdSource, CommandResultListener listener) {
        ConnectInfo connectInfo = mConnectMap.get(connectId);
        if (connectInfo == null) {
            return;
        }
        // Makes no network call: it only marks this command source 8 and notifies listeners.
        // mConnectTimeMap is left unchanged, so isConnected may still return true for up to 60
        // seconds.
        connectInfo.status.put(cmdSource, 8);
        onConnectStatus(connectId, connectInfo.status.get(cmdSource), 0, cmdSource);
    }

    @Override
    public int searchRecord(String connectId, int cmdSource, int beginTime, int endTime, int channel, int offset, Object object, CommandResultListener listener) {
        // Returns 0 without sending a request; record lists are requested through
        // searchRecordPage.
        return 0;
    }

    @Override
    public int searchRecordPage(String connectId, int startTime, int endTime, int searchType, int page, int recordCount, int streamType, Object object) {
        // The object argument must be the JAResponseListener that receives the HTTP response;
        // otherwise -5012 is returned before any work.
        if (!(object instanceof JAResponseListener)) {
            return -5012;
        }
        JAResponseListener responseListener = (JAResponseListener) object;
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        //转为UTC时间
        String beginDate = simpleDateFormat.format(startTime * 1000L);
        String endDate = simpleDateFormat.format(endTime * 1000L);
        OneNetParamEntry onenetParamEntry = getParamEntry(connectId);
        if (onenetParamEntry == null) {
            return -5009;
        }
        final String masterKey = onenetParamEntry.getMasterKey();
        final String deviceId = onenetParamEntry.getOneNetId();
        // searchType, page and recordCount are passed through unchanged, together with the GMT
        // date strings.
        OneNetAPIManager.getInstance().getVideoList(masterKey, deviceId, searchType,
                beginDate, endDate, page, recordCount, responseListener);
        return 0;
    }

    @Override
    public int setOSDFormat(String connectId, int cmdSource, int format) {
        return 0;
    }

    @Override
    public int startCaptureImage(String connectId, String filePath, int cmdSource, int channel, int timeout) {
        return 0;
    }

    @Override
    public int enableDecodeIFrameOnly(String connectId, boolean enable, int stream) {
        return 0;
    }

    @Override
    public void unregisterVcon(String connectId, Object obj) {

    }

    @Override
    public int cancelCaptureImage(String connectId, int cmdSource, int timeout) {
        return 0;
    }

    @Override
    public int startPlayback(String connectId, int cmdSource, int beginTime, boolean isSeek, int channel, int playRate, CommandResultListener listener) {
        return 0;
    }

    @Override
    public int stopPlayback(String connectId, int cmdSource, CommandResultListener listener) {
        return 0;
    }

    @Override
    public int pausePlayback(String connectId, int cmdSource, CommandResultListener listener) {
        return 0;
    }

    @Override
    public int resumePlayback(String connectId, int cmdSource, CommandResultListener listener) {
        return 0;
    }

    @Override
    public int ptzControl(String connectId, int cmdSource, int axis, int command, int speed, int arriveBehavior) {
        return 0;
    }

    @Override
    public int getTutkOnlineStatus(String connectId, int cmdSource, CommandResultListener listener) {
        return 0;
    }

    @Override
    public boolean enableHardwareDecoder(String connectId, boolean enable, int stream, int dropRate, int maxResolution) {
        return false;
    }

    @Override
    public int setPlayMode(String connectId, int playMode) {
        return 0;
    }

    @Override
    public boolean isAuthFailed(String connectId, int cmdSource) {
        // Always false, so this connector never reports an authentication failure.
        return false;
    }

    @Override
    public void bindPlayer(APlay aPlay) {

    }

    @Override
    public boolean unbindPlayer(APlay aPlay) {
        return false;
    }

    @Override
    public int startBackup(String connectId, int cmdSource, int startTime, String recordPath, int streamType, int channel) {
        return 0;
    }

    @Override
    public long getConnectionContext(String connectId, int cmdSource) {
        return 0;
    }

    @Override
    public int openStream(String connectId, int cmdSource, int streamMask, int stream, CommandResultListener listener) {
        return 0;
    }

    @Override
    public int closeStream(String connectId, int cmdSource, int streamMask, CommandResultListener listener) {
        return 0;
    }

    @Override
    public int hangup(String connectId, int launchId) {
        return 0;
    }

    @Override
    public int startRecord(String connectId, String recordPath, int streamType) {
        return 0;
    }

    @Override
    public int stopRecord(String connectId, int streamType) {
        return 0;
    }

    @Override
    public int getStreamSpeed(String connectId, int streamType) {
        return 0;
    }

    @Override
    public int getAllStreamSpeed(String connectId) {
        return 0;
    }

    @Override
    public boolean isOffline(String connectId, int cmdSource) {
        // Always false; disconnection is reported through isDisconnected and the status 8 set by
        // disconnect.
        return false;
    }

    @Override
    public int getConnectCount(String connectId) {
        return 0;
    }

    @Override
    public int sendSettingData(String connectId, String data, int cmdSource, Object listener, CommandResultListener resultListener) {
        // Same contract as searchRecordPage: -5012 when listener is not a JAResponseListener,
        // -5009 without a parameter entry, and otherwise 0 after handing data to
        // sendSettingCommand.
        if (!(listener instanceof JAResponseListener)) {
            return -5012;
        }
        JAResponseListener responseListener = (JAResponseListener) listener;
        OneNetParamEntry onenetParamEntry = getParamEntry(connectId);
        if (onenetParamEntry == null) {
            return -5009;
        }
        final String masterKey = onenetParamEntry.getMasterKey();
        final String deviceId = onenetParamEntry.getOneNetId();
        OneNetAPIManager.getInstance().sendSettingCommand(masterKey, deviceId, data, responseListener);
        return 0;
    }

    @Override
    public int sendAudioPacket(String connectId, byte[] data, int oriLen, long timeStamp, String deviceId, int channel, int sampleRate, int bitRate, float flag, int extra) {
        return 0;
    }

    @Override
    public int sendGettingData(String connectId, String data, int cmdSource, Object listener, CommandResultListener resultListener) {
        // Read requests go through the same sendSettingCommand call as sendSettingData; the two
        // methods differ only in the data string callers pass.
        if (!(listener instanceof JAResponseListener)) {
            return -5012;
        }
        JAResponseListener responseListener = (JAResponseListener) listener;
        OneNetParamEntry onenetParamEntry = getParamEntry(connectId);
        if (onenetParamEntry == null) {
            return -5009;
        }
        final String masterKey = onenetParamEntry.getMasterKey();
        final String deviceId = onenetParamEntry.getOneNetId();
        OneNetAPIManager.getInstance().sendSettingCommand(masterKey, deviceId, data, responseListener);
        return 0;
    }

    @Override
    public int sendData(String connectId, int[] buffer, byte[] data, int itemCount, Object dataOffset) {
        return 0;
    }

    @Override
    public int setTimezone(String connectId, int timeNum, int timeIndex) {
        return 0;
    }

    @Override
    public void setPlayAudioIndex(int index) {

    }

    @Override
    public int stopBackup(String connectId, int cmdSource, int isFinish) {
        return 0;
    }

    public final void onConnectStatus(String connectId, int status, int errorNo, int cmdSource) {
        // Looks the connection up again, so a status for an ID without a ConnectInfo is dropped
        // silently.
        ConnectInfo connectInfo = mConnectMap.get(connectId);
        if (connectInfo == null) {
            return;
        }
        for (DeviceEventDispatchEntry dispatchEntry : connectInfo.getEventEntries()) {
            // Only active dispatch entries receive the event, and errorNo is not passed on.
            if (dispatchEntry.isActive()) {
                dispatchEntry.dispatchConnectEvent(connectId, status, cmdSource);
            }
        }
    }

    /**
     * Declared native, so calling it before its library is loaded throws UnsatisfiedLinkError.
     */
    public native static byte[] nativeGetAudioHeadFrame(int smartDeviceVoiceDuration,
                                                        long smartDeviceVocalRange,
                                                        String srcCodec,
                                                        int srcSampleRate,
                                                        int srcBitRate, int srcChannels,
                                                        float srcVolumeTimes);
}
