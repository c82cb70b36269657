/*
 * Describes an IP or DDNS device saved for the account: its id, its address (eseeid and port), its
 * nickname, its login user and password, its channel count and its type. Unlike DeviceInfo, it
 * keeps device_id as a String and does not extend BaseInfo, so values moved between the two need
 * converting.
 */
package com.dalvafen.http.pojo.device;

import java.io.Serializable;

/**
 * An IP/DDNS device kept in the account's private store.
 */
public class IPDeviceInfo implements Serializable {
    private String device_id;
    private String eseeid;
    /**
     * A String, as in DeviceInfo, so an empty or non-numeric value is stored as given.
     */
    private String port;
    private String nickname;
    private String user;
    /**
     * Held as a plain String and returned as it is by getPwd. Nothing here masks it.
     */
    private String pwd;
    private int channel_count;
    private int devicetype;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

}

