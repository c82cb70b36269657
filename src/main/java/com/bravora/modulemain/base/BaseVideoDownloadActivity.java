/*
 * Runs a download screen for one device channel: initBase reads the intent, finds the device and
 * camera and wires the list and buttons, and the subclass's initData runs last. showSearchResult
 * fills the list, and checked rows join the static selectedList queue when the download button is
 * pressed. The subclass downloads the head; the progress, result and status helpers here update
 * its record, the list and the status line. Because the queue is static, it outlives this screen
 * and is shared with every instance and the progress screen.
 */
package com.bravora.modulemain.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.videodownload.VideoDownloadProgressActivity;
import com.bravora.modulemain.event.DownloadResultEvent;
import com.bravora.modulemain.pojo.RecordItemInfoV3;
import com.bravora.modulemain.utils.JAEventBus;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.SearchSession;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Downloading a day's recordings of a device channel ("uid_key", "channel", the day of
 * "key_select_info_time"; "from" 2 when opened from the settings, which searches the day first):
 * the recordings are listed, the ones picked go into the queue (selectedList, shown by
 * VideoDownloadProgressActivity) and download one after the other; how they are fetched is the
 * subclass's (TF card or cloud).
 */
public abstract class BaseVideoDownloadActivity extends BaseActivity {

    /** The download queue; its head is the recording downloading. */
    public static final List<RecordItemInfoV3> selectedList = new ArrayList<>();

    protected DeviceWrapper mWrapper;

    protected MonitorDevice mDevice;

    protected MonitorCamera mCamera;

    protected String connectKey;

    protected int currentChannel;

    protected long enterInfoStartTime;

    protected boolean isFromSetting;

    /** 0 idle, 1 downloading, 2 all done, 3 failed. */
    protected int downloadState;

    protected boolean isClickCancel;

    protected SearchSession mSearchSession;

    protected LoadingDialog loadingDialog;

    /**
     * Bound to the main looper whatever thread creates the activity; onDestroy drops all its
     * pending posts.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final RecordAdapter adapter = new RecordAdapter();

    private TextView mStatusTv;

    private TextView mDownloadTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initBase, which finds the list and buttons in it.
        setContentView(R.layout.main_activity_video_download);
        setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_download));
        // Registered before the early-exit check; onDestroy still runs after finish, so the
        // unregister there always pairs with this.
        JAEventBus.getInstance().register(this);
        initBase();
        // mCamera is null when no device matches "uid_key" or the channel has no camera; the
        // screen then closes without calling initData.
        if (mCamera == null) {
            finish();
            return;
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        JAEventBus.getInstance().unregister(this);
        // Drops everything still queued on mainHandler, so no posted step runs after the screen is
        // gone.
        mainHandler.removeCallbacksAndMessages(null);
        if (mSearchSession != null) {
            mSearchSession.cancel();
            mSearchSession = null;
        }
        super.onDestroy();
    }

    protected void initBase() {
        Intent intent = getIntent();
        currentChannel = intent.getIntExtra("channel", 0);
        enterInfoStartTime = intent.getLongExtra("key_select_info_time", System.currentTimeMillis());
        isFromSetting = intent.getIntExtra("from", 0) == 2;
        mWrapper = DeviceListManager.getDefault().findDevice(intent.getStringExtra("uid_key"));
        if (mWrapper != null) {
            mDevice = mWrapper.getDevice();
            connectKey = mDevice.getConnectKey();
            mCamera = mDevice.getCamera(currentChannel);
        }
        loadingDialog = new LoadingDialog(this);
        RecyclerView list = findViewById(R.id.main_video_download_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        mStatusTv = findViewById(R.id.main_video_download_status_tv);
        mStatusTv.setOnClickListener(v -> {
            // The progress screen opens only while the queue holds at least one recording.
            if (!selectedList.isEmpty()) {
                startActivity(new Intent(this, VideoDownloadProgressActivity.class));
            }
        });
        mDownloadTv = findViewById(R.id.main_video_download_tv);
        mDownloadTv.setText(SrcStringManager.SRC_deviceSetting_videoBackup_download);
        mDownloadTv.setOnClickListener(v -> {
            // Read before adding: only a click that fills an empty queue starts a download; while
            // one runs, new items are just appended for downloadNext to reach.
            boolean wasIdle = selectedList.isEmpty();
            for (RecordItemInfoV3 item : adapter.mItems) {
                // Checked rows not yet queued are unchecked and appended in list order, and queued
                // rows are skipped: with A queued and B, C checked, B and C are appended and
                // nothing restarts.
                if (item.isChecked() && !selectedList.contains(item)) {
                    item.setChecked(false);
                    selectedList.add(item);
                }
            }
            adapter.notifyDataSetChanged();
            if (wasIdle && !selectedList.isEmpty()) {
                startDownload(false);
            }
        });
    }

    protected abstract void initData();

    /** Starts downloading the head of the queue. */
    protected abstract void startDownload(boolean fromDownloadNext);

    /** The head is done: takes it out and goes on with the next. */
    protected abstract void downloadNext(boolean fromDownloadResult);

    protected abstract void stopDownload();

    /** Lists the day's recordings; success false when they could not be searched. */
    protected void showSearchResult(boolean success, List<EventProperty> records) {
        // Replaces the whole list with new items built from each record's start and end, so
        // earlier checks are lost; a null list counts as empty.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        adapter.mItems.clear();
        if (records != null) {
            for (EventProperty record : records) {
                adapter.mItems.add(new RecordItemInfoV3(record.getStartTime(), record.getEndTime()));
            }
        }
        adapter.notifyDataSetChanged();
        // Status: empty text when rows were found, the no-record text when the search worked but
        // found none, the failure text when it did not.
        mStatusTv.setText(success ? (adapter.mItems.isEmpty() ? getString(R.string.main_download_no_record) : "")
                : getString(SrcStringManager.SRC_deviceSetting_Videobackup_download_failed));
    }

    /** The file a recording goes to. */
    protected String handleFile(RecordItemInfoV3 record) {
        // The file name is the channel's media key, an underscore and the start time, so K with
        // start 3600 gives K_3600.mp4 under the download folder; a recording always gets the same
        // name.
        String path = FileUtil.getDownloadVideo(mWrapper.getMediaKey(currentChannel) + "_" + record.getStartTime() + ".mp4");
        File parent = new File(path).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        record.setLocalPath(path);
        return path;
    }

    /** Shows the head's progress (percent). */
    protected void handleProgressChanged(int progress) {
        // Progress arriving after the queue has emptied is ignored.
        if (selectedList.isEmpty()) {
            return;
        }
        selectedList.get(0).setDownloadProcess(progress);
        mStatusTv.setText(getString(SrcStringManager.SRC_Playback_downloading_prompt) + " " + progress + "%");
        // The event carries at least 1, so 0 percent still reads as under way; the 0 event is the
        // one updateDownloadedRecord posts when an item leaves.
        JAEventBus.getInstance().post(new DownloadResultEvent(Math.max(progress, 1), false));
    }

    /**
     * A recording left the queue (done, or taken out): it is marked done when its file is there.
     *
     * @return whether the queue goes on
     */
    protected boolean updateDownloadedRecord(RecordItemInfoV3 record, boolean fromDownloadResult) {
        File file = record.getLocalPath() == null ? null : new File(record.getLocalPath());
        // Result 2 only for a file that exists with at least one byte; no path, no file or an
        // empty file gives 3. The record stays in selectedList here.
        record.setDownloadResult(file != null && file.exists() && file.length() > 0 ? 2 : 3);
        // may come from the download thread: the lists are redrawn on the main thread
        runOnUiThread(() -> {
            adapter.notifyDataSetChanged();
            JAEventBus.getInstance().post(new DownloadResultEvent(0, false));
        });
        return !isFinishing();
    }

    /** 0 idle, 1 downloading, 2 all done, 3 failed. */
    protected void updateDownloadStatus(int state) {
        downloadState = state;
        switch (state) {
            case 1:
                // The count is the whole queue, head included: three queued recordings show 3.
                mStatusTv.setText(String.format(getString(SrcStringManager.SRC_preview_download_progress_number), "" + selectedList.size()));
                break;
            case 2:
                mStatusTv.setText(SrcStringManager.SRC_download_complete);
                break;
            case 3:
                mStatusTv.setText(SrcStringManager.SRC_deviceSetting_Videobackup_download_failed);
                if (!selectedList.isEmpty()) {
                    // Stores the failure on the head as result 3, the same code
                    // updateDownloadedRecord uses.
                    selectedList.get(0).setDownloadResult(3);
                }
                break;
            default:
                mStatusTv.setText("");
                break;
        }
    }

    /** The day's recordings, to be picked. */
    protected class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        final List<RecordItemInfoV3> mItems = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CheckBox row = new CheckBox(parent.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RecordItemInfoV3 item = mItems.get(position);
            CheckBox row = (CheckBox) holder.itemView;
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            // Suffix: a check mark once downloaded, an ellipsis while queued, nothing otherwise.
            String state = item.getDownloadResult() == 2 ? " \u2713" : (selectedList.contains(item) ? " \u2026" : "");
            // Start and end are seconds, so they are multiplied by 1000 for Date and shown as
            // HH:mm:ss in the device's time zone.
            row.setText(format.format(new Date(item.getStartTime() * 1000L)) + " - "
                    + format.format(new Date(item.getEndTime() * 1000L)) + state);
            // The old listener is removed before setChecked so that a recycled row does not write
            // this item's state into the item it showed before.
            row.setOnCheckedChangeListener(null);
            row.setChecked(item.isChecked());
            // Queued or downloaded rows can't be checked again.
            row.setEnabled(!selectedList.contains(item) && item.getDownloadResult() != 2);
            row.setOnCheckedChangeListener((buttonView, isChecked) -> item.setChecked(isChecked));
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
