/*
 * Two stateless static helpers. One maps a device ID to the numeric id the account uses for it;
 * the other copies fields from a LAN search answer into the setup info.
 */
package com.dalvafen.device.utils;

import android.text.TextUtils;

import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;

import java.util.List;

/**
 * Helpers of the add flows around the account's device list and the LAN search answers.
 */
public class DeviceHelper {

    /**
     * The id of the device with this ID in the account's list: its device id when it is the
     * account's own, minus its share id when it is shared with the account, 0 when it is not there.
     */
    public static long getDeviceIDByEseeID(List<DeviceInfo> list, String eseeId) {
        if (list == null || TextUtils.isEmpty(eseeId)) {
            return 0;
        }
        for (DeviceInfo info : list) {
            if (eseeId.equals(info.getEseeid())) {
                // A share id wins over device_id: share id "37" gives -37, and "-37" gives -37
                // too. An unparsable share id gives 0, the same as not found.
                if (!TextUtils.isEmpty(info.getShare_id())) {
                    try {
                        return -Math.abs(Long.parseLong(info.getShare_id()));
                    } catch (NumberFormatException e) {
                        return 0;
                    }
                }
                return info.getDevice_id();
            }
        }
        return 0;
    }

    /**
     * Takes what the device told in its LAN search answer into the setup: its ID, channels, type,
     * and the serial number the model implies.
     */
    public static void handleMulticastData(LanDeviceInfo lanInfo, DeviceSetupInfo setupInfo) {
        if (lanInfo == null || setupInfo == null) {
            return;
        }
        // The answer's ID fills the setup only when the setup has none. Channel count, type and
        // device id overwrite whenever the answer holds a positive or non-empty value.
        if (TextUtils.isEmpty(setupInfo.getEseeId()) && !TextUtils.isEmpty(lanInfo.getEseeId())) {
            setupInfo.setEseeId(lanInfo.getEseeId());
        }
        if (lanInfo.getChannelCount() > 0) {
            setupInfo.setChannelCount(lanInfo.getChannelCount());
        }
        if (lanInfo.getDeviceType() > 0) {
            setupInfo.setDeviceType(lanInfo.getDeviceType());
        }
        if (!TextUtils.isEmpty(lanInfo.getDeviceID())) {
            setupInfo.setDeviceId(lanInfo.getDeviceID());
        }
        // A device id becomes the serial only when it starts with "JA" and no serial is set yet.
        if (TextUtils.isEmpty(setupInfo.getSerialId()) && !TextUtils.isEmpty(lanInfo.getDeviceID())
                && lanInfo.getDeviceID().startsWith("JA")) {
            setupInfo.setSerialId(lanInfo.getDeviceID());
        }
    }
}
