/*
 * Carries one url string for a share QR code, stored and returned without checks.
 */
package com.dalvafen.http.pojo.share;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * The address of a share QR code.
 */
public class ShareQRCodeInfo extends BaseInfo {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}

