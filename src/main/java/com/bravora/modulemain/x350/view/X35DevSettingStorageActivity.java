/*
 * Drives the storage settings screen: initData hands a section and a cloud-storage header to the
 * view model, then routes list clicks by item tag. Memory-card actions are gated on the view
 * model's statusStr, compared against localized status strings: empty means no card, and the
 * formatting status makes a click do nothing. The space-detail sheet and the format dialog are
 * each built once; their wording and the status-row click follow statusStr at first creation,
 * while doFormat reads it again on confirm.
 */
package com.bravora.modulemain.x350.view;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderCloudStorageBinding;
import com.bravora.modulemain.databinding.X35MainDeviceSettingSectionBinding;
import com.bravora.modulemain.databinding.X35MainDialogSpaceDetailBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevSettingStorageVM;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingStorageActivity extends X35DevSettingCommonListActivity<X35DevSettingStorageVM> {

    private X35MainDialogSpaceDetailBinding mSpaceDetailBinding;
    /**
     * Built with mSpaceDetailBinding on first use; showSpaceDetailDialog rebuilds both if either
     * is null.
     */
    private X35BottomSheetDialog mSpaceDetailDialog;

    private CommonTipDialog mFormatDialog;

    @Override
    protected String getTitleBarName() {
        return getSourceString(SrcStringManager.SRC_deviceSetting_Storage_settings);
    }

    @Override
    protected void initData(X35DevSettingStorageVM viewModel) {
        X35MainDeviceSettingSectionBinding sectionBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_device_setting_section, binding.rvContent, false);
        X35MainDeviceSettingHeaderCloudStorageBinding cloudBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_device_setting_header_cloud_storage, binding.rvContent, false);
        // Both bindings are inflated with rvContent for layout params but left detached;
        // initCloudData receives them along with the adapter.
        viewModel.initCloudData(mAdapter, sectionBinding, cloudBinding);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = (X35SettingItem) adapter.getItem(position);
            // Items without a tag are ignored.
            if (null == item.getItemTag()) {
                return;
            }
            switch (item.getItemTag()) {
                case "storage_setting_item_native_storage_space":
                    showSpaceDetailDialog();
                    break;
                case "storage_setting_item_load_native_video_file":
                    // Loading is refused with a message when statusStr is empty or equals the
                    // exception or not-formatted status, and silently ignored while formatting;
                    // any other status opens the download page.
                    if (TextUtils.isEmpty(viewModel.statusStr.get())) {
                        viewModel.showErrorMsg(getSourceString(SrcStringManager.SRC_devicesetting_No_memory_card));
                        return;
                    } else if (getSourceString(SrcStringManager.SRC_tfCard_exception).equals(viewModel.statusStr.get()) || getSourceString(SrcStringManager.SRC_tfCard_noFormat).equals(viewModel.statusStr.get())) {
                        viewModel.showErrorMsg(getSourceString(SrcStringManager.SRC_Devicesetting_Memory_card_exception));
                        return;
                    }

                    if (getSourceString(SrcStringManager.SRC_formatting).equals(viewModel.statusStr.get())) {
                        return;
                    }
                    viewModel.gotoDownloadPage(false);
                    break;
                case "storage_setting_item_format_native_storage":
                    // Unlike loading, formatting is allowed for exception and not-formatted cards;
                    // only an empty status or the formatting status stops it.
                    if (TextUtils.isEmpty(viewModel.statusStr.get())) {
                        viewModel.showErrorMsg(getSourceString(SrcStringManager.SRC_devicesetting_No_memory_card));
                        return;
                    }
                    if (getSourceString(SrcStringManager.SRC_formatting).equals(viewModel.statusStr.get())) {
                        return;
                    }
                    showFormatConfirmDialog();
                    break;
                default:
            }
        });
        this.viewModel.getAction().observe(this, action -> {
            if (action == null) return;
            // Action 36 with true data removes the status-row click from the space-detail sheet if
            // it was built; false data or an unbuilt sheet changes nothing.
            if (36 == action.getAction()) {
                if (null == mSpaceDetailBinding) return;
                if ((boolean) ((ViewAction) action).getData()) {
                    mSpaceDetailBinding.statusLl.setOnClickListener(null);
                }
            }
        });
    }

    private void showSpaceDetailDialog() {
        // Built once, so the status row opens the format dialog only if statusStr was the
        // exception status when the sheet was first created; action 36 can remove that click
        // later.
        if (null == mSpaceDetailDialog || null == mSpaceDetailBinding) {
            mSpaceDetailBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_space_detail, null, false);
            mSpaceDetailDialog = new X35BottomSheetDialog(this, mSpaceDetailBinding.getRoot());
            mSpaceDetailBinding.tvCancel.setOnClickListener(v -> mSpaceDetailDialog.dismiss());
            mSpaceDetailBinding.setModel(viewModel);
            if (getSourceString(SrcStringManager.SRC_tfCard_exception).equals(viewModel.statusStr.get())) {
                mSpaceDetailBinding.statusLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFormatConfirmDialog();
                    }
                });
            }
        }
        mSpaceDetailDialog.show();
    }

    private void showFormatConfirmDialog() {
        // Built once, so title, wording and button text follow statusStr at that moment. Example:
        // with the exception status it shows the abnormal-card title, the repair text and the
        // immediate-repair button; any other status gets the format warning and format button.
        if (null == mFormatDialog) {
            mFormatDialog = new CommonTipDialog(this);
            mFormatDialog.show();
            if (getSourceString(SrcStringManager.SRC_tfCard_exception).equals(viewModel.statusStr.get())) {
                mFormatDialog.mTitleTv.setVisibility(View.VISIBLE);
                mFormatDialog.mTitleTv.setText(SrcStringManager.SRC_devicesetting_tf_abnormal_prompt);
                mFormatDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c3));
                mFormatDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                // The casts require the title to sit in a LinearLayout and the content in a
                // FrameLayout; the 30 dp and 5 dp margins are converted to pixels.
                LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) mFormatDialog.mTitleTv.getLayoutParams();
                titleLp.topMargin = (int) DisplayUtil.dip2px(this, 30);
                mFormatDialog.mTitleTv.setLayoutParams(titleLp);

                FrameLayout.LayoutParams contentLp = (FrameLayout.LayoutParams) mFormatDialog.mContentTv.getLayoutParams();
                contentLp.topMargin = (int) DisplayUtil.dip2px(this, 5);
                mFormatDialog.mContentTv.setLayoutParams(contentLp);
            }
            String tipStr = getSourceString(SrcStringManager.SRC_tfCard_exception).equals(viewModel.statusStr.get())
                    ? getSourceString(SrcStringManager.SRC_deviceSetting_During_repair_process_TFcard_cleared)
                    : getSourceString(SrcStringManager.SRC_deviceSetting_Formatting_TFcard_clear_recording);
            String okStr = getSourceString(getSourceString(SrcStringManager.SRC_tfCard_exception).equals(viewModel.statusStr.get())
                    ? SrcStringManager.SRC_playback_Immediate_repair
                    : SrcStringManager.SRC_format);
            mFormatDialog.mContentTv.setText(tipStr);
            mFormatDialog.mConfirmBtn.setText(okStr);
            mFormatDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    mFormatDialog.dismiss();
                    // The repair flag is taken from statusStr at click time, not when the dialog
                    // was built.
                    viewModel.doFormat(getSourceString(SrcStringManager.SRC_tfCard_exception).equals(viewModel.statusStr.get()));
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean cancel) {

                }
            });
        }
        // On reuse only shows again; text set at creation is not refreshed.
        if (!mFormatDialog.isShowing()) {
            mFormatDialog.show();
        }
    }
}
