/*
 * Names the add-device chains only; the constants carry no data, and their order here sets their
 * ordinals.
 */
package com.dalvafen.device.dev;

/**
 * The kinds of add-device chains; each one is a list of {@link DeviceSetupTag} steps.
 */
public enum DeviceSetupType {
    ID,
    IP,
    QR,
    MONOPOLY,
    GATEWAY,
    TABLENVR,
    GEN_NICK,
    SYNC_TEMP
}
