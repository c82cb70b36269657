/*
 * Records one device-list interaction as a "DeviceList" CommonStsLog. Setters store values,
 * startConnect and connectSuccess time the latest connection attempt, and beforeGenContent writes
 * the fields through put. It leaves optional keys out when they hold their unset value. verifySelf
 * returns true for every instance.
 */
package com.bravora.modulemain.helper.log;

import com.dalvafen.http.log.CommonStsLog;

public class DeviceListLogger extends CommonStsLog implements DeviceListLogCollector {
    public static final String LOG_DEVICE_LIST = "DeviceList";

    public static final String LOG_KEY_DEVICE_ID = "DeviceID";
    public static final String LOG_KEY_DEVICE_COUNT = "DeviceCnt";
    public static final String LOG_KEY_DEVICE_CHANNEL_COUNT = "ChannelCnt";
    public static final String LOG_KEY_DEVICE_MODEL = "Model";
    public static final String LOG_KEY_CONNECT_DURATION = "ConnectDur";
    public static final String LOG_KEY_CONNECT_CNT = "ConnectCnt";
    public static final String LOG_KEY_LKV = "Lkv"; // 是否为LinkVisual设备
    public static final String LOG_KEY_DEVICE_STATUS = "Status"; // 点击设备时的状态，0-离线，1-在线，2-密码错误，3-休眠
    public static final String LOG_KEY_DEVICE_WORD = "Word"; // 当设备状态为密码错误时，填写配置WIFI流程，0-No，1-Yes

    /**
     * Values for mStatus, matching the codes in the Status key comment.
     */
    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_PWD_ERROR = 2;
    public static final int STATUS_DORMANCY = 3;

    private String mId;
    private String mModel;

    /**
     * 设备数量，若此项为-1，则不记录此项字段
     */
    private int mDeviceCount;

    /**
     * 设备连接成功之后，记录该设备的通道数量
     */
    private int mChannelCount;

    /**
     * 本次连接所花费的时间 ms
     */
    private long mConnectDuration;

    /**
     * 连接次数
     */
    private int mConnectCount;

    /**
     * 记录当前连接是否为Link-Visual设备
     */
    private boolean mIsLinkVisual;

    /**
     * 记录设备连接状态
     */
    private int mStatus;

    /**
     * 记录是否强制配置WIFI流程
     */
    private String mWord;

    /**
     * Stamp of the most recent startConnect; connectSuccess measures from it.
     */
    private long mStartConnectTime;

    @Override
    protected void beforeGenContent() {
        put(LOG_KEY_DEVICE_ID, mId);
        // The field's default is 0, which passes this check, so DeviceCnt is written as 0 unless
        // deviceCnt(-1) was called.
        if (mDeviceCount >= 0) {
            put(LOG_KEY_DEVICE_COUNT, mDeviceCount);
        }
        if (mModel != null) {
            put(LOG_KEY_DEVICE_MODEL, mModel);
        }
        // For the channel count, duration and attempt count, zero means unset and the key is left
        // out.
        if (mChannelCount > 0) {
            put(LOG_KEY_DEVICE_CHANNEL_COUNT, mChannelCount);
        }
        if (mConnectDuration > 0) {
            put(LOG_KEY_CONNECT_DURATION, mConnectDuration);
        }
        if (mConnectCount > 0) {
            put(LOG_KEY_CONNECT_CNT, mConnectCount);
        }
        // Lkv is always written, as 1 or 0.
        put(LOG_KEY_LKV, mIsLinkVisual ? 1 : 0);
        put(LOG_KEY_DEVICE_STATUS, mStatus);
        // Word is kept only for a password-error status, e.g. status 1 with a word set leaves it
        // out.
        if (mWord != null && mStatus == STATUS_PWD_ERROR) {
            put(LOG_KEY_DEVICE_WORD, mWord);
        }
    }

    @Override
    public String getSource() {
        return LOG_DEVICE_LIST;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    public void deviceCnt(int deviceCnt) {
        mDeviceCount = deviceCnt;
    }

    @Override
    public void id(String id) {
        mId = id;
    }

    @Override
    public void model(String model) {
        mModel = model;
    }

    @Override
    public void channelCount(int channelCount) {
        mChannelCount = channelCount;
    }

    @Override
    public void startConnect() {
        // Each attempt raises the count, and the duration always refers to the newest attempt.
        ++mConnectCount;
        mStartConnectTime = System.currentTimeMillis();
    }

    @Override
    public void connectSuccess() {
        // Expects startConnect to have run first; otherwise the start stamp is still 0.
        mConnectDuration = System.currentTimeMillis() - mStartConnectTime;
    }

    @Override
    public void isLinkVisual(boolean lkv) {
        mIsLinkVisual = lkv;
    }

    @Override
    public void status(int status) {
        mStatus = status;
    }

    @Override
    public void word(String word) {
        mWord = word;
    }
}
