/*
 * Carries the device list answer as a count and a list of DeviceInfo.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;

/**
 * The device list answer.
 */
public class DeviceListInfo extends BaseInfo {
    /**
     * Not computed from list, so it may differ from list.size().
     */
    private int count;
    private List<DeviceInfo> list;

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

