/*
 * Shows the alarm-sound settings list: one row opens a tone picker, another opens a volume sheet,
 * and the switch at index 0 goes to the view model. The tone picker is launched with this screen's
 * extras plus tone_index 0, and its result is handed to the view model. The volume sheet saves the
 * volume each time the seek bar is released and records the volume it opened with, so Cancel can
 * write that value back. The audition flag lives in the view model's LiveData: when it becomes
 * true a 5-second timer starts and posts false when it ends, and when it becomes false the timer
 * is cancelled.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.databinding.X35MainDialogAlarmVolumeBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevSettingDetectionAlarmSoundVM;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 智能检测布防(移动侦测)-报警音
 */
public class X35DevSettingDetectionAlarmSoundActivity extends X35DevSettingCommonListActivity<X35DevSettingDetectionAlarmSoundVM> {
    private X35MainDialogAlarmVolumeBinding mAlarmVolumeDialogBinding;

    private X35BottomSheetDialog mAlarmVolumeDialog;

    /**
     * Created on the first audition and reused afterwards; start restarts the full 5 seconds.
     */
    private AuditionCountDownTimer mCountDownTimer;

    private ActivityResultLauncher<Intent> requestSelectTone = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> viewModel.onSelectedToneResult(result));

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_Alarm_sound_setting);
    }

    @Override
    protected void initData(X35DevSettingDetectionAlarmSoundVM vModel) {
        // Converts 12 dp of top padding and 35 dp of bottom padding to whole pixels for the list.
        int dp12 = (int) DisplayUtil.dip2px(this, 12);
        int dp35 = (int) DisplayUtil.dip2px(this, 35);
        ((X35MainActivityCommonListBinding) binding).rvContent.setPadding(0, dp12, 0, dp35);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem settingItem = (X35SettingItem) adapter.getItem(position);
            switch (settingItem.getItemTag()) {
                case "item_det_alarm_sound_setting_sound_select":
                    Intent intent = new Intent(this, X35DevSettingDetectAlarmWarningToneSelectActivity.class);
                    intent.putExtras(getIntent().getExtras());
                    intent.putExtra("tone_index",0);
                    requestSelectTone.launch(intent);
                    break;
                case "item_det_alarm_sound_setting_sound_select_alarm_volume":
                    showAlarmVolumeDialog();
                    break;
            }
        });
        mAdapter.setSwitchButtonListener((switchView, index, isChecked) -> {
            // Only the switch at index 0 is handled; toggles at other indexes do nothing here.
            switch (index) {
                case 0:
                    viewModel.onAlarmRingCheckedChanged(isChecked);
                    break;
            }
        });

        // Each true value restarts the timer, so an audition ends after at most 5 seconds unless
        // false arrives first.
        viewModel.getAudition().observe(this,isAudition->{
            if (isAudition){
                if (mCountDownTimer==null){
                    mCountDownTimer=new AuditionCountDownTimer();
                }
                mCountDownTimer.start();
            }else {
                if (mCountDownTimer !=null){
                    mCountDownTimer.cancel();
                }
            }

        });
    }

    /**
     * 展示报警音量弹框
     */
    private void showAlarmVolumeDialog() {
        if (mAlarmVolumeDialog == null) {
            mAlarmVolumeDialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_alarm_volume, null, false);
            mAlarmVolumeDialog = new X35BottomSheetDialog(this, mAlarmVolumeDialogBinding.getRoot(),false);
            mAlarmVolumeDialogBinding.tvAudition.setOnClickListener(v -> {
                // Only starts an audition when none is running, so repeated taps do not restart
                // the timer.
                if (!viewModel.getAudition().getValue()) {
                    viewModel.audition(true);
                }
            });
            mAlarmVolumeDialogBinding.tvCancel.setOnClickListener(v -> {
                if (viewModel.getAudition().getValue()) {
                    viewModel.audition(false);
                }
              // The volume was already saved on each seek release, so Cancel writes the opening
              // value back when they differ; e.g. opened at 60 and dragged to 80 saves 80, and
              // Cancel then saves 60.
              if (mAlarmVolumeDialogBinding.seekBar.getProgress()!=viewModel.getInitAlarmVolume()){
                  viewModel.saveVolume(viewModel.getInitAlarmVolume());
              }
                mAlarmVolumeDialog.dismiss();
            });
            // Confirm saves nothing extra because the current value was stored on release.
            mAlarmVolumeDialogBinding.tvConfirm.setOnClickListener(v -> {
                if (viewModel.getAudition().getValue()) {
                    viewModel.audition(false);
                }
                mAlarmVolumeDialog.dismiss();
            });
            // The label follows the seek bar live, while saving happens only on release.
            mAlarmVolumeDialogBinding.setOnProgressChanged((seekBar, progress, fromUser) -> mAlarmVolumeDialogBinding.setProgressStr(String.valueOf(seekBar.getProgress())));
            mAlarmVolumeDialogBinding.setOnStopTrackingTouch(seekBar-> viewModel.saveVolume(mAlarmVolumeDialogBinding.seekBar.getProgress()));
        }
        // Outside taps cannot dismiss the sheet, so they cannot skip the audition-stop and restore
        // logic in Cancel and Confirm.
        mAlarmVolumeDialog.setCanceledOnTouchOutside(false);
        mAlarmVolumeDialog.show();
        // Visibility, progress and the opening snapshot are refreshed on every opening, not just
        // on the first.
        mAlarmVolumeDialogBinding.tvAudition.setVisibility(viewModel.isSupportSoundEnableV2()?View.VISIBLE:View.GONE);
        mAlarmVolumeDialogBinding.setProgress(viewModel.getVolume());
        mAlarmVolumeDialogBinding.setProgressStr(String.valueOf(viewModel.getVolume()));
        // Snapshot used by Cancel to decide whether to restore; it is taken after the progress is
        // set, so both hold the same value.
        viewModel.setInitAlarmVolume(viewModel.getVolume());
    }

    /**
     * Runs for 5000 ms with 1000 ms ticks; only the finish matters, and ticks do nothing.
     */
    private class AuditionCountDownTimer extends CountDownTimer {

        public AuditionCountDownTimer(){
            super(5000,1000);
        }
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // postValue delivers false to the main-thread observer, which then calls cancel on the
            // already finished timer.
            viewModel.getAudition().postValue(false);
        }
    }


}
