/*
 * Plain holder for a channel number and an opaque extra object; MonitorCamera reads its channel
 * from here.
 */
package com.dalvafen.bussiness.device.common;

/**
 * One channel of a device; the extra is the server's record of the channel.
 */
public class CamProperty {

    public int channel;

    private Object mExtra;

    public void setExtra(Object extra) {
        mExtra = extra;
    }

    public Object getExtra() {
        return mExtra;
    }
}
