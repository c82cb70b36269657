/*
 * Offers only splash placements from one shared instance; native, interstitial and reward requests
 * return null. Configuration comes from the server settings under the name Kaijia, then from the
 * ODM advert entry of type 6 when no app id was stored.
 */
package com.dalvafen.modulelogin.ad.platform;

import android.app.Application;
import android.content.Context;

import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.modulelogin.ad.placement.splash.KJSplashAD;

import java.util.Map;

public class Kaijia extends BaseADPlatform {

    public static final int PLATFORM_EXPOSURE_TYPE = 4;

    private static final String PLATFORM_NAME = "Kaijia";
    private static final int PLATFORM_LOG_TYPE = 6;

    private static Boolean sInited;
    private static Kaijia sInstance;

    /**
     * Returns the static field, creating it on first use.
     */
    public static synchronized Kaijia instance() {
        // The method is synchronized on the class, so two first calls cannot create two objects.
        if (sInstance == null) {
            sInstance = new Kaijia();
        }
        return sInstance;
    }

    private Kaijia() {}

    @Override
    public void init(Application application) {
        if (sInited != null) {
            return;
        }
    }

    @Override
    public String getPlatformName() {
        return PLATFORM_NAME;
    }

    @Override
    public IAD obtainReward(Context context) {
        return null;
    }

    @Override
    protected boolean supportGetConfigurationFromServer() {
        return true;
    }

    @Override
    protected int getODMConfigType() {
        return 6;
    }

    @Override
    public ISplashAD obtainSplash(Context context) {
        // Returns null when no splash placement id was loaded, so callers must check before
        // showing.
        return supportSplash() ? new KJSplashAD(context, this) : null;
    }

    @Override
    public IAD obtainInterstitial(Context context) {
        return null;
    }

    @Override
    public IAD obtainNative(Context context) {
        return null;
    }

    @Override
    public Map<String, String> getExtraIds() {
        return getExtras();
    }

    @Override
    public int getExposureType() {
        return PLATFORM_EXPOSURE_TYPE;
    }

    @Override
    public int getLogTye() {
        return PLATFORM_LOG_TYPE;
    }
}
