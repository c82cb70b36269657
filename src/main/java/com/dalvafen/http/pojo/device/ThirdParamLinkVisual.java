/*
 * Holds one master key string for a third-party device that can be read, written and copied.
 */
package com.dalvafen.http.pojo.device;

import java.io.Serializable;

/**
 * The LinkVisual parameters of a third-party device.
 */
public class ThirdParamLinkVisual implements Serializable, Cloneable {
    private String masterKey;

    public String getMasterKey() {
        return masterKey;
    }

    public void setMasterKey(String masterKey) {
        this.masterKey = masterKey;
    }


    /**
     * A shallow copy is enough here because the only field is an immutable String.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
