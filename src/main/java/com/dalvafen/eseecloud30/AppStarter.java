/*
 * Does the app's own start-up work in a fixed order. It sets up the ad manager behind ADService
 * and counts this start. It picks and registers one push platform and listens for the broadcast
 * that asks to show a pushed alarm. Last it checks for crash logs. The chosen pusher is kept in a
 * static field so later code can pass it the extras of an opened push.
 */
package com.dalvafen.eseecloud30;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.eseecloud30.push.pusher.CommonPusher;
import com.dalvafen.eseecloud30.push.pusher.PushConfig;
import com.dalvafen.eseecloud30.utils.CrashLogUtil;
import com.dalvafen.modulelogin.ad.ADManager;

/**
 * What the app's own part sets up at start: the ad manager behind ADService and the count of the
 * app's starts (the interstitial rule reads it), the push platform the push configs pick with the
 * receiver that opens a pushed alarm's display, and the check for new crash logs.
 */
public final class AppStarter {

    /**
     * Set once by start. pick ends at FCMConfig at the latest, which is always complete, so with
     * the configs shown this is never null after start.
     */
    private static CommonPusher sPusher;

    private AppStarter() {
    }

    public static void start(Application application) {
        ADService.initialize(ADManager.initialize(application));
        GlobalCache.ADSetting ad = GlobalCache.getADSetting();
        // A read-then-write of the stored count, so each start adds exactly one.
        ad.putEnterAppTimes(ad.getEnterAppTimes() + 1);
        sPusher = PushConfig.pick(application);
        if (sPusher != null) {
            // Registers without a callback; a token the platform already holds is kept and bound
            // at once.
            sPusher.register(null);
        }
        BroadcastReceiver pushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The target activity is named by string through the router. NEW_TASK is needed
                // because it is started from a receiver's context, not an activity.
                Router.build("com.bravora.modulemain.alertmessage.PushAlertMessageDisplayActivity")
                        .with(ApplicationHelper.EXTRA_PUSH_URI, intent.getStringExtra(ApplicationHelper.EXTRA_PUSH_URI))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .go(context);
            }
        };
        IntentFilter pushFilter = new IntentFilter(ApplicationHelper.ACTION_PUSH_HANDLE);
        // From Android 13 the exported state can be given, and NOT_EXPORTED keeps broadcasts from
        // other apps out of this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(pushReceiver, pushFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            application.registerReceiver(pushReceiver, pushFilter);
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
