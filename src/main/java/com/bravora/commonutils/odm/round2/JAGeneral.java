/*
 * Holds general brand settings: the device ID prefix, a baby bed display flag, a list of ad
 * platform entries and an optional ad setting block. Only Advert is preset, to one enabled entry
 * of type 5 with an app id, a key and a reward placement; every other field starts as null, false
 * or 0. There are no setters, and the getters return the stored objects, so the Advert list is
 * shared with every reader.
 */
package com.bravora.commonutils.odm.round2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * General section of the ODM configuration: the device ID prefix, the ad platforms and the ad
 * settings. The brand's ad list holds TopOn (ODM type 5) with its reward placement; the rest is unset.
 */
public class JAGeneral {

    /**
     * Null by default, so callers must cope with a missing prefix.
     */
    private String IDPerfix;
    private boolean SupportBabyBedDisplay;
    /**
     * A mutable ArrayList rather than the fixed singleton list, so entries can be added or removed
     * through getAdvert.
     */
    private List<AdvertBean> Advert = new ArrayList<>(Collections.singletonList(
            new AdvertBean(5, "topon-app", "topon-key", "topon-reward")));
    /**
     * Null by default, unlike JAIndex's nested beans, so callers check it before reaching
     * getSplash.
     */
    private AdSetting AdSetting;

    public String getIDPerfix() {
        return IDPerfix;
    }

    public boolean isSupportBabyBedDisplay() {
        return SupportBabyBedDisplay;
    }

    public List<AdvertBean> getAdvert() {
        return Advert;
    }

    public AdSetting getAdSetting() {
        return AdSetting;
    }

    /**
     * One ad platform: its app id and key and its placement ids (per union where it has several).
     */
    public static class AdvertBean {
        private int type;
        /**
         * The constructor sets this to true, while the field's own default is false.
         */
        private boolean enable;
        private String id;
        private String key;
        /**
         * The unsuffixed placement ids are followed by suffixed variants, one per union. In the
         * preset entry every one of them is null.
         */
        private String splash;
        private String nativeId;
        private String interstitialId;
        private String splashSource;
        private String rewardId;
        private String id_gdt;
        private String id_ks;
        private String id_bd;
        private String id_tt;
        private String id_tt_name;
        private String splash_gdt;
        private String splash_ks;
        private String splash_bd;
        private String splash_tt;
        private String nativeId_gdt;
        private String nativeId_ks;
        private String nativeId_bd;
        private String nativeId_tt;
        private String interstitialId_gdt;
        private String interstitialId_ks;
        private String interstitialId_bd;
        private String interstitialId_tt;

        /**
         * The constructor is private, so only JAGeneral builds entries. It sets type, enable, id,
         * key and rewardId, and leaves the splash, native, interstitial and suffixed ids null.
         */
        private AdvertBean(int type, String id, String key, String rewardId) {
            this.type = type;
            this.enable = true;
            this.id = id;
            this.key = key;
            this.rewardId = rewardId;
        }

        public int getType() {
            return type;
        }

        public boolean isEnable() {
            return enable;
        }

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getSplash() {
            return splash;
        }

        public String getNativeId() {
            return nativeId;
        }

        public String getInterstitialId() {
            return interstitialId;
        }

        public String getSplashSource() {
            return splashSource;
        }

        public String getRewardId() {
            return rewardId;
        }

        public String getId_gdt() {
            return id_gdt;
        }

        public String getId_ks() {
            return id_ks;
        }

        public String getId_bd() {
            return id_bd;
        }

        public String getId_tt() {
            return id_tt;
        }

        public String getId_tt_name() {
            return id_tt_name;
        }

        public String getSplash_gdt() {
            return splash_gdt;
        }

        public String getSplash_ks() {
            return splash_ks;
        }

        public String getSplash_bd() {
            return splash_bd;
        }

        public String getSplash_tt() {
            return splash_tt;
        }

        public String getNativeId_gdt() {
            return nativeId_gdt;
        }

        public String getNativeId_ks() {
            return nativeId_ks;
        }

        public String getNativeId_bd() {
            return nativeId_bd;
        }

        public String getNativeId_tt() {
            return nativeId_tt;
        }

        public String getInterstitialId_gdt() {
            return interstitialId_gdt;
        }

        public String getInterstitialId_ks() {
            return interstitialId_ks;
        }

        public String getInterstitialId_bd() {
            return interstitialId_bd;
        }

        public String getInterstitialId_tt() {
            return interstitialId_tt;
        }
    }

    public static class AdSetting {
        /**
         * Null until set; nothing in this class creates it.
         */
        private Splash Splash;

        public Splash getSplash() {
            return Splash;
        }

        /**
         * Two ints and five id strings, all 0 or null unless something writes them.
         */
        public static class Splash {
            private int intervalSec;
            private String appid;
            private String appkey;
            private String spid;
            private String nbid;
            private String inid;
            private int sptimes;

            public int getIntervalSec() {
                return intervalSec;
            }

            public String getAppid() {
                return appid;
            }

            public String getAppkey() {
                return appkey;
            }

            public String getSpid() {
                return spid;
            }

            public String getNbid() {
                return nbid;
            }

            public String getInid() {
                return inid;
            }

            public int getSptimes() {
                return sptimes;
            }
        }
    }
}
