/*
 * Config for the JPUSH channel; support depends only on whether the ODM setting includes the name
 * "JPUSH", and it produces a JPusher.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;

import com.dalvafen.bussiness.push.IPushFactory;

/**
 * Description : 极光推送Provider
 */
public class JConfig extends PushConfig {

    private static final String ALIAS = "jpush_android";
    private static final String TYPE_JPUSH = "JPUSH";
    private static final IPushFactory.PlatformType PLATFORM_TYPE = IPushFactory.PlatformType.JPUSH;

    public static boolean isSupport(Context context) {
        // The context is not used; the result comes from isODMSupported on the "JPUSH" name.
        return isODMSupported(name());
    }

    public static String name() {
        return TYPE_JPUSH;
    }


    @Override
    public boolean isCompleted(Context context) {
        // Complete exactly when supported; nothing else is checked.
        return isSupport(context);
    }

    @Override
    public CommonPusher configAndProductInstance() {
        return new JPusher(this);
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
        return TYPE_JPUSH;
    }

}
