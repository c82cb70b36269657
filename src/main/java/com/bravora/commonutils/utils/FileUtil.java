/*
 * Every path is built on the cached root sRootPath, filled on first use from the application
 * context; initialize() can be called again to point it elsewhere. dir() joins a folder name to
 * the root and makes that folder on the spot, so the download, image, crash and cache getters hand
 * back folders that have already been made. The rest copy, delete and save files with one shared 8
 * KB copy loop, and report failure through false, "" or null rather than exceptions.
 */
package com.bravora.commonutils.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.bravora.commonutils.helper.ApplicationHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's folders (all under one root: the app's own external files folder, or its files
 * folder when there is no external storage) and file helpers. Each folder is made when asked for.
 * Paths of folders end with a "/", so a file name can be appended.
 */
public class FileUtil {

    /**
     * The app's folder name on the shared storage of old Android versions.
     */
    public static final String APP_FILE_PATH = "EseeCloud";

    private static String sRootPath;

    /**
     * Sets the root from this context (again after the storage permission was granted).
     */
    public static void initialize(Context context) {
        // getExternalFilesDir gives null when shared storage is not mounted, hence the fallback to
        // internal storage; both lie in the app's own space, which needs no storage permission on
        // newer Android versions.
        File root = context.getApplicationContext().getExternalFilesDir(null);
        if (root == null) {
            root = context.getApplicationContext().getFilesDir();
        }
        sRootPath = root.getAbsolutePath() + "/";
    }

    /**
     * The root folder of the app's files.
     */
    public static String getSDCardPath() {
        if (sRootPath == null) {
            // Without an earlier initialize(), the root is taken from the application context
            // here.
            initialize(ApplicationHelper.getInstance().getContext());
        }
        return sRootPath;
    }

    private static String dir(String name) {
        // E.g. the name "download/apk" yields root + "download/apk/", so a getter can append a
        // file name right after it.
        String path = getSDCardPath() + name + "/";
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs also makes missing parents, e.g. "download" before "download/apk".
            file.mkdirs();
        }
        return path;
    }

    public static String getDownloadDir(String fileName) {
        return dir("download") + fileName;
    }

    public static String getDownloadImage(String fileName) {
        return dir("download/image") + fileName;
    }

    public static String getDownloadVideo(String fileName) {
        return dir("download/video") + fileName;
    }

    public static String getDownloadApk(String fileName) {
        return dir("download/apk") + fileName;
    }

    public static String getIMGADV(String fileName) {
        return dir("image_adv") + fileName;
    }

    public static String getPresetImage(String fileName) {
        return dir("preset") + fileName;
    }

    public static String getCrashDir(String fileName) {
        return dir("crash") + fileName;
    }

    public static String getCacheThumbDir() {
        return dir("cache/thumb");
    }

    public static String getCacheMessageDir() {
        return dir("cache/message");
    }

    /**
     * Makes the file (and its folders) if it is not there; false when it could not.
     */
    public static boolean createFile(String path) {
        File file = new File(path);
        // An existing path counts as success even when it is a folder.
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The parent folders are made first, as createNewFile fails without them; it gives
            // false if the file appeared meanwhile.
            parent.mkdirs();
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        // Children are deleted first, since File.delete() removes only an empty folder; the result
        // is that of the top-level delete alone.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child.getAbsolutePath());
                }
            }
        }
        return file.delete();
    }

    public static boolean deletePresetImage(String path) {
        return deleteFile(path);
    }

    /**
     * Copies the files of a folder (and its sub-folders) into another; with deleteSource the
     * copied files are removed from the source.
     */
    public static void copyFolder(String srcPath, String dstPath, boolean deleteSource) {
        File src = new File(srcPath);
        File[] files = src.listFiles();
        if (files == null) {
            return;
        }
        File dst = new File(dstPath);
        if (!dst.exists()) {
            dst.mkdirs();
        }
        for (File file : files) {
            File target = new File(dst, file.getName());
            // Sub-folders recurse first, so with deleteSource a source folder is deleted only
            // after it has been emptied; a folder still holding a file that failed to copy stays,
            // as its delete fails.
            if (file.isDirectory()) {
                copyFolder(file.getAbsolutePath(), target.getAbsolutePath(), deleteSource);
            } else {
                // An existing target is overwritten; a file whose copy fails is skipped by
                // continue, so it is not deleted from the source.
                try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                } catch (IOException e) {
                    continue;
                }
            }
            if (deleteSource) {
                file.delete();
            }
        }
    }

    /**
     * The text of an asset file, or "" when it cannot be read.
     */
    public static String getAssetFileToString(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // Decoded as UTF-8 only after all bytes are read, so a multi-byte character split
            // across reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Saves a picture as PNG where the gallery sees it (the shared Pictures folder); returns where
     * it went, or null when it could not be saved.
     */
    public static String picFileSaveToPublic(Context context, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // From Android 10 the image goes through MediaStore with a relative path and the content
        // Uri string is returned; older versions write straight into the public Pictures folder
        // and return the file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                // PNG is lossless, so the quality 100 is ignored; a missing stream or a false from
                // compress gives null.
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    return null;
                }
            } catch (IOException e) {
                return null;
            }
            return uri.toString();
        }
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!pictures.exists()) {
            pictures.mkdirs();
        }
        File file = new File(pictures, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Copies until the end of the stream and closes neither stream; the callers do that.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
