/*
 * Models one channel of a device. The connect key, options and connection calls are forwarded to
 * the parent device set by bind, which MonitorDevice.addCamera calls for a camera that has no
 * parent yet. The PTZ, record events and talk session are created lazily through the subclass
 * factories; the PTZ and events are bound back to this camera. Without a parent, the query methods
 * return null or false, but connect() dereferences the parent directly.
 */
package com.dalvafen.bussiness.device.base;

import android.content.Context;

import com.dalvafen.bussiness.device.common.CamProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.talk.TalkSession;

/**
 * One channel of a device, with its PTZ, its records and its talk session.
 */
public abstract class MonitorCamera {

    protected CamProperty mProperty;
    protected MonitorDevice mParent;
    private PTZ mPTZ;
    private Events mEvents;
    private Events mCloudEvent;
    private TalkSession mTalkSession;

    protected MonitorCamera(int channel) {
        mProperty = new CamProperty();
        mProperty.channel = channel;
    }

    protected MonitorCamera(CamProperty property) {
        mProperty = property;
    }

    protected abstract PTZ createPTZ();

    protected abstract Events createEvents();

    protected abstract TalkSession createTalkSession(Context context);

    public void bind(MonitorDevice device) {
        mParent = device;
    }

    public MonitorDevice getParentDevice() {
        return mParent;
    }

    public CamProperty getProperty() {
        return mProperty;
    }

    public int getChannel() {
        return mProperty.channel;
    }

    public String getConnectKey() {
        return mParent == null ? null : mParent.getConnectKey();
    }

    public Options getOptions() {
        return mParent == null ? null : mParent.getOptions(getChannel());
    }

    /**
     * Unlike the query methods, this has no parent check, so the camera must be bound before it is
     * connected.
     */
    public int connect() {
        return mParent.connect(getChannel());
    }

    public boolean isConnected() {
        return mParent != null && mParent.isConnected(getChannel());
    }

    public boolean isConnecting() {
        return mParent != null && mParent.isConnecting(getChannel());
    }

    /**
     * Synchronized so two threads cannot each create a PTZ; the new object is bound to this camera
     * before it is returned.
     */
    public synchronized PTZ getPTZ() {
        if (mPTZ == null) {
            mPTZ = createPTZ();
            mPTZ.bindCamera(this);
        }
        return mPTZ;
    }

    public synchronized Events getEvents() {
        if (mEvents == null) {
            mEvents = createEvents();
            mEvents.bindCamera(this);
        }
        return mEvents;
    }

    public Events getCloudEvent() {
        return mCloudEvent;
    }

    /**
     * Nothing is created lazily here; passing null clears the cloud events and binds nothing.
     */
    public void bindCloudEvent(Events cloudEvent) {
        mCloudEvent = cloudEvent;
        if (cloudEvent != null) {
            cloudEvent.bindCamera(this);
        }
    }

    /**
     * The context is used only on the first call; later calls return the cached session whatever
     * context they pass.
     */
    public synchronized TalkSession getTalkSession(Context context) {
        if (mTalkSession == null) {
            mTalkSession = createTalkSession(context);
        }
        return mTalkSession;
    }
}
