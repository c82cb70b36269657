/*
 * Immutable record of a failed chain step, built by DeviceTaskManager.convertErrorInfo from a
 * "TAG,state,timeout" string. connectCode holds a TaskStateHelper value.
 */
package com.dalvafen.device.pojo.task;

import com.dalvafen.device.dev.DeviceSetupTag;

import java.io.Serializable;

/**
 * Which step of an add chain failed, the state it was in, and whether it timed out.
 */
public class TaskErrorInfo implements Serializable {
    private DeviceSetupTag errCode;
    private int connectCode;
    private boolean timeout;

    public TaskErrorInfo(DeviceSetupTag errCode, int connectCode, boolean timeout) {
        this.errCode = errCode;
        this.connectCode = connectCode;
        this.timeout = timeout;
    }

    public DeviceSetupTag getErrCode() {
        return errCode;
    }

    public int getConnectCode() {
        return connectCode;
    }

    public boolean isTimeout() {
        return timeout;
    }
}
