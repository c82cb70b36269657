/*
 * Daylight saving time settings screen. The back arrow, the confirm text and the system back key
 * all go through saveWhenFinish. If the view model reports changes and starts a save, loading is
 * shown and the screen closes when save data arrives. Otherwise it closes at once. Item clicks and
 * switch toggles are sent to the view model with their positions.
 */
package com.bravora.modulemain.x350.view;

import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevSettingDayLightTimeVM;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingDayLightTimeActivity extends X35DevSettingCommonListActivity<X35DevSettingDayLightTimeVM> {

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devSetting_daylightTime);
    }

    @Override
    protected void initData(X35DevSettingDayLightTimeVM viewModel) {
        binding.setTitleRightText(getString(SrcStringManager.SRC_confirm));
        binding.titleBar.tvTitleRight.setOnClickListener((v) -> {
            saveWhenFinish();
        });

        // This replaces the finish-only back listener set by the base onCreate, so leaving the
        // screen still saves any changes.
        binding.titleBar.ivTitleBack.setOnClickListener((v)-> {
            saveWhenFinish();
        });

        viewModel.getSaveData().observe(this, (data)-> {
            dismissLoading();
            this.finish();
        });

        mAdapter.setOnItemClickListener((baseQuickAdapter, itemView, position)-> {
            viewModel.itemClick(position, (X35SettingItem) baseQuickAdapter.getItem(position));
        });
        
        mAdapter.setSwitchButtonListener((switchButton, position, isChecked)-> {
            viewModel.itemCheck(position, mAdapter.getItem(position));
        });
    }

    @Override
    public void onBackPressed() {
        saveWhenFinish();
    }

    private void saveWhenFinish() {
        if (viewModel.checkModifyAndSave()) {
            showLoading();
        } else {
            finish();
        }
    }
}
