// Stands in for com.tencent.scanlib's ScanCodeDetectView (no registry serves the library): the
// camera preview that looks for QR and bar codes. There is no camera here: the view decodes, with
// ZXing, the preview frames it is handed (onPreviewFrame, as a camera's preview callback hands
// them), while it is resumed; after a code is found it waits for the next onResume.
package com.tencent.scanlib.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.tencent.scanlib.model.ScanResult;

import java.util.EnumMap;
import java.util.Map;

public class ScanCodeDetectView extends FrameLayout {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader mReader = new MultiFormatReader();
    private ScanCallBack mCallBack;
    private boolean mCreated;
    private volatile boolean mScanning;
    private boolean mFlash;

    public interface ScanCallBack {
        void onScanResult(ScanResult result);
    }

    public ScanCodeDetectView(Context context) {
        this(context, null);
    }

    public ScanCodeDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mReader.setHints(hints);
    }

    public void setScanCallBack(ScanCallBack callBack) {
        mCallBack = callBack;
    }

    public void onCreate() {
        mCreated = true;
    }

    /** Starts (or goes on) looking for a code. */
    public void onResume() {
        mScanning = mCreated;
    }

    public void onPause() {
        mScanning = false;
    }

    public void onStop() {
        mScanning = false;
        mFlash = false;
    }

    public void onDestroy() {
        mCreated = false;
        mScanning = false;
        mCallBack = null;
    }

    public void openOrCloseFlash() {
        mFlash = !mFlash;
    }

    public boolean isFlash() {
        return mFlash;
    }

    /**
     * A preview frame (NV21 or any YUV format whose first width*height bytes are the luminance).
     * Returns whether a code was found in it; the callback hears of it on the main thread.
     */
    public boolean onPreviewFrame(byte[] data, int width, int height) {
        if (!mScanning || data == null) {
            return false;
        }
        Result result;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return false;
        } finally {
            mReader.reset();
        }
        mScanning = false;
        final ScanResult scanResult = new ScanResult(result.getText(), result.getBarcodeFormat().name());
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    mCallBack.onScanResult(scanResult);
                }
            }
        });
        return true;
    }
}
