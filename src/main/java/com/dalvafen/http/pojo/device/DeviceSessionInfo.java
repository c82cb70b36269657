/*
 * Holds the session id from a pairing request as a single String, which stays null until it is
 * set.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * A pairing session id.
 */
public class DeviceSessionInfo extends BaseInfo {
    private String session_id;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

}

