/*
 * Pairs an ack string with an AdShowDetail payload. Either may be null, and nothing here ties the
 * payload to the ack value.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * The ad settings the server gives.
 */
public class RatioAdInfo extends BaseInfo {
    private String ack;
    private AdShowDetail data;

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    public AdShowDetail getData() {
        return data;
    }

    public void setData(AdShowDetail data) {
        this.data = data;
    }

}

