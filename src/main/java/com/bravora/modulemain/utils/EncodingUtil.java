/*
 * Turns text into a 600 by 600 black-and-white QR bitmap with ZXing.
 */
package com.bravora.modulemain.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * QR codes as pictures.
 */
public class EncodingUtil {

    private static final int SIZE = 600;

    /** The QR code of the text; null when there is nothing to encode. */
    public static Bitmap createQRCodeImage(String content) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            // ZXing throws WriterException when the text cannot be encoded, for example when it is
            // too long; that case returns null.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // The pixel array is row-major, so index y * SIZE + x; a set module is black
                    // and the rest is white.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
