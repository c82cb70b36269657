/*
 * Sends one bind request for a third-party device and maps the answer onto how the task ends.
 * mHttpTag holds the call handle so that onTaskStop can cancel the call. The answer callback
 * clears the handle and ignores any answer that arrives after the task stopped. Success and
 * refusal both end through requestComplete, so the listener tells them apart by the data: the
 * setup info or an Integer code.
 */
package com.dalvafen.device.task.dev;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.LogcatUtil;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceThirdParamInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;

import java.io.IOException;

/**
 * Binds a device of the LinkVisual platform (third channel "2") to the account (args: setup info,
 * ...). A device of another platform, or one already bound, completes at once; a refusal of the
 * platform completes with its (negative) code.
 */
public class TaskBindLinkVisual extends BaseTask {

    private static final String TAG = "MyTaskBindLinkVisual";
    private DeviceSetupInfo mSetupInfo;
    private long mHttpTag;

    public TaskBindLinkVisual(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        // A missing first argument, or one of another type, refuses exec.
        mSetupInfo = args != null && args.length > 0 && args[0] instanceof DeviceSetupInfo ? (DeviceSetupInfo) args[0] : null;
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        final ThirdDeviceInfo third = mSetupInfo.getThirdDeviceInfo();
        if (third == null || !"2".equals(third.getThirdChannel()) || third.getBind() == 1) {
            requestComplete(mSetupInfo, true);
            return;
        }
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().updateThirdBindStatus(mSetupInfo.getEseeId(), true,
                DeviceThirdParamInfo.class, new JAResultListener<Integer, DeviceThirdParamInfo>() {
                    @Override
                    public void onResultBack(Integer code, DeviceThirdParamInfo info, IOException e) {
                        // Cleared first so that onTaskStop does not cancel a call that has already
                        // answered.
                        mHttpTag = 0;
                        if (!mIsRunning) {
                            return;
                        }
                        LogcatUtil.d(TAG, "bind " + mSetupInfo.getEseeId() + ": " + code, true);
                        if (code != null && code == 1) {
                            // Marks the shared third-device info as bound, so another run of this
                            // task completes at once.
                            third.setBind(1);
                            requestComplete(mSetupInfo, true);
                        } else if (code == null || code == -1) {
                            requestTimeout(e, true);
                        } else {
                            // Example: a server error of -5 completes with -5. An error of 0 or
                            // above, or no body at all, completes with -33.
                            requestComplete(info != null && info.getError() < 0 ? info.getError() : -33, true);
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
