/*
 * Wraps the answer that lists a device's cloud services under data.list. DataBean adds a count
 * that is taken from the list itself, not from a separate field.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;
import java.io.Serializable;

/**
 * A device's LinkVisual cloud services.
 */
public class LvCloudServiceInfoList extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<LvCloudServiceInfo> list;

        public List<LvCloudServiceInfo> getList() {
            return list;
        }

        public void setList(List<LvCloudServiceInfo> list) {
            this.list = list;
        }

        /**
         * The number of services in the list (none when the list is missing).
         */
        public int getCount() {
            // A null list counts as 0, so a caller can test for no services without a null check;
            // a list of three entries gives 3. The outer getData() can still return null.
            return list == null ? 0 : list.size();
        }

    }
}

