/*
 * Wraps an answer whose payload sits in a nested data object holding two lists: the devices and
 * the goods offered.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;
import java.io.Serializable;

/**
 * The free cloud goods a device may claim.
 */
public class CloudFreeGoodsInfoList extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable so that the whole answer, which inherits Serializable from BaseInfo, can be
     * serialized with its nested data; either list may be null if never set.
     */
    public static class DataBean implements Serializable {
        private List<CloudFreeGoodsDeviceInfo> device_list;
        private List<GoodsInfo> goods_list;

        public List<CloudFreeGoodsDeviceInfo> getDevice_list() {
            return device_list;
        }

        public void setDevice_list(List<CloudFreeGoodsDeviceInfo> device_list) {
            this.device_list = device_list;
        }

        public List<GoodsInfo> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsInfo> goods_list) {
            this.goods_list = goods_list;
        }

    }
}

