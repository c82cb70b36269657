/*
 * Refreshes ad exposure settings from the cloud when the cached ones are not in effect, and writes
 * the result into an ADFactory config. Construction is the only trigger: if GlobalCache's AD
 * setting reports that its configuration is not effective, requestExposeParam sends an
 * asynchronous ratioControlAd request. Its callback links each of the four data fields to an
 * ADTYPE, adds id values and extra-id maps per type, and then commits. The four platform getters
 * read from GlobalCache's AD setting by type name and do not wait for a pending fetch, so they
 * return whatever is stored when they are called.
 */
package com.dalvafen.modulelogin.ad;

import android.text.TextUtils;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.AdShowDetail;
import com.dalvafen.http.pojo.user.ConfigDetail;
import com.dalvafen.http.pojo.user.DetailParameter;
import com.dalvafen.http.pojo.user.RatioAdInfo;
import com.dalvafen.modulelogin.ad.factory.ADFactory;
import com.bravora.commonutils.cache.GlobalCache;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ADExposeController {
    /**
     * A fetch starts only during construction, so getting fresh settings later takes a new
     * instance.
     */
    protected ADExposeController() {
        //判断配置是否生效
        if (!GlobalCache.getADSetting().isConfigurationEffective()) {
            //拉取广告配置
            requestExposeParam();
        }
    }

    private void requestExposeParam() {
        // Asks with "all"; the callback acts only when type is 1 and ack equals "200", and any
        // other result leaves the config uncommitted.
        OpenAPIManager.getInstance().getCloudController().ratioControlAd("all", RatioAdInfo.class, new JAResultListener<Integer, RatioAdInfo>() {
            @Override
            public void onResultBack(Integer type, RatioAdInfo ratioAdInfo, IOException error) {
                if (type == 1 && ratioAdInfo.getAck().equals("200")) {
                    AdShowDetail data = ratioAdInfo.getData();
                    if (data == null) {
                        return;
                    }

                    // Nothing reaches the factory until commit at the end, so returning early on
                    // null data commits nothing.
                    ADFactory.Config config = ADFactory.edit();
                    // Each put ties one data field to its ADTYPE; the later nine-argument puts
                    // pass the same field together with that type's ids.
                    config.put(data.getSplashAd(), ADTYPE.SPLASH)
                            .put(data.getDevNative(), ADTYPE.NATIVE)
                            .put(data.getDevInterstitial(), ADTYPE.INTERSTITIAL)
                            .put(data.getDevReward(), ADTYPE.REWARD);

                    ConfigDetail configs = data.getConfig();
                    if (configs == null) {
                        //配置参数为空，采用默认参数进行初始化
                        config.put(data.getSplashAd(), null, null, null, null, null, null, null, null);
                        config.put(data.getDevNative(), null, null, null, null, null, null, null, null);
                        config.put(data.getDevInterstitial(), null, null, null, null, null, null, null, null);
                        config.put(data.getDevReward(), null, null, null, null, null, null, null, null);
                    } else {
                        DetailParameter splash = configs.getSplashAd();
                        // A splash block also supplies the splash display count from sptimes;
                        // without one, -1 is stored as that count.
                        if (splash != null) {
                            Map<String, String> splashExtras = handleExtraIds(splash);
                            config.put(data.getSplashAd(), splash.getAppid(), splash.getAppkey(), splash.getSpid(), splash.getNbid(), splash.getInid(), splashExtras, null, null);
                            GlobalCache.getADSetting().putDisplayTimesOfSplash(splash.getSptimes());
                        } else {
                            config.put(data.getSplashAd(), null, null, null, null, null, null, null, null);
                            GlobalCache.getADSetting().putDisplayTimesOfSplash(-1);
                        }

                        // Native follows the splash pattern, but it stores no display count.
                        DetailParameter banner = configs.getDevNative();
                        if (banner != null) {
                            final Map<String, String> bannerExtras = handleExtraIds(banner);
                            config.put(data.getDevNative(), banner.getAppid(), banner.getAppkey(), banner.getSpid(), banner.getNbid(), banner.getInid(), bannerExtras, null, null);
                        } else {
                            config.put(data.getDevNative(), null, null, null, null, null, null, null, null);
                        }

                        DetailParameter interstitial = configs.getDevInterstitial();
                        if (interstitial != null) {
                            final Map<String, String> interExtras = handleExtraIds(interstitial);
                            config.put(data.getDevInterstitial(), interstitial.getAppid(), interstitial.getAppkey(), interstitial.getSpid(), interstitial.getNbid(), interstitial.getInid(), interExtras, null, null);
                        } else {
                            config.put(data.getDevInterstitial(), null, null, null, null, null, null, null, null);
                        }
                    }

                    //提交产品配置
                    config.commit();
                }
            }
        });
    }

    /**
     * Each getter returns the value GlobalCache keeps under its ADTYPE's name; they are final, so
     * subclasses cannot change which type each one reads.
     */
    protected final int getSplashPlatform() {
        return GlobalCache.getADSetting().getExposePlatformOf(ADTYPE.SPLASH.getName());
    }

    protected final int getNativeBannerPlatform() {
        return GlobalCache.getADSetting().getExposePlatformOf(ADTYPE.NATIVE.getName());
    }

    protected final int getInterstitialPlatform() {
        return GlobalCache.getADSetting().getExposePlatformOf(ADTYPE.INTERSTITIAL.getName());
    }

    protected final int getRewardPlatform() {
        return GlobalCache.getADSetting().getExposePlatformOf(ADTYPE.REWARD.getName());
    }

    /**
     * Builds extra ids keyed by a prefix, the id kind and a trailing "#"; for example, a
     * getAppid_gdt() value of "123" becomes the entry "gdt_aid#" -> "123". The parameter is named
     * interstitial, but the method is called for every type.
     */
    private Map<String, String> handleExtraIds(DetailParameter interstitial) {
        // Null or empty values are skipped, so the map can be empty but is never null, and it
        // holds at most seventeen entries: four prefixes times aid, spid, nbid and inid, plus
        // tt_name#.
        final Map<String, String> extraMap = new HashMap<>();
        String appId_gdt = interstitial.getAppid_gdt();
        if (!TextUtils.isEmpty(appId_gdt)) {
            extraMap.put("gdt_aid#", appId_gdt);
        }
        String appId_ks = interstitial.getAppid_ks();
        if (!TextUtils.isEmpty(appId_ks)) {
            extraMap.put("ks_aid#", appId_ks);
        }
        String appId_bd = interstitial.getAppid_bd();
        if (!TextUtils.isEmpty(appId_bd)) {
            extraMap.put("bd_aid#", appId_bd);
        }
        String appId_tt = interstitial.getAppid_tt();
        if (!TextUtils.isEmpty(appId_tt)) {
            extraMap.put("tt_aid#", appId_tt);
        }
        String appName_tt = interstitial.getAppname_tt();
        if (!TextUtils.isEmpty(appName_tt)) {
            extraMap.put("tt_name#", appName_tt);
        }
        String spId_gdt = interstitial.getSpid_gdt();
        if (!TextUtils.isEmpty(spId_gdt)) {
            extraMap.put("gdt_spid#", spId_gdt);
        }
        String spId_ks = interstitial.getSpid_ks();
        if (!TextUtils.isEmpty(spId_ks)) {
            extraMap.put("ks_spid#", spId_ks);
        }
        String spId_bd = interstitial.getSpid_bd();
        if (!TextUtils.isEmpty(spId_bd)) {
            extraMap.put("bd_spid#", spId_bd);
        }
        String spId_tt = interstitial.getSpid_tt();
        if (!TextUtils.isEmpty(spId_tt)) {
            extraMap.put("tt_spid#", spId_tt);
        }
        String nbId_gdt = interstitial.getNbid_gdt();
        if (!TextUtils.isEmpty(nbId_gdt)) {
            extraMap.put("gdt_nbid#", nbId_gdt);
        }
        String nbId_ks = interstitial.getNbid_ks();
        if (!TextUtils.isEmpty(nbId_ks)) {
            extraMap.put("ks_nbid#", nbId_ks);
        }
        String nbId_bd = interstitial.getNbid_bd();
        if (!TextUtils.isEmpty(nbId_bd)) {
            extraMap.put("bd_nbid#", nbId_bd);
        }
        String nbId_tt = interstitial.getNbid_tt();
        if (!TextUtils.isEmpty(nbId_tt)) {
            extraMap.put("tt_nbid#", nbId_tt);
        }
        String inid_gdt = interstitial.getInid_gdt();
        if (!TextUtils.isEmpty(inid_gdt)) {
            extraMap.put("gdt_inid#", inid_gdt);
        }
        String inid_ks = interstitial.getInid_ks();
        if (!TextUtils.isEmpty(inid_ks)) {
            extraMap.put("ks_inid#", inid_ks);
        }
        String inid_bd = interstitial.getInid_bd();
        if (!TextUtils.isEmpty(inid_bd)) {
            extraMap.put("bd_inid#", inid_bd);
        }
        String inid_tt = interstitial.getInid_tt();
        if (!TextUtils.isEmpty(inid_tt)) {
            extraMap.put("tt_inid#", inid_tt);
        }
        return extraMap;
    }
}
