/*
 * Receives the progress of one add-device task, keyed by its DeviceSetupTag: updates, timeouts
 * with the time used so far, and errors.
 */
package com.dalvafen.device.listener;

import com.dalvafen.device.dev.DeviceSetupTag;

/**
 * Callbacks of an add-device task.
 */
public interface OnTaskChangedListener {

    /**
     * @return true when the timeout is handled and the task ends; false lets it keep waiting
     */
    boolean onTaskTimeout(DeviceSetupTag tag, Object data, long usedTime);

    /**
     * @param lastDo true when the task has finished and the chain may go on
     */
    void onTaskChanged(DeviceSetupTag tag, Object data, boolean lastDo);

    /**
     * Reports a failure of the task named by tag; data carries whatever the task attached.
     */
    void onTaskError(DeviceSetupTag tag, Object data);
}
