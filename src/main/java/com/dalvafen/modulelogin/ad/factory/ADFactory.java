/*
 * Builds ad objects for splash, native, interstitial and reward slots. It maps an integer exposure
 * code to a platform singleton and asks that platform for the ad type. It also lets callers store
 * per-platform configuration through a small builder. Splash, native and interstitial each keep
 * one static last-built instance: while that instance is not yet loaded, repeat calls return the
 * same object, and once it reports loaded, the next call builds a new one. For any nonzero
 * exposure the matching rule class is consulted and may veto creation, while exposure 0 bypasses
 * every rule. Configuration is staged with edit() and put(), then pushed to the platforms by
 * commit().
 */
package com.dalvafen.modulelogin.ad.factory;

import android.content.Context;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.modulelogin.ad.platform.AdBright;
import com.dalvafen.modulelogin.ad.platform.AdMob;
import com.dalvafen.modulelogin.ad.platform.Adgo;
import com.dalvafen.modulelogin.ad.platform.Adhub;
import com.dalvafen.modulelogin.ad.platform.BaseADPlatform;
import com.dalvafen.modulelogin.ad.platform.GroMore;
import com.dalvafen.modulelogin.ad.platform.JASelf;
import com.dalvafen.modulelogin.ad.platform.Kaijia;
import com.dalvafen.modulelogin.ad.platform.Sige;
import com.dalvafen.modulelogin.ad.platform.TopOn;
import com.dalvafen.modulelogin.ad.platform.TopOnForeign;
import com.bravora.commonutils.cache.GlobalCache;

import java.util.Map;

public class ADFactory {

    public static final String AD_EXTRA_PREFIX_TT_NAME = "tt_name#";

    // 穿山甲
    public static final String AD_EXTRA_NBID_PREFIX_TT = "tt_nbid#";
    public static final String AD_EXTRA_AID_PREFIX_TT = "tt_aid#";
    public static final String AD_EXTRA_SPID_PREFIX_TT = "tt_spid#";
    public static final String AD_EXTRA_INID_PREFIX_TT = "tt_inid#";

    // 广点通
    public static final String AD_EXTRA_NBID_PREFIX_GDT = "gdt_nbid#";
    public static final String AD_EXTRA_AID_PREFIX_GDT = "gdt_aid#";
    public static final String AD_EXTRA_SPID_PREFIX_GDT = "gdt_spid#";
    public static final String AD_EXTRA_INID_PREFIX_GDT = "gdt_inid#";

    // 百度
    public static final String AD_EXTRA_NBID_PREFIX_BD = "bd_nbid#";
    public static final String AD_EXTRA_AID_PREFIX_BD = "bd_aid#";
    public static final String AD_EXTRA_SPID_PREFIX_BD = "bd_spid#";
    public static final String AD_EXTRA_INID_PREFIX_BD = "bd_inid#";

    // 快手
    public static final String AD_EXTRA_NBID_PREFIX_KS = "ks_nbid#";
    public static final String AD_EXTRA_AID_PREFIX_KS = "ks_aid#";
    public static final String AD_EXTRA_SPID_PREFIX_KS = "ks_spid#";
    public static final String AD_EXTRA_INID_PREFIX_KS = "ks_inid#";

    /**
     * Static, so it is shared by every caller in the process. It holds the splash from the last
     * genSplash call until that splash loads or destroy(SPLASH) clears it.
     */
    private static ISplashAD mLastSplashAD;
    /**
     * Same caching role for genNative. It is cleared by destroy(NATIVE) or when the native rule
     * vetoes a nonzero exposure.
     */
    private static IAD mLastNativeAD;
    /**
     * Same caching role for genInterstitial. destroy never touches it; it is reset only inside
     * genInterstitial.
     */
    private static IAD mLastInterstitialAD;

    /**
     * 构造开屏广告
     *
     * @param exposure              广告投放的平台类型
     * @return 获取一个开屏类型的{@link ISplashAD}
     */
    public static ISplashAD genSplash(Context context, int exposure) {
        // The cache is checked before the rule, so a splash that is still loading is handed back
        // without consulting SplashFactoryRule. A splash that has loaded is dropped so that a
        // fresh ad is built.
        if (null != mLastSplashAD) {
            if (mLastSplashAD.isLoaded()) {
                mLastSplashAD = null;
            } else {
                return mLastSplashAD;
            }
        }
        if (0 != exposure) {
            // The rule receives the exposure code. On a veto the cache is cleared and null is
            // returned.
            if (SplashFactoryRule.noNeedToProductSplash(exposure)) {
                mLastSplashAD = null;
                return mLastSplashAD;
            }
        }
        mLastSplashAD = null;
        // An unknown code yields no platform, so the result stays null.
        BaseADPlatform platform = createPlatform(exposure);
        if (null != platform) {
            mLastSplashAD = platform.obtainSplash(context);
        }
        return mLastSplashAD;
    }

    /**
     * Only SPLASH and NATIVE drop their cached instance. Any other ADTYPE leaves all static state
     * unchanged, so the interstitial cache stays in place.
     */
    public static void destroy(ADTYPE type) {
        switch (type) {
            case SPLASH:
                mLastSplashAD = null;
                break;
            case NATIVE:
                mLastNativeAD = null;
                break;
        }
    }

    public static IAD genNative(Context context, int exposure, boolean needFullScreen) {
        // Here the rule runs before the cache check, so a veto also discards a native ad that is
        // still loading. Example: a vetoed exposure 3 returns null and clears mLastNativeAD even
        // if it was pending.
        if (0 != exposure) {
            if (NativeFactoryRule.noNeedToProductNative(exposure)) {
                mLastNativeAD = null;
                return null;
            }
        }
        if (null != mLastNativeAD) {
            if (mLastNativeAD.isLoaded()) {
                mLastNativeAD = null;
            } else {
                return mLastNativeAD;
            }
        }
        mLastNativeAD = null;
        BaseADPlatform platform = createPlatform(exposure);
        if (null != platform) {
            // With needFullScreen set, only a platform whose supportPreload() is true supplies a
            // native ad. Otherwise the result stays null and nothing is cached.
            if (needFullScreen) {
                if (platform.supportPreload()) {
                    mLastNativeAD = platform.obtainNative(context);
                }
            } else {
                mLastNativeAD = platform.obtainNative(context);
            }
        }
        return mLastNativeAD;
    }

    /**
     * 构造插屏广告
     *
     * @param exposure              广告投放的平台类型
     * @return 获取一个插屏类型的{@link IAD}
     */
    public static IAD genInterstitial(Context context, int exposure) {
        if (0 != exposure) {
            // The interstitial rule takes no exposure argument, so its veto is the same for every
            // nonzero code.
            if (InterstitialFactoryRule.noNeedToProductInterstitial()) {
                mLastInterstitialAD = null;
                return null;
            }
        }
        if (null != mLastInterstitialAD) {
            if (mLastInterstitialAD.isLoaded()) {
                mLastInterstitialAD = null;
            } else {
                return mLastInterstitialAD;
            }
        }
        mLastInterstitialAD = null;
        BaseADPlatform platform = createPlatform(exposure);
        if (null != platform) {
            mLastInterstitialAD = platform.obtainInterstitial(context);
        }
        return mLastInterstitialAD;
    }

    /**
     * 构造激励视频广告
     *
     * @param exposure              广告投放的平台类型
     * @return 获取一个激励视频类型的{@link IAD}
     */
    public static IAD genReward(Context context, int exposure) {
        // There is no cache here: each call asks the platform for a new reward ad.
        // RewardFactoryRule.noNeedToProductReward returns false, so this branch never vetoes.
        if (0 != exposure) {
            if (RewardFactoryRule.noNeedToProductReward()) {
                return null;
            }
        }
        BaseADPlatform platform = createPlatform(exposure);
        if (null != platform) {
            return platform.obtainReward(context);
        }
        return null;
    }

    /**
     * Maps an exposure code to a platform singleton; 9 to 12, 15 to 17 and 5 to 8 pass the code on
     * to the instance, other known codes do not. Unknown and negative codes give null.
     */
    private static BaseADPlatform createPlatform(int exposure) {
        BaseADPlatform platform;
        // The ranges are tested before the switch. For example, 10 gives AdMob.instance(10), 16
        // gives Adgo.instance(16) and 6 gives TopOnForeign.instance(6), while 13 and 14 reach the
        // switch.
        if (exposure >= 9
                && exposure <= 12) {
            platform = AdMob.instance(exposure);
        } else if (exposure >= 15
                && exposure <= 17) {
            platform = Adgo.instance(exposure);
        } else if (exposure >= 5
                && exposure <= 8) {
            platform = TopOnForeign.instance(exposure);
        } else {
            switch (exposure) {
                case 0:
                    platform = JASelf.instance();
                    break;
                case 1:
                    platform = Sige.instance();
                    break;
                case 2:
                    platform = Adhub.instance();
                    break;
                case 3:
                    platform = TopOn.instance();
                    break;
                case 4:
                    platform = Kaijia.instance();
                    break;
                case 13:
                    platform = AdBright.instance();
                    break;
                case 14:
                    platform = GroMore.instance();
                    break;
                default: // 未知平台
                    platform = null;
                    break;
            }
        }
        return platform;
    }

    /**
     * Each call returns an independent builder. Staged entries are not shared between builders,
     * and nothing reaches the platforms until commit().
     */
    public static Config edit() {
        return new Config();
    }

    /**
     * One staged platform configuration, which commit() passes field by field to
     * saveConfiguration.
     */
    private static class ConfigParam {

        int exposureType;

        String appId;

        String appKey;

        String placementOfSplash;

        String placementOfNative;

        String placementOfInterstitial;

        Map<String, String> extraMaps;

        String placementOfSplashSource;

        String placementOfReward;

        {
            // -1 is outside every code that createPlatform accepts.
            exposureType = -1;
        }

    }

    public static class Config {

        /**
         * The five slots are filled front to back, so the first null marks the end of the staged
         * entries. commit() relies on this.
         */
        private final ConfigParam[] configs;

        private Config() {
            configs = new ConfigParam[5];
        }

        /**
         * Unlike the other put, this writes the exposure for the ad type straight into
         * GlobalCache's ad settings at once, without waiting for commit().
         */
        public Config put(int exposureType, ADTYPE idtype) {
            GlobalCache.getADSetting().putConfigurationOfExposure(idtype.getName(), exposureType);
            return this;
        }

        public Config put(int exposureType, String appId, String appKey, String placementOfSplash, String placementOfNative, String placementOfInterstitial, Map<String, String> extraMaps, String placementOfSplashSource, String placementOfReward) {
            // Scans for the first empty slot and fills it. If a slot with the same exposureType
            // comes first, the scan stops and the earlier values stay; for example, put(3, …A)
            // followed by put(3, …B) keeps A. When all five slots hold other types, the new values
            // are not stored.
            for (int i = 0; i < configs.length; i++) {
                ConfigParam tmp = configs[i];
                if (null == tmp) {
                    tmp = new ConfigParam();
                    tmp.exposureType = exposureType;
                    tmp.appId = appId;
                    tmp.appKey = appKey;
                    tmp.placementOfSplash = placementOfSplash;
                    tmp.placementOfNative = placementOfNative;
                    tmp.placementOfInterstitial = placementOfInterstitial;
                    tmp.extraMaps = extraMaps;
                    tmp.placementOfSplashSource = placementOfSplashSource;
                    tmp.placementOfReward = placementOfReward;
                    configs[i] = tmp;
                    break;
                }
                if (tmp.exposureType == exposureType) {
                    break;
                }
            }
            return this;
        }

        public void commit() {
            for (ConfigParam item : configs) {
                // Slots are filled contiguously, so the first null means no later entries exist.
                if (null == item) break;
                // Codes that createPlatform does not know are skipped without error.
                BaseADPlatform platform = createPlatform(item.exposureType);
                if (null != platform) {
                    platform.saveConfiguration(item.appId, item.appKey, item.placementOfSplash, item.placementOfNative, item.placementOfInterstitial, item.extraMaps, item.placementOfSplashSource, item.placementOfReward);
                }
            }
        }

    }

}
