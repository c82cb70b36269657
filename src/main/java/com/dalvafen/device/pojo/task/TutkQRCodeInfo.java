/*
 * Holds the UID and channel count read from a device's QR code. Callers check isEmpty before using
 * it.
 */
package com.dalvafen.device.pojo.task;

import java.io.Serializable;

/**
 * The JSON QR code of a TUTK device: its UID and channel count.
 */
public class TutkQRCodeInfo implements Serializable {
    private String DUID;
    private int ChNum;

    public String getDUID() {
        return DUID;
    }

    public void setDUID(String DUID) {
        this.DUID = DUID;
    }

    public int getChNum() {
        return ChNum;
    }

    public void setChNum(int chNum) {
        ChNum = chNum;
    }

    /**
     * A code without a UID is not a TUTK code.
     */
    public boolean isEmpty() {
        // A UID of only spaces trims to empty and counts as no code; ChNum is not checked.
        return DUID == null || DUID.trim().isEmpty();
    }
}
