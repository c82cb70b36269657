/*
 * Declares the presenter side of a live display screen, bound to a view type V that must extend
 * IBaseView. It covers choosing and reading the channel, render and sound switches, per-channel
 * recording, capture and thumbnails, full screen and orientation, starting and stopping cruise,
 * and taking launch arguments as a Bundle.
 */
package com.bravora.modulemain.mvpdisplay.view;

import android.os.Bundle;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public interface IBaseDisplayPresenter<V extends IBaseView> extends IBasePresenter<V> {

    int getCurrentChannel();

    void setEnabled(boolean enableRender, boolean decodeFlag);

    void setOldSoundStare(boolean enable);

    void enableSound(boolean enable, boolean autoUpdateOldState, boolean... defaultSoundStatus);

    boolean isEnabled();

    void selectChannel(int channel);

    void startRecord();

    void stopRecord(boolean toPlayback);

    void stopAllRecord();

    boolean isOnToday(long timestamp);

    boolean isRecording(int channel);

    void switchFullScreen();

    boolean isVideoFullScreen();

    void capture();

    void captureThumb(int channel);

    void screenOrientationChange(int orientation);

    boolean startCruise();

    void stopCruise();

    boolean checkRecording(String devId);

    void setArguments(Bundle bundle);
}
