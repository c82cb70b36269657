/*
 * Shows a device's recording settings as a list with up to four rows: motion-detection recording,
 * video clarity, timed recording, and a schedule entry. onCreate binds the views and builds the
 * adapter, then reads the device options; each row is added only when the device reports a value
 * for it. Switch changes and the clarity dialog send changes through mSetSession and log them
 * through mSettingLogger, and tapping the schedule row opens the timer schedule screen. Rows are
 * told apart by their localized title text, so those titles must stay distinct.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

public class RecordTypeActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnCheckBoxChangeListener, SettingItemRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "RecordTypeActivity";
    @BindView(R2.id.contain_rv)
    JARecyclerView mContainRv;

    /**
     * Kept so the clarity row's text can be updated in place after a new stream is picked.
     */
    private SettingItemInfo mRecordStreamInfo;

    private CommonTipDialog mTipDialog;

    private SettingItemRecyclerAdapter mAdapter;
    private ListDialogFragment mDialogFragment;
    /**
     * Created whenever timed recording is reported, but it is in the list only while timed
     * recording is on; onCheckBoxChange adds and removes this same instance.
     */
    private SettingItemInfo mScheduleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_record_type_layout);

        // Binding must follow setContentView so the list view exists, and must precede initView,
        // which uses mContainRv.
        ButterKnife.bind(this);

        initView();

        // Runs after initView because generalListData fills the adapter that initView creates.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The dialog is dismissed before the reference is dropped so its window does not outlive
        // the activity.
        if (mTipDialog != null) {
            if (mTipDialog.isShowing()) {
                mTipDialog.dismiss();
            }
            mTipDialog = null;
        }
    }

    private void initData() {
        // Both come from stored state; restoreSession can yield null, and the clarity dialog's
        // listener returns early in that case.
        mSettingLogger = SettingLogger.restoreFromMemory();
        mSetSession = mDeviceOption.restoreSession();
        generalListData();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_record));
        bindFinish();
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        mContainRv.setLayoutManager(new LinearLayoutManager(this));
        mContainRv.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                // A position with no matching row, or a failing lookup, lands in the catch, which
                // gives no padding here and a divider below.
                try {
                    SettingItemInfo info = mAdapter.getData().get(position);
                    return info.isEnablePadding();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public boolean enableDivider(int position) {
                try {
                    SettingItemInfo info = mAdapter.getData().get(position);
                    return info.isEnableDivider();
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
        }));
        mContainRv.setAdapter(mAdapter);
    }

    private void generalListData() {
        // A null result means the device does not report motion recording, so the row is left out.
        // In this method type 3 builds the switch rows and type 2 builds the rows that show text
        // or open a screen.
        Boolean motionRecord = mDeviceOption.isMotionRecordEnabled(true);
        if (motionRecord != null) {
            SettingItemInfo informInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devSettings_motionDetection_record), "");
            informInfo.setCheckBoxEnable(motionRecord);
            mAdapter.getData().add(informInfo);
        }
        // An empty or null stream leaves out the clarity row and keeps mRecordStreamInfo null,
        // which the dialog listener checks for.
        String recordStream = mDeviceOption.getRecordStreamV2(false);
        if (!TextUtils.isEmpty(recordStream)) {
            mRecordStreamInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_Video_clarity), SettingUtil.getRecordStreamV2(this, recordStream));
            mRecordStreamInfo.setEnablePadding(true);
            mAdapter.getData().add(mRecordStreamInfo);
        }
        
        Boolean timeRecord = mDeviceOption.isTimeRecordEnabled(true);
        if (timeRecord != null) {
            SettingItemInfo informInfo = SettingItemRecyclerAdapter.addItem(3, getSourceString(SrcStringManager.SRC_devicesetting_timed_recording), "");
            informInfo.setCheckBoxEnable(timeRecord);
            mAdapter.getData().add(informInfo);

            // Built even when timed recording is off so it can be inserted later. With all
            // features on, the list is motion, clarity, timed, schedule.
            mScheduleInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_video_schedule), "");
            if (timeRecord) {
                mAdapter.getData().add(mScheduleInfo);
            }
        }
        // Rows were added straight into the adapter's data list, so one full refresh is needed for
        // them to appear.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View v, SettingItemInfo info, int position) {
        // Compares against the same localized strings used to build the rows; toString turns the
        // title into plain text for equals.
        if (getSourceString(SrcStringManager.SRC_video_schedule).equals(info.getTitle().toString())) {
            // Opens the schedule screen by its route path and passes the device UID and current
            // channel as extras.
            Router.build("com.bravora.modulemain.activity.setting.TimerScheduleActivity")
                    .with("uid_key", mDeviceWrapper.getUID())
                    .with("channel", mCurrentChannel)
                    .go(this);
        } else if (getSourceString(SrcStringManager.SRC_deviceSetting_Video_clarity).equals(info.getTitle().toString())) {
            handleRecordStream();
        }
    }

    private void handleRecordStream() {
        // The dialog is built once and reused. Its two choices use the keys "sub" and "main", and
        // the selected key goes to switchRecordStream unchanged.
        if (mDialogFragment == null) {
            mDialogFragment = new ListDialogFragment();
            mDialogFragment.addContentItem(SettingUtil.getRecordStreamV2(this, "sub"), "sub");
            mDialogFragment.addContentItem(SettingUtil.getRecordStreamV2(this, "main"), "main");
            mDialogFragment.setOnItemClickListener((view, item, position) -> {
                if (mSetSession == null) {
                    return;
                }
                String key = item.getItemKey();
                mSetSession.switchRecordStream(key);

                if (mRecordStreamInfo != null) {
                    mRecordStreamInfo.setContent(SettingUtil.getRecordStreamV2(this, key));
                    // indexOf finds the row's current position so only that item is redrawn.
                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mRecordStreamInfo));
                }
            });
        }

        // The value from the true variant is used first, and the false variant only when that is
        // empty, so the dialog marks the current choice.
        String recordStream = mDeviceOption.getRecordStreamV2(true);
        if (TextUtils.isEmpty(recordStream)) {
            recordStream = mDeviceOption.getRecordStreamV2(false);
        }
        mDialogFragment.setSelectItem(recordStream);
        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onCheckBoxChange(View v, SettingItemInfo info, int position) {
        // The row's checkbox state is read here and sent as the new value to both the session and
        // the logger.
        boolean isEnable = info.isCheckBoxEnable();
        if (getSourceString(SrcStringManager.SRC_devSettings_motionDetection_record).equals(info.getTitle().toString())) {
            mSetSession.enableMotionRecord(isEnable);
            mSettingLogger.enableMotionRecord(isEnable);
        } else if (getSourceString(SrcStringManager.SRC_devicesetting_timed_recording).equals(info.getTitle().toString())) {
            if (isEnable) {
                // Appended at the end. With rows motion, clarity and timed, it lands at index 3,
                // just below the timed switch.
                mAdapter.addItem(mScheduleInfo, mAdapter.getItemCount());
                mContainRv.requestLayout();

                showTipsDialog();
            } else {
                // Removed at whatever index it currently holds, found by identity lookup.
                mAdapter.removeItem(mAdapter.getData().indexOf(mScheduleInfo));
            }
            mSetSession.enableTimeRecord(isEnable);
            mSettingLogger.enableTimeRecord(isEnable);
        }
    }

    private void showTipsDialog() {
        // The dialog is built and styled only on first use; later calls reuse it.
        if (mTipDialog == null) {
            mTipDialog = new CommonTipDialog(this);
            mTipDialog.show();
            mTipDialog.hideCancelBtn();
            mTipDialog.mTitleTv.setVisibility(View.VISIBLE);
            mTipDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mTipDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_turn_on_timer_video_prompt);
            mTipDialog.setContentMargins(13.0f, 20.0f, 13.0f, 25.0f);
            mTipDialog.setTitleTopMargin(12.0f);
            mTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        }

        // Skips a second show while the dialog is already on screen, including right after the
        // first-time setup shows it above.
        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
    }
}
