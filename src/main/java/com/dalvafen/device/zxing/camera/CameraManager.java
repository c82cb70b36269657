/*
 * Holds one Camera, opened by openDriver and released by closeDriver, with every stateful method
 * synchronized on the manager. getFramingRect works out the square on the screen from the display
 * metrics, the bottom padding and the offset. getFramingRectInPreview scales that square into
 * preview pixels and caches it until the camera closes or the frame changes. requestPreviewFrame
 * sends a single frame to a handler, and buildLuminanceSource crops that frame with the preview
 * rectangle. Frames are sent only while the camera is open, and before that the preview rectangle
 * is null.
 */
package com.dalvafen.device.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The back camera of the scanner: opens it on the preview surface, knows the framing rectangle
 * (on the screen and in the preview's pixels) codes are read in, hands single preview frames to
 * the decoder, and turns the torch on and off.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    private final Context mContext;
    private Camera mCamera;
    private Point mFrameOffset = new Point(0, 0);
    private Rect mFramingRect;
    /**
     * Cleared whenever the screen rectangle is recomputed or the camera closes, so it is always
     * rebuilt from the current frame and camera.
     */
    private Rect mFramingRectInPreview;
    /**
     * Taken from openDriver; getFramingRect subtracts it from the screen height.
     */
    private int mBottomPadding;
    /**
     * 0 means portrait; any other value is treated as landscape by the code below.
     */
    private int mOrientation;
    private boolean mFlashOn;

    public CameraManager(Context context) {
        mContext = context;
    }

    /**
     * Moves the frame from the middle of the screen by these fractions (in percent) of its size.
     */
    public void setFrameOffsetPoint(Point offset) {
        // A null offset resets the frame to the middle. Both caches are dropped so the next read
        // recomputes them with the new offset.
        mFrameOffset = offset != null ? offset : new Point(0, 0);
        mFramingRect = null;
        mFramingRectInPreview = null;
    }

    public synchronized boolean isOpen() {
        return mCamera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder, int bottomPadding) throws IOException {
        mBottomPadding = bottomPadding;
        Camera camera = mCamera;
        // A camera that is already open is reused, and only the surface and the preview start are
        // applied again.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            mCamera = camera;
        }
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    /**
     * @param orientation 0 portrait, 1 landscape
     */
    public synchronized void setCameraOrientation(int orientation) {
        mOrientation = orientation;
        if (mCamera != null) {
            // Portrait turns the shown preview by 90 degrees; landscape shows it as the sensor
            // gives it.
            mCamera.setDisplayOrientation(orientation == 0 ? 90 : 0);
        }
    }

    public synchronized void closeDriver() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            // Releasing the camera turns the torch off, so the flag is reset and the next toggle
            // turns it on.
            mFlashOn = false;
        }
        // The preview rectangle depends on this camera's preview size, so it is rebuilt after the
        // next open.
        mFramingRectInPreview = null;
    }

    /**
     * The frame on the screen: a square of 60% of the smaller side, in the middle (moved by the
     * offset), above the bottom padding.
     */
    public synchronized Rect getFramingRect(boolean refresh) {
        if (mFramingRect == null || refresh) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels - mBottomPadding;
            // Example: a 1080×1920 screen with 120 px of padding gives height 1800 and size
            // 1080×6/10 = 648, so left = (1080−648)/2 = 216 and top = (1800−648)/2 = 576. An x
            // offset of 10 adds 648×10/100 = 64, giving left 280.
            int size = Math.min(width, height) * 6 / 10;
            int left = (width - size) / 2 + size * mFrameOffset.x / 100;
            int top = (height - size) / 2 + size * mFrameOffset.y / 100;
            mFramingRect = new Rect(left, top, left + size, top + size);
            mFramingRectInPreview = null;
        }
        return mFramingRect;
    }

    /**
     * The frame in the preview's pixels; null while the camera is closed.
     */
    public synchronized Rect getFramingRectInPreview() {
        // Computed lazily, and only while a camera is open.
        if (mFramingRectInPreview == null && mCamera != null) {
            Camera.Size preview = mCamera.getParameters().getPreviewSize();
            Rect frame = getFramingRect(false);
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            // the preview's long side runs along the screen's height in portrait
            int screenW = dm.widthPixels;
            int screenH = dm.heightPixels;
            // In portrait the preview's width and height are swapped to match the screen's axes
            // before scaling.
            int previewW = mOrientation == 0 ? preview.height : preview.width;
            int previewH = mOrientation == 0 ? preview.width : preview.height;
            // Example in portrait: screen 1080×1920 and preview 1920×1080 give previewW 1080 and
            // previewH 1920, a scale of 1. The frame (216,576,864,1224) stays the same and is then
            // swapped below.
            Rect rect = new Rect(frame.left * previewW / screenW, frame.top * previewH / screenH,
                    frame.right * previewW / screenW, frame.bottom * previewH / screenH);
            if (mOrientation == 0) {
                // Setting the display orientation does not rotate the preview data, so in portrait
                // x and y are swapped back into sensor coordinates: (216,576,864,1224) becomes
                // (576,216,1224,864).
                rect = new Rect(rect.top, rect.left, rect.bottom, rect.right);
            }
            mFramingRectInPreview = rect;
        }
        return mFramingRectInPreview;
    }

    /**
     * Asks for the next preview frame: it comes to the handler as message what with the data (a
     * byte[]) and the preview's width and height as arg1 and arg2.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (mCamera == null) {
            return;
        }
        // The camera calls a one-shot callback once and then drops it. A second request before the
        // frame comes replaces the first.
        mCamera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // The size is read when the frame arrives, so arg1 and arg2 match the parameters
                // in force for that frame.
                Camera.Size size = camera.getParameters().getPreviewSize();
                handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
            }
        });
    }

    /**
     * The part of a preview frame inside the framing rectangle, for the decoder.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            // With no camera open there is no preview rectangle, so the whole frame is given to
            // the decoder.
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        // Clamping keeps the crop inside the frame. Example: (576,216,1224,864) on 1920×1080 gives
        // w = min(648, 1344) = 648 and h = min(648, 864) = 648.
        int left = Math.max(0, rect.left);
        int top = Math.max(0, rect.top);
        int w = Math.min(rect.width(), width - left);
        int h = Math.min(rect.height(), height - top);
        return new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false);
    }

    /**
     * @return 1 torch on, 0 off, -1 no camera
     */
    public synchronized int toggleFlash() {
        if (mCamera == null) {
            return -1;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        // The flag is flipped first and then chooses between torch and off for the new parameters.
        mFlashOn = !mFlashOn;
        parameters.setFlashMode(mFlashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
        return mFlashOn ? 1 : 0;
    }
}
