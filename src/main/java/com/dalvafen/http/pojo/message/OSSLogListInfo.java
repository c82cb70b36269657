/*
 * Pairs a count with a list of OSSLogInfo entries. Each is set separately, so the count is not
 * kept in step with the list's size.
 */
package com.dalvafen.http.pojo.message;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;

/**
 * The logs kept on the phone.
 */
public class OSSLogListInfo extends BaseInfo {
    private int count;
    private List<OSSLogInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<OSSLogInfo> getList() {
        return list;
    }

    public void setList(List<OSSLogInfo> list) {
        this.list = list;
    }

}

