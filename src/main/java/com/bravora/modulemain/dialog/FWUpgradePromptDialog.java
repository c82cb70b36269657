/*
 * A tip dialog with only a confirm button and the firmware-upgrade success text; its title shows
 * the device name.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Tells that a device's firmware was upgraded. Set the device name after the first show.
 */
public class FWUpgradePromptDialog extends CommonTipDialog {

    public FWUpgradePromptDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideCancelBtn();
        mContentTv.setText(SrcStringManager.SRC_devicelist_firmware_update_success);
    }

    public void setDeviceName(String deviceName) {
        // While mTitleTv is null the name is dropped, not stored, so it must be set again once the
        // dialog has been shown.
        if (mTitleTv != null) {
            mTitleTv.setText(deviceName);
        }
    }
}
