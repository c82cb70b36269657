/*
 * Groups three DetailParameter sets, one each for splash, native and interstitial ads. Each set is
 * independent and may be null. The getters return the stored objects themselves, so edits made
 * through them change this record.
 */
package com.dalvafen.http.pojo.user;

import java.io.Serializable;

/**
 * The ad ids per ad type.
 */
public class ConfigDetail implements Serializable {
    private DetailParameter splashAd;
    private DetailParameter devNative;
    private DetailParameter devInterstitial;

    public DetailParameter getSplashAd() {
        return splashAd;
    }

    public void setSplashAd(DetailParameter splashAd) {
        this.splashAd = splashAd;
    }

    public DetailParameter getDevNative() {
        return devNative;
    }

    public void setDevNative(DetailParameter devNative) {
        this.devNative = devNative;
    }

    public DetailParameter getDevInterstitial() {
        return devInterstitial;
    }

    public void setDevInterstitial(DetailParameter devInterstitial) {
        this.devInterstitial = devInterstitial;
    }

}

