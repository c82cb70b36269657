/*
 * Lists the device's channels so the user can pick one whose card recordings to download, each
 * item tagged with its channel index. When no channel qualifies it posts an empty-state message
 * instead of items. gotoDownloadPage reuses the extras of the intent given to initData, so
 * initData must run first.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.chenenyu.router.Router;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingDownloadChannelVM extends X35BaseSettingCommonListVM {
    private static final String TAG = X35DevSettingDownloadChannelVM.class.getSimpleName();

    private Intent mIntent;

    public final SingleLiveEvent<String> emptyView = new SingleLiveEvent<>();
    private boolean hasData;

    public X35DevSettingDownloadChannelVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        this.mIntent = intent;
        addSection(getString(SrcStringManager.SRC_devicesetting_base_station_channel_1));

        // The loop is bounded by both the option's max channel and the wrapper's channel count.
        // For example, a max of 4 and a count of 2 gives items tagged "0" and "1"; a channel
        // without camera info gets an empty name.
        for (int index = 0; index < mDeviceOption.getMaxChannel() && index < mDeviceWrapper.getChannelCount(); index++) {
            addCommonItem(mDeviceWrapper.getCameraInfo(index) != null ? mDeviceWrapper.getCameraInfo(index).getName() : "").withItemTag(String.valueOf(index));
            hasData = true;
        }

        if (hasData) {
            postItems();
        } else {
            //没有通道信息，提示没有绑定
            showEmpty(getString(SrcStringManager.SRC_devicesetting_No_pairing_channel));
        }
    }

    private void showEmpty(String titleStr) {
        emptyView.postValue(titleStr);
    }

    public void gotoDownloadPage(int current) {
        Bundle tempBundle = mIntent.getExtras();
        // A timestamp and the chosen channel are added to the launch extras before routing to the
        // download activity.
        tempBundle.putLong("key_select_info_time", System.currentTimeMillis());
        tempBundle.putInt("channel", current);
        Router.build("com.bravora.modulemain.activity.videodownload.TFCardVideoDownloadActivity").with(tempBundle).go(getApplication());
    }

}
