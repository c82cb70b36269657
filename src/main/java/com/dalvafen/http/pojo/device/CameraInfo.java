/*
 * Describes one channel of a device as the device list returns it. It holds the owning eseeid and
 * the channel index, the connection data (verify, port, tutkid), the names, and the state of the
 * channel's cloud service. The class is a plain holder, and DeviceInfo and DeviceGroupInfo each
 * keep a list of it.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * One channel (camera) of a device, as the device list gives it.
 */
public class CameraInfo extends BaseInfo {
    private String eseeid;
    /**
     * Together with eseeid, this picks out the camera among its device's channels. Its range is
     * not checked here.
     */
    private int channel;
    private String verify;
    private String port;
    private String tutkid;
    /**
     * Held as a long, so storing it in an int would cut off large ids.
     */
    private long camera_id;
    private String name;
    private String remark;
    /**
     * cloud_id, cloud_status and endtime arrive together, but nothing here keeps them in step. If
     * the answer lacks them, they stay at their default of 0.
     */
    private int cloud_id;
    private int cloud_status;
    private long endtime;
    private int type_video;

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getTutkid() {
        return tutkid;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    public long getCamera_id() {
        return camera_id;
    }

    public void setCamera_id(long camera_id) {
        this.camera_id = camera_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCloud_id() {
        return cloud_id;
    }

    public void setCloud_id(int cloud_id) {
        this.cloud_id = cloud_id;
    }

    public int getCloud_status() {
        return cloud_status;
    }

    public void setCloud_status(int cloud_status) {
        this.cloud_status = cloud_status;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public int getType_video() {
        return type_video;
    }

    public void setType_video(int type_video) {
        this.type_video = type_video;
    }

}

