/*
 * Carries the group list answer as a count and a list of DeviceGroupInfo.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;

/**
 * The group list answer.
 */
public class DeviceGroupListInfo extends BaseInfo {
    /**
     * Not derived from list, so the two may differ, and list may be null while this is 0.
     */
    private int count;
    private List<DeviceGroupInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DeviceGroupInfo> getList() {
        return list;
    }

    public void setList(List<DeviceGroupInfo> list) {
        this.list = list;
    }

}

