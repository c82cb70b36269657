/*
 * Config for the OPPO channel. isSupport is always false, so isCompleted is false too, while
 * configAndProductInstance still builds an OppoPusher when called. getAppSecret returns the same
 * value as getAPPID.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;

import com.dalvafen.bussiness.push.IPushFactory;

/**
 * @dec OPPO推送Provider
 */
public class OppoConfig extends PushConfig {

    public static final String ALIAS = "oppo";
    public static final String TYPE_NAME = "OPPO";
    private static final IPushFactory.PlatformType PLATFORM_TYPE = IPushFactory.PlatformType.OPPO;

    public static boolean isSupport(Context context) {
        // Always false, whatever the context, so this channel never counts as supported.
        return false;
    }

    public static String name() {
        return TYPE_NAME;
    }

    public String getAppSecret(){
        // Returns the app id, so the secret and the id are the same string.
        return getAPPID();
    }

    @Override
    public boolean isCompleted(Context context) {
        return isSupport(context);
    }

    @Override
    public CommonPusher configAndProductInstance() {
        return new OppoPusher(this);
    }

    @Override
    public IPushFactory.PlatformType getPlatformType() {
        return PLATFORM_TYPE;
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
