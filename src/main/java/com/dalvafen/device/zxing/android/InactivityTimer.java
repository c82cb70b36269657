/*
 * Keeps one pending finish of the activity on the main looper. Every onActivity removes it and
 * posts it again, so the activity finishes five minutes after the last call. onPause and shutdown
 * only remove it, and onResume starts the full delay again.
 */
package com.dalvafen.device.zxing.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner when nothing was scanned for five minutes, to spare the battery.
 */
public final class InactivityTimer {

    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinish = new Runnable() {
        @Override
        public void run() {
            mActivity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        mActivity = activity;
        onActivity();
    }

    /** Something happened: the countdown starts again. */
    public void onActivity() {
        // Removing first keeps at most one pending finish, so the countdown restarts instead of
        // adding a second timer.
        mHandler.removeCallbacks(mFinish);
        mHandler.postDelayed(mFinish, INACTIVITY_DELAY_MS);
    }

    public void onPause() {
        mHandler.removeCallbacks(mFinish);
    }

    public void onResume() {
        onActivity();
    }

    public void shutdown() {
        mHandler.removeCallbacks(mFinish);
    }
}
