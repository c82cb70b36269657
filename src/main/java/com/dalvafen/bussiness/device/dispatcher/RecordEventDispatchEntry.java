package com.dalvafen.bussiness.device.dispatcher;

/**
 * Receives the records a search finds, one call per record and a last call with end set.
 */
public interface RecordEventDispatchEntry {

    /**
     * A record found on the device's storage.
     */
    boolean onRecordAvailable(int startTimeInSec, int endTimeInSec, int type, int quality, int channelNO, boolean end);

    /**
     * A record found in the cloud.
     */
    boolean onRecordAvailable(int startTimeInSec, int endTimeInSec, String localStartTime, String localEndTime,
                              int type, String id, int extra, int cloudType, boolean end);
}
