/*
 * Carries the demo devices as a list of DemosInfo, which stays null when the answer has none.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;

/**
 * The demo devices.
 */
public class DemoListInfo extends BaseInfo {
    private List<DemosInfo> list;

    public List<DemosInfo> getList() {
        return list;
    }

    public void setList(List<DemosInfo> list) {
        this.list = list;
    }

}

