/*
 * Declares the collector contract for one live or playback viewing session: device identity,
 * timing pairs for connection, live, playback and stream start, counters for user actions such as
 * talk, capture, zoom and presets, battery sleep and wake events, and setters for modes and states
 * such as split, install, sound, codec, stream type, detection and tracking.
 */
package com.bravora.modulemain.helper.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

public interface DisplayLogCollector extends IStsLogCollector {

    void id(String id);

    void model(String model);

    void connect();

    void connectFinish();

    void startLive();

    void stopLive();

    void startPlayback();

    void stopPlayback();

    void startStream();

    void streamSuccess();

    void talk();

    void capture();

    void record();

    void oob(int oob);

    void spilt(int split);

    void lightCtrl();

    void ptzControl();

    void install(int install);

    void soundOn(int soundOn);

    void fromGroup(boolean fromGroup);

    void battery(int battery);

    void lteSignal(int state);

    void batterySleep();

    void batteryWake();

    void batteryAWake();

    void setCodec(boolean codec);

    void setTfCardStatus(String mTfCardStatus);

    void recordFound(boolean isFound);

    void criuseOn(int criuseOn);

    void selfCheck();

    void pTZRate(int ptzRate);

    void presetCnt(int presetCnt);

    void presetCtrlCnt();

    void gestureOn(int gestureOn);

    void zoomCnt();

    void focusCnt();

    void isLinkVisual(boolean linkVisual);

    void stream(int streamType);

    void switchStream();

    void msgEntryCnt();

    void albumCnt();

    void alarmCnt();

    void IsAlarm(boolean isAlarm);

    void detectStatus(int detectStatus);

    void trackStatus(int trackStatus);
}
