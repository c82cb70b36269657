/*
 * Splash placement that overlays its own layout on the activity and consumes the Back and Home
 * keys. Once the activity has been stopped, onStop sets mForceGoMain, and each later resume
 * schedules tryToGoNextStep 500 ms afterwards, moving past the splash even without an ad callback.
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

public class GroMoreSplashAD extends BaseSplashAD {

    private static final String TAG = "GroMoreSplashAD";

    private boolean mForceGoMain;

    public GroMoreSplashAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    public void onCreate(Context context, Bundle options) {
        super.onCreate(context, options);
        // Inflated without a parent; the container and logo fields are read before the view is
        // attached, which works because findViewById searches the inflated tree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_absplash, null);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContainerLayout = rootView.findViewById(R.id.splash_container);
        mLogoLayout = rootView.findViewById(R.id.app_logo);
        ((Activity) context).addContentView(rootView, layoutParams);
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
    public void onResume() {

        // Example: stop, then resume: the runnable is posted, super.onResume arms the gate, and
        // 500 ms later tryToGoNextStep finds it armed and dismisses. The flag is never cleared, so
        // each later resume posts another attempt.
        if (mForceGoMain) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tryToGoNextStep();
                }
            }, 500);
        }

        // Runs after the post, and the 500 ms delay lets this call arm the gate before the posted
        // step checks it.
        super.onResume();
    }

    @Override
    public void onStop() {
        // Marks that the activity left the foreground, so the next resume forces the move on.
        mForceGoMain = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
