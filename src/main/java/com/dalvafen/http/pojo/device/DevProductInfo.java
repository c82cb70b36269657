/*
 * Wraps a device model's product data under data: its productKey, its name, a main image and a
 * side image. Each is a String reached through plain getters and setters.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.io.Serializable;

/**
 * A device model's product data (for adding it).
 */
public class DevProductInfo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The outer data and each field inside it may be null when the answer lacks them, so check
     * before loading a picture from image or sideImgUrl.
     */
    public static class DataBean implements Serializable {
        private String productKey;
        private String productName;
        /**
         * image and sideImgUrl are separate fields, and nothing here falls back from one to the
         * other.
         */
        private String image;
        /** the picture of the product seen from the side, shown while it is added */
        private String sideImgUrl;

        public String getProductKey() {
            return productKey;
        }

        public void setProductKey(String productKey) {
            this.productKey = productKey;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSideImgUrl() {
            return sideImgUrl;
        }

        public void setSideImgUrl(String sideImgUrl) {
            this.sideImgUrl = sideImgUrl;
        }

    }
}

