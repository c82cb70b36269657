/*
 * Holds the selected channel of a device or group and routes player events back to the view.
 * setArguments resolves the wrapper, device and camera, and setEnabled attaches this presenter to
 * the player that a subclass set. Player callbacks are filtered to the selected channel or to
 * pending request codes, then posted through a main-thread Handler to the view. onDetach clears
 * that Handler along with the listeners. Recordings, captures and thumbnails are named from the
 * channel's media key or uid plus the current time.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.mvpdisplay.view.IBaseDisplayPresenter;
import com.bravora.modulemain.mvpdisplay.view.IPlayView;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderedFirstFrameListener;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.Calendar;
import java.util.Random;

/**
 * What live and playback presenters share: the device (or group) of the screen and its selected
 * channel, the player and its render pipe (set by the subclass in init), sound, recording,
 * capture and the channel's thumbnail. Arguments: "uid_key" (device or group), "channel", "from".
 */
public abstract class BaseDisplayPresenter<V extends IPlayView> extends BasePresenter<V>
        implements IBaseDisplayPresenter<V>, OnRenderedFirstFrameListener, CaptureCallback, RecordCallback {

    protected DeviceWrapper mWrapper;

    protected MonitorDevice mDevice;

    protected MonitorCamera mCamera;

    protected int mChannel;

    protected int mFrom;

    protected DevicePlayer mPlayer;

    protected RenderPipe mRenderPipe;

    /**
     * Player callbacks are handed to the view through this Handler so views are touched on the
     * main thread; onDetach removes whatever is still queued.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set even when there is no player yet, so isEnabled reports what was asked for.
     */
    private boolean mEnabled;

    /**
     * The sound state to return to after a temporary change, written by setOldSoundStare and
     * enableSound.
     */
    private boolean mOldSoundState;

    private boolean mVideoFullScreen;

    /**
     * Random request codes let onCapture tell a user capture from a thumbnail capture. Each path
     * is cleared once its callback is handled.
     */
    private int mCaptureCode;

    private String mCapturePath;

    private int mThumbCode;

    private String mThumbPath;

    private int mThumbChannel;

    @Override
    public void setArguments(Bundle bundle) {
        String uid = bundle.getString("uid_key");
        mFrom = bundle.getInt("from");
        // The channel defaults to 0 when the key is absent.
        mChannel = bundle.getInt("channel", 0);
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        // Precondition: uid must name a device or group known to one of the lists.
        mDevice = mWrapper.getDevice();
        // An out-of-range channel falls back to 0; for example, channel 5 on a 4-channel device
        // becomes 0.
        if (mChannel >= mDevice.getChannelCount()) {
            mChannel = 0;
        }
        mCamera = mDevice.getCamera(mChannel);
    }

    /**
     * The device a channel belongs to: for a group, the device of the group's camera.
     */
    protected DeviceWrapper getRealWrapper(int channel) {
        if (mWrapper.isGroup()) {
            // For a group, the camera's parent device carries its own wrapper as its extra, and
            // that wrapper's media key and uid name the files.
            return (DeviceWrapper) mDevice.getCamera(channel).getParentDevice().getExtra();
        }
        return mWrapper;
    }

    @Override
    public int getCurrentChannel() {
        return mChannel;
    }

    @Override
    public void selectChannel(int channel) {
        // No range check here, so the caller must pass a channel the device has.
        mChannel = channel;
        mCamera = mDevice.getCamera(channel);
    }

    /**
     * While enabled the player's first frames, captures and recordings come to this presenter.
     */
    @Override
    public void setEnabled(boolean enableRender, boolean decodeFlag) {
        mEnabled = enableRender;
        if (mPlayer == null) {
            return;
        }
        if (enableRender) {
            // Enabling also adds the capture callback. Disabling clears the first-frame and record
            // listeners.
            mPlayer.setOnRenderedFirstFrameListener(this);
            mPlayer.addCaptureCallback(this);
            mPlayer.setRecordCallback(this);
        } else {
            mPlayer.setOnRenderedFirstFrameListener(null);
            mPlayer.setRecordCallback(null);
        }
    }

    @Override
    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public void setOldSoundStare(boolean enable) {
        mOldSoundState = enable;
    }

    /**
     * Turns the sound on or off. With autoUpdateOldState the state before the change is kept (a
     * temporary mute); a first default flag of true keeps the new state as the user's choice.
     */
    @Override
    public void enableSound(boolean enable, boolean autoUpdateOldState, boolean... defaultSoundStatus) {
        if (mPlayer == null) {
            return;
        }
        if (autoUpdateOldState) {
            // The player's state before this change is saved first; a true default flag then
            // overrides it with the new state. For example, with audio on, enableSound(false,
            // true) keeps true, while enableSound(false, true, true) keeps false.
            mOldSoundState = mPlayer.isAudioEnabled();
        }
        if (defaultSoundStatus.length > 0 && defaultSoundStatus[0]) {
            mOldSoundState = enable;
        }
        mPlayer.enableAudio(enable);
    }

    @Override
    public boolean isOnToday(long timestamp) {
        // Compares year and day of year in the default time zone; timestamp is in milliseconds.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(timestamp);
        Calendar today = Calendar.getInstance();
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public boolean isRecording(int channel) {
        return mPlayer != null && mPlayer.isRecording(channel);
    }

    /** Records the selected channel into the app's video folder. */
    @Override
    public void startRecord() {
        if (mPlayer == null) {
            return;
        }
        // For example, the media key plus "_" plus the current milliseconds plus ".mp4", placed in
        // FileUtil's download video folder.
        String path = FileUtil.getDownloadVideo(getRealWrapper(mChannel).getMediaKey(mChannel) + "_" + System.currentTimeMillis() + ".mp4");
        mPlayer.startRecording(path, mChannel, true);
        if (getView() != null) {
            getView().getLogger().record();
        }
    }

    /**
     * Stops recording the selected channel.
     *
     * @param toPlayback keep what was recorded so far
     */
    @Override
    public void stopRecord(boolean toPlayback) {
        // Does nothing unless the selected channel is recording.
        if (mPlayer != null && mPlayer.isRecording(mChannel)) {
            mPlayer.stopRecording(mChannel, toPlayback);
        }
    }

    @Override
    public void stopAllRecord() {
        if (mPlayer == null) {
            return;
        }
        // Every channel of the device is stopped with its file kept, whichever channel is
        // selected.
        for (int i = 0; i < mDevice.getChannelCount(); i++) {
            if (mPlayer.isRecording(i)) {
                mPlayer.stopRecording(i, true);
            }
        }
    }

    /**
     * True when nothing records; else tells the user (message: what cannot be done while
     * recording) and returns false.
     */
    @Override
    public boolean checkRecording(String devId) {
        // Only the selected channel is checked. devId is the message text, and a null devId
        // returns false without a toast.
        if (isRecording(mChannel)) {
            if (devId != null && getView() != null) {
                getView().showToast(devId);
            }
            return false;
        }
        return true;
    }

    /** Fills the screen with the video, or back to its own aspect. */
    @Override
    public void switchFullScreen() {
        // The flag is toggled even without a render pipe, and keep-aspect is always its opposite.
        mVideoFullScreen = !mVideoFullScreen;
        if (mRenderPipe != null) {
            mRenderPipe.switchFullScreenEnableKeepAspect(!mVideoFullScreen);
        }
    }

    @Override
    public boolean isVideoFullScreen() {
        return mVideoFullScreen;
    }

    /** Saves a picture of the selected channel into the app's image folder. */
    @Override
    public void capture() {
        if (mPlayer == null) {
            return;
        }
        mCapturePath = FileUtil.getDownloadImage(getRealWrapper(mChannel).getMediaKey(mChannel) + "_" + System.currentTimeMillis() + ".jpeg");
        // Codes run from 1 to 65536. If one ever equals the pending thumbnail code, onCapture
        // handles the thumbnail branch first.
        mCaptureCode = new Random().nextInt(65536) + 1;
        // A display mode above 0 captures through the render pipe; otherwise the player captures
        // the channel.
        if (mRenderPipe != null && mRenderPipe.getDisplayMode() > 0) {
            mRenderPipe.capture(mCapturePath, mCaptureCode, mChannel);
        } else {
            mPlayer.capture(mCapturePath, mCaptureCode, mChannel);
        }
    }

    /** Saves the channel's picture as the device list's thumbnail of it. */
    @Override
    public void captureThumb(int channel) {
        if (mPlayer == null) {
            return;
        }
        DeviceWrapper real = getRealWrapper(channel);
        // For a group, the thumbnail is keyed by the camera's channel on its own device rather
        // than by the group channel.
        mThumbChannel = mWrapper.isGroup() ? mDevice.getCamera(channel).getChannel() : channel;
        // For example, seconds since the epoch, then "_", the channel, "_", the uid and ".jpeg",
        // in the cache thumbnail folder.
        mThumbPath = FileUtil.getCacheThumbDir() + (System.currentTimeMillis() / 1000) + "_" + mThumbChannel + "_" + real.getUID() + ".jpeg";
        mThumbCode = new Random().nextInt(65536) + 1;
        mPlayer.capture(mThumbPath, mThumbCode, channel);
    }

    @Override
    public void onCapture(boolean success, int channel, int requestCode) {
        // The path is cleared before anything is posted, so a repeated callback with the same code
        // is ignored. A failed thumbnail stores nothing and shows nothing.
        if (requestCode == mThumbCode && mThumbPath != null) {
            final String path = mThumbPath;
            final DeviceWrapper real = getRealWrapper(channel);
            final int thumbChannel = mThumbChannel;
            mThumbPath = null;
            if (success) {
                ThumbManager.getInstance().putThumb(real.getUID(), thumbChannel, path);
                mMainHandler.post(() -> {
                    if (getView() != null) {
                        getView().showThumbCaptureResult();
                    }
                });
            }
        } else if (requestCode == mCaptureCode && mCapturePath != null) {
            final String path = mCapturePath;
            mCapturePath = null;
            // A user capture reports both success and failure to the view; the final true marks it
            // as a picture.
            mMainHandler.post(() -> {
                if (getView() != null) {
                    getView().showCaptureResult(success, path, true);
                }
            });
        }
    }

    @Override
    public void onRecordStart() {
    }

    @Override
    public void onRecording(int duration, int channel) {
        // Only the selected channel's progress reaches the view.
        if (channel != mChannel) {
            return;
        }
        mMainHandler.post(() -> {
            if (getView() != null) {
                getView().showRecordStatus(duration);
            }
        });
    }

    @Override
    public void onRecordStop(String filePath, boolean saved) {
        mMainHandler.post(() -> {
            if (getView() != null) {
                getView().hideRecordStatus();
                // A null path only hides the record status; otherwise the file is reported as a
                // video result.
                if (filePath != null) {
                    getView().showCaptureResult(saved, filePath, false);
                }
            }
        });
    }

    @Override
    public void onRenderedFirstFrame(MonitorDevice device, int channel) {
        // First frames of other channels are dropped.
        if (channel != mChannel) {
            return;
        }
        mMainHandler.post(() -> {
            if (getView() != null) {
                getView().show4FirstFrame(channel);
            }
        });
    }

    @Override
    public void screenOrientationChange(int orientation) {
    }

    @Override
    public boolean startCruise() {
        // Returns false when there is no render pipe.
        return mRenderPipe != null && mRenderPipe.cruise(true);
    }

    @Override
    public void stopCruise() {
        if (mRenderPipe != null) {
            mRenderPipe.cruise(false);
        }
    }

    @Override
    public void onDetach() {
        // Removes queued view updates before detaching, so none reaches the view afterwards.
        mMainHandler.removeCallbacksAndMessages(null);
        if (mPlayer != null) {
            mPlayer.setOnRenderedFirstFrameListener(null);
            mPlayer.setRecordCallback(null);
        }
        super.onDetach();
    }
}
