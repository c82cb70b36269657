/*
 * Wraps a list of ThumbInfo records together with a separate count. The two are set independently,
 * so count need not equal the list's size.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;

/**
 * A list of thumbnails.
 */
public class ThumbListInfo extends BaseInfo {
    private int count;
    private List<ThumbInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ThumbInfo> getList() {
        return list;
    }

    public void setList(List<ThumbInfo> list) {
        this.list = list;
    }

}

