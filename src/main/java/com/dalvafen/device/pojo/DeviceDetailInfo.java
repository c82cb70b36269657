/*
 * Holds a device's server-side detail as a nested bean whose only value is the hardware mode
 * string.
 */
package com.dalvafen.device.pojo;

/**
 * The detail JSON the server keeps for a device; DeviceInfo.Mode is its hardware mode ("F5", ...).
 */
public class DeviceDetailInfo {
    private DeviceInfoBean DeviceInfo;

    public DeviceInfoBean getDeviceInfo() {
        return DeviceInfo;
    }

    public void setDeviceInfo(DeviceInfoBean deviceInfo) {
        DeviceInfo = deviceInfo;
    }

    /**
     * getDeviceInfo() returns null until a bean is set, so check it before reading the mode.
     */
    public static class DeviceInfoBean {
        private String Mode;

        public String getMode() {
            return Mode;
        }

        public void setMode(String mode) {
            Mode = mode;
        }
    }
}
