/*
 * Holds only a device_id string for one entry of the convenient list. The snake_case name is kept
 * in its accessors.
 */
package com.dalvafen.http.pojo.user;

import java.io.Serializable;

/**
 * A device entry of the private store's convenient list.
 */
public class ConvenientStatusInfo implements Serializable {
    private String device_id;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

}

