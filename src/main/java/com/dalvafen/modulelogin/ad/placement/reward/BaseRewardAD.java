/*
 * Base for reward-video placements that reports load, play, show, failure and click to the
 * listener and to a log collector. Each logging method fills the current mADLogCollector, uploads
 * it, then calls initAdLogController to replace it, so every event becomes its own log record.
 * adId is a millisecond timestamp taken at load and reused by later show, click and failure
 * records so they can be matched; a failure with shouldShowLater false starts a new id.
 */
package com.dalvafen.modulelogin.ad.placement.reward;

import android.content.Context;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.modulelogin.ad.factory.RewardFactoryRule;
import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.bravora.commonutils.cache.GlobalCache;

public abstract class BaseRewardAD extends BaseAD implements IAD {

    //日志相关
    private String adId;

    public BaseRewardAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    protected int getAdType() {
        return IADPlatform.AdType.REWARD.getAdType();
    }

    protected void performLoad() {
        if (null != mListener) {
            mListener.onAdReady();
        }
        //日志相关
        adId = String.valueOf(System.currentTimeMillis());
        mADLogCollector.load(false);
        mADLogCollector.Play(0);
        mADLogCollector.adId(adId);
        mADLogCollector.upload();
        initAdLogController();
    }

    protected void performPlay() {
        if (null != mListener) {
            mListener.onAdShow(false);
        }
        // Play only notifies the listener and the factory rule; the log record for this view is
        // written later by performShow.
        RewardFactoryRule.performRewardShown(this);
    }

    protected void performShow(boolean shouldRewardUser) {
        //日志相关
        mADLogCollector.show(false);
        // Play code is 0 at load, 2 when the user earned the reward and 1 when not.
        mADLogCollector.Play(shouldRewardUser ? 2 : 1);
        mADLogCollector.adId(adId);
        // Exposure time in ms is now minus the show time stored for the REWARD type in the global
        // ad settings, cast to int.
        mADLogCollector.ExDur((int)(System.currentTimeMillis() - GlobalCache.getADSetting().getShowTimeOf(ADTYPE.REWARD.getName())));
        mADLogCollector.upload();
        initAdLogController();
    }

    protected void performFailed(boolean shouldShowLater, String errorMessage) {
        if (null != mListener) {
            mListener.onAdFailed(false, errorMessage);
        }
        //日志相关
        if (!shouldShowLater) adId = String.valueOf(System.currentTimeMillis());
        mADLogCollector.error(false, errorMessage);
        mADLogCollector.adId(adId);
        mADLogCollector.upload();
        initAdLogController();
    }

    protected final void performClick(String message) {
        if (null != mListener) {
            mListener.onAdClick(message);
        }
        //日志相关
        mADLogCollector.show(false);
        mADLogCollector.click();
        mADLogCollector.adId(adId);
        mADLogCollector.ExDur((int)(System.currentTimeMillis() - GlobalCache.getADSetting().getShowTimeOf(ADTYPE.REWARD.getName())));
        mADLogCollector.upload();
        initAdLogController();
    }

    /**
     * A fresh logger per event keeps fields such as click or Play from leaking into the next
     * uploaded record.
     */
    protected void initAdLogController(){
        mADLogCollector = new ADLogger(getPosition());
        mADLogCollector.type(mPlatform.getLogTye());
        mADLogCollector.adType(getAdType());
        mADLogCollector.Area(0);
    }


    @Override
    public void onDestroy() {

    }

    @Override
    protected int getPosition() {
        // Reward placements use position 6 in their log records.
        return 6;
    }
}
