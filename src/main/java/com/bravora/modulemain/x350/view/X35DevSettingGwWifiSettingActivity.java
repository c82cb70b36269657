/*
 * Shows the gateway Wi-Fi settings as a common settings list. Switch toggles go to the view model,
 * and the Wi-Fi connect item opens the device Wi-Fi info screen. Connection status is refreshed
 * each time the screen resumes.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.activity.setting.X35DeviceWifiInfoActivity;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevSettingGwWifiSettingVM;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 网关wifi界面
 */
public class X35DevSettingGwWifiSettingActivity extends X35DevSettingCommonListActivity<X35DevSettingGwWifiSettingVM> {

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_Configure_WiFi);
    }

    @Override
    protected void initData(X35DevSettingGwWifiSettingVM vm) {
        viewModel.getAction().observe(this, vm_action -> {
            // Only action code 65 is handled here. Its payload is cast to Integer and shown as a
            // toast, so the view model must post a string resource id with that code.
            if (vm_action.getAction() == 65) {
                JAToast.show(this, (Integer) ((ViewAction) vm_action).getData());
            }
        });

        mAdapter.setSwitchButtonListener((switchButton, position, newStatus) -> viewModel.itemCheck(position, mAdapter.getItem(position), newStatus));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem x35SettingItem = (X35SettingItem) adapter.getItem(position);
            // Items without a tag have no click behaviour and are dropped before the tag
            // comparison.
            if (x35SettingItem.getItemTag() == null) {
                return;
            }
            if ("base_station_setting_wifi_connect".equals(x35SettingItem.getItemTag())) {
                Intent intent = new Intent(this, X35DeviceWifiInfoActivity.class);
                intent.putExtra("from_config_wifi", true);
                PackageManager packageManager = getPackageManager();
                // The screen is started only when the intent resolves to an activity. The target
                // then receives all of this screen's extras plus the from_config_wifi flag.
                if (packageManager.resolveActivity(intent, 0) != null) {
                    intent.putExtras(getIntent().getExtras());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the status is re-read after coming back from the Wi-Fi
        // info screen.
        viewModel.updateConnectStatus();
    }
}
