/*
 * Describes one cloud service as an answer object: its id and name, the device id, kind and video
 * values, a day count, start and end times, and a nested binding record. All fields are plain
 * values with getters and setters; nothing is derived or checked here.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.io.Serializable;

/**
 * A cloud service (a package bought or claimed) and the channel it is bound to.
 */
public class CloudServiceInfo extends BaseInfo {
    private int cloud_id;
    private String cloud_name;
    private String esee_id;
    private int type_kind;
    private int cloud_video;
    private int cloud_days;
    private long cloud_starttime;
    /**
     * The start and end times are stored as longs exactly as supplied, and this class does no date
     * arithmetic on them.
     */
    private long cloud_endtime;
    /**
     * Null until set, so callers must check it before reading its fields.
     */
    private BindStatus bind_status;

    public int getCloud_id() {
        return cloud_id;
    }

    public void setCloud_id(int cloud_id) {
        this.cloud_id = cloud_id;
    }

    public String getCloud_name() {
        return cloud_name;
    }

    public void setCloud_name(String cloud_name) {
        this.cloud_name = cloud_name;
    }

    public String getEsee_id() {
        return esee_id;
    }

    public void setEsee_id(String esee_id) {
        this.esee_id = esee_id;
    }

    public int getType_kind() {
        return type_kind;
    }

    public void setType_kind(int type_kind) {
        this.type_kind = type_kind;
    }

    public int getCloud_video() {
        return cloud_video;
    }

    public void setCloud_video(int cloud_video) {
        this.cloud_video = cloud_video;
    }

    public int getCloud_days() {
        return cloud_days;
    }

    public void setCloud_days(int cloud_days) {
        this.cloud_days = cloud_days;
    }

    public long getCloud_starttime() {
        return cloud_starttime;
    }

    public void setCloud_starttime(long cloud_starttime) {
        this.cloud_starttime = cloud_starttime;
    }

    public long getCloud_endtime() {
        return cloud_endtime;
    }

    public void setCloud_endtime(long cloud_endtime) {
        this.cloud_endtime = cloud_endtime;
    }

    public BindStatus getBind_status() {
        return bind_status;
    }

    public void setBind_status(BindStatus bind_status) {
        this.bind_status = bind_status;
    }

    /**
     * Records the device, channel and state of the binding. It must be Serializable because
     * CloudServiceInfo is serialized with it as a field.
     */
    public static class BindStatus implements Serializable {
        private String eseeid;
        private int channel;
        /**
         * state is stored as a raw int with no enum or range check.
         */
        private int state;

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

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

    }
}

