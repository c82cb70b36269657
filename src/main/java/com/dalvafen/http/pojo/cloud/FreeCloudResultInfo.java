/*
 * Wraps the answer to a free cloud package claim. The services sit two levels down, under data and
 * then cloud_list, each one a CloudServiceInfo.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;
import java.io.Serializable;

/**
 * The services made by claiming a free cloud package.
 */
public class FreeCloudResultInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both data and cloud_list may be null when the answer lacks them, because nothing here fills
     * in an empty list.
     */
    public static class DataBean implements Serializable {
        private List<CloudServiceInfo> cloud_list;

        public List<CloudServiceInfo> getCloud_list() {
            return cloud_list;
        }

        public void setCloud_list(List<CloudServiceInfo> cloud_list) {
            this.cloud_list = cloud_list;
        }

    }
}

