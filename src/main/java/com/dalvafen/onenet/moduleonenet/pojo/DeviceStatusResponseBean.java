/*
 * Holds an error number, an error text and a result that lists devices, each with an id and an
 * online flag; it has plain fields with getters and setters and no logic.
 */
package com.dalvafen.onenet.moduleonenet.pojo;

import java.util.List;

/**
 * The OneNet platform's answer to a device status query.
 */
public class DeviceStatusResponseBean {

    private int errno;
    private String error;
    private ResultBean data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * getResult and getData both return the same data field, so either name reads the device list
     * holder.
     */
    public ResultBean getResult() {
        return data;
    }

    public ResultBean getData() {
        return data;
    }

    public void setData(ResultBean data) {
        this.data = data;
    }

    public static class ResultBean {
        private List<DeviceStatus> devices;

        public List<DeviceStatus> getDevices() {
            return devices;
        }

        public void setDevices(List<DeviceStatus> devices) {
            this.devices = devices;
        }
    }

    public static class DeviceStatus {
        private String id;
        /**
         * Stays false unless set, so a device reported without the flag reads as offline.
         */
        private boolean online;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }
    }
}
