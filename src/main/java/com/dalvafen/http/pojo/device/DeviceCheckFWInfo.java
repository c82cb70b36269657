/*
 * Holds the server's reply about one device's firmware, matched to the device by deviceSN.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * The server's answer on a device's firmware.
 */
public class DeviceCheckFWInfo extends BaseInfo {
    private String deviceSN;
    /**
     * newFirmware and forceUpdate are ints rather than booleans. This class gives no meaning to
     * their values, so callers compare them as they stand.
     */
    private int newFirmware;
    private int forceUpdate;

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public int getNewFirmware() {
        return newFirmware;
    }

    public void setNewFirmware(int newFirmware) {
        this.newFirmware = newFirmware;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

}

