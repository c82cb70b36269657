/*
 * A DeviceWrapper for a group. isGroup returns true, which switches the media key, panorama and
 * type checks, and the UID is the group id whenever group info is present.
 */
package com.dalvafen.modulelist.pojo.wrapper;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * <p>
 * Description: 设备分组：它的通道是各设备的通道，分组信息（DeviceGroupInfo）放在设备属性的 extra 中
 * </p>
 */
public class GroupWrapper extends DeviceWrapper {

    public GroupWrapper(MonitorDevice device) {
        super(device);
    }

    @Override
    public boolean isGroup() {
        return true;
    }

    @Override
    public String getUID() {
        return getGroupInfo() != null ? String.valueOf(getGroupInfo().getGroup_id()) : super.getUID();
    }
}
