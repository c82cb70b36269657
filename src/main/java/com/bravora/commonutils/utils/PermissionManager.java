package com.bravora.commonutils.utils;

import android.Manifest;
import android.os.Build;

/**
 * The permission groups the app asks for, and the request codes their requests use.
 */
public class PermissionManager {

    public static final int REQUEST_SD_WRITE = 101;
    public static final int REQUEST_LOCATION = 102;
    public static final int REQUEST_CAMERA = 103;
    public static final int REQUEST_RECORD = 104;

    /**
     * Storage: from Android 13 the picture and video permissions, before that the external storage
     * ones.
     */
    public static final String[] PERMISSION_SD_WRITE = Build.VERSION.SDK_INT >= 33
            ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}
            : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final String[] PERMISSION_LOCATION = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String[] PERMISSION_CAMERA = new String[]{Manifest.permission.CAMERA};

    public static final String[] PERMISSION_RECORD = new String[]{Manifest.permission.RECORD_AUDIO};
}
