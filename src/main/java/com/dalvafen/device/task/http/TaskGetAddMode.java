/*
 * Looks up the device's static info on the server by its ID. The bind flag in its third-party info
 * then becomes the setup's add mode and allowed flag. The request tag kept in mHttpTag lets
 * onTaskStop cancel a call still in flight. The callback clears the tag and drops any result that
 * arrives after the task stopped.
 */
package com.dalvafen.device.task.http;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceStaticInfo;

import java.io.IOException;

/**
 * Asks the server how the device may be added (args: access token, setup info): bound to an
 * account already (add mode 1, not allowed) or free (add mode 0, allowed). Completes with the
 * setup info.
 */
public class TaskGetAddMode extends BaseTask {

    private DeviceSetupInfo mSetupInfo;
    private long mHttpTag;

    public TaskGetAddMode(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        // Only the second arg is read; the access token in the first is not passed to this
        // request.
        mSetupInfo = args != null && args.length > 1 && args[1] instanceof DeviceSetupInfo ? (DeviceSetupInfo) args[1] : null;
        return mSetupInfo != null && mSetupInfo.getEseeId() != null;
    }

    @Override
    protected void onTaskStart() {
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getDeviceInfo(mSetupInfo.getEseeId(),
                DeviceStaticInfo.class, new JAResultListener<Integer, DeviceStaticInfo>() {
                    @Override
                    public void onResultBack(Integer code, DeviceStaticInfo info, IOException e) {
                        mHttpTag = 0;
                        if (!mIsRunning) {
                            return;
                        }
                        // Success needs result code 1 and a body. A missing third-party info or
                        // bind value counts as not bound, so the device is treated as free to add.
                        if (code != null && code == 1 && info != null) {
                            boolean bound = info.getThirdDeviceInfo() != null && info.getThirdDeviceInfo().getBind() != null
                                    && info.getThirdDeviceInfo().getBind() == 1;
                            mSetupInfo.setAddMode(bound ? 1 : 0);
                            mSetupInfo.setAllowed(bound ? 0 : 1);
                            requestComplete(mSetupInfo, true);
                        } else {
                            // The error carries the body when one came back, otherwise the raw
                            // result code.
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
