/*
 * Adds three activity callbacks to IAD; onKeyDown returns a boolean so the ad can tell the splash
 * screen whether it handled the key.
 */
package com.dalvafen.bussiness.ad;

import android.content.Intent;
import android.view.KeyEvent;

/**
 * The ad shown at start. The splash screen hands it the activity results, permission results and
 * key presses it gets, as an ad network may ask for a permission or catch the back key.
 */
public interface ISplashAD extends IAD {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    boolean onKeyDown(int keyCode, KeyEvent event);
}
