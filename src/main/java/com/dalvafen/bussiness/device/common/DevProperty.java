/*
 * Mutable public fields describing a device. MonitorDevice uses eseeId as the connect key and ddns
 * and port as the LAN address. It passes the whole object to the connector as its parameter entry
 * when it registers or unregisters. getUID returns the same eseeId.
 */
package com.dalvafen.bussiness.device.common;

import com.dalvafen.bussiness.device.IParamEntry;

import java.util.HashMap;
import java.util.Map;

/**
 * What a device is: its id, how it is reached and its login. The extra is the server's record of
 * the device.
 */
public class DevProperty implements IParamEntry {

    public String eseeId;
    public String tutkId;
    public String ddns;
    public int port;
    public String system;
    public String user;
    public String password;
    public String verify;

    private Object mExtra;
    private final Map<String, Object> mThirdProperty = new HashMap<>();

    public String getUID() {
        return eseeId;
    }

    public void setExtra(Object extra) {
        mExtra = extra;
    }

    public Object getExtra() {
        return mExtra;
    }

    /**
     * Values a third-party platform keeps for the device.
     */
    public Map<String, Object> getThirdProperty() {
        return mThirdProperty;
    }
}
