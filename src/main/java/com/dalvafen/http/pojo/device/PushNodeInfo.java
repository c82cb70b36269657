/*
 * Lists which push node each device uses: every ListBean pairs a device's eseeid with its pmnode
 * string.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;
import java.io.Serializable;

/**
 * The push nodes of devices.
 */
public class PushNodeInfo extends BaseInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Nothing here stops the same eseeid from appearing twice. A caller searching the list gets
     * whichever matching entry it reaches first.
     */
    public static class ListBean implements Serializable {
        private String eseeid;
        private String pmnode;

        public String getEseeid() {
            return eseeid;
        }

        public void setEseeid(String eseeid) {
            this.eseeid = eseeid;
        }

        public String getPmnode() {
            return pmnode;
        }

        public void setPmnode(String pmnode) {
            this.pmnode = pmnode;
        }

    }
}

