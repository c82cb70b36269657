/*
 * Extends APHotShotInfo with a device id, a float version and the isShowRssi flag, each with a
 * plain getter and setter. toString reports only these three added fields and does not call super,
 * so inherited values are left out of the text.
 */
package com.bravora.modulemain.pojo;

import com.dalvafen.device.pojo.APHotShotInfo;

public class DeviceLocalWifiInfo extends APHotShotInfo {

    private String deviceId;

    private float version;

    private boolean isShowRssi;

    public DeviceLocalWifiInfo() {

    }

    public boolean isShowRssi() {
        return isShowRssi;
    }

    public void setShowRssi(boolean showRssi) {
        isShowRssi = showRssi;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVersion(float version) {
        this.version = version;
    }

    public float getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "DeviceLocalWifiInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", version=" + version +
                ", isShowRssi=" + isShowRssi +
                '}';
    }
}
