/*
 * Routes each channel call of a device group to the camera on that channel and to that camera's
 * own device. If a channel has no camera, or its camera's parent is the group itself, nothing
 * stands behind it. In that case connect gives -1, the connection checks give false, and options
 * fall back to the group's own.
 */
package com.app.jagles.realDevice;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.bussiness.device.option.Options;

/**
 * A group: cameras of other devices shown together. Each camera keeps its own device, which its
 * connection and options go through.
 */
public class GroupDevice extends JADevice {

    public GroupDevice(MonitorDeviceBuilder builder) {
        super(builder);
    }

    @Override
    public int connect(int channel) {
        MonitorCamera camera = getCamera(channel);
        return camera == null || camera.getParentDevice() == this ? -1 : camera.connect();
    }

    @Override
    public boolean isConnected(int channel) {
        MonitorCamera camera = getCamera(channel);
        return camera != null && camera.getParentDevice() != this && camera.isConnected();
    }

    @Override
    public boolean isConnecting(int channel) {
        MonitorCamera camera = getCamera(channel);
        return camera != null && camera.getParentDevice() != this && camera.isConnecting();
    }

    @Override
    public Options getOptions(int channel) {
        MonitorCamera camera = getCamera(channel);
        // Options of a member camera come from the camera, so they follow its own device rather
        // than the group.
        return camera == null || camera.getParentDevice() == this ? super.getOptions(channel) : camera.getOptions();
    }
}
