/*
 * Interstitial placement that fetches and shows an ad in one step. onCreate adds a full-size
 * layout to the hosting Activity once. load marks the ad loaded and calls show. show asks the ad
 * network for the platform's interstitial placement and shows it full screen, with the close
 * reported to the listener. It then logs the show, which also feeds InterstitialFactoryRule.
 */
package com.dalvafen.modulelogin.ad.placement.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.modulelogin.R;
import com.dalvafen.standin.ads.StandInAdNetwork;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdBrightInterstitialAD extends BaseInterstitialAD {

    private static final String TAG = "AdBrightInterstitialAD";
    private FrameLayout mContainer;
    private final AtomicBoolean mAdLoading = new AtomicBoolean(false);

    public AdBrightInterstitialAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);

        // The null check stops the layout from being added a second time on a repeat onCreate; the
        // cast means the context must be an Activity.
        if (mContainer == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_abinterstitial, null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            Activity activity = (Activity) context;
            activity.addContentView(view, layoutParams);
            mContainer = activity.findViewById(R.id.interstitial_bg);

            initAD(activity);
        }
    }

    private void initAD(Activity activity) {

    }

    @Override
    public void load() {
        // the network shows its interstitial as soon as it has loaded it
        isLoaded = true;
        // The flag is set before show runs. Calling show directly, without load, displays the ad
        // but leaves isLoaded false.
        show();
    }

    @Override
    public void show() {
        StandInAdNetwork.showFullScreen(mContext, StandInAdNetwork.serve(mContext, mPlatform.getPlatformName(),
                mPlatform.getPlacementIdOfInterstitial()), () -> {
            // Runs when the full-screen ad is closed; with no listener set, the close is not
            // reported anywhere.
            if (null != mListener) {
                mListener.onAdDismissed();
            }
        });
        // The show is logged right after the display call, not when the ad is closed.
        performInterstitialShow();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        destroyAd();
    }

    private void destroyAd() {

    }

    @Override
    public void destroy() {

    }

}
