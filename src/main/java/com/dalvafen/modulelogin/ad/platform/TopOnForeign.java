/*
 * An ad platform that offers only native placements, with one cached instance for one exposure
 * type at a time. instance compares the cached object's type with the requested one and builds a
 * new object on a mismatch, so getExposureType reports the type the caller asked for. Native
 * requests get a new TopOnForeignNativeAD bound to this object when the base class's supportNative
 * allows it; every other kind is null.
 */
package com.dalvafen.modulelogin.ad.platform;

import android.app.Application;
import android.content.Context;

import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.modulelogin.ad.placement.nat.TopOnForeignNativeAD;

import java.util.Map;

/**
 * Exposure types 5 to 8 belong to this platform, log type 7, ODM type 7; configuration comes from
 * the server first, and only native is offered. Each instance reports the type it was made for.
 */
public class TopOnForeign extends BaseADPlatform {

    public static final int PLATFORM_EXPOSURE_TYPE_START = 5;
    public static final int PLATFORM_EXPOSURE_TYPE_END = 8;

    private static final String PLATFORM_NAME = "TopOnForeign";
    private static final int PLATFORM_LOG_TYPE = 7;

    private static TopOnForeign sInstance;

    private final int mType;

    public static TopOnForeign instance(int exposureType) {
        // Only the latest type is cached: instance(5), then instance(6), then instance(5) builds
        // three objects, and the third is not the first one. The start and end constants are not
        // checked here, so any int is accepted.
        if (sInstance == null || sInstance.mType != exposureType) {
            sInstance = new TopOnForeign(exposureType);
        }
        return sInstance;
    }

    private TopOnForeign(int type) {
        mType = type;
    }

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
        return 7;
    }

    @Override
    public ISplashAD obtainSplash(Context context) {
        return null;
    }

    @Override
    public IAD obtainNative(Context context) {
        return supportNative() ? new TopOnForeignNativeAD(context, this) : null;
    }

    @Override
    public IAD obtainInterstitial(Context context) {
        return null;
    }

    @Override
    public IAD obtainReward(Context context) {
        return null;
    }

    @Override
    public Map<String, String> getExtraIds() {
        return getExtras();
    }

    @Override
    public int getExposureType() {
        return mType;
    }

    @Override
    public int getLogTye() {
        return PLATFORM_LOG_TYPE;
    }
}
