/*
 * Describes a device's static properties: a channel count, a serial number, a numeric device type
 * and an optional third-party record. Getters return fields as stored, so the ints read 0 and
 * thirdDeviceInfo reads null until they are set.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

public class DeviceStaticInfo extends BaseInfo {
    private int channel_count;
    private String sn;
    private int devicetype;
    /**
     * Inside this class, the name ThirdDeviceInfo resolves to the nested class below, not the
     * top-level ThirdDeviceInfo of the same package. The two are unrelated types, and nothing here
     * converts one into the other.
     */
    private ThirdDeviceInfo thirdDeviceInfo;

    public int getChannel_count() {
        return channel_count;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public ThirdDeviceInfo getThirdDeviceInfo() {
        return thirdDeviceInfo;
    }

    public void setThirdDeviceInfo(ThirdDeviceInfo thirdDeviceInfo) {
        this.thirdDeviceInfo = thirdDeviceInfo;
    }

    /**
     * bind and thirdChannel are boxed Integers, so they stay null when never set. Unboxing
     * getBind() into an int in that case throws NullPointerException.
     */
    public static class ThirdDeviceInfo {
        private Integer bind;
        private String thirdDeviceId;
        private Integer thirdChannel;
        private ThirdParamLinkVisual thirdParam;

        public Integer getBind() {
            return bind;
        }

        public void setBind(Integer bind) {
            this.bind = bind;
        }

        public Integer getThirdChannel() {
            return thirdChannel;
        }

        public void setThirdChannel(Integer thirdChannel) {
            this.thirdChannel = thirdChannel;
        }

        public String getThirdDeviceId() {
            return thirdDeviceId;
        }

        public void setThirdDeviceId(String thirdDeviceId) {
            this.thirdDeviceId = thirdDeviceId;
        }

        public ThirdParamLinkVisual getThirdParam() {
            return thirdParam;
        }

        public void setThirdParam(ThirdParamLinkVisual thirdParam) {
            this.thirdParam = thirdParam;
        }

        @Override
        public String toString() {
            // For example, with bind 1, thirdChannel 0, thirdDeviceId "d1" and a null thirdParam,
            // this returns ThirdDeviceInfo{bind=1, thirdChannel=0, thirdDeviceId='d1',
            // thirdParam=null}.
            return "ThirdDeviceInfo{" +
                    "bind=" + bind +
                    ", thirdChannel=" + thirdChannel +
                    ", thirdDeviceId='" + thirdDeviceId + '\'' +
                    ", thirdParam=" + thirdParam +
                    '}';
        }
    }
}
