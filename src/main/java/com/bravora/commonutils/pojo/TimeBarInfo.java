/*
 * Read-only holder of a single start time in milliseconds, 0 until assigned.
 */
package com.bravora.commonutils.pojo;

/**
 * A stretch on the playback time bar (a recording), from its start time in milliseconds.
 */
public class TimeBarInfo {

    private long startTime;

    public long getStartTime() {
        return startTime;
    }
}
