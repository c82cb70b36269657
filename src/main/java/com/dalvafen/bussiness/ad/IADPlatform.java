/*
 * Describes one ad platform: its name, extra ids, exposure and log types, hooks for the base
 * context and the Application, a factory for each ad kind, and a placement id for each kind.
 */
package com.dalvafen.bussiness.ad;

import android.app.Application;
import android.content.Context;

import java.util.Map;

public interface IADPlatform {

    /**platform name*/
    String getPlatformName();

    Map<String,String> getExtraIds();

    int getExposureType();

    int getLogTye();

    void attachBase(Context context);

    void init(Application application);

    IAD obtainNative(Context context);

    IAD obtainInterstitial(Context context);

    IAD obtainReward(Context context);

    ISplashAD obtainSplash(Context context);

    String getPlacementIdOfSplash();

    String getPlacementIdOfNative();

    String getPlacementIdOfInterstitial();

    String getPlacementIdOfReward();

    String getPlacementIdOfSplashSource();

    /**
     * Pairs each kind with a fixed integer from 0 to 4, read through getAdType; BANNER has no
     * obtain method or placement getter in this interface.
     */
    enum AdType{
        SPLASH(0),INTERSTITIAL(1),BANNER(2),NATIVE(3),REWARD(4);
        int adType;
        AdType(int adType){this.adType = adType;}
        public int getAdType(){return adType;}
    }
}
