package com.dalvafen.eseecloud30;

import android.app.Application;

import com.bravora.commonutils.cache.GlobalCache;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.eseecloud30.push.pusher.CommonPusher;
import com.dalvafen.eseecloud30.push.pusher.PushConfig;
import com.dalvafen.eseecloud30.utils.CrashLogUtil;
import com.dalvafen.modulelogin.ad.ADManager;

/**
 * What the app's own part sets up at start: the ad manager behind ADService and the count of the
 * app's starts (the interstitial rule reads it), the push platform the push configs pick, and the
 * check for new crash logs.
 */
public final class AppStarter {

    private static CommonPusher sPusher;

    private AppStarter() {
    }

    public static void start(Application application) {
        ADService.initialize(ADManager.initialize(application));
        GlobalCache.ADSetting ad = GlobalCache.getADSetting();
        ad.putEnterAppTimes(ad.getEnterAppTimes() + 1);
        sPusher = PushConfig.pick(application);
        if (sPusher != null) {
            sPusher.register(null);
        }
        CrashLogUtil.handleCrash(application);
    }

    /**
     * The pusher picked at start; the extras of an opened push go to its restoreExtra.
     */
    public static CommonPusher getPusher() {
        return sPusher;
    }
}
