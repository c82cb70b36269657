package com.dalvafen.modulelist.helper;

import com.dalvafen.bussiness.push.PushHttpCallback;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.push.JAPushSystem;

/**
 * <p>
 * Description: 设备与服务器之间的操作：推送映射（设备报警推到本手机）与保存设备信息
 * </p>
 * Third-party devices bind a subclass that talks to their own server.
 */
public class ServerAPIHelper {

    public Boolean isMapped(DeviceWrapper wrapper) {
        return JAPushSystem.getDefault().isMapped(wrapper.getUID());
    }

    public void mapping(DeviceWrapper wrapper, PushHttpCallback callback) {
        JAPushSystem.getDefault().mapping(wrapper.getUID(), callback);
    }

    public void unMapping(DeviceWrapper wrapper, PushHttpCallback callback) {
        JAPushSystem.getDefault().unMapping(wrapper.getUID(), callback);
    }

    public void checkMappingStatus(DeviceWrapper wrapper, PushHttpCallback callback) {
        JAPushSystem.getDefault().checkMappingStatus(wrapper.getUID(), callback);
    }

    /**
     * 设备报告的序列号、型号、固件与通道数存到手机上的设备全局信息；本地模式下序列号也存入本地设备
     */
    public void saveDeviceInfo(DeviceWrapper wrapper, boolean localMode) {
        OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(wrapper.getDevice().getConnectKey(),
                wrapper.getSerialID(), wrapper.getModel(), wrapper.getFwVersion(), wrapper.getChannelCount(), null);
        if (localMode && wrapper.getInfo() != null && wrapper.getSerialID() != null) {
            OpenAPIManager.getInstance().getDeviceController().modifyDevice(null, wrapper.getInfo().getDevice_id(),
                    null, null, null, null, -1, 0, wrapper.getSerialID(), wrapper.isTemporaryDev(), null, null);
        }
    }
}
