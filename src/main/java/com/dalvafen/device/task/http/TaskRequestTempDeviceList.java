/*
 * Sends one temp-device-list request with the token and user name taken from the args. Its call
 * tag is kept so that onTaskStop can cancel it. Missing args are sent as null, and init never
 * refuses. Only the first device of a non-empty list is passed on.
 */
package com.dalvafen.device.task.http;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceListInfo;

import java.io.IOException;

/**
 * The GET_TEMP_DEVICE_LIST step of the temp device sync: fetches the account's temporary devices
 * (args: access token, user name) and completes with the first one, a DeviceInfo; when there is
 * none the step ends with an error.
 */
public class TaskRequestTempDeviceList extends BaseTask {

    private String mAccessToken;
    private String mUserName;
    private long mHttpTag;

    public TaskRequestTempDeviceList(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        // Each cast throws ClassCastException when that arg is present but not a String.
        mAccessToken = args != null && args.length > 0 ? (String) args[0] : null;
        mUserName = args != null && args.length > 1 ? (String) args[1] : null;
        return true;
    }

    @Override
    protected void onTaskStart() {
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getTempDeviceList(mAccessToken, mUserName,
                DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(Integer errorCode, DeviceListInfo info, IOException e) {
                        mHttpTag = 0;
                        // On failure the error carries only the body, which is null when nothing
                        // came back; neither the error code nor the exception is forwarded.
                        if (info != null && info.getList() != null && !info.getList().isEmpty()) {
                            requestComplete(info.getList().get(0), true);
                        } else {
                            requestError(info);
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
