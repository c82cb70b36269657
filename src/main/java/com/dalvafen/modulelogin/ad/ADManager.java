/*
 * Provides one process-wide ADManager that connects an ADExposeController to ADFactory. initialize
 * builds the instance with double-checked locking on a volatile field. Each obtain method asks the
 * controller for the stored platform of its type and passes it to the matching ADFactory
 * generator.
 */
package com.dalvafen.modulelogin.ad;

import android.content.Context;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADManagerAdapter;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.modulelogin.ad.factory.ADFactory;

public class ADManager implements IADManagerAdapter {
    /**
     * Volatile, so a thread that sees a non-null instance also sees it fully constructed.
     */
    private static volatile ADManager sManager = null;

    public static ADManager initialize(Context context) {
        if (sManager == null) {
            synchronized (ADManager.class) {
                if (sManager == null) {
                    sManager = new ADManager(context);
                }
            }
        }
        return sManager;
    }

    public static ADManager getInstance() {
        // Returns null until initialize has run.
        return sManager;
    }

    private final ADExposeController mADExposeController;

    public ADManager(Context context) {
        // Each construction creates a new controller, which may start its own settings fetch.
        mADExposeController = new ADExposeController();
    }

    @Override
    public void destroy(ADTYPE type) {
        ADFactory.destroy(type);
    }

    @Override
    public ISplashAD obtainSplash(Context context) {
        return ADFactory.genSplash(context, mADExposeController.getSplashPlatform());
    }

    @Override
    public IAD obtainNative(Context context, boolean isPreLoad) {
        return ADFactory.genNative(context, mADExposeController.getNativeBannerPlatform(), isPreLoad);
    }

    @Override
    public IAD obtainInterstitial(Context context) {
        return ADFactory.genInterstitial(context, mADExposeController.getInterstitialPlatform());
    }

    @Override
    public IAD obtainReward(Context context) {
        return ADFactory.genReward(context, mADExposeController.getRewardPlatform());
    }
}
