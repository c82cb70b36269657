/*
 * Provides only splash placements for a platform whose shared instance is keyed by exposure type,
 * in the same way as AdMob; native, interstitial and reward requests return null. Placement ids
 * come only from the ODM advert entry whose type equals PLATFORM_ODM_CONFIG_TYPE, since the server
 * settings are not consulted.
 */
package com.dalvafen.modulelogin.ad.platform;

import android.app.Application;
import android.content.Context;

import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.modulelogin.ad.placement.splash.AdgoSplashAD;

import java.util.Map;

public class Adgo extends BaseADPlatform {

    public static final int PLATFORM_EXPOSURE_TYPE_START = 15;
    public static final int PLATFORM_EXPOSURE_TYPE_END = 17;

    private static final String PLATFORM_NAME = "Adgo";
    private static final int PLATFORM_LOG_TYPE = 11;

    private static final int PLATFORM_ODM_CONFIG_TYPE = 13;

    private static Boolean sInited;
    private static Adgo sInstance;

    private int mType;

    /**
     * The shared static instance, created anew when it is missing or carries another type.
     */
    public static Adgo instance(int exposureType) {
        // A call with a type other than the cached one builds a fresh instance, dropping any
        // configuration already loaded into the previous one.
        if (sInstance == null || sInstance.mType != exposureType) {
            sInstance = new Adgo(exposureType);
        }
        return sInstance;
    }

    /**
     * Public, unlike the other platforms, so code can also create instances outside instance();
     * such objects are not stored in sInstance and load their own configuration.
     */
    public Adgo(int type) {
        mType = type;
    }

    @Override
    public void init(Application application) {
    }

    @Override
    public int getExposureType() {
        return mType;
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
        return PLATFORM_ODM_CONFIG_TYPE;
    }

    @Override
    public ISplashAD obtainSplash(Context context) {
        return supportSplash() ? new AdgoSplashAD(context, this) : null;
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
    public int getLogTye() {
        return PLATFORM_LOG_TYPE;
    }
}
