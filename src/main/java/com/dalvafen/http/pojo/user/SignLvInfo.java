/*
 * Serializable list of per-device sign records, each with an eseeid, a sign flag and a long time.
 */
package com.dalvafen.http.pojo.user;

import java.util.List;
import java.io.Serializable;

/**
 * What the list keeps of the LinkVisual sign-ins.
 */
public class SignLvInfo implements Serializable {
    private List<SignInfoDetail> signInfoDetailList;

    public List<SignInfoDetail> getSignInfoDetailList() {
        return signInfoDetailList;
    }

    public void setSignInfoDetailList(List<SignInfoDetail> signInfoDetailList) {
        this.signInfoDetailList = signInfoDetailList;
    }

    /**
     * getDeviceId and setDeviceId read and write the same eseeid field as getEseeid and setEseeid.
     * The two name pairs are interchangeable, and a write through one shows through the other.
     */
    public static class SignInfoDetail implements Serializable {
        private String eseeid;
        /**
         * A long whose unit this class does not fix. It defaults to 0 when never set.
         */
        private long time;

        public String getEseeid() {
            return eseeid;
        }

        public void setEseeid(String eseeid) {
            this.eseeid = eseeid;
        }

        /** Whether the device is signed (bound). */
        private boolean sign;

        /** The signed device's id (its eseeid). */
        public String getDeviceId() {
            return eseeid;
        }

        public void setDeviceId(String deviceId) {
            this.eseeid = deviceId;
        }

        public boolean isSign() {
            return sign;
        }

        public void setSign(boolean sign) {
            this.sign = sign;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

    }
}

