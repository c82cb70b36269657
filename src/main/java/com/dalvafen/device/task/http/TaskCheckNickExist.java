/*
 * Gathers the nicks of every other device in the account and asks NickHandleTool.genNewNick for a
 * free form of the wanted nick. The device list carried by the setup info is used first;
 * DeviceListManager's list is read only when the setup carries none. The device's own entry,
 * matched by its ID, is skipped, so re-adding or editing a device does not clash with its own
 * nick. An empty nick is replaced by the default nick, or by the localized device string, before
 * the check.
 */
package com.dalvafen.device.task.http;

import android.content.Context;
import android.text.TextUtils;

import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.NickHandleTool;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes sure the new device's nick is not taken in the account. A nick that has to change (empty:
 * "Device", or used by another device: "Device(1)") is reported as an error carrying the nick to use, as the pages expect;
 * a free nick completes the task.
 */
public class TaskCheckNickExist extends BaseTask {

    private DeviceSetupInfo mSetupInfo;

    public TaskCheckNickExist(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        mSetupInfo = args != null && args.length > 0 && args[0] instanceof DeviceSetupInfo ? (DeviceSetupInfo) args[0] : null;
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        List<String> nicks = new ArrayList<>();
        DeviceTempListInfo listInfo = mSetupInfo.getDeviceList();
        // The fallback runs only when the setup has no list at all; an empty list in the setup is
        // still used, and then no nicks are collected.
        if (listInfo != null && listInfo.getList() != null) {
            for (DeviceInfo info : listInfo.getList()) {
                // the device itself may already be in the list (edit, cover)
                if (info.getEseeid() != null && info.getEseeid().equals(mSetupInfo.getEseeId())) {
                    continue;
                }
                nicks.add(info.getNickname());
            }
        } else if (DeviceListManager.getDefault() != null) {
            for (DeviceWrapper wrapper : DeviceListManager.getDefault().getList()) {
                if (wrapper.getUID() != null && wrapper.getUID().equals(mSetupInfo.getEseeId())) {
                    continue;
                }
                nicks.add(wrapper.getNickname());
            }
        }
        String nick = mSetupInfo.getDeviceNick();
        if (TextUtils.isEmpty(nick)) {
            nick = !TextUtils.isEmpty(DeviceSetupInfo.defaultNick) ? DeviceSetupInfo.defaultNick
                    : mContext.getString(SrcStringManager.SRC_devicelist_device);
        }
        String free = NickHandleTool.genNewNick(nick, nicks);
        // A nick that was empty is filled in above, so the result differs from the stored nick and
        // goes out through requestError even when it is free. A taken nick goes the same way:
        // "Cam" with "Cam" and "Cam(1)" in use comes back as "Cam(2)".
        if (free != null && !free.equals(mSetupInfo.getDeviceNick())) {
            requestError(free);
        } else {
            requestComplete(mSetupInfo, true);
        }
    }

    @Override
    protected void onTaskStop() {
    }
}
