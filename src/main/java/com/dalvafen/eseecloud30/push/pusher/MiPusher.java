/*
 * Push channel that passes register and unregister through to CommonPusher; it always reports a
 * null registration id and never stops, and enable and disable do nothing.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;

import com.dalvafen.bussiness.push.PushCallback;

/**
 * Description : 小米推送
 */
public class MiPusher extends CommonPusher {

    private static final String TAG = "MiPusher";
    private boolean mSupport;

    protected MiPusher(PushConfig config) {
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
    public boolean register(PushCallback callback) {
        return super.register(callback);
    }

    @Override
    public void unregister() {
        super.unregister();
    }

    @Override
    public String getRegId() {
        // Always null, so callers get no device id from this channel.
        return null;
    }
}
