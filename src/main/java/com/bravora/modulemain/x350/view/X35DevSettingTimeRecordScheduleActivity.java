/*
 * Shows a device's timed-recording schedules and lets the user edit one or add a new one. Both
 * actions open X35DevSettingAddTRScheduleActivity with this screen's intent extras and a schedule
 * index, where -1 means a new schedule. A layout inflated into contentFl holds the add button and
 * an empty-state view, which is shown while the view model's schedule count is zero or less. When
 * the count is exactly 0, leaving by the back arrow or the back key first shows a warning dialog.
 * finish always returns RESULT_OK with a "defaultSch" flag taken from the view model.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityTimeRecordScheduleBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevSettingTimeRecordVM;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Objects;

/**
 *
 *@Description: 定时录像-计划表
 *
 */
public class X35DevSettingTimeRecordScheduleActivity extends X35DevSettingCommonListActivity<X35DevSettingTimeRecordVM> {

    /**
     * Upper limit on schedules: pressing add when the count is 8 or more shows an error instead of
     * opening the editor.
     */
    private static final int SCHEDULE_IPC_MAX_COUNT = 8;

    /**
     * Add-button and empty-state binding, created in initView and read by the schedule-count
     * observer.
     */
    private X35MainActivityTimeRecordScheduleBinding mEmptyDataBinding;

    /**
     * Built on first need and then reused for later exits.
     */
    private CommonTipDialog mExitDialog;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_video_schedule);
    }

    @Override
    protected void initData(X35DevSettingTimeRecordVM viewModel) {
        initView();
        // The view model maps each tapped row to its schedule index. Rows that give a negative
        // index are not opened.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = mAdapter.getData().get(position);
            int schIndex = viewModel.getScheduleIndex(item);
            if (schIndex >= 0) {
                X35DevSettingAddTRScheduleActivity.startMe(X35DevSettingTimeRecordScheduleActivity.this, getIntent().getExtras(), schIndex);
            }
        });
    }

    private void initView() {
        //调整列表边距
        binding.rvContent.setPadding(0, dp(12), 0, dp(35));

        //标准标题栏点击
        binding.titleBar.ivTitleBack.setOnClickListener(v -> {
            // Objects.equals also covers a null count: a count that was never set does not count
            // as zero, so the screen just finishes.
            if (Objects.equals(viewModel.getScheduleCnt().getValue(), 0)) {
                showExitDialog();
            } else {
                finish();
            }
        });

        //初始化空数据时界面
        mEmptyDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.x35_main_activity_time_record_schedule, binding.contentFl, false);
        mEmptyDataBinding.setOnClickAdd(v -> {
            // A null count is let through to the editor. For example, a count of 8 shows the
            // error, while 7 opens the editor with index -1 for a new schedule.
            if (viewModel.getScheduleCnt().getValue() != null && viewModel.getScheduleCnt().getValue() >= SCHEDULE_IPC_MAX_COUNT) {
                showErrorMsg(getSourceString(SrcStringManager.SRC_devicesetting_record_schedule_up_8));
            } else {
                X35DevSettingAddTRScheduleActivity.startMe(X35DevSettingTimeRecordScheduleActivity.this, getIntent().getExtras(), -1);
            }
        });
        // The empty-state layout sits in contentFl next to the list rather than being an adapter
        // empty view.
        binding.contentFl.addView(mEmptyDataBinding.getRoot());
    }

    @Override
    protected void bindViewModelEvent(X35DevSettingTimeRecordVM viewModel) {
        super.bindViewModelEvent(viewModel);
        viewModel.getScheduleCnt().observe(this, (cnt) -> {
            // The empty-state view turns on for a count of 0 or less and off otherwise.
            mEmptyDataBinding.setShowErr(cnt <= 0);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Schedule data is reloaded only on RESULT_OK; any other result leaves the list as it is.
        if (resultCode == RESULT_OK) {
            viewModel.updateSchData();
        }
    }

    @Override
    public void onBackPressed() {
        // Same check as the title-bar back arrow, so both ways of leaving behave alike.
        if (Objects.equals(viewModel.getScheduleCnt().getValue(), 0)) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // The flag goes back to the caller; X35DevSettingVideoRecordActivity receives it through
        // requestSettingSchedule.
        boolean defSch = viewModel.isDefaultSchedule().getValue();
        setResult(RESULT_OK, new Intent().putExtra("defaultSch", defSch));
        super.finish();
    }

    private void showExitDialog() {
        // On first use the dialog is shown before its texts and listener are set; the isShowing
        // check below then skips a second show.
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_schedule_not_allday_record);
            mExitDialog.mCancelBtn.setText(SrcStringManager.SRC_confirm);
            mExitDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_Continue_to_set_up);
            mExitDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            // The confirm button ("continue to set up") only closes the dialog and keeps the user
            // here. The cancel button, labelled confirm, resets the default schedule and then
            // finishes, so the returned "defaultSch" flag reflects the reset.
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    mExitDialog.dismiss();
                }

                @Override
                public void cancel(View view) {
                    viewModel.resetDefaultSch();
                    finish();
                }

                @Override
                public void dismiss(boolean isByCommand) {

                }
            });
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }
}
