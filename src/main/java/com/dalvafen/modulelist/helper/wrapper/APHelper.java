/*
 * Works out whether a device is in hotspot mode from a hotspot name stored in shared preferences
 * under its UID, combined with its temporary-device flag, and caches both in fields.
 */
package com.dalvafen.modulelist.helper.wrapper;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvafen.modulelist.ModuleList;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * <p>
 * Description: 设备的 AP（热点）模式：未联网、只能连它热点的临时设备，记录其热点名
 * </p>
 */
public class APHelper {

    private static final String SP_NAME = "device_ap";

    private final DeviceWrapper mWrapper;
    private boolean mEnable;
    private String mSsid;

    public APHelper(DeviceWrapper wrapper) {
        mWrapper = wrapper;
        // State is read once here; call refresh after the stored name or the device's temporary
        // flag changes.
        refresh();
    }

    private static SharedPreferences prefs() {
        return ModuleList.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 重新判断：临时设备且记录了热点名时为 AP 模式
     */
    public void refresh() {
        mSsid = prefs().getString(mWrapper.getUID(), null);
        mEnable = mWrapper.isTemporaryDev() && mSsid != null;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public String getSsid() {
        return mSsid;
    }

    /**
     * 清除热点记录（设备删除或已联网）
     */
    public void clear() {
        // Removes the stored name as well as resetting the fields, so later helpers for the same
        // UID also see AP mode off.
        prefs().edit().remove(mWrapper.getUID()).apply();
        mSsid = null;
        mEnable = false;
    }
}
