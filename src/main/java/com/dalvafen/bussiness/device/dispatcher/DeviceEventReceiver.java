/*
 * Adapter over DeviceEventDispatchEntry that keeps the device it serves. It provides empty
 * defaults for open, capture, record, download and PTZ events, so a subclass such as
 * MonitorDevice's receiver overrides only the events it forwards.
 */
package com.dalvafen.bussiness.device.dispatcher;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * A dispatch entry for one device (may be null); connectors that deliver media events call the
 * dispatch methods below as well.
 */
public abstract class DeviceEventReceiver implements DeviceEventDispatchEntry {

    protected final MonitorDevice mDevice;

    public DeviceEventReceiver(MonitorDevice device) {
        mDevice = device;
    }

    public void dispatchOpenEvent(int state, int channel) {
    }

    public void dispatchCaptureResult(int result, int channel, int requestCode) {
    }

    public void dispatchRecordDuration(long duration, int channel) {
    }

    public void dispatchDownloadProgress(String filePath, int total, int progress) {
    }

    public void dispatchPTZSelfCheck(int channel, int result) {
    }
}
