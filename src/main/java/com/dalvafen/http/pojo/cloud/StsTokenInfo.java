/*
 * Groups storage credentials by device. Each ListBean pairs an eseeid with the StsChannelInfo list
 * for that device's channels, so finding one channel's credential means searching first by eseeid
 * and then within channel.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;
import java.io.Serializable;

/**
 * The storage credentials of a device's cloud recordings, one entry per device.
 */
public class StsTokenInfo extends BaseInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String eseeid;
        /**
         * May be null or empty, and nothing here ties the order of its entries to channel numbers.
         */
        private List<StsChannelInfo> channel;

        public String getEseeid() {
            return eseeid;
        }

        public void setEseeid(String eseeid) {
            this.eseeid = eseeid;
        }

        public List<StsChannelInfo> getChannel() {
            return channel;
        }

        public void setChannel(List<StsChannelInfo> channel) {
            this.channel = channel;
        }

    }
}

