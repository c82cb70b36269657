/*
 * Base class for device event listeners. Every event method is a no-op by default, so a subclass
 * overrides only what it needs. MonitorDevice calls onRegisterParamGet for each dispatch and
 * delivers an event only when the returned mask has the bit for it.
 */
package com.dalvafen.bussiness.device.dispatcher;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * Events of a device. onRegisterParamGet() returns the mask of the events wanted:
 * {@link #EVENT_CONNECT} connection, {@link #EVENT_MEDIA} capture, recording, sensors and downloads,
 * {@link #EVENT_PTZ} PTZ self check.
 */
public abstract class DeviceEventCallback {

    /**
     * Bits are combined with OR; for example, EVENT_CONNECT | EVENT_PTZ is 0x09, and 0x04 has no
     * constant here.
     */
    public static final int EVENT_CONNECT = 0x01;
    public static final int EVENT_MEDIA = 0x02;
    public static final int EVENT_PTZ = 0x08;

    public abstract int onRegisterParamGet();

    public void onConnectChanged(MonitorDevice device, int state, int channel) {
    }

    /**
     * @return true when the callback handled the disconnection
     */
    public boolean onDisconnected(MonitorDevice device, int error, int channel) {
        return false;
    }

    public void onOpenChanged(MonitorDevice device, int state, int channel) {
    }

    public void onCaptureResult(int result, int channel, int requestCode) {
    }

    public void onRecordDuration(long duration, int channel) {
    }

    public void onDownloadProgress(String filePath, int total, int progress) {
    }

    public void onGSensorParamAvailable(long timestamp, double x, double y, double z) {
    }

    public void onOOBParamAvailable(int mode, int scene) {
    }

    public void onPTZSelfCheckBack(String deviceId, int channel, int result) {
    }
}
