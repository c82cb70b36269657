/*
 * Downloads the cloud recordings a user selected, one at a time, and saves each to a local path.
 * The class takes the head of selectedList, looks up its cloud event, and either reuses a cached
 * TS file or fetches its segments through TSSourceV2 into that cache. It then hands the cache file
 * to VideoManager on a dedicated HandlerThread, which writes the output file and reports progress
 * back through onProgressChanged. When a file finishes, downloadNext drops the head and restarts
 * the chain after one second. Status changes and adapter updates run on the main thread, and each
 * posted task first checks isFinishing.
 */
package com.bravora.modulemain.activity.videodownload;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.cloud.CloudEventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.cache.impl.HttpFileCache;
import com.dalvafen.http.cache.impl.TSSource;
import com.dalvafen.http.cache.impl.TSSourceV2;
import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.squareup.otto.Subscribe;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.base.BaseVideoDownloadActivity;
import com.bravora.modulemain.cloud.JACloudEvent;
import com.bravora.modulemain.event.DownloadProcessRemoveEvent;
import com.bravora.modulemain.helper.VideoManager;
import com.bravora.modulemain.listenner.OnPlayerPlayListener;
import com.bravora.modulemain.pojo.RecordItemInfoV3;
import com.bravora.modulemain.utils.DownloadUtil;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Works as its own OnPlayerPlayListener, so VideoManager progress comes back into
 * onProgressChanged, which advances the queue.
 */
public class CloudVideoDownloadActivity extends BaseVideoDownloadActivity implements OnPlayerPlayListener {
    private final String TAG = "CloudDownloadActivity";

    /**
     * Last key passed to LocalCacheManager.getCacheFile, so cloud TS caches get their own file
     * names.
     */
    private final String CLOUD_VIDEO_TS = "cloud_video_ts";

    /**
     * Created lazily by startDownload and reused for every later record, then quit in onDestroy;
     * every VideoManager download, stop and release call is posted here.
     */
    private HandlerThread downloadThread;
    private Handler downloadHandler;

    private DecimalFormat decimalFormat;

    private VideoManager videoManager;
    /**
     * The most recently started segment source, kept only so onDestroy can cancel a fetch still in
     * progress.
     */
    private TSSourceV2 mCurrentTSSource = null;

    /**
     * Main-looper handler that performLvDownload posts its URL lookup to.
     */
    private Handler mGetLvDownloadUrlHandler = new Handler(Looper.getMainLooper());

    @Subscribe
    public void subscribeEvent(DownloadProcessRemoveEvent downloadProcessRemoveEvent) {
        // Records whether the removed set included the record in progress, so the queue can be
        // restarted afterwards.
        boolean downloadWillStop = false;
        for (RecordItemInfoV3 record : downloadProcessRemoveEvent.removeList) {
            selectedList.remove(record);
            // startDownload sets result 1 on the head record it is working on, so this detects
            // removal of the active download and stops the VideoManager work for it.
            if (record.getDownloadResult() == 1) {
                stopDownload();
                downloadWillStop = true;
            }
            updateDownloadedRecord(record, true);
        }
        adapter.notifyDataSetChanged();
        // With nothing left the status goes to 0; otherwise, if the active record was removed, the
        // new head is started after one second, giving the posted stop time to run first.
        if (selectedList.size() == 0) {
            updateDownloadStatus(0);
        } else {
            if (downloadWillStop) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        startDownload(false);
                    }
                }, 1000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadHandler != null) {
            // Pending work is dropped first, then one last task releases VideoManager and quits
            // the thread on the download thread itself, so release never runs alongside a download
            // task still using the manager.
            downloadHandler.removeCallbacksAndMessages(null);
            downloadHandler.post(() -> {
                videoManager.release();

                // The field is cleared inside the task, so stopDownload and downloadFile called
                // later see null and post nothing.
                downloadHandler = null;
                if (downloadThread != null) {
                    downloadThread.quitSafely();
                    downloadThread = null;
                }
            });
        }

        if (mCurrentTSSource != null) {
            mCurrentTSSource.cancel();
            mCurrentTSSource = null;
        }
    }

    @Override
    protected void initBase() {
        super.initBase();

        videoManager = new VideoManager();
        videoManager.setOnPlayerPlayListener(this);
        // Two fixed fraction digits with a US '.' separator make the formatted ratio always parse
        // with Double.parseDouble in onProgressChanged, whatever the device locale.
        decimalFormat = new DecimalFormat("#.##");
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
        dfs.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(dfs);
    }

    @Override
    protected void initData() {
        Events cloudEvent = mCamera.getCloudEvent();
        // A camera with no cloud event object yet gets a new JACloudEvent bound to it, so later
        // calls to mCamera.getCloudEvent() in the search callback and startDownload return this
        // same object.
        if (cloudEvent == null) {
            cloudEvent = new JACloudEvent();
            mCamera.bindCloudEvent(cloudEvent);
        }
        // From settings the day is searched from the cloud; otherwise the records already held for
        // that date are shown at once. The start time is in milliseconds and is divided by 1000
        // before being turned into a date.
        if (isFromSetting) {
            searchSameDayRecord(cloudEvent, enterInfoStartTime);
        } else {
            showSearchResult(true, cloudEvent.getRecordList(DateUtil.longToYMdDate(enterInfoStartTime / 1000)));
        }
    }

    public void searchSameDayRecord(Events event, long startTime) {
        // Milliseconds are cut to whole seconds for the session start; for example 1700000000123
        // ms becomes 1700000000.
        int start = (int) (startTime / 1000);
        loadingDialog.show();
        mSearchSession = event.newSession()
                .from(start)
                .addListener(new SearchSessionCallback() {
                    @Override
                    public void onSearchResult(MonitorCamera camera, final int resultCode) {
                        // The callback can report for other cameras; only results for this
                        // activity's camera are handled, and only then is the session reference
                        // cleared.
                        if (!camera.equals(mCamera)) {
                            return;
                        }
                        mSearchSession = null;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                // Result 0 reloads the list from the camera's cloud event, result
                                // 1 shows success with no list, and any other code shows a failed
                                // search.
                                switch (resultCode) {
                                    case 0:
                                        showSearchResult(true, mCamera.getCloudEvent().getRecordList(DateUtil.longToYMdDate(enterInfoStartTime / 1000)));
                                        break;
                                    case 1:
                                        showSearchResult(true, null);
                                        break;
                                    default:
                                        showSearchResult(false, null);
                                        break;
                                }
                            }
                        });
                    }
                });
        mSearchSession.commit();
    }

    private void performDownload(CloudEventProperty cloudEventProperty, String recordPath) {
        // The cache path is derived from connectKey, the channel joined with the event path, and
        // the event date, so the same event on the same channel always maps to the same file.
        File cacheTsFile = LocalCacheManager.getCacheFile("ts",
                12, connectKey,
                currentChannel + cloudEventProperty.getPath(),
                cloudEventProperty.getDate(), CLOUD_VIDEO_TS);
        // An existing cache file may be partial, so its stored info is requested first. Only reply
        // code 1 is acted on: a DONE state goes straight to conversion with the saved duration,
        // and any other state, or a reply that fails to parse, fetches again from the URL.
        if (cacheTsFile.exists()) {
            Log.d(TAG, "performDownload: ");
            DataBus.requestForResult(30, new BusCallback() {
                @Override
                public void onDataAvailable(int i, String s, IOException e) {
                    Log.d(TAG, "onDataAvailable: " + i);
                    if (i == 1) {
                        CloudVideoInfo cloudVideoInfo = null;
                        try {
                            cloudVideoInfo = JAGson.getInstance()
                                    .fromJson(s, CloudVideoInfo.class);
                            if (cloudVideoInfo.getCacheStat()
                                    != CloudVideoInfo.CacheState.DONE.getState()) {
                                downloadFileUrl(cloudEventProperty, cacheTsFile, recordPath);
                            } else {
                                downloadFile(cacheTsFile.getAbsolutePath(), recordPath, cloudVideoInfo.getDuration());
                            }
                        } catch (Exception ex) {
                            downloadFileUrl(cloudEventProperty, cacheTsFile, recordPath);
                        }
                    }
                }
            }, cacheTsFile.getAbsolutePath());
        } else {
            // With no cache file yet, the bus is sent request 31 for that path before the segment
            // download starts.
            DataBus.request(31, cacheTsFile.getAbsolutePath());
            downloadFileUrl(cloudEventProperty, cacheTsFile, recordPath);
        }
    }

    private void downloadFileUrl(CloudEventProperty cloudEventProperty, File cacheFile, String recordPath) {
        cloudEventProperty.getUrl(new BusCallback() {
            @Override
            public void onDataAvailable(int i, String url, IOException e) {
                // A null reply, or error text meaning the object is gone, marks the download
                // failed and stops it.
                if (url == null || url.contains("\"error\":3102") || url.contains("object is not exists") || url.contains("NoSuchKey")) {
                    doOnFailure();
                } else {
                    // A fresh info object is used, so its list of finished segments starts empty
                    // and the segment fetch begins from zero.
                    CloudVideoInfo cloudVideoInfo = new CloudVideoInfo();
                    downloadEvent(url, cacheFile, cloudVideoInfo, recordPath);
                }
            }
        });
    }

    private void downloadEvent(String url, File cacheFile, CloudVideoInfo cachePlayInfo,
                               String recordPath) {
        // If the cache manager is already working on this path, nothing new is started, which
        // keeps a second call from opening a second writer on the same file.
        if (LocalCacheManager.isRunning(cacheFile.getAbsolutePath())) {
            return;
        }
        cachePlayInfo.setMediaCachePath(cacheFile.getAbsolutePath());
        JSONArray writtenArr = null;
        // Finished segment URLs are stored as a JSON array string. A missing or malformed value
        // falls back to an empty array, and its length is the count of segments the source treats
        // as already written.
        if (!TextUtils.isEmpty(cachePlayInfo.getCompleteTs())) {
            try {
                writtenArr = new JSONArray(cachePlayInfo.getCompleteTs());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (writtenArr == null) {
            writtenArr = new JSONArray();
        }
        HttpFileCache httpFileCache = new HttpFileCache();
        TSSourceV2 tsSource = new TSSourceV2(httpFileCache, cacheFile, url, writtenArr.length());
        mCurrentTSSource = tsSource;
        final JSONArray finalWrittenArr = writtenArr;
        tsSource.setEventListener(new TSSource.TSSourceEventListener() {
            @Override
            public void onNextSource(HttpFileCache.HttpFileSource source) {
                // Runs once per fetched segment: the info is updated with the playlist duration, a
                // count that starts at 1 when it was null, AVAILABLE state, the appended segment
                // URL and the current file size, then published with bus request 29 so an
                // interrupted cache can be resumed.
                cachePlayInfo.setDuration((int) tsSource.getTargetDuration());
                cachePlayInfo.setM3u8ListCount((cachePlayInfo.getM3u8ListCount() == null ? 0 : cachePlayInfo.getM3u8ListCount()) + 1);
                cachePlayInfo.setCacheStat(CloudVideoInfo.CacheState.AVAILABLE.getState());
                finalWrittenArr.put(source.getUrl());
                cachePlayInfo.setCompleteTs(finalWrittenArr.toString());
                cachePlayInfo.setCacheSize(cacheFile.length());
                DataBus.request(29, cachePlayInfo);
            }

            @Override
            public void onDone() {
                // When all segments are in, the info is marked DONE and published, so a later
                // performDownload for the same event skips the network and goes straight to
                // conversion.
                cachePlayInfo.setCacheStat(CloudVideoInfo.CacheState.DONE.getState());
                cachePlayInfo.setCacheSize(cacheFile.length());
                DataBus.request(29, cachePlayInfo);
                downloadFile(cacheFile.getAbsolutePath(), recordPath, cachePlayInfo.getDuration());
            }

            @Override
            public void onFail(int errorCode) {
                // A segment failure sets status 3 on the UI thread, the same status every other
                // failure path here sets, and stops the VideoManager work.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        updateDownloadStatus(3);
                    }
                });
                stopDownload();
            }
        });
        // The source is registered under the cache path after its listener is set, so no segment
        // event can fire before the listener exists. The completion flag for that path is cleared
        // first.
        new LocalCacheManager.Builder()
                .setCache(httpFileCache)
                .clearFlag(cacheFile.getAbsolutePath())
                .build()
                .put(tsSource, cacheFile.getAbsolutePath(), 12);
    }

    public void performLvDownload(CloudEventProperty eventProperty, String recordPath) {
        mGetLvDownloadUrlHandler.post(new Runnable() {
            @Override
            public void run() {
                getLvDownloadUrl(eventProperty, recordPath);
            }
        });
    }

    private void getLvDownloadUrl(CloudEventProperty eventProperty, String recordPath) {
    }

    private void doOnFailure() {
        // Reached from download callbacks, so the status change and stop are posted to the main
        // handler and skipped once the activity is finishing.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                updateDownloadStatus(3);
                stopDownload();
            }
        });
    }

    private void startLvDownload(String url, final String recordPath) {
        DownloadUtil.getInstance().download(url, recordPath, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                Log.d(TAG, "onDownloadSuccess: ");
                downloadNext(false);
            }

            @Override
            public void onDownloading(int progress) {
                Log.d(TAG, "onDownloading: ");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        handleProgressChanged(progress);
                    }
                });
            }

            @Override
            public void onDownloadFailed() {
                Log.d(TAG, "onDownloadFailed: ");
                doOnFailure();
            }
        });
    }

    @Override
    public void stopDownload() {
        // The field is read once into a local so the null check and the post use the same handler
        // even if onDestroy's final task clears the field in between. If the thread was never
        // started, nothing is posted.
        Handler handler = downloadHandler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    videoManager.stopDownload();
                }
            });
        }
    }

    @Override
    public void startDownload(boolean needClear) {
        // Works on the head of selectedList only; an empty list does nothing. The head is marked
        // in progress with progress and speed reset before its path is resolved.
        if (selectedList.size() == 0) {
            return;
        }
        RecordItemInfoV3 recordItemInfo = selectedList.get(0);
        recordItemInfo.setDownloadResult(1);
        recordItemInfo.setDownloadProcess(0);
        recordItemInfo.setDownloadSpeed(0);
        final String recordPath = handleFile(recordItemInfo);
        recordItemInfo.setLocalPath(recordPath);
        // needClear true comes from downloadNext's restart path and skips the status 1 update; the
        // first start and restarts after removal pass false and show it.
        if (!needClear) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    updateDownloadStatus(1);
                }
            });
        }
        if (downloadThread == null) {
            downloadThread = new HandlerThread("videoDownload");
            downloadThread.start();
            downloadHandler = new Handler(downloadThread.getLooper());
        }
        // The record is matched to its cloud event by start time. With no match the method returns
        // early, and the record keeps result 1 with nothing running for it.
        CloudEventProperty cloudEventProperty = (CloudEventProperty) mCamera.getCloudEvent().find(recordItemInfo.getStartTime());
        if (cloudEventProperty == null) {
            return;
        }
        if (mWrapper.isLvDevice()) {
            performLvDownload(cloudEventProperty, recordPath);
        } else {
            performDownload(cloudEventProperty, recordPath);
        }
    }

    @Override
    protected void downloadNext(boolean needClear) {
        if (selectedList.size() > 0) {
            // The finished head is removed and recorded; a false return from
            // updateDownloadedRecord ends the chain here with no restart and no final status.
            RecordItemInfoV3 recordItemInfo = selectedList.remove(0);
            if (recordItemInfo != null && !updateDownloadedRecord(recordItemInfo, needClear)) {
                return;
            }
        }
        if (selectedList.size() > 0) {
            // The current VideoManager work is stopped before the next record starts one second
            // later. needClear is inverted, so a normal finish (false) starts the next with true
            // and skips the status 1 update.
            stopDownload();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    startDownload(!needClear);
                }
            }, 1000);
        } else {
            // With the queue empty the status is set to 2 and the download thread's work is
            // stopped.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    updateDownloadStatus(2);
                }
            });
            stopDownload();
        }
    }

    private void downloadFile(String cacheFile, final String recordPath, int duration) {
        // Returns quietly if the activity is finishing or the download thread is gone, so no
        // conversion starts after onDestroy has begun tearing down.
        if (isFinishing()) {
            return;
        }
        Handler handler = downloadHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // VideoManager.download runs on the download thread; a false return sets status 3
                // and stops, both on the main thread.
                if (!videoManager.download(cacheFile, recordPath, duration)) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            updateDownloadStatus(3);
                            stopDownload();
                        }
                    });
                }
            }
        });
    }

    @Override
    public int onProgressChanged(int progress, int duration, boolean isFinish) {
        // Progress is ignored unless the activity's download state is 1, and a zero duration is
        // skipped to avoid dividing by zero. The return value is -1 on every path.
        if (downloadState != 1) {
            return -1;
        }
        if (duration == 0) {
            return -1;
        }
        // The float ratio is formatted to two decimals, parsed back and scaled. For progress 30
        // and duration 120, 0.25 formats as "0.25" and gives 25.
        int percent = (int) (Double.parseDouble(decimalFormat.format((float) progress / (float) duration)) * 100);
        Log.d(TAG, "progress: " + percent);
        // Reaching the duration moves to the next record straight away on the calling thread;
        // smaller values only update the shown progress on the main thread.
        if (progress >= duration) {
            downloadNext(false);
        } else {
            mainHandler.post(() -> {
                if (isFinishing()) {
                    return;
                }
                handleProgressChanged(percent);
            });
        }
        return -1;
    }
}
