/*
 * Pairs an integer error code with an optional server answer. The code starts at -1 and baseInfo
 * at null until they are set.
 */
package com.dalvafen.device.task;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * An error code worked out from a task's error object.
 */
public class TaskErrorParam {
    private int code = -1;
    private BaseInfo baseInfo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }
}
