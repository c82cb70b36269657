/*
 * Tells a listener how an option session ended: the device, the result, the error code and the
 * channel.
 */
package com.dalvafen.bussiness.device.option;

import com.dalvafen.bussiness.device.base.MonitorDevice;

public interface OptionSessionCallback {
    /**
     * @param result 0 on success
     */
    void onSessionListener(MonitorDevice device, int result, int errCode, int channel);
}
