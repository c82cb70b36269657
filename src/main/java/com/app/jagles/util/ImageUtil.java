/*
 * Loads a bitmap from a path, returning null for a null path or a missing file before any decoding
 * is tried.
 */
package com.app.jagles.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class ImageUtil {

    /**
     * The picture in the file; null when there is none.
     */
    public static Bitmap loadBitmap(String filePath) {
        if (filePath == null || !new File(filePath).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(filePath);
    }
}
