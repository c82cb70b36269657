/*
 * Adds the two values needed to address a device on the platform to the general parameter entry.
 */
package com.dalvafen.onenet.moduleonenet.connector;

import com.dalvafen.bussiness.device.IParamEntry;

/**
 * What the OneNet platform needs to reach a device: the product's master key and the device id.
 */
public interface OneNetParamEntry extends IParamEntry {

    String getMasterKey();

    String getOneNetId();
}
