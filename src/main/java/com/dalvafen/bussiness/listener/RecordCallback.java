/*
 * Follows a recording from its start, through its progress, to the saved file.
 */
package com.dalvafen.bussiness.listener;

public interface RecordCallback {
    void onRecordStart();

    void onRecording(int duration, int channel);

    void onRecordStop(String filePath, boolean saved);
}
