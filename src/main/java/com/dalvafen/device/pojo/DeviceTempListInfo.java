/*
 * Holds a snapshot of the account's device list together with its fetch time; it is serializable
 * so it can travel inside DeviceSetupInfo.
 */
package com.dalvafen.device.pojo;

import com.dalvafen.http.pojo.device.DeviceInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The account's device list as fetched during an add, with the time it was fetched.
 */
public class DeviceTempListInfo implements Serializable {
    private long gotTime;
    /**
     * Stored separately from the list; nothing here keeps it equal to list.size().
     */
    private int count;
    /**
     * Null until set.
     */
    private List<DeviceInfo> list;

    public long getGotTime() {
        return gotTime;
    }

    public void setGotTime(long gotTime) {
        this.gotTime = gotTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DeviceInfo> getList() {
        return list;
    }

    public void setList(List<DeviceInfo> list) {
        this.list = list;
    }
}
