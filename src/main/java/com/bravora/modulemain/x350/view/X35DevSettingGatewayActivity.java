/*
 * Drives the gateway settings screen by observing the view model's LiveData streams and turning
 * each into navigation, a header or reboot footer on the settings list, or a bottom dialog, then
 * sending the user's choices back to the view model. initData wires these observers and the list
 * listeners, onResume asks the view model to refresh Alexa and channel state, and onDestroy
 * dismisses and drops the cached dialogs and the error toast. Each dialog is built on its first
 * use and reused afterwards, so later calls only refresh its data and show it. While the view
 * model reports unhandled content, a skeleton layout inflated from a view stub pulses the alpha of
 * its leaf views.
 */
package com.bravora.modulemain.x350.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.device.adapter.X35ChannelNumAdapter;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.X35GateWayFirmwareUpgradeActivity;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderBinding;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingSetDevNameBinding;
import com.bravora.modulemain.databinding.X35MainDialogFramesVolumeBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceRebootFootBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevSettingGatewayVM;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBaseBottomDialog;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingModifyPwdDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic parameter types viewModel as X35DevSettingGatewayVM; binding is cast to
 * X35MainActivityCommonListBinding wherever its list or view stub is needed.
 */
public class X35DevSettingGatewayActivity extends X35DevSettingCommonListActivity<X35DevSettingGatewayVM> {

    /**
     * Created together with mChannelDialog; its select index is the zero-based form of the
     * one-based channel number.
     */
    private X35ChannelNumAdapter        mNumAdapter;
    private X35BottomSheetDialog        mRenameDialog;
    private X35MainDialogFramesVolumeBinding mVolumeBinding;
    private CommonTipDialog             mRebootDialog;
    private X35DevSettingBaseBottomDialog            mChannelDialog;
    /**
     * Paired with mRenameDialog: if either is null, both are rebuilt before the dialog is shown.
     */
    private X35MainDialogDevSettingSetDevNameBinding mRenameBinding;
    private X35BottomSheetDialog                     mAlarmVolumeDialog;
    /**
     * The root_layout view found inside the inflated skeleton stub; it stays null until
     * showSkeletonUI first inflates the stub.
     */
    private NestedScrollView                         mSkeletonView;
    private View                                     mStubView;

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. When the page launched for a channel item returns RESULT_OK, the list
     * scrolls back to its top.
     */
    private final ActivityResultLauncher<Intent> mLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    ((X35MainActivityCommonListBinding) binding).rvContent.scrollToPosition(0);
                }
            }
    );

    @Override
    protected void initData(@NonNull X35DevSettingGatewayVM viewModel) {

        // Action 0 carries the clicked X35SettingItem and opens a sub page, 81 closes the rename
        // dialog, 82 carries a message string for a toast; any other code is ignored.
        viewModel.getAction().observe(this, viewAction -> {
            if (viewAction.getAction() == 0 && viewAction instanceof ViewAction) {
                Intent nextPage = null;
                // The item's tag picks the destination page, and an empty tag ends handling with
                // nothing started.
                String tag = ((X35SettingItem) ((ViewAction) viewAction).getData()).getItemTag();
                if (TextUtils.isEmpty(tag)) {
                    return;
                }
                // A tag with no matching case leaves nextPage null, so the check below starts
                // nothing.
                switch (tag) {
                    case "base_station_setting_storage":
                        nextPage = new Intent(this, X35DevSettingStorageActivity.class);
                        nextPage.putExtra("is_gateway_enter", true);// 标识网关入口
                        break;
                    case "base_station_setting_alexa_setting":
                        nextPage = new Intent(this, X35DevSettingAlexaActivity.class);
                        break;
                    case "base_station_setting_time":
                        nextPage = new Intent(this, X35DevSettingGwTimeSettingActivity.class);
                        break;
                    case "base_station_setting_lte_manager":
                        nextPage = new Intent(this, X35DevSetting4gCardManagerActivity.class);
                        break;
                    case "base_station_setting_wifi_connect":
                        nextPage = new Intent(this, X35DevSettingGwWifiSettingActivity.class);
                        break;
                    case "setting_item_single_about_device":
                        nextPage = new Intent(this, X35DevSettingAboutActivity.class);
                        // The flag goes onto this activity's own intent, and its extras are copied
                        // onto nextPage below, which is how the about page receives false.
                        getIntent().putExtra("show_device_channel_info", false);// 设置关于设备页面不展示频道信息
                        break;
                }
                // A page starts only when the package manager resolves a component for it; it
                // receives all of this screen's extras.
                if (nextPage != null && getPackageManager().resolveActivity(nextPage, 0) != null) {
                    nextPage.putExtras(getIntent().getExtras());
                    startActivity(nextPage);
                }
            } else if (viewAction.getAction() == 81) {
                dismissRenameDialog();
            } else if (viewAction.getAction() == 82) {
                JAToast.show(this, (String) ((ViewAction) viewAction).getData(), 17, 0);
            }
        });
        // Row clicks pass the item, and switch toggles pass the position, item and new state, to
        // the view model.
        mAdapter.setOnItemClickListener((adapter, view, position) -> viewModel.onItemClick((X35SettingItem) adapter.getItem(position)));
        mAdapter.setSwitchButtonListener((switchButton, position, isChecked) -> viewModel.onItemCheck(position, mAdapter.getItem(position), isChecked));
        viewModel.getHeadInfo().observe(this, headerInfo -> {
            // Inflated against rvContent with attachToParent false, so the list supplies layout
            // params while the adapter attaches the view itself as a header.
            X35MainDeviceSettingHeaderBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_device_setting_header, ((X35MainActivityCommonListBinding) this.binding).rvContent, false);
            binding.setLifecycleOwner(this);
            // The name opens the rename dialog only when the header info allows editing; the
            // firmware version always opens the gateway firmware upgrade page with the current
            // extras.
            if (headerInfo.isCanEdit()) {
                binding.tvDevName.setOnClickListener(v -> showRenameDialog());
            }
            binding.tvDevFirmwareVersion.setOnClickListener(v -> {
                Intent x35BaseStationFirmwareUpgradeActivity = new Intent(this, X35GateWayFirmwareUpgradeActivity.class);
                if (getPackageManager().resolveActivity(x35BaseStationFirmwareUpgradeActivity, 0) != null) {
                    x35BaseStationFirmwareUpgradeActivity.putExtras(getIntent().getExtras());
                    startActivity(x35BaseStationFirmwareUpgradeActivity);
                }
            });
            binding.setData(headerInfo);
            mAdapter.addHeaderView(binding.getRoot());
        });
        // A reboot footer is added only when the value is true; a false value changes nothing.
        viewModel.getRebootDev().observe(this, show -> {
            if (show) {
                X35MainItemDeviceRebootFootBinding rebootBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_device_reboot_foot, ((X35MainActivityCommonListBinding) this.binding).rvContent, false);
                rebootBinding.setButtonText(getString(SrcStringManager.SRC_devicesetting_restart_camera));
                rebootBinding.rebootTv.setOnClickListener(v -> showRebootDevPrompt());
                mAdapter.addFooterView(rebootBinding.getRoot());
            }
        });
        // Each emission builds a new password dialog whose arguments are the emitted bundle.
        viewModel.getPwdSetting().observe(this, bundle -> {
            X35DevSettingModifyPwdDialog dialog = new X35DevSettingModifyPwdDialog();
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "X35DevSettingModifyPwdDialog");
        });
        // A channel item emits an Intent, launched through mLauncher so its result can reset the
        // list scroll.
        viewModel.getChannelItem().observe(this, mLauncher::launch);
        viewModel.getSignalChannel().observe(this, this::showChannelDialog);
        viewModel.getAlarmVolume().observe(this, this::showAlarmVolumeDialog);
        // A null value leaves the skeleton as it is; true shows it and false hides it.
        viewModel.getShowSkeleton().observe(this, eventOfBoolean -> {
            Boolean contentInfNotHandled = eventOfBoolean.getContentInfNotHandled();
            if (contentInfNotHandled != null) {
                if (contentInfNotHandled) {
                    showSkeletonUI();
                } else {
                    hideSkeletonUI();
                }
            }
        });
    }

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_setting);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a sub page refreshes the Alexa state and channel
        // info.
        viewModel.updateAlexaState();
        viewModel.refreshChannelInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRebootDialog != null) {
            if (mRebootDialog.isShowing()) {
                mRebootDialog.dismiss();
            }
            mRebootDialog = null;
        }
        if (mChannelDialog != null) {
            if (mChannelDialog.isShowing()) {
                mChannelDialog.dismiss();
            }
            mChannelDialog = null;
        }

        if (mAlarmVolumeDialog != null) {
            if (mAlarmVolumeDialog.isShowing()) {
                mAlarmVolumeDialog.dismiss();
            }
            mAlarmVolumeDialog = null;
        }

        if (mErrMsgToast != null) {
            mErrMsgToast.cancel();
            mErrMsgToast = null;
        }
    }

    /**
     * Built on the first message that is not the setup-failure text and reused for later ones.
     */
    private AlertToast mErrMsgToast;

    @Override
    protected void showErrorMsg(String msg) {
        // Only a message equal to the setup-failure string goes to the parent's handling; any
        // other text is shown on the icon toast.
        if (getString(SrcStringManager.SRC_devicesetting_setup_fail).equals(msg)) {
            super.showErrorMsg(msg);
        } else {
            if (mErrMsgToast == null) {
                mErrMsgToast = new AlertToast(this);
                mErrMsgToast.setImageResource(R.mipmap.equipment_tip_1);
                mErrMsgToast.setDuration(1);
            }
            mErrMsgToast.setImageText(msg);
            mErrMsgToast.show();
        }
    }

    /**
     * On first use the dialog is shown before its text and margins are set, so they apply to the
     * visible dialog and the isShowing check below skips a second show. Confirm shows the loading
     * view and asks the view model to reboot; cancel and dismiss do nothing.
     */
    private void showRebootDevPrompt() {
        if (mRebootDialog == null) {
            mRebootDialog = new CommonTipDialog(this);
            mRebootDialog.show();
            mRebootDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_restart_device_prompt);
            mRebootDialog.setContentMargins(-1, 41, -1, 49);
            mRebootDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    showLoading();
                    viewModel.rebootDev();
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean initiative) {

                }
            });
        }
        if (!mRebootDialog.isShowing()) {
            mRebootDialog.show();
        }
    }

    /**
     * The list is capped at five 40dp rows, so the 14 entries scroll. channel is one-based and the
     * adapter index zero-based: channel 6 selects index 5. A tap looks up the label's position and
     * adds one, so tapping the third label sends channel 3.
     */
    private void showChannelDialog(int channel) {
        if (mChannelDialog == null) {
            JARecyclerView recyclerView = new JARecyclerView(this);
            recyclerView.setMaxHeight((int) (DisplayUtil.dip2px(this, 40) * 5));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,-2);
            params.topMargin = params.bottomMargin = (int) DisplayUtil.dip2px(this, 10);
            recyclerView.setLayoutParams(params);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            int dip3 = (int) DisplayUtil.dip2px(this, 3);
            recyclerView.setPaddingRelative(dip3, 0, dip3, 0);
            mNumAdapter = new X35ChannelNumAdapter(this);
            recyclerView.setAdapter(mNumAdapter);
            mChannelDialog = new X35DevSettingBaseBottomDialog(this, recyclerView);
            mChannelDialog.show();
            mChannelDialog.getTitleView().setText(SrcStringManager.SRC_gwdeviceSetting__signal_path);
            mChannelDialog.getRightButton().setVisibility(View.GONE);
            mChannelDialog.getLeftButton().setOnClickListener(v -> mChannelDialog.dismiss());
            List<String> numList = new ArrayList<>();
            // Labels are the localized signal-path name plus a number from 1 to 14.
            for (int i = 0; i < 14; i++) {
                numList.add(getString(SrcStringManager.SRC_gwdeviceSetting__signal_path) + " " + (i + 1));
            }
            mNumAdapter.setData(numList);
            mNumAdapter.setSelectIndex(channel - 1);
            mNumAdapter.setOnChannelItemClickListener(number -> {
                int index = numList.indexOf(number);
                viewModel.changWirelessChannel(index + 1);
                mChannelDialog.dismiss();
            });
        }
        // On a fresh dialog this block is skipped because it was shown above and its selection set
        // at creation. On reuse, only the old and new rows are redrawn, and only when the
        // selection moves.
        if (!mChannelDialog.isShowing()) {
            mChannelDialog.show();
            int pre = mNumAdapter.getSelectIndex();
            int current = channel - 1;
            if (pre != current) {
                mNumAdapter.setSelectIndex(current);
                mNumAdapter.notifyItemChanged(pre);
                mNumAdapter.notifyItemChanged(current);
            }
        }
    }

    /**
     * The name is reloaded from the view model on every show. Confirm starts the rename, and the
     * dialog closes only when action 81 arrives; cancelling the dialog, by its button or
     * otherwise, calls cancelRename through the cancel listener.
     */
    private void showRenameDialog() {
        if (mRenameDialog == null || mRenameBinding == null) {
            mRenameBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_dev_setting_set_dev_name, null, false);
            mRenameDialog = new X35BottomSheetDialog(this, mRenameBinding.getRoot());
            mRenameBinding.tvCancel.setOnClickListener(v -> mRenameDialog.cancel());
            mRenameBinding.tvConfirm.setOnClickListener(v -> viewModel.doDeviceRename());
            mRenameDialog.setOnCancelListener(dialog -> viewModel.cancelRename());
        }
        mRenameBinding.setDeviceName(viewModel.getEditDeviceName());
        mRenameDialog.show();
    }

    private void dismissRenameDialog() {
        if (mRenameDialog != null) {
            mRenameDialog.dismiss();
        }
    }

    /**
     * The binding is made once, and each call resets the seek bar and its label to the given
     * progress. Confirm dismisses the dialog and sends the seek bar's current value to the view
     * model; cancel only dismisses.
     */
    private void showAlarmVolumeDialog(int progress) {
        if (mVolumeBinding == null) {
            mVolumeBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_frames_volume, null, false);
            // Only drags by the user update the label here; programmatic progress sets the label
            // directly below.
            mVolumeBinding.setOnProgressChanged((seekBar, progress1, fromUser) -> {
                if(fromUser){
                    mVolumeBinding.setProgressStr(String.valueOf(progress1));
                }
            });
        }
        mVolumeBinding.setProgress(progress);
        mVolumeBinding.setProgressStr(String.valueOf(progress));
        if (mAlarmVolumeDialog == null) {
            mAlarmVolumeDialog = new X35BottomSheetDialog(this, mVolumeBinding.getRoot());
            mAlarmVolumeDialog.show();
            mVolumeBinding.titleTv.setText(SrcStringManager.SRC_devicesetting_alarm_volume);
            mVolumeBinding.tvConfirm.setOnClickListener(v -> {
                mAlarmVolumeDialog.dismiss();
                viewModel.changeAlarmVolume(mVolumeBinding.seekBar.getProgress());
            });
            mVolumeBinding.tvCancel.setOnClickListener(v -> mAlarmVolumeDialog.dismiss());
        }
        if (!mAlarmVolumeDialog.isShowing()) {
            mAlarmVolumeDialog.show();
        }
    }

    private void inflateViewStub() {
        // The stub is inflated with the skeleton layout only once; later calls see isInflated and
        // do nothing.
        if (!((X35MainActivityCommonListBinding) binding).viewStub.isInflated()) {
            ViewStub viewStub = ((X35MainActivityCommonListBinding) binding).viewStub.getViewStub();
            viewStub.setLayoutResource(R.layout.x35_main_layout_dev_setting_loading_skeleton);
            mStubView = viewStub.inflate();

            ((X35MainActivityCommonListBinding) binding).viewStub.setOnInflateListener((stub, inflated) -> {
                if (StatusBarUtils.isStatusBarEnable(this)) {
                    StatusBarUtils.setRootViewFitsSystemWindows(this, true);
                }
            });
        }
    }

    private void showSkeletonUI() {
        // The skeleton view is looked up only at first inflation; later shows reuse the stored
        // view.
        if (!((X35MainActivityCommonListBinding) binding).viewStub.isInflated()) {
            inflateViewStub();
            mSkeletonView = mStubView.findViewById(R.id.root_layout);
        }
        if (mSkeletonView != null) {
            // Earlier pulses are cancelled first, so a repeated show restarts the animation on
            // each leaf view rather than adding a second infinite animator to it.
            cancelSkeletonAnimators();
            recursionView(mSkeletonView, true);
        }
    }

    /**
     * Walks the tree depth-first and animates only views that are not ViewGroups; a group with no
     * children leads to nothing, and containers themselves are never animated.
     */
    public void recursionView(View view, boolean startAnim) {
        if (view instanceof ViewGroup) {
            ViewGroup groupView = (ViewGroup) view;
            int count = groupView.getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = groupView.getChildAt(i);
                recursionView(childView, startAnim);
            }
        } else {
            animate(view, startAnim);
        }
    }

    /**
     * Each started animator is kept in mSkeletonAnimators so it can be cancelled later.
     */
    private void animate(View view, boolean startAnim) {
        if (startAnim) {
            // Alpha goes 0.7 to 0.4 and back over 2000 ms and repeats with no end until it is
            // cancelled.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.7f, 0.4f, 0.7f);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setDuration(2000);
            mSkeletonAnimators.add(objectAnimator);
            objectAnimator.start();
        } else {
            // clearAnimation() only stops view animations, not this ObjectAnimator; the pulse
            // is stopped by cancelSkeletonAnimators().
            view.clearAnimation();
        }
    }

    /**
     * The skeleton is hidden and its leaf views cleared only if the stub was inflated, but the
     * stored animators are cancelled in every case.
     */
    private void hideSkeletonUI() {
        if (mStubView != null) {
            mStubView.setVisibility(View.GONE);
            recursionView(mSkeletonView, false);
        }
        cancelSkeletonAnimators();
    }
}
