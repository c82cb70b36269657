/*
 * Wraps the goods on sale under data.list as GoodsInfo entries. Unlike GoodsListInfo it has no
 * count field, so the list size is the only count.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;
import java.io.Serializable;

/**
 * The cloud goods on sale.
 */
public class OSSGoodsListInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when the answer has no list.
         */
        private List<GoodsInfo> list;

        public List<GoodsInfo> getList() {
            return list;
        }

        public void setList(List<GoodsInfo> list) {
            this.list = list;
        }

    }
}

