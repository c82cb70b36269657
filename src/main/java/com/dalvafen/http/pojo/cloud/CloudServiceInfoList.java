/*
 * Holds a count and a list of services as two separate values. Nothing here keeps the count equal
 * to the list's size, and the list is null until it is set.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;

/**
 * The account's cloud services.
 */
public class CloudServiceInfoList extends BaseInfo {
    private int count;
    private List<CloudServiceInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CloudServiceInfo> getList() {
        return list;
    }

    public void setList(List<CloudServiceInfo> list) {
        this.list = list;
    }

}

