/*
 * Holds one reply of a LAN search as a serializable bean: the device's identifiers, model,
 * firmware version, address and port, channel count and type, plus a wired flag and an enabled
 * flag. No field is derived from another.
 */
package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * A device that answered the LAN search.
 */
public class LanDeviceInfo implements Serializable {
    /**
     * deviceID, eseeId and UID are separate fields, each set on its own.
     */
    private String deviceID;
    private String eseeId;
    private String UID;
    private String model;
    private String version;
    private String ip;
    /**
     * Numeric here, unlike the text port of IPSetupInfo.
     */
    private int port;
    /**
     * Defaults to 0, unlike DeviceSetupInfo, whose channel count starts at 1.
     */
    private int channelCount;
    private int deviceType;
    /**
     * True unless a caller sets it to false.
     */
    private boolean enabled = true;
    /** 1: on a cable */
    private int wired;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getEseeId() {
        return eseeId;
    }

    public void setEseeId(String eseeId) {
        this.eseeId = eseeId;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getWired() {
        return wired;
    }

    public void setWired(int wired) {
        this.wired = wired;
    }
}
