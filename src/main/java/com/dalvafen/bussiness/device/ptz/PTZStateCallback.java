/*
 * Reports, by channel number, which channel's cruise has stopped.
 */
package com.dalvafen.bussiness.device.ptz;

public interface PTZStateCallback {
    void onCruiseStop(int channel);
}
