/*
 * Device properties with a flag for the simplified firmware and a getter exposing the inherited
 * ddns field.
 */
package com.app.jagles.realDevice;

import com.dalvafen.bussiness.device.common.DevProperty;

/**
 * A device reached through the jagles connection library.
 */
public class JADevProperty extends DevProperty {

    /**
     * Whether the device runs the simplified firmware.
     */
    public boolean isSimplify;

    public String getDDNS() {
        return ddns;
    }
}
