/*
 * Reuses TaskAddToServer's init, fields and answer handling, and replaces only onTaskStart. The
 * request becomes a modify call on the device's server id instead of an add.
 */
package com.dalvafen.device.task.http;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.utils.LogcatUtil;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * The START_UPLOAD_LOG step: a device that is already in the account (its server id is set, so
 * ADD_TO_SERVER was skipped) gets the setup's name, user, password, type and channel count
 * (args: access token, setup info), answered as {@link TaskAddToServer} is.
 */
public class TaskUploadDeviceInfo extends TaskAddToServer {

    private static final String TAG = "TaskUploadDeviceInfo";

    public TaskUploadDeviceInfo(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected void onTaskStart() {
        // Logged as important, so the line goes out at info level.
        LogcatUtil.d(TAG, "update " + mSetupInfo.getlDeviceId() + " as " + mSetupInfo.getDeviceNick(), true);
        // The call tag goes into the inherited mHttpTag, the same field the parent's request uses.
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().modifyDevice(mAccessToken,
                mSetupInfo.getlDeviceId(), null, mSetupInfo.getDeviceUser(), mSetupInfo.getDevicePassword(),
                mSetupInfo.getDeviceNick(), mSetupInfo.getDeviceType(), mSetupInfo.getChannelCount(), null,
                mSetupInfo.isTemp(), BaseInfo.class, serverAnswer());
    }
}
