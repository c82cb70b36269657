/*
 * Holds one channel's number, status and optional type.
 */
package com.dalvafen.http.pojo.cloud;

import java.io.Serializable;

/**
 * The cloud status of one channel of a device.
 */
public class ChannelStatusInfo implements Serializable {
    private int channel;
    private int status;
    /**
     * Boxed so that an absent type stays null instead of becoming 0; callers must check for null
     * before unboxing.
     */
    private Integer type;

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}

