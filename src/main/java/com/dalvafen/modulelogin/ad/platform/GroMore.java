/*
 * Provides splash and native placements from one synchronized shared instance and is the only
 * platform here that reports support for preloading. Configuration is read from the server
 * settings under GroMore first, then from the ODM advert entry matching PLATFORM_ODM_CONFIG_TYPE;
 * interstitial and reward requests return null.
 */
package com.dalvafen.modulelogin.ad.platform;

import android.app.Application;
import android.content.Context;

import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.modulelogin.ad.placement.nat.GroMoreNativeAD;
import com.dalvafen.modulelogin.ad.placement.splash.GroMoreSplashAD;

import java.util.Map;

public class GroMore extends BaseADPlatform {

    /**
     * Value returned by getExposureType; it differs from the ODM type 11 and the log type 10, so
     * the three identifiers must not be swapped.
     */
    public static final int PLATFORM_EXPOSURE_TYPE = 14;

    private static final String PLATFORM_NAME = "GroMore";
    private static final int PLATFORM_ODM_CONFIG_TYPE = 11;
    private static final int PLATFORM_LOG_TYPE = 10;

    private static Boolean sInited;
    private static GroMore sInstance;

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static synchronized GroMore instance() {
        // The synchronized modifier makes this null check and the creation atomic, so concurrent
        // first calls yield one instance.
        if (sInstance == null) {
            sInstance = new GroMore();
        }
        return sInstance;
    }

    private GroMore() {}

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
        return PLATFORM_ODM_CONFIG_TYPE;
    }

    /**
     * Overrides the base default of false.
     */
    @Override
    public boolean supportPreload() {
        return true;
    }

    @Override
    public ISplashAD obtainSplash(Context context) {
        return supportSplash() ? new GroMoreSplashAD(context, this) : null;
    }

    @Override
    public IAD obtainInterstitial(Context context) {
        return null;
    }

    @Override
    public IAD obtainNative(Context context) {
        return supportNative() ? new GroMoreNativeAD(context, this) : null;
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
