/*
 * Callback with no arguments, run when a decoder becomes available.
 */
package com.app.jagles.HWCodec;

public interface DecoderCallback {
    void onDecoderAvailable();
}
