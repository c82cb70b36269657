/*
 * Every BaseNativeAD call is overridden with an empty body. After the constructor passes the
 * context and platform to the base class, the lifecycle and destroy calls hold no state, so they
 * may come in any order or be repeated.
 */
package com.dalvafen.modulelogin.ad.placement.nat;

import android.content.Context;

import com.dalvafen.bussiness.ad.IADPlatform;

/**
 * AdMob native placement. The network's SDK is not part of this build, so no ad is fetched and
 * nothing is shown.
 */
public class AdMobNativeAD extends BaseNativeAD {

    public AdMobNativeAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    public void load() {
    }

    @Override
    public void show() {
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
