/*
 * Collects what identifies a device's firmware (serial, firmware magic, ODM number, software
 * version and release) to send in an update check. Unlike the reply classes, it does not extend
 * BaseInfo.
 */
package com.dalvafen.http.pojo.device;

import java.io.Serializable;

/**
 * A device's firmware, sent to the server to check for updates.
 */
public class DeviceFWInfo implements Serializable {
    /**
     * Spelled deviceSn here, while DeviceCheckFWInfo spells its field deviceSN. The getter names
     * differ in the same way.
     */
    private String deviceSn;
    private String firmwareMagic;
    private String odmNum;
    private String swVersion;
    private int release;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getFirmwareMagic() {
        return firmwareMagic;
    }

    public void setFirmwareMagic(String firmwareMagic) {
        this.firmwareMagic = firmwareMagic;
    }

    public String getOdmNum() {
        return odmNum;
    }

    public void setOdmNum(String odmNum) {
        this.odmNum = odmNum;
    }

    public String getSwVersion() {
        return swVersion;
    }

    public void setSwVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    public int getRelease() {
        return release;
    }

    public void setRelease(int release) {
        this.release = release;
    }

}

