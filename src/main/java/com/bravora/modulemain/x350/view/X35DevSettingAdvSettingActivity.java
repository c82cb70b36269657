/*
 * Runs the advanced settings list for one camera, forwarding row clicks and switch changes to
 * X35DevAdvSettingVM. The view model answers through LiveData. It sends intents for other screens,
 * two of them through result launchers whose results go back to the view model. It sends flags
 * that add reboot and delete/reset footers, and bundles for the password and signal dialogs. It
 * also sends numbered actions for time sync, loading and failure toasts. Dialogs are built on
 * first use, kept in fields and torn down in onDestroy. Reboot, delete and reset, and turning off
 * the video service each wait for confirmation before the view model is called.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalvafen.http.api.OpenAPIManager;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainItemDeviceRebootFootBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceResetFootBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevAdvSettingVM;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBaseBottomDialog;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingDetectSignalDialog;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingModifyPwdDialog;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingAdvSettingActivity extends X35DevSettingCommonListActivity<X35DevAdvSettingVM> {

    private CommonTipDialog mRebootDialog;
    private CommonTipDialog mTimeSyncDoneDialog;
    private X35DevSettingBaseBottomDialog mTimeSyncDialog;
    private X35DevSettingDetectSignalDialog mDetectSignalDialog;
    private CommonCheckDialog mResetDialog;
    private CommonTipDialog mVideoServiceDialog;

    /**
     * AndroidX requires launchers to be registered before the activity reaches STARTED, which is
     * why they are field initializers. Each launcher hands the raw ActivityResult, cancelled
     * results included, to the view model.
     */
    private final ActivityResultLauncher<Intent> mVoicePrompt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                viewModel.onVoicePromptChange(result);
            });

    private final ActivityResultLauncher<Intent> mTimeZone = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                viewModel.onTimeZoneChange(result);
            });


    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_advanced_settings);
    }

    @Override
    protected void initData(X35DevAdvSettingVM x35DevAdvSettingVM) {

        viewModel.getVoicePrompt().observe(this, intent -> {
            // Launching through mVoicePrompt routes the result back to onVoicePromptChange.
            mVoicePrompt.launch(intent);
        });

        // These screens are opened with plain startActivity, so nothing comes back from them.
        viewModel.getDayLightTime().observe(this, this::startActivity);

        viewModel.getAlexaShow().observe(this, this::startActivity);

        // Each true emission adds one footer to the adapter. rvContent is used only to build
        // layout params, and the adapter owns the view.
        viewModel.getRebootCamera().observe(this, shown -> {
            if (shown) {
                X35MainItemDeviceRebootFootBinding footBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_device_reboot_foot, binding.rvContent, false);
                footBinding.setButtonText(getString(SrcStringManager.SRC_devicesetting_restart_camera));
                footBinding.rebootTv.setOnClickListener(v -> showRebootCameraPrompt());
                mAdapter.addFooterView(footBinding.getRoot());
            }
        });

        viewModel.getResetCamera().observe(this, shown -> {
            if (shown) {
                X35MainItemDeviceResetFootBinding footBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_device_reset_foot, binding.rvContent, false);
                footBinding.setButtonText(getString(SrcStringManager.SRC_devicesetting_delete_reset_camera));
                footBinding.resetTv.setOnClickListener(v -> handleRebuildDevice());
                mAdapter.addFooterView(footBinding.getRoot());
            }
        });

        // After opening the screen the view model chose, a local in-process broadcast named
        // "DEVICE_REMOVED" lets receivers elsewhere in the app react.
        viewModel.getResetResult().observe(this, intent -> {
            startActivity(intent);
            Intent i = new Intent("DEVICE_REMOVED");
            LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(i);
        });

        viewModel.getTimeZone().observe(this, intent -> {
            mTimeZone.launch(intent);
        });

        viewModel.getPwdSetting().observe(this, bundle -> {
            // A new dialog fragment is made for each emission, with the bundle as its arguments.
            X35DevSettingModifyPwdDialog dialog = new X35DevSettingModifyPwdDialog();
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "X35DevSettingModifyPwdDialog");
        });

        // 17: time sync prompt, 18: time sync result, 19/20: show/hide loading, 21: failure message
        viewModel.getAction().observe(this, action -> {
            if (action.getAction() == 17) {
                handleTimeSync();
            } else if (action.getAction() == 18) {
                dismissLoading();
                // For action 18 the data must be a Boolean. True opens the success dialog and
                // false shows the setup failure toast. Loading is dismissed first because it was
                // shown before the request.
                if ((Boolean) ((ViewAction) action).getData()) {
                    showTimeSyncSuccess();
                } else {
                    JAToast.show(this, SrcStringManager.SRC_deviceSetting_setupFail);
                }
            } else if (action.getAction() == 19) {
                showLoading();
            } else if (action.getAction() == 20) {
                dismissLoading();
            } else if (action.getAction() == 21) {
                dismissLoading();
                // For action 21 the data is a string resource id, unboxed to int for the toast.
                JAToast.show(X35DevSettingAdvSettingActivity.this, (int) ((ViewAction) action).getData());
            }
        });

        viewModel.getConnectWifi().observe(this, this::startActivity);

        viewModel.getSignalDetect().observe(this, bundle -> {
            if (null == mDetectSignalDialog) {
                mDetectSignalDialog = new X35DevSettingDetectSignalDialog(this);
                // The dismiss listener tells the view model the signal may have changed. It skips
                // this while the activity is finishing, which covers the dismiss done in
                // onDestroy.
                mDetectSignalDialog.setOnDismissListener(dialog -> {
                    if (isFinishing()) return;
                    viewModel.onSignalMaybeChange();
                });
            }
            if (!mDetectSignalDialog.isShowing()) {
                mDetectSignalDialog.show();
            }
            // Arguments are passed after showing, so a new bundle refreshes the dialog even while
            // it is already open.
            mDetectSignalDialog.setArguments(bundle);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            viewModel.itemClick((X35SettingItem) adapter.getItem(position));
        });

        mAdapter.setSwitchButtonListener((buttonView, position, isChecked) -> {
            X35SettingItem item = mAdapter.getItem(position);
            if ("adv_setting_video_service".equals(item.getItemTag())) {
                // 每次点击 Switch 都会回调，需要另外处理
                if (isChecked) {
                    // Switching on goes straight to the view model.
                    viewModel.itemCheck(position, item, true);
                } else {
                    // Switching off first restores the item's checked flag. Only the dialog's
                    // confirm sends false, so a cancel leaves the service on.
                    item.setChecked(true);
                    showCloseVideoServiceDialog(position, item);
                }
            } else {
                viewModel.itemCheck(position, item, isChecked);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, for example after returning from the screen opened through
        // getAlexaShow.
        viewModel.updateAlexaState();
    }

    @Override
    protected void onDestroy() {
        // Each dialog is dismissed before the activity goes away, which avoids a leaked window,
        // and its field is cleared. The password dialog is a fragment and is left to its
        // FragmentManager.
        super.onDestroy();
        if (mRebootDialog != null) {
            if (mRebootDialog.isShowing()) {
                mRebootDialog.dismiss();
            }
            mRebootDialog = null;
        }
        if (mTimeSyncDoneDialog != null) {
            if (mTimeSyncDoneDialog.isShowing()) {
                mTimeSyncDoneDialog.dismiss();
            }
            mTimeSyncDoneDialog = null;
        }
        if (mTimeSyncDialog != null) {
            if (mTimeSyncDialog.isShowing()) {
                mTimeSyncDialog.dismiss();
            }
            mTimeSyncDialog = null;
        }
        if (mDetectSignalDialog != null) {
            if (mDetectSignalDialog.isShowing()) {
                mDetectSignalDialog.dismiss();
            }
            mDetectSignalDialog = null;
        }
        if (mResetDialog != null) {
            if (mResetDialog.isShowing()) {
                mResetDialog.dismiss();
            }
            mResetDialog = null;
        }
        if (mVideoServiceDialog != null) {
            if (mVideoServiceDialog.isShowing()) {
                mVideoServiceDialog.dismiss();
            }
            mVideoServiceDialog = null;
        }
    }

    private void showRebootCameraPrompt() {
        if (mRebootDialog == null) {
            mRebootDialog = new CommonTipDialog(this);
            mRebootDialog.show();
            mRebootDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_restart_camera_prompt);
            mRebootDialog.setContentMargins(-1f, 41f, -1f, 49f);
            mRebootDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Loading is shown here, and only the confirm path calls rebootCamera. Cancel
                    // and dismiss do nothing.
                    showLoading();
                    viewModel.rebootCamera();
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isCancel) {

                }
            });
        }

        if (!mRebootDialog.isShowing()) {
            mRebootDialog.show();
        }
    }

    private void handleTimeSync() {
        if (null == mTimeSyncDialog) {
            TextView content = new TextView(this);
            content.setText(SrcStringManager.SRC_deviceSetting_camera_time_adjusted_match_phone);
            content.setTextSize(12f);
            content.setTextColor(getResources().getColor(R.color.src_text_c40));
            // -2 is WRAP_CONTENT. The margins are set after setLayoutParams but on the same
            // object, so they still take effect.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            content.setLayoutParams(layoutParams);
            layoutParams.topMargin = (int) DisplayUtil.dip2px(X35DevSettingAdvSettingActivity.this, 24f);
            layoutParams.leftMargin = layoutParams.rightMargin = (int) DisplayUtil.dip2px(X35DevSettingAdvSettingActivity.this, 32f);

            mTimeSyncDialog = new X35DevSettingBaseBottomDialog(this, content);
            mTimeSyncDialog.show();

            mTimeSyncDialog.getTitleView().setText(SrcStringManager.SRC_synchronous_time);

            mTimeSyncDialog.getLeftButton().setOnClickListener(v -> mTimeSyncDialog.dismiss());
            // The right button closes the prompt, shows loading and starts the sync. The outcome
            // comes back as action 18.
            mTimeSyncDialog.getRightButton().setOnClickListener(v -> {
                mTimeSyncDialog.dismiss();
                showLoading();
                viewModel.synchronizationLocalTimeToDev();
            });
        }

        if (!mTimeSyncDialog.isShowing()) {
            mTimeSyncDialog.show();
        }
    }

    private void showTimeSyncSuccess() {
        if (null == mTimeSyncDoneDialog) {
            mTimeSyncDoneDialog = new CommonTipDialog(this);
            mTimeSyncDoneDialog.show();
            // The cancel button is hidden, so this dialog works as a plain notice.
            mTimeSyncDoneDialog.hideCancelBtn();
            mTimeSyncDoneDialog.mContentTv.setText(SrcStringManager.SRC_synchronous_time_success);
        }
        if (!mTimeSyncDoneDialog.isShowing()) {
            mTimeSyncDoneDialog.show();
        }
    }

    private void handleRebuildDevice() {
        if (mResetDialog == null) {
            mResetDialog = new CommonCheckDialog(this);
            mResetDialog.show();
            // The clear-alarm-history box starts unchecked when the device supports it. Otherwise
            // the check layout is switched off.
            if (viewModel.supportClearAlarmHistory()) {
                mResetDialog.setChecked(false, R.mipmap.vr_icon_cloose, R.mipmap.vr_icon_not_choose);
            } else {
                mResetDialog.switchCheckLayout(false, false);
            }
            mResetDialog.setCheckTextColor(R.color.src_c1, R.color.src_text_c2);
            mResetDialog.mCheckTv.setText(SrcStringManager.SRC_devicesetting_delete_reset_camera_clear_alarm_message);
            mResetDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_delete_reset_camera_prompt);
            mResetDialog.mConfirmBtn.setText(SrcStringManager.SRC_delete);
            mResetDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_text_c9));
            mResetDialog.setContentMargins(-1f, -1f, -1f, 25f);
            // In local mode the check row is hidden entirely.
            if (OpenAPIManager.getInstance().isLocalMode()) {
                mResetDialog.mCheckLl.setVisibility(View.GONE);
            }

            mResetDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    showLoading();
                    // The box's state decides what deleteAndResetDev does along with the reset.
                    viewModel.deleteAndResetDev(mResetDialog.getChecked());
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isCancel) {

                }
            });
        }

        if (!mResetDialog.isShowing()) {
            mResetDialog.show();
        }
    }

    private void showCloseVideoServiceDialog(int position, X35SettingItem item) {
        if (null == mVideoServiceDialog) {
            mVideoServiceDialog = new CommonTipDialog(this);
            mVideoServiceDialog.show();
            // The listener is attached when the dialog is first built, capturing the position and
            // item from that first call.
            mVideoServiceDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    viewModel.itemCheck(position, item, false);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isCancel) {

                }
            });
            mVideoServiceDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_video_service_prompt);
        }

        if (!mVideoServiceDialog.isShowing()) {
            mVideoServiceDialog.show();
        }
    }
}
