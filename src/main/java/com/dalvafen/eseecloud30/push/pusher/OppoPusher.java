/*
 * Push channel that passes register and unregister through to CommonPusher and answers getRegId
 * from its own mRegId field; enable and disable do nothing.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;

import com.dalvafen.bussiness.push.PushCallback;

/**
 * @dec oppo推送
 */
public class OppoPusher extends CommonPusher {

    private String mRegId;

    protected OppoPusher(PushConfig config) {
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
        // Returns the field as it is, null while nothing has set it.
        return mRegId;
    }
}
