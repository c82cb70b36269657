/*
 * Groups one device's EventsInfo under its name and date; it is Serializable like EventsInfo, so a
 * whole group with its list can be serialized.
 */
package com.bravora.modulemain.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * The events of one device on one day ("MM-dd").
 */
public class EventsDeviceInfo implements Serializable {

    private String deviceName;

    private String date;

    /**
     * Null until setEventsList is called, so callers must check before iterating.
     */
    private List<EventsInfo> eventsList;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<EventsInfo> getEventsList() {
        return eventsList;
    }

    public void setEventsList(List<EventsInfo> eventsList) {
        this.eventsList = eventsList;
    }
}
