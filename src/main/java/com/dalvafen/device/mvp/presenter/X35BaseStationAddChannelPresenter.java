/*
 * Drives pairing of one base-station channel and reports the outcome to the add-channel view.
 * setArgument finds the device from the Intent's uid and picks the channel: the one given, or the
 * first free one found by shouldKeepOnMatch. startPairChannel connects first if needed and asks
 * the device to start adding the channel. On an "adding" reply it starts a SearchTimer for the
 * device's remaining seconds and polls queryChannelInfo through the Handler every five seconds
 * until the channel shows as enabled or the timer's final query reports error messages. Every
 * device and network reply is posted to the Handler's thread and dropped once onDetach has nulled
 * the Handler or the view is gone.
 */
package com.dalvafen.device.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.device.mvp.contact.X35BaseStationAddChannelContact;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class X35BaseStationAddChannelPresenter extends BasePresenter<X35BaseStationAddChannelContact.IView>
        implements X35BaseStationAddChannelContact.Presenter {

    private static final String TAG = "X35GWAddChnPresenter";

    /**
     * Set only by setArgument; pairing, renaming and the help Intent all dereference it, so
     * setArgument must have found the device first.
     */
    private DeviceWrapper mWrapper;
    /**
     * Created in init and nulled in onDetach; callbacks copy it to a local first and treat null as
     * detached, ignoring the reply.
     */
    private Handler mHandler;
    /**
     * Registered by checkChannelConnect only when the device was not connected; its presence tells
     * onDetach to unregister it and disconnect.
     */
    private DeviceEventCallback mDeviceEventCallback;

    /**
     * Non-null while a pairing window is open; startPairChannel will not start again while it is
     * set, and stopPairChannel aborts on the device only when it is set.
     */
    private SearchTimer mTimer;

    /**
     * Marks queued poll messages so interceptLoop can remove just these.
     */
    private static final int WHAT_QUERY_LOOP = 28;
    /**
     * Five seconds between status polls.
     */
    private static final long QUERY_LOOP_DELAY = 5 * 1000;

    /**
     * Channels confirmed as paired, in the order they succeeded; shouldKeepOnMatch skips them and
     * getPairChannelIndex returns the newest.
     */
    private List<Integer> mMatchIndexList;
    /**
     * Stays -1 when the Intent gives no channel, until shouldKeepOnMatch finds one.
     */
    private int mChannelIndex;
    /**
     * Only ever set to true, on a confirmed pairing, so it stays true for this presenter even if a
     * later channel fails.
     */
    private boolean mMatchResult;

    @Override
    protected void init() {
        mMatchIndexList = new ArrayList<>();
        // The no-argument Handler binds to the looper of the thread calling init; all reply
        // handling below runs on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only poll messages are handled; onDetach removes all queued messages and
                // interceptLoop removes the poll ones.
                if (msg.what == WHAT_QUERY_LOOP) {
                    queryChannelInfo(true);
                }
            }
        };
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mMatchIndexList != null) {
            mMatchIndexList.clear();
            mMatchIndexList = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // A null handler is what makes late device and network replies return early.
            mHandler = null;
        }
        if (mDeviceEventCallback != null) {
            mWrapper.getDevice().unregisterEventCallback(mDeviceEventCallback);
            mDeviceEventCallback = null;
            // The callback exists only if checkChannelConnect called connect(0); a device marked
            // pre-connected is left connected.
            if (!mWrapper.isPreConnect()) {
                mWrapper.getDevice().disconnect();
            }
        }
    }

    @Override
    public void setArgument(Intent intent) {
        String uid = intent.getStringExtra("uid_key");
        // Each failed lookup below ends the screen with configEnd(false) and returns before a
        // channel is chosen.
        if (TextUtils.isEmpty(uid)) {
            getView().configEnd(false);
            return;
        }
        if (DeviceListManager.getDefault() == null) {
            getView().configEnd(false);
            return;
        }
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            getView().configEnd(false);
            return;
        }

        // Example: an Intent with channel 2 pairs index 2 directly; with no channel extra the
        // value is -1 and the first free channel is searched for.
        mChannelIndex = intent.getIntExtra("channel", -1);
        if (mChannelIndex == -1) {
            // 未指定通道时，查找下一个未连接的通道
            boolean canScan = shouldKeepOnMatch();
            // shouldKeepOnMatch changes mChannelIndex only when it returns true, so this test
            // amounts to no free channel being found.
            if ((mChannelIndex == -1) && !canScan) {
                getView().configEnd(false);
            }
        }
    }

    @Override
    public boolean getMatchResult() {
        return mMatchResult;
    }

    @Override
    public void startPairChannel() {
        // A running timer means a pairing window is already open, so a repeated call does nothing.
        if (mTimer != null) {
            return;
        }
        // When the device is not connected this only starts connecting; the connect callback calls
        // startPairChannel again once status 6 arrives.
        if (checkChannelConnect()) {
            mWrapper.getDevice().getOptions().newGetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .setVersion("1.2.0")
                    .addChannelOperation(mChannelIndex)
                    .addListener((device, status, staticKey, extra) -> {
                        // Null here means onDetach has run, so the reply is dropped.
                        Handler handler = mHandler;
                        if (handler == null) {
                            return;
                        }
                        handler.post(() -> {
                            if (getView() == null) {
                                return;
                            }
                            // Clears any earlier timer and queued polls before this reply decides
                            // what runs next.
                            interceptLoop();
                            if (status == 0 && "adding".equals(device.getOptions().getAddChannelStatus())) {
                                Integer leftTime = device.getOptions().getAddChannelLeftTimeout();
                                // Example: 60 seconds left gives a 60000 ms timer; the first poll
                                // runs 5 s later, each next one 5 s after the previous reply, and
                                // at 60 s onFinish makes one last query.
                                if (leftTime > 0) {
                                    mTimer = new SearchTimer(leftTime * 1000L, 1000);
                                    mTimer.start();
                                    Handler up = mHandler;
                                    if (up != null) {
                                        up.sendMessageDelayed(up.obtainMessage(WHAT_QUERY_LOOP), QUERY_LOOP_DELAY);
                                    }
                                    return;
                                }
                            }
                            // 未满足扫描条件，检查错误码给予提示
                            List<String> errorList = mWrapper.getDevice().getOptions().getAddChannelErrorCode();
                            // Reached when the status is non-zero, the device is not "adding", or
                            // no time is left; the view gets null, not an empty list, when the
                            // device gave no codes.
                            if (errorList.isEmpty()) {
                                getView().configResult(false, null);
                            } else {
                                List<String> extraInfo = new ArrayList<>();
                                for (String errCode : errorList) {
                                    extraInfo.add(getTranslateInfoWithErrMsg(errCode));
                                }
                                getView().configResult(false, extraInfo);
                            }

                        });
                    })
                    .commit();
        }
    }

    @Override
    public void stopPairChannel() {
        // The device-side add is aborted only while a window is open; configEnd(true) is sent
        // either way.
        if (mTimer != null) {
            endPairChannel();
        }
        getView().configEnd(true);
    }

    @Override
    public int getPairChannelIndex() {
        // Once a channel has paired, the newest paired index is returned instead of mChannelIndex;
        // e.g. after channel 1 pairs and canKeepOnPair moves mChannelIndex to 2, this returns 1
        // until channel 2 pairs.
        if (mMatchIndexList == null || mMatchIndexList.isEmpty()) {
            return mChannelIndex;
        } else {
            return mMatchIndexList.get(mMatchIndexList.size() - 1);
        }
    }

    @Override
    public String getMatchChannelId() {
        if (mWrapper != null) {
            return mWrapper.getDevice().getOptions().getChannelSerialNum(getPairChannelIndex());
        }
        return null;
    }

    @Override
    public boolean canKeepOnPair() {
        // Side effect: when a free channel exists, mChannelIndex moves to it, so the next
        // startPairChannel pairs that channel.
        return shouldKeepOnMatch();
    }

    @Override
    public void modifyChannelName(String channelName, X35BaseStationAddChannelContact.ModifyListener listener) {
        // Captured now so the reply updates the channel that was renamed even if the paired index
        // changes meanwhile.
        final int index = getPairChannelIndex();
        // The camera id is narrowed to int, and the existing remark is sent unchanged with the new
        // name.
        OpenAPIManager.getInstance().getDeviceController().modifyCamera(UserCache.getInstance().getAccessToken(),
                (int) mWrapper.getCameraInfo(index).getCamera_id(), channelName, mWrapper.getCameraInfo(index).getRemark(), BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer result, BaseInfo baseInfo, IOException ioException) {
                        if (getView() == null || mHandler == null) {
                            return;
                        }
                        mHandler.post(() -> {
                            if (getView() == null) {
                                return;
                            }
                            // A result of 1 counts as success; only then is the cached camera name
                            // updated, so local data matches the server.
                            if (result == 1) {
                                mWrapper.getCameraInfo(index).setName(channelName);
                            }
                            if (listener != null) {
                                listener.modifyResult(result == 1);
                            }
                        });
                    }
                });
    }

    @Override
    public Intent getHelpPageIntent() {
        Intent intent = new Intent();
        // Both targets are named by class name string, so a wrong name shows up only when the
        // Intent is started.
        if (mWrapper.isSupportServiceSdk()) {
            // The channel is shown one-based: index 0 reads as channel 1.
            String message = "当前设备通道 " + (mChannelIndex + 1) + "配对失败";

            Bundle bundle = new Bundle();
            bundle.putString("extra_msg", message);
            bundle.putBoolean("is_send_device_info", true);
            bundle.putString("esee_id", mWrapper.getInfo().getEseeid());

            intent.setClassName(getContext(), "com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity");
            intent.putExtra("go_uri", "HelpCenter_Chat");
            intent.putExtra("esee_id", mWrapper.getInfo().getEseeid());
            intent.putExtra("is_on_line_service", true);
            intent.putExtra("extra_bundle", bundle);
        } else {
            intent.setClassName(getContext(), "com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity");
            intent.putExtra("newhelpandfeedback", false);
        }
        return intent;
    }

    // ///////////////////////////////////////////////////////////////////////////
    // private method
    // ///////////////////////////////////////////////////////////////////////////

    private boolean shouldKeepOnMatch() {
        // Returns false until the device options have been fetched, so setArgument without a
        // channel ends the screen if they are not loaded yet.
        Options options = mWrapper.getDevice().getOptions();
        if (!options.isGot()) {
            return false;
        }
        boolean matchingGWChannel = false;
        if (options.supportAddChannel()) {
            // 查找第一个状态为 0 且尚未匹配过的通道
            for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                Integer status = options.getChannelStatus(i);
                // Picks the first channel whose status is exactly 0 and that is not yet paired;
                // e.g. statuses 1, 0, 0 with index 1 already paired picks index 2. A null status
                // is skipped.
                if (status != null
                        && status == 0
                        && (mMatchIndexList == null || !mMatchIndexList.contains(i))) {
                    matchingGWChannel = true;
                    mChannelIndex = i;
                    break;
                }
            }
        }
        return matchingGWChannel;
    }

    private boolean checkChannelConnect() {
        boolean result = false;
        Boolean preConnect = mWrapper.isPreConnect();
        // A pre-connected device skips the connection check.
        if (preConnect || mWrapper.getDevice().isConnected(0)) {
            result = true;
        }
        if (!result) {
            // Registered at most once however often pairing is retried, while connect(0) is called
            // on every attempt that finds the device unconnected.
            if (mDeviceEventCallback == null) {
                mDeviceEventCallback = new DeviceEventCallback() {
                    @Override
                    public void onConnectChanged(MonitorDevice device, int status, int type) {
                        super.onConnectChanged(device, status, type);
                        // Only status 6 triggers a retry; other connection changes are ignored
                        // here.
                        if (6 == status) {
                            if (mHandler == null) {
                                return;
                            }
                            mHandler.post(() -> {
                                if (getView() == null) {
                                    return;
                                }
                                startPairChannel();
                            });
                        }
                    }

                    @Override
                    public int onRegisterParamGet() {
                        return 1;
                    }
                };
                mWrapper.getDevice().registerEventCallback(mDeviceEventCallback);
            }
            mWrapper.getDevice().connect(0);
        }
        return result;
    }

    /**
     * Unlike interceptLoop, this also tells the device to abort the add; no listener is attached,
     * so the abort's outcome is not checked.
     */
    private void endPairChannel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mWrapper.getDevice().getOptions().newGetSession()
                .usePassword()
                .closeAfterFinish()
                .setVersion("1.2.0")
                .abortAddChannelOperation()
                .commit();
    }

    /**
     * reQuery true keeps polling while the channel is not enabled; false is the timer's final
     * check, which reports failure if it is still not enabled.
     */
    private void queryChannelInfo(boolean reQuery) {
        mWrapper.getDevice().getOptions().newGetSession()
                .usePassword()
                .closeAfterFinish()
                .setVersion("1.2.0")
                .appendChannelManager()
                .appendChannelInfo()
                .addListener((device, status, staticKey, extra) -> {
                    Handler handler = mHandler;
                    if (handler == null) {
                        return;
                    }
                    handler.post(() -> {
                        if (getView() == null) {
                            return;
                        }
                        // Success depends only on the chosen channel showing as enabled, not on
                        // the reply status.
                        if (device.getOptions().isChannelEnabled(mChannelIndex)) {
                            // 发现当前通道已经添加
                            interceptLoop();
                            mMatchResult = true;
                            if (mMatchIndexList != null) {
                                // Recording the index lets shouldKeepOnMatch skip this channel and
                                // getPairChannelIndex return it.
                                mMatchIndexList.add(mChannelIndex);
                            }
                            getView().configResult(true, null);
                        } else {
                            // 当前通道尚未添加，需要轮询时继续查询
                            if (reQuery) {
                                // The next poll is scheduled only after this reply arrives, so
                                // polls never overlap.
                                Handler up = mHandler;
                                if (up != null) {
                                    up.sendMessageDelayed(up.obtainMessage(WHAT_QUERY_LOOP), QUERY_LOOP_DELAY);
                                }
                            } else {
                                interceptLoop();
                                List<String> errorList = mWrapper.getDevice().getOptions().getAddChannelErrorCode();
                                if (errorList.isEmpty()) {
                                    getView().configResult(false, null);
                                } else {
                                    List<String> extraInfo = new ArrayList<>();
                                    for (String errCode : errorList) {
                                        extraInfo.add(getTranslateInfoWithErrMsg(errCode));
                                    }
                                    getView().configResult(false, extraInfo);
                                }
                            }
                        }
                    });
                })
                .commit();
    }

    /**
     * Stops local waiting only: the timer and queued polls go, but nothing is sent to the device.
     */
    private void interceptLoop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mHandler != null) {
            mHandler.removeMessages(WHAT_QUERY_LOOP);
        }
    }

    /**
     * Unknown codes give an empty string, which callers still add, so the message list always has
     * one entry per code.
     */
    private String getTranslateInfoWithErrMsg(String errMsg) {
        String tips = "";
        switch (errMsg) {
            case "not support":
                tips = getContext().getString(SrcStringManager.SRC_devicelist_code_matching_fail_reason_1);
                break;
            case "gateway wifi module error":
                tips = getContext().getString(SrcStringManager.SRC_devicelist_code_matching_fail_reason_2);
                break;
            case "IPC wifi module error":
                tips = getContext().getString(SrcStringManager.SRC_devicelist_code_matching_fail_reason_3);
                break;
            case "ipc not support":
                tips = getContext().getString(SrcStringManager.SRC_devicelist_code_matching_fail_reason_4);
                break;
            case "invalid mac":
                tips = getContext().getString(SrcStringManager.SRC_devicelist_code_matching_fail_reason_5);
                break;
            case "invalid uid":
                tips = getContext().getString(SrcStringManager.SRC_devicelist_code_matching_fail_reason_6);
                break;
            default:
                break;
        }
        return tips;
    }

    // ///////////////////////////////////////////////////////////////////////////
    // private class
    // ///////////////////////////////////////////////////////////////////////////

    private class SearchTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval between {@link #onTick(long)} callbacks.
         */
        public SearchTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Ticks are unused; the timer only marks when the pairing window ends.
         */
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // The final query runs with reQuery false; clearing mTimer afterwards lets
            // startPairChannel open a new window.
            queryChannelInfo(false);
            mTimer = null;
        }
    }
}
