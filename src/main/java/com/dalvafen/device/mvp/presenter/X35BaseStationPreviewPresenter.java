/*
 * Drives a base-station preview screen. It finds a device by the "uid_key" argument and binds one
 * live player to a GL surface view. It then connects and streams every channel of that device and
 * reads the pairing-guide title, steps and image from the add-base-station cache. Calls must run
 * in the order setArguments, configSurface, then startVideo, because each uses fields the one
 * before sets. configEnd fetches channel status and info, and the result reaches the view as
 * configFinish through the Handler made in init.
 */
package com.dalvafen.device.mvp.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;

import com.app.jagles.view.JAGLSurfaceView;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.device.mvp.contact.X35BaseStationPreviewContact;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.pojo.device.AddDeviceGuideInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.BasePresenter;

import java.util.List;
import java.util.Map;

public class X35BaseStationPreviewPresenter extends BasePresenter<X35BaseStationPreviewContact.IView> implements X35BaseStationPreviewContact.Presenter {

    protected DeviceWrapper mWrapper;
    protected MonitorDevice mDevice;
    /**
     * Created together with mRenderPipe in configSurface; it stays null while no device was
     * resolved, which turns the video methods into no-ops.
     */
    protected DevicePlayer mPlayer;
    protected RenderPipe mRenderPipe;
    private Handler mHandler;
    private GetOptionSession mSession;
    private OptionSessionCallback mSessionCallback;

    @Override
    protected void init() {
        mHandler = new Handler();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releasing the player and dropping every queued Handler message stops late configFinish
        // posts. A null mHandler also makes the session callback skip posting.
        if (null != mPlayer) {
            mPlayer.release();
            mPlayer = null;
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void setArguments(Bundle args) {
        String uid = args.getString("uid_key");
        // With no manager or no matching device, mWrapper and mDevice stay null and configSurface
        // returns without creating a player.
        if (null != DeviceListManager.getDefault()) {
            mWrapper = DeviceListManager.getDefault().findDevice(uid);
            if (null != mWrapper) {
                mDevice = mWrapper.getDevice();
            }
        }
    }

    @Override
    public void configSurface(JAGLSurfaceView JAGLSurfaceView) {
        if (mDevice == null) {
            return;
        }
        // The surface view's identity hash is the window key the live player is created for.
        int windowHash = JAGLSurfaceView.hashCode();
        // Only the first call builds the player and pipe; later calls reuse them and just replace
        // the surface callback.
        if (null == mPlayer) {
            mPlayer = (DevicePlayer) mDevice.createLivePlayer(windowHash);
            mRenderPipe = mPlayer.bindSurfaceView(JAGLSurfaceView);
        }
        // Runs once the surface has a size. It sets one pane per wrapper channel, shows a single
        // split on screen 0, and turns off scrolling and double click before giving the pipe to
        // the view.
        mRenderPipe.setSurfaceCallback((width, height) -> {
            mRenderPipe.setScreenCount(mWrapper.getChannelCount());
            mRenderPipe.setBorderColor(0xFFFFFFFF, 0xFFFFFFFF);
            mRenderPipe.enableScroll(false);
            mRenderPipe.setSplit(1);
            mRenderPipe.selectScreen(0);

            mRenderPipe.disableOSDTexture();
            mRenderPipe.enableDoubleClick(false);
            getView().surfacePrepare(mRenderPipe);
        });
    }

    @Override
    public void startVideo() {
        if (null != mPlayer) {
            mPlayer.start();
            // Channels are connected before playVideo commits the stream properties.
            checkConnection();
            playVideo();
        }
    }

    @Override
    public void stopVideo() {
        if (null != mPlayer) {
            mPlayer.stop();
        }
    }

    @Override
    public boolean isPlayingWithChannel(int channel) {
        if (null != mPlayer) {
            return mPlayer.isPlaying(channel);
        }
        return false;
    }

    @Override
    public void configEnd() {
        // Clearing the session lets getOptions open a new one on every call.
        mSession = null;
        // Built once and reused; it ignores its arguments and only signals that configuration
        // finished.
        if (mSessionCallback == null) {
            mSessionCallback = (device, process, operation, extra) -> {
                if (getView() == null) {
                    return;
                }
                if (mHandler != null) {
                    // The view is checked again inside the post because it may detach before the
                    // message runs.
                    mHandler.post(() -> {
                        if (getView() == null) {
                            return;
                        }
                        getView().configFinish();
                    });
                }
            };
        }
        getOptions();
    }

    @Override
    public Bundle getExtraBundle() {
        Bundle bundle = new Bundle();
        if (mWrapper != null) {
            bundle.putString("uid_key", mWrapper.getUID());
        }
        return bundle;
    }

    @Override
    public String getConfigTitle() {
        String baseStationAddKey = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
        AddDeviceGuideInfo baseStationInfo = AddBaseStationCache.getInstance().getBaseStationInfo(baseStationAddKey);
        // Any missing level of cached guide data yields null rather than throwing.
        if (baseStationInfo == null || baseStationInfo.getData() == null || baseStationInfo.getData().getProduct_networking_guide() == null || baseStationInfo.getData().getProduct_networking_guide().getNetworking_guide() == null) {
            return null;
        }
        List<AddDeviceGuideInfo.Instruction> instructionList = baseStationInfo.getData().getProduct_networking_guide().getNetworking_guide().getDevice_pairing_instruction();
        if (instructionList == null || instructionList.isEmpty()) {
            return null;
        }
        // Only the first pairing instruction is used, here and in the two methods below.
        return instructionList.get(0).getTitle();
    }

    @Override
    public String[] getConfigStepDescription() {
        String baseStationAddKey = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
        AddDeviceGuideInfo baseStationInfo = AddBaseStationCache.getInstance().getBaseStationInfo(baseStationAddKey);
        if (baseStationInfo == null || baseStationInfo.getData() == null || baseStationInfo.getData().getProduct_networking_guide() == null || baseStationInfo.getData().getProduct_networking_guide().getNetworking_guide() == null) {
            return new String[]{};
        }
        List<AddDeviceGuideInfo.Instruction> instructionList = baseStationInfo.getData().getProduct_networking_guide().getNetworking_guide().getDevice_pairing_instruction();
        if (instructionList == null || instructionList.isEmpty()) {
            return new String[]{};
        }
        String content = instructionList.get(0).getContent();
        if (content != null) {
            // Each line of the content becomes one step. For example, "Power on\nWait" gives
            // ["Power on", "Wait"], and trailing empty lines are dropped by split.
            return content.split("\\n");
        }
        return new String[]{};
    }

    @Override
    public String getConfigImgUrl() {
        String baseStationAddKey = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
        AddDeviceGuideInfo baseStationInfo = AddBaseStationCache.getInstance().getBaseStationInfo(baseStationAddKey);
        if (baseStationInfo == null || baseStationInfo.getData() == null || baseStationInfo.getData().getProduct_networking_guide() == null || baseStationInfo.getData().getProduct_networking_guide().getNetworking_guide() == null) {
            return null;
        }
        List<AddDeviceGuideInfo.Instruction> instructionList = baseStationInfo.getData().getProduct_networking_guide().getNetworking_guide().getDevice_pairing_instruction();
        if (instructionList == null || instructionList.isEmpty()) {
            return null;
        }
        return instructionList.get(0).getImg();
    }

    private void playVideo() {
        if (null == mPlayer) {
            return;
        }
        // channelProps marks every channel index true. streamProps uses fixed keys, so each loop
        // pass overwrites it: with 4 channels it ends as channel 3, mode 1. With zero channels
        // both maps stay empty.
        Map<Integer, Object> channelProps = new ArrayMap<>();
        Map<String, Object> streamProps = new ArrayMap<>();
        for (int i = 0; i < mDevice.getChannelCount(); ++i) {
            channelProps.put(i, true);
            streamProps.put("PROP_CHANNEL", i);
            streamProps.put("PROP_STREAM_MODE", 1);
        }
        mPlayer.getProperty()
                .put("PROP_STREAM_STATE", channelProps)
                .put("PROP_STREAM_MODE", streamProps)
                .commit();
    }

    private void checkConnection() {
        // Only channels that are neither connected nor connecting get connect, so a repeated
        // startVideo causes no duplicate connects. mDevice is non-null here because a player
        // exists only after a device was found.
        for (int i = 0; i < mDevice.getChannelCount(); ++i) {
            if (!mDevice.isConnected(i) && !mDevice.isConnecting(i)) {
                mDevice.connect(i);
            }
        }
    }

    private void getOptions() {
        // A session starts only when none is pending. It authenticates with the password, requests
        // channel status and info, closes itself after finishing and reports to mSessionCallback.
        if (mSession == null && mDevice != null) {
            mSession = mDevice.getOptions()
                    .newGetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .appendChannelStatus()
                    .appendChannelInfo()
                    .addListener(mSessionCallback);
            mSession.commit();
        }
    }
}
