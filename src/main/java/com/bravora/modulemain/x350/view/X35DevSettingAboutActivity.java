/*
 * Supplies only the title; initData wires nothing, so the rows come from the common list activity
 * and X35DevSettingAboutVM.
 */
package com.bravora.modulemain.x350.view;

import com.bravora.modulemain.x350.model.X35DevSettingAboutVM;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 设置 -> 关于本机: the device (or channel) information rows built by the view model.
 */
public class X35DevSettingAboutActivity extends X35DevSettingCommonListActivity<X35DevSettingAboutVM> {

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_About_this_machine);
    }

    @Override
    protected void initData(X35DevSettingAboutVM viewModel) {
    }
}
