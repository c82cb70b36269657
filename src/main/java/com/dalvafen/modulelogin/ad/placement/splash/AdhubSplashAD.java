/*
 * Splash placement that overlays its own layout on the activity and leaves the timeout,
 * resume/pause gating and log upload to BaseSplashAD. It consumes the Back and Home keys so they
 * cannot leave the splash screen.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.modulelogin.R;

public class AdhubSplashAD extends BaseSplashAD {

    /**
     * Format string whose %d takes an integer count.
     */
    private static final String SKIP_TEXT = "跳过 %d";

    public AdhubSplashAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    public void onCreate(Context context, Bundle options) {
        super.onCreate(context, options);
        // Inflated without a parent and added with full-size FrameLayout params; context must be
        // an Activity.
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_adhub, null);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((Activity) context).addContentView(rootView, layoutParams);
        // The base uses these views in performShow to reveal the logo and whiten the background.
        mContainerLayout = rootView.findViewById(R.id.ad_container);
        mLogoLayout = rootView.findViewById(R.id.app_logo);
    }

    @Override
    public void load() {


    }

    @Override
    public void show() {
        // Starts the base timeout check.
        super.show();
    }

    @Override
    public void destroy() {


    }

    @Override
    public void onResume() {
        // Delegates to the base, which moves to the next step only once both the resume and the ad
        // are ready.
        super.onResume();
    }

    @Override
    public void onPause() {
        // The base disarms the next-step gate while paused.
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The base uploads the pending log record.
        super.onDestroy();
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
        // Back and Home return true (consumed); any other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return false;
    }
}
