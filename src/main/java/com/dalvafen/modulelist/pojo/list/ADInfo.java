/*
 * A list row holding a list of ad entries, each with an image URL, a target URL and a shown
 * duration, plus a flag that marks the row as a native banner placeholder; the view type and
 * removing state come from ListItemInfo.
 */
package com.dalvafen.modulelist.pojo.list;

import java.util.List;

/**
 * <p>
 * Description: 列表中的自家广告（图片与跳转地址），或原生横幅广告的占位
 * </p>
 */
public class ADInfo extends ListItemInfo {

    private List<DataBean> mData;
    private boolean mNativeBanner;

    public List<DataBean> getData() {
        return mData;
    }

    public void setData(List<DataBean> data) {
        mData = data;
    }

    public boolean isNativeBanner() {
        return mNativeBanner;
    }

    public void setNativeBanner(boolean nativeBanner) {
        mNativeBanner = nativeBanner;
    }

    /**
     * One ad entry; its fields are plain and stay null or 0 until set.
     */
    public static class DataBean {
        private String ADImageUrl;
        private String ADSkipUrl;
        /** How long the ad was shown (ms). */
        private long exDur;

        public long getExDur() {
            return exDur;
        }

        public void setExDur(long exDur) {
            this.exDur = exDur;
        }

        public String getADImageUrl() {
            return ADImageUrl;
        }

        public void setADImageUrl(String ADImageUrl) {
            this.ADImageUrl = ADImageUrl;
        }

        public String getADSkipUrl() {
            return ADSkipUrl;
        }

        public void setADSkipUrl(String ADSkipUrl) {
            this.ADSkipUrl = ADSkipUrl;
        }
    }
}
