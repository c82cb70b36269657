/*
 * Supplies splash and native placements for a platform whose shared instance is tied to an
 * exposure type chosen by the caller; interstitial and reward requests always return null.
 * Configuration is never taken from the server settings, only from the ODM advert entry of type 8,
 * and getExposureType reports the type given at creation.
 */
package com.dalvafen.modulelogin.ad.platform;

import android.app.Application;
import android.content.Context;

import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.modulelogin.ad.placement.nat.AdMobNativeAD;
import com.dalvafen.modulelogin.ad.placement.splash.AdMobAllSplashAD;

import java.util.Map;

public class AdMob extends BaseADPlatform {

    public static final int PLATFORM_EXPOSURE_TYPE_START = 9;
    public static final int PLATFORM_EXPOSURE_TYPE_END = 12;

    private static final String PLATFORM_NAME = "AdMob";
    private static final int PLATFORM_LOG_TYPE = 8;

    private static Boolean sInited;
    private static AdMob sInstance;

    /**
     * Exposure type fixed at construction; instance() compares against it to decide whether to
     * rebuild.
     */
    private int mType;

    /**
     * The shared static instance, created anew when it is missing or carries another type.
     */
    public static AdMob instance(int exposureType) {
        // Asking for a different exposure type, say 10 after 9, replaces the shared instance, so
        // the new object starts with empty configuration and reloads it on its first support
        // check, while holders of the old object keep type 9.
        if (sInstance == null || sInstance.mType != exposureType) {
            sInstance = new AdMob(exposureType);
        }
        return sInstance;
    }

    private AdMob(int type) {
        mType = type;
    }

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
        return false;
    }

    @Override
    protected int getODMConfigType() {
        return 8;
    }

    @Override
    public ISplashAD obtainSplash(Context context) {
        return supportSplash() ? new AdMobAllSplashAD(context, this) : null;
    }

    @Override
    public IAD obtainInterstitial(Context context) {
        return null;
    }

    @Override
    public IAD obtainNative(Context context) {
        return supportNative() ? new AdMobNativeAD(context, this) : null;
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
