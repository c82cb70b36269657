/*
 * Callback that receives one searched record time range per call, along with a finished flag.
 */
package com.dalvafen.bussiness.device.event;

public interface SearchRecordTimeListener {
    void onSearchRecordTimeCallBack(int startTime, int endTime, int mediaType, int bitRate, int finished);
}
