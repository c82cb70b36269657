/*
 * Holds the app id, key, placement ids and extra ids a platform needs, loading them lazily the
 * first time a support check runs. Subclasses choose the sources through
 * supportGetConfigurationFromServer, getPlatformName and getODMConfigType; loading tries the
 * GlobalCache ad settings first and falls back to the first matching ODM advert entry. Because
 * loading stops once mAppId is non-empty, the fields stay as loaded for the life of the object,
 * while an empty app id makes every support check try again. saveConfiguration writes values to
 * the cache without touching the loaded fields.
 */
package com.dalvafen.modulelogin.ad.platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.utils.JAGson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseADPlatform implements IADPlatform {

    private String mAppId;
    private String mAppKey;
    private String mPlacementOfSplash;
    private String mPlacementOfNative;
    private String mPlacementOfInterstitial;
    private String mPlacementOfReward;
    // 拓展广告支持设置多厂商的联盟id
    private Map<String, String> mExtraIds;

    /**
     * Set only on the ODM path, so it stays null when the server settings supply the
     * configuration.
     */
    private String mPlacementOfSplashSource;

    protected final String getAppId() {
        return mAppId;
    }

    protected final String getAppKey() {
        return mAppKey;
    }

    /**
     * Returns the field itself, not a copy; it is null until the server JSON or an enabled ODM
     * entry fills it.
     */
    protected final Map<String, String> getExtras() {
        return mExtraIds;
    }

    @Override
    public final String getPlacementIdOfSplash() {
        return mPlacementOfSplash;
    }

    @Override
    public final String getPlacementIdOfNative() {
        return mPlacementOfNative;
    }

    @Override
    public String getPlacementIdOfInterstitial() {
        return mPlacementOfInterstitial;
    }

    @Override
    public String getPlacementIdOfSplashSource() {
        return mPlacementOfSplashSource;
    }

    @Override
    public String getPlacementIdOfReward() {
        return mPlacementOfReward;
    }

    /**
     * True when any of splash, native or interstitial has a non-empty id; reward ids are not
     * counted.
     */
    protected final boolean supportAnyAD() {
        initADConfiguration();
        return !TextUtils.isEmpty(mPlacementOfSplash) || !TextUtils.isEmpty(mPlacementOfNative)
                || !TextUtils.isEmpty(mPlacementOfInterstitial);
    }

    protected final boolean supportSplash() {
        initADConfiguration();
        return !TextUtils.isEmpty(mPlacementOfSplash);
    }

    protected final boolean supportNative() {
        initADConfiguration();
        return !TextUtils.isEmpty(mPlacementOfNative);
    }

    protected final boolean supportInterstitial() {
        initADConfiguration();
        return !TextUtils.isEmpty(mPlacementOfInterstitial);
    }

    protected final boolean supportReward() {
        initADConfiguration();
        return !TextUtils.isEmpty(mPlacementOfReward);
    }

    /**
     * mAppId acts as the loaded flag: a non-empty value means a load already produced an app id,
     * so this returns without reading any source again.
     */
    private void initADConfiguration() {
        if (!TextUtils.isEmpty(mAppId)) {
            return;
        }

        if (supportGetConfigurationFromServer()) {
            // The array is indexed up to 5 here and up to 7 below, so the settings must return at
            // least eight entries when the app id comes back empty and six otherwise.
            String[] configuration = GlobalCache.getADSetting().getConfiguration4(getPlatformName());
            mAppId = configuration[0];
            mAppKey = configuration[1];
            mPlacementOfSplash = configuration[2];
            mPlacementOfNative = configuration[3];
            mPlacementOfInterstitial = configuration[4];

            // A malformed JSON value for the extra ids is logged and skipped, leaving mExtraIds as
            // it was, while the other fields keep the values just read.
            try {
                mExtraIds = JAGson.getInstance().fromJson(configuration[5], new TypeToken<Map<String, String>>() { }.getType());
            } catch (JsonSyntaxException e) {
                // 直接忽略，表示配置没获取到
                e.printStackTrace();
            }

            // A non-empty app id from the server ends loading; otherwise the last two entries are
            // copied and the ODM list is consulted, which may overwrite them.
            if (!TextUtils.isEmpty(mAppId)) {
                return;
            }

            mPlacementOfInterstitial = configuration[6];
            mPlacementOfReward = configuration[7];
        }

        List<JAGeneral.AdvertBean> advert = JAODMManager.mJAODMManager.getJaGeneral().getAdvert();
        if (advert == null || advert.isEmpty()) {
            return;
        }

        // 只取第一个类型匹配的配置
        for (JAGeneral.AdvertBean bean : advert) {
            // Entries are matched by getODMConfigType, for example 4 for Adhub; the first match
            // ends the loop whether or not it is enabled.
            if (bean.getType() != getODMConfigType()) {
                continue;
            }

            mAppId = bean.getId();
            mAppKey = bean.getKey();

            // A disabled entry still stores its id and key, which makes later calls treat loading
            // as done, but leaves the placement ids untouched, so the support checks report
            // whatever they held before.
            if (!bean.isEnable()) {
                break;
            }

            mPlacementOfSplash = bean.getSplash();
            mPlacementOfNative = bean.getNativeId();
            mPlacementOfInterstitial = bean.getInterstitialId();

            // 拓展广告支持设置多厂商的联盟id
            handleExtraIds(bean);

            mPlacementOfSplashSource = bean.getSplashSource();

            mPlacementOfReward = bean.getRewardId();
            break;
        }
    }

    /**
     * Rebuilds the extra id map from the advert entry, clearing the previous contents so ids from
     * an earlier load do not linger. Each non-empty id is stored under a fixed key ending in #,
     * such as gdt_aid#; empty ids are left out rather than stored as empty strings.
     */
    private void handleExtraIds(JAGeneral.AdvertBean bean) {
        if (mExtraIds == null) {
            mExtraIds = new HashMap<>();
        } else {
            mExtraIds.clear();
        }

        // 普遍
        String gdtAid = bean.getId_gdt();
        if (!TextUtils.isEmpty(gdtAid)) {
            mExtraIds.put("gdt_aid#", gdtAid);
        }

        String ksAid = bean.getId_ks();
        if (!TextUtils.isEmpty(ksAid)) {
            mExtraIds.put("ks_aid#", ksAid);
        }

        String bdAid = bean.getId_bd();
        if (!TextUtils.isEmpty(bdAid)) {
            mExtraIds.put("bd_aid#", bdAid);
        }

        String ttAid = bean.getId_tt();
        if (!TextUtils.isEmpty(ttAid)) {
            mExtraIds.put("tt_aid#", ttAid);
        }

        String ttName = bean.getId_tt_name();
        if (!TextUtils.isEmpty(ttName)) {
            mExtraIds.put("tt_name#", ttName);
        }

        // 广告类型相关
        String gdtSpId = bean.getSplash_gdt();
        if (!TextUtils.isEmpty(gdtSpId)) {
            mExtraIds.put("gdt_spid#", gdtSpId);
        }

        String ksSpId = bean.getSplash_ks();
        if (!TextUtils.isEmpty(ksSpId)) {
            mExtraIds.put("ks_spid#", ksSpId);
        }

        String bdSpId = bean.getSplash_bd();
        if (!TextUtils.isEmpty(bdSpId)) {
            mExtraIds.put("bd_spid#", bdSpId);
        }

        String ttSpId = bean.getSplash_tt();
        if (!TextUtils.isEmpty(ttSpId)) {
            mExtraIds.put("tt_spid#", ttSpId);
        }

        String gdtNbId = bean.getNativeId_gdt();
        if (!TextUtils.isEmpty(gdtNbId)) {
            mExtraIds.put("gdt_nbid#", gdtNbId);
        }

        String ksNbId = bean.getNativeId_ks();
        if (!TextUtils.isEmpty(ksNbId)) {
            mExtraIds.put("ks_nbid#", ksNbId);
        }

        String bdNbId = bean.getNativeId_bd();
        if (!TextUtils.isEmpty(bdNbId)) {
            mExtraIds.put("bd_nbid#", bdNbId);
        }

        String ttNbId = bean.getNativeId_tt();
        if (!TextUtils.isEmpty(ttNbId)) {
            mExtraIds.put("tt_nbid#", ttNbId);
        }

        String gdtInId = bean.getInterstitialId_gdt();
        if (!TextUtils.isEmpty(gdtInId)) {
            mExtraIds.put("gdt_inid#", gdtInId);
        }

        String ksInId = bean.getInterstitialId_ks();
        if (!TextUtils.isEmpty(ksInId)) {
            mExtraIds.put("ks_inid#", ksInId);
        }

        String bdInId = bean.getInterstitialId_bd();
        if (!TextUtils.isEmpty(bdInId)) {
            mExtraIds.put("bd_inid#", bdInId);
        }

        String ttInId = bean.getInterstitialId_tt();
        if (!TextUtils.isEmpty(ttInId)) {
            mExtraIds.put("tt_inid#", ttInId);
        }
    }

    /**
     * Serialises extraIds to JSON, or passes null when there are none, and stores all values in
     * the GlobalCache ad settings under this platform's name; the in-memory fields are not
     * updated, so an object that has already loaded keeps its old values.
     */
    public final void saveConfiguration(String appId, String appKey, String v1SplashId, String v1NativeId, String v1InterstitialId, Map<String, String> extraIds, String placementOfSplashSource, String placementOfReward) {
        String extras = null;
        if (extraIds != null) {
            extras = JAGson.getInstance().toJson(extraIds);
        }
        GlobalCache.getADSetting().putConfigurationOfPlacement(getPlatformName(),
                appId, appKey,
                v1SplashId, v1NativeId, v1InterstitialId,
                extras,
                placementOfSplashSource, placementOfReward);
    }

    protected abstract boolean supportGetConfigurationFromServer();

    @Override
    public void attachBase(Context context) {}

    public boolean supportPreload() {
        return false;
    }

    protected abstract int getODMConfigType();

    /**
     * Reads the AD_CHANNEL meta-data string declared for the application; returns null when the
     * key is absent or the package lookup fails, which is only logged.
     */
    public final String getAdChannel(Context context) {
        String channel = null;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            channel = applicationInfo.metaData.getString("AD_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }
}
