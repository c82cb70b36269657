/*
 * Splash placement that replaces the whole activity content with its own layout. Load, show and
 * destroy do nothing, so show() never starts the base timeout check.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.modulelogin.R;

public class AdgoSplashAD extends BaseSplashAD {

    public AdgoSplashAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    public void onCreate(Context context, Bundle options) {
        // After the base setup, setContentView replaces all existing content, unlike the overlay
        // used by the other splash placements; context must be an Activity.
        super.onCreate(context, options);
        ((Activity) context).setContentView(R.layout.activity_adgo_splash);
    }

    @Override
    public void load() {

    }

    /**
     * Does not call super.show(), so no timeout is scheduled and isLoaded is left unchanged.
     */
    @Override
    public void show() {
    }

    @Override
    public void destroy() {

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
        // Key events are not consumed.
        return false;
    }

}
