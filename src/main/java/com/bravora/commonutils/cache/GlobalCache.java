/*
 * Persists ad-related state in an app-private SharedPreferences file named "ADSetting": last show
 * time and show count per ad kind, app-entry count and time, a per-placement exposure platform
 * with a ten-minute validity window, per-type display counts, and eight configuration strings per
 * ad platform. Callers reach it through getADSetting, which lazily creates one shared ADSetting
 * from CommonUtils.getContext. Every put method writes through the one shared Editor and then
 * calls apply, so the disk write happens in the background while later reads on the same
 * SharedPreferences already see the value. Getters return 0, -1 or null for keys never written.
 */
package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravora.commonutils.CommonUtils;

public class GlobalCache {

    public static class ADSetting extends BaseCache {

        private static ADSetting sADSetting;
        /**
         * The instance is created on the first call only, so only that call's context opens the
         * file; contexts passed later are ignored.
         */
        public static ADSetting get(Context context) {

            if (sADSetting == null) {
                sADSetting = new ADSetting(context);
            }

            return sADSetting;
        }

        /***
         * 需要记录或者读取时间的KEY
         */
        // last show time of splash, interstitial, reward, native, etc
        private static final String KEY_SHOW_TIME_OF = "show_time_of_";
        // the times of given ad shown
        private static final String KEY_SHOWN_TIMES_OF = "shown_times_of_";

        private static final String KEY_ENTER_APP_TIMES = "enter_app_times";
        private static final String KEY_ENTER_APP_TIME = "enter_app_time";

        private static final String KEY_TIME_OF_CHECKING_EXPOSE = "time_of_checking_expose";
        /**
         * Keys ending in an underscore are prefixes joined with a caller-supplied id, so
         * "platform_of_" plus "123" gives the key "platform_of_123" and each id gets its own
         * entry.
         */
        private static final String KEY_PLATFORM_OF = "platform_of_";
        private static final String KEY_DISPLAY_TIMES_OF_SPLASH = "display_times_of_sp";
        private static final String KEY_DISPLAY_TIMES_OF_NATIVE = "display_times_of_nb";
        private static final String KEY_DISPLAY_TIMES_OF_INTERSTITIAL = "display_times_of_in";

        /**
         * These eight prefixes are always written together by putConfigurationOfPlacement and read
         * together by getConfiguration4, each combined with the platform name.
         */
        private static final String KEY_APP_ID_CONFIG_4 = "app_id_conf_4_";
        private static final String KEY_APP_KEY_CONFIG_4 = "app_key_conf_4_";
        private static final String KEY_PLACEMENT_CONFIG_OF_SPLASH_4 = "placement_conf_of_sp_4_";
        private static final String KEY_PLACEMENT_CONFIG_OF_NATIVE_4 = "placement_conf_of_nb_4_";
        private static final String KEY_PLACEMENT_CONFIG_OF_INTERSTITIAL_4 = "placement_conf_of_in_4_";
        private static final String KEY_PLACEMENT_CONFIG_OF_EXTRA_4 = "placement_conf_of_ex_4_";
        private static final String KEY_PLACEMENT_CONFIG_OF_SPLASH_SOURCE_4 = "placement_conf_of_sp_src_4_";
        private static final String KEY_PLACEMENT_CONFIG_OF_REWARD_4 = "placement_conf_of_re_4_";
        
        private ADSetting(Context context) {
            super();
            // All put methods share this single Editor and each calls apply after its writes.
            mSP = context.getSharedPreferences("ADSetting", Context.MODE_PRIVATE);
            mEditor = mSP.edit();
        }
        
        public void putShowTimeOf(String which, Long time) {
        	// A null time stands for the current time, so callers can record "now" without reading
        	// the clock themselves.
        	if (time == null) {
        		time = System.currentTimeMillis();
        	}
        	mEditor.putLong(KEY_SHOW_TIME_OF + which, time);
        	mEditor.apply();
        }
        
        public long getShowTimeOf(String which) {
        	// Returns 0 when no show time was recorded for this kind.
        	return mSP.getLong(KEY_SHOW_TIME_OF + which, 0);
        }
        
        public void putShownTimesOf(String which, int times) {
        	mEditor.putInt(KEY_SHOWN_TIMES_OF + which, times);
        	mEditor.apply();
        }
        
        public int getShownTimesOf(String which) {
        	return mSP.getInt(KEY_SHOWN_TIMES_OF + which, 0);
        }

        public void putEnterAppTimes(int times) {
            mEditor.putInt(KEY_ENTER_APP_TIMES, times);
            mEditor.apply();
        }

        public int getEnterAppTimes() {
            return mSP.getInt(KEY_ENTER_APP_TIMES, 0);
        }

        public void putEnterAppTime(Long time) {
            if (time == null) {
                time = System.currentTimeMillis();
            }
            mEditor.putLong(KEY_ENTER_APP_TIME, time);
            mEditor.apply();
        }

        public long getEnterAppTime() {
            return mSP.getLong(KEY_ENTER_APP_TIME, 0);
        }

        /**
         * 曝光平台信息是否有效（检查后10分钟内有效）
         */
        public boolean isConfigurationEffective() {
            // One timestamp is shared by all placements; 0 means no exposure configuration was
            // ever stored.
            long time = mSP.getLong(KEY_TIME_OF_CHECKING_EXPOSE, 0);
            if (time == 0) {
                return false;
            }
            long now = System.currentTimeMillis();
            // Valid for 600000 ms inclusive: a check stored at t is still effective at t+600000
            // but not at t+600001. If the clock has moved back, the difference is negative and the
            // result is true.
            return now - time <= 10 * 60 * 1000;
        }

        /**
         * 获取广告商的曝光平台
         * @param placementId
         *          广告商ID
         * @return
         *          曝光平台
         */
        public int getExposePlatformOf(String placementId) {
            // Returns 0 when nothing was stored for this placement id.
            return mSP.getInt(KEY_PLATFORM_OF + placementId, 0);
        }

        public void putConfigurationOfExposure(String placementId, int platform) {
            // Storing any one placement refreshes the shared check time, which makes
            // isConfigurationEffective true for every placement stored earlier too.
            mEditor.putLong(KEY_TIME_OF_CHECKING_EXPOSE, System.currentTimeMillis());
            mEditor.putInt(KEY_PLATFORM_OF + placementId, platform);
            mEditor.apply();
        }

        public void putDisplayTimesOfSplash(int times) {
            mEditor.putInt(KEY_DISPLAY_TIMES_OF_SPLASH, times);
            mEditor.apply();
        }

        public int getDisplayTimesOfSplash() {
            // The default -1 lets callers tell "never set" apart from an explicit count of 0; the
            // native and interstitial getters use the same default.
            return mSP.getInt(KEY_DISPLAY_TIMES_OF_SPLASH, -1);
        }

        public void putDisplayTimesOfNative(int times) {
            mEditor.putInt(KEY_DISPLAY_TIMES_OF_NATIVE, times);
            mEditor.apply();
        }

        public int getDisplayTimesOfNative() {
            return mSP.getInt(KEY_DISPLAY_TIMES_OF_NATIVE, -1);
        }

        public void putDisplayTimesOfInterstitial(int times) {
            mEditor.putInt(KEY_DISPLAY_TIMES_OF_INTERSTITIAL, times);
            mEditor.apply();
        }

        public int getDisplayTimesOfInterstitial() {
            return mSP.getInt(KEY_DISPLAY_TIMES_OF_INTERSTITIAL, -1);
        }

        /**
         * 广告商的配置
         * @param adPlatform
         *          广告商
         * @return
         *          广告配置，依次为appId, appKey, 开屏广告ID, 原生广告ID,
         *          插页广告ID, 额外广告ID, 开屏广告源, 激励广告ID
         */
        public String[] getConfiguration4(String adPlatform) {
            // Index order is fixed: 0 appId, 1 appKey, 2 splash, 3 native, 4 interstitial, 5
            // extra, 6 splash source, 7 reward; any missing field is null.
            return new String[] {
                    mSP.getString(KEY_APP_ID_CONFIG_4 + adPlatform, null),
                    mSP.getString(KEY_APP_KEY_CONFIG_4 + adPlatform, null),
                    mSP.getString(KEY_PLACEMENT_CONFIG_OF_SPLASH_4 + adPlatform, null),
                    mSP.getString(KEY_PLACEMENT_CONFIG_OF_NATIVE_4 + adPlatform, null),
                    mSP.getString(KEY_PLACEMENT_CONFIG_OF_INTERSTITIAL_4 + adPlatform, null),
                    mSP.getString(KEY_PLACEMENT_CONFIG_OF_EXTRA_4 + adPlatform, null),
                    mSP.getString(KEY_PLACEMENT_CONFIG_OF_SPLASH_SOURCE_4 + adPlatform, null),
                    mSP.getString(KEY_PLACEMENT_CONFIG_OF_REWARD_4 + adPlatform, null)
            };
        }

        /**
         * 保存广告商的配置信息
         */
        public void putConfigurationOfPlacement(String adPlatform, String appId,
                                                String appKey, String splashPlacementId, String nativePlacementId,
                                                String interstitialPlacementId, String extraPlacementId,
                                                String splashSourcePlacementId, String rewardPlacementId) {
            // The write order matches getConfiguration4's indices. A null argument makes putString
            // remove that key, so the matching array slot reads back as null.
            mEditor.putString(KEY_APP_ID_CONFIG_4 + adPlatform, appId);
            mEditor.putString(KEY_APP_KEY_CONFIG_4 + adPlatform, appKey);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_SPLASH_4 + adPlatform, splashPlacementId);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_NATIVE_4 + adPlatform, nativePlacementId);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_INTERSTITIAL_4 + adPlatform, interstitialPlacementId);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_EXTRA_4 + adPlatform, extraPlacementId);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_SPLASH_SOURCE_4 + adPlatform, splashSourcePlacementId);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_REWARD_4 + adPlatform, rewardPlacementId);
            mEditor.apply();
        }
    }

    /**
     * Holds the preferences and their editor; the subclass constructor must assign both before any
     * get or put runs.
     */
    private abstract static class BaseCache {
        protected SharedPreferences mSP;
        protected SharedPreferences.Editor mEditor;
    }

    public static ADSetting getADSetting() {
        // Shortcut that supplies the application context; the context only matters on the first
        // call, when the instance is created.
        return ADSetting.get(CommonUtils.getContext());
    }

}
