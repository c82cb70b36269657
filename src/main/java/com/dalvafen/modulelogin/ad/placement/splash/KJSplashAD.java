/*
 * A splash placement with no behaviour of its own: load and destroy are empty, the
 * activity-result, permission-result and stop callbacks ignore what they get, no key press is
 * consumed, and show only hands over to the base class.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.dalvafen.bussiness.ad.IADPlatform;

/**
 * Kaijia splash placement. The network's SDK is not part of this build, so no ad is fetched: it shows
 * nothing, and the timeout check started by show() reports the failure.
 */
public class KJSplashAD extends BaseSplashAD {

    public KJSplashAD(Context context, IADPlatform platform) {
        super(context, platform);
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
        // False reports the key as unhandled, which leaves it to the hosting screen.
        return false;
    }
}
