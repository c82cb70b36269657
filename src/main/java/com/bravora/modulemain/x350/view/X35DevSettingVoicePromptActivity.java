/*
 * Lets the user change a device's voice-prompt setting in a list. The confirm button, back arrow
 * and back key all go through saveWhenFinish. It shows loading when the view model starts a save
 * and otherwise finishes at once. The getSaveData observer then dismisses loading, sets RESULT_OK
 * only on success, and finishes either way.
 */
package com.bravora.modulemain.x350.view;

import com.bravora.modulemain.x350.model.X35DevVoicePromptVM;
import com.bravora.modulesrc.SrcStringManager;

/**
 *
 *@Description: 设备语音提示
 *
 */
public class X35DevSettingVoicePromptActivity extends X35DevSettingCommonListActivity<X35DevVoicePromptVM> {

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_Device_voice_prompt);
    }

    @Override
    protected void initData(X35DevVoicePromptVM viewModel) {
        binding.setTitleRightText(getString(SrcStringManager.SRC_confirm));
        binding.titleBar.tvTitleRight.setOnClickListener(v -> saveWhenFinish());
        binding.titleBar.ivTitleBack.setOnClickListener(v -> saveWhenFinish());
        // Row taps go to the view model, which holds the pending choice until a save.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            viewModel.itemClick(position, (com.bravora.modulemain.pojo.X35SettingItem) adapter.getItem(position));
        });

        viewModel.getSaveData().observe(this, s -> {
            dismissLoading();
            if (s) {
                setResult(RESULT_OK);
            }
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        saveWhenFinish();
    }

    private void saveWhenFinish() {
        // True means a save is in progress and the getSaveData observer will end the screen.
        if (viewModel.checkModifyAndSave()) {
            showLoading();
        } else {
            finish();
        }
    }


}
