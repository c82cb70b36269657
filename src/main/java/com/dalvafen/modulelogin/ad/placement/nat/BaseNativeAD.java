/*
 * Base for native and banner placements that turns loads, failures, clicks and shows into log
 * uploads and listener calls. Each report method fills in the current collector, uploads it and
 * replaces it through initAdLogController. Every event therefore goes out on a fresh collector set
 * up like the one in BaseAD's constructor. All events of one instance share one adId, and shows
 * are also passed to NativeFactoryRule. Banners use two steps: performBannerLoad only hands the
 * view to the listener, and performBannerShow logs the exposure later.
 */
package com.dalvafen.modulelogin.ad.placement.nat;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.modulelogin.ad.factory.NativeFactoryRule;
import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.bravora.commonutils.cache.GlobalCache;

public abstract class BaseNativeAD extends BaseAD implements IAD {

    /**
     * A separate flag from BaseAD's isLoaded. AdBrightNativeAD's load checks this one, and it
     * changes only through setAdLoaded.
     */
    private boolean isAdLoaded;

    /**
     * 存放广告唯一id
     */
    private String adId = System.currentTimeMillis() + "";

    public BaseNativeAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    protected int getAdType() {
        return IADPlatform.AdType.NATIVE.getAdType();
    }

    /**
     * 广告加载失败调用
     *
     * @param errorInfo 失败原因
     */
    protected final void performNativeFailed(String errorInfo) {
        mADLogCollector.error(false, errorInfo);
        mADLogCollector.adId(adId);
        mADLogCollector.upload();
        initAdLogController();
    }

    /**
     * 广告点击事件
     */
    protected final void performNativeClick(String promotePlacement) {
        // The listener learns of the click before the click report is uploaded.
        if (null != mListener) {
            mListener.onAdClick(promotePlacement);
        }
        mADLogCollector.show(false);
        mADLogCollector.click();
        mADLogCollector.adId(adId);
        //广告展示到点击的时间
        int openTime = (int) (System.currentTimeMillis() - GlobalCache.getADSetting().getShowTimeOf(ADTYPE.NATIVE.getName()));
        // Time in ms from the stored native show time to now, cast to int. For example, a show at
        // 20,000 and a click at 21,200 give 1200.
        mADLogCollector.ExDur(openTime);
        mADLogCollector.upload();
        initAdLogController();
    }

    /**
     * 广告请求上报
     */
    protected void performNativeLoad() {
        // A load report carries only the load event and adId, so a load is logged separately from
        // any later show.
        mADLogCollector.load(false);
        mADLogCollector.adId(adId);
        mADLogCollector.upload();
        initAdLogController();
    }

    /**
     * 广告展示上报
     */
    protected void performNativeShow(View view, FrameLayout.LayoutParams params) {
        if (null != mListener) {
            // The listener gets the view and its layout params to place, and the show is logged
            // right after.
            mListener.onAdShow(false, view, params);
        }
        mADLogCollector.show(false);
        mADLogCollector.adId(adId);
        mADLogCollector.upload();
        initAdLogController();
        //调用频率控制策略
        NativeFactoryRule.performNativeShown(this);
    }

    /**
     * 渲染加载成功后调用
     *
     * @param view banner广告view
     */
    protected void performBannerLoad(View view) {
        if (null != mListener) {
            // Null params leave the layout to the listener. Nothing is logged here; the exposure
            // counts only when performBannerShow is called.
            mListener.onAdShow(false, view, null);
        }
    }

    /**
     * 渲染曝光后调用
     */
    protected void performBannerShow() {
        mADLogCollector.show(false);
        mADLogCollector.adId(adId);
        mADLogCollector.upload();
        initAdLogController();
        //调用频率控制策略
        NativeFactoryRule.performNativeShown(this);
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
        // Position 2 tags native reports and is used to build every new collector.
        return 2;
    }
}
