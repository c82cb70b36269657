package com.bravora.commonutils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Picks the scanner the add-device screens open and decodes codes from pictures (with ZXing).
 */
public class SmartScanUtil {

    /**
     * Whether codes can be decoded from pictures here.
     */
    public static boolean qBarCodeKitCanUse() {
        return true;
    }

    /**
     * Tells the listener (on the main thread) whether the smart scanner can be used; it can when
     * codes can be decoded here.
     */
    public static void routeHelper(Context context, OnRouteListener listener) {
        final boolean smartScan = qBarCodeKitCanUse();
        new Handler(Looper.getMainLooper()).post(() -> listener.onRoute(smartScan));
    }

    /**
     * Decodes the code in the picture and gives the result (null when there is none) on the main
     * thread.
     */
    public static void getQBarCodeFromBitmap(Context context, Bitmap bitmap, OnDecodeListener listener) {
        new Thread(() -> {
            DecodeResult result = decode(bitmap);
            new Handler(Looper.getMainLooper()).post(() -> listener.onDecode(result));
        }).start();
    }

    static DecodeResult decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return new DecodeResult(result.getText());
        } catch (NotFoundException e) {
            return null;
        }
    }

    public static class DecodeResult {
        private final String data;

        public DecodeResult(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }
    }

    public interface OnRouteListener {
        void onRoute(boolean smartScan);
    }

    public interface OnDecodeListener {
        void onDecode(DecodeResult decodeResult);
    }
}
