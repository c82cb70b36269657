/*
 * Reports the firmware update status of one NVR channel, named by deviceId and deviceName.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * An NVR channel's firmware update status.
 */
public class DeviceNvrUpdateInfo extends BaseInfo {
    private String deviceId;
    private String deviceName;
    /**
     * An int code whose values this class does not define. Callers compare it with the codes they
     * know.
     */
    private int status;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}

