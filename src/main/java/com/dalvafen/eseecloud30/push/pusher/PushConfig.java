/*
 * Describes one push platform: whether it can run here, its names and its type, and how to make
 * its pusher. pick tries the configs in a fixed order and makes the pusher of the first complete
 * one. Only the chosen config gets a context.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;

import com.dalvafen.bussiness.push.IPushFactory;

import java.util.Collections;
import java.util.Set;

/**
 * One push platform's settings: whether it can run on this phone, its names, and the pusher it
 * makes. {@link #pick(Context)} chooses the platform the app uses.
 */
public abstract class PushConfig {

    /**
     * Push platforms that the ODM build lists besides FCM; this build lists none.
     */
    private static final Set<String> ODM_PUSH_PLATFORMS = Collections.emptySet();

    /**
     * Set only by pick, and only on the config it chooses; null on every other config.
     */
    private Context mContext;

    protected static boolean isODMSupported(String name) {
        return ODM_PUSH_PLATFORMS.contains(name);
    }

    /**
     * The pusher of the first platform that is complete on this phone, in the order JPUSH, OPPO,
     * FCM; FCM is complete everywhere.
     */
    public static CommonPusher pick(Context context) {
        // The array order sets the priority, and new configs are made on every call.
        PushConfig[] configs = {new JConfig(), new OppoConfig(), new FCMConfig()};
        for (PushConfig config : configs) {
            if (config.isCompleted(context)) {
                // The application context is kept, so the pusher does not hold on to an activity.
                config.mContext = context.getApplicationContext();
                return config.configAndProductInstance();
            }
        }
        // Reached only when no config is complete, which FCMConfig's constant true rules out.
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The platform's app id from the ODM's push settings; this build lists none.
     */
    public String getAPPID() {
        return null;
    }

    public abstract boolean isCompleted(Context context);

    public abstract CommonPusher configAndProductInstance();

    public abstract IPushFactory.PlatformType getPlatformType();

    public abstract String getAlias();

    public abstract String getName();
}
