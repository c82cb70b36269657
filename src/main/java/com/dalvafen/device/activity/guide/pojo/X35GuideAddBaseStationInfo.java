/*
 * Holds the single card a guide page fills in initSpecialPage and hands to its adapter.
 */
package com.dalvafen.device.activity.guide.pojo;

import java.lang.reflect.Type;

/**
 * One guide card: its text (lines split by \n), the picture's URL and the drawable shown when
 * there is no URL or it does not load. The guide adapters take it as a Type.
 */
public class X35GuideAddBaseStationInfo implements Type {
    private String content;
    /**
     * Either a URL from the server or, on the PIR page, a drawable resource id as text.
     */
    private String imgUrl;
    /**
     * A drawable resource id; 0 until a page sets it.
     */
    private int defaultImg;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getDefaultImg() {
        return defaultImg;
    }

    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }
}
