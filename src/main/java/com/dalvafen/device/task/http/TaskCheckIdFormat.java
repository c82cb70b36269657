/*
 * Validates the device ID held in the setup info before the add flow goes on, and writes the
 * trimmed ID back so later steps see it without surrounding spaces. onTaskInit needs the setup
 * info as the first arg; onTaskStart then ends with one of the two error codes or with completion.
 */
package com.dalvafen.device.task.http;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;

/**
 * Checks the ID typed or scanned: empty is refused with -4, an ID that is neither a cloud ID nor a
 * 20-character TUTK ID with -5.
 */
public class TaskCheckIdFormat extends BaseTask {

    private DeviceSetupInfo mSetupInfo;

    public TaskCheckIdFormat(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        mSetupInfo = args != null && args.length > 0 && args[0] instanceof DeviceSetupInfo ? (DeviceSetupInfo) args[0] : null;
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        String id = mSetupInfo.getEseeId();
        // An ID of blanks only, such as "   ", is refused here too, because its trimmed form is
        // empty.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(id.trim())) {
            requestError(-4);
            return;
        }
        id = id.trim();
        // A 20-character ID passes as TUTK only when it equals the TUTK ID written to the setup;
        // any other ID is judged by DeviceTool.isEseeId alone.
        boolean tutk = id.equals(mSetupInfo.getTutkIdWritten()) && id.length() == 20;
        if (!tutk && !DeviceTool.isEseeId(id)) {
            requestError(-5);
            return;
        }
        mSetupInfo.setEseeId(id);
        requestComplete(mSetupInfo, true);
    }

    @Override
    protected void onTaskStop() {
    }
}
