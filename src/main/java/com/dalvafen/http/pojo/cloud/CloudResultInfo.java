/*
 * Holds one channel number and the status it reports; both read 0 until set. Being Serializable,
 * it can travel inside a serialized result list.
 */
package com.dalvafen.http.pojo.cloud;

import java.io.Serializable;

/**
 * The result of opening or closing the cloud on one channel.
 */
public class CloudResultInfo implements Serializable {
    private int channel;
    private int status;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}

