/*
 * Declares what a connection library gives the device layer: registering a device's event entry,
 * connecting, opening and closing streams, checking connection state, binding players, capturing
 * images, recording, searching and playing back recordings, backup, PTZ, talk audio, and sending
 * raw or text data. Almost every method takes the connect id first, and those aimed at a channel
 * also take cmdSource. Methods that finish later take a CommandResultListener, and most return an
 * int.
 */
package com.dalvafen.bussiness.connector;

import com.dalvafen.bussiness.device.IParamEntry;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventDispatchEntry;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.player.APlay;

/**
 * A connection library for devices. A device is addressed by its connect id; cmdSource is the
 * channel a command is for.
 */
public interface Connector {

    void register(String connectId, DeviceEventDispatchEntry dispatchEntry, IParamEntry param);

    void unregister(String connectId, DeviceEventDispatchEntry dispatchEntry, IParamEntry param);

    void unregisterVcon(String connectId, Object obj);

    int connect(String connectId, String lanIp, int port, int cmdSource, CommandResultListener listener);

    void disconnect(String connectId, int cmdSource, CommandResultListener listener);

    /**
     * The five state checks each ask about one connect id and cmdSource pair, so one device can be
     * in different states per channel.
     */
    boolean isConnected(String connectId, int cmdSource);

    boolean isConnecting(String connectId, int cmdSource);

    boolean isDisconnected(String connectId, int cmdSource);

    boolean isAuthFailed(String connectId, int cmdSource);

    boolean isOffline(String connectId, int cmdSource);

    /**
     * Takes only the connect id, with no cmdSource.
     */
    int getConnectCount(String connectId);

    long getConnectionContext(String connectId, int cmdSource);

    int getTutkOnlineStatus(String connectId, int cmdSource, CommandResultListener listener);

    /**
     * Players are bound to the connector itself, with no connect id.
     */
    void bindPlayer(APlay aPlay);

    boolean unbindPlayer(APlay aPlay);

    void setPlayAudioIndex(int index);

    /**
     * Streams are chosen by a mask on open and close; openStream also names the stream to open.
     */
    int openStream(String connectId, int cmdSource, int streamMask, int stream, CommandResultListener listener);

    int closeStream(String connectId, int cmdSource, int streamMask, CommandResultListener listener);

    boolean enableHardwareDecoder(String connectId, boolean enable, int stream, int dropRate, int maxResolution);

    int enableDecodeIFrameOnly(String connectId, boolean enable, int stream);

    int getStreamSpeed(String connectId, int streamType);

    int getAllStreamSpeed(String connectId);

    int setPlayMode(String connectId, int playMode);

    int setOSDFormat(String connectId, int cmdSource, int format);

    int setTimezone(String connectId, int timeNum, int timeIndex);

    int startCaptureImage(String connectId, String filePath, int cmdSource, int channel, int timeout);

    int cancelCaptureImage(String connectId, int cmdSource, int timeout);

    int startRecord(String connectId, String recordPath, int streamType);

    int stopRecord(String connectId, int streamType);

    /**
     * searchRecord reports through its listener and takes a channel and offset; searchRecordPage
     * has no listener and pages by page number and record count.
     */
    int searchRecord(String connectId, int cmdSource, int beginTime, int endTime, int channel, int offset,
                     Object object, CommandResultListener listener);

    int searchRecordPage(String connectId, int startTime, int endTime, int searchType, int page, int recordCount,
                         int streamType, Object object);

    /**
     * Playback starts at beginTime, optionally as a seek, at a play rate; stop, pause and resume
     * need only the connect id and cmdSource.
     */
    int startPlayback(String connectId, int cmdSource, int beginTime, boolean isSeek, int channel, int playRate,
                      CommandResultListener listener);

    int stopPlayback(String connectId, int cmdSource, CommandResultListener listener);

    int pausePlayback(String connectId, int cmdSource, CommandResultListener listener);

    int resumePlayback(String connectId, int cmdSource, CommandResultListener listener);

    int startBackup(String connectId, int cmdSource, int startTime, String recordPath, int streamType, int channel);

    int stopBackup(String connectId, int cmdSource, int isFinish);

    int ptzControl(String connectId, int cmdSource, int axis, int command, int speed, int arriveBehavior);

    int sendAudioPacket(String connectId, byte[] data, int oriLen, long timeStamp, String deviceId, int channel,
                        int sampleRate, int bitRate, float flag, int extra);

    int hangup(String connectId, int launchId);

    int sendData(String connectId, int[] buffer, byte[] data, int itemCount, Object dataOffset);

    /**
     * sendGettingData and sendSettingData take the same values: text data for a cmdSource, a
     * listener typed as Object, and a result listener.
     */
    int sendGettingData(String connectId, String data, int cmdSource, Object listener, CommandResultListener resultListener);

    int sendSettingData(String connectId, String data, int cmdSource, Object listener, CommandResultListener resultListener);
}
