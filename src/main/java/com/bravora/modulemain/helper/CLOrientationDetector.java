/*
 * Maps raw sensor angles to portrait or landscape and switches the activity when a reading lands
 * in a new band and system auto-rotate is on. requestOrientation forces an orientation and
 * suspends sensor switching until the phone is physically turned to match; after that the detector
 * follows the sensor again from that orientation. mCurrent keeps the last applied orientation, so
 * repeated readings in the same band do nothing.
 */
package com.bravora.modulemain.helper;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * Turns the live view between portrait and landscape as the phone turns, when the system lets
 * the screen rotate. A requested orientation holds until the phone is turned into it (or until
 * -1 hands control back).
 */
public class CLOrientationDetector extends OrientationEventListener {

    private final Activity mActivity;

    private int mRequested = -1;

    private int mCurrent = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public CLOrientationDetector(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * Sets the activity's orientation and holds it; -1 releases the hold.
     */
    public void requestOrientation(int requestOrientation) {
        mRequested = requestOrientation;
        if (requestOrientation != -1) {
            mActivity.setRequestedOrientation(requestOrientation);
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN || mActivity.isFinishing()) {
            return;
        }
        int target;
        // The bands leave gaps: 45, 135, 225 or 315 degrees fall in none and are ignored, so a
        // phone held near a diagonal does not flip back and forth; 90 gives landscape, 175
        // portrait.
        if (orientation > 330 || orientation < 30 || (orientation > 150 && orientation < 210)) {
            target = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if ((orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300)) {
            target = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else {
            return;
        }
        if (mRequested != -1) {
            // Any requested value other than the two landscape kinds counts as portrait here.
            boolean landscapeRequested = mRequested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    || mRequested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            boolean landscapeTarget = target == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            // The hold ends once the phone is turned the way it was asked for.
            if (landscapeRequested == landscapeTarget) {
                mRequested = -1;
                mCurrent = target;
            }
            return;
        }
        // A missing auto-rotate setting reads as 0, so it counts as off.
        if (target == mCurrent || !isAutoRotateOn()) {
            return;
        }
        mCurrent = target;
        mActivity.setRequestedOrientation(target);
    }

    private boolean isAutoRotateOn() {
        return Settings.System.getInt(mActivity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
