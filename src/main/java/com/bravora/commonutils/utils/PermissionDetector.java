package com.bravora.commonutils.utils;

import android.content.pm.PackageManager;
import android.os.SystemClock;

/**
 * Tells apart the outcomes of a permission request: granted, refused in the system dialog, or
 * refused at once without a dialog (the user chose "don't ask again" before). The last is known
 * by the answer coming back faster than a person can answer a dialog.
 */
public class PermissionDetector {

    /**
     * An answer within this time after the request came without a dialog.
     */
    private static final long NO_DIALOG_MILLIS = 300;

    private DetectListener mListener;
    private int mRequestCode = -1;
    private long mRequestTime;

    public void setDetectListener(DetectListener listener) {
        mListener = listener;
    }

    /**
     * Call right after asking the system for the permissions with this code.
     */
    public void requestPermission(int requestCode) {
        mRequestCode = requestCode;
        mRequestTime = SystemClock.elapsedRealtime();
    }

    /**
     * Call with the activity's (or fragment's) result of the request.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (mListener == null || requestCode != mRequestCode) {
            return;
        }
        mRequestCode = -1;
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            mListener.onAgree(requestCode);
        } else if (SystemClock.elapsedRealtime() - mRequestTime < NO_DIALOG_MILLIS) {
            mListener.onNoRemind(requestCode);
        } else {
            mListener.onReject(requestCode);
        }
    }

    public interface DetectListener {
        void onNoRemind(int requestCode);

        void onAgree(int requestCode);

        void onReject(int requestCode);
    }
}
