/*
 * Runs the download of SD-card recordings that the user picked from a shared selection list. It
 * downloads one item at a time. It starts with the head of `selectedList` and calls `startBackup`.
 * Progress callbacks rearm a 30-second watchdog that calls `stopBackup` if no progress arrives. A
 * connect-state callback then either retries the same item or moves on through `downloadNext`.
 * When opened from settings without a live connection, it first connects and searches one GMT day
 * of recordings. In that case it disconnects again on destroy.
 */
package com.bravora.modulemain.activity.videodownload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.squareup.otto.Subscribe;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.modulemain.base.BaseVideoDownloadActivity;
import com.bravora.modulemain.event.DownloadProcessRemoveEvent;
import com.bravora.modulemain.pojo.RecordItemInfoV3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TFCardVideoDownloadActivity extends BaseVideoDownloadActivity {

    private final String TAG = "TFCardDownloadActivity";
    /**
     * True only when `initData` opened the connection itself. It tells `onDestroy` whether to
     * disconnect the channel.
     */
    private boolean mShouldDisconnect;
    /**
     * Set when a connection state shows the backup was interrupted. The next `BACKUP_STATUS` event
     * then restarts the current head item instead of advancing to the next one.
     */
    private boolean isReDownload = false;
    private final int BACKUP_STATUS = 0x3f6;
    private final int DOWNLOAD_TIMEOUT = 0x20;
    /**
     * In milliseconds, as passed to `sendEmptyMessageDelayed`. If 30 s pass with no progress
     * callback, `downloadTimeoutHandler` calls `stopDownload`.
     */
    private final int DOWNLOAD_TIMEOUT_DURATION = 30 * 1000;

    /**
     * Registered in `startDownload` for the whole download run. It feeds progress and backup-end
     * events back into the queue logic. Its callbacks post UI work through `runOnUiThread` and
     * skip it once the activity is finishing.
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public int onRegisterParamGet() {
            return 3;
        }

        @Override
        public void onDownloadProgress(String filePath, int total, int progress) {
            super.onDownloadProgress(filePath, total, progress);
            //每次收到进度都重新计算下载超时
            downloadTimeoutHandler.removeMessages(DOWNLOAD_TIMEOUT);
            downloadTimeoutHandler.sendEmptyMessageDelayed(DOWNLOAD_TIMEOUT,DOWNLOAD_TIMEOUT_DURATION);
            Log.d(TAG, "OnVideoBackupListener-->" + filePath + " total:" + total + " progress:" + progress);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    handleProgressChanged(progress);
                }
            });
        }

        @Override
        public void onConnectChanged(MonitorDevice device, int connectState, int channel) {
            Log.d(TAG, "connectState: ----->" + connectState);
            // States 0 and 6 are ignored here. Only the cases below change download state.
            switch (connectState) {
                case 0:
                    return;
                case 6:
                    return;
                // For these states the status is set to 3 and `isReDownload` is set, so the
                // current item will be retried.
                case 2:
                case 9:
                case 12:
                    isReDownload = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            updateDownloadStatus(3);
                        }
                    });
                    return;
                case 11:
                    isReDownload = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            updateDownloadStatus(3);
                        }
                    });
                    // Unlike states 2, 9 and 12, state 11 also starts a reconnect of the same
                    // channel.
                    mDevice.connect(currentChannel);
                    return;
                case BACKUP_STATUS:
                    // `isClickCancel` is set by `subscribeEvent` when the item being downloaded is
                    // deleted. The backup-end event caused by that stop must not advance the
                    // queue, because `subscribeEvent` restarts the download itself.
                    if (!isClickCancel) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) return;
                                // Retry case: the head of `selectedList` was never removed, so
                                // `startDownload(false)` downloads the same item again. It also
                                // resets the status to 1.
                                if (isReDownload) {
                                    isReDownload = false;
                                    startDownload(false);
                                } else {
                                    downloadNext(false);
                                }
                            }
                        });
                    }
                    break;
            }
        }
    };

    /**
     * Used only while `initData` waits for a connection. It unregisters itself on the first
     * matching state, so it acts once. State 6 leads to the record search, and states 2, 9, 11 and
     * 12 show a failed search.
     */
    private final DeviceEventCallback mConnectCallback = new DeviceEventCallback() {
        @Override
        public int onRegisterParamGet() {
            return 3;
        }

        @Override
        public void onConnectChanged(MonitorDevice device, int connectState, int channel) {
            super.onConnectChanged(device, connectState, channel);
            switch (connectState) {
                case 6:
                    if (isFinishing()) break;
                    mDevice.unregisterEventCallback(this);
                    runOnUiThread(() -> {
                        if (isFinishing()) return;
                        searchSameDayRecord(enterInfoStartTime);
                    });
                    break;
                case 2:
                case 9:
                case 11:
                case 12:
                    if (isFinishing()) break;
                    mDevice.unregisterEventCallback(this);
                    runOnUiThread(() -> {
                        if (isFinishing()) return;
                        showSearchResult(false, null);
                    });
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        // From settings, recordings must be searched on the device. Otherwise the camera's cached
        // list for that day is shown directly.
        if (isFromSetting) {
            if (mDevice != null) {
                if (mDevice.isConnected(currentChannel)) {
                    searchSameDayRecord(enterInfoStartTime);
                } else {
                    mDevice.registerEventCallback(mConnectCallback);
                    mDevice.connect(currentChannel);
                    // Recorded so that `onDestroy` closes only a connection this screen opened.
                    mShouldDisconnect = true;
                }
            }
        } else {
            // `enterInfoStartTime` is divided by 1000 here, the same millisecond-to-second
            // conversion used in `stopDownload`.
            showSearchResult(true, mCamera.getEvents().getRecordList(DateUtil.longToYMdDate(enterInfoStartTime / 1000)));
        }
    }

    /**
     * Searches the GMT calendar day that contains `startTime`. A search already running is
     * cancelled first, so only one session is active. Result code 0 shows the camera's list for
     * that day. Code 1 shows success with a null list, and any other code shows failure.
     */
    public void searchSameDayRecord(long startTime) {
        int[] searchTimeInterval = getSearchTimeInterval(startTime);

        loadingDialog.show();
        if (mSearchSession != null) {
            mSearchSession.cancel();
        }
        mSearchSession = mCamera.getEvents().newSession().from(searchTimeInterval[0]).to(searchTimeInterval[1]).addListener(new SearchSessionCallback() {
            @Override
            public void onSearchResult(MonitorCamera camera, int resultCode) {
                // Ignores results for any camera other than the one this screen shows.
                if (!camera.equals(mCamera)) return;

                // Cleared before the UI post so a later search does not try to cancel a session
                // that has already finished.
                mSearchSession = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        switch (resultCode) {
                            case 0:
                                showSearchResult(true, mCamera.getEvents().getRecordList(DateUtil.longToYMdDate(enterInfoStartTime / 1000)));
                                break;
                            case 1:
                                showSearchResult(true, null);
                                break;
                            default:
                                showSearchResult(false, null);
                        }
                    }
                });
            }
        });
        mSearchSession.commit();
    }

    /**
     * Returns the start and end of the GMT day containing `time` (milliseconds), in seconds.
     * Formatting to "yy-MM-dd" and parsing back drops the time of day. Example: a time 55,800 s
     * after GMT midnight gives start = time/1000 − 55,800 and end = start + 86,399. With the
     * two-digit "yy" pattern, `SimpleDateFormat` resolves the century relative to the current date
     * when parsing.
     */
    private static int[] getSearchTimeInterval(long time) {
        SimpleDateFormat sf = new SimpleDateFormat("yy-MM-dd", Locale.ENGLISH);
        // The same GMT zone is used for both format and parse, so the result is GMT midnight and
        // not device-local midnight.
        sf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date tempDate = null;
        try {
            tempDate = sf.parse(sf.format(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // `getTime` is in milliseconds. The device search takes seconds as `int`.
        int startTime = (int) (tempDate.getTime() / 1000);//秒级
        int endTime = startTime + 24 * 60 * 60 - 1;//秒级
        return new int[]{startTime, endTime};
    }

    @Override
    protected void startDownload(boolean fromDownloadNext) {
        // With an empty queue nothing is started and the status is left unchanged.
        if (selectedList.size() == 0) return;
        // When called from the queue (`true`), the overall status is already "downloading" and is
        // not reset.
        if (!fromDownloadNext) {
            updateDownloadStatus(1);
        }
        RecordItemInfoV3 recordItemInfoV3 = selectedList.get(0);
        // Download result 1 marks the item as in progress. `subscribeEvent` uses this flag to
        // detect that a deleted item is the active one.
        recordItemInfoV3.setDownloadResult(1);
        recordItemInfoV3.setDownloadProcess(0);
        recordItemInfoV3.setDownloadSpeed(0);
        String fileName = handleFile(recordItemInfoV3);
        isClickCancel = false;
        // Registering again on each item depends on the device's handling of a duplicate
        // registration. `onDestroy` unregisters it.
        mDevice.registerEventCallback(mDeviceEventCallback);
        mDevice.startBackup(recordItemInfoV3.getStartTime(), recordItemInfoV3.getEndTime(), fileName, 0, currentChannel);
    }

    /**
     * Removes the finished head item and records its result through `updateDownloadedRecord`. A
     * false return stops the queue here. If items remain, the next one starts after 4 s. Otherwise
     * the status becomes 2 and the backup is stopped. Example: a `BACKUP_STATUS` event calls
     * `downloadNext(false)`, which starts the next item with `startDownload(true)`, so the status
     * is not reset to 1.
     */
    @Override
    protected void downloadNext(boolean fromDownloadResult) {
        if (selectedList.size() > 0) {
            RecordItemInfoV3 recordItemInfoV3 = selectedList.remove(0);
            if (recordItemInfoV3 != null && !updateDownloadedRecord(recordItemInfoV3, fromDownloadResult)) {
                return;
            }
        }
        if (selectedList.size() > 0) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    downloadTimeoutHandler.removeMessages(DOWNLOAD_TIMEOUT);
                    // The old watchdog is cleared before the next item starts, so a timeout armed
                    // by the previous item cannot stop the new one.
                    startDownload(!fromDownloadResult);
                }
            }, 4000L);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    downloadTimeoutHandler.removeMessages(DOWNLOAD_TIMEOUT);
                    updateDownloadStatus(2);
                }
            });
            // Runs at once on the calling thread, while the status update above is posted to the
            // main handler.
            stopDownload();
        }
    }

    @Override
    protected void stopDownload() {
        // Uses the screen's entry time in seconds, not the time of the current item.
        mDevice.stopBackup((int) (enterInfoStartTime / 1000), currentChannel);
    }

    /**
     * Runs on the main looper, so the timeout `stopDownload` runs on the UI thread even when
     * progress arrives on another thread.
     */
    final Handler downloadTimeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DOWNLOAD_TIMEOUT) {
                Log.d(TAG, "DownloadTimeoutHandler-->Timeout");
                stopDownload();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != downloadTimeoutHandler) {
            downloadTimeoutHandler.removeMessages(DOWNLOAD_TIMEOUT);
        }
        if (mDevice != null) {
            mDevice.unregisterEventCallback(mDeviceEventCallback);
            mDevice.unregisterEventCallback(mConnectCallback);
            // The flag is cleared before disconnecting so the disconnect happens at most once.
            if (mShouldDisconnect) {
                mShouldDisconnect = false;
                mDevice.disconnect(currentChannel);
            }
        }
    }

    /**
     * Handles deletions made on the progress screen. Removed items leave the queue and their
     * records are updated. If the active item was among them, the backup is stopped and restarted
     * with the new head after 1 s. If the queue is left empty, the status goes to 0 instead.
     */
    @Subscribe
    public void subscribeEvent(DownloadProcessRemoveEvent event) {
        boolean startDownload = false;
        for (RecordItemInfoV3 recordItemInfoV3 : event.removeList) {
            selectedList.remove(recordItemInfoV3);
            if(recordItemInfoV3.getDownloadResult() == 1) {
                //如果删除的是下载中的文件,就停止下载
                startDownload = true;
                // Set before `stopBackup` so that the backup-end callback does not also call
                // `downloadNext`.
                isClickCancel = true;
                stopDownload();
            }
            // Called with `true` for every removed item, whether or not it was downloading.
            updateDownloadedRecord(recordItemInfoV3, true);
        }

        adapter.notifyDataSetChanged();

        if (selectedList.size() == 0) {
            updateDownloadStatus(0);
        } else if (startDownload) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    startDownload(false);
                }
            },1000);
        }
    }
}
