/*
 * The FCM push settings. It is complete on every phone and makes an FCMPusher.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;

import com.dalvafen.bussiness.push.IPushFactory;

/**
 * Firebase Cloud Messaging Provider: the platform used wherever no other one is complete.
 */
public class FCMConfig extends PushConfig {

    private static final String ALIAS = "fcm";
    private static final String TYPE_NAME = "FCM";

    @Override
    public boolean isCompleted(Context context) {
        // Always true, and FCMConfig comes last in PushConfig.pick, so pick always ends here when
        // no earlier platform is complete.
        return true;
    }

    @Override
    public CommonPusher configAndProductInstance() {
        // A new pusher each call, which holds this config for its type and name.
        return new FCMPusher(this);
    }

    @Override
    public IPushFactory.PlatformType getPlatformType() {
        return IPushFactory.PlatformType.FCM;
    }

    @Override
    public String getAlias() {
        return ALIAS;
    }

    @Override
    public String getName() {
        return TYPE_NAME;
    }
}
