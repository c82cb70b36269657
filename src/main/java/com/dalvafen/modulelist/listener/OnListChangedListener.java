/*
 * Base for list-change listeners: every callback has an empty body, so a subclass overrides only
 * the events it needs and the rest are ignored.
 */
package com.dalvafen.modulelist.listener;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * <p>
 * Description: 设备/分组列表变化的回调，只需覆写关心的方法
 * </p>
 */
public abstract class OnListChangedListener {

    /**
     * 刷新完成
     *
     * @param result    结果（0 成功，负数失败）
     * @param localData 是否为本地缓存数据
     */
    public void onRefreshCompleted(int result, boolean localData) {
    }

    public void onDeviceAdded(DeviceWrapper wrapper) {
    }

    public void onDeviceRemoved(DeviceWrapper wrapper) {
    }

    public void onDeviceInfoChanged(DeviceWrapper wrapper) {
    }

    /**
     * Reports a device's camera total and how many of those cameras are online.
     */
    public void onCameraCountChanged(DeviceWrapper wrapper, int count, int onlineCount) {
    }

    /**
     * 命令（删除、置顶等）的结果：0 成功，-1 失败
     */
    public void onCommandResult(int result) {
    }
}
