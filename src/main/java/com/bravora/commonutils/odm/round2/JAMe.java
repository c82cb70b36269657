/*
 * Holds a flat set of display and feature settings as plain fields, plus nested beans that group a
 * download link with a visibility flag and a set of style URLs. Every member is a private field
 * with a public getter and setter and no other logic, so values change only through the setters or
 * through a tool that writes fields directly. Unset ints read as 0, booleans as false, and strings
 * and nested beans as null, so callers must null-check Bit32Download and WooCloudStyle before
 * reaching into them.
 */
package com.bravora.commonutils.odm.round2;

/**
 * Field names start with a capital letter; if this class is mapped by field name, as Gson does by
 * default, renaming a field changes the key it reads or writes.
 */
public class JAMe {

    /**
     * Plain counts with no range check: the setters accept 0 and negatives alike, and a missing
     * value stays 0.
     */
    private int HorizontalItem;
    private int ListItem;
    private boolean HistoryDateEnable;
    private boolean HserHeaderImageEnable;
    private boolean HideInformationItem;
    private boolean ShowWeChatPush;
    private boolean ShowPicVideo;
    private boolean FNKStyle;
    private boolean ShowKjAd;
    private boolean ForceSetupPSW;
    /**
     * Null until set, so the getter can return null and callers must check before reading the url
     * or Hidden flag.
     */
    private Bit32DownloadBean Bit32Download;
    /**
     * These two URLs are separate from the storeUrl and homeUrl inside WooCloudStyleBean; setting
     * one pair never changes the other.
     */
    private String StoreUrl;
    private String HomeUrl;
    private boolean CChipSupport;
    private boolean ShowAdSwitch;
    private boolean LieJuStyle;
    private WooCloudStyleBean WooCloudStyle;

    public int getHorizontalItem() {
        return HorizontalItem;
    }

    /**
     * The parameter differs from the field only by case, so the bare name on the left resolves to
     * the field; renaming the parameter to match the field would turn this into a self-assignment
     * unless this. is added.
     */
    public void setHorizontalItem(int horizontalItem) {
        HorizontalItem = horizontalItem;
    }

    public int getListItem() {
        return ListItem;
    }

    public void setListItem(int listItem) {
        ListItem = listItem;
    }

    public boolean isHistoryDateEnable() {
        return HistoryDateEnable;
    }

    public void setHistoryDateEnable(boolean historyDateEnable) {
        HistoryDateEnable = historyDateEnable;
    }

    public boolean isHserHeaderImageEnable() {
        return HserHeaderImageEnable;
    }

    public void setHserHeaderImageEnable(boolean hserHeaderImageEnable) {
        HserHeaderImageEnable = hserHeaderImageEnable;
    }

    public boolean isHideInformationItem() {
        return HideInformationItem;
    }

    public void setHideInformationItem(boolean hideInformationItem) {
        HideInformationItem = hideInformationItem;
    }

    public boolean isShowWeChatPush() {
        return ShowWeChatPush;
    }

    public void setShowWeChatPush(boolean showWeChatPush) {
        ShowWeChatPush = showWeChatPush;
    }

    public boolean isShowPicVideo() {
        return ShowPicVideo;
    }

    public void setShowPicVideo(boolean showPicVideo) {
        ShowPicVideo = showPicVideo;
    }

    public boolean isFNKStyle() {
        return FNKStyle;
    }

    /**
     * Here the parameter has exactly the field's name, so this. is required; without it the
     * assignment would write the parameter back to itself and the field would stay false.
     */
    public void setFNKStyle(boolean FNKStyle) {
        this.FNKStyle = FNKStyle;
    }

    public boolean isShowKjAd() {
        return ShowKjAd;
    }

    public void setShowKjAd(boolean showKjAd) {
        ShowKjAd = showKjAd;
    }

    public boolean isForceSetupPSW() {
        return ForceSetupPSW;
    }

    public void setForceSetupPSW(boolean forceSetupPSW) {
        ForceSetupPSW = forceSetupPSW;
    }

    public Bit32DownloadBean getBit32Download() {
        return Bit32Download;
    }

    /**
     * Stores the caller's reference, so later changes made through either reference show up
     * through the getter.
     */
    public void setBit32Download(Bit32DownloadBean bit32Download) {
        Bit32Download = bit32Download;
    }

    public String getStoreUrl() {
        return StoreUrl;
    }

    public void setStoreUrl(String storeUrl) {
        StoreUrl = storeUrl;
    }

    public String getHomeUrl() {
        return HomeUrl;
    }

    public void setHomeUrl(String homeUrl) {
        HomeUrl = homeUrl;
    }

    public boolean isCChipSupport() {
        return CChipSupport;
    }

    public void setCChipSupport(boolean CChipSupport) {
        this.CChipSupport = CChipSupport;
    }

    public boolean isShowAdSwitch() {
        return ShowAdSwitch;
    }

    public void setShowAdSwitch(boolean showAdSwitch) {
        ShowAdSwitch = showAdSwitch;
    }

    public boolean isLieJuStyle() {
        return LieJuStyle;
    }

    public void setLieJuStyle(boolean lieJuStyle) {
        LieJuStyle = lieJuStyle;
    }

    public WooCloudStyleBean getWooCloudStyle() {
        return WooCloudStyle;
    }

    public void setWooCloudStyle(WooCloudStyleBean wooCloudStyle) {
        WooCloudStyle = wooCloudStyle;
    }

    /**
     * Pairs a url string with a Hidden flag; Hidden defaults to false, so a missing value means
     * not hidden.
     */
    public static class Bit32DownloadBean {

        private String url;
        private boolean Hidden;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isHidden() {
            return Hidden;
        }

        /**
         * this. is needed because the parameter shadows the field of the same name.
         */
        public void setHidden(boolean Hidden) {
            this.Hidden = Hidden;
        }
    }

    /**
     * Groups a feature flag with five URL strings; none is checked for format or emptiness, and
     * any unset one reads as null.
     */
    public static class WooCloudStyleBean {

        private boolean enableAdd;
        private String storeUrl;
        private String homeUrl;
        private String customerSupportUrl;
        private String warrantyUrl;
        private String dataPlan4GUrl;

        public boolean isEnableAdd() {
            return enableAdd;
        }

        public void setEnableAdd(boolean enableAdd) {
            this.enableAdd = enableAdd;
        }

        public String getStoreUrl() {
            return storeUrl;
        }

        public void setStoreUrl(String storeUrl) {
            this.storeUrl = storeUrl;
        }

        public String getHomeUrl() {
            return homeUrl;
        }

        public void setHomeUrl(String homeUrl) {
            this.homeUrl = homeUrl;
        }

        public String getCustomerSupportUrl() {
            return customerSupportUrl;
        }

        public void setCustomerSupportUrl(String customerSupportUrl) {
            this.customerSupportUrl = customerSupportUrl;
        }

        public String getWarrantyUrl() {
            return warrantyUrl;
        }

        public void setWarrantyUrl(String warrantyUrl) {
            this.warrantyUrl = warrantyUrl;
        }

        public String getDataPlan4GUrl() {
            return dataPlan4GUrl;
        }

        public void setDataPlan4GUrl(String dataPlan4GUrl) {
            this.dataPlan4GUrl = dataPlan4GUrl;
        }
    }

    /**
     * Pairs a language string with a url; both are stored as given, with no validation or default.
     */
    public static class DemoVideoBean {

        private String language;
        private String url;

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
