/*
 * Read-only reply with getters and no setters; ack and msg stay 0 and null unless the parser fills
 * them.
 */
package com.bravora.modulemain.pojo;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * The IoT platform's answer to unlocking a SIM card: ack is an HTTP status, 200 when unlocked.
 */
public class CardUnLockInfo extends BaseInfo {

    private int ack;

    private String msg;

    public int getAck() {
        return ack;
    }

    public String getMsg() {
        return msg;
    }
}
