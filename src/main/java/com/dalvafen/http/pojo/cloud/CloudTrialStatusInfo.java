/*
 * Lists, per device id, a trial status and a single flag inside one answer object.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;
import java.io.Serializable;

/**
 * Whether devices may still try the cloud.
 */
public class CloudTrialStatusInfo extends BaseInfo {
    private List<TrialList> list;

    public List<TrialList> getList() {
        return list;
    }

    public void setList(List<TrialList> list) {
        this.list = list;
    }

    /**
     * One entry per device; Serializable so that it can be serialized with the enclosing answer,
     * which inherits Serializable from BaseInfo.
     */
    public static class TrialList implements Serializable {
        private String eseeid;
        private int trial_status;
        private boolean is_single;

        public String getEseeid() {
            return eseeid;
        }

        public void setEseeid(String eseeid) {
            this.eseeid = eseeid;
        }

        public int getTrial_status() {
            return trial_status;
        }

        public void setTrial_status(int trial_status) {
            this.trial_status = trial_status;
        }

        /**
         * The getter name isIs_single follows the JavaBean is-prefix rule applied to the field
         * is_single.
         */
        public boolean isIs_single() {
            return is_single;
        }

        public void setIs_single(boolean is_single) {
            this.is_single = is_single;
        }

    }
}

