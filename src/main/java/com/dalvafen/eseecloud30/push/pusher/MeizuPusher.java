/*
 * Push channel that passes register and unregister through to CommonPusher, reports a null
 * registration id, and leaves enable and disable empty.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;

import com.dalvafen.bussiness.push.PushCallback;

/**
 * Description : 魅族推送
 */
public class MeizuPusher extends CommonPusher {

    private boolean mSupport;

    /**
     * Public, unlike the other pushers' constructors, so code outside this package can build one.
     */
    public MeizuPusher(PushConfig config) {
        super(config);
    }

    @Override
    public boolean isPushStopped(Context context) {
        return false;
    }

    @Override
    public void enable() {

    }

    @Override
    public void disable() {

    }

    @Override
    public String getRegId() {
        return null;
    }

    @Override
    public boolean register(PushCallback callback) {
        return super.register(callback);
    }

    @Override
    public void unregister() {
        super.unregister();
    }
}
