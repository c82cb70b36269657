/*
 * Native placement whose only logic is a helper that turns the width available for ads into dp.
 */
package com.dalvafen.modulelogin.ad.placement.nat;

import android.content.Context;
import android.os.Bundle;

import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.IADPlatform;

public class AdhubNativeAD extends BaseNativeAD {

    public AdhubNativeAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
    }

    private static float getScreenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int screenWidth = ADService.getAvailableAdWidth(context);
        // The pixels come from ADService.getAvailableAdWidth rather than the display width. For
        // example, 1000 px at density 2.5 gives 400.5, and a density of 0 or less counts as 1.
        return (screenWidth / (density <= 0 ? 1 : density)) + 0.5f;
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
