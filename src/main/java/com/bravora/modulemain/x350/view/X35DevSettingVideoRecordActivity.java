/*
 * Shows a device's recording settings and sends each row tap, chosen by the item's tag, to its own
 * handler. Record mode, recording stream type and cool-off time each get a bottom dialog; the
 * timed-recording schedule row goes to the view model. Switch toggles go straight to
 * viewModel.onItemCheckedChanged. The view model replies with two events: one asks the user to
 * confirm clearing the schedule, and one opens X35DevSettingTimeRecordScheduleActivity, whose
 * result returns through requestSettingSchedule to onAddScheduleResult. Each dialog is built once,
 * kept in a field and reused, and user choices are reported back to the view model.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDialogCoolRecordSettingBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulemain.x350.model.X35DevSettingVideoRecordVM;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBottomCheckboxDialog;
import com.bravora.modulemain.x350.view.dialog.X35VideoRecordModeDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 *
 *@Description: 录像设置
 *
 */
public class X35DevSettingVideoRecordActivity extends X35DevSettingCommonListActivity<X35DevSettingVideoRecordVM> {

    /**
     * Dialogs built on first use and reused. mCoolRecordDataBinding is inflated together with
     * mCoolRecordDialog and belongs to it.
     */
    private X35VideoRecordModeDialog mRecordModeDialog;
    private X35DevSettingBottomCheckboxDialog mRecordStreamDialog;
    private X35BottomSheetDialog mCoolRecordDialog;
    private X35MainDialogCoolRecordSettingBinding mCoolRecordDataBinding;
    private CommonTipDialog mClearScheduleDialog;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_record_setting);
    }

    @Override
    protected void initData(X35DevSettingVideoRecordVM viewModel) {
        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            X35SettingItem item = (X35SettingItem) adapter.getItem(position);
            // Rows without a tag do nothing when tapped.
            if (item.getItemTag() == null) {
                return;
            }
            switch (item.getItemTag()) {
                case "record_setting_item_record_mode":
                    // The record-mode row opens its dialog only while it shows the next arrow;
                    // otherwise the tap is ignored.
                    if (item.isShowNext()) {
                        showRecordModeSettingDialog();
                    }
                    break;
                case "record_setting_item_record_cool_off_time":
                    // The row position is passed so that confirming can tell the view model which
                    // row to update.
                    showCoolRecordSettingDialog(position);
                    break;
                case "record_setting_item_timing_record_schedule":
                    viewModel.onTimeScheduleSetting();
                    break;
                case "record_setting_item_audio_enabled":
                    showRecordStreamDialog();
                    break;

            }
        }));

        mAdapter.setSwitchButtonListener(((switchButton, position, isOn) -> {
            viewModel.onItemCheckedChanged(position, isOn);
        }));
    }

    @Override
    protected void bindViewModelEvent(X35DevSettingVideoRecordVM viewModel) {
        super.bindViewModelEvent(viewModel);
        viewModel.getShowClearScheduleDialog().observe(this, s -> {
            showClearScheduleDialog();
        });

        viewModel.getRequestSetSchedule().observe(this, s -> {
            // The flag is the opposite of the event value: true sends extra_refresh_sch false, and
            // false sends true. It is added to a copy of this activity's extras for the schedule
            // screen.
            boolean noChTr = !s;
            Bundle extras = getIntent().getExtras();
            extras.putBoolean("extra_refresh_sch", noChTr);
            requestSettingSchedule.launch(new Intent(X35DevSettingVideoRecordActivity.this, X35DevSettingTimeRecordScheduleActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtras(extras));
        });
    }

    private void showRecordModeSettingDialog() {
        if (mRecordModeDialog == null) {
            // The dialog gets its model only when it is created. If the view model has no record
            // mode yet, nothing is shown, and the next tap tries again.
            X35BottomCheckDialogModel itemLiveData = viewModel.getRecordMode().getValue();
            if (itemLiveData == null) {
                return;
            }
            mRecordModeDialog = new X35VideoRecordModeDialog(this);
            mRecordModeDialog.setData(itemLiveData);
            // A row tap only records a pending choice. The right button closes the dialog with
            // dismiss(), which does not fire the cancel listener, and then confirms. The left
            // button uses cancel(), which does fire it, so cancelChangeMode runs for the left
            // button and for the back key alike.
            mRecordModeDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> {
                viewModel.onRecordModeDialogChecked(position);
            });
            mRecordModeDialog.setOnLeftButtonOnClickListener((v) -> {
                mRecordModeDialog.cancel();
            });
            mRecordModeDialog.setOnRightButtonClickListener((v) -> {
                mRecordModeDialog.dismiss();
                viewModel.onRecordModeDialogConfirm();
            });
            mRecordModeDialog.setOnCancelListener(dialog -> {
                viewModel.cancelChangeMode();
            });
        }
        if (mRecordModeDialog != null) mRecordModeDialog.show();
    }

    private void showClearScheduleDialog() {
        // On first use the dialog is shown and then configured; later calls only show it again.
        if (mClearScheduleDialog == null) {
            mClearScheduleDialog = new CommonTipDialog(this);
            mClearScheduleDialog.show();
            mClearScheduleDialog.mContentTv.setText(SrcStringManager.SRC_Devicesetting_Turn_off_timed_record_clear_schedule);
            mClearScheduleDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mClearScheduleDialog.mCancelBtn.setTextColor(0xFF999999);
            mClearScheduleDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mClearScheduleDialog.mConfirmBtn.setTextColor(0xFF2680EB);
            // dismiss() skips the cancel listener, so confirming runs only onClickClearSchedule.
            // The cancel button and the back key go through cancel() and so reach
            // onClickCancelClearSchedule.
            mClearScheduleDialog.mConfirmBtn.setOnClickListener(v -> {
                mClearScheduleDialog.dismiss();
                viewModel.onClickClearSchedule();
            });
            mClearScheduleDialog.mCancelBtn.setOnClickListener(v -> {
                mClearScheduleDialog.cancel();
            });
            mClearScheduleDialog.setOnCancelListener(dialog -> {
                viewModel.onClickCancelClearSchedule();
            });
        } else {
            mClearScheduleDialog.show();
        }
    }

    private void showRecordStreamDialog() {
        String recordStreamType = viewModel.getRecordStreamType();
        // With no current stream type there is nothing to mark as checked, so no dialog opens.
        if (TextUtils.isEmpty(recordStreamType)) {
            return;
        }

        if (mRecordStreamDialog == null) {
            mRecordStreamDialog = new X35DevSettingBottomCheckboxDialog(this);
            // The item list is set only when the dialog is created; later calls reuse the same
            // items and only update their checks.
            mRecordStreamDialog.setData(viewModel.getRecordStreamData());
            mRecordStreamDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> {
                // A tap marks only the tapped row as checked, closes the dialog and sends that
                // row's key to the view model. A null key is ignored.
                for (int i = 0; i < mRecordStreamDialog.getAdapter().getData().size(); i++) {
                    X35BottomCheckDialogModel.Item item = mRecordStreamDialog.getAdapter().getData().get(i);
                    setItemCheck(item, i == position);
                }
                mRecordStreamDialog.dismiss();
                X35BottomCheckDialogModel.Item data = mRecordStreamDialog.getAdapter().getData().get(position);
                //更新录像流类型
                String streamType = data.key.get();
                if (streamType != null) {
                    viewModel.switchRecordStreamType(streamType);
                }
            });
            mRecordStreamDialog.setOnLeftButtonOnClickListener(v -> {
                mRecordStreamDialog.dismiss();
            });
        }

        // Each time the dialog opens, the checks are reset from the current type. The type is
        // compared with each item's titleName, while a tap sends the item's key.
        List<X35BottomCheckDialogModel.Item> data = mRecordStreamDialog.getAdapter().getData();
        for (X35BottomCheckDialogModel.Item item : data) {
            if (recordStreamType.equals(item.titleName.get())) {
                setItemCheck(item, true);
            } else {
                setItemCheck(item, false);
            }
        }

        if (!mRecordStreamDialog.isShowing()) {
            mRecordStreamDialog.show();
        }
    }

    /**
     * Changes the checkbox visibility, the checked state and the title color together, so a row
     * never shows them out of step.
     */
    private void setItemCheck(X35BottomCheckDialogModel.Item data, boolean isCheck) {
        if (isCheck) {
            data.checkboxShow.set(true);
            data.isChecked.set(true);
            data.titleColor.set(0xFF4D94FF);
        } else {
            data.checkboxShow.set(false);
            data.isChecked.set(false);
            data.titleColor.set(0xFF2A363E);
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires. On a result, any clear-schedule dialog still showing is
     * closed first, then the result goes to the view model.
     */
    private ActivityResultLauncher<Intent> requestSettingSchedule = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (mClearScheduleDialog != null && mClearScheduleDialog.isShowing()) {
            mClearScheduleDialog.dismiss();
        }
        viewModel.onAddScheduleResult(result);
    });

    private void showCoolRecordSettingDialog(int position) {
        if (mCoolRecordDialog == null) {
            // Inflated with no parent because the view becomes the bottom sheet's content. The
            // five option labels are formatted with 10 and 30 using SRC_plural, and with 1, 5 and
            // 10 using SRC_min.
            mCoolRecordDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.x35_main_dialog_cool_record_setting, null, false);
            mCoolRecordDataBinding.setOption1(getString(SrcStringManager.SRC_plural, 10));
            mCoolRecordDataBinding.setOption2(getString(SrcStringManager.SRC_plural, 30));
            mCoolRecordDataBinding.setOption3(getString(SrcStringManager.SRC_min, 1));
            mCoolRecordDataBinding.setOption4(getString(SrcStringManager.SRC_min, 5));
            mCoolRecordDataBinding.setOption5(getString(SrcStringManager.SRC_min, 10));
            mCoolRecordDataBinding.setOnClickCancel(v -> Opt.ofNullable(mCoolRecordDialog).ifPresent(AppCompatDialog::dismiss));
            mCoolRecordDataBinding.setOnClickConfirm(v -> {
                Opt.ofNullable(mCoolRecordDialog).ifPresent(AppCompatDialog::dismiss);
                // The seek bar's progress, not a formatted duration, is what the view model
                // receives as the cool-off level.
                viewModel.onCoolLevelChanged(position, mCoolRecordDataBinding.seekBar.getProgress());
            });
            mCoolRecordDialog = new X35BottomSheetDialog(this, mCoolRecordDataBinding.getRoot());
        }
        // The seek bar is reset from the view model's current duration every time the dialog
        // opens, so a choice that was cancelled does not persist.
        mCoolRecordDataBinding.seekBar.setProgress(viewModel.getCoolRecordDuration().getValue());
        mCoolRecordDialog.show();
    }
}
