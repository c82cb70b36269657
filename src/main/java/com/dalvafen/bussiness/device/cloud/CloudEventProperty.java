package com.dalvafen.bussiness.device.cloud;

import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.device.event.EventProperty;

/**
 * A record kept in the cloud.
 */
public interface CloudEventProperty extends EventProperty {

    /**
     * Day of the record, yyyyMMdd in UTC.
     */
    String getDate();

    /**
     * Path of the record's object in the cloud.
     */
    String getPath();

    /**
     * Signs the record's path; the callback gets the url to fetch it from.
     */
    void getUrl(BusCallback callback);
}
