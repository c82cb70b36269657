/*
 * Push channel whose register and unregister pass through to CommonPusher; it reports no
 * registration id, and enable and disable do nothing, so the disable call in unregister has no
 * effect here.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;

import com.dalvafen.bussiness.push.PushCallback;

/**
 * Description : 极光推送
 */
public class JPusher extends CommonPusher {

    private boolean mSupport;

    protected JPusher(PushConfig config) {
        super(config);
    }

    @Override
    public boolean isPushStopped(Context context) {
        return false;
    }

    @Override
    public void disable() {
    }

    @Override
    public void enable() {
    }

    @Override
    public String getRegId() {
        // Always null, so no device id is exposed for this channel.
        return null;
    }

    @Override
    public boolean register(PushCallback callback) {
        return super.register(callback);
    }

    @Override
    public void unregister() {
        disable();

        super.unregister();
    }
}
