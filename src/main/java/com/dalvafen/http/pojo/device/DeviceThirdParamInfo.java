/*
 * Wraps the answer to a third-party bind change. Its data is the same ThirdDeviceInfo type that
 * DeviceInfo keeps.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * The answer to a third-party bind status change.
 */
public class DeviceThirdParamInfo extends BaseInfo {
    private ThirdDeviceInfo data;

    public ThirdDeviceInfo getData() {
        return data;
    }

    public void setData(ThirdDeviceInfo data) {
        this.data = data;
    }

}

