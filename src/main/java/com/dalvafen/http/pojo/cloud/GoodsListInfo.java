/*
 * Carries a page of cloud goods as a count and a list of GoodsInfo entries.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;

/**
 * A list of cloud goods (packages).
 */
public class GoodsListInfo extends BaseInfo {
    /**
     * Set apart from list, so nothing here keeps it equal to list.size().
     */
    private int count;
    private List<GoodsInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<GoodsInfo> getList() {
        return list;
    }

    public void setList(List<GoodsInfo> list) {
        this.list = list;
    }

}

