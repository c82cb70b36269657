/*
 * Drives a device-list screen: it loads and refreshes the shared device list, keeps each row's
 * connection text current, and turns row actions such as play, alarm, share, settings and cloud
 * into Bundles that the view uses to open other screens. Device events, option-session results,
 * helper commands and two broadcast receivers all arrive here and are marshalled onto one Handler
 * before the view is touched. Prompts that arrive while the screen lacks focus are queued in a
 * command list and replayed when focus returns. The device last handed to another screen is
 * remembered so that the result arriving in onNewIntent or a broadcast can refresh or release it.
 * init() must run before any other call, and onDetach() undoes its registrations.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.app.jagles.connect.JAConnectorV2;
import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.push.PushHttpCallback;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.log.collector.ADLogCollector;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.user.AdShowDetail;
import com.dalvafen.http.pojo.user.SignLvInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.helper.wrapper.CloudHelper;
import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.helper.DeviceListHelper;
import com.bravora.modulemain.listenner.ListViewListener;
import com.bravora.modulemain.mvpdisplay.contact.X35DeviceListContact;
import com.bravora.modulemain.pojo.ViewCommand;
import com.bravora.modulesrc.SrcStringManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each callback checks getView() before using it and again inside every posted runnable, because
 * the view can detach between the device event and the Handler run. The view may be a Fragment or
 * an AppCompatActivity; init() and the ODM checks depend on that.
 */
public class X35DeviceListPresenter extends BasePresenter<X35DeviceListContact.IView> implements X35DeviceListContact.Presenter {

    private static final String TAG = "X35DeviceListPresenter";

    /**
     * Prompt commands held while mEnable is false. active() replays them in insertion order and
     * then clears the list, and onDetach() drops any that are left.
     */
    private final List<ViewCommand> mViewCommands = new ArrayList<>();
    /**
     * Built with no Looper argument, so runnables run on the looper of the thread that constructs
     * the presenter; most view updates below go through it.
     */
    private final Handler mHandler = new Handler();
    /**
     * Helper that carries out the device operations (reconnects, option fetches, ads, firmware,
     * cloud binding, deletion) and reports back through the listeners passed to it.
     */
    private final DeviceListHelper mListHelper = new DeviceListHelper();

    /**
     * Local broadcast receiver for device and cloud changes; set to null after unregistering so a
     * second onDetach skips it.
     */
    private DeviceBroadcastReceiver mDevReceiver;
    /**
     * System receiver for connectivity and screen-off intents, registered on the context in init()
     * and nulled in onDetach().
     */
    private NetworkBroadcastReceiver mNetworkReceiver;
    /**
     * Last search text. When it is non-empty, a completed list refresh re-runs the search instead
     * of showing the full list.
     */
    private String mLastSearchStr;
    /**
     * Mirrors the focus passed to setFocus(); while false, most prompt commands are queued in
     * mViewCommands instead of being shown.
     */
    private boolean mEnable = true;
    /**
     * Device most recently handed to another screen (play, settings, share, video service,
     * pairing, alarm on a battery device). onNewIntent, resetBatteryBusyStatus and the device
     * broadcast receiver read it and usually clear it afterwards.
     */
    private DeviceWrapper mHandleWrapper;
    /**
     * The "from" extra of the last onNewIntent; it stays set afterwards, and when it is 1, devices
     * added by later list refreshes are marked as new.
     */
    private int mFromType;
    /**
     * Time of the last accepted play request, used by handleDevPlay to drop taps that come within
     * 300 ms of it.
     */
    private long mPlayTimeMillis;
    /**
     * Native ad created once by loadNativeAd and reused on later calls.
     */
    private IAD mIAD;
    /**
     * Single timeout timer shared by retryConnectDevice calls; set to null when it finishes or is
     * cancelled.
     */
    private CountDownTimer mDeviceConnectTimer;
    /**
     * Set while an option-based password change is in flight so a second request is ignored until
     * the result has been posted.
     */
    private boolean mModifyingPwd;


    /**
     * Receives changes from DeviceListManager for the refresh(), move-to-head and related calls
     * that pass this callback.
     */
    private final ListChangedCallback mListChangedCallback = new ListChangedCallback() {
        @Override
        public void onDeviceAdded(DeviceWrapper wrapper) {
            // Every handler returns early once the view is gone, so no device work or UI posting
            // happens after detach.
            if (getView() == null) {
                return;
            }
            // 添加设备的时候对设备注册回调
            wrapper.getDevice().registerEventCallback(mDeviceEventCallback);
            // Only when the screen was last reopened from the add-device flow are new devices
            // flagged and checked for the bind and 4G QR prompts.
            if (mFromType == 1) {
                wrapper.setNew(true);
                // 新添加的设备检查绑定提示和4G二维码提示
                mHandler.post(() -> {
                    // The view is checked again because the posted runnable can run after detach.
                    if (getView() == null) {
                        return;
                    }
                    handleLvBindPrompt(wrapper);
                    handle4GQrcodePrompt(wrapper);
                });
            }
        }

        @Override
        public void onDeviceRemoved(DeviceWrapper wrapper) {
            if (getView() == null) {
                return;
            }
            // A device is disconnected before it leaves the list only if channel 0 is not already
            // disconnected.
            if (!wrapper.getDevice().isDisconnected(0)) {
                wrapper.getDevice().disconnect();
            }
            // 删除设备清除缓存
            if (!wrapper.isTuyaDevice()) {
                wrapper.getDisplay().getCache().cacheLastConnectDescription(0);
            }
            // The removal result is reported with the list size read at posting time, so the view
            // can switch to an empty state when it reaches zero.
            mHandler.post(() -> {
                if (getView() == null) {
                    return;
                }
                List<DeviceWrapper> list = DeviceListManager.getDefault().getList();
                getView().handleDevRemoveSuccess(list.size());
            });
        }

        @Override
        public void onCameraCountChanged(DeviceWrapper wrapper, int oldCount, int newCount) {
            if (getView() == null) {
                return;
            }
            // 通道数减少时断开多余通道
            if (oldCount > newCount) {
                // Worked example: old count 4 and new count 2 calls disconnect(1, 3), the range
                // past the new last index. An increase or an equal count does nothing.
                wrapper.getDevice().disconnect(newCount - 1, oldCount - 1);
            }
        }

        @Override
        public void onDeviceInfoChanged(DeviceWrapper wrapper) {
            if (getView() == null) {
                return;
            }
            // A pre-connected device is dropped and handed to wait4Reconnect only if channel 0 is
            // connected; a device that is not pre-connected just shows the connecting text again.
            if (wrapper.isPreConnect()) {
                // 预连接的设备已连接时断开并等待重连
                if (wrapper.getDevice().isConnected(0)) {
                    // 断开连接
                    wrapper.getDevice().disconnect();
                    mListHelper.wait4Reconnect(wrapper);
                }
            } else {
                // 重置为连接中状态
                wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_connection);
            }
        }

        @Override
        public void onRefreshCompleted(int count, boolean isNetWorkRequest) {
            if (getView() == null) {
                return;
            }
            // All list handling is posted to the Handler, and the view is rechecked there because
            // it may have detached by then.
            mHandler.post(() -> {
                if (getView() == null) {
                    return;
                }
                // A refresh reporting zero or a negative count leaves the view unchanged.
                if (count <= 0) {
                    return;
                }
                List<DeviceWrapper> list = DeviceListManager.getDefault().getList();
                // While a search is active the filtered result replaces the full list, so the
                // user's filter survives refreshes.
                if (!TextUtils.isEmpty(mLastSearchStr)) {
                    searchDevWithContent(mLastSearchStr);
                } else {
                    getView().handleRefreshListData(list, isNetWorkRequest);
                    // Cloud data is preloaded only when the cloud store is enabled and the app is
                    // not in local mode. It goes through the first device when there is one,
                    // otherwise through CloudHelper; with a positive count and an empty list, the
                    // second path is taken.
                    if (HabitCache.enableCloudStore()) {
                        if (!OpenAPIManager.getInstance().isLocalMode()) {
                            if (list.size() > 0) {
                                list.get(0).getCloud().loadServices(null);
                            } else {
                                CloudHelper.loadCloudList();
                            }
                        }
                    }
                }
                // Non-network refreshes also let the helper process the rows and fetch options,
                // which report back to mDeviceOptionCallback.
                if (!isNetWorkRequest) {
                    mListHelper.handleRefreshList(getContext(), list, mDeviceOptionCallback);
                }
            });
        }

        @Override
        public void onCommandResult(int command) {
            // The super call runs first and before the view check, so base handling happens even
            // after detach.
            super.onCommandResult(command);

            if (getView() == null) {
                return;
            }

            // Only command 28 is surfaced to the view here; other command codes stop after the
            // super call.
            if (command == 28) {
                // 移至列表头部失败
                mHandler.post(() -> {
                    if (getView() == null) {
                        return;
                    }
                    getView().move2ListHearerFailed();
                });
            }
        }
    };

    /**
     * Registered on every device as it is added and removed from each listed device in onDetach();
     * it turns connection changes into row status through the helper.
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public void onConnectChanged(MonitorDevice device, int state, int error) {
            if (getView() == null) {
                return;
            }
            // 只处理需要刷新的连接结果
            if (state == 17
                    || state < 12
                    && (error == 0 || state == 6)) {
                // With && binding tighter than ||, states reach the helper as follows: state 17
                // with any error; state 6 with any error; any other state below 12 only with error
                // 0. For example, state 5 with error 3 is ignored, while state 6 with error 3 is
                // handled.
                DeviceWrapper wrapper = (DeviceWrapper) device.getExtra();
                if (wrapper == null) {
                    return;
                }
                mListHelper.handleConnectResult(wrapper, state, error, mDeviceOptionCallback);
            }
        }

        @Override
        public boolean onDisconnected(MonitorDevice device, int error, int rawError) {
            // Returning true means the disconnect was handled here, so the base handling in super
            // is skipped; this happens with no context, no network or no wrapper attached.
            if (getContext() == null || !NetworkUtil.isNetworkConnected(getContext())) {
                // 无网络时不处理
                return true;
            }
            DeviceWrapper wrapper = (DeviceWrapper) device.getExtra();
            if (wrapper == null) {
                return true;
            }

            // A battery device shows the dormancy text and is refreshed rather than going through
            // the default disconnect handling.
            if (wrapper.isBatteryDev()) {
                wrapper.setConnectDescription(SrcStringManager.SRC_devicelist_dormancy);
                mHandler.post(() -> {
                    if (getView() == null) {
                        return;
                    }
                    getView().refreshItem(wrapper);
                });

                return true;
            }
            // Every other device falls back to the base DeviceEventCallback handling.
            return super.onDisconnected(device, error, rawError);
        }

        @Override
        public int onRegisterParamGet() {
            return 1;
        }
    };

    /**
     * Receives option-session results for fetches started by the helper and by
     * refreshDeviceOptions; it decides whether a row can be shown as online.
     */
    private final OptionSessionCallback mDeviceOptionCallback = new OptionSessionCallback() {
        @Override
        public void onSessionListener(MonitorDevice device, int errCode, int cmd, int seq) {
            if (getView() == null) {
                return;
            }
            DeviceWrapper wrapper = (DeviceWrapper) device.getExtra();
            if (wrapper == null) {
                return;
            }
            // Stays true unless the helper takes over to update the device password first.
            boolean refresh = true;

            // On success the helper decides whether the app-side password must be updated first.
            // If so, it returns true, refresh becomes false, and the option handling and online
            // refresh move into the lambda that runs once the update completes.
            if (errCode == 0) {
                // 判断上层业务是否需要更新密码
                refresh = !mListHelper.handleShouldUpdateDevPwd(wrapper, command -> {
                    // Deferred path: runs after the password update and repeats the option
                    // handling and online refresh that the immediate path does below.
                    mListHelper.handleOptionGot(wrapper);
                    if (!wrapper.getLTE().isSupport()) {
                        // 更新设备密码后需要更新刷新设备状态
                        wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_online);
                        // 更新离线时间
                        wrapper.refreshOfflineTime();
                        mHandler.post(() -> {
                            if (getView() == null) {
                                return;
                            }
                            getView().refreshItem(wrapper);
                        });
                    }
                });
                // 不需要更新密码时执行更新操作
                if (refresh) {
                    // Immediate path when no password update is needed.
                    mListHelper.handleOptionGot(wrapper);
                }
            } else {
                // On a failed session the helper handles the failure, and refresh stays true, so a
                // non-LTE row is still set online below.
                mListHelper.handleOptionFailed(wrapper);
            }

            if (refresh) {
                // Devices whose LTE support is reported are not set online here; their status is
                // left to the LTE command handling (type 19).
                if (!wrapper.getLTE().isSupport()) {
                    // 刷新设备状态
                    wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_online);
                    // 更新离线时间
                    wrapper.refreshOfflineTime();
                    mHandler.post(() -> {
                        if (getView() == null) {
                            return;
                        }
                        getView().refreshItem(wrapper);
                    });
                }
            }
        }
    };

    /**
     * Single sink for helper commands. Every branch runs on the Handler; prompt-type commands are
     * shown only while mEnable is true and otherwise queued for active().
     */
    private final ListViewListener mListViewListener = new ListViewListener() {
        @Override
        public void onListViewCallback(ViewCommand command) {
            if (getView() == null) {
                return;
            }

            mHandler.post(() -> {
                if (getView() == null) {
                    return;
                }

                // Type 2 carries the ad info in extras[0] and its URL in extras[1]; type 18
                // reports the same result with both null.
                if (command.type == 2) {
                    ADInfo info = (ADInfo) command.extras[0];
                    String url = (String) command.extras[1];
                    getView().handleLoadSelfAdResult(info, url, DeviceListManager.getDefault().getListSize());
                } else if (command.type == 18) {
                    getView().handleLoadSelfAdResult(null, null, DeviceListManager.getDefault().getListSize());
                } else if (command.type == 1) {
                    getView().refreshItem(command.wrapper);
                } else if (command.type == 3) {
                    getView().remindCloudMessage(command.wrapper, command.channel, 0);
                } else if (command.type == 4) {
                    getView().remindCloudMessage(command.wrapper, command.channel, 1);
                } else if (command.type == 9) {
                    // The queue-or-show pattern below recurs for types 9, 10, 8, 6, 30, 5, 11, 20,
                    // 21 and 26, and active() must keep the same mapping when it replays them.
                    if (mEnable) {
                        getView().remindCloudMessage(command.wrapper, command.channel, 9);
                    } else {
                        mViewCommands.add(command);
                    }
                } else if (command.type == 10) {
                    if (mEnable) {
                        getView().remindCloudMessage(command.wrapper, command.channel, 10);
                    } else {
                        mViewCommands.add(command);
                    }
                } else if (command.type == 8) {
                    if (mEnable) {
                        // Type 8 is shown with remindCloudMessage code 7, not 8; active() uses the
                        // same mapping.
                        getView().remindCloudMessage(command.wrapper, command.channel, 7);
                    } else {
                        mViewCommands.add(command);
                    }
                } else if (command.type == 6) {
                    if (mEnable) {
                        Object extra = command.extras[0];
                        // The reminder is skipped silently when extras[0] is not a GoodsInfo; the
                        // queued copy in active() casts without this check.
                        if (extra instanceof GoodsInfo) {
                            getView().remindDevCanTryCloud(command.wrapper, (GoodsInfo) command.extras[0]);
                        }
                    } else {
                        mViewCommands.add(command);
                    }
                } else if (command.type == 30) {
                    if (mEnable) {
                        Object extra = command.extras[0];
                        if (extra instanceof GoodsInfo) {
                            getView().remindDevCanTryAdCloud(command.wrapper, (GoodsInfo) command.extras[0]);
                        }
                    } else {
                        mViewCommands.add(command);
                    }
                } else if (command.type == 7) {
                    // The buy result is shown by UID; result 1 counts as success and any other
                    // value as failure.
                    getView().showCloudBuyResult(command.wrapper.getUID(), command.result == 1);
                } else if (command.type == 31) {
                    // Same as the plain buy result but keyed by the info's eseeid and carrying the
                    // GoodsInfo from extras[0].
                    getView().showAdCloudBuyResult(command.wrapper.getInfo().getEseeid(), command.result == 1, (GoodsInfo) command.extras[0]);
                } else if (command.type == 13) {
                    getView().handleDevDeleteResult(command.result == 1);
                } else if (command.type == 14) {
                    // Unlike its neighbours, the firmware prompt is not queued when focus is off,
                    // so it is only shown while the screen is focused.
                    if (mEnable) {
                        getView().remindDevFirmwareUpdate(command.wrapper, (String) command.extras[0]);
                    }
                } else if (command.type == 15) {
                    getView().showDevFirmwareUpdateSuccess(command.wrapper.getInfo().getNickname());
                } else if (command.type == 27) {
                    // Types 27 and 17 (on success) request the list with flag 7.
                    requestListData(7);
                } else if (command.type == 17) {
                    getView().hideLoadingDialog();
                    // Result 1 shows success, reloads the list, opens sharing for the device and
                    // remembers it so the onNewIntent "from" 8 branch can build the share message.
                    // Result -2 and any other value show different failure texts.
                    if (command.result == 1) {
                        getView().showAlertMessage(SrcStringManager.SRC_password_reset_success);
                        requestListData(7);
                        Bundle bundle = new Bundle();
                        bundle.putString("uid_key", command.wrapper.getUID());
                        getView().handleShareDev(bundle);
                        mHandleWrapper = command.wrapper;
                    } else if (command.result == -2) {
                        getView().showAlertMessage(SrcStringManager.SRC_password_change_failure);
                    } else {
                        getView().showAlertMessage(SrcStringManager.SRC_network_anomalies);
                    }
                } else if (command.type == 5) {
                    if (mEnable) {
                        // Type 5 extras are two Strings followed by a Boolean, in the order the
                        // view method takes them.
                        getView().remindMotionUnEnable((String) command.extras[0], (String) command.extras[1], (Boolean) command.extras[2]);
                    } else {
                        mViewCommands.add(command);
                    }
                } else if (command.type == 11) {
                    if (mEnable) {
                        // Type 11 maps result 1 to reminder code 6 and any other result to 7,
                        // always on channel 0.
                        getView().remindCloudMessage(command.wrapper, 0, command.result == 1 ? 6 : 7);
                    } else {
                        mViewCommands.add(command);
                    }
                } else if (command.type == 19) {
                    // A device being removed keeps its current text.
                    if (command.wrapper.isRemoving()) {
                        // 删除中的设备不刷新状态
                        return;
                    }
                    // An expired or not-low-flow LTE state shows online only if channel 0 is
                    // connected, and otherwise keeps the current text; a low-flow, unexpired state
                    // shows offline. The row is refreshed in every case.
                    if (command.wrapper.getLTE().isExpired() || !command.wrapper.getLTE().isLowFlow()) {
                        if (command.wrapper.getDevice().isConnected(0)) {
                            command.wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_online);
                        }
                    } else {
                        command.wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_offline);
                    }
                    getView().refreshItem(command.wrapper);
                } else if (command.type == 20 || command.type == 21) {
                    if (mEnable) {
                        getView().remindLTEMessage(command.wrapper, command.type == 21);
                    } else {
                        mViewCommands.add(command);
                    }
                } else if (command.type == 26) {
                    // 执行断线操作
                    if (command.wrapper.getDevice().isConnected(0)) {
                        // Type 26 always drops the connection and marks the row offline at once;
                        // only the explanatory prompt is queued when focus is off.
                        command.wrapper.getDevice().disconnect();
                    }

                    command.wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_offline);
                    getView().refreshItem(command.wrapper);

                    if (mEnable) {
                        getView().showDevUsingOtherLTECard(command.wrapper.getNickname());
                    } else {
                        mViewCommands.add(command);
                    }
                } else if (command.type == 22) {
                    getView().showToast(SrcStringManager.SRC_cloud_offline_device_not_buy);
                } else if (command.type == 25) {
                    // Type 25 shows the refresh indicator; types not listed here are ignored.
                    getView().showRefresh(true);
                }
            });
        }
    };
    /**
     * Runs 4 seconds after the last connectivity broadcast: when the network is up it reconnects
     * the devices matched by isOneNetDevice or isLvDevice and lets the helper reconnect the rest;
     * when it is down it only disconnects those matched devices.
     */
    private final Runnable NetworkRunnable = new Runnable() {
        @Override
        public void run() {
            if (getContext() == null) {
                return;
            }
            if (NetworkUtil.isNetworkConnected(getContext())) {
                //重新连接
                handleOneNetOrLvDeviceWhenNetworkChange(true);
                // The helper reports option results for the reconnected devices through
                // mDeviceOptionCallback.
                mListHelper.handleNetworkChanged(DeviceListManager.getDefault().getList(), mDeviceOptionCallback);
            } else {
                // 没有网络，主动关闭OneNet和Lightvalley设备
                handleOneNetOrLvDeviceWhenNetworkChange(false);
            }
        }
    };

    /**
     * Must run before other calls: it initialises DeviceListManager, wires the helper to the
     * host's fragment manager, and registers both receivers, which onDetach() later removes.
     */
    @Override
    protected void init() {
        // 初始化设备列表管理器
        DeviceListManager.initialize(getContext());

        // 初始化列表辅助工具类
        if (getView() instanceof Fragment) {
            // A Fragment view uses its activity and child fragment manager, an AppCompatActivity
            // uses itself and its support manager; any other view type leaves the helper
            // uninitialised.
            Fragment fragment = (Fragment) getView();
            mListHelper.init(fragment.getActivity(), fragment.getChildFragmentManager(), mListViewListener);
        } else if (getView() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getView();
            mListHelper.init(activity, activity.getSupportFragmentManager(), mListViewListener);
        }

        // 注册网络广播监听
        mNetworkReceiver = new NetworkBroadcastReceiver();
        // Connectivity changes and screen-off both go to NetworkBroadcastReceiver through the
        // context, not through the local broadcast manager.
        IntentFilter filter = new IntentFilter();
        // 网络变化
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // 灭屏
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        getContext().registerReceiver(mNetworkReceiver, filter);

        // 注册设备信息变化监听
        mDevReceiver = new DeviceBroadcastReceiver();
        IntentFilter filter2 = new IntentFilter();
        // These five actions come through LocalBroadcastManager, so only in-process senders reach
        // DeviceBroadcastReceiver.
        filter2.addAction("DEVICE_OPTION_CHANGED");
        filter2.addAction("CLOUD_STATE_CHANGED");
        filter2.addAction("DEVICE_WIFI_CHANGED");
        filter2.addAction("device_nick_changed");
        filter2.addAction("device_pwd_changed");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mDevReceiver, filter2);
    }

    /**
     * Undoes init(): unhooks the device callback from every listed device, unregisters both
     * receivers, then after super.onDetach() drops pending Handler work, destroys the helper,
     * clears queued prompts and cancels the connect timer.
     */
    @Override
    public void onDetach() {
        if (DeviceListManager.getDefault() != null) {
            List<DeviceWrapper> list = DeviceListManager.getDefault().getList();
            if (list != null && !list.isEmpty()) {
                // Devices that left the list earlier have already been handled by onDeviceRemoved
                // and are not touched here.
                for (DeviceWrapper wrapper : list) {
                    // 解除设备事件回调
                    wrapper.getDevice().unregisterEventCallback(mDeviceEventCallback);
                }
            }
        }

        // Both receivers are unregistered with getContext() before super.onDetach() runs.
        if (mNetworkReceiver != null) {
            getContext().unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }

        if (mDevReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mDevReceiver);
            mDevReceiver = null;
        }

        super.onDetach();

        // Passing null removes every pending runnable, including a scheduled NetworkRunnable.
        mHandler.removeCallbacksAndMessages(null);

        mListHelper.destroy();

        // Queued prompts are dropped, not replayed.
        mViewCommands.clear();

        // Cancelling the timer stops its onFinish from showing a timeout toast after detach.
        if (mDeviceConnectTimer != null) {
            mDeviceConnectTimer.cancel();
            mDeviceConnectTimer = null;
        }
    }

    /**
     * Focus gates prompt display. Turning it on replays queued commands and may clear the busy
     * flag of the last handled battery device.
     */
    @Override
    public void setFocus(boolean focus) {
        mEnable = focus;
        // The helper is told of every focus change, including loss of focus.
        mListHelper.onActiveChanged(focus);

        if (focus) {
            active();
            resetBatteryBusyStatus();
        }
    }

    /**
     * Clears the busy flag only for a battery device that is busy and whose row currently shows
     * the online text; the ids are compared with ==, which works for int resource ids.
     */
    private void resetBatteryBusyStatus() {
        if (mHandleWrapper != null
                && mHandleWrapper.isBatteryDev()
                && mHandleWrapper.isBatteryBusy()
                && mHandleWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online
        ) {
            // 在线时取消忙碌标志
            mHandleWrapper.setBatteryBusyStatus(false);
        }
    }

    /**
     * Dispatches on the "from" extra of the returning screen; "action" defaults to -1 and "result"
     * to false when absent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (getView() == null) {
            return;
        }
        resetBatteryBusyStatus();
        // Stored before branching so that later list callbacks see it too (onDeviceAdded checks
        // for 1).
        mFromType = intent.getIntExtra("from", 0);
        int action = intent.getIntExtra("action", -1);
        boolean result = intent.getBooleanExtra("result", false);
        if (mFromType == 1) {
            // 添加设备返回
            if (result) {
                // After a successful add, the helper is reset and the view shows the toast id from
                // the intent, or 0 when the extra is missing.
                mListHelper.reset();
                int contentID = intent.getIntExtra("toast_content_id", 0);
                getView().handleDeviceAddSuccess(contentID);
            }

        } else if (mFromType == 9) {
            // 回到刷新状态
            if (result) {
                getView().showRefresh(true);
            }
        } else if (mFromType == 2) {
            // For "from" 2, actions 0 and 2 refresh, action 3 opens the password dialog for the
            // device found by uid_key, and any other action releases mHandleWrapper.
            if (action == 0 || action == 2) {
                getView().showRefresh(true);
            } else if (action == 3) {
                String uid = intent.getStringExtra("uid_key");
                if (!TextUtils.isEmpty(uid) && DeviceListManager.getDefault() != null) {
                    DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(uid);
                    if (wrapper != null) {
                        // 弹出修改密码框
                        getView().showModifyPasswordDialog(wrapper);
                    }
                }
            } else if (mHandleWrapper != null) {
                // For a gateway, only the first queued type-7 command is removed before the
                // disconnect; the break also avoids changing the list further while iterating over
                // it.
                if (mHandleWrapper.isGateway()) {
                    for (int i = 0; i < mViewCommands.size(); i++) {
                        ViewCommand c = mViewCommands.get(i);
                        if (c.type == 7) {
                            mViewCommands.remove(c);
                            break;
                        }
                    }
                }

                // The handed-off device is disconnected and forgotten when the screen returns
                // without a recognised action.
                mHandleWrapper.getDevice().disconnect();
                mHandleWrapper = null;
            }
        } else if (mFromType == 8) {
            // 分享设备
            if (mHandleWrapper == null) {
                return;
            }
            // The share message is built only when the returning screen sent a share URL;
            // mHandleWrapper is cleared in both cases.
            String shareUrl = intent.getStringExtra("share_url");
            if (shareUrl != null) {
                // Defaults when extras are missing: not forever, valid time 0, permission 0.
                boolean foreverShare = intent.getBooleanExtra("share_forever_share", false);
                long shareValidTime = intent.getLongExtra("share_valid_time", 0);
                int permission = intent.getIntExtra("share_permission", 0);
                getView().handleShareMessage(mHandleWrapper.getUID(), permission, mHandleWrapper.getNickname(), shareUrl, foreverShare, shareValidTime);

            }

            mHandleWrapper = null;
        } else if (mFromType == 10) {
            // The row is refreshed only on a positive result, but the handled device is released
            // either way.
            if (mHandleWrapper != null) {
                if (result) {
                    getView().refreshItem(mHandleWrapper);
                }

                mHandleWrapper = null;
            }
        } else if (mFromType == 25) {
            // The device's options are reloaded only on a positive result; otherwise
            // mHandleWrapper stays set.
            if (result == true && mHandleWrapper != null) {
                refreshDeviceOptions(mHandleWrapper);
                mHandleWrapper = null;
            }
        }
    }


    /**
     * Handles only request code 550 returning RESULT_OK with data; every other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 550 && data != null) {
            // 取到授权码
            String authCode = data.getStringExtra("AuthCode");
            // A null or empty auth code sends nothing; otherwise it goes as the single "authCode"
            // parameter of a BIND request.
            if (authCode != null && !authCode.equals("")) {
                JSONObject jsonData = new JSONObject();
                jsonData.put("authCode", authCode);
                SubmitRequest(IOT_REQUEST_TYPE.BIND, JsonObjToMap(jsonData), "/account/taobao/bind");
            }
        }
    }

    /**
     * Returns the negation of DeviceListManager.refresh; list changes arrive later through
     * mListChangedCallback.
     */
    @Override
    public boolean requestListData(int flag) {
        return !DeviceListManager.getDefault().refresh(flag, mListChangedCallback);
    }

    @Override
    public void handleAttachList(DeviceWrapper wrapper) {
        mListHelper.handleAttachList(wrapper);
    }

    /**
     * Returns the Bundle for the play screen, or null when any check stops it; some checks show
     * their own prompt or retry and re-enter this method.
     */
    @Override
    public Bundle handleDevPlay(DeviceWrapper wrapper, int channel, boolean isPlayback) {
        // Debounce example: with the last accepted play at 1000 ms, a tap at 1250 ms gives 250 <
        // 300 and returns null, while one at 1400 ms goes on. Rejected taps do not update the
        // timestamp.
        long currentTime = System.currentTimeMillis();

        // 防抖 300ms
        if (Math.abs(currentTime - mPlayTimeMillis) < 300) {
            return null;
        }

        // Devices for which isTuyaDevice() is true never get a play Bundle.
        if (wrapper.isTuyaDevice()) {
            return null;
        }

        // 处理密码条件检查
        if (ODMCheckPassWord(wrapper, () -> {
            // Runs after the retried connection ends, outside the original call, so the re-entered
            // result goes straight to the view instead of being returned.
            if (getView() == null) {
                return;
            }

            Bundle bundle = handleDevPlay(wrapper, channel, isPlayback);
            if (bundle != null) {
                getView().handlePlayDev(bundle, wrapper);
            }
        })) {
            return null;
        }

        // The other-card limit blocks live view only; playback (isPlayback true) continues.
        if (!isPlayback && wrapper.getLTE().isLimitByUsingOtherCard()) {
            getView().showDevUsingOtherLTECard(wrapper.getNickname());
            return null;
        }

        if (!checkDevStateCorrect(wrapper)) {
            // 判断状态
            return null;
        }

        // Share permission 2 is checked only for playback on shared devices.
        if (isPlayback && wrapper.isFromShare() && !wrapper.getShare().isAllow(2)) {
            // 无回放权限
            getView().showToast(getContext().getString(SrcStringManager.SRC_devicelist_no_permissions_view_playback), false, Gravity.CENTER);
            return null;
        }

        // A battery device is marked busy before the play screen opens; resetBatteryBusyStatus
        // clears it later.
        if (wrapper.isBatteryDev() && !wrapper.isBatteryBusy()) {
            wrapper.setBatteryBusyStatus(true);
        }

        // The timestamp and handled device are set only once every check has passed.
        mPlayTimeMillis = System.currentTimeMillis();
        mHandleWrapper = wrapper;

        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        bundle.putInt("channel", channel);
        // "from" is 5 for playback and 4 for live view.
        bundle.putInt("from", isPlayback ? 5 : 4);

        return bundle;
    }

    /**
     * Same check order as play, except the device type is checked after the password step and
     * there is no debounce; shared devices need permission 16.
     */
    @Override
    public Bundle handleDevAlarm(DeviceWrapper wrapper) {
        // 处理密码条件检查
        if (ODMCheckPassWord(wrapper, () -> {
            if (getView() == null) {
                return;
            }
            Bundle bundle = handleDevAlarm(wrapper);
            if (bundle != null) {
                getView().handleAlarmDev(bundle);
            }
        })) {
            return null;
        }

        if (wrapper.isTuyaDevice()) {
            return null;
        }

        if (!checkDevStateCorrect(wrapper)) {
            // 判断状态
            return null;
        }

        if (wrapper.isFromShare() && !wrapper.getShare().isAllow(16)) {
            // 无报警消息权限
            getView().showToast(getContext().getString(SrcStringManager.SRC_devicelist_no_permissions_view_message), false, Gravity.CENTER);
            return null;
        }

        if (wrapper.isBatteryDev()) {
            // 有权限且为低功耗设备
            mHandleWrapper = wrapper;
            if (!wrapper.isBatteryBusy()) {
                wrapper.setBatteryBusyStatus(true);
            }
        }

        // Unread alarms are reconciled and the row redrawn before the Bundle goes back.
        if (wrapper.getAlarm().getUnreadCount() > 0) {
            wrapper.getAlarm().updateUnreadCount();
            getView().refreshItem(wrapper);
        }

        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());

        return bundle;
    }

    /**
     * The support screen gets the device eseeid and, when a status text id is set (greater than
     * 0), that text with a fixed prefix; with an id of 0 the description is null.
     */
    @Override
    public Intent handleOnlineServices(DeviceWrapper wrapper) {
        String description = wrapper.getConnectDescription() > 0 ?
                getContext().getString(wrapper.getConnectDescription()) : null;
        description = description != null ? "当前设备" + description : null;
        return SupportCenterActivity.intentOnlineService(getContext(), wrapper.getInfo().getEseeid(), description, true);
    }

    /**
     * In local mode the login prompt is shown instead of a Bundle. Otherwise the route depends on
     * LTE support, the ICCID, the recharge URL and canRecharge.
     */
    @Override
    public Bundle handleCloudService(DeviceWrapper wrapper) {
        if (OpenAPIManager.getInstance().isLocalMode()) {
            getView().showLoginAccount();
            return null;
        }

        if (!checkDevStateCorrect(wrapper)) {
            // 判断状态
            return null;
        }

        // Only LTE devices with a non-empty ICCID take the recharge routes; all others open cloud
        // service ("from" 24) on the first bought channel.
        if (wrapper.getLTE().isSupport() && !TextUtils.isEmpty(wrapper.getLTE().getICCID())) {
            String url = wrapper.getLTE().getRechargeUrl();

            // With no URL and no recharge ability the device opens cloud service (24) when it
            // supports cloud, otherwise "from" 4. A non-empty URL opens the browser and returns
            // null; no URL but recharge ability goes to the IoT page below.
            if (TextUtils.isEmpty(url) && !wrapper.getLTE().canRecharge()) {
                Bundle bundle = new Bundle();
                bundle.putString("uid_key", wrapper.getUID());

                if (wrapper.getCloud().isSupport()) {
                    bundle.putInt("from", 24);
                    bundle.putInt("channel", wrapper.getCloud().findFirstBoughtChannel());
                } else {
                    bundle.putInt("from", 4);
                }

                return bundle;
            } else if (!TextUtils.isEmpty(url)) {
                //使用ICCID直接进入充值页面
                Uri uri = Uri.parse(url);
                getView().startBrowserWithIntent(uri, true);
                return null;
            } else {
                //使用IOT平台进入充值页面
                Bundle bundle = new Bundle();
                bundle.putString("uid_key", wrapper.getUID());

                // IOT4G mode 1 uses "from" 22; any other value falls back to cloud service, 24,
                // with the first bought channel.
                int lteMode = HabitCache.getIOT4G();

                if (lteMode == 1) {
                    bundle.putInt("from", 22);
                } else {
                    bundle.putInt("from", 24);
                    bundle.putInt("channel", wrapper.getCloud().findFirstBoughtChannel());
                }

                return bundle;
            }
        } else {
            // 非4G设备或ICCID为空，直接打开云服务
            Bundle bundle = new Bundle();
            bundle.putString("uid_key", wrapper.getUID());
            bundle.putInt("from", 24);
            bundle.putInt("channel", wrapper.getCloud().findFirstBoughtChannel());

            return bundle;
        }
    }

    /**
     * Opens the cloud video screen ("from" 6) unless the password state fails or the device is
     * limited by another card; in that last case null is returned with no prompt.
     */
    @Override
    public Bundle handleCloudVideo(DeviceWrapper wrapper, int channel) {
        if (!checkDevStateCorrect(wrapper)) {
            // 判断状态
            return null;
        }

        if (wrapper.getLTE().isLimitByUsingOtherCard()) {
            // 使用其他卡不进入云服务页
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        bundle.putInt("channel", channel);
        bundle.putInt("from", 6);
        return bundle;
    }

    @Override
    public Bundle handleGWChannelPair(DeviceWrapper wrapper, int channel) {
        // Pairing runs only when the device options support adding channels; otherwise the view is
        // told and null returned.
        if (wrapper.getDevice().getOptions().supportAddChannel()) {
            // 处理密码条件检查
            if (ODMCheckPassWord(wrapper, () -> {
                if (getView() == null) {
                    return;
                }
                Bundle bundle = handleGWChannelPair(wrapper, channel);
                if (bundle != null) {
                    getView().handleGWChannelPairDev(bundle);
                }
            })) {
                return null;
            }

            Bundle bundle = new Bundle();
            bundle.putString("uid_key", wrapper.getUID());
            bundle.putInt("channel", channel);
            // Kept as mHandleWrapper so the returning screen's result can reach this device.
            mHandleWrapper = wrapper;
            return bundle;
        } else {
            getView().channelNotSupportPairOnline();
            return null;
        }
    }

    /**
     * Chooses what tapping an offline row does, based on LTE flow: with flow left, the offline
     * help or a recharge; with none, a connector-full prompt, the device's Wi-Fi access point, or
     * the offline help. Prompt paths return null.
     */
    @Override
    public Bundle handleDevOffline(DeviceWrapper wrapper) {
        LTEAPI lte = wrapper.getLTE();
        float flow = lte.getAllFlow();
        // Example: total flow 1.5 on an offline single-channel device returns the uid-only Bundle;
        // the same device with 2 channels goes to handleLteRecharge ("from" 4).
        if (flow > 0) {
            if (!lte.isLimitByUsingOtherCard()) {
                if (wrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_offline && wrapper.getChannelCount() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid_key", wrapper.getUID());
                    return bundle;
                } else {
                    return handleLteRecharge(wrapper);
                }
            } else {
                getView().showDevUsingOtherLTECard(wrapper.getNickname());
            }
        } else {
            // The connector-full check comes before the AP check, so a device matching both shows
            // only the connector-full prompt.
            if (wrapper.isCChipDeviceConnectFull()) {
                // C芯片设备已被连接满 提示用户是否执行终端复位操作
                getView().showDevConnectorFull();
            } else if (wrapper.getAp().isEnable()) {
                // 无网设备 去连接wifi
                getView().showConnectWifiWithSsid(wrapper.getAp().getSsid());
            } else {
                if (!lte.isLimitByUsingOtherCard()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid_key", wrapper.getUID());
                    return bundle;
                } else {
                    getView().showDevUsingOtherLTECard(wrapper.getNickname());
                }
            }
        }
        return null;
    }

    @Override
    public Bundle handleDevVideoService(DeviceWrapper wrapper) {
        // Port 80 devices are turned away with a prompt before any state check.
        if (wrapper.getPort() == 80) {
            getView().showDevPortNotSupportSetting(wrapper.getNickname());
            return null;
        }
        int code = wrapper.getConnectDescription();
        if (code == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
            if (!checkDevStateCorrect(wrapper)) {
                // 判断状态
                return null;
            }
        }
        if (wrapper.isBatteryDev() && !wrapper.isBatteryBusy()) {
            // 低功耗设备
            wrapper.setBatteryBusyStatus(true);
        }
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        // The device is remembered so the option-changed broadcast can redraw it on return.
        mHandleWrapper = wrapper;
        return bundle;
    }

    /**
     * Returns the share Bundle, or null after showing a prompt, retrying a connection or handing
     * off to the other share path.
     */
    @Override
    public Bundle handleDevShare(DeviceWrapper wrapper) {
        if (getView() == null) {
            return null;
        }

        // 处理密码条件检查
        if (ODMCheckPassWord(wrapper, () -> {
            if (getView() == null) {
                return;
            }
            Bundle bundle = handleDevShare(wrapper);
            if (bundle != null) {
                getView().handleShareDev(bundle);
            }
        })) {
            return null;
        }

        // Devices for which isTuyaDevice() is true are shared through shareTuyaDev with their
        // eseeid and always return null.
        if (wrapper.isTuyaDevice()) {
            // 使用涂鸦分享
            Bundle bundle = new Bundle();
            bundle.putString("tuyaDeviceID", wrapper.getInfo().getEseeid());
            getView().shareTuyaDev(bundle);
            return null;
        }

        if (!checkDevStateCorrect(wrapper)) {
            // 判断状态
            return null;
        }

        // Devices for which isOneNetDevice or isLvDevice is true skip the device-password
        // requirement.
        if (TextUtils.isEmpty(wrapper.getInfo().getDevice_password()) && !wrapper.isOneNetDevice() && !wrapper.isLvDevice()) {
            // 设备必须正常获取到设备密码以后才能允许分享
            if (wrapper.getDevice().isConnected(0)) {
                getView().remindDevPwdEmpty(wrapper, wrapper.isNVR());
            } else {
                // 尝试重连设备，结束后重新走分享流程
                retryConnectDevice(wrapper, () -> {
                    // After the retry the whole method runs again, so a password fetched during
                    // the reconnect lets sharing continue.
                    if (getView() == null) {
                        return;
                    }
                    Bundle bundle = handleDevShare(wrapper);
                    if (bundle != null) {
                        getView().handleShareDev(bundle);
                    }
                });
            }
            return null;
        } else {
            // The device is remembered so the share screen's result (onNewIntent "from" 8) can
            // read its UID and nickname.
            Bundle bundle = new Bundle();
            bundle.putString("uid_key", wrapper.getUID());
            mHandleWrapper = wrapper;
            return bundle;
        }
    }

    /**
     * Shared devices need permission 8 and get null without it; owned devices always get the
     * Bundle. Battery devices are marked busy in both cases.
     */
    @Override
    public Bundle handleDevTfCardRepair(DeviceWrapper wrapper) {
        if (wrapper.isFromShare()) {
            if (wrapper.getShare().isAllow(8)) {
                if (wrapper.isBatteryDev() && !wrapper.isBatteryBusy()) {
                    // 低功耗设备
                    wrapper.setBatteryBusyStatus(true);
                }
                Bundle bundle = new Bundle();
                bundle.putString("uid_key", wrapper.getUID());
                return bundle;
            } else {
                return null;
            }
        } else {
            if (wrapper.isBatteryDev() && !wrapper.isBatteryBusy()) {
                // 低功耗设备
                wrapper.setBatteryBusyStatus(true);
            }
            Bundle bundle = new Bundle();
            bundle.putString("uid_key", wrapper.getUID());
            return bundle;
        }
    }

    /**
     * Same port-80 and password checks as the video-service path, then the device is remembered
     * for the returning result.
     */
    @Override
    public Bundle handleDevSetting(DeviceWrapper wrapper) {
        if (wrapper.getPort() == 80) {
            getView().showDevPortNotSupportSetting(wrapper.getNickname());
            return null;
        }

        if (!checkDevStateCorrect(wrapper)) {
            // 判断状态
            return null;
        }

        if (wrapper.isBatteryDev() && !wrapper.isBatteryBusy()) {
            // 低功耗设备
            wrapper.setBatteryBusyStatus(true);
        }

        mHandleWrapper = wrapper;

        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        return bundle;
    }

    /**
     * Devices for which isTuyaDevice() is true return null; every other device gets a uid-only
     * Bundle with no state checks.
     */
    @Override
    public Bundle handleDevEdit(DeviceWrapper wrapper) {
        if (wrapper.isTuyaDevice()) {
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        return bundle;
    }

    /**
     * Cloud purchase uses "from" 14 and renewal uses "from" 13; both carry the UID and channel.
     */
    @Override
    public Bundle handleDevBuyCloud(DeviceWrapper wrapper, int channel) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", 14);
        bundle.putString("uid_key", wrapper.getUID());
        bundle.putInt("channel", channel);
        return bundle;
    }

    @Override
    public Bundle handleDevCloudRenewal(DeviceWrapper wrapper, int channel) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", 13);
        bundle.putString("uid_key", wrapper.getUID());
        bundle.putInt("channel", channel);
        return bundle;
    }

    @Override
    public Bundle handleDevCloudBind(DeviceWrapper wrapper) {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        return bundle;
    }

    /**
     * Bind results come back as helper commands handled in bindCloud4Device.
     */
    @Override
    public void bindCloud2Dev(DeviceWrapper wrapper, int channel) {
        bindCloud4Device(wrapper, channel);
    }

    @Override
    public Bundle handleOpenDevCloud(DeviceWrapper wrapper, int channel) {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        bundle.putInt("channel", channel);
        bundle.putInt("from", 6);
        return bundle;
    }

    @Override
    public void bindPromotionCloud2Dev(DeviceWrapper wrapper, GoodsInfo info) {
        // Results go to mListViewListener, so they use the same queue-or-show rules as other
        // commands.
        mListHelper.bindPromotionCloud(wrapper, info, mListViewListener);
    }

    @Override
    public boolean isDevBindCloud(DeviceWrapper wrapper) {
        // True only when the device supports cloud suites and findFirstBoughtChannel() is 0 or
        // more.
        return wrapper.getCloud().isSupportSuit() && wrapper.getCloud().findFirstBoughtChannel() >= 0;
    }

    @Override
    public void handleModifyDevPwd(DeviceWrapper wrapper, String pwd, boolean useOption) {
        if (useOption) {
            // Option-based changes are single-flight: a call while one is pending returns without
            // doing anything.
            if (mModifyingPwd) {
                return;
            }
            mModifyingPwd = true;
            mListHelper.modifyDevicePassword(wrapper, pwd, command -> {
                if (getView() == null) {
                    return;
                }
                mHandler.post(() -> {
                    // The flag is cleared on the Handler before the view check, so it is reset
                    // even if the view detached before the result ran.
                    mModifyingPwd = false;
                    if (getView() == null) {
                        return;
                    }
                    getView().handleDevPwdModifyResult(command.result == 1);
                });
            });
        } else {
            // Without useOption the result goes through the shared listener as a normal command,
            // with no single-flight guard.
            mListHelper.modifyDevicePassword(wrapper, pwd, mListViewListener);
        }
    }

    /**
     * Checks the new password by connecting a temporary device that copies the old info. Only when
     * that connection reaches state 6 is the server password changed; the other handled states
     * hide the dialog and show an error.
     */
    @Override
    public void handleModifyPwdToServer(DeviceWrapper wrapper, String pwd) {
        DeviceInfo oldInfo = wrapper.getInfo();
        // With no info, no list manager or no network, the loading dialog is hidden and nothing is
        // sent.
        if (oldInfo == null || DeviceListManager.getDefault() == null) {
            if (getView() != null) {
                getView().hideLoadingDialog();
            }
            return;
        }
        if (getContext() != null && !NetworkUtil.isNetworkConnected(getContext())) {
            if (getView() != null) {
                getView().hideLoadingDialog();
            }
            return;
        }
        // 断开现有连接旧密码保存不变
        wrapper.getDevice().disconnect();
        // 新密码进行直连，看能否直连成功
        DeviceInfo newInfo = new DeviceInfo();
        // Identity, port, capabilities, user, ownership and channel count are copied, so the
        // temporary device differs only in its password and a fresh verify value.
        newInfo.setThirdDeviceInfo(oldInfo.getThirdDeviceInfo());
        newInfo.setEseeid(oldInfo.getEseeid());
        newInfo.setPort(oldInfo.getPort());
        newInfo.setCapabilities(oldInfo.getCapabilities());
        newInfo.setTutkid(oldInfo.getTutkid());
        newInfo.setSystem(oldInfo.getSystem());
        newInfo.setDevice_user(oldInfo.getDevice_user());
        newInfo.setDevice_password(pwd);
        // The verify value is built from the current time, the existing user and the new password.
        newInfo.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), oldInfo.getDevice_user(), pwd));
        newInfo.setMonopoly(oldInfo.getMonopoly());
        newInfo.setSerial_id(oldInfo.getSerial_id());
        newInfo.setChannel_count(oldInfo.getChannel_count());

        DeviceWrapper tempWrapper = DeviceListManager.getDefault().createTemporaryDevice(newInfo, true);
        tempWrapper.getDevice().registerEventCallback(new DeviceEventCallback() {
                                                          // Guards against a repeated state 6 on the temporary
                                                          // device, so the server update is sent only once.
                                                          private final AtomicBoolean mConnected = new AtomicBoolean(false);

                                                          @Override
                                                          public void onConnectChanged(MonitorDevice device, int state, int error) {
                                                              super.onConnectChanged(device, state, error);

                                                              // Once the view is gone the callback unhooks itself
                                                              // on the next state without acting.
                                                              boolean finished = false;
                                                              if (getView() == null) {
                                                                  finished = true;
                                                              } else {
                                                                  switch (state) {
                                                                      case 6:
                                                                          // getAndSet returns the old value, so a second state
                                                                          // 6 returns at once and does not reach the
                                                                          // unregister step below.
                                                                          if (mConnected.getAndSet(true)) {
                                                                              return;
                                                                          }
                                                                          // The result is posted twice before the view is
                                                                          // told; result 1 means success.
                                                                          mListHelper.modifyServerPassword(wrapper, pwd, 1, command -> mHandler.post(() -> {
                                                                              if (getView() == null) {
                                                                                  return;
                                                                              }
                                                                              mHandler.post(() -> {
                                                                                  if (getView() == null) {
                                                                                      return;
                                                                                  }
                                                                                  getView().hideLoadingDialog();
                                                                                  getView().handleModifyPwdToServerResult(command.result == 1);
                                                                              });
                                                                          }));
                                                                          finished = true;
                                                                          break;
                                                                      // States 2 and 17 show the same auth-failure toast;
                                                                      // 10 and 11 show password-error and timeout toasts.
                                                                      case 2:
                                                                      case 17:
                                                                          mHandler.post(() -> {
                                                                              if (getView() == null) {
                                                                                  return;
                                                                              }
                                                                              getView().hideLoadingDialog();
                                                                              getView().showToast(SrcStringManager.SRC_myDevice_deviceStatus_authFail);
                                                                          });
                                                                          finished = true;
                                                                          break;
                                                                      case 10:
                                                                          mHandler.post(() -> {
                                                                              if (getView() == null) {
                                                                                  return;
                                                                              }
                                                                              getView().hideLoadingDialog();
                                                                              getView().showToast(SrcStringManager.SRC_device_password_error);
                                                                          });
                                                                          finished = true;
                                                                          break;
                                                                      case 11:
                                                                          mHandler.post(() -> {
                                                                              if (getView() == null) {
                                                                                  return;
                                                                              }
                                                                              getView().hideLoadingDialog();
                                                                              getView().showToast(SrcStringManager.SRC_connection_timeout);
                                                                          });
                                                                          finished = true;
                                                                          break;
                                                                  }
                                                              }
                                                              // Any other state keeps the callback registered and
                                                              // waits for the next change.
                                                              if (finished) {
                                                                  tempWrapper.getDevice().unregisterEventCallback(this);
                                                              }
                                                          }

                                                          @Override
                                                          public int onRegisterParamGet() {
                                                              return 1;
                                                          }
                                                      }
        );
        // The connection is started only after the callback is registered, so no early state is
        // missed.
        tempWrapper.getDevice().connect();
    }

    @Override
    public Bundle handleDevShareManager(DeviceWrapper wrapper) {
        if (wrapper.isTuyaDevice()) {
        }
        return null;
    }

    /**
     * Routes an ad tap by substring of its skip URL, checked in order: cloudstore, iotstore,
     * servicemap, suggestcenter, then any other URL, which opens in the browser. An empty URL
     * returns null and logs nothing.
     */
    @Override
    public Bundle handleSelfAd(ADInfo info, ADInfo.DataBean item) {
        if (TextUtils.isEmpty(item.getADSkipUrl())) {
            return null;
        }

        Bundle bundle = null;
        // A URL containing more than one keyword takes the first branch that matches, so both
        // "cloudstore" and "iotstore" lead to "from" 12.
        if (item.getADSkipUrl().contains("cloudstore")) {
            // 云商城
            if (OpenAPIManager.getInstance().isLocalMode()) {
                getView().showLoginAccount();
            } else {
                bundle = new Bundle();
                bundle.putInt("from", 12);
            }
        } else if (item.getADSkipUrl().contains("iotstore")) {
            //物联网商城
            if (OpenAPIManager.getInstance().isLocalMode()) {
                getView().showLoginAccount();
            } else {
                bundle = new Bundle();
                bundle.putInt("from", 22);
            }
        } else if (item.getADSkipUrl().contains("servicemap")) {
            // 打开服务地图 仅在中国/港澳台地区进入
            String country = getContext().getResources().getConfiguration().locale.getCountry();
            // The service map needs the configured locale country to be CN, HK, TW or MO and
            // ListConstants.ODM_STYLE to be true; it returns an empty Bundle with no "from".
            if (("CN".equals(country) || "HK".equals(country) || "TW".equals(country) || "MO".equals(country)) && ListConstants.ODM_STYLE) {
                //进入国内版服务地图
                bundle = new Bundle();
            } else {
                getView().showToast(SrcStringManager.SRC_Service_map_not_support_map_function);
            }

        } else if (item.getADSkipUrl().contains("suggestcenter")) {
            bundle = new Bundle();
            bundle.putInt("from", 29);
        } else {
            // 打开URL
            Uri uri = Uri.parse(item.getADSkipUrl());
            // Browser paths return null, as the local-mode branches do.
            getView().startBrowserWithIntent(uri, false);
        }

        // 打点
        ADLogCollector collector = new ADLogger(1);
        // Every non-empty tap is logged as a click, whichever branch ran, with the current time as
        // the ad id.
        collector.click();
        collector.adId("" + System.currentTimeMillis());
        collector.mediaUrl(item.getADImageUrl());
        collector.skipUrl(item.getADSkipUrl());
        collector.show(false);
        collector.ExDur((int) item.getExDur());
        collector.upload();

        return bundle;
    }

    /**
     * Recharge always goes to "from" 4 with only the UID.
     */
    @Override
    public Bundle handleLteRecharge(DeviceWrapper wrapper) {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        bundle.putInt("from", 4);
        return bundle;
    }

    @Override
    public void handleFirmwareUpdate(DeviceWrapper wrapper, String url) {
        // Both firmware calls pass straight to the helper; their results come back as commands 14
        // and 15.
        mListHelper.performUpgradeFW(wrapper, url);
    }

    @Override
    public void checkFirmwareUpdate(String foreCheckUid) {
        mListHelper.checkUpgradeFW(foreCheckUid);
    }

    /**
     * Alarm push is offered only when all these hold: not a Tuya-flagged device, not local mode,
     * connected at least once, not IP/DDNS, not temporary, not shared, not a C-chip device, not
     * blocked by another card, and the user has push enabled.
     */
    @Override
    public boolean supportAlarmPush(DeviceWrapper wrapper) {
        return !wrapper.isTuyaDevice()
                && !OpenAPIManager.getInstance().isLocalMode()
                && wrapper.hasConnectedBefore()
                // IPD/DDNS不支持云通知
                && !wrapper.isIPDDNSDev()
                && !wrapper.isTemporaryDev()
                && !wrapper.isFromShare()
                // C芯片设备不支持云通知
                && !wrapper.isCChipDevice()
                && !wrapper.getLTE().isLimitByUsingOtherCard()
                // 用户关闭推送
                && UserCache.getInstance().isReceivePushEnabled();
    }

    /**
     * Settings are hidden in the LieJu style, for shared devices without permission 8 and for
     * Tuya-flagged devices. An NVR also needs its OTA flag set.
     */
    @Override
    public boolean supportSetting(DeviceWrapper wrapper) {
        boolean ota = false;
        // 非猎聚版本的NVR需判断ota标记
        if (!ListConstants.ODM_STYLE_LIEJU && wrapper.isNVR()) {
            // The cast assumes the options object is a CommonOption whenever the device is a
            // non-LieJu NVR.
            CommonOption commonOption = (CommonOption) wrapper.getDevice().getOptions();
            //判断是否已经取到设备参数
            ota = wrapper.getDevice().getOptions().getOTA() != null
                    && wrapper.getDevice().getOptions().getOTA();
            org.json.JSONObject obj = commonOption.getGettingOptionObj();
            // When OTA is not yet known and no options have been fetched, the DB cache for the
            // connect key is loaded into the options, and OTA is read again.
            if (!ota && obj == null && DevSettingOptionsHelper.getInstance() != null) {
                String UID = wrapper.getDevice().getConnectKey();
                boolean hasCache = DevSettingOptionsHelper.getInstance().hasDbCache(UID);
                if (hasCache) {
                    org.json.JSONObject jsonObject = DevSettingOptionsHelper.getInstance().getCache(UID);
                    // A fetch that finished in the meantime is not overwritten by the cached copy.
                    if (commonOption.getGettingOptionObj() == null) {
                        commonOption.setGettingOptionObj(jsonObject);
                    }
                    ota = wrapper.getDevice().getOptions().getOTA() != null
                            && wrapper.getDevice().getOptions().getOTA();
                }
            }
        }

        // A Boolean OTA of null counts as false, so an NVR whose options have not loaded and have
        // no cache cannot open settings.
        return !ListConstants.ODM_STYLE_LIEJU
                && wrapper.getShare().isAllow(8)
                && !(wrapper.isNVR() && !ota)
                && !wrapper.isTuyaDevice()
                && !JAODMManager.mJAODMManager.getJaMe().isLieJuStyle();
    }

    @Override
    public boolean supportEdit(DeviceWrapper wrapper) {
        // Only devices not shared from another account can be edited; share management is never
        // offered here.
        return !wrapper.isFromShare();
    }

    @Override
    public boolean supportShareManager(DeviceWrapper wrapper) {
        return false;
    }

    /**
     * Stores the text first so onRefreshCompleted keeps applying it; an empty string clears the
     * filter and shows the whole list.
     */
    @Override
    public void searchDevWithContent(String content) {
        mLastSearchStr = content;
        if (!TextUtils.isEmpty(content)) {
            getView().handleSearchListData(DeviceListManager.getDefault().findDevices(content), content);
        } else {
            getView().handleRefreshListData(DeviceListManager.getDefault().getList(), true);
        }
    }

    @Override
    public void loadSelfAd() {
        // Results arrive through the helper's listener as command types 2 and 18.
        mListHelper.getAD(getContext(), 2);
    }

    /**
     * 判断是否需要加载原生banner广告
     */
    @Override
    public boolean isConfigLoadNativeBannerAd() {
        // An empty cache returns false; otherwise the banner loads only when devTopBanner is 3 and
        // DisplayUtil.Init_TOPON is 1.
        String adCache = HabitCache.getAdvertCache();
        if (!adCache.equals("")) {
            AdShowDetail adShowDetail = JAGson.getInstance().fromJson(adCache, AdShowDetail.class);
            int devTopBanner = adShowDetail.getDevTopBanner();
            return devTopBanner == 3
                    && DisplayUtil.Init_TOPON == 1;
        }
        return false;
    }

    /**
     * Creates the native ad once and ties it to the target Activity's lifecycle. On every call it
     * also preloads an interstitial and returns the native ad, which may be null.
     */
    @Override
    public IAD loadNativeAd(final Activity target) {
        // Later calls skip creation and reuse mIAD, even for a different Activity.
        if (mIAD == null) {
            mIAD = ADService.obtainNative(target);
            //注销原生广告
            ADService.destroy(ADTYPE.NATIVE);
            if (mIAD != null) {
                // Resume, pause, stop and destroy are forwarded only for the target Activity; the
                // other lifecycle hooks do nothing.
                target.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        if (activity.equals(target) && mIAD != null) {
                            mIAD.onResume();
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        if (activity.equals(target) && mIAD != null) {
                            mIAD.onPause();
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        if (activity.equals(target) && mIAD != null) {
                            mIAD.onStop();
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        // The callback unregisters itself when the target is destroyed, so it does
                        // not outlive that Activity.
                        if (activity.equals(target)) {
                            target.getApplication().unregisterActivityLifecycleCallbacks(this);
                            if (mIAD != null) {
                                mIAD.onDestroy();
                            }
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                    }

                    @Override
                    public void onActivityStarted(Activity activity) {

                    }
                });
            }
        }
        //预加载插屏广告
        IAD iad = ADService.obtainInterstitial(target);
        // A new interstitial is requested and loaded each time this method runs.
        if (iad != null) {
            iad.load();
        }
        return mIAD;
    }

    @Override
    public void move2ListHeader(DeviceWrapper wrapper) {
        // A failed reorder comes back as command 28 on mListChangedCallback.
        mListHelper.resortListOrder(wrapper, mListChangedCallback);
    }

    /**
     * isMapping null only checks the state and always reports result 1; true maps and false
     * unmaps. Nothing is reported without a listener.
     */
    @Override
    public void refreshDevPushStatus(DeviceWrapper wrapper, Boolean isMapping, CommandResultListener l) {
        if (isMapping == null) {
            // 只检测但不匹配
            wrapper.checkMappingStatus(success -> {
                if (getView() == null || l == null) {
                    return;
                }

                // Result 1 is sent after the check whatever its success value.
                mHandler.post(() -> {
                    if (getView() == null) {
                        return;
                    }
                    l.onCommandResult(wrapper.getUID(), 1, 0);
                });
            });
        } else {
            if (!NetworkUtil.isNetworkConnected(getContext())) {
                if (l != null) {
                    // With no network a -1 result is sent after 1000 ms, and no request is made.
                    mHandler.postDelayed(() -> l.onCommandResult(wrapper.getUID(), -1, 0), 1000);
                }
                return;
            }
            // Only failure is reported, as -1; a successful map or unmap sends nothing to the
            // listener.
            PushHttpCallback callback = success -> {
                if (getView() == null || l == null) {
                    return;
                }

                mHandler.post(() -> {
                    if (getView() == null) {
                        return;
                    }
                    if (!success) {
                        l.onCommandResult(wrapper.getUID(), -1, 0);
                    }
                });
            };
            if (isMapping) {
                wrapper.mapping(callback);
            } else {
                wrapper.unMapping(callback);
            }
        }
    }

    /**
     * With fromReset and reset support, the device is first reset to defaults and this method
     * re-enters with fromReset false once the reset succeeds. Otherwise the per-device cached
     * prompts are cleared and the device is deleted.
     */
    @Override
    public void handleDeleteDev(DeviceWrapper wrapper, boolean fromReset) {
        if (fromReset && wrapper.getDevice().getOptions().isSupportResetDefault()) {
            // 终端重置，并删除设备
            if (!NetworkUtil.isNetworkConnected(getContext())) {
                // 网络未连接，不能删除设备
                getView().showAlertMessage(SrcStringManager.SRC_devicesetting_delete_fail_checck_camera);
                return;
            }
            // One-shot set session that closes when done and authenticates with the device
            // password.
            wrapper.getDevice().getOptions()
                    .newSetSession()
                    .closeAfterFinish()
                    .usePassword()
                    .resetDefault()
                    .addListener((device, state, cmd, result) -> {
                        if (getContext() != null && getView() != null) {
                            // Result 0 is success; any other value leaves the device in the list
                            // and shows the check-camera message.
                            if (result == 0) {
                                // 重置成功，继续删除设备的动作
                                handleDeleteDev(wrapper, false);
                            } else {
                                // 重置失败，提示用户检查摄像机连接
                                getView().showAlertMessage(SrcStringManager.SRC_devicesetting_delete_fail_checck_camera);
                            }
                        }
                    })
                    .commit();
            return;
        }

        // 删除设备
        HabitCache.setShowAdCloudDialogTime(wrapper.getInfo().getEseeid(), 0);
        HabitCache.setShowFreeCloudTipTime(wrapper.getInfo().getEseeid(), 0);

        // Five per-device caches keyed by eseeid are reset so a re-added device shows its cloud
        // prompts again.
        HabitCache.setNotRemindPromo(wrapper.getInfo().getEseeid(), false);
        HabitCache.setCloudReceiveTimes(wrapper.getInfo().getEseeid(), 0);
        HabitCache.setAdCloudReceiveTime(wrapper.getInfo().getEseeid(), 0);

        // The list change is reported through onDeviceRemoved, and the broadcast tells other
        // in-process screens.
        mListHelper.deleteDevice(wrapper);

        Intent intent = new Intent("DEVICE_REMOVED");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }


    /**
     * For devices where isLvDevice() is true, records the device id in a JSON cache of prompted
     * devices and shows the bind prompt once per device while the account is not yet bound.
     */
    private void handleLvBindPrompt(DeviceWrapper wrapper) {
        if (wrapper.isLvDevice()) {
            // 是lightvalley设备
            String json = HabitCache.getCatSignCache();
            List<SignLvInfo.SignInfoDetail> details = null;
            SignLvInfo signInfo = null;
            boolean isExist = false;
            // The cached list is searched by eseeid; an empty cache string means no device has
            // been prompted yet.
            if (!TextUtils.isEmpty(json)) {
                signInfo = JAGson.getInstance().fromJson(json, SignLvInfo.class);
                details = signInfo.getSignInfoDetailList();

                for (int i = 0; i < details.size(); i++) {
                    if (wrapper.getInfo().getEseeid().equals(details.get(i).getDeviceId())) {
                        isExist = true;
                        break;
                    }
                }
            }

            //判断当前账号是否已经绑定了天猫精灵，没有绑定才提醒绑定
            boolean bindState = UserCache.getInstance().getCatBindState();

            // New SignLvInfo and list objects are created when the cache was empty, so the first
            // prompted device starts the list.
            if (!isExist && !bindState) {
                if (signInfo == null) {
                    signInfo = new SignLvInfo();
                }
                if (details == null) {
                    details = new ArrayList<>();
                }

                SignLvInfo.SignInfoDetail item = new SignLvInfo.SignInfoDetail();
                item.setDeviceId(wrapper.getInfo().getEseeid());
                item.setSign(true);

                details.add(item);
                signInfo.setSignInfoDetailList(details);

                json = JAGson.getInstance().toJson(signInfo);

                HabitCache.setCatSignCache(json);

                // The cache is written before the prompt, so the device is not prompted again even
                // if the dialog is dismissed.
                getView().showBindTmallCat();//提示绑定天猫精灵
            }
        }
    }


    /**
     * Sends an IoT API request over HTTPS with iotAuth and API version 1.0.5, showing a loading
     * dialog until the callback. In this class it is called only with BIND.
     */
    public void SubmitRequest(IOT_REQUEST_TYPE type, Map<String, Object> params, String path) {
        getView().showLoadingDialog();
        IoTRequest request = new IoTRequestBuilder().setAuthType("iotAuth").setApiVersion("1.0.5")
                .setPath(path).setParams(params).setScheme(Scheme.HTTPS).build();
        try {
            new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
                @Override
                public void onFailure(IoTRequest ioTRequest, Exception e) {
                    if (getView() == null) {
                        return;
                    }

                    mHandler.post(() -> {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        // Failure toasts depend on the request type; every type other than BIND
                        // and UNBIND shows the query-failure text.
                        if (type == IOT_REQUEST_TYPE.BIND) {
                            getView().showToast(SrcStringManager.SRC_binding_failure);
                        } else if (type == IOT_REQUEST_TYPE.UNBIND) {
                            getView().showToast(SrcStringManager.SRC_person_Unbundling_failure);
                        } else {
                            getView().showToast(SrcStringManager.SRC_person_query_fails);
                        }
                    });
                }

                @Override
                public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                    if (getView() == null) {
                        return;
                    }

                    mHandler.post(() -> {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        // The success toast appears on any response, while the bind state changes
                        // only when the body has a "data" object.
                        if (type == IOT_REQUEST_TYPE.BIND) {
                            getView().showToast(SrcStringManager.SRC_binding_success);
                            if (equalsJsonData(ioTResponse))
                                UserCache.getInstance().setCatBindState(true);
                        } else if (type == IOT_REQUEST_TYPE.UNBIND) {
                            getView().showToast(SrcStringManager.SRC_person_unbundle_success);
                            if (equalsJsonData(ioTResponse))
                                UserCache.getInstance().setCatBindState(false);
                        } else {
                            // For the query type, a response with data sets the bound state only
                            // when a "data" object is present; a response without it leaves the
                            // state as it was.
                            if (ioTResponse.getData() != null && !ioTResponse.getData().equals("")) {
                                boolean isBind = equalsJsonData(ioTResponse);
                                if (isBind)
                                    UserCache.getInstance().setCatBindState(true);
                            }
                        }
                    });
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * True only when the raw body decodes as UTF-8 JSON whose "data" field is an object; null
     * data, parse errors or a missing field all give false.
     */
    private boolean equalsJsonData(IoTResponse ioTResponse) {
        boolean isDataVal = false;
        try {
            byte[] data = ioTResponse.getRawData();
            if (data != null) {
                String strData = new String(data, StandardCharsets.UTF_8);
                JSONObject jsonData = com.alibaba.fastjson.JSONObject.parseObject(strData);
                JSONObject jsonDataDetail = jsonData != null ? jsonData.getJSONObject("data") : null;
                if (jsonDataDetail != null) {
                    isDataVal = true;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return isDataVal;
    }

    /**
     * Copies each top-level entry into a new HashMap, keeping the values as they are; an empty
     * object gives an empty map.
     */
    private Map<String, Object> JsonObjToMap(JSONObject jsonObject) {
        Map<String, Object> params = new HashMap<>();

        Set<Map.Entry<String, Object>> entryseSet = jsonObject.entrySet();
        for (Map.Entry<String, Object> entry : entryseSet) {
            params.put(entry.getKey(), entry.getValue());
        }

        return params;
    }

    /**
     * 处理密码条件检查
     *
     * @return true if no need continue
     */
    private boolean ODMCheckPassWord(DeviceWrapper wrapper, ODMCheckCallback callback) {
        // 涂鸦设备与第三方设备不检查
        if (!wrapper.isTuyaDevice() && !wrapper.isThirdDevice() && JAODMManager.mJAODMManager.getJaMe().isForceSetupPSW() && TextUtils.isEmpty(wrapper.getInfo().getDevice_password())) {
            // With no network the check passes (returns false), so the caller goes on without a
            // password.
            if (!NetworkUtil.isNetworkConnected(getContext())) {
                return false;
            }
            // A device already online is asked to set a password; any other device is reconnected,
            // and callback re-runs the caller when the reconnect ends.
            if (wrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online) {
                // 提示
                getView().devNeedToSetPwd(wrapper);
            } else {
                // 重试连接
                retryConnectDevice(wrapper, callback);
            }
            // True tells the caller to stop and return null.
            return true;
        }
        return false;
    }

    /**
     * Affects only devices for which isOneNetDevice or isLvDevice is true and that have a device
     * object; all of them act on channel 0.
     */
    private void handleOneNetOrLvDeviceWhenNetworkChange(boolean isNetwork) {
        // OneNet设备刷新断线连接
        for (DeviceWrapper wrapper : DeviceListManager.getDefault().getList()) {
            if (!wrapper.isOneNetDevice() && !wrapper.isLvDevice()) {
                continue;
            }

            if (wrapper.getDevice() == null) {
                continue;
            }

            // With the network back, a disconnected device reconnects unless it is limited by
            // another card.
            if (isNetwork && wrapper.getDevice().isDisconnected(0)) {
                if (!wrapper.getLTE().isLimitByUsingOtherCard()) {
                    // 不是因为使用其他卡而断开才自动重新连接
                    wrapper.getDevice().connect(0);
                }
            } else {
                // 如果不是网络连接状态
                if (!isNetwork && wrapper.getDevice().isConnected(0)) {
                    // With no network, a connected device is closed on channel 0.
                    wrapper.getDevice().disconnect(0);
                }
            }
        }
    }

    /**
     * Reloads one device's options and feeds the result through mDeviceOptionCallback, then ends
     * the refresh indicator shown at the start.
     */
    private void refreshDeviceOptions(DeviceWrapper wrapper) {
        // 刷新指定设备的设备参数
        getView().showRefresh(false);
        mListHelper.performUpdateOptions(wrapper, (device, cmd, code, seq) -> {
            if (getView() == null) {
                return;
            }

            // The lambda's (cmd, code) are passed in the (errCode, cmd) slots of
            // onSessionListener, keeping their order.
            mDeviceOptionCallback.onSessionListener(device, cmd, code, seq);

            mHandler.post(() -> {
                if (getView() == null) {
                    return;
                }

                // finishRefresh is posted after each option result, whatever that result was.
                getView().finishRefresh();
            });
        });
    }

    /**
     * Replays queued prompts with the same view calls used when focused, then empties the queue.
     * Type 7 reloads options instead of showing a prompt, and type 29 shows the 4G QR code.
     */
    private void active() {
        if (getView() == null) {
            return;
        }

        for (ViewCommand command : mViewCommands) {
            if (command.type == 5) {
                getView().remindMotionUnEnable((String) command.extras[0], (String) command.extras[1], (Boolean) command.extras[2]);
            } else if (command.type == 6) {
                getView().remindDevCanTryCloud(command.wrapper, (GoodsInfo) command.extras[0]);
            } else if (command.type == 30) {
                getView().remindDevCanTryAdCloud(command.wrapper, (GoodsInfo) command.extras[0]);
            } else if (command.type == 9) {
                // Types 9 and 10 pass their own type as the reminder code, matching the focused
                // path.
                getView().remindCloudMessage(command.wrapper, command.channel, command.type);
            } else if (command.type == 10) {
                getView().remindCloudMessage(command.wrapper, command.channel, command.type);
            } else if (command.type == 20 || command.type == 21) {
                getView().remindLTEMessage(command.wrapper, command.type == 21);
            } else if (command.type == 26) {
                getView().showDevUsingOtherLTECard(command.wrapper.getNickname());
            } else if (command.type == 8) {
                getView().remindCloudMessage(command.wrapper, command.channel, 7);
            } else if (command.type == 11) {
                getView().remindCloudMessage(command.wrapper, 0, command.result == 1 ? 6 : 7);
            } else if (command.type == 7) {
                refreshDeviceOptions(command.wrapper);
            } else if (command.type == 29) {
                Bundle bundle = (Bundle) command.extras[0];
                getView().show4GDeviceQrCode(bundle);
            }
        }
        // The queue is cleared even if no view was found... only after the loop ran, so each
        // queued command is shown at most once.
        mViewCommands.clear();
    }

    /**
     * Shows a loading dialog, registers a one-time connect listener, connects, and starts a
     * 15-second timeout. State 6 or 10 ends the wait and runs callback; the timeout unhooks the
     * listener and shows a toast.
     */
    private void retryConnectDevice(DeviceWrapper wrapper, ODMCheckCallback callback) {
        getView().showLoadingDialog();
        DeviceEventCallback deviceEventCallback = new DeviceEventCallback() {
            @Override
            public void onConnectChanged(MonitorDevice device, int state, int error) {
                super.onConnectChanged(device, state, error);
                // If the view is gone, the listener unhooks itself on the next state change.
                if (getView() == null) {
                    wrapper.getDevice().unregisterEventCallback(this);
                    return;
                }
                mHandler.post(() -> {
                    if (getView() == null) {
                        return;
                    }
                    // States 6 and 10 are handled the same way: unhook, cancel the timer, hide the
                    // dialog and run callback. Other states keep waiting.
                    if (state == 6) {
                        wrapper.getDevice().unregisterEventCallback(this);
                        if (mDeviceConnectTimer != null) {
                            mDeviceConnectTimer.cancel();
                            mDeviceConnectTimer = null;
                        }
                        getView().hideLoadingDialog();
                        if (callback != null) {
                            callback.onCallback();
                        }
                    } else if (state == 10) {
                        wrapper.getDevice().unregisterEventCallback(this);
                        if (mDeviceConnectTimer != null) {
                            mDeviceConnectTimer.cancel();
                            mDeviceConnectTimer = null;
                        }
                        getView().hideLoadingDialog();
                        if (callback != null) {
                            callback.onCallback();
                        }
                    }
                });
            }

            @Override
            public int onRegisterParamGet() {
                return 1;
            }
        };


        // Timer of 10000 + 5000 = 15000 ms with 5000 ms ticks; ticks do nothing, and the timer is
        // built only when none exists.
        if (mDeviceConnectTimer == null) {
            // 发起连接前启动超时定时器
            mDeviceConnectTimer = new CountDownTimer(10000 + 5000, 5000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Cleared first, so a later retry builds a new timer.
                    mDeviceConnectTimer = null;
                    wrapper.getDevice().unregisterEventCallback(deviceEventCallback);
                    if (getView() == null) {
                        return;
                    }
                    getView().hideLoadingDialog();
                    getView().showToast(SrcStringManager.SRC_addDevice_connectionFail_timeOut);
                }
            };
        }

        // The listener is registered before connect() so the first state change is not missed.
        wrapper.getDevice().registerEventCallback(deviceEventCallback);
        wrapper.getDevice().connect();
        // start() also restarts an existing timer.
        mDeviceConnectTimer.start();
    }

    /**
     * Maps helper bind results to cloud reminders on the channel asked for: type 11 result 1 gives
     * code 4, and a failure or type 12 gives 5, except for error 3714.
     */
    private void bindCloud4Device(DeviceWrapper wrapper, int channel) {
        // 绑定云服务
        mListHelper.bindCloud(wrapper, channel, command -> {
            if (getView() == null) {
                return;
            }
            mHandler.post(() -> {
                if (getView() == null) {
                    return;
                }
                if (command.type == 11) {
                    getView().remindCloudMessage(wrapper, channel, command.result == 1 ? 4 : 5);
                } else if (command.type == 12) {
                    // Extras may be null; info then stays null and the generic failure reminder is
                    // shown.
                    BaseInfo info = null;
                    if (command.extras != null) {
                        info = (BaseInfo) command.extras[0];
                    }

                    if (info != null && info.getError() == 3714) {
                        // 已被其他账号绑定
                        getView().showToast(SrcStringManager.SRC_device_bound_unbindAndRetry);
                    } else {
                        getView().remindCloudMessage(wrapper, channel, 5);
                    }
                }
            });
        });
    }

    /**
     * False only when the row shows the wrong-password text, after prompting: shared devices and
     * devices with monopoly "1" get the incorrect-password notice (with true and false), and
     * others are asked for a new password. Any other status returns true.
     */
    private boolean checkDevStateCorrect(DeviceWrapper wrapper) {
        int code = wrapper.getConnectDescription();
        if (code == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
            // 未正确输入设备账号密码
            if (wrapper.isFromShare()) {
                getView().showDevPwdIncorrect(wrapper.getNickname(), true);
            } else {
                if ("1".equals(wrapper.getInfo().getMonopoly())) {
                    getView().showDevPwdIncorrect(wrapper.getNickname(), false);
                } else {
                    // 需要输入设备密码
                    getView().shouldInputNewPwdForDev(wrapper);
                }
            }
            return false;
        }
        return true;
    }

    private void handle4GQrcodePrompt(DeviceWrapper wrapper) {
        if (getContext() != null) {
            SettingSharePreferencesManager mSettingSPManager = new SettingSharePreferencesManager(getContext(), "setting");
            // The temp key is cleared before the checks, so the QR prompt is offered only once,
            // even for a device that does not qualify.
            if (mSettingSPManager.containTempKey("LAST_ID_ADD#" + wrapper.getUID())) {
                // 仅对刚添加的设备提示一次
                mSettingSPManager.clearTempKey("LAST_ID_ADD#" + wrapper.getUID());

                // Only non-temporary devices with LTE support get the QR code; when focus is off
                // it is queued as type 29 for active().
                if (getView() != null && !wrapper.isTemporaryDev() && wrapper.getLTE().isSupport()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid_key", wrapper.getUID());

                    if (mEnable) {
                        getView().show4GDeviceQrCode(bundle);
                    } else {
                        ViewCommand command = new ViewCommand();
                        command.type = 29;
                        command.wrapper = wrapper;
                        command.extras = new Object[]{bundle};
                        mViewCommands.add(command);
                    }
                }
            }
        }
    }

    /**
     * Request kinds for SubmitRequest; they choose its toasts and how a response changes the bound
     * state.
     */
    private enum IOT_REQUEST_TYPE {
        BIND,
        UNBIND,
        ISTBIND
    }

    /**
     * Handles local device broadcasts; it calls getView() without a null check and relies on
     * onDetach() having unregistered it.
     */
    private class DeviceBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            switch (action) {
                case "DEVICE_OPTION_CHANGED":
                    // 刷新指定设备的信息
                    int type = intent.getIntExtra("OPTION_TYPE", 0);
                    // Option types 2, 5 and 8 redraw the remembered device (and clear it) if there
                    // is one; otherwise they redraw the device named by uid_key.
                    if (type == 2
                            || type == 5
                            || type == 8) {
                        // 更新设备忙碌状态
                        if (mHandleWrapper != null) {
                            getView().refreshItem(mHandleWrapper);
                            mHandleWrapper = null;
                        } else {
                            String uid = intent.getStringExtra("uid_key");
                            if (DeviceListManager.getDefault() != null) {
                                DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(uid);
                                if (wrapper != null) {
                                    getView().refreshItem(wrapper);
                                }
                            }
                        }
                    } else if (type == 7) {
                        // Type 7 reloads the named device's options at once when focused.
                        // Otherwise at most one type-7 command is queued, whatever the device: if
                        // a second device changes while hidden, only the first is reloaded on
                        // return.
                        String uid = intent.getStringExtra("uid_key");
                        if (DeviceListManager.getDefault() != null) {
                            DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(uid);

                            if (wrapper == null) {
                                return;
                            }
                            // 页面不可见时加入队列，可见时再刷新
                            if (mEnable) {
                                refreshDeviceOptions(wrapper);
                            } else {
                                boolean allow = true;
                                if (!mViewCommands.isEmpty()) {
                                    for (ViewCommand command : mViewCommands) {
                                        if (command.type == type) {
                                            allow = false;
                                            break;
                                        }
                                    }
                                }
                                if (allow) {
                                    ViewCommand command = new ViewCommand();
                                    command.type = type;
                                    command.wrapper = wrapper;
                                    mViewCommands.add(command);
                                }
                            }
                        }
                    }
                    break;
                // These four actions only show the refresh indicator.
                case "CLOUD_STATE_CHANGED":
                case "DEVICE_WIFI_CHANGED":
                case "device_nick_changed":
                case "device_pwd_changed":
                    getView().showRefresh(true);
                    break;
            }
        }
    }


    /**
     * Resets native transfers on connectivity changes and, when the main screen is current, on
     * screen-off.
     */
    private class NetworkBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "android.net.conn.CONNECTIVITY_CHANGE":
                    JAConnectorV2.nativeResetTransfer();
                    // Debounce example: broadcasts at 0 s and 2 s leave one run at 6 s, because
                    // each new one cancels the pending run first.
                    mHandler.removeCallbacks(NetworkRunnable);
                    //四秒钟后执行生效
                    mHandler.postDelayed(NetworkRunnable, 1000 * 4);
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    // 灭屏时若当前在主界面则重置传输
                    if ("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity".equals(ApplicationHelper.getInstance().getCurrentActivity().getClass().getName())) {
                        // Compares the current Activity's class name against one fixed main-screen
                        // class.
                        JAConnectorV2.nativeResetTransfer();
                    }
                    break;
            }
        }
    }

    /**
     * Callback used to re-run a handler after a password check or a reconnect.
     */
    private interface ODMCheckCallback {
        void onCallback();
    }
}
