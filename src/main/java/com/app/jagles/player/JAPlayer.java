/*
 * Routes a monitored device's decoded video, OSD and audio callbacks onto an OpenGL surface view,
 * either through a software render helper or a hardware decoder. Both are cached in static maps
 * keyed by the view's hashCode, so players bound to the same view share them. Hardware mode is the
 * boolean property PROP_HARDWARE_ON: property changes can switch it, and it falls back to software
 * after repeated invalid frames or unsupported sizes, remembering per connect key that hardware
 * failed. bindSurfaceView must run before start or frame callbacks, since it sets the view and
 * render helper that most methods dereference.
 */
package com.app.jagles.player;

import android.media.MediaPlayer;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;
import android.view.SurfaceView;

import com.app.jagles.HWCodec.DecoderCallback;
import com.app.jagles.HWCodec.HWDecoder;
import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.view.JAGLSurfaceView;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RenderListener;
import com.dalvafen.bussiness.player.APlay;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.SynchronizedSparseIntArray;
import com.bravora.commonutils.utils.TimeoutManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class JAPlayer extends DevicePlayer implements APlay, TimeoutManager.TimeoutCallback {

    /**
     * Per-channel play status; isPlaying treats the value 15 as playing and a missing channel as
     * -1.
     */
    protected final SparseIntArray mPlayStatus = new SynchronizedSparseIntArray();
    /**
     * Recording durations keyed by record type, set to 0 when a recording starts and deleted when
     * it stops, so getRecordingDuration returns -1 for a type that is not recording.
     */
    protected final SparseIntArray mTotalRecordDurations = new SparseIntArray();
    /**
     * Connection context last seen for each channel; 0 means not yet known and is never stored.
     */
    protected final SparseLongArray mConnectCtxs = new SparseLongArray();
    /**
     * Output file per record type; an entry exists exactly while that type is recording.
     */
    protected final SparseArray<String> mRecordFiles = new SparseArray<>();

    /**
     * Hardware decoders shared across all players, keyed by the surface view's hashCode.
     */
    protected static SparseArray<Object> sCodecs = new SparseArray<>();
    /**
     * Set to false for a connect key once its stream proved unsupported by hardware;
     * handleSwitchHardware then ignores any hardware switch for that key.
     */
    private static Map<String, Boolean> sHWSupportMap = new HashMap<>();

    protected JAGLSurfaceView mJAGLSurfaceView;
    protected JARenderHelper mRenderHelper;
    protected HWDecoder mHWDecoder;

    /**
     * Counts hardware-mode frames whose nType is below 0x0F; it is reset only when it passes 5, so
     * the frames need not be consecutive.
     */
    private int mInvalidFrameCount = 0;
    /**
     * Tag of the capture timeout task from bindSurfaceView; 0 means no task.
     */
    private int mTimeoutTag;
    /**
     * A single flag for all record types: true while the current recording goes through the render
     * helper instead of the device.
     */
    private boolean mUseRecordScreen;
    private int mCaptureChannel;
    private int mCaptureRequest;

    public JAPlayer(MonitorDevice device) {
        super(device);

        addCaptureCallback(new CaptureCallback() {
            @Override
            public void onCapture(boolean success, int requestId, int channel) {
                // A reported capture cancels the pending timeout so onTimeout does not cancel a
                // capture that already finished.
                if (mTimeoutTag != 0) {
                    TimeoutManager.getInstance().cancelTask(mTimeoutTag);
                }
            }
        });
    }

    @Override
    public RenderPipe bindSurfaceView(SurfaceView view) {
        // A started player keeps its current binding and returns null.
        if (mIsStarted) {
            return null;
        }

        if (!(view instanceof JAGLSurfaceView)) {
            throw new IllegalArgumentException("View must extend JAGLSurfaceView!");
        }
        mJAGLSurfaceView = (JAGLSurfaceView) view;
        // Views that share a hashCode share one render helper.
        mRenderHelper = (JARenderHelper) sRenders.get(view.hashCode());
        if (mRenderHelper == null) {
            mRenderHelper = new JARenderHelper(mJAGLSurfaceView, false);
            sRenders.put(view.hashCode(), mRenderHelper);
        }
        // Registers a 4000 ms timeout with this player as callback; the software capture path arms
        // it, and onTimeout then cancels that capture.
        mTimeoutTag = TimeoutManager.getInstance().addTask(4000, this);

        super.bindSurfaceView(view);

        return mRenderHelper;
    }

    private void releaseRender() {
        // The helper is released only while it is still registered, so a second release on the
        // same view does not release it again.
        if (sRenders.indexOfKey(mJAGLSurfaceView.hashCode()) >= 0) {
            sRenders.remove(mJAGLSurfaceView.hashCode());
            mRenderHelper.release();
        }

        mRenderHelper = null;
        mJAGLSurfaceView = null;
    }

    @Override
    public void release() {
        if (mTimeoutTag != 0) {
            TimeoutManager.getInstance().removeTask(mTimeoutTag);
            mTimeoutTag = 0;
        }
        // The device is unbound only when this player is the last one attached.
        if (mMonitorDevice != null && mMonitorDevice.getAttachPlayers(-1).size() == 1){
            mMonitorDevice.unbindPlayer(this);
        }

        // The decoder is released before the render: releaseHardwareDecoder uses both
        // mJAGLSurfaceView and mRenderHelper, which releaseRender clears.
        if (mJAGLSurfaceView != null) {
            releaseHardwareDecoder();
            releaseRender();
        }
        JAConnectorV2.nativeEnableAudio(false);
        super.release();
    }

    @Override
    public boolean start() {
        boolean bResult = super.start();

        // The device is bound whatever the parent start returned.
        mMonitorDevice.bindPlayer(this);
        // A decoder kept from an earlier run gets its capture and error callbacks installed again.
        if (mHWDecoder != null) {
            activeHWDecoder();
        }

        return bResult;
    }

    @Override
    public boolean stop() {
        boolean bResult = super.stop();

        // The hardware texture is cleared, then the flag is set back to true so the next start
        // resumes in hardware mode.
        if (bResult && isHardwareOn()) {
            onHardwareDisabled();
            mPropertyValue.put("PROP_HARDWARE_ON", true);
        }

        return bResult;
    }

    @Override
    public boolean isPlaying(int channel) {
        return mPlayStatus.get(channel, -1) == 15;
    }

    @Override
    public void enableAudio(boolean bEnable) {
        if (mAudioEnabled == bEnable) {
            return;
        }
        // The sample rate is resolved once, from device options, falling back to 8000 when they
        // give none.
        if (bEnable && mAudioSampleRate == -1 && mMonitorDevice!=null) {
            Integer sampleRate = mMonitorDevice.getOptions().getAudioSample();
            mAudioSampleRate = (sampleRate == null ? 8000 : sampleRate);
        }

        JAConnectorV2.nativeEnableAudio(bEnable);

        super.enableAudio(bEnable);
    }

    @Override
    public void capture(String filePath, int requestCode, int channel) {
        if (mIsStopped) {
            return;
        }

        // With an initialised hardware decoder the image comes from decoder output; otherwise the
        // device captures and the timeout is armed, with request code and channel kept for
        // onTimeout.
        if (isHardwareOn() && mHWDecoder != null && mHWDecoder.isInited()) {
            mHWDecoder.captureImage(filePath, requestCode);
        } else {
            doCapture(filePath, requestCode, channel);
            TimeoutManager.getInstance().doTask(mTimeoutTag);
            mCaptureRequest = requestCode;
            mCaptureChannel = channel;
        }
    }

    /**
     * Subclasses can override how a software capture is requested.
     */
    protected void doCapture(String filePath, int requestCode, int channel) {
        mMonitorDevice.startCaptureImage(filePath, 1, requestCode, channel);
    }

    @Override
    public int getRecordingDuration(int channel) {
        return mTotalRecordDurations.get(channel, -1);
    }

    @Override
    public boolean isRecording(int channel) {
        return mRecordFiles.get(channel) != null;
    }

    @Override
    public void startRecording(String saveFile, int recordType, boolean notifyStart) {
        mTotalRecordDurations.put(recordType, 0);
        mRecordFiles.put(recordType, saveFile);

        Size videoSize = mRenderHelper.getFrameSize(recordType);
        // Only a 1280x720 frame with notifyStart set is screen-recorded by the render helper at
        // 1920x1080; for example 1920x1080 frames, or notifyStart false, go to the device
        // recorder.
        if (notifyStart && videoSize != null && (videoSize.getWidth() == 1280 && videoSize.getHeight() == 720)) {
            mUseRecordScreen = true;
            mRenderHelper.startRecording(saveFile, recordType, 1920, 1080);
        } else {
            mUseRecordScreen = false;
            mMonitorDevice.startRecord(saveFile, recordType);
        }

        if (mRecordCallback != null) {
            mRecordCallback.onRecordStart();
        }
    }

    @Override
    public boolean stopRecording(int recordType, boolean saveFile) {
        // Returns false, with no callback, when this record type is not recording.
        String filePath = mRecordFiles.get(recordType);
        if (filePath == null) {
            return false;
        }
        mRecordFiles.remove(recordType);
        mTotalRecordDurations.delete(recordType);

        // The recorder is chosen by the shared flag, not by record type, so it must match how the
        // recording was started.
        if (mUseRecordScreen) {
            mUseRecordScreen = false;
            mRenderHelper.stopRecording(saveFile);
        } else {
            mMonitorDevice.stopRecord(recordType);
        }

        if (mRecordCallback != null) {
            mRecordCallback.onRecordStop(filePath, saveFile);
        }

        return true;
    }

    @Override
    public int getAllStreamSpeed() {
        return mMonitorDevice.getAllStreamSpeed();
    }

    @Override
    public void onTimeout(int tag) {
        // Timeouts with other tags are ignored.
        if (tag == mTimeoutTag) {
            doCancelCaptureImage(mCaptureRequest);
        }
    }

    protected void doCancelCaptureImage(int requestCode) {
        mMonitorDevice.cancelCaptureImage(requestCode, mCaptureChannel);
    }

    /**
     * Removes PROP_HARDWARE_ON from the map before the parent sees it, even when the switch is
     * then refused; a non-Boolean value throws IllegalArgumentException.
     */
    private boolean handleSwitchHardware(Map<String, Object> map) {
        Object enable = map.remove("PROP_HARDWARE_ON");
        if (enable == null) {
            return false;
        }
        Boolean hwSupport = sHWSupportMap.get(mMonitorDevice.getConnectKey());
        if (hwSupport != null && !hwSupport) {
            return false;
        }

        boolean en;
        try {
            en = (boolean) enable;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("value of PROP_HARDWARE_ON is illegal");
        }

        if (en != isHardwareOn()) {
            if (en) {
                // Hardware is enabled only if the decoder reports a supported size; otherwise the
                // flag stays off.
                Size size = HWDecoder.checkSupportSize();
                if (size != null) {
                    onHardwareEnabled(size.getWidth(), size.getHeight());
                }
            } else {
                onHardwareDisabled();
            }
        }

        return true;
    }

    /**
     * Base behaviour only sets the flag; the width and height are for subclasses.
     */
    protected void onHardwareEnabled(int width, int height) {
        mPropertyValue.put("PROP_HARDWARE_ON", true);
    }

    protected void onHardwareDisabled() {
        mPropertyValue.put("PROP_HARDWARE_ON", false);
        // Zeros detach the hardware texture, skipped once the helper is released.
        if (!mRenderHelper.isReleased()) {
            mRenderHelper.setHardwareTexture(0, 0, 0, 0);
        }
    }

    @Override
    public void onPropertyChanged(Map<String, Object> map) {
        handleSwitchHardware(map);

        super.onPropertyChanged(map);
    }

    @Override
    public void onAudioFrameAvailable(byte[] data) {
        if (mIsStopped || mRenderHelper == null) {
            return;
        }

        // Audio reaches native playback only when enabled, but every frame is still written to the
        // render helper.
        if (mAudioEnabled) {
            JAConnectorV2.nativeEnqueueAudioBuffer(data, data.length, mAudioSampleRate);
        }
        mRenderHelper.writeAudioFrame(data);
    }

    @Override
    public void onTextureAvailable(int width, int height, byte[] image, long timeStampMS, int dataLen,
                                   int nType, int threadId, int frameType, int channel, long connectCtx) {
        if (mIsStopped || mRenderHelper == null) {
            return;
        }
        // The count includes frames dropped below.
        mFrameCount++;

        // Drop frames that belong to a connection context other than the channel's current one
        if (connectCtx != 0) {
            // The reference context is fetched from the device on first use; frames with context
            // 0, or while the device reports 0, are not filtered.
            long refCtx = mConnectCtxs.get(channel);
            if (refCtx == 0) {
                refCtx = mMonitorDevice.getConnectionContext(channel);
                if (refCtx != 0) {
                    mConnectCtxs.put(channel, refCtx);
                }
            }
            if (refCtx != 0 && refCtx != connectCtx) {
                return;
            }
        }

        boolean hardware = isHardwareOn();

        // Example: in hardware mode, frames 1 to 5 with nType below 0x0F are dropped; the sixth
        // resets the count, turns hardware off and is rendered in software.
        if (hardware && nType < 0x0F) {
            mInvalidFrameCount++;
            if (mInvalidFrameCount <= 5) {
                return;
            }
            mInvalidFrameCount = 0;

            if (!HWDecoder.canSupport(width, height)) {
                sHWSupportMap.put(mMonitorDevice.getConnectKey(), false);
            }
            onHardwareDisabled();
            hardware = false;
        }
        if (hardware) {
            // nType 16 is passed as the h265 flag; when the hardware path returns false the frame
            // is not rendered at all.
            if (renderHardwareTexture(width, height, image, dataLen, nType == 16, connectCtx)) {
                mRenderHelper.setKeepAspect(width, height, channel);
            }
        } else {
            mRenderHelper.renderVideoTexture(width, height, image, timeStampMS, dataLen, nType, false,
                    frameType, channel, connectCtx);
        }
    }

    @Override
    public void onOSDTextureAvailable(int width, int height, long timeStamp, int channel, int direction, long connectCtx) {
        // Image OSD is drawn only when the display mode is above 0 or OSD display is on.
        if (!mIsStopped && mRenderHelper != null && (mRenderHelper.getDisplayMode() > 0 ||
                mRenderHelper.isShowOSD())) {
            mRenderHelper.renderOSDTexture(width, height, timeStamp, channel);
        }
    }

    @Override
    public void onOSDTextureAvailable2(String content, long connectCtx) {
        if (mIsStopped) {
            return;
        }
        // 字符osd数据是实时刷新，不判断isShowOSD；
        if (mRenderHelper != null && mRenderHelper.getDisplayMode() > 0) {
            mRenderHelper.renderOSDTexture2(content);
        }
    }

    /**
     * Example: a 640x360 frame releases the decoder, which also turns hardware off, so later
     * frames go to software rendering.
     */
    private boolean renderHardwareTexture(int width, int height, byte[] data, int size, boolean h265,
                                          long connectCtx) {
        // Hardware decoding is only used from 1280x720 upwards
        if (width < 1280 || height < 720) {
            releaseHardwareDecoder();
            return false;
        }

        if (mHWDecoder == null) {
            // A size the decoder cannot handle marks this connect key unsupported and turns
            // hardware off.
            if (!HWDecoder.canSupport(width, height)) {
                sHWSupportMap.put(mMonitorDevice.getConnectKey(), false);
                onHardwareDisabled();
                return false;
            }

            initHardwareDecoder();
        }

        if (mHWDecoder.isInited()) {
            // An initialised decoder is rebuilt only when both width and height differ from its
            // current ones.
            if (width != mHWDecoder.getWidth() && height != mHWDecoder.getHeight()) {
                configHardwareDecoder(width, height, h265, true);
            }
        } else {
            configHardwareDecoder(width, height, h265, false);
        }

        // The render listener performs hardware drawing; when decoder output is available,
        // software image texture 0 is removed.
        if (mHWDecoder.isInited()) {
            mRenderHelper.setRenderListener(mRenderListener, connectCtx);
            mHWDecoder.setDecoderCallback(new DecoderCallback() {
                @Override
                public void onDecoderAvailable() {
                    mRenderHelper.removeImageTexture(0);
                }
            });
            mHWDecoder.inputCompressBuffer(data, size);
            return true;
        } else {
            // Setup failed or timed out, so the decoder is dropped and the frame is not shown.
            releaseHardwareDecoder();
        }

        return false;
    }

    private void initHardwareDecoder() {
        // One decoder per surface view, reused by any player on that view.
        HWDecoder codec = (HWDecoder) sCodecs.get(mJAGLSurfaceView.hashCode());
        if (codec == null) {
            codec = new HWDecoder();
            sCodecs.put(mJAGLSurfaceView.hashCode(), codec);
        }

        mHWDecoder = codec;
        activeHWDecoder();
    }

    private void activeHWDecoder() {
        mHWDecoder.setCaptureCallback(new CaptureCallback() {
            @Override
            public void onCapture(boolean success, int requestCode, int channel) {
                if (mCaptureCallbackList != null && !mCaptureCallbackList.isEmpty()) {
                    for (CaptureCallback callback : mCaptureCallbackList) {
                        callback.onCapture(success, requestCode, channel);
                    }
                }
            }
        });
        mHWDecoder.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // A decoder error releases it, which also turns hardware off.
                releaseHardwareDecoder();

                return false;
            }
        });
    }

    private void configHardwareDecoder(final int width, final int height, final boolean h265, final boolean recodec) {
        final boolean[] finish = new boolean[1];
        // Decoder setup runs on the view's GL thread; the calling thread polls a one-element flag
        // every 1 ms.
        mJAGLSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (recodec) {
                    mHWDecoder.release();
                }
                mHWDecoder.initSurface();
                try {
                    mHWDecoder.init(width, height, h265);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finish[0] = true;
            }
        });

        // Wait for the GL thread to finish, giving up after about 1000 sleeps
        int delay = 0;
        // After about 1000 polls (roughly one second) the caller stops waiting; the isInited check
        // in renderHardwareTexture then decides whether to keep the decoder.
        while (!finish[0]) {
            try {
                Thread.sleep(1);
                if (++delay > 1000) {
                    break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void releaseHardwareDecoder() {
        // The flag goes off first, so frames after this render in software.
        onHardwareDisabled();

        // The decoder is looked up by view, removed from the shared map and released only if
        // initialised; mHWDecoder is cleared in all cases.
        HWDecoder codec = (HWDecoder) sCodecs.get(mJAGLSurfaceView.hashCode());
        if (codec != null) {
            sCodecs.remove(mJAGLSurfaceView.hashCode());
            if (codec.isInited()) {
                codec.release();
            }
        }

        mHWDecoder = null;
    }

    @Override
    public final boolean isHardwareOn() {
        // Expects mPropertyValue to hold a Boolean for PROP_HARDWARE_ON.
        return (boolean) mPropertyValue.get("PROP_HARDWARE_ON");
    }

    @Override
    public RenderPipe getCurrentRender() {
        // The parent's return value is discarded in favour of this player's helper.
        super.getCurrentRender();

        return mRenderHelper;
    }

    /**
     * Before each draw, if hardware is active, a pending surface image is updated, the decoder
     * draws offscreen, and that texture and size are handed to the helper.
     */
    private final RenderListener mRenderListener = new RenderListener() {

        @Override
        public void beforeDraw() {
            if (!mIsStopped && isHardwareOn() && mHWDecoder != null && mHWDecoder.isInited()) {
                if (mHWDecoder.GetUpdateSurface()) {
                    mHWDecoder.UpdateSurfaceImage();
                }
                mHWDecoder.Draw(null);
                mRenderHelper.setHardwareTexture(mHWDecoder.getWidth(), mHWDecoder.getHeight(), mHWDecoder.mOffscreenTexture, 0);
            }
        }
    };
}
