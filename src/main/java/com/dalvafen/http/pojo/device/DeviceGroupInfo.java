/*
 * Describes one device group: its group_id, its name, a camera_count and the CameraInfo list of
 * the cameras in it.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;

/**
 * A device group: its id, name and the cameras in it.
 */
public class DeviceGroupInfo extends BaseInfo {
    private int group_id;
    private String name;
    /**
     * Set apart from cameralist, so nothing here keeps it equal to the list's size. A group that
     * arrives without its list can still carry a count.
     */
    private int camera_count;
    private List<CameraInfo> cameralist;

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCamera_count() {
        return camera_count;
    }

    public void setCamera_count(int camera_count) {
        this.camera_count = camera_count;
    }

    public List<CameraInfo> getCameralist() {
        return cameralist;
    }

    public void setCameralist(List<CameraInfo> cameralist) {
        this.cameralist = cameralist;
    }

}

