/*
 * Collects a device property and cameras, in call order, for MonitorDevice's constructor, which
 * reads the package-private fields directly. Each setter returns the builder so calls can be
 * chained.
 */
package com.dalvafen.bussiness.device.base;

import com.dalvafen.bussiness.device.common.DevProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the property and the cameras a device is made of.
 */
public class MonitorDeviceBuilder {

    DevProperty mProperty;
    final List<MonitorCamera> mCameras = new ArrayList<>();

    public MonitorDeviceBuilder setProperty(DevProperty property) {
        mProperty = property;
        return this;
    }

    public MonitorDeviceBuilder add(MonitorCamera camera) {
        mCameras.add(camera);
        return this;
    }
}
