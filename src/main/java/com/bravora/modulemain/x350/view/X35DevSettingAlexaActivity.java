/*
 * Alexa service authorization screen built on the shared settings list. It adds a footer with two
 * operation-guide texts below the list and passes each switch toggle to the view model. A loading
 * indicator appears only when the view model reports a change, and it closes when save data
 * arrives.
 */
package com.bravora.modulemain.x350.view;

import androidx.databinding.DataBindingUtil;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainItemDevSettingAlexaFootBinding;
import com.bravora.modulemain.x350.model.X35DevSettingAlexaVM;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingAlexaActivity extends X35DevSettingCommonListActivity<X35DevSettingAlexaVM>{

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_Alexa_service_authorization);
    }

    @Override
    protected void initData(X35DevSettingAlexaVM viewModel) {
        // attachToRoot is false because the adapter adds the footer to the list itself, so the
        // RecyclerView must not become its parent here.
        X35MainItemDevSettingAlexaFootBinding footBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_dev_setting_alexa_foot, binding.rvContent, false);
        footBinding.setDescription1(getString(SrcStringManager.SRC_devicesetting_Alexa_operation_guide_1));
        footBinding.setDescription2(getString(SrcStringManager.SRC_devicesetting_Alexa_operation_guide_2));
        mAdapter.addFooterView(footBinding.getRoot());

        mAdapter.setSwitchButtonListener((switchButton, position, isChecked) -> {
            if (viewModel.onAlexaToggleChange(isChecked)) {
                showLoading();
            }
        });

        viewModel.getSaveData().observe(this, (data)-> {
            dismissLoading();
        });
    }


}
