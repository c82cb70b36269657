/*
 * Holds one String and two int fields, each read and written by a matching getter and setter with
 * no checks; the int fields read 0 until set.
 */
package com.dalvafen.http.pojo.cloud;

public class CloudFreeGoodsDeviceInfo {

    private String eseeid;
    private int allow_receive;
    private int receive_times;

    public int getReceive_times() {
        return receive_times;
    }

    public void setReceive_times(int receive_times) {
        this.receive_times = receive_times;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public int getAllow_receive() {
        return allow_receive;
    }

    public void setAllow_receive(int allow_receive) {
        this.allow_receive = allow_receive;
    }
}
