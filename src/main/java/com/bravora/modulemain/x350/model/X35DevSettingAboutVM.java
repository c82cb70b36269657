/*
 * Builds the read-only "about" list for a device settings screen. initData reads whether
 * per-channel info is wanted, then initSettingItems adds a device-information section (model,
 * type, ID, firmware, battery) and, when there is anything to show, a network section (SSID,
 * signal, IP), with every row's next arrow hidden. Single-channel devices, OTA-capable NVRs and
 * other multi-channel devices choose rows and the channel index differently. If the SSID is empty
 * on a single-channel device, requestWirelessStation fetches it, then clears the list and rebuilds
 * it once. getQrcodeBundle supplies the UID that goes with the ACTION_SUPPORT_QR_CODE action.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.regex.Pattern;

/***************************************************
 * Feature: 设备设置之关于
 *
 ***************************************************/
public class X35DevSettingAboutVM extends X35BaseSettingCommonListVM {

    /**
     * Action posted from initSettingItems for a single-channel, non-temporary, non-IP/DDNS device
     * that supports LTE; the view pairs it with getQrcodeBundle.
     */
    public static final int ACTION_SUPPORT_QR_CODE = 35;

    /**
     * Battery status value, compared after lowercasing, for which no battery percentage row is
     * added.
     */
    private static final String NONE = "none";

    /**
     * Boolean intent extra; when true, multi-channel devices read values for mCurrentChannel
     * instead of passing -1.
     */
    public static final String BUNDLE_SHOW_DEVICE_CHANNEL_INFO = "show_device_channel_info";

    private boolean mShowDeviceChannelInfo;

    public X35DevSettingAboutVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        if (intent != null) {
            mShowDeviceChannelInfo = intent.getBooleanExtra(BUNDLE_SHOW_DEVICE_CHANNEL_INFO, false);
        }

        // The first build may request missing Wi-Fi info; the rebuild after that request passes
        // false.
        initSettingItems(true);
    }


    /**
     * canRequest stops a loop: if the SSID is still empty after a successful fetch, the rebuild
     * with false does not request again.
     */
    private void initSettingItems(boolean canRequest){
        String itemName;
        String connectedWiFiSSID;
        String deviceIPAddress;
        Integer wiFiSignalStrengthValue;
        // A null OTA option counts as false, so the NVR is treated like other multi-channel
        // devices.
        boolean isOTANVR = (mDeviceWrapper.isNVR() && (mDevice.getOptions().getOTA() != null && mDevice.getOptions().getOTA()));
        addSection(getApplication().getString(SrcStringManager.SRC_device_information));
        if (mDeviceWrapper.getChannelCount() == 1) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Camera_model), null, mDeviceOption.getChannelModel(-1)).withShowNext(false);
            if (!mDeviceWrapper.isTemporaryDev() && !mDeviceWrapper.isIPDDNSDev()){
                if(mDeviceWrapper.getLTE().isSupport()){
                    postAction(() -> ACTION_SUPPORT_QR_CODE);
                }
            }
        } else {
            if(isOTANVR){
                // With the flag set, this shows the camera model of mCurrentChannel; without it,
                // the base-station model read with -1.
                addCommonItem(getString(mShowDeviceChannelInfo?SrcStringManager.SRC_deviceSetting_Camera_model:SrcStringManager.SRC_devicesetting_basestation_model), null, mDeviceOption.getChannelModel(mShowDeviceChannelInfo?mCurrentChannel:(-1))).withShowNext(false);
                String channelDevType = mDeviceOption.getChannelDevType(mShowDeviceChannelInfo?mCurrentChannel:(-1));
                // The type row is skipped when the option returns null or an empty string.
                if(!TextUtils.isEmpty(channelDevType)){
                    addCommonItem(getString(mShowDeviceChannelInfo?SrcStringManager.SRC_deviceSetting_Camera_type:SrcStringManager.SRC_devicesetting_basestation_type), null, channelDevType).withShowNext(false);
                }
            } else {
                addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Camera_model), null, mDeviceOption.getChannelModel(mShowDeviceChannelInfo?mCurrentChannel:(-1))).withShowNext(false);
                String channelDevType = mDeviceOption.getChannelDevType(mShowDeviceChannelInfo?mCurrentChannel:(-1));
                if(!TextUtils.isEmpty(channelDevType)){
                    addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Camera_type), null, channelDevType).withShowNext(false);
                }
            }
        }

        // The device ID appears only at device level: for single-channel devices, or for an OTA
        // NVR when channel info is not requested.
        if (mDeviceWrapper.getChannelCount() == 1 || ((isOTANVR && !mShowDeviceChannelInfo))) {
            addCommonItem(getApplication().getString(SrcStringManager.SRC_device_id), null, mDeviceWrapper.getUID()).withShowNext(false);
        }

        // Both branches add the same row; only a multi-channel device with the flag set reads
        // mCurrentChannel.
        if (mDeviceWrapper.getChannelCount() != 1) {
            itemName = getApplication().getString(SrcStringManager.SRC_devSetting_firmware_version);
            String channelFWVersion = mDeviceOption.getChannelFWVersion(mShowDeviceChannelInfo?mCurrentChannel:-1);
            addCommonItem(itemName, null, channelFWVersion).withShowNext(false);
        } else {
            itemName = getApplication().getString(SrcStringManager.SRC_devSetting_firmware_version);
            String channelFWVersion = mDeviceOption.getChannelFWVersion(-1);
            addCommonItem(itemName, null, channelFWVersion).withShowNext(false);
        }

        if (mDeviceWrapper.isBatteryDev()) {
            String batteryStatus = mDeviceOption.getChannelBatteryStatus(mCurrentChannel);
            // Lowercasing lets "NONE" or "None" match NONE as well.
            if (batteryStatus != null) batteryStatus = batteryStatus.toLowerCase();
            String batteryPercent = "";
            if (!TextUtils.isEmpty(batteryStatus) && !TextUtils.equals(batteryStatus, NONE)) {
                int val = mDeviceOption.getChannelBattery(mCurrentChannel);
                // A value outside 0..100 (for example -1) leaves the percent empty, so no battery
                // row is added.
                if (val >= 0 && val <= 100) batteryPercent = val + "%";
            }
            if (!TextUtils.isEmpty(batteryPercent)) {
                addCommonItem(getString(SrcStringManager.SRC_deviceSetting_battery_power), null, batteryPercent).withShowNext(false);
            }
        }

        // SSID and IP are read under the same condition as the device ID; otherwise null keeps
        // both rows out.
        if(mDeviceWrapper.getChannelCount() == 1 || (isOTANVR && !mShowDeviceChannelInfo)){
            connectedWiFiSSID = mDeviceOption.getWirelessSSID();

            // An SSID is decoded before display only when the device says it keeps it Base64-encoded
            // and it fits the pattern; a plain SSID is shown as it is.
            if ("base64".equals(mDeviceOption.getWirelessEncoding()) && isBase64(connectedWiFiSSID)){
                connectedWiFiSSID = EncryptionUtil.decodeBase64(connectedWiFiSSID);
            }
            deviceIPAddress = mDeviceOption.getIpAddress();
        } else {
            connectedWiFiSSID = null;
            deviceIPAddress = null;
        }


        if (mDeviceWrapper.getChannelCount() == 1) {
            wiFiSignalStrengthValue = mDeviceOption.getChannelSignal(mCurrentChannel);
        } else {
            wiFiSignalStrengthValue = null;
        }
        // The section header is added only if at least one network row follows; an empty SSID that
        // triggers a request adds no header until the rebuild.
        boolean internetInfoVisible = (!TextUtils.isEmpty(connectedWiFiSSID) || wiFiSignalStrengthValue != null || !TextUtils.isEmpty(deviceIPAddress)
                || !TextUtils.isEmpty(null));
        if (internetInfoVisible) {
            addSection(getString(SrcStringManager.SRC_deviceSetting_Internet_Information));
        }
        if (!TextUtils.isEmpty(connectedWiFiSSID)) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Connected_WiFi), null, connectedWiFiSSID).withShowNext(false);
        } else if (canRequest && mDeviceWrapper.getChannelCount() == 1) {
            requestWirelessStation();
        }
        if (wiFiSignalStrengthValue != null) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_WiFi_signal_strength), null, SettingUtil.getDeviceSignal(getApplication(), wiFiSignalStrengthValue)).withShowNext(false);
        }
        if (!TextUtils.isEmpty(deviceIPAddress)) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_IP_address), null, deviceIPAddress).withShowNext(false);
        }

        // Posts what was built so far; a successful wireless-station fetch later replaces it
        // entirely.
        postItems();
    }

    /**
     * Accepts only the standard alphabet in groups of four with optional "=" or "==" padding. For
     * example, an 8-character alphanumeric string matches, but a 7-character string or one
     * containing "-" does not.
     */
    private static boolean isBase64(String str) {
        if (TextUtils.isEmpty(str)) return false;
        return Pattern.matches("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$", str);
    }

    private void requestWirelessStation(){
        // Does nothing unless the device supports Wi-Fi settings; when the phone is offline it
        // returns before the loading indicator is shown.
        if(mDeviceWrapper.getChannelCount() == 1 && mDeviceOption.isSupportSetWifi()){
            if(!NetworkUtil.isNetworkConnected(getApplication())){
                return;
            }
            showLoading();
            mDeviceOption.newGetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .appendWirelessStationWithoutAps()
                    .addListener((iotDevice, code, msgId, info) -> {
                        dismissLoading();
                        // On success the list is cleared and rebuilt without further requests; on
                        // failure only the loading indicator is dismissed and the rows stay as
                        // they were.
                        if(code == 0){
                            removeAllItems();
                            initSettingItems(false);
                        }
                    }).commit();
        }
    }

    /**
     * Returns null when the wrapper is null or LTE is unsupported; otherwise the bundle holds the
     * UID under "uid_key".
     */
    public Bundle getQrcodeBundle(){
        Bundle bundle = null;
        if(mDeviceWrapper != null && mDeviceWrapper.getLTE().isSupport()){
            bundle = new Bundle();
            bundle.putString("uid_key", mDeviceWrapper.getUID());
        }
        return bundle;
    }
}
