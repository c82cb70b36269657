package com.dalvafen.modulelogin.ad.placement.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.modulelogin.R;

import java.util.Date;

/**
 * Splash that shows through the inner AppOpenAdManager and dismisses when the manager reports
 * completion.
 */
public class AdMobAllSplashAD extends BaseSplashAD {

    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    private AppOpenAdManager appOpenAdManager;

    public AdMobAllSplashAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    public void onCreate(Context context, Bundle options) {
        super.onCreate(context, options);
        ((Activity) context).setContentView(R.layout.activity_admob2);
        appOpenAdManager = new AppOpenAdManager();
    }

    @Override
    public void show() {
        super.show();
        // getContext() is cast to Activity. On completion performDismiss logs the display time and
        // notifies the listener.
        appOpenAdManager.showAdIfAvailable((Activity) getContext(), new OnShowAdCompleteListener() {
            @Override
            public void onShowAdComplete() {
                // Start the next step.
                performDismiss();
            }
        });
    }

    @Override
    public void destroy() {
        // With the listener cleared, later callbacks no longer reach the host.
        mListener = null;
    }


    @Override
    public void load() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    private class AppOpenAdManager {
        private static final String LOG_TAG = "AppOpenAdManager";
        private static final int TIME_OUT = 5000;

        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;

        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        private long loadTime = 0;

        /**
         * Constructor.
         */
        public AppOpenAdManager() {
        }

        /**
         * Load an app open ad.
         */
        private void loadAd(Activity activity, OnShowAdCompleteListener listener) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
        }

        /**
         * Cancel load app open ad.
         */
        public void cancelLoad() {

        }

        /**
         * Check if ad was loaded more than n hours ago.
         */
        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            // loadTime starts at 0, so before any load the difference is the full epoch time and
            // the check is false. With numHours 4 the limit is 14,400,000 ms, and a load 3 h ago
            // (10,800,000 ms) passes.
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        /**
         * Check if ad exists and can be shown.
         */
        private boolean isAdAvailable() {
            // Availability here is only the 4-hour age check.
            return wasLoadTimeLessThanNHoursAgo(4);
        }

        /**
         * Shows the ad if one isn't already showing.
         */
        private void showAdIfAvailable(Activity activity) {
            showAdIfAvailable(activity, new AdMobAllSplashAD.OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {

                }
            });
        }

        /**
         * Shows the ad if one isn't already showing.
         */
        private void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            // If the app open ad is not available yet, load the ad.
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                loadAd(activity, listener);
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");
            showFullScreenAd(activity, listener);
        }

        /**
         * Shows the ad.
         */
        private void showFullScreenAd(Activity activity, OnShowAdCompleteListener listener) {
            // Nothing is shown over an activity that is finishing.
            if (activity.isFinishing()) {
                return;
            }
        }
    }
}
