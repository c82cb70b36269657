/*
 * Reads the access token and launch intent, then fills the device fields that subclasses use. The
 * extras are channel (default 0), from (default -1) and uid_key, which is looked up in
 * DeviceListManager. Subclasses must call initData before reading the protected fields.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.mvvmbase.BaseAndroidViewModel;
import com.bravora.commonutils.utils.Opt;

public class X35BaseSettingVM extends BaseAndroidViewModel {

    protected MonitorDevice mDevice;
    protected DeviceInfo mDeviceInfo;
    protected Options mDeviceOption;
    protected DeviceWrapper mDeviceWrapper;
    protected int mCurrentChannel;
    protected int mFrom;
    protected String mAccessToken;
    protected Intent mIntent;

    public X35BaseSettingVM(Application application) {
        super(application);
    }

    public void initData(Intent intent) {
        mAccessToken = UserCache.getInstance().getAccessToken();
        mIntent = intent;
        // Opt stops the chain at the first null: with no intent, or a uid_key that finds no
        // wrapper, every later field stays at its previous value, which is null on a first call.
        Opt.ofNullable(intent)
                .map(it -> {
                    mCurrentChannel = it.getIntExtra("channel", 0);
                    mFrom = it.getIntExtra("from", -1);
                    String deviceKey = it.getStringExtra("uid_key");
                    mDeviceWrapper = DeviceListManager.getDefault().findDevice(deviceKey);
                    return mDeviceWrapper;
                })
                .map(wrapper -> {
                    mDeviceInfo = wrapper.getInfo();
                    mDevice = wrapper.getDevice();
                    return mDevice;
                })
                .ifPresent(device -> {
                    mDeviceOption = device.getOptions();
                });
    }
}
