/*
 * Edits the privacy areas of a device. The base activity supplies the binding and view model; the
 * view model is initialised from the launching intent, given the binding in initData, and told
 * about resume, pause and destroy. The add button goes to the view model. Delete requests come
 * back from the view model as a position, which opens a reused confirmation dialog. Back leaves
 * without saving, confirm saves and then closes, and both act 180 ms after the tap.
 */
package com.bravora.modulemain.x350.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.mvvmbase.BaseMVVMActivity;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivitySettingPrivacyAreaBinding;
import com.bravora.modulemain.x350.model.X35DevSettingPrivacyAreaVM;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingPrivacyAreaActivity extends BaseMVVMActivity<X35DevSettingPrivacyAreaVM, X35MainActivitySettingPrivacyAreaBinding> {
    private CommonTipDialog mDeleteTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.setTitleBarName(getSourceString(SrcStringManager.SRC_deviceSetting_Privacy_area));
        binding.setRightTextName(getSourceString(SrcStringManager.SRC_confirm));
        binding.titleBar.ivTitleBack.setOnClickListener(this::onClickBack);
        binding.titleBar.tvTitleRight.setOnClickListener(this::onClickSave);
        binding.privacyAddBtn.setOnClickListener(v -> {
            viewModel.onClickAdd();
        });

        // The view model reads the intent before initData hands it the binding.
        viewModel.initData(getIntent());
        initData(viewModel);
        // The status bar is styled only when StatusBarUtils reports it enabled; otherwise setup
        // ends here.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtils.setTranslucentStatus(this);
        //动态设置沉浸式状态栏样式的颜色
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c56));
        //设置深色主题
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    @Override
    protected void bindViewModelEvent(X35DevSettingPrivacyAreaVM mViewModelInstance) {
        super.bindViewModelEvent(mViewModelInstance);
        // Each published value carries the index of the area to delete, and the dialog is opened
        // for that index.
        mViewModelInstance.getDeleteDialog().observe(this, position -> {
            showDeleteTipDialog(position.getPosition());
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x35_main_activity_setting_privacy_area;
    }

    @Override
    protected X35DevSettingPrivacyAreaVM bindViewModel() {
        // An existing view model is reused. Otherwise one comes from ViewModelProvider, which
        // scopes it to this activity so it survives configuration changes.
        if (viewModel != null) {
            return viewModel;
        }
        return new ViewModelProvider(this).get(X35DevSettingPrivacyAreaVM.class);
    }

    protected void initData(X35DevSettingPrivacyAreaVM viewModel) {
        viewModel.initView(binding);
    }


    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onPause();
    }

    @Override
    protected void onDestroy() {
        // The view model is notified before the base class runs its own destroy handling.
        viewModel.onDestroy();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same delayed path as the title back arrow, so it closes
        // without saving.
        onClickBack(null);
    }

    void onClickBack(View v) {
        // A Handler built without a Looper posts to the current thread's looper, so finish runs on
        // the main thread 180 ms after the tap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 180);
    }

    void onClickSave(View v) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Saving happens only on the confirm path, right before the screen closes.
                viewModel.saveData();
                finish();
            }
        }, 180);
    }

    //删除确认弹窗
    private void showDeleteTipDialog(int position) {
        // The dialog and its texts are built only once.
        if (mDeleteTipDialog == null) {
            mDeleteTipDialog = new CommonTipDialog(this);
            mDeleteTipDialog.show();
            mDeleteTipDialog.show();
            mDeleteTipDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mDeleteTipDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_delete));
            mDeleteTipDialog.mContentTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_delete_area));
            mDeleteTipDialog.mConfirmBtn.setTextColor(getApplication().getResources().getColor(R.color.src_c29));
        }

        // The listener is replaced on every call, so confirm deletes the position from the latest
        // request rather than the first one.
        mDeleteTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                viewModel.deleteRect(position);
            }

            @Override
            public void cancel(View v) {

            }

            @Override
            public void dismiss(boolean isConfirm) {

            }
        });

        // An already visible dialog is not shown again.
        if (!mDeleteTipDialog.isShowing()) {
            mDeleteTipDialog.show();
        }
    }
}
