/*
 * Mutable holder of one device's connection data, filled through setters as the device is found
 * and logged into. The connection state and its description are overwritten on each report, and
 * refreshOfflineTime stamps the current wall-clock time. No method is synchronized, so a
 * DeviceInfo that is updated from a connection callback and read by the UI needs coordination
 * outside this class.
 */
package com.bravora.commonutils.pojo;

/**
 * A device as the add-device screens hold it while connecting: name, key, login, channels and
 * the latest connection state.
 */
public class DeviceInfo {

    private String deviceName;
    private String deviceConnectKey;
    private String deviceEseeId;
    private int deviceType;
    private String deviceUser;
    private String devicePwd;
    private String verify;
    /**
     * Starts at 0 until setChannelCount runs; nothing here checks that it is positive.
     */
    private int channelCount;
    private int currentChannel;
    private int connectParameter;
    private String connectDescription;
    private long offlineTime;

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceConnectKey() {
        return deviceConnectKey;
    }

    public void setDeviceConnectKey(String deviceConnectKey) {
        this.deviceConnectKey = deviceConnectKey;
    }

    public void setDeviceEseeId(String deviceEseeId) {
        this.deviceEseeId = deviceEseeId;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceUser() {
        return deviceUser;
    }

    public void setDeviceUser(String deviceUser) {
        this.deviceUser = deviceUser;
    }

    public String getDevicePwd() {
        return devicePwd;
    }

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public int getCurrentChannel() {
        return currentChannel;
    }

    /**
     * The latest connection state the device reported.
     */
    public int getConnectParameter() {
        // Only the latest value is kept, so an earlier state is lost each time setConnectParameter
        // runs.
        return connectParameter;
    }

    public void setConnectParameter(int connectParameter) {
        this.connectParameter = connectParameter;
    }

    public void setConnectDescription(String connectDescription) {
        this.connectDescription = connectDescription;
    }

    /**
     * Notes that the device was just seen online.
     */
    public void refreshOfflineTime() {
        // Milliseconds since the epoch from the system clock, so the stamp moves if the device's
        // time is changed.
        offlineTime = System.currentTimeMillis();
    }
}
