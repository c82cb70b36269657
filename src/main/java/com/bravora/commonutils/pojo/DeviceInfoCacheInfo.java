/*
 * Holds a list of display entries, each keyed by a connect key and a channel, where channel -2
 * applies to every channel. The list is null until it is set, so readers check before iterating.
 */
package com.bravora.commonutils.pojo;

import java.util.List;

/**
 * What HabitCache keeps per device for the display screen (stored as JSON): one entry a device
 * (and channel, where the device has several).
 */
public class DeviceInfoCacheInfo {

    private List<DeviceDisplayBean> deviceDisplay;

    public List<DeviceDisplayBean> getDeviceDisplay() {
        return deviceDisplay;
    }

    public void setDeviceDisplay(List<DeviceDisplayBean> deviceDisplay) {
        this.deviceDisplay = deviceDisplay;
    }

    public static class DeviceDisplayBean {
        private String deviceConnectKey;
        /**
         * -2: the entry holds for every channel.
         */
        private int channel = -2;

        public String getDeviceConnectKey() {
            return deviceConnectKey;
        }

        public void setDeviceConnectKey(String deviceConnectKey) {
            this.deviceConnectKey = deviceConnectKey;
        }

        public int getChannel() {
            return channel;
        }

        /**
         * Any int is accepted, including -2, which widens the entry back to every channel.
         */
        public void setChannel(int channel) {
            this.channel = channel;
        }
    }
}
