/*
 * Runs a decode loop between the main thread and a worker thread named "decode". The constructor
 * sets the reader's hints, starts the worker and asks the camera for one preview frame. That frame
 * arrives on the worker's handler, where decode crops it, tries the reader and posts success or
 * failure back to this main-thread handler. A failure asks for the next frame at once. A success
 * goes to the activity, and the loop then waits until MSG_RESTART_PREVIEW is sent.
 * quitSynchronously stops the loop and ends the worker.
 */
package com.dalvafen.device.zxing.android;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.dalvafen.device.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Runs the scan: asks the camera for a preview frame, decodes it on its own thread, and hands a
 * code found to the activity (then waits until it is asked to go on); a frame without a code is
 * followed by the next one.
 */
public final class CaptureHandler extends Handler {

    /** a preview frame to decode */
    private static final int MSG_DECODE = 1;
    /** a code was found */
    private static final int MSG_SUCCEEDED = 2;
    /** start again: the next frames are decoded */
    public static final int MSG_RESTART_PREVIEW = 3;
    /** no code in the frame */
    private static final int MSG_FAILED = 4;

    private final CaptureActivity mActivity;
    private final CameraManager mCameraManager;
    /**
     * After setHints in the constructor, the reader is used only by decode on the worker thread,
     * and it is reset after every frame.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    private final HandlerThread mThread = new HandlerThread("decode");
    private final Handler mDecodeHandler;
    /**
     * Once quitSynchronously clears this flag, no further frame is requested and a success that
     * arrives late is not handed to the activity.
     */
    private boolean mRunning = true;

    public CaptureHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                          Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        mActivity = activity;
        mCameraManager = cameraManager;
        // Copying into a new EnumMap leaves the caller's baseHints unchanged. The formats,
        // character set and callback are put after the copy, so they override the same keys from
        // baseHints.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, activity);
        mReader.setHints(hints);
        // The thread must be running before getLooper, which returns null for a HandlerThread that
        // has not started.
        mThread.start();
        mDecodeHandler = new Handler(mThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        // The first request starts the loop; every later frame is asked for from handleMessage.
        requestFrame();
    }

    /**
     * Frames are one-shot, so the loop needs exactly one call here per frame it wants decoded.
     */
    private void requestFrame() {
        if (mRunning) {
            mCameraManager.requestPreviewFrame(mDecodeHandler, MSG_DECODE);
        }
    }

    /**
     * Runs on the worker thread; width and height are the preview size carried in arg1 and arg2.
     */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(mCameraManager.buildLuminanceSource(data, width, height)));
            result = mReader.decodeWithState(bitmap);
        } catch (ReaderException | IllegalArgumentException e) {
            // no code in this frame
        } finally {
            // Runs whether decoding succeeded or threw, so nothing from this frame carries into
            // the next.
            mReader.reset();
        }
        if (result != null) {
            // Posting to this handler moves the result from the worker onto the main thread.
            obtainMessage(MSG_SUCCEEDED, result).sendToTarget();
        } else {
            sendEmptyMessage(MSG_FAILED);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SUCCEEDED:
                if (mRunning) {
                    // No new frame is requested on success, so scanning pauses here until
                    // MSG_RESTART_PREVIEW arrives.
                    mActivity.handleDecode((Result) msg.obj, null, 1f, true);
                }
                break;
            case MSG_RESTART_PREVIEW:
            // Falls through with restart, so a frame without a code leads straight to the next
            // request.
            case MSG_FAILED:
                requestFrame();
                break;
            default:
                break;
        }
    }

    public void quitSynchronously() {
        // The flag is cleared first, so a message handled later neither requests a frame nor
        // reports a result.
        mRunning = false;
        // Drops pending success and failure messages queued on the main thread.
        removeCallbacksAndMessages(null);
        mThread.quit();
        try {
            // Waits at most 500 ms for the worker to finish the frame it may be decoding.
            mThread.join(500);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the catch consumed.
            Thread.currentThread().interrupt();
        }
    }
}
