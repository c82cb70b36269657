/*
 * An ad platform kept as a single lazily made instance that can hand out only reward placements.
 * Splash, native and interstitial requests always return null. A reward request returns a new
 * TopOnRewardAD tied to this platform when the base class's supportReward allows it, and null
 * otherwise. init does nothing, and the extra ids come straight from the base class's getExtras.
 */
package com.dalvafen.modulelogin.ad.platform;

import android.app.Application;
import android.content.Context;

import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.modulelogin.ad.placement.reward.TopOnRewardAD;

import java.util.Map;

/**
 * Exposure type 3, log type 5, ODM type 5; configuration comes from the server first, and it
 * offers the reward placement.
 */
public class TopOn extends BaseADPlatform {

    public static final int PLATFORM_EXPOSURE_TYPE = 3;

    private static final String PLATFORM_NAME = "TopOn";
    private static final int PLATFORM_LOG_TYPE = 5;

    private static TopOn sInstance;

    /**
     * The first call builds the platform and every later call returns that same object, so all
     * callers share it.
     */
    public static TopOn instance() {
        if (sInstance == null) {
            sInstance = new TopOn();
        }
        return sInstance;
    }

    /**
     * Private, so instance() is the only way to get one.
     */
    private TopOn() {}

    @Override
    public void init(Application application) {
    }

    @Override
    public String getPlatformName() {
        return PLATFORM_NAME;
    }

    @Override
    protected boolean supportGetConfigurationFromServer() {
        return true;
    }

    @Override
    protected int getODMConfigType() {
        return 5;
    }

    @Override
    public ISplashAD obtainSplash(Context context) {
        return null;
    }

    @Override
    public IAD obtainNative(Context context) {
        return null;
    }

    @Override
    public IAD obtainInterstitial(Context context) {
        return null;
    }

    @Override
    public IAD obtainReward(Context context) {
        return supportReward() ? new TopOnRewardAD(context, this) : null;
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
