/*
 * Guide list entry holding one image reference, set once in the constructor and never changed.
 */
package com.dalvafen.device.activity.guide.pojo;

/**
 * An entry of the guide list; the image URL holds a drawable resource id.
 */
public class X35GuideItemInfo {
    private String imageUrl;

    public X35GuideItemInfo(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
