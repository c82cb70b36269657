/*
 * Polls the current Wi-Fi connection on the main thread through a Handler. mPoll is posted once at
 * start and reposts itself every INTERVAL ms while the task runs. Stop removes the pending poll,
 * and the mIsRunning check ends a poll that is already under way.
 */
package com.dalvafen.device.task.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.task.base.BaseTask;

/**
 * Watches the Wi-Fi the phone is on: every second it reports the current connection (a WifiInfo,
 * not last); when the timeout ends it reports a timeout with the connection it has then.
 */
public class TaskWait4ConnectAuto extends BaseTask {

    private static final long INTERVAL = 1000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WifiManager mWifiManager;

    private final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            if (!mIsRunning) {
                return;
            }
            // A report is null when the WifiManager could not be obtained, since init never
            // refuses.
            requestComplete(currentWifi(), false);
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public TaskWait4ConnectAuto(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    private WifiInfo currentWifi() {
        return mWifiManager != null ? mWifiManager.getConnectionInfo() : null;
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return true;
    }

    @Override
    protected void onTaskStart() {
        mHandler.post(mPoll);
    }

    @Override
    protected void onTaskStop() {
        mHandler.removeCallbacks(mPoll);
    }

    @Override
    protected void onTaskTimeout() {
        // onTaskTimeout itself leaves mPoll scheduled; only onTaskStop removes it.
        requestTimeout(currentWifi(), true);
    }
}
