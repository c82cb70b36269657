/*
 * Reports whether a capture on a channel succeeded, with its request code.
 */
package com.dalvafen.bussiness.listener;

public interface CaptureCallback {
    void onCapture(boolean success, int channel, int requestCode);
}
