/*
 * Stand-in for the jagles hardware video decoder (MediaCodec into a GL texture). This machine has
 * no hardware decoder: no size is supported, so players keep decoding in software, and a decoder
 * made anyway never gets initialised.
 */
package com.app.jagles.HWCodec;

import android.media.MediaPlayer;

import com.bravora.commonutils.pojo.Size;
import com.dalvafen.bussiness.listener.CaptureCallback;

import java.io.IOException;

public class HWDecoder {

    public int mOffscreenTexture;

    private int mWidth;
    private int mHeight;
    private boolean mInited;
    private CaptureCallback mCaptureCallback;
    private DecoderCallback mDecoderCallback;
    private MediaPlayer.OnErrorListener mOnErrorListener;

    public static boolean canSupport(int width, int height) {
        return false;
    }

    /**
     * The largest size the hardware decodes; null when there is none.
     */
    public static Size checkSupportSize() {
        return null;
    }

    public void initSurface() {
    }

    public void init(int width, int height, boolean h265) throws IOException {
        mWidth = width;
        mHeight = height;
        if (!canSupport(width, height)) {
            throw new IOException("no hardware decoder for " + width + "x" + height);
        }
        mInited = true;
    }

    public boolean isInited() {
        return mInited;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void inputCompressBuffer(byte[] data, int size) {
    }

    public boolean GetUpdateSurface() {
        return false;
    }

    public void UpdateSurfaceImage() {
    }

    public void Draw(float[] matrix) {
    }

    public void captureImage(String path, int requestCode) {
        if (mCaptureCallback != null) {
            mCaptureCallback.onCapture(false, 0, requestCode);
        }
    }

    public void release() {
        mInited = false;
    }

    public void setCaptureCallback(CaptureCallback callback) {
        mCaptureCallback = callback;
    }

    public void setDecoderCallback(DecoderCallback callback) {
        mDecoderCallback = callback;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }
}
