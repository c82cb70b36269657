/*
 * Base for interstitial placements that turns failures, clicks and shows into log uploads. Each
 * report method fills in the current collector and uploads it, then replaces it through
 * initAdLogController. The next event therefore starts from a fresh collector set up the same way.
 * Every event of one instance carries the same adId, the creation time in ms, and a show is also
 * passed on to InterstitialFactoryRule.
 */
package com.dalvafen.modulelogin.ad.placement.interstitial;

import android.content.Context;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.modulelogin.ad.factory.InterstitialFactoryRule;
import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.bravora.commonutils.cache.GlobalCache;

public abstract class BaseInterstitialAD extends BaseAD implements IAD {

    /**
     * A separate flag from BaseAD's isLoaded, changed only through setAdLoaded.
     */
    private boolean isAdLoaded;

    /**
     * 存放广告唯一id
     */
    private String adId = System.currentTimeMillis() + "";

    public BaseInterstitialAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    protected int getAdType() {
        return IADPlatform.AdType.INTERSTITIAL.getAdType();
    }

    /**
     * 广告加载失败调用
     *
     * @param errorInfo 失败原因
     */
    protected final void performInterstitialFailed(String errorInfo) {
        mADLogCollector.error(false, errorInfo);
        mADLogCollector.adId(adId);
        mADLogCollector.upload();
        initAdLogController();
    }

    /**
     * 广告点击事件
     */
    protected final void performInterstitialClick(String promotePlacement) {
        // The listener learns of the click before the click report is uploaded.
        if (null != mListener) {
            mListener.onAdClick(promotePlacement);
        }
        mADLogCollector.show(false);
        mADLogCollector.click();
        mADLogCollector.adId(adId);
        //广告展示到点击的时间
        int openTime = (int) (System.currentTimeMillis() - GlobalCache.getADSetting().getShowTimeOf(ADTYPE.INTERSTITIAL.getName()));
        // Time in ms since the stored interstitial show time, cast to int. For example, a show at
        // 10,000 and a click at 13,500 give 3500.
        mADLogCollector.ExDur(openTime);
        mADLogCollector.upload();
        initAdLogController();
    }

    /**
     * 广告展示上报
     */
    protected void performInterstitialShow() {
        mADLogCollector.show(false);
        mADLogCollector.adId(adId);
        mADLogCollector.upload();
        initAdLogController();
        //调用频率控制策略
        InterstitialFactoryRule.performInterstitialShown(this);
    }

    protected void initAdLogController() {
        // As in the constructor, the new collector gets the position, ad type, platform log type and area.
        mADLogCollector = new ADLogger(getPosition());
        mADLogCollector.adType(getAdType());
        mADLogCollector.type(mPlatform.getLogTye());
        mADLogCollector.Area(0);
    }

    public boolean isAdLoaded() {
        return isAdLoaded;
    }

    public void setAdLoaded(boolean adLoaded) {
        isAdLoaded = adLoaded;
    }

    @Override
    protected int getPosition() {
        // Position 4 tags interstitial reports and goes to ADLogger in every new collector.
        return 4;
    }
}
