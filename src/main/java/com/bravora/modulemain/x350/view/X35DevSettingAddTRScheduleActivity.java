/*
 * Drives the screen for adding or editing one recording schedule, with
 * X35DevSettingAddTimeRecordVM holding the state and this activity only showing dialogs. List item
 * clicks and the title bar confirm go straight to the view model. The view model answers by
 * publishing data that opens one of three pickers (day cycle mode, weekdays, hour range), and each
 * picker reports the user's choices back to it. When the view model publishes a schedule index,
 * the activity returns RESULT_OK and finishes. In edit mode a delete button is added, and it asks
 * for confirmation before the view model is told to delete.
 */
package com.bravora.modulemain.x350.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainItemDeviceResetFootBinding;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulemain.x350.model.X35DevSettingAddTimeRecordVM;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBottomCheckboxDialog;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingSelectTimeDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35DevSettingAddTRScheduleActivity extends X35DevSettingCommonListActivity<X35DevSettingAddTimeRecordVM> {

    /**
     * The dialogs are built on first request and kept for reuse, so their listeners are attached
     * only once.
     */
    private X35DevSettingBottomCheckboxDialog mDayCircleModeDialog;
    private X35DevSettingBottomCheckboxDialog mWeekPickerDialog;
    private X35DevSettingSelectTimeDialog mTimePickerDialog;
    private CommonTipDialog mDeleteDialog;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_Add_video_schedule);
    }

    @Override
    protected void initData(X35DevSettingAddTimeRecordVM x35DevSettingAddTimeRecordVM) {
        binding.setTitleRightText(getString(SrcStringManager.SRC_confirm));
        // Opaque ARGB colour literal used for the confirm text in the title bar.
        binding.titleBar.tvTitleRight.setTextColor(0xFF4D94FF);
        binding.titleBar.tvTitleRight.setOnClickListener(v -> viewModel.saveSchedule());
        binding.rvContent.setPadding(0, dp(12f), 0, dp(35f));
        // Only the position is passed on; the view model decides which picker the clicked row
        // opens.
        mAdapter.setOnItemClickListener((adapter, view, position) -> viewModel.onItemClicked(position));
    }

    @Override
    protected void bindViewModelEvent(X35DevSettingAddTimeRecordVM viewModel) {
        super.bindViewModelEvent(viewModel);

        viewModel.getDayCircleData().observe(this, this::showDayCircleModeDialog);

        viewModel.getWeekRangeData().observe(this, this::showWeekPicker);

        viewModel.getTimeRangeData().observe(this, this::showTimePicker);

        // The published index is ignored: any emission ends the screen, and the caller gets
        // RESULT_OK with an empty intent.
        viewModel.getScheduleIndex().observe(this, integer -> {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        });

        // A false value does nothing, and each true value adds one more delete button.
        viewModel.getEditMode().observe(this, aBoolean -> {
            if (aBoolean) {
                // The foot is added to contentFl rather than to the list, so it stays at the
                // bottom of the screen instead of scrolling with the rows. It is inflated with
                // attachToRoot false and added explicitly below.
                X35MainItemDeviceResetFootBinding footBinding = DataBindingUtil.inflate(LayoutInflater.from(X35DevSettingAddTRScheduleActivity.this), R.layout.x35_main_item_device_reset_foot, binding.contentFl, false);
                // The cast needs resetTv to sit in a FrameLayout within the inflated layout,
                // otherwise it throws ClassCastException.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) footBinding.resetTv.getLayoutParams();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.bottomMargin = (int) DisplayUtil.dip2px(X35DevSettingAddTRScheduleActivity.this, 32f);
                footBinding.resetTv.setLayoutParams(layoutParams);
                footBinding.setButtonText(getSourceString(SrcStringManager.SRC_delete));
                footBinding.resetTv.setOnClickListener(v -> showDeleteDialog());
                binding.contentFl.addView(footBinding.getRoot());
            }
        });
    }

    private void showDayCircleModeDialog(X35BottomCheckDialogModel model) {
        if (null == mDayCircleModeDialog) {
            mDayCircleModeDialog = new X35DevSettingBottomCheckboxDialog(this);
            mDayCircleModeDialog.setData(model);
            // A tap reports the position and closes the dialog at once, so each opening picks
            // exactly one mode.
            mDayCircleModeDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> {
                viewModel.onDayModeChecked(position);
                mDayCircleModeDialog.dismiss();
            });
            mDayCircleModeDialog.setOnLeftButtonOnClickListener(v -> mDayCircleModeDialog.dismiss());
        }
        mDayCircleModeDialog.show();
    }

    private void showWeekPicker(X35BottomCheckDialogModel model) {
        if (null == mWeekPickerDialog) {
            mWeekPickerDialog = new X35DevSettingBottomCheckboxDialog(this);

            mWeekPickerDialog.setData(model);

            // Taps only toggle days in the view model. Nothing is committed until the right button
            // calls onWeekConfirm, and the left button just closes the dialog.
            mWeekPickerDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> {
                viewModel.onWeekChecked(position);
            });

            mWeekPickerDialog.setOnLeftButtonOnClickListener(v -> mWeekPickerDialog.dismiss());

            mWeekPickerDialog.setOnRightButtonClickListener(v -> {
                mWeekPickerDialog.dismiss();
                viewModel.onWeekConfirm();
            });
        }
        mWeekPickerDialog.show();
    }

    /**
     * timeRange must hold at least two values: the start hour at index 0 and the end hour at index
     * 1. Each wheel's item index is used directly as the hour.
     */
    private void showTimePicker(List<Integer> timeRange) {
        if (null == mTimePickerDialog) {
            mTimePickerDialog = new X35DevSettingSelectTimeDialog(this);

            // The dialog is shown before its views are configured. The isShowing check further
            // down keeps this first call from showing it a second time.
            mTimePickerDialog.show();

            mTimePickerDialog.getTitleView().setText(SrcStringManager.SRC_devicesetting_Recording_time_period);
            mTimePickerDialog.getCancelView().setOnClickListener(v -> mTimePickerDialog.dismiss());
            mTimePickerDialog.getConfirmView().setOnClickListener(v -> {
                int startHour = mTimePickerDialog.getStartWheel().getCurrentItem();
                int endHour = mTimePickerDialog.getEndWheel().getCurrentItem();
                // Equal hours are accepted, for example 8 to 8. A start of 9 with an end of 8
                // shows the error and leaves the dialog open for correction.
                if (startHour > endHour) {
                    showErrorMsg(getString(SrcStringManager.SRC_devicesetting_end_time_later_start_time));
                    return;
                }
                viewModel.onTimeConfirm(startHour, endHour);
                mTimePickerDialog.dismiss();
            });
        }
        int startHour = timeRange.get(0);
        int endHour = timeRange.get(1);
        mTimePickerDialog.getStartWheel().setCurrentItem(startHour);
        mTimePickerDialog.getEndWheel().setCurrentItem(endHour);
        if (!mTimePickerDialog.isShowing()) {
            mTimePickerDialog.show();
        }
    }

    private void showDeleteDialog() {
        if (null == mDeleteDialog) {
            mDeleteDialog = new CommonTipDialog(this);
            mDeleteDialog.show();

            mDeleteDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_Are_sure_delete_schedule);
            mDeleteDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mDeleteDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mDeleteDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));

            mDeleteDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // The dialog closes before the view model is told to delete.
                    mDeleteDialog.dismiss();
                    viewModel.onDeleteClicked();
                }

                @Override
                public void cancel(View view) {
                    mDeleteDialog.dismiss();
                }

                @Override
                public void dismiss(boolean isCancel) {

                }
            });
        }
        if (!mDeleteDialog.isShowing()) {
            mDeleteDialog.show();
        }
    }

    /**
     * Writes the index into the caller's bundle under "extra_schedule_index", so the bundle must
     * not be null. The screen starts with request code 0.
     */
    public static void startMe(Activity activity, Bundle bundle, int scheduleIndex) {
        Intent intent = new Intent(activity, X35DevSettingAddTRScheduleActivity.class);
        bundle.putInt("extra_schedule_index", scheduleIndex);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 0);
    }
}
