/*
 * Shows the settings list for one gateway channel and turns view-model output into UI: a header
 * card that is rebuilt on each emission, list navigation, password, rename and delete dialogs, and
 * a pulsing loading skeleton. initData wires every LiveData observer and the list click, which
 * goes to viewModel.clickItem; the view model answers through getAction, and dealAction maps each
 * numeric code to a page start, toast, dialog or footer. Dialogs are created lazily, reused across
 * calls, and torn down in onDestroy. The skeleton's pulse animators are collected in
 * mSkeletonAnimators and stopped through cancelSkeletonAnimators when the view model hides the
 * skeleton.
 */
package com.bravora.modulemain.x350.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.core.text.TextUtilsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvvmbase.IViewAction;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.X35GateWayFirmwareUpgradeActivity;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderBinding;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingSetDevNameBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceResetFootBinding;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevSettingGwChannelSettingVM;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

public class X35DevSettingGwChannelSettingActivity extends X35DevSettingCommonListActivity<X35DevSettingGwChannelSettingVM> {

    private NestedScrollView mSkeletonView;
    private View mStubView;

    private ShareModifyPwdDialog mModifyPwdDialog;
    private CommonTipDialog mPromptDialog;
    private CommonTipDialog mDelChannelDialog;

    private X35MainDialogDevSettingSetDevNameBinding mRenameBinding;
    private X35BottomSheetDialog mRenameDialog;

    private AlertToast mErrMsgToast;

    private View mHeaderView;

    @Override
    protected String getTitleBarName() {
        // Returns no fixed title; the title bar text comes from viewModel.getTitleName in
        // initData.
        return null;
    }

    @Override
    protected void initData(X35DevSettingGwChannelSettingVM viewModel) {
        viewModel.getTitleName().observe(this, s -> {
            binding.setTitleBarName(s);
        });

        viewModel.getHeaderInfoData().observe(this, headerInfo -> {
            // The header is inflated again on every emission and replaces the previous header
            // view. attachToRoot is false because the
            // adapter owns the view.
            X35MainDeviceSettingHeaderBinding headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_device_setting_header, binding.rvContent, false);
            headerBinding.setLifecycleOwner(this);
            // The arrow drawable sits at the start of the status text for right-to-left locales
            // and at the end otherwise, with 5 dp between text and arrow.
            headerBinding.tvDevConnectStatus.setCompoundDrawablePadding((int) DisplayUtil.dip2px(this, 5));
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                headerBinding.tvDevConnectStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.x35_setting_list_arrow, 0, 0, 0);
            } else {
                headerBinding.tvDevConnectStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.x35_setting_list_arrow, 0);
            }
            headerBinding.tvDevConnectStatus.setOnClickListener(v -> {
                Activity gwSettingActivity = ApplicationHelper.getInstance().findActivity(X35DevSettingGatewayActivity.class);
                // If the gateway settings page is already in the stack, this page returns
                // RESULT_OK and closes to reveal it instead of opening a second copy.
                if (gwSettingActivity != null) {
                    // go back to the open gateway settings page unless it was opened from source 10
                    if (gwSettingActivity.getIntent().getIntExtra("from", -1) != 10) {
                        setResult(RESULT_OK);
                        finish();
                        return;
                    }
                }
                // Reached when no gateway settings page is open, or when the open one carries
                // "from" == 10; a new gateway page gets this page's extras.
                Intent intent = new Intent(this, X35DevSettingGatewayActivity.class);
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
            });
            // The name opens the rename dialog only when the header data allows editing; because
            // the header is rebuilt on each emission, a later non-editable emission leaves the
            // name without a click handler.
            if (headerInfo.isCanEdit()) headerBinding.tvDevName.setOnClickListener(v -> showRenameDialog());
            headerBinding.tvDevFirmwareVersion.setOnClickListener(v -> {
                Intent intent = new Intent(this, X35GateWayFirmwareUpgradeActivity.class);
                // Checking resolveActivity first means a firmware page that is not registered
                // makes the click do nothing rather than throw on startActivity.
                if (getPackageManager().resolveActivity(intent, 0) != null) {
                    intent.putExtras(getIntent().getExtras());
                    startActivity(intent);
                }
            });
            headerBinding.setData(headerInfo);
            // Removing the old header first keeps exactly one header in the adapter across
            // repeated emissions.
            if (mHeaderView != null) mAdapter.removeHeaderView(mHeaderView);
            mHeaderView = headerBinding.getRoot();
            mAdapter.addHeaderView(mHeaderView);
        });

        viewModel.getShareDevice().observe(this, intent -> {
            // The password dialog is closed before the share page opens, so it is not left showing
            // underneath.
            if (mModifyPwdDialog != null && mModifyPwdDialog.isShowing()) mModifyPwdDialog.dismiss();
            startActivity(intent);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            viewModel.clickItem(position, (X35SettingItem) adapter.getItem(position));
        });

        viewModel.getAction().observe(this, this::dealAction);

        LiveDataBus.getInstance().with("record_setting_item_record_mode", DevSettingAction.class).observe(this, action -> {
            viewModel.changeRecordMode(action);
        });

        viewModel.getShowSkeleton().observe(this, event -> {
            Boolean show = event.getContentInfNotHandled();
            if (show == null) return;
            if (show) showSkeletonUI();
            else hideSkeletonUI();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The record-mode bus channel is removed only when the page is really finishing; a plain
        // pause, such as opening a sub-page, keeps the observer for returning results.
        if (isFinishing()) LiveDataBus.getInstance().remove("record_setting_item_record_mode");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog and the toast is dismissed and dropped so none outlives the destroyed
        // window.
        if (mModifyPwdDialog != null) {
            if (mModifyPwdDialog.isShowing()) mModifyPwdDialog.dismiss();
            mModifyPwdDialog = null;
        }
        if (mPromptDialog != null) {
            if (mPromptDialog.isShowing()) mPromptDialog.dismiss();
            mPromptDialog = null;
        }
        if (mDelChannelDialog != null) {
            if (mDelChannelDialog.isShowing()) mDelChannelDialog.dismiss();
            mDelChannelDialog = null;
        }
        if (mErrMsgToast != null) {
            mErrMsgToast.cancel();
            mErrMsgToast = null;
        }
    }

    @Override
    protected void showErrorMsg(String errMsg) {
        // One AlertToast is built lazily and reused; later calls only replace its text.
        if (mErrMsgToast == null) {
            mErrMsgToast = new AlertToast(this);
            mErrMsgToast.setImageResource(R.mipmap.equipment_tip_1);
            mErrMsgToast.setDuration(Toast.LENGTH_LONG);
        }
        mErrMsgToast.setImageText(errMsg);
        mErrMsgToast.show();
        // If the view model never loaded the setting options, the page has nothing to show and
        // closes itself 2000 ms after the toast appears.
        if (!viewModel.hasGotOption()) new Handler().postDelayed(this::finish, 2000);
    }

    private void dealAction(IViewAction action) {
        // 0: a setting item was clicked
        if (action.getAction() == 0 && action instanceof ViewAction) {
            ViewAction viewAction = (ViewAction) action;
            // The item tag picks the target page; an item with an empty tag, an unmatched tag, or
            // a help intent that the view model returns as null starts nothing.
            X35SettingItem settingItem = (X35SettingItem) viewAction.getData();
            String itemTag = settingItem.getItemTag();
            if (TextUtils.isEmpty(itemTag)) return;
            Intent intent = null;
            switch (itemTag) {
                case "base_station_setting_record":
                    intent = new Intent(this, X35DevSettingVideoRecordActivity.class);
                    break;
                case "base_station_smart_alarm":
                    intent = new Intent(this, X35DevSettingDetectionAlarmActivity.class);
                    break;
                case "base_station_setting_push_message":
                    intent = new Intent(this, X35DevSettingPushActivity.class);
                    break;
                case "base_station_setting_storage":
                    intent = new Intent(this, X35DevSettingStorageActivity.class);
                    intent.putExtra("is_gateway_channel_enter", true);
                    break;
                case "base_station_setting_picture":
                    intent = new Intent(this, X35DevSettingFramesActivity.class);
                    break;
                case "setting_item_single_ptz_setting":
                    intent = new Intent(this, X35DevSettingPtzActivity.class);
                    break;
                case "setting_item_single_adv_setting":
                    intent = new Intent(this, X35DevSettingAdvSettingActivity.class);
                    break;
                case "setting_item_single_about_device":
                    intent = new Intent(this, X35DevSettingAboutActivity.class);
                    // The flag goes into this page's own intent, so the putExtras below copies it
                    // onto the about page's intent along with every other extra.
                    getIntent().putExtra("show_device_channel_info", true);
                    break;
                case "setting_item_single_help":
                    intent = viewModel.getHelpPageIntent();
                    break;
                default:
                    break;
            }
            // An intent that no activity resolves is dropped silently, the same guard used for the
            // firmware page.
            if (intent == null || getPackageManager().resolveActivity(intent, 0) == null) return;
            intent.putExtras(getIntent().getExtras());
            startActivity(intent);
        } else if (action.getAction() == 97) {
            // device has no password
            showEmptyPwdDialog((Boolean) ((ViewAction) action).getData());
        } else if (action.getAction() == 98) {
            // error message
            JAToast.show(this, (String) ((ViewAction) action).getData(), Gravity.CENTER, 0);
        } else if (action.getAction() == 99) {
            // 99 closes the rename dialog after the view model finishes renaming.
            dismissRenameDialog();
        } else if (action.getAction() == 100) {
            // channel deleted
            JAToast.show(this, SrcStringManager.SRC_devSetting_delete_channelDevice_success);
            finish();
        } else if (action.getAction() == 101) {
            // add the "delete channel" footer
            X35MainItemDeviceResetFootBinding footBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_device_reset_foot, binding.rvContent, false);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) footBinding.resetTv.getLayoutParams();
            // Doubles the layout's top margin, for example 12 px becomes 24 px, to set the delete
            // button further from the list.
            layoutParams.topMargin    = layoutParams.topMargin * 2;
            footBinding.setButtonText(getString(SrcStringManager.SRC_devicesetting_delete_channel));
            footBinding.resetTv.setOnClickListener(v -> showDelChannelDialog());
            mAdapter.addFooterView(footBinding.getRoot());
        } else if (action.getAction() == 102) {
            // jump to the video frame page
            Intent intent = new Intent(this, X35DevSettingFramesActivity.class);
            // 102 replaces this page with the video frame page, and this page closes only when
            // that page resolves.
            if (getPackageManager().resolveActivity(intent, 0) == null) return;
            intent.putExtras(getIntent().getExtras());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Builds the "set device password" prompt once; later calls only switch its texts and listener
     * for the current canSetPwd value.
     */
    private void showEmptyPwdDialog(boolean canSetPwd) {
        if (mPromptDialog == null) {
            mPromptDialog = new CommonTipDialog(this);
            mPromptDialog.show();
            mPromptDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPromptDialog.setContentMargins(-1, 15, -1, 15);
            mPromptDialog.mTitleTv.setVisibility(View.VISIBLE);
            mPromptDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_set_device_password);
        }
        if (canSetPwd) {
            mPromptDialog.mContentTv.setText(SrcStringManager.SRC_share_device_set_password);
            mPromptDialog.mConfirmBtn.setText(SrcStringManager.SRC_setting_password);
        } else {
            mPromptDialog.mContentTv.setText(SrcStringManager.SRC_share_device_NVR_set_password);
            mPromptDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        }
        // The listener is replaced on every call so confirm sees the latest canSetPwd; when
        // setting is not allowed, confirm opens nothing.
        mPromptDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (!canSetPwd) return;
                showModifyPwdDialog();
            }

            @Override
            public void cancel(View view) { }

            @Override
            public void dismiss(boolean discard) { }
        });
        if (!mPromptDialog.isShowing()) mPromptDialog.show();
    }

    /**
     * Submitting a password passes it to viewModel.modifyPwd; this dialog is later closed when the
     * view model emits the share intent.
     */
    private void showModifyPwdDialog() {
        if (mModifyPwdDialog == null) {
            mModifyPwdDialog = new ShareModifyPwdDialog(this);
            mModifyPwdDialog.show();
            mModifyPwdDialog.setTitle(SrcStringManager.SRC_adddevice_set_device_password);
            mModifyPwdDialog.setContent(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
            mModifyPwdDialog.setCommitBtn(SrcStringManager.SRC_confirm);
            mModifyPwdDialog.setSharePwdModifyClickListener((v, pwd) -> viewModel.modifyPwd(pwd));
        }
        if (!mModifyPwdDialog.isShowing()) mModifyPwdDialog.show();
    }

    private void showRenameDialog() {
        // Both the dialog and its binding are rebuilt if either is missing, because the dialog
        // wraps the binding's root view.
        if (mRenameDialog == null || mRenameBinding == null) {
            mRenameBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_dev_setting_set_dev_name, null, false);
            mRenameDialog = new X35BottomSheetDialog(this, mRenameBinding.getRoot());
            // Cancelling the sheet, by button or otherwise, reaches viewModel.cancelRename through
            // the cancel listener; confirm only asks the view model to rename, and the sheet
            // closes on action 99.
            mRenameBinding.tvCancel.setOnClickListener(v -> mRenameDialog.cancel());
            mRenameBinding.tvConfirm.setOnClickListener(v -> viewModel.doDeviceRename());
            mRenameDialog.setOnCancelListener(dialog -> viewModel.cancelRename());
        }
        // The edited name is reloaded from the view model on every show, so a cancelled edit does
        // not reappear.
        mRenameBinding.setDeviceName(viewModel.getEditDeviceName());
        mRenameDialog.show();
    }

    private void dismissRenameDialog() {
        if (mRenameDialog != null) mRenameDialog.dismiss();
    }

    private void showDelChannelDialog() {
        if (mDelChannelDialog == null) {
            mDelChannelDialog = new CommonTipDialog(this);
            mDelChannelDialog.show();
            // The channel number is shown one-based, so index 0 reads as 1; the text is set only
            // when the dialog is first created.
            mDelChannelDialog.mContentTv.setText(getString(SrcStringManager.SRC_devSetting_delete_channelDevcive) + (viewModel.getCurrentChannelIndex() + 1));
            mDelChannelDialog.mConfirmBtn.setText(SrcStringManager.SRC_delete);
            mDelChannelDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c11));
            mDelChannelDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Confirming starts the deletion; on success the view model sends action 100,
                    // which shows a toast and closes the page.
                    viewModel.delChannel();
                }

                @Override
                public void cancel(View view) { }

                @Override
                public void dismiss(boolean discard) { }
            });
        }
        if (!mDelChannelDialog.isShowing()) mDelChannelDialog.show();
    }

    private void inflateViewStub() {
        // The skeleton layout is chosen at runtime and inflated at most once; afterwards the stub
        // reports itself inflated.
        if (!binding.viewStub.isInflated()) {
            ViewStub stub = binding.viewStub.getViewStub();
            stub.setLayoutResource(R.layout.x35_main_layout_dev_setting_loading_skeleton);
            mStubView = stub.inflate();
            binding.viewStub.setOnInflateListener((inflatedStub, inflated) -> {
                if (StatusBarUtils.isStatusBarEnable(this)) StatusBarUtils.setRootViewFitsSystemWindows(this, true);
            });
        }
    }

    private void showSkeletonUI() {
        if (!binding.viewStub.isInflated()) {
            inflateViewStub();
            // The skeleton root is looked up only on first inflation; if the layout has no
            // root_layout view, later calls return without animating.
            mSkeletonView = mStubView.findViewById(R.id.root_layout);
        }
        if (mSkeletonView == null) return;
        recursionView(mSkeletonView, true);
    }

    /**
     * Walks the tree depth first and animates only leaf views; a layout holding three TextViews
     * yields three animators and none for the layout itself.
     */
    public void recursionView(View view, boolean animate) {
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            int size = vp.getChildCount();
            for (int i = 0; i < size; i++) {
                recursionView(vp.getChildAt(i), animate);
            }
        } else {
            animate(view, animate);
        }
    }

    private void animate(View view, boolean animate) {
        if (animate) {
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(view, "alpha", new float[]{0.7f, 0.4f, 0.7f});
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(2000);
            animator.start();
            // Keeping every animator lets hideSkeletonUI stop them; without that, the infinite
            // animators would keep running on the hidden views.
            mSkeletonAnimators.add(animator);
        } else {
            // clearAnimation affects only view Animations, not ObjectAnimators, so the pulse
            // animators are cancelled separately in hideSkeletonUI.
            view.clearAnimation();
        }
    }

    private void hideSkeletonUI() {
        // mStubView is null until the skeleton has been shown once, so a hide before any show does
        // nothing.
        if (mStubView == null) return;
        mStubView.setVisibility(View.GONE);
        recursionView(mSkeletonView, false);
        cancelSkeletonAnimators();
    }
}
