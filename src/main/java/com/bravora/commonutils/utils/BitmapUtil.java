/*
 * Stateless picture helpers: loadBitmap decodes a file with down-sampling, and the others each
 * return a Bitmap derived from the one given.
 */
package com.bravora.commonutils.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Loading, scaling, cropping and rounding of pictures (thumbnails).
 */
public class BitmapUtil {

    /**
     * Loads a picture file reduced by at least minSample (and by more powers of two until its
     * longer side is at most maxSide); null when it cannot be read.
     */
    public static Bitmap loadBitmap(String path, int minSample, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into outWidth and outHeight without allocating
        // pixels; a missing or unreadable file leaves them non-positive and gives null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = Math.max(1, minSample);
        // E.g. a 4000x3000 file with minSample 1 and maxSide 1000: 4000 > 1000 gives 2, 2000 >
        // 1000 gives 4, 1000 is not above it, so it loads at 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The picture scaled to the given size.
     */
    public static Bitmap zoomImg(Bitmap bitmap, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // Separate x and y factors, so the aspect ratio changes unless the new size keeps it; the
        // last argument turns on filtering, which smooths the result.
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The middle of the picture in 4:3 (as wide as it can be); null for an empty picture.
     */
    public static Bitmap crop4To3Bitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        int cropWidth = width;
        // Starts from the full width; e.g. 1920x1080 would need 1440 rows, too many, so it takes
        // 1440x1080 from x 240, while 640x640 takes 640x480 from y 80.
        int cropHeight = width * 3 / 4;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * 4 / 3;
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    /**
     * The picture with its corners rounded by the radius (px).
     */
    public static Bitmap roundBitmap(Bitmap bitmap, float radius) {
        // The new ARGB_8888 bitmap starts transparent, so pixels outside the rounded rect stay
        // see-through; the clamped shader paints the source pixel for pixel inside it.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }
}
