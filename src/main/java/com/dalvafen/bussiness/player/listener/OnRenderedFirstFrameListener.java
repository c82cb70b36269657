/*
 * Tells when the first frame of a device's channel has been drawn.
 */
package com.dalvafen.bussiness.player.listener;

import com.dalvafen.bussiness.device.base.MonitorDevice;

public interface OnRenderedFirstFrameListener {
    void onRenderedFirstFrame(MonitorDevice device, int channel);
}
