/*
 * Registers a scan-results receiver on the application context, reports the cached results, then
 * starts a fresh scan. Every report is a new list copied from WifiManager. On timeout a last
 * report is sent and the receiver is dropped. mRegistered keeps stop and timeout from
 * unregistering twice.
 */
package com.dalvafen.device.task.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.task.base.BaseTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans the Wi-Fi networks around (args: [turn Wi-Fi on when off]) and reports the list found
 * (List of ScanResult), the ones known so far at once and each new scan's as it comes.
 */
public class TaskScanAP extends BaseTask {

    private WifiManager mWifiManager;
    private boolean mOpenWifi;
    private boolean mRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive after the task has stopped are ignored.
            if (mIsRunning) {
                requestComplete(results(), false);
            }
        }
    };

    public TaskScanAP(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    private List<ScanResult> results() {
        List<ScanResult> list = mWifiManager.getScanResults();
        return list != null ? new ArrayList<>(list) : new ArrayList<ScanResult>();
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mOpenWifi = args != null && args.length > 0 && args[0] instanceof Boolean && (Boolean) args[0];
        return mWifiManager != null;
    }

    @Override
    protected void onTaskStart() {
        if (mOpenWifi && !mWifiManager.isWifiEnabled()) {
            // The result of enabling Wi-Fi is not checked, and the scan is started without waiting
            // for Wi-Fi to come on.
            mWifiManager.setWifiEnabled(true);
        }
        mContext.getApplicationContext().registerReceiver(mReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        mRegistered = true;
        // Reported before startScan, so the page gets the last known list without waiting for a
        // scan to finish.
        requestComplete(results(), false);
        mWifiManager.startScan();
    }

    @Override
    protected void onTaskStop() {
        if (mRegistered) {
            mContext.getApplicationContext().unregisterReceiver(mReceiver);
            mRegistered = false;
        }
    }

    @Override
    protected void onTaskTimeout() {
        // The final report passes true, unlike the repeated ones, and is sent while the receiver
        // is still registered.
        requestComplete(results(), true);
        onTaskStop();
    }
}
