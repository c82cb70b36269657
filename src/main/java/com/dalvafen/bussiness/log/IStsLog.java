/*
 * Describes one record for the log service, giving its content both as a map and as JSON; records
 * pass through StsLogManager to an adapter.
 */
package com.dalvafen.bussiness.log;

import java.util.Map;

/**
 * A log record sent to the log service.
 */
public interface IStsLog {

    int getTag();

    String getTopic();

    /**
     * Where the record comes from; the app on Android unless a record says otherwise.
     */
    default String getSource() {
        return "Android";
    }

    Map<String, Object> getContent();

    String getJson();

    /**
     * Whether the record has already been sent (a sent record is not kept for sending again).
     */
    boolean isUploaded();
}
