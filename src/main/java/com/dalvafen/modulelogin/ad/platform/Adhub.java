/*
 * Offers splash and native placements from one shared instance, returning null for interstitial
 * and reward requests. Its configuration is read first from the server settings under the name
 * Adhub and, if that yields no app id, from the ODM advert entry of type 4.
 */
package com.dalvafen.modulelogin.ad.platform;

import android.app.Application;
import android.content.Context;

import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.modulelogin.ad.placement.nat.AdhubNativeAD;
import com.dalvafen.modulelogin.ad.placement.splash.AdhubSplashAD;

import java.util.Map;

public class Adhub extends BaseADPlatform {

    public static final int PLATFORM_EXPOSURE_TYPE = 2;

    private static final String PLATFORM_NAME = "Adhub";
    private static final int PLATFORM_LOG_TYPE = 4;

    private static Boolean sInited;
    private static Adhub sInstance;

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static Adhub instance() {
        // Creation happens under the class lock, so concurrent first calls produce one instance;
        // the field is read again after the block.
        synchronized (Adhub.class) {
            if (sInstance == null) {
                sInstance = new Adhub();
            }
        }
        return sInstance;
    }

    private Adhub() {}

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
        return 4;
    }

    @Override
    public ISplashAD obtainSplash(Context context) {
        return supportSplash() ? new AdhubSplashAD(context, this) : null;
    }

    @Override
    public IAD obtainInterstitial(Context context) {
        return null;
    }

    @Override
    public IAD obtainNative(Context context) {
        // Each call returns a new AdhubNativeAD bound to this platform, so callers own the
        // placement object while the configuration stays shared.
        return supportNative() ? new AdhubNativeAD(context, this) : null;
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
