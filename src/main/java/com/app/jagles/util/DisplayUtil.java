/*
 * Recompresses an image file in place as JPEG and reports whether the rewrite succeeded.
 */
package com.app.jagles.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class DisplayUtil {

    /**
     * Rewrites the picture in the file as JPEG at the quality (0-100).
     *
     * @return whether the file was rewritten
     */
    public static boolean compressImage(String filePath, int quality) {
        // The picture is decoded in full before the stream opens, because opening a
        // FileOutputStream truncates the file. A file that fails to decode is left untouched.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            // Quality is clamped to 0-100, so 150 becomes 100 and -5 becomes 0.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, quality)), out);
        } catch (IOException e) {
            return false;
        }
    }
}
