/*
 * Holds one field, img_url, with a getter only; it stays null until the reply fills it.
 */
package com.bravora.modulemain.pojo;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * The IoT platform's picture for a SIM card of another operator.
 */
public class OtherCardImg extends BaseInfo {

    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
