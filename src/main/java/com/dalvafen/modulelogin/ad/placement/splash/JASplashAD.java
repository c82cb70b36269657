/*
 * On show, this splash runs the base show and performShow at once, then posts tryToGoNextStep on
 * the base handler to run after DURATION_OF_DISPLAY, which is 3000 ms. destroy removes that
 * pending step.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.dalvafen.bussiness.ad.IADPlatform;

/**
 * The app's own splash: nothing is fetched, so it shows as soon as it is asked to, counts as a
 * shown splash, and moves on after the display time.
 */
public class JASplashAD extends BaseSplashAD {

    private static final int DURATION_OF_DISPLAY = 3000;

    private final Runnable mNextStep = new Runnable() {
        @Override
        public void run() {
            tryToGoNextStep();
        }
    };

    public JASplashAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    public void load() {
    }

    @Override
    public void show() {
        super.show();
        performShow();
        // The same Runnable instance is posted and removed, so calling destroy before the 3000 ms
        // pass cancels the move to the next step; each call to show posts it again.
        getHandler().postDelayed(mNextStep, DURATION_OF_DISPLAY);
    }

    @Override
    public void destroy() {
        getHandler().removeCallbacks(mNextStep);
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
        // Returns false, so key presses are left to the caller.
        return false;
    }
}
