/*
 * The shared base of the platform pushers. register runs only once until unregister, and takes a
 * token the platform already holds at once. onTokenAvailable stores the token in the user cache
 * and binds this pusher to the account through JAPushSystem. restoreExtra passes only non-null
 * extras to the subclass hook. The platform type and name come from the PushConfig that made the
 * pusher.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalvafen.bussiness.push.IPushFactory;
import com.dalvafen.bussiness.push.IPusher;
import com.dalvafen.bussiness.push.PushCallback;
import com.dalvafen.modulelogin.push.JAPushSystem;
import com.bravora.commonutils.cache.UserCache;

/**
 * Base of the platform pushers: registers once, keeps the token the platform hands out in the
 * user cache and binds it to the account through the push system, and hands the extras of an
 * opened push to {@link #onRestoreExtra(Bundle)}.
 */
public abstract class CommonPusher implements IPusher {

    private final PushConfig mConfig;
    /**
     * True from the first register until unregister; it guards both, so each runs once per cycle.
     */
    private boolean mRegistered;

    protected CommonPusher(PushConfig config) {
        mConfig = config;
    }

    public PushConfig getConfig() {
        return mConfig;
    }

    public abstract boolean isPushStopped(Context context);

    public abstract void enable();

    public abstract void disable();

    @Override
    public abstract String getRegId();

    /**
     * Returns false when already registered. A token the platform already has is taken at once.
     */
    public boolean register(PushCallback callback) {
        if (mRegistered) {
            return false;
        }
        // Set before the token check, so a second call returns false even when no token has come
        // yet.
        mRegistered = true;
        String regId = getRegId();
        if (!TextUtils.isEmpty(regId)) {
            // With no token nothing is stored or bound. onTokenAvailable is protected, so a
            // subclass can pass a token that arrives later.
            onTokenAvailable(regId);
        }
        return true;
    }

    public void unregister() {
        if (!mRegistered) {
            return;
        }
        mRegistered = false;
        // The flag is cleared before unbinding, so register can run again afterwards.
        JAPushSystem.getDefault().unregister();
    }

    /**
     * The token last handed out to this app, kept in the user cache.
     */
    protected String getDefaultRegId() {
        // Every platform's pusher reads and writes this one cache key, whatever the platform.
        return UserCache.getInstance().getFCMPushRegisterID();
    }

    /**
     * Keeps the token and binds this pusher to the account on the server.
     */
    protected void onTokenAvailable(String regId) {
        // The token is stored before binding, so the cache already holds it when the push system
        // is given this pusher.
        UserCache.getInstance().setFCMPushRegisterID(regId);
        JAPushSystem.getDefault().register(this);
    }

    /**
     * Handles the extras of the intent that an opened push started.
     */
    public final void restoreExtra(Bundle bundle) {
        if (bundle != null) {
            // Subclasses see only non-null extras.
            onRestoreExtra(bundle);
        }
    }

    /**
     * Ignores the extras unless a subclass overrides it.
     */
    protected void onRestoreExtra(Bundle bundle) {
    }

    @Override
    public IPushFactory.PlatformType getPlatformType() {
        return mConfig.getPlatformType();
    }

    @Override
    public String getPlatform() {
        return mConfig.getName();
    }
}
