/*
 * Starts and stops a siren on one camera channel, and remembers whether the preview-alarm tips
 * should be shown. If the device reports sound-enable V2 support, the siren is switched through an
 * option-setting command; otherwise a bundled audio asset is streamed over the talk session.
 * setDevice must run before setChannel, because setChannel reads mDevice; init must run before
 * alarm, because the callbacks post through mHandler. Every device callback posts its view update
 * to the main looper, and each update first checks that the view is still attached.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.SirenControlContact;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * <p>文件描述：声音控制Presenter实现</p>
 */
public class SirenControlPresenter extends BasePresenter<SirenControlContact.IView> implements SirenControlContact.Presenter {

    private SettingSharePreferencesManager mSettingsManager;
    /**
     * Loaded once in init from the "setting" preferences; isShowPreviewAlarmTips reads it and
     * disablePreviewAlarmTips clears it.
     */
    private boolean mEnablePreviewAlarm;

    private MonitorCamera mCamera;
    private MonitorDevice mDevice;
    /**
     * Stays 0 until setChannel is called, so setDevice on its own picks the camera at channel 0.
     */
    private int mChannel;

    /**
     * Bound to the main looper, so the countdown, toast and dialog updates from device callbacks
     * all run on the UI thread.
     */
    private Handler mHandler;

    @Override
    public void setDevice(MonitorDevice device) {
        mDevice = device;
        // mCamera is looked up again here and in setChannel, so it always matches the current
        // device and channel pair.
        mCamera = mDevice.getCamera(mChannel);
    }

    @Override
    public void setChannel(int channel) {
        mChannel = channel;
        // Reads mDevice, so setDevice must already have been called.
        mCamera = mDevice.getCamera(mChannel);
    }

    public int getChannel() {
        return mChannel;
    }

    @Override
    protected void init() {
        mHandler = new Handler(Looper.getMainLooper());
        mSettingsManager = new SettingSharePreferencesManager(getContext(), "setting");
        mEnablePreviewAlarm = mSettingsManager.isPreviewAlarmTipsEnable();
    }

    @Override
    public void alarm() {
        if (mDevice.getOptions().isSupportSoundEnableV2(false)) { // 调用新版本的声光控制接口
            audition(true);
        } else { // 老版本采用语音对讲发送文件的方式
            sendAudioByTalk();
        }
    }

    /**
     * Opens the asset and shows the loading dialog, then sends the file over the talk session with
     * two listeners: a result listener and a second listener that closes the stream.
     */
    private void sendAudioByTalk() {
        InputStream inputStream = null;
        AssetManager am = getContext().getApplicationContext().getAssets();
        try {
            inputStream = am.open("alarm.g711a");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If the open fails, the error is only logged and the method returns before any dialog is
        // shown, so nothing is left to hide.
        if (inputStream == null) {
            return;
        }
        // The lambdas need an effectively final reference, and inputStream is reassigned inside
        // the try.
        final InputStream finalInputStream = inputStream;
        getView().showLoadingDialog();
        mCamera.getTalkSession(getContext().getApplicationContext())
                .sendAudioFile(inputStream, 3,
                        (monitorCamera, result) -> {
                            if (result == 0) {
                                mHandler.post(() -> {
                                    if (getView() == null) {
                                        return;
                                    }
                                    getView().showCountdown();
                                });
                            } else {
                                mHandler.post(() -> {
                                    if (getView() == null) {
                                        return;
                                    }
                                    getView().showToast(SrcStringManager.SRC_preview_alarm_open_fail);
                                });
                                // On success the stream is not closed here; only the second
                                // listener closes it on that path.
                                try {
                                    finalInputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // This is posted after either branch, so the loading dialog is hidden
                            // whether or not the send succeeded.
                            mHandler.post(() -> {
                                if (getView() == null) {
                                    return;
                                }
                                getView().hideLoadingDialog();
                            });
                        },
                        (monitorCamera, command) -> {
                            try {
                                finalInputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        });
    }

    /**
     * Sends one sound-control command for the current channel. When enabling, the listener hides
     * the loading dialog, then shows the countdown if the result is 0 or a failure toast
     * otherwise. When disabling, the result is ignored.
     */
    public void audition(boolean enable) {
        SetOptionSession session = mCamera.getOptions().newSetSession();
        // Only multi-channel devices scope the setting to mChannel; single-channel devices send it
        // unscoped.
        if (mDevice.getChannelCount() > 1) {
            session.enableChannelSetting(mChannel);
        }
        // The second argument is 15 when enabling and null when disabling; commit returns 0 when
        // the command is accepted.
        int ret = session.usePassword()
                .closeAfterFinish()
                .setSoundManCtrl(enable, enable ? 15 : null)
                .addListener((monitorDevice, i, commandInt, o) -> {
                    if (!enable) {
                        // 关闭就不需要后续的处理了
                        return;
                    }

                    mHandler.post(() -> {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                    });

                    if (i == 0) {
                        mHandler.post(() -> {
                            if (getView() == null) {
                                return;
                            }
                            getView().showCountdown();
                        });
                    } else {
                        mHandler.post(() -> {
                            if (getView() == null) {
                                return;
                            }
                            getView().showToast(SrcStringManager.SRC_preview_alarm_open_fail);
                        });
                    }

                })
                .commit();
        // The dialog is shown only for an accepted enable, matching the listener, which hides it
        // only on the enable path.
        if (ret == 0 && enable) {
            getView().showLoadingDialog();
        }
    }

    @Override
    public void cancelAlarm() {
        if (mCamera.getOptions().isSupportSoundEnableV2(false)) {
            audition(false);
        } else {
            // On the older path the siren is stopped by hanging up the talk session that
            // sendAudioByTalk used.
            mCamera.getTalkSession(getContext().getApplicationContext()).hangup();
        }
    }

    @Override
    public boolean isShowPreviewAlarmTips() {
        return mEnablePreviewAlarm;
    }

    @Override
    public void disablePreviewAlarmTips() {
        // The in-memory flag is cleared even if init never ran; it is persisted only when the
        // settings manager exists.
        mEnablePreviewAlarm = false;
        if (mSettingsManager != null) {
            mSettingsManager.setPreviewAlarmTipsEnable(false);
        }
    }


}
