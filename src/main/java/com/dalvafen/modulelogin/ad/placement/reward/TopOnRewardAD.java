/*
 * Reward-video placement that treats itself as loaded at once and shows a full-screen ad served by
 * StandInAdNetwork. The completion callback logs a rewarded show and then tells the listener the
 * ad was dismissed.
 */
package com.dalvafen.modulelogin.ad.placement.reward;

import android.content.Context;
import android.os.Bundle;

import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.standin.ads.StandInAdNetwork;

/**
 * 激励视频广告
 */
public class TopOnRewardAD extends BaseRewardAD{

    private boolean mPlayComplete;

    private boolean mShouldShow;

    public TopOnRewardAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    public void onCreate(Context context, Bundle options) {
        super.onCreate(context, options);
        mContext = context;

    }

    @Override
    public void load() {
        // No network request happens here: the flag is set and performLoad reports the ad ready
        // immediately.
        isLoaded = true;
        performLoad();
    }

    @Override
    public void show() {
        StandInAdNetwork.showFullScreen(mContext, StandInAdNetwork.serve(mContext, mPlatform.getPlatformName(),
                mPlatform.getPlacementIdOfReward()), () -> {
            mPlayComplete = true;
            // The flag is true at this point, so performShow logs Play code 2 (reward earned).
            performShow(mPlayComplete);
            if (null != mListener) {
                mListener.onAdDismissed();
            }
        });
        // Runs right after the show request, before the completion callback fires.
        performPlay();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        mShouldShow = false;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void destroy() {

    }
}
