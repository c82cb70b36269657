/*
 * Wraps the per-channel status entries of one answer; the list is null until it is set.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;

/**
 * The cloud status of a device's channels.
 */
public class ChannelStatusInfoList extends BaseInfo {
    private List<ChannelStatusInfo> list;

    public List<ChannelStatusInfo> getList() {
        return list;
    }

    public void setList(List<ChannelStatusInfo> list) {
        this.list = list;
    }

}

