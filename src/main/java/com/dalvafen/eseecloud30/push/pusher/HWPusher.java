/*
 * Push channel that keeps CommonPusher's register, unregister and default registration id.
 * register reports success even when the base registration refuses; enable and disable do nothing,
 * and isPushStopped is always false.
 */
package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;

import com.dalvafen.bussiness.push.PushCallback;

/**
 * Description : 华为推送
 */
public class HWPusher extends CommonPusher {

    protected HWPusher(PushConfig config) {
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
        // The base result is ignored, so callers always see true.
        super.register(callback);

        return true;
    }

    @Override
    public void unregister() {
        super.unregister();
    }

    @Override
    public String getRegId() {
        return getDefaultRegId();
    }
}
