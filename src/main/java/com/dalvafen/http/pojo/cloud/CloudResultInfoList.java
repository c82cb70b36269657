/*
 * Carries the per-channel results of one answer along with the error fields it inherits; the list
 * is null until it is set.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;

/**
 * The result of opening or closing the cloud on a device's channels.
 */
public class CloudResultInfoList extends BaseInfo {
    private List<CloudResultInfo> list;

    public List<CloudResultInfo> getList() {
        return list;
    }

    public void setList(List<CloudResultInfo> list) {
        this.list = list;
    }

}

