/*
 * Each constant carries a name string equal to its own constant name, returned by getName; the
 * enum holds no other state.
 */
package com.dalvafen.device.dev;

/**
 * Device models as a LAN search reports them, and the ways of adding them.
 */
public enum DeviceType {
    WIRELESS("WIRELESS"),
    WIRELINE("WIRELINE"),
    MULTIPLE("MULTIPLE"),
    MULTIPLE_HUAYI("MULTIPLE_HUAYI"),
    NVR("NVR"),
    TABLENVR("TABLENVR"),
    GATEWAY("GATEWAY");

    private final String mName;

    DeviceType(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
