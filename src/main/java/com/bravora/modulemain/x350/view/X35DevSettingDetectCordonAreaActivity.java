/*
 * onCreate sets up the title bar and observes the view model's actions and grid events. Only then
 * does it call viewModel.initData, so the observers are in place for whatever it posts. One
 * ViewStub is inflated once, with the cordon grid layout or the PIR layout, depending on which
 * load action comes first. Confirm reads the grid into the view model and asks it to save; a
 * save-ok action returns RESULT_OK and closes the screen.
 */
package com.bravora.modulemain.x350.view;

import android.os.Bundle;
import android.view.ViewStub;

import androidx.lifecycle.ViewModelProvider;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.mvvmbase.BaseMVVMActivity;
import com.bravora.commonutils.mvvmbase.IViewAction;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDevSettingDetectAreaBinding;
import com.bravora.modulemain.databinding.X35MainDevSettingDetectAreaCordonBinding;
import com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * 设置 -> 侦测报警 -> 侦测区域: the detection area grid (or, on battery devices, the PIR area) over
 * the camera picture; the title bar's right text saves the area to the device.
 */
public class X35DevSettingDetectCordonAreaActivity extends BaseMVVMActivity<X35DevSettingDetectCordonAreaVM, X35MainDevSettingDetectAreaBinding> {

    /**
     * Set only after the cordon layout is inflated and null on the PIR layout, so save, selectAll
     * and clearAll then do nothing.
     */
    private X35MainDevSettingDetectAreaCordonBinding mCordonBinding;
    private CommonTipDialog mClearDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setVm(viewModel);
        binding.setLifecycleOwner(this);
        binding.includeTitle.setTitle(getSourceString(SrcStringManager.SRC_devicesetting_Detection_area_settings));
        binding.includeTitle.setRightText(getSourceString(SrcStringManager.SRC_confirm));
        binding.includeTitle.ivTitleBack.setOnClickListener(v -> finish());
        binding.includeTitle.tvTitleRight.setOnClickListener(v -> save());

        viewModel.getAction().observe(this, this::dealAction);
        viewModel.selectAll.observe(this, unused -> {
            if (mCordonBinding != null) {
                mCordonBinding.gridView.selectAll();
            }
        });
        viewModel.clearAll.observe(this, unused -> {
            if (mCordonBinding != null) {
                mCordonBinding.gridView.clearAll();
            }
        });
        viewModel.clearAllDialog.observe(this, unused -> showClearDialog());
        viewModel.initData(getIntent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x35_main_dev_setting_detect_area;
    }

    @Override
    protected X35DevSettingDetectCordonAreaVM bindViewModel() {
        if (viewModel != null) {
            return viewModel;
        }
        // A ViewModelProvider tied to this activity gives back the same view model after a
        // configuration change.
        return new ViewModelProvider(this).get(X35DevSettingDetectCordonAreaVM.class);
    }

    private void dealAction(IViewAction action) {
        switch (action.getAction()) {
            case X35DevSettingDetectCordonAreaVM.ACTION_LOAD_CORDON:
                // A ViewStub inflates only once, so a repeated load action is ignored here.
                if (!binding.viewStubCordon.isInflated()) {
                    binding.viewStubCordon.getViewStub().inflate();
                    mCordonBinding = (X35MainDevSettingDetectAreaCordonBinding) binding.viewStubCordon.getBinding();
                    mCordonBinding.setVm(viewModel);
                    mCordonBinding.setLifecycleOwner(this);
                    // The grid has one row of bits a line, the leftmost column in the highest bit;
                    // the device gives its rows, then its columns.
                    Integer[] areaRect = viewModel.getMotionAreaRect();
                    if (areaRect != null && areaRect.length >= 2) {
                        // Example: areaRect {18, 22} calls setGridSize(22, 18). With fewer than
                        // two values the grid keeps its own size.
                        mCordonBinding.gridView.setGridSize(areaRect[1], areaRect[0]);
                    }
                    mCordonBinding.gridView.setGrid(viewModel.getMotionAreaGrid());
                }
                break;
            case X35DevSettingDetectCordonAreaVM.ACTION_LOAD_PIR:
                if (!binding.viewStubCordon.isInflated()) {
                    ViewStub stub = binding.viewStubCordon.getViewStub();
                    // Swapping the layout before inflate makes the same stub show the PIR layout;
                    // no binding is kept for it.
                    stub.setLayoutResource(R.layout.x35_main_dev_setting_detect_area_pir);
                    stub.inflate();
                    // The PIR area is fixed by the sensor: there is nothing to save.
                    binding.includeTitle.tvTitleRight.setVisibility(android.view.View.GONE);
                }
                break;
            case X35DevSettingDetectCordonAreaVM.ACTION_SAVE_RESULT_OK:
                // RESULT_OK is set before finish so the caller receives it.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private void save() {
        // Nothing to save before the grid exists or on the PIR layout.
        if (mCordonBinding == null) {
            return;
        }
        List<Long> grid = mCordonBinding.gridView.getGrid();
        viewModel.setAreaGrid(grid);
        viewModel.saveCordonConfig();
    }

    private void showClearDialog() {
        // The dialog is built once and reused. The first call shows it before setting its text,
        // and the isShowing check keeps it from being shown twice.
        if (mClearDialog == null) {
            mClearDialog = new CommonTipDialog(this);
            mClearDialog.show();
            mClearDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_clear_all_detection_area);
            mClearDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(android.view.View v) {
                    if (mCordonBinding != null) {
                        mCordonBinding.gridView.clearAll();
                    }
                }

                @Override
                public void cancel(android.view.View v) {
                }

                @Override
                public void dismiss(boolean cancel) {
                }
            });
        }
        if (!mClearDialog.isShowing()) {
            mClearDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (mClearDialog != null) {
            if (mClearDialog.isShowing()) {
                mClearDialog.dismiss();
            }
            mClearDialog = null;
        }
    }
}
