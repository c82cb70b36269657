/*
 * Lists PTZ settings and turns taps on them into view-model calls. The view model drives three
 * bottom checkbox dialogs (speed, cruise and reversal) through observed data: a non-null model
 * shows a dialog and null dismisses it. Each dialog is built lazily on first use and then reused.
 * The adjust row opens a confirm sheet; when the network is up, it shows a progress dialog and
 * asks the view model to start a self-check. The outcome arrives on mDeviceEventCallback, which
 * closes the progress dialog and shows a toast, and that callback is registered in initData and
 * removed in onDestroy.
 */
package com.bravora.modulemain.x350.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAIconToast;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDialogPtzAdjustBinding;
import com.bravora.modulemain.dialog.SelfCheckDialog;
import com.bravora.modulemain.dialog.X35PtzProHelpDialog;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulemain.x350.model.X35DevSettingPtzVM;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBottomCheckboxDialog;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingPtzActivity extends X35DevSettingCommonListActivity<X35DevSettingPtzVM> {
    private X35BottomSheetDialog mAdjustDialog;
    private X35MainDialogPtzAdjustBinding mAdjustDialogBinding;
    private X35DevSettingBottomCheckboxDialog mSpeedDialog;
    private X35DevSettingBottomCheckboxDialog mCruiseDialog;
    private X35DevSettingBottomCheckboxDialog mReverseDialog;
    /**
     * Created in initData, and both showAdjustDialog and the self-check callback use it, so
     * initData must run before either of them.
     */
    protected SelfCheckDialog selfCheckDialog;
    private CommonTipDialog mPresetCruiseDialog;
    @Override
    protected String getTitleBarName() {
        return getSourceString(SrcStringManager.SRC_preview_ptz_regulation);
    }
    @Override
    protected void initData(X35DevSettingPtzVM vm) {
        selfCheckDialog = new SelfCheckDialog(this);
        // Registers the self-check listener; onDestroy unregisters this same instance.
        vm.registerEventCallback(mDeviceEventCallback);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = (X35SettingItem)adapter.getItem(position);
            // Rows without a tag are ignored, and tags are matched as exact strings, so a renamed
            // tag falls through the switch and the tap does nothing.
            if (item.getItemTag() == null){
                return;
            }
            switch (item.getItemTag()){
                case "ptz_setting_item_ptz_cruise_mode":
                    viewModel.onClickCruise();
                    break;
                case "ptz_setting_item_ptz_speed":
                    viewModel.onClickSpeed();
                    break;
                case "ptz_setting_item_ptz_ctrl_reversal_on-off":
                    viewModel.onClickReverse();
                    break;
                case "ptz_setting_item_ptz_adjusting":
                    showAdjustDialog();
                    break;
            }
        });
        // Only the focus row reacts to its switch; toggles on any other row are dropped here.
        mAdapter.setSwitchButtonListener((button,position,isChecked)->{
            X35SettingItem item = mAdapter.getItem(position);
            if ("ptz_setting_item_ptz_focus_on-off".equals(item.getItemTag())){
                viewModel.onFocusCheckedChanged(isChecked);
            }
        });
        // The help button on the focus row opens a fresh help dialog on every tap.
        mAdapter.setHelpButtonClickListener((view,position)->{
            X35SettingItem item = mAdapter.getItem(position);
            if ("ptz_setting_item_ptz_focus_on-off".equals(item.getItemTag())){
                new X35PtzProHelpDialog(this).show();
            }
        });
    }

    @Override
    protected void bindViewModelEvent(X35DevSettingPtzVM viewModel) {
        super.bindViewModelEvent(viewModel);
        // The view model controls visibility: emitting a model opens the dialog and emitting null
        // closes it. The cruise and reversal observers below follow the same pattern.
        viewModel.getSpeedData().observe(this,(model)->{
            if (model != null){
                showSpeedDialog(model);
            }else {
                dismissSpeedDialog();
            }
        });
        viewModel.getCruiseData().observe(this,(model)->{
            if (model != null){
                showCruiseDialog(model);
            }else {
                dismissCruiseDialog();
            }
        });
        viewModel.getReverseData().observe(this,(model)->{
            if (model != null){
                showReverseDialog(model);
            }else {
                dismissReverseDialog();
            }
        });
    }

    private void showSpeedDialog(X35BottomCheckDialogModel model){
        if (model == null)return;
        // The model and item listener are applied only when the dialog is first built; later
        // emissions reuse that dialog, still holding its first model.
        if (mSpeedDialog == null){
            mSpeedDialog = new X35DevSettingBottomCheckboxDialog(this);
            mSpeedDialog.setData(model);
            mSpeedDialog.getAdapter().setOnItemClickListener((adapter, view, position) ->
                    viewModel.onSpeedDialogChecked(position));
        }
        mSpeedDialog.setOnLeftButtonOnClickListener(view -> mSpeedDialog.dismiss());
        mSpeedDialog.show();
    }

    private void dismissSpeedDialog(){
        if (mSpeedDialog != null && mSpeedDialog.isShowing()){
            mSpeedDialog.dismiss();
        }
    }
    private void showCruiseDialog(X35BottomCheckDialogModel model){
        if (model == null)return;
        if (mCruiseDialog == null){
            mCruiseDialog = new X35DevSettingBottomCheckboxDialog(this);
            mCruiseDialog.setData(model);
            // Every pick is reported to the view model first. Picking position 1 keeps this dialog
            // open and shows the preset-cruise notice, whose dismiss callback then closes this
            // dialog. Any other position closes it at once.
            mCruiseDialog.getAdapter().setOnItemClickListener((adapter, view, position) ->{
                viewModel.onCruiseDialogChecked(position);
                if (position == 1){
                    showPresetCruiseDialog();
                }else {
                    mCruiseDialog.dismiss();
                }
            });

        }
         mCruiseDialog.setOnLeftButtonOnClickListener(view -> {
            mCruiseDialog.dismiss();
        });
        mCruiseDialog.show();
    }

    private void dismissCruiseDialog(){
        if (mCruiseDialog != null && mCruiseDialog.isShowing()){
            mCruiseDialog.dismiss();
        }
    }
    private void showReverseDialog(X35BottomCheckDialogModel model){
        if (model == null)return;
        // Unlike the speed and cruise dialogs, both button listeners here are set only once, when
        // the dialog is built.
        if (mReverseDialog == null){
            mReverseDialog = new X35DevSettingBottomCheckboxDialog(this);
            mReverseDialog.setData(model);
            mReverseDialog.getAdapter().setOnItemClickListener((adapter, view, position) ->
                    viewModel.onReverseDialogChecked(position));
            mReverseDialog.setOnLeftButtonOnClickListener(view -> mReverseDialog.dismiss());
            // Confirming reports to the view model before the dialog closes, so the view model
            // sees the confirm while the picked state is still current.
            mReverseDialog.setOnRightButtonClickListener(view -> {
                viewModel.onReverseDialogConfirm();
                mReverseDialog.dismiss();
            });

        }
        mReverseDialog.show();
    }

    private void dismissReverseDialog(){
        if (mReverseDialog != null && mReverseDialog.isShowing()){
            mReverseDialog.dismiss();
        }
    }


    /*************自检功能 *******/

    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {

        @Override
        public void onPTZSelfCheckBack(String deviceId, int status, int result) {
            // The work is moved onto the UI thread. Finishing is checked before posting, again on
            // the UI thread and again inside the delayed task, because the activity may finish in
            // between.
            if (isFinishing()) {
                return;
            }

            runOnUiThread(() -> {

                if (isFinishing()) {
                    return;
                }

                // Status 0 counts as success: if the progress dialog is still open, it closes 500
                // ms later and a success toast is shown, and if it was already closed nothing is
                // shown. Any other status closes it at once and shows the network alert toast.
                if (status == 0) {
                    // 自检成功
                    if (selfCheckDialog != null && selfCheckDialog.isShowing()) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {

                            if (isFinishing()) {
                                return;
                            }

                            selfCheckDialog.dismiss();
                            JAIconToast.show(getApplication(), R.mipmap.yt_success_icon, SrcStringManager.SRC_devicesetting_camera_calibration);

                        }, 500);
                    }

                } else {
                    if (selfCheckDialog != null && selfCheckDialog.isShowing()) {
                        selfCheckDialog.dismiss();
                    }
                    JAToast.show(getApplication(), SrcStringManager.SRC_myDevice_networkAlert);
                }
            });
        }

        @Override
        public int onRegisterParamGet() {
            // Returns a fixed registration parameter for this callback.
            return 0x0009;
        }
    };

    private void showAdjustDialog(){
        // The binding and the sheet are built together, so both are recreated if either is
        // missing.
        if (mAdjustDialog == null || mAdjustDialogBinding == null){
            mAdjustDialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_ptz_adjust, null, false);
            mAdjustDialog = new X35BottomSheetDialog(this,mAdjustDialogBinding.getRoot());
            mAdjustDialogBinding.tvContent.setText(SrcStringManager.SRC_deviceSetting_Cameragimbal_calibration_seconds_nooperation_continue);
            mAdjustDialogBinding.tvCancel.setOnClickListener(view -> mAdjustDialog.dismiss());
            mAdjustDialogBinding.tvConfirm.setOnClickListener(view -> {
                mAdjustDialog.dismiss();
                // The self-check starts only while the network is connected; otherwise the network
                // alert is shown and no progress dialog opens.
                if(NetworkUtil.isNetworkConnected(this)) {
                    selfCheckDialog.show();
                    viewModel.doSelfCheck();
                } else {
                    JAToast.show(getApplication(), SrcStringManager.SRC_myDevice_networkAlert);
                }
            });
        }
        mAdjustDialog.show();
    }

    private void showPresetCruiseDialog(){
        if (mPresetCruiseDialog == null){
            mPresetCruiseDialog = new CommonTipDialog(this);
            // On first creation the notice is shown before its cancel button is hidden and its
            // texts are set; the isShowing check below then skips a second show.
            mPresetCruiseDialog.show();
            mPresetCruiseDialog.hideCancelBtn();
            mPresetCruiseDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_preset_position_cruise_two_used_normally);
            mPresetCruiseDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mPresetCruiseDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View view) {

                }

                @Override
                public void confirm(View view) {
                    mPresetCruiseDialog.dismiss();
                }

                // Closing the notice also closes the cruise dialog it was opened from.
                @Override
                public void dismiss(boolean verifyOrWarning) {
                    mCruiseDialog.dismiss();
                }
            });
        }
        if (!mPresetCruiseDialog.isShowing()){
            mPresetCruiseDialog.show();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the callback registered in initData, so self-check results no longer reach this
        // activity.
        viewModel.unRegisterEventCallback(mDeviceEventCallback);
    }
}
