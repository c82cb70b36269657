/*
 * Holds one row of the night mode list for a multi-type adapter, where getItemType picks the
 * layout. Title, key and type are fixed at creation. Only the five-value constructor sets subTitle
 * and imgId, so rows from the short one have a null subtitle and image 0. recommendShow and
 * checked start false and are the only values changed later.
 */
package com.bravora.modulemain.x350.bean;

import com.bravora.commonutils.adapter.quick.entity.MultiItemEntity;

/**
 * One night-vision choice on the night mode screen: its row type (picture row or text row), the
 * title and description shown, the picture, and the key the device receives as its IR-cut mode.
 */
public class X35DevNightMode implements MultiItemEntity {

    private final int itemType;
    private final String title;
    private String subTitle;
    private int imgId;
    private final String key;
    private boolean recommendShow;
    private boolean checked;

    public X35DevNightMode(int itemType, String title, String key) {
        this.itemType = itemType;
        this.title = title;
        this.key = key;
    }

    public X35DevNightMode(int itemType, String title, String subTitle, int imgId, String key) {
        this(itemType, title, key);
        this.subTitle = subTitle;
        this.imgId = imgId;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getImgId() {
        return imgId;
    }

    public String getKey() {
        return key;
    }

    public boolean isRecommendShow() {
        return recommendShow;
    }

    public void setRecommendShow(boolean recommendShow) {
        this.recommendShow = recommendShow;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
