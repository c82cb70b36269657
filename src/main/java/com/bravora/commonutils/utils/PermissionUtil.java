package com.bravora.commonutils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests of the app's permissions. A request needs an activity (its result comes
 * to the activity's onRequestPermissionsResult with the code of PermissionManager); from any other
 * context it does nothing.
 */
public class PermissionUtil {

    private static boolean hasAll(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void request(Context context, String[] permissions, int requestCode) {
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        }
    }

    public static boolean isHasSDCardWritePermission(Context context) {
        return hasAll(context, PermissionManager.PERMISSION_SD_WRITE);
    }

    public static boolean isHasCameraPermission(Context context) {
        return hasAll(context, PermissionManager.PERMISSION_CAMERA);
    }

    public static boolean isHasLocationPermission(Context context) {
        return hasAll(context, PermissionManager.PERMISSION_LOCATION);
    }

    public static boolean isHasRecordPermission(Context context) {
        return hasAll(context, PermissionManager.PERMISSION_RECORD);
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void requestSDCardWrite(Context context) {
        request(context, PermissionManager.PERMISSION_SD_WRITE, PermissionManager.REQUEST_SD_WRITE);
    }

    public static void requestLocationPermission(Context context) {
        request(context, PermissionManager.PERMISSION_LOCATION, PermissionManager.REQUEST_LOCATION);
    }

    public static void requestCameraPermission(Context context) {
        request(context, PermissionManager.PERMISSION_CAMERA, PermissionManager.REQUEST_CAMERA);
    }

    public static void requestRecordPermission(Context context) {
        request(context, PermissionManager.PERMISSION_RECORD, PermissionManager.REQUEST_RECORD);
    }

    /**
     * Opens the app's page in the system settings, where the user can grant what was refused.
     */
    public static void gotoPermissionPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
