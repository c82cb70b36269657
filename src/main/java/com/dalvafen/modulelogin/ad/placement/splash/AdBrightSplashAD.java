/*
 * Splash placement that overlays its own layout on the activity's content and relies on
 * BaseSplashAD for the show timeout and result handling. Runtime permission results for request
 * code 1024 decide what happens next: if every permission is granted and a show is pending, show()
 * is called again; otherwise a failure is reported, which the base delivers at most once.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.modulelogin.R;

public class AdBrightSplashAD extends BaseSplashAD {

    private final static String TAG = "AdBrightSplashAD";

    private static final int REQUEST_PERMISSION_CODE = 1024;

    private boolean mShouldShow;

    private boolean mPermissionGranted;

    public AdBrightSplashAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    public void onCreate(Context context, Bundle options) {
        super.onCreate(context, options);
        // Inflated with no parent, so layout params are passed explicitly to addContentView;
        // context must be an Activity or the cast throws.
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_absplash, null);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((Activity) context).addContentView(rootView, layoutParams);
        // These views are used by BaseSplashAD.performShow to reveal the logo and set a white
        // background.
        mContainerLayout = rootView.findViewById(R.id.splash_container);
        mLogoLayout = rootView.findViewById(R.id.app_logo);
    }

    @Override
    public void load() {
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void destroy() {
        // Clearing the pending flag keeps a late permission grant from calling show().
        mShouldShow = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (REQUEST_PERMISSION_CODE == requestCode) {
            // Counts granted entries; all are granted only when the count equals the array length.
            // For example, [GRANTED, DENIED] gives 1 of 2 and leads to failure, while an empty
            // array gives 0 of 0 and counts as granted.
            int grantedLength = 0;
            for (int grantResult : grantResults) {
                if (PackageManager.PERMISSION_GRANTED == grantResult) {
                    grantedLength++;
                }
            }
            if (grantResults.length == grantedLength) {
                mPermissionGranted = true;
                if (mShouldShow) {
                    show();
                }
            } else {
                mShouldShow = false;
                // Ignored by the base if a show, failure or timeout was already reported.
                performFailed("Permissions denied.");
            }
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events are not consumed and go on to the activity.
        return false;
    }
}
