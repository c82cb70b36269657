/*
 * Checks a permission mask against a shared device's stored permission bits, and allows everything
 * for devices that are not from sharing.
 */
package com.dalvafen.modulelist.helper.wrapper;

import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * <p>
 * Description: 分享来的设备的权限（位掩码，如 2 回放、8 设置），非分享设备全部允许
 * </p>
 */
public class ShareHelper {

    private final DeviceWrapper mWrapper;

    public ShareHelper(DeviceWrapper wrapper) {
        mWrapper = wrapper;
    }

    public boolean isAllow(int permission) {
        if (!mWrapper.isFromShare()) {
            return true;
        }
        DeviceInfo info = mWrapper.getInfo();
        // Every bit asked for must be set: with permission 10, asking 2 gives true and 1 gives
        // false; missing info denies.
        return info != null && (info.getPermission() & permission) == permission;
    }
}
