/*
 * Writes a bitmap to a file as a JPEG at quality 100 when put is called. BitmapSource pairs the
 * target file with the bitmap, and its constructor creates the file at once; put then reads both
 * fields directly. put returns 0 when the image is written, and -1 for any other source, for a
 * recycled bitmap, or when the file cannot be opened.
 */
package com.dalvafen.http.cache.impl;

import android.graphics.Bitmap;

import com.dalvafen.http.cache.Source;
import com.bravora.commonutils.utils.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCache extends BaseCache {

    @Override
    public int put(Source source) {
        if (source instanceof BitmapSource) {
            BufferedOutputStream bos = null;
            try {
                BitmapSource bs = (BitmapSource) source;
                bos = new BufferedOutputStream(new FileOutputStream(bs.mFile));
                // A recycled bitmap cannot be compressed, so it is skipped and put falls through
                // to -1, leaving an empty file behind.
                if (!bs.mBitmap.isRecycled()) {
                    bs.mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    // Returning here still runs the finally block, which flushes and closes the
                    // stream before the caller gets 0.
                    return 0;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.flush();
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return -1;
    }


    public static class BitmapSource implements Source {

        private File mFile;
        private Bitmap mBitmap;

        public BitmapSource(File file, Bitmap bitmap) {
            mFile = file;
            // The file is created when the source is built, before put ever writes to it.
            FileUtil.createFile(mFile.getAbsolutePath());
            mBitmap = bitmap;
        }

        @Override
        public File open() {
            return mFile;
        }

        @Override
        public long length() {
            // Gives the bitmap's size in memory, not the JPEG size: for example, a 100x100
            // ARGB_8888 bitmap gives 40000.
            return mBitmap == null ? 0 : mBitmap.getByteCount();
        }

        @Override
        public void cancel() {

        }

        @Override
        public void close() {
            // 不提供关闭接口，无任何意义
        }

        @Override
        public Object read(Object o) {
            return null;
        }

        @Override
        public void onDone() {

        }

        @Override
        public void onFail(int i) {

        }

        @Override
        public void addSource(Source source) {

        }

        @Override
        public Source nextSource() {
            return null;
        }
    }

}
