/*
 * Loads demo devices from the server in the current language and keeps them as device wrappers
 * keyed by UID, plus an ordered map of video sections to icons. Each refresh merges the new list
 * into the existing wrappers and tells the listener about additions and removals before reporting
 * the overall result. Section and map updates happen under the instance lock, which the section
 * getters also take.
 */
package com.dalvafen.modulelist.manager;

import android.content.Context;

import com.app.jagles.realDevice.JACamera;
import com.app.jagles.realDevice.JADevProperty;
import com.app.jagles.realDevice.JADevice;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.bussiness.device.common.CamProperty;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DemoListInfo;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.dalvafen.modulelist.helper.ServerAPIHelper;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * Description: 演示设备（Demo）：从服务器取得，按视频分类（section）列出
 * </p>
 */
public class DemoListManager {

    private final Map<String, DeviceWrapper> mMap = new ConcurrentHashMap<>();
    /**
     * 分类名 -> 分类图标
     */
    private final Map<String, String> mSections = new LinkedHashMap<>();

    /**
     * 刷新演示设备；完成时 onRefreshCompleted(0 成功 / -1 失败, false)
     */
    public void refresh(final OnListChangedListener listener, Context context) {
        OpenAPIManager.getInstance().getDeviceController().getDemoList(LanguageUtil.getCurrentLanguage(),
                DemoListInfo.class, new JAResultListener<Integer, DemoListInfo>() {
                    @Override
                    public void onResultBack(Integer code, DemoListInfo result, IOException e) {
                        // On failure nothing is changed and the listener only gets -1.
                        if (code != 1 || result == null) {
                            if (listener != null) {
                                listener.onRefreshCompleted(-1, false);
                            }
                            return;
                        }
                        // A null list is treated as empty, so every current demo is then removed.
                        merge(result.getList() == null ? new ArrayList<DemosInfo>() : result.getList(), listener);
                        if (listener != null) {
                            listener.onRefreshCompleted(0, false);
                        }
                    }
                });
    }

    private synchronized void merge(List<DemosInfo> list, OnListChangedListener listener) {
        // The copy ends up holding the demos missing from the new list: e.g. old A and B with new
        // B and C keeps B as it is, adds C and removes A.
        Map<String, DeviceWrapper> old = new ConcurrentHashMap<>(mMap);
        mSections.clear();
        for (DemosInfo info : list) {
            // Sections keep the order in which they first appear in the server list, with the
            // first icon seen for each.
            if (info.getSection() != null && !mSections.containsKey(info.getSection())) {
                mSections.put(info.getSection(), info.getSection_icon());
            }
            // A demo already present keeps its existing wrapper and is not reported again.
            if (old.remove(info.getUID()) != null) {
                continue;
            }
            DeviceWrapper wrapper = createDemo(info);
            mMap.put(info.getUID(), wrapper);
            if (listener != null) {
                listener.onDeviceAdded(wrapper);
            }
        }
        for (Map.Entry<String, DeviceWrapper> entry : old.entrySet()) {
            mMap.remove(entry.getKey());
            if (listener != null) {
                listener.onDeviceRemoved(entry.getValue());
            }
            // Released only after the listener has been told, so the listener still gets the
            // wrapper before it is released.
            entry.getValue().release();
        }
    }

    private DeviceWrapper createDemo(DemosInfo info) {
        JADevProperty property = new JADevProperty();
        property.eseeId = info.getUID();
        // At least one channel: a reported 0 still builds one camera.
        int count = Math.max(1, info.getChannelCount());
        // the device info that the player and helpers read of every wrapper
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setEseeid(info.getUID());
        deviceInfo.setNickname(info.getDesc());
        deviceInfo.setChannel_count(count);
        deviceInfo.setDevicetype(info.getDevicetype());
        property.setExtra(deviceInfo);
        MonitorDeviceBuilder builder = new MonitorDeviceBuilder();
        builder.setProperty(property);
        for (int i = 0; i < count; i++) {
            CamProperty camProperty = new CamProperty();
            camProperty.channel = i;
            // Each camera carries the full demo info as its extra.
            camProperty.setExtra(info);
            builder.add(new JACamera(camProperty));
        }
        DeviceWrapper wrapper = new DeviceWrapper(new JADevice(builder));
        wrapper.bindServerAPI(new ServerAPIHelper());
        return wrapper;
    }

    public DeviceWrapper findDevice(String identify) {
        // ConcurrentHashMap rejects null keys on lookup, hence the explicit null check.
        return identify == null ? null : mMap.get(identify);
    }

    public synchronized List<String> getVideoSectionList() {
        return new ArrayList<>(mSections.keySet());
    }

    public synchronized String getVideoSectionIcon(String section) {
        return mSections.get(section);
    }

    /**
     * The demos of one section (what the demo centre lists under it).
     */
    public synchronized List<DemosInfo> getSectionDemos(String section) {
        List<DemosInfo> list = new ArrayList<>();
        // Order follows the map's iteration, not the order of the server's list.
        for (DeviceWrapper wrapper : mMap.values()) {
            DemosInfo info = wrapper.getDemoInfo(0);
            if (info != null && section != null && section.equals(info.getSection())) {
                list.add(info);
            }
        }
        return list;
    }
}
