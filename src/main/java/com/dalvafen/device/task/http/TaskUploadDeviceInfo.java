package com.dalvafen.device.task.http;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.LogcatUtil;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.IOException;

/**
 * The START_UPLOAD_LOG step: a device that is already in the account (its server id is set, so
 * ADD_TO_SERVER was skipped) gets the setup's name, user, password, type and channel count
 * (args: access token, setup info). A network failure is a timeout, a refusal an error with the
 * server's answer.
 */
public class TaskUploadDeviceInfo extends BaseTask {

    private static final String TAG = "TaskUploadDeviceInfo";
    private String mAccessToken;
    private DeviceSetupInfo mSetupInfo;
    private long mHttpTag;

    public TaskUploadDeviceInfo(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        if (args == null || args.length < 2 || !(args[1] instanceof DeviceSetupInfo)) {
            return false;
        }
        mAccessToken = (String) args[0];
        mSetupInfo = (DeviceSetupInfo) args[1];
        return true;
    }

    @Override
    protected void onTaskStart() {
        LogcatUtil.d(TAG, "update " + mSetupInfo.getlDeviceId() + " as " + mSetupInfo.getDeviceNick(), true);
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().modifyDevice(mAccessToken,
                mSetupInfo.getlDeviceId(), null, mSetupInfo.getDeviceUser(), mSetupInfo.getDevicePassword(),
                mSetupInfo.getDeviceNick(), mSetupInfo.getDeviceType(), mSetupInfo.getChannelCount(), null,
                mSetupInfo.isTemp(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo info, IOException e) {
                        mHttpTag = 0;
                        if (!mIsRunning) {
                            return;
                        }
                        if (code != null && code == 1) {
                            requestComplete(mSetupInfo, true);
                        } else if (code == null || code == -1) {
                            requestTimeout(e != null ? e : info, true);
                        } else {
                            requestError(info != null ? info : code);
                        }
                    }
                });
    }

    @Override
    protected void onTaskStop() {
        if (mHttpTag > 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
    }
}
