/*
 * Runs the picture settings list and responds to taps and switches on rows identified by their
 * item tag strings. Taps open the privacy area screen, open the night vision screen for a result,
 * or show a bottom sheet for the device call volume. Switch changes go to the view model's frame
 * reversal and human detection border handlers. The volume sheet is built once and reused, reading
 * and saving its value through the view model.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDialogFramesVolumeBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X3DevSettingFramesVM;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 设置 -> 画面
 */
public class X35DevSettingFramesActivity extends X35DevSettingCommonListActivity<X3DevSettingFramesVM> {

    /**
     * Registered in initData. When the night vision screen returns RESULT_OK, the night mode row's
     * right text is refreshed.
     */
    private ActivityResultLauncher<Intent> mLauncher;

    /**
     * Created together with its binding on first use, then reused for every later show.
     */
    private X35BottomSheetDialog mDeviceVolumeDialog;
    private X35MainDialogFramesVolumeBinding mDeviceVolumeDialogBinding;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_Picture_settings);
    }

    @Override
    protected void initData(X3DevSettingFramesVM viewModel) {
        mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                viewModel.updateNightModeRightText();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem settingItem = mAdapter.getItem(position);
            // Rows without a tag are ignored, because the string switch below throws on a null
            // value.
            if (settingItem.getItemTag() == null) {
                return;
            }
            switch (settingItem.getItemTag()) {
                case "frames_setting_item_privacy_area":
                    Intent intent = new Intent(this, X35DevSettingPrivacyAreaActivity.class);
                    // Both child screens receive a copy of this screen's intent extras.
                    intent.putExtras(getIntent().getExtras());
                    startActivity(intent);
                    break;
                case "frames_setting_item_dev_call_volume":
                    showDeviceVolumeDialog();
                    break;
                case "frames_setting_item_night_vision_mode":
                    Intent intentNight = new Intent(this, X35DevSettingNightModeActivity.class);
                    intentNight.putExtras(getIntent().getExtras());
                    // Launched for a result so that a change made there can update this list.
                    mLauncher.launch(intentNight);
                    break;
                default:
                    break;
            }
        });

        mAdapter.setSwitchButtonListener((buttonView, position, isChecked) -> {
            X35SettingItem item = mAdapter.getItem(position);
            // Tags are compared by calling equals on the constant, so a null tag matches nothing
            // and is ignored.
            if ("frames_setting_item_frame_reversal".equals(item.getItemTag())) {
                this.viewModel.onFrameReversalChanged(isChecked);
            } else if ("frames_setting_item_human_detect_border".equals(item.getItemTag())) {
                this.viewModel.onFrameHumanDetectChanged(isChecked);
            }
        });
    }

    @Override
    protected void bindViewModelEvent(X3DevSettingFramesVM viewModel) {
        super.bindViewModelEvent(viewModel);
    }

    private void showDeviceVolumeDialog() {
        if (mDeviceVolumeDialog == null) {
            mDeviceVolumeDialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_frames_volume, null, false);
            mDeviceVolumeDialog = new X35BottomSheetDialog(this, mDeviceVolumeDialogBinding.getRoot());

            mDeviceVolumeDialogBinding.tvCancel.setOnClickListener(v -> mDeviceVolumeDialog.dismiss());
            mDeviceVolumeDialogBinding.tvConfirm.setOnClickListener(v -> {
                mDeviceVolumeDialog.dismiss();

                // The sheet is dismissed first, and then the seek bar's current progress is saved
                // through the view model.
                viewModel.saveVolume(mDeviceVolumeDialogBinding.seekBar.getProgress());
            });
            mDeviceVolumeDialogBinding.setOnProgressChanged((seekBar, progress, fromUser) -> {
                // Copies the bar's value into the bound label text. Since fromUser is not checked,
                // this also runs for programmatic changes such as setProgress.
                String progressStr = String.valueOf(seekBar.getProgress());
                mDeviceVolumeDialogBinding.setProgressStr(progressStr);
            });
        }

        mDeviceVolumeDialog.show();
        // After the sheet is shown, the bar and label are reset from the view model's stored
        // volume, which discards any unsaved drag from an earlier opening.
        mDeviceVolumeDialogBinding.setProgress(viewModel.getVolume());
        mDeviceVolumeDialogBinding.setProgressStr(String.valueOf(viewModel.getVolume()));
    }
}
