/*
 * Native placement that takes its view from the ad network and shows it through BaseNativeAD's
 * reporting path. load calls initNativeAd and then loadNativeAd. loadNativeAd takes a view for the
 * platform's native placement, sets BaseAD's isLoaded and logs the load. show passes that view to
 * performNativeShow at full width and wrapped height. Helpers build a close button and turn dp
 * into pixels.
 */
package com.dalvafen.modulelogin.ad.placement.nat;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.modulelogin.R;
import com.dalvafen.standin.ads.StandInAdNetwork;

public class TopOnForeignNativeAD extends BaseNativeAD {

    private final String TAG = "TopOnForeignNativeAD";

    private ImageView mCloseView;
    private TextView mAdView;

    private int containerHeight;
    private int padding;

    public TopOnForeignNativeAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
    }

    @Override
    public void load() {
        initNativeAd();
        loadNativeAd();
    }

    public void initNativeAd() {

    }

    public void loadNativeAd() {
        mAdView = StandInAdNetwork.serve(getContext(), mPlatform.getPlatformName(), mPlatform.getPlacementIdOfNative());
        // This sets BaseAD's isLoaded, which isLoaded() reports; BaseNativeAD's isAdLoaded stays
        // unchanged.
        isLoaded = true;
        performNativeLoad();
    }

    public void showNativeAd() {
        // If this is called before loadNativeAd, mAdView is still null and the listener receives a
        // null view.
        performNativeShow(mAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void initCloseView() {
        // Built only once: a 30 dp square with 5 dp padding, placed 2 dp from the top and end
        // edges.
        if (mCloseView == null) {
            mCloseView = new ImageView(getContext());
            mCloseView.setImageResource(R.drawable.ad_close);
            int dp5 = dip2px(5);
            mCloseView.setPadding(dp5, dp5, dp5, dp5);

            int closeWidth = dip2px(30);
            int dp2 = dip2px(2);
            FrameLayout.LayoutParams closeLayoutParams = new FrameLayout.LayoutParams(closeWidth, closeWidth);
            closeLayoutParams.topMargin = dp2;
            closeLayoutParams.rightMargin = dp2;
            closeLayoutParams.gravity = Gravity.END | Gravity.TOP;
            mCloseView.setLayoutParams(closeLayoutParams);
        }
    }

    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, 30 dp at density 2.75 gives 82.5 + 0.5, which
        // is 83.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void show() {
        showNativeAd();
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

    }

    @Override
    public void destroy() {

    }
}
