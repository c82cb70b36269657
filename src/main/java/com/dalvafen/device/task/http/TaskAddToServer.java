/*
 * Sends the setup info to the account's device list in one HTTP call and ends the task from the
 * answer. onTaskStart takes the firmware version from the device configuration when every level of
 * it is present and passes it with the setup fields. mHttpTag holds the call handle so that
 * onTaskStop can cancel the call. The fields are protected and the answer listener comes from
 * serverAnswer, so a subclass can reuse the request with its own handling of the answer.
 */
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
 * Adds the device to the account (args: access token, setup info). A network failure is a
 * timeout, a refusal an error with the server's answer.
 */
public class TaskAddToServer extends BaseTask {

    private static final String TAG = "MyTaskAddToServer";
    protected String mAccessToken;
    protected DeviceSetupInfo mSetupInfo;
    protected long mHttpTag;

    public TaskAddToServer(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        // The arguments come in order: access token, then setup info. Fewer than two, or a second
        // argument of another type, refuse exec.
        if (args == null || args.length < 2 || !(args[1] instanceof DeviceSetupInfo)) {
            return false;
        }
        mAccessToken = (String) args[0];
        mSetupInfo = (DeviceSetupInfo) args[1];
        return true;
    }

    @Override
    protected void onTaskStart() {
        // Stays null when any level of the configuration is missing, and the request then carries
        // no version.
        String version = null;
        if (mSetupInfo.getVconInfo() != null && mSetupInfo.getVconInfo().getIPCam() != null
                && mSetupInfo.getVconInfo().getIPCam().getDeviceInfo() != null) {
            version = mSetupInfo.getVconInfo().getIPCam().getDeviceInfo().getFWVersion();
        }
        LogcatUtil.d(TAG, "add " + mSetupInfo.getEseeId() + " as " + mSetupInfo.getDeviceNick(), true);
        // The setup type is sent as its ordinal, so reordering the constants of that enum changes
        // the number sent.
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(mAccessToken,
                mSetupInfo.getEseeId(), mSetupInfo.getTutkIdWritten(), mSetupInfo.getDeviceUser(),
                mSetupInfo.getDevicePassword(), mSetupInfo.getDeviceNick(), mSetupInfo.getDeviceType(),
                mSetupInfo.getChannelCount(), version, mSetupInfo.getSerialId(),
                mSetupInfo.getType().ordinal(), null, mSetupInfo.isTemp(), null,
                BaseInfo.class, serverAnswer());
    }

    /** The server's answer: done, a timeout on a network failure, or an error with its answer. */
    protected JAResultListener<Integer, BaseInfo> serverAnswer() {
        return new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer code, BaseInfo info, IOException e) {
                // Cleared first so that a later stop does not try to cancel a call that has
                // already answered.
                mHttpTag = 0;
                if (!mIsRunning) {
                    return;
                }
                if (code != null && code == 1) {
                    requestComplete(mSetupInfo, true);
                } else if (code == null || code == -1) {
                    requestTimeout(e != null ? e : info, true);
                } else {
                    // Any other code is a refusal: the listener gets the parsed body, or the bare
                    // code when there is no body.
                    requestError(info != null ? info : code);
                }
            }
        };
    }

    @Override
    protected void onTaskStop() {
        if (mHttpTag > 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
    }
}
