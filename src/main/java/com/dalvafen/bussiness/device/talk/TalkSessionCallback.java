/*
 * Reports the outcome of starting a talk session with a camera.
 */
package com.dalvafen.bussiness.device.talk;

import com.dalvafen.bussiness.device.base.MonitorCamera;

public interface TalkSessionCallback {
    /**
     * @param result 0 on success
     */
    void onTalkResult(MonitorCamera camera, int result);
}
