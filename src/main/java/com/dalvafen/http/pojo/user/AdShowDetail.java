/*
 * Serializable holder of advertising display settings: one int per placement (splash, top and
 * bottom banner, native, interstitial, reward) plus a ConfigDetail object. All of them are exposed
 * through plain getters and setters with no validation.
 */
package com.dalvafen.http.pojo.user;

import java.io.Serializable;

public class AdShowDetail implements Serializable {
    /**
     * Each placement int is 0 until its setter is called; the code attaches no meaning to
     * particular values.
     */
    private int splashAd;

    private int devTopBanner;

    private int devBottomBanner;


    private int devNative;
    private int devInterstitial;

    private int devReward;

    public int getSplashAd() {
        return splashAd;
    }

    public void setSplashAd(int splashAd) {
        this.splashAd = splashAd;
    }

    public int getDevTopBanner() {
        return devTopBanner;
    }

    public void setDevTopBanner(int devTopBanner) {
        this.devTopBanner = devTopBanner;
    }

    public int getDevBottomBanner() {
        return devBottomBanner;
    }

    public void setDevBottomBanner(int devBottomBanner) {
        this.devBottomBanner = devBottomBanner;
    }

    public int getDevNative() {
        return devNative;
    }

    public void setDevNative(int devNative) {
        this.devNative = devNative;
    }

    public int getDevInterstitial() {
        return devInterstitial;
    }

    public void setDevInterstitial(int devInterstitial) {
        this.devInterstitial = devInterstitial;
    }

    public int getDevReward() {
        return devReward;
    }

    public void setDevReward(int devReward) {
        this.devReward = devReward;
    }

    public ConfigDetail getConfig() {
        return config;
    }

    public void setConfig(ConfigDetail config) {
        this.config = config;
    }

    /**
     * Declared after its accessors; null until setConfig is called.
     */
    private ConfigDetail config;
}
