/*
 * Shows a dialog whose only content is an ImageView holding a QR code drawn from the string given
 * to update(). The view is built in the constructor, so update() may be called before or after the
 * dialog is shown; onCreate only makes it the content.
 */
package com.bradelor.moduleperson.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Shows the QR code that shares the user's account id.
 */
public class ShareUIDDialog extends Dialog {

    /**
     * Width and height in pixels of both the code matrix and the bitmap; the ARGB_8888 bitmap
     * takes 600 × 600 × 4 = 1,440,000 bytes.
     */
    private static final int QR_SIZE = 600;

    private ImageView mQrcodeIv;

    public ShareUIDDialog(Activity activity) {
        super(activity);
        mQrcodeIv = new ImageView(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mQrcodeIv);
    }

    /**
     * Draws the QR code of this content; an empty content clears it.
     */
    public void update(String qrcode) {
        mQrcodeIv.setImageBitmap(qrcode == null || qrcode.isEmpty() ? null : createQRCode(qrcode));
    }

    private static Bitmap createQRCode(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    // Row-major index: the module at x = 5, y = 2 goes to pixels[2 * 600 + 5] =
                    // pixels[1205].
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // A content the encoder rejects leaves the view cleared, as an empty one does.
            return null;
        }
    }
}
