/*
 * Holds the app settings that the server sends back, reached through plain getters and setters
 * that add no checks and no defaults.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * What the server turns on for this app: shown features, 4G, the phone's public address, pay ways.
 */
public class CustomInfo extends BaseInfo {
    private String custom_display;
    private int IOT4G;
    private String realIp;
    /**
     * Typed as Object, so whatever shape arrives is kept as it is, and a caller must check its
     * type before casting it.
     */
    private Object cloud_pay;

    public String getCustom_display() {
        return custom_display;
    }

    public void setCustom_display(String custom_display) {
        this.custom_display = custom_display;
    }

    public int getIOT4G() {
        return IOT4G;
    }

    public void setIOT4G(int IOT4G) {
        this.IOT4G = IOT4G;
    }

    public String getRealIp() {
        return realIp;
    }

    public void setRealIp(String realIp) {
        this.realIp = realIp;
    }

    public Object getCloud_pay() {
        return cloud_pay;
    }

    public void setCloud_pay(Object cloud_pay) {
        this.cloud_pay = cloud_pay;
    }

}

