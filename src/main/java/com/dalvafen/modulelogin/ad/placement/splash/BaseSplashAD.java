/*
 * Base of splash placements. show() schedules a timeout that reports failure unless performShow or
 * performFailed has already produced a result, and mAlreadyResult makes sure only one of show,
 * failure or timeout reaches the listener as the outcome. A native ad is preloaded at most once
 * after a result. onResume, onPause and tryToGoNextStep together allow dismissal only when both
 * the activity has been resumed and the ad is ready to move on, whichever happens first.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.modulelogin.ad.factory.SplashFactoryRule;
import com.dalvafen.modulelogin.ad.placement.BaseAD;

import java.lang.ref.WeakReference;

public abstract class BaseSplashAD extends BaseAD implements ISplashAD {

    /**
     * Default duration value of time out is 5000 ms
     */
    protected static final int DEFAULT_DURATION_OF_TIMEOUT = 5000;

    /**
     * Holds the ad through a weak reference so a pending handler message does not keep a finished
     * splash in memory.
     */
    private static class TimeoutCheckingRunnable implements Runnable {

        WeakReference<BaseSplashAD> splashAdRef;

        private TimeoutCheckingRunnable(BaseSplashAD ad) {
            splashAdRef = new WeakReference<>(ad);
        }

        @Override
        public void run() {
            BaseSplashAD ad = splashAdRef.get();
            if (null != ad) {
                // The timeout only acts when no show or failure was reported first.
                if (!ad.mAlreadyResult) {
                    //只有超时没有成功才返回超时失败
                    ad.mAlreadyResult = true;
                    if (null != ad.mListener) {
                        ad.mListener.onAdFailed(false, "请求广告超时");
                        // On this path the native preload happens only when a listener is set.
                        ad.preloadNativeAd();
                    }
                }
            }
        }
    }

    /**
     * Two-party gate: whichever of onResume or tryToGoNextStep comes second performs the
     * dismissal.
     */
    private boolean canJumpToNextStep = false;

    private boolean mAlreadyResult = false;

    private long mTimeOfShow;

    protected ViewGroup mContainerLayout;

    protected View mLogoLayout;


    public BaseSplashAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    protected int getAdType() {
        return IADPlatform.AdType.SPLASH.getAdType();
    }

    @Override
    public void onResume() {
        // Example: the ad finishes while paused, so tryToGoNextStep finds false and sets true; the
        // next onResume sees true and dismisses. On a first resume with no finished ad, the flag
        // is only armed.
        if (canJumpToNextStep) {
            tryToGoNextStep();
        }
        canJumpToNextStep = true;
    }

    @Override
    public void onPause() {
        // Pausing disarms the gate, so a finish during the pause waits for the next resume.
        canJumpToNextStep = false;
    }

    @Override
    public void onDestroy() {
        //日志相关
        mADLogCollector.upload();
    }

    /**
     * Dismiss and go to next step if allowed, otherwise allow it next time.
     */
    protected final void tryToGoNextStep() {
        // Dismisses at once when already armed; otherwise arms the gate and leaves the dismissal
        // to onResume.
        if (canJumpToNextStep) {
            performDismiss();
        } else {
            canJumpToNextStep = true;
        }
    }

    /**
     * 广告展示不计算在超时范围内
     */
    protected void performShowWithoutLimit() {
        // Recorded so performDismiss can log how long the ad was on screen.
        mTimeOfShow = System.currentTimeMillis();
        //日志相关
        mADLogCollector.show(false);
        if (null != mListener) {
            mListener.onAdShow(false);
        }
    }

    /**
     * 启动页广告展示时调用
     */
    protected void performShow() {
        if (null != mLogoLayout) {
            mLogoLayout.setVisibility(View.VISIBLE);
        }
        if (null != mContainerLayout) {
            mContainerLayout.setBackgroundColor(Color.WHITE);
        }

        // Set before logging, so a timeout that fires later does nothing.
        mAlreadyResult = true;
        //广告展示不计算超时范围内的
        performShowWithoutLimit();

        SplashFactoryRule.performASplashShown(this);
        preloadNativeAd();
    }

    /**
     * 失败时调用
     *
     * @param errorMessage 错误原因
     */
    protected final void performFailed(String errorMessage) {
        // Any result after the first, including a failure after a show, is ignored.
        if (mAlreadyResult) {
            return;
        }
        mAlreadyResult = true;
        //日志相关
        mADLogCollector.error(false, errorMessage);

        if (null != mListener) {
            mListener.onAdFailed(false, errorMessage);
        }
        preloadNativeAd();
    }

    /**
     * 点击时调用
     */
    protected final void performClick(String message) {
        //日志相关
        mADLogCollector.click();

        // Clicks are not gated by mAlreadyResult and are reported every time.
        if (null != mListener) {
            mListener.onAdClick(message);
        }
    }

    /**
     * 消失时调用
     */
    protected final void performDismiss() {
        //日志相关
        mADLogCollector.ExDur((int) (System.currentTimeMillis() - mTimeOfShow));

        if (null != mListener) {
            mListener.onAdDismissed();
        }
    }

    private boolean mLoadedNativeAD;

    private void preloadNativeAd() {
        // The flag makes the preload run at most once per splash instance, whether triggered by
        // show, failure or timeout.
        if (mLoadedNativeAD) {
            return;
        }
        mLoadedNativeAD = true;
        IAD ad = ADService.obtainNative(getContext(), true);
        // ADService may return no native ad, in which case nothing is loaded.
        if (null != ad) {
            ad.load();
        }
    }

    @Override
    public void show() {
        delayAndCheckTimeout();
    }

    /**
     * 开启超时检测
     */
    private void delayAndCheckTimeout() {
        isLoaded = true;
        // Timeout is 5000 + 1000 = 6000 ms after show() is called.
        getHandler().postDelayed(new TimeoutCheckingRunnable(this), DEFAULT_DURATION_OF_TIMEOUT + 1000);
    }

    @Override
    protected final int getPosition() {
        // Splash placements use position 0 in their log records.
        return 0;
    }
}
