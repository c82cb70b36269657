/*
 * Receives, as a single boolean, whether a preset request succeeded.
 */
package com.dalvafen.bussiness.device.ptz;

public interface PTZPresetCallback {
    void onPresetAvailable(boolean success);
}
