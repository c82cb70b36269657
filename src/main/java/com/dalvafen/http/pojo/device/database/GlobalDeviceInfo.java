/*
 * Serializable record stored apart from any one account, holding a connect key, serial, type,
 * firmware, channel count and push-node data. Each field maps one-to-one to a getter and setter.
 * Nothing keeps the fields consistent with each other.
 */
package com.dalvafen.http.pojo.device.database;

import java.io.Serializable;

/**
 * What the phone keeps of a device across accounts: serial, type, firmware, channel count, push node.
 */
public class GlobalDeviceInfo implements Serializable {
    private String connectkey;
    private String serial_id;
    private String devicetype;
    private String fwversion;
    private int ch_count;
    private String pushNode;
    /**
     * Belongs with pushNode, but no setter touches both. Updating the node without this value
     * leaves the two out of step.
     */
    private long pnTimestamp;
    /**
     * This is an int, not a boolean. The class gives its values no meaning and accepts any int.
     */
    private int connectedFlag;

    public String getConnectkey() {
        return connectkey;
    }

    public void setConnectkey(String connectkey) {
        this.connectkey = connectkey;
    }

    public String getSerial_id() {
        return serial_id;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getFwversion() {
        return fwversion;
    }

    public void setFwversion(String fwversion) {
        this.fwversion = fwversion;
    }

    public int getCh_count() {
        return ch_count;
    }

    public void setCh_count(int ch_count) {
        this.ch_count = ch_count;
    }

    public String getPushNode() {
        return pushNode;
    }

    public void setPushNode(String pushNode) {
        this.pushNode = pushNode;
    }

    public long getPnTimestamp() {
        return pnTimestamp;
    }

    public void setPnTimestamp(long pnTimestamp) {
        this.pnTimestamp = pnTimestamp;
    }

    public int getConnectedFlag() {
        return connectedFlag;
    }

    public void setConnectedFlag(int connectedFlag) {
        this.connectedFlag = connectedFlag;
    }

}

