/*
 * Reads the master key and platform id from the third-party property map under two fixed keys,
 * turning whatever is stored into text with toString.
 */
package com.dalvafen.onenet.moduleonenet.device;

import com.dalvafen.bussiness.device.common.DevProperty;
import com.dalvafen.onenet.moduleonenet.connector.OneNetParamEntry;

/**
 * A device on the OneNet platform; its master key and OneNet id are kept in the third-party
 * values.
 */
public class OneNetDevProperty extends DevProperty implements OneNetParamEntry {

    public static final String KEY_MASTER_KEY = "key_master_key";
    public static final String KEY_ONENET_ID = "key_onenet_id";

    @Override
    public String getMasterKey() {
        Object key = getThirdProperty().get(KEY_MASTER_KEY);
        // A missing entry gives null, and a stored number such as 12345 comes back as "12345".
        return key == null ? null : key.toString();
    }

    @Override
    public String getOneNetId() {
        Object id = getThirdProperty().get(KEY_ONENET_ID);
        return id == null ? null : id.toString();
    }
}
