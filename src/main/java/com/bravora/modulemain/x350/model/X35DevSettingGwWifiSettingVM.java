/*
 * Builds a gateway's Wi-Fi settings list. The list has a switch section with a checkbox that
 * mirrors whether the device's wireless function is on. While wireless is on, a second section
 * follows with a row showing the connected network name. Toggling the checkbox sends the new state
 * to the device: success adds or removes the network rows, and failure flips the checkbox back
 * and, for a failed enable, posts ACTION_SHOW_MESSAGE. updateConnectStatus refreshes the shown
 * name in place.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingGwWifiSettingVM extends X35BaseSettingCommonListVM {
    /**
     * Action code posted in a ViewAction, together with a string resource id, when enabling Wi-Fi
     * on the device fails.
     */
    public static final int ACTION_SHOW_MESSAGE = 65;      // 显示开关错误
    public X35DevSettingGwWifiSettingVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        initSettingItems();
    }

    private void initSettingItems() {
        addSection(getString(SrcStringManager.SRC_devicesetting_Configuration_switch));
        addCheckboxItem(getApplication().getString(SrcStringManager.SRC_devicesetting_Configure_WiFi))
                .withSubtitle(getString(SrcStringManager.SRC_deviceSetting_Configure_WiFi_describe))
                .withChecked(mDeviceOption.getWirelessEnable())   // 获取无线功能是否开启
                .withItemTag("base_station_setting_wifi_switch");
        // Adds the network rows only when wireless is already on; otherwise this takes the removal
        // branch, which on a fresh list removes nothing beyond the two items just added.
        performWirelessMessage(mDeviceOption.getWirelessEnable());
        postItems();
    }

    private void performWirelessMessage(boolean enable) {
        if (enable) {
            addSection(getApplication().getString(SrcStringManager.SRC_adddevice_choose_wifi));
            String originSsID = mDeviceOption.getWirelessSSID();
            // The device may report the SSID Base64-encoded, so it is decoded only when the device
            // says so and it looks like Base64; otherwise the raw value is shown.
            String wifiName = "base64".equals(mDeviceOption.getWirelessEncoding()) && RegularUtil.isBase64(originSsID) ? EncryptionUtil.decodeBase64(originSsID) : originSsID;
            // On a gateway the name is blanked unless the device reports the state "connected", so
            // an SSID reported while not connected is not shown.
            if (mDeviceWrapper.isGateway() && !"connected".equals(mDeviceOption.getWirelessState())) {
                wifiName = "";
            }
            addCommonItem(getApplication().getString(SrcStringManager.SRC_connetion_WIFI))
                    .withRightText(wifiName)
                    .withItemTag("base_station_setting_wifi_connect");
            postItems();
        } else {
            // Items 0 and 1 are the switch section and its checkbox; everything after them is the
            // Wi-Fi section and row added above, so only those are dropped.
            removeItems(2, getSettingItemsData().size() - 2);
        }
    }

    /**
     * Recomputes the SSID text the same way as performWirelessMessage and writes it into the
     * existing row without posting the list; it does nothing before the list is built, while
     * wireless is off, or if the row is missing.
     */
    public void updateConnectStatus() {
        if (getSettingItemsData().isEmpty() ||
                !mDeviceOption.getWirelessEnable()) {
            return;
        }
        X35SettingItem wifiItem = getItemByTag("base_station_setting_wifi_connect");
        if (null != wifiItem) {
            String originSsID = mDeviceOption.getWirelessSSID();
            String wifiName = "base64".equals(mDeviceOption.getWirelessEncoding()) && RegularUtil.isBase64(originSsID) ? EncryptionUtil.decodeBase64(originSsID) : originSsID;
            if (mDeviceWrapper.isGateway() && !"connected".equals(mDeviceOption.getWirelessState())) {
                wifiName = "";
            }
            wifiItem.setRightText(wifiName);
        }
    }

    @Override
    public void itemCheck(int position, X35SettingItem item, boolean isChecked) {
        if ("base_station_setting_wifi_switch".equals(item.getItemTag())) {
            showLoading();
            // The password-authenticated session closes when finished, and its listener drives
            // both the list update and the rollback.
            mDeviceOption.newSetSession()
                    .usePassword().closeAfterFinish()
                    .enableWifi(isChecked, "")
                    .addListener((option, errCode, errMsg1, errMsg2) -> {
                        dismissLoading();
                        if (errCode == 0) {
                            performWirelessMessage(isChecked);
                        } else {
                            if (isChecked) {
                                int messageId = SrcStringManager.SRC_devicesetting_base_station_open_fail;
                                getAction().postValue(new ViewAction<>(ACTION_SHOW_MESSAGE, messageId));
                            }
                            // Reverting the checkbox keeps it matching the device state, which did
                            // not change; a failed disable only reverts and shows no message.
                            item.setChecked(!isChecked);
                        }
                    })
                    .skipMatchExistsGettingField()
                    .enableCombine(true)
                    .commit();
        }
    }
}
