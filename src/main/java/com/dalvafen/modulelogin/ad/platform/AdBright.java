/*
 * Exposes one shared ad platform object that builds splash, native and interstitial placements
 * only when the configuration loaded by BaseADPlatform holds a placement id for that kind, and
 * returns null otherwise. Configuration is looked up in the server settings first and then in the
 * ODM advert list under type 10; reward requests always return null.
 */
package com.dalvafen.modulelogin.ad.platform;

import android.app.Application;
import android.content.Context;

import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.modulelogin.ad.placement.interstitial.AdBrightInterstitialAD;
import com.dalvafen.modulelogin.ad.placement.nat.AdBrightNativeAD;
import com.dalvafen.modulelogin.ad.placement.splash.AdBrightSplashAD;

import java.util.Map;

public class AdBright extends BaseADPlatform {

    public static final int PLATFORM_EXPOSURE_TYPE = 13;

    private static final String TAG = "AdBright";
    private static final String PLATFORM_NAME = "AdBright";
    private static final int PLATFORM_LOG_TYPE = 9;

    private static Boolean sInited;
    private static AdBright sInstance;

    /**
     * Lazily creates the single instance; the private constructor keeps every caller on this
     * object, so the placement configuration cached in BaseADPlatform is loaded once and shared.
     */
    public static AdBright instance() {
        if (sInstance == null) {
            sInstance = new AdBright();
        }

        return sInstance;
    }

    private AdBright() {
    }

    @Override
    public void init(Application application) {
        // sInited starts null and is set true below, so only the first call gets past this check
        // and later calls return at once.
        if (sInited != null) {
            return;
        }

        sInited = true;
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
        return 10;
    }

    @Override
    public ISplashAD obtainSplash(Context context) {
        return supportSplash() ? new AdBrightSplashAD(context, this) : null;
    }

    @Override
    public IAD obtainNative(Context context) {
        return supportNative() ? new AdBrightNativeAD(context, this) : null;
    }

    @Override
    public IAD obtainInterstitial(Context context) {
        return supportInterstitial() ? new AdBrightInterstitialAD(context, this) : null;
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
