/*
 * Exposes a count and a list of AlertMessageInfo entries through getters only. This class offers
 * no way to set them, and count is not derived from the list.
 */
package com.dalvafen.http.pojo.message;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The alarm messages of a device on one day.
 */
public class AlarmMessageListInfo extends BaseInfo {
    private int count;
    private List<AlertMessageInfo> list;

    public int getCount() {
        return count;
    }

    public List<AlertMessageInfo> getList() {
        return list;
    }
}
