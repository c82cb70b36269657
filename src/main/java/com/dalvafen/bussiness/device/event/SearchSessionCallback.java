/*
 * Callback that reports, for each camera, how a record search ended, using the result codes listed
 * below.
 */
package com.dalvafen.bussiness.device.event;

import com.dalvafen.bussiness.device.base.MonitorCamera;

public interface SearchSessionCallback {
    /**
     * @param resultCode 0 found records, 1 none, 2 failed
     */
    void onSearchResult(MonitorCamera camera, int resultCode);
}
