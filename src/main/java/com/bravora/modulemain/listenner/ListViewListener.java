/*
 * Every outcome arrives as a single ViewCommand through the one method below.
 */
package com.bravora.modulemain.listenner;

import com.bravora.modulemain.pojo.ViewCommand;

/**
 * Receives the outcomes that DeviceListHelper sends to the device list.
 */
public interface ListViewListener {

    void onListViewCallback(ViewCommand command);
}
