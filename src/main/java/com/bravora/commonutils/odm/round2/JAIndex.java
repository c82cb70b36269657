/*
 * Holds home-list settings: an ODM list style flag, off by default, and two nested beans that are
 * always created with the section, so getMyDevice and getCameraGroup never return null for a
 * default-built section.
 */
package com.bravora.commonutils.odm.round2;

/**
 * Home (device list) section of the ODM configuration.
 */
public class JAIndex {

    private boolean X35ListODMStyle;
    private MyDeviceBean MyDevice = new MyDeviceBean();
    private CameraGroupBean CameraGroup = new CameraGroupBean();

    public boolean isX35ListODMStyle() {
        return X35ListODMStyle;
    }

    public MyDeviceBean getMyDevice() {
        return MyDevice;
    }

    public CameraGroupBean getCameraGroup() {
        return CameraGroup;
    }

    public static class MyDeviceBean {
        private boolean singleChannelPanoramaDisable;
        /**
         * Both item codes default to 0, and this class attaches no meaning to either value.
         */
        private int navRightItem;
        private int bottomAddDeviceItem;

        public boolean isSingleChannelPanoramaDisable() {
            return singleChannelPanoramaDisable;
        }

        public int getNavRightItem() {
            return navRightItem;
        }

        public int getBottomAddDeviceItem() {
            return bottomAddDeviceItem;
        }
    }

    public static class CameraGroupBean {
        /**
         * Camera grouping is on unless something replaces this value.
         */
        private boolean enable = true;

        public boolean isEnable() {
            return enable;
        }
    }
}
