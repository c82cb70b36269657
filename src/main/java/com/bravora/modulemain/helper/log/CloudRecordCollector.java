/*
 * Declares the collector contract for cloud-record playback statistics: device and channel
 * identity, data-traffic start/stop, the record date, counters for speed and invalid-record
 * events, and playback timing.
 */
package com.bravora.modulemain.helper.log;

import android.content.Context;

import com.dalvafen.bussiness.log.IStsLogCollector;

public interface CloudRecordCollector extends IStsLogCollector {

    void setDeviceId(String did);

    void setChannel(int channel);

    int getChannel();

    void startRecordDataTraffic(Context context);

    void stopRecordDataTraffic(Context context);

    void setRecordDate(long date);

    void addSpeedPlayNums();

    void addResumeNormalPlayNums();

    void addInvalidRecordNums();

    void startPlayback();

    void stopPlayback();

    void addPlaybackDur();
}
