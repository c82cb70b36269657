/*
 * Provides splash and native placements from one shared instance and returns null for interstitial
 * and reward requests. The server settings are skipped, so configuration comes only from the ODM
 * advert entry of type 3, and attachBase is overridden with an empty body like the base default.
 */
package com.dalvafen.modulelogin.ad.platform;

import android.app.Application;
import android.content.Context;

import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.modulelogin.ad.placement.nat.SigeNativeAD;
import com.dalvafen.modulelogin.ad.placement.splash.SigeSplashAD;

import java.util.Map;

public class Sige extends BaseADPlatform {

    public static final int PLATFORM_EXPOSURE_TYPE = 1;

    private static final String PLATFORM_NAME = "Sige";
    private static final int PLATFORM_LOG_TYPE = 3;

    private static Boolean sInited;
    private static Sige sInstance;

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static Sige instance() {
        // Both the check and the return sit inside the class lock, so every caller gets the same
        // fully assigned instance.
        synchronized (Sige.class) {
            if (sInstance == null) {
                sInstance = new Sige();
            }
            return sInstance;
        }
    }

    private Sige() {}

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
        return 3;
    }

    @Override
    public void attachBase(Context context) {
    }

    @Override
    public ISplashAD obtainSplash(Context context) {
        return supportSplash() ? new SigeSplashAD(context, this) : null;
    }

    @Override
    public IAD obtainInterstitial(Context context) {
        return null;
    }

    @Override
    public IAD obtainNative(Context context) {
        // Each call creates a new SigeNativeAD; the support check loads the configuration on first
        // use, so this can be the call that reads the ODM list.
        return supportNative() ? new SigeNativeAD(context, this) : null;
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
