/*
 * Turns a device's alarm push on or off for the signed-in account and asks the server whether it
 * is on, keeping the last known answer per device UID in a static map shared by every instance.
 * Each request goes through the device controller with the cached access token and answers
 * asynchronously through a PushHttpCallback, which gets true only for result code 1. Separately,
 * saveDeviceInfo passes a device's reported serial, model, firmware and channel count to
 * saveGlobalDeviceInfo, and in local mode also writes the serial to the local device record.
 */
package com.dalvafen.modulelist.helper;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.bussiness.push.PushHttpCallback;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * Description: 设备与服务器之间的操作：推送映射（设备报警推到本账户）与保存设备信息
 * </p>
 * Third-party devices bind a subclass that talks to their own server.
 */
public class ServerAPIHelper {

    /**
     * 设备 -> 是否映射（推送开启）
     */
    private static final Map<String, Boolean> sMapped = new ConcurrentHashMap<>();

    /**
     * Returns null, not false, for a device whose push state has never been set or queried in this
     * process.
     */
    public Boolean isMapped(DeviceWrapper wrapper) {
        return sMapped.get(wrapper.getUID());
    }

    public void mapping(DeviceWrapper wrapper, PushHttpCallback callback) {
        enablePush(wrapper.getUID(), true, callback);
    }

    public void unMapping(DeviceWrapper wrapper, PushHttpCallback callback) {
        enablePush(wrapper.getUID(), false, callback);
    }

    private void enablePush(final String uid, final boolean enable, final PushHttpCallback callback) {
        OpenAPIManager.getInstance().getDeviceController().enablePush(UserCache.getInstance().getAccessToken(), uid, enable,
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo result, IOException e) {
                        // The map is updated only on code 1, so a failed request leaves the
                        // previous known state; the callback is told success or failure either
                        // way.
                        if (code == 1) {
                            sMapped.put(uid, enable);
                        }
                        if (callback != null) {
                            callback.onComplete(code == 1);
                        }
                    }
                });
    }

    /**
     * 向服务器查询设备推送是否开启
     */
    public void checkMappingStatus(DeviceWrapper wrapper, final PushHttpCallback callback) {
        final String uid = wrapper.getUID();
        OpenAPIManager.getInstance().getDeviceController().getPushStatus(UserCache.getInstance().getAccessToken(),
                new JSONArray().put(uid).toString(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo result, IOException e) {
                        boolean ok = code == 1 && result != null;
                        if (ok) {
                            try {
                                // Reads the first element of data; a missing key or an empty array
                                // throws JSONException and turns the result into failure.
                                JSONObject item = new JSONObject(result.toString()).getJSONArray("data").getJSONObject(0);
                                // A reply for another UID leaves the map alone but still reports
                                // success.
                                if (uid.equals(item.getString("eseeid"))) {
                                    sMapped.put(uid, item.getInt("status") == 1);
                                }
                            } catch (JSONException ex) {
                                ok = false;
                            }
                        }
                        if (callback != null) {
                            callback.onComplete(ok);
                        }
                    }
                });
    }

    /**
     * 设备报告的序列号、型号、固件与通道数存到手机上的设备全局信息；本地模式下序列号也存入本地设备
     */
    public void saveDeviceInfo(DeviceWrapper wrapper, boolean localMode) {
        OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(wrapper.getDevice().getConnectKey(),
                wrapper.getSerialID(), wrapper.getModel(), wrapper.getFwVersion(), wrapper.getChannelCount(), null);
        // The serial goes to the local device record only in local mode, and only when both the
        // device info and a serial are present.
        if (localMode && wrapper.getInfo() != null && wrapper.getSerialID() != null) {
            OpenAPIManager.getInstance().getDeviceController().modifyDevice(null, wrapper.getInfo().getDevice_id(),
                    null, null, null, null, -1, 0, wrapper.getSerialID(), wrapper.isTemporaryDev(), null, null);
        }
    }
}
