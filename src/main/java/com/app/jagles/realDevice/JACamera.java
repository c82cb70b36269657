/*
 * Makes a channel camera whose PTZ, record events and talk session are the jagles versions, so the
 * shared camera code drives them through this device family's connector. The talk session is
 * handed this camera, and it uses the camera's parent device and connect key to send audio.
 */
package com.app.jagles.realDevice;

import android.content.Context;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.common.CamProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.talk.TalkSession;

/**
 * A channel of a jagles device.
 */
public class JACamera extends MonitorCamera {

    public JACamera(int channel) {
        super(channel);
    }

    public JACamera(CamProperty property) {
        super(property);
    }

    @Override
    protected PTZ createPTZ() {
        return new JAPTZ();
    }

    @Override
    protected Events createEvents() {
        return new JAEvent();
    }

    @Override
    protected TalkSession createTalkSession(Context context) {
        return new JATalkSession(this);
    }
}
