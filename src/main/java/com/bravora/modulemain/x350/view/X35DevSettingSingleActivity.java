/*
 * Drives the single-device settings screen: list item clicks go to the view model, which answers
 * through an action stream that dealAction turns into navigation, the device header, toasts and
 * dialogs. The header is added only when the view model posts action 4098. The rename, password
 * and firmware dialogs are each built on first use and reused after that. While settings load, a
 * skeleton layout is inflated once from a view stub and its leaf views pulse their alpha; hiding
 * it sets the stub GONE and calls cancelSkeletonAnimators. onDestroy dismisses the dialogs and
 * removes the record-mode bus key observed in initData.
 */
package com.bravora.modulemain.x350.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.mvvmbase.IViewAction;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderBinding;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingSetDevNameBinding;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevSettingSingleViewModel;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingSingleActivity extends X35DevSettingCommonListActivity<X35DevSettingSingleViewModel> {

    /**
     * Set only by addHeader, so it stays null until the view model posts action 4098.
     */
    private X35MainDeviceSettingHeaderBinding headerBinding;
    /**
     * Created together with mRenameDialog on the first rename request and reused; showRenameDialog
     * rebuilds both if either is null.
     */
    private X35MainDialogDevSettingSetDevNameBinding mRenameBinding;
    private X35BottomSheetDialog mRenameDialog;
    private CommonTipDialog mPromptDialog;
    private ShareModifyPwdDialog mModifyPwdDialog;
    private AlertToast mErrMsgToast;
    private CommonTipDialog mVersionUpgradeDialog;

    /**
     * Root of the inflated skeleton, the view with id root_layout; null until the first
     * showSkeletonUI, and recursionView walks it both to start and to stop the pulsing.
     */
    private NestedScrollView mSkeletonView;
    /**
     * View returned by inflating the stub; hideSkeletonUI treats null as "skeleton never shown"
     * and returns early.
     */
    private View mStubView;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_setting);
    }

    @Override
    protected void initData(X35DevSettingSingleViewModel viewModel) {
        // The clicked X35SettingItem is passed as is; the view model decides the response and
        // reports it back through getAction, which dealAction handles.
        mAdapter.setOnItemClickListener((adapter, view, position) -> this.viewModel.onItemClick((X35SettingItem) adapter.getItem(position)));
        this.viewModel.getAction().observe(this, this::dealAction);
        // An open password dialog is dismissed before the share intent is started.
        this.viewModel.getShareDevice().observe(this, intent -> {
            if (null != mModifyPwdDialog && mModifyPwdDialog.isShowing()) {
                mModifyPwdDialog.dismiss();
            }
            startActivity(intent);
        });
        // Record-mode values posted on this bus key reach changeRecordMode; the payload must be a
        // String or the cast throws. The same key is removed in onDestroy.
        LiveDataBus.getInstance().with("record_setting_item_record_mode", DevSettingAction.class).observe(this, devSettingAction -> this.viewModel.changeRecordMode((String) devSettingAction.getData()));
        this.viewModel.getShowSkeleton().observe(this, booleanEvent -> {
            // A null content ends the handler without touching the skeleton.
            Boolean show = booleanEvent.getContentInfNotHandled();
            if (null == show) {
                return;
            }
            if (show) {
                showSkeletonUI();
            } else {
                hideSkeletonUI();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LiveDataBus.getInstance().remove("record_setting_item_record_mode");
        // Each dialog is dismissed if still showing and its field cleared, so none stays attached
        // to the destroyed window.
        if (null != mPromptDialog) {
            if (mPromptDialog.isShowing()) {
                mPromptDialog.dismiss();
            }
            mPromptDialog = null;
        }
        if (null != mModifyPwdDialog) {
            if (mModifyPwdDialog.isShowing()) {
                mModifyPwdDialog.dismiss();
            }
            mModifyPwdDialog = null;
        }
        if (null != mVersionUpgradeDialog) {
            if (mVersionUpgradeDialog.isShowing()) {
                mVersionUpgradeDialog.dismiss();
            }
            mVersionUpgradeDialog = null;
        }
        if (null != mErrMsgToast) {
            mErrMsgToast.cancel();
            mErrMsgToast = null;
        }
    }

    @Override
    protected void showErrorMsg(String msg) {
        // The toast is built once with its icon and long duration; later calls only replace its
        // text and show it again.
        if (null == mErrMsgToast) {
            mErrMsgToast = new AlertToast(this);
            mErrMsgToast.setImageResource(R.mipmap.equipment_tip_1);
            mErrMsgToast.setDuration(Toast.LENGTH_LONG);
        }
        mErrMsgToast.setImageText(msg);
        mErrMsgToast.show();
        // When viewModel.hasGotOption() is false, the activity finishes 2000 ms after the toast is
        // shown.
        if (!viewModel.hasGotOption()) {
            new Handler().postDelayed(this::finish, 2000);
        }
    }

    private void addHeader() {
        // Inflated with rvContent as parent for its layout params but not attached, because the
        // adapter places it as its header view.
        headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_device_setting_header, binding.rvContent, false);
        headerBinding.setLifecycleOwner(this);
        mAdapter.setHeaderView(headerBinding.getRoot());

        headerBinding.tvDevName.setOnClickListener(v -> showRenameDialog());
        headerBinding.tvDevFirmwareVersion.setOnClickListener(v -> viewModel.checkFirmware(true));
        // Each device-info update rebinds the header; once an update reports the name as not
        // editable, the rename click is removed and later updates do not put it back.
        viewModel.getDeviceInfo().observe(this, headerInfo -> {
            headerBinding.setData(headerInfo);
            if (!headerInfo.isCanEdit()) {
                headerBinding.tvDevName.setOnClickListener(null);
            }
        });
    }

    /**
     * Action 0 carries the clicked X35SettingItem and is mapped by its tag to a target screen; the
     * other codes are view-model requests. Example: tag setting_item_single_ptz_setting opens
     * X35DevSettingPtzActivity with this screen's extras.
     */
    private void dealAction(IViewAction action) {
        // The ViewAction check guards the casts below; an action 0 of another IViewAction type
        // does nothing.
        if (action.getAction() == 0 && action instanceof ViewAction) {
            String tag = ((X35SettingItem) ((ViewAction) action).getData()).getItemTag();
            if (TextUtils.isEmpty(tag)) {
                return;
            }

            Intent intent = null;
            switch (tag) {
                case "setting_item_single_detection_alarm":
                    intent = new Intent(this, X35DevSettingDetectionAlarmActivity.class);
                    break;
                case "setting_item_single_message_push_setting":
                    intent = new Intent(this, X35DevSettingPushActivity.class);
                    break;
                case "setting_item_single_4g_card_manager":
                    intent = new Intent(this, X35DevSetting4gCardManagerActivity.class);
                    break;
                case "setting_item_single_video_record_setting":
                    intent = new Intent(this, X35DevSettingVideoRecordActivity.class);
                    break;
                case "setting_item_single_frames_setting":
                    intent = new Intent(this, X35DevSettingFramesActivity.class);
                    break;
                case "setting_item_single_ptz_setting":
                    intent = new Intent(this, X35DevSettingPtzActivity.class);
                    break;
                case "setting_item_single_storage_setting":
                    intent = new Intent(this, X35DevSettingStorageActivity.class);
                    break;
                case "setting_item_single_adv_setting":
                    intent = new Intent(this, X35DevSettingAdvSettingActivity.class);
                    break;
                case "setting_item_single_about_device":
                    intent = new Intent(this, X35DevSettingAboutActivity.class);
                    break;
                case "setting_item_single_help":
                    // The help target is built by the view model instead of being named here.
                    intent = viewModel.getHelpPageIntent();
                    break;
            }
            // An unknown tag leaves intent null, and an intent that no activity resolves is
            // skipped, so startActivity cannot throw ActivityNotFoundException. The extras this
            // screen received are copied onto the target.
            if (null != intent && getPackageManager().resolveActivity(intent, 0) != null) {
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
            }
        } else if (action.getAction() == 4097) {
            dismissRenameDialog();
        } else if (action.getAction() == 4098) {
            addHeader();
        } else if (action.getAction() == 4099) {
            JAToast.show(this, (String) ((ViewAction) action).getData(), Gravity.CENTER, Toast.LENGTH_SHORT);
        } else if (action.getAction() == 4100) {
            showEmptyPwdDialog();
        } else if (action.getAction() == 4101) {
            showVersionUpgradeDialog();
        } else if (action.getAction() == 4102) {
            // Replaces this screen with the frames screen; finish() runs only when the activity
            // resolves, so otherwise this screen stays open.
            Intent intent = new Intent(this, X35DevSettingFramesActivity.class);
            if (getPackageManager().resolveActivity(intent, 0) != null) {
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * The dialog is reused, but the name text is refreshed from getEditDeviceName on every show.
     */
    private void showRenameDialog() {
        if (null == mRenameDialog || null == mRenameBinding) {
            mRenameBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_dev_setting_set_dev_name, null, false);
            mRenameDialog = new X35BottomSheetDialog(this, mRenameBinding.getRoot());

            mRenameBinding.tvCancel.setOnClickListener(v -> mRenameDialog.cancel());
            mRenameBinding.tvConfirm.setOnClickListener(v -> viewModel.doDeviceRename());
            // Fires for the cancel button and for other cancels such as back press, but not for
            // dismissRenameDialog, because dismiss() does not invoke cancel listeners.
            mRenameDialog.setOnCancelListener(dialog -> viewModel.cancelRename());
        }
        mRenameBinding.setDeviceName(viewModel.getEditDeviceName());
        mRenameDialog.show();
    }

    private void dismissRenameDialog() {
        if (null != mRenameDialog) {
            mRenameDialog.dismiss();
        }
    }

    private void showEmptyPwdDialog() {
        if (null == mPromptDialog) {
            mPromptDialog = new CommonTipDialog(this);
            // show() runs before the fields are set, so the first call both builds and shows the
            // dialog, and the isShowing check below skips a second show.
            mPromptDialog.show();
            mPromptDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPromptDialog.setContentMargins(-1, 15, -1, 15);
            mPromptDialog.mTitleTv.setVisibility(View.VISIBLE);
            mPromptDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_set_device_password);
            mPromptDialog.mContentTv.setText(SrcStringManager.SRC_share_device_set_password);
            mPromptDialog.mConfirmBtn.setText(SrcStringManager.SRC_setting_password);
            // Only confirm acts: it opens the password dialog. Cancel and dismiss take no action
            // here.
            mPromptDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    showModifyPwdDialog();
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean cancel) {

                }
            });
        }
        if (!mPromptDialog.isShowing()) {
            mPromptDialog.show();
        }
    }

    private void showModifyPwdDialog() {
        if (null == mModifyPwdDialog) {
            mModifyPwdDialog = new ShareModifyPwdDialog(this);
            mModifyPwdDialog.show();
            mModifyPwdDialog.setTitle(SrcStringManager.SRC_adddevice_set_device_password);
            mModifyPwdDialog.setContent(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
            mModifyPwdDialog.setCommitBtn(SrcStringManager.SRC_confirm);
            // The entered password goes to the view model; this dialog is dismissed when
            // getShareDevice emits.
            mModifyPwdDialog.setSharePwdModifyClickListener((view, s) -> viewModel.modifyPwd(s));
        }
        if (!mModifyPwdDialog.isShowing()) {
            mModifyPwdDialog.show();
        }
    }

    private void showVersionUpgradeDialog() {
        if (null == mVersionUpgradeDialog) {
            mVersionUpgradeDialog = new CommonTipDialog(this);
            mVersionUpgradeDialog.show();
            // Confirm shows an update tip and asks the view model to upgrade; cancel and dismiss
            // take no action here.
            mVersionUpgradeDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    JAToast.show(X35DevSettingSingleActivity.this, SrcStringManager.SRC_devSetting_deviceUpdate_tips_2);
                    viewModel.upgradeFirmwareVersion();
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean cancel) {

                }
            });
            mVersionUpgradeDialog.mContentTv.setText(SrcStringManager.SRC_devSetting_deviceUpdate_tips_1);
            mVersionUpgradeDialog.mCancelBtn.setText(SrcStringManager.SRC_me_temporary);
        }
        if (!mVersionUpgradeDialog.isShowing()) {
            mVersionUpgradeDialog.show();
        }
    }

    /**
     * Inflates the skeleton layout into the stub at most once; mStubView keeps the inflated root
     * for showSkeletonUI and hideSkeletonUI.
     */
    private void inflateViewStub() {
        if (!binding.viewStub.isInflated()) {
            ViewStub stub = binding.viewStub.getViewStub();
            stub.setLayoutResource(R.layout.x35_main_layout_dev_setting_loading_skeleton);
            mStubView = stub.inflate();

            binding.viewStub.setOnInflateListener((viewStub, inflated) -> {
                if (StatusBarUtils.isStatusBarEnable(this)) {
                    StatusBarUtils.setRootViewFitsSystemWindows(this, true);
                }
            });
        }
    }

    private void showSkeletonUI() {
        if (!binding.viewStub.isInflated()) {
            inflateViewStub();
            mSkeletonView = mStubView.findViewById(R.id.root_layout);
        }

        if (null != mSkeletonView) {
            recursionView(mSkeletonView, true);
        }
    }

    /**
     * Depth-first walk that passes only leaf views to animate; ViewGroups themselves are never
     * animated, and an empty group contributes nothing.
     */
    public void recursionView(View view, boolean show) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                recursionView(viewGroup.getChildAt(i), show);
            }
        } else {
            animate(view, show);
        }
    }

    private void animate(View view, boolean show) {
        if (show) {
            // Alpha runs 0.7 → 0.4 → 0.7 over 2000 ms and repeats until cancelled; each animator
            // is kept in mSkeletonAnimators so it can be cancelled later.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", .7f, .4f, .7f);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(2000);
            animator.start();
            mSkeletonAnimators.add(animator);
        } else {
            // clearAnimation() targets view animations, not property animators; the alpha
            // animators are cancelled in hideSkeletonUI and onDestroy.
            view.clearAnimation();
        }
    }

    private void hideSkeletonUI() {
        if (null == mStubView) {
            return;
        }
        mStubView.setVisibility(View.GONE);
        // The animators repeat without end, so they must be cancelled here for the pulsing to
        // stop.
        cancelSkeletonAnimators();
        recursionView(mSkeletonView, false);
    }
}
