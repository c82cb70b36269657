/*
 * Resolves in onCreate the device and channel a setting screen works on, closing the screen at
 * once when the device key is unknown; mDevice and mDeviceOption then stay null. mSetSession and
 * mSettingLogger are never set here and are left to subclasses.
 */
package com.bravora.modulemain.base;

import android.os.Bundle;
import android.view.View;

import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.log.SettingLogCollector;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * Base of the device setting screens of the main module: the device of "uid_key", its channel
 * ("channel"), the channel's options, the setting session the screen changes them in, and the
 * settings log the changes are counted in.
 */
public abstract class BaseSettingActivity extends BaseActivity {

    protected DeviceWrapper mDeviceWrapper;

    protected MonitorDevice mDevice;

    protected Options mDeviceOption;

    protected SetOptionSession mSetSession;

    protected int mCurrentChannel;

    protected SettingLogCollector mSettingLogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Channel 0 when the intent carries none.
        mCurrentChannel = getIntent().getIntExtra("channel", 0);
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(getIntent().getStringExtra("uid_key"));
        if (mDeviceWrapper == null) {
            finish();
            return;
        }
        mDevice = mDeviceWrapper.getDevice();
        // Options of the chosen channel only; another channel needs its own lookup.
        mDeviceOption = mDevice.getOptions(mCurrentChannel);
    }

    /** The title bar's back button closes the screen. */
    protected void bindFinish() {
        // Calls finish directly, skipping onBackPressed, and replaces the listener that
        // setContentView put on the same button.
        View back = findViewById(R.id.common_title_back_fl);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }
}
