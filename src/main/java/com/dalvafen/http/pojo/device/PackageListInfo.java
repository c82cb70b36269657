/*
 * Lists a 4G card's data packages under data. Each DataBean has a name and a status set through
 * setters, plus a package id, package name, buy time and stop time that have getters only.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;
import java.io.Serializable;

/**
 * The data packages of a 4G card.
 */
public class PackageListInfo extends BaseInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private int status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        // The package as the 4G card screens show it: its id and name, bought and ending at (s).
        private String package_id;
        private String package_name;
        private long buy_time;
        private long stop_time;

        /**
         * package_id, package_name, buy_time and stop_time have no setters, so only code in this
         * class or reflection can fill them. name and package_name are separate fields and may
         * differ.
         */
        public String getPackageId() {
            return package_id;
        }

        public String getPackageName() {
            return package_name;
        }

        public long getBuyTime() {
            return buy_time;
        }

        public long getStopTime() {
            return stop_time;
        }
    }
}

