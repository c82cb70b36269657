/*
 * Coordinates the device list screen's background work: it connects each listed device, reads
 * connection and option results, and turns them into ViewCommand objects sent to a
 * ListViewListener. Prompts that need a live device are parked per connect key in WaitParam
 * entries. They are armed during a list refresh or by the connectAndWait4 methods, and fired once
 * the device connects, its options arrive or it fails. Firmware checks gather one DeviceFWInfo per
 * device in mCheckFWMap until every entry is filled, then ask the server once. The class also
 * fetches list ads, deletes devices, binds cloud, changes passwords and runs a throttled sync of
 * temporary devices through a DeviceTaskManager; init must come before the list calls and destroy
 * releases everything.
 */
package com.bravora.modulemain.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskBindLinkVisual;
import com.dalvafen.device.task.http.TaskGetDeviceInfoOnServerV2;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceCheckFWInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceNvrUpdateInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;
import com.dalvafen.http.pojo.user.SignLvInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.helper.wrapper.CloudHelper;
import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.helper.log.DeviceListLogger;
import com.bravora.modulemain.listenner.ListViewListener;
import com.bravora.modulemain.pojo.ViewCommand;
import com.bravora.modulemain.pojo.WaitParam;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

/**
 * Also serves as the OnTaskChangedListener for the third-party-parameter and bind tasks; only
 * onTaskChanged acts on their results, while errors and timeouts from them are ignored.
 */
public class DeviceListHelper implements OnTaskChangedListener {

    /**
     * Values for ViewCommand.type sent to the listener. NOTIFY_LIST asks for a whole-list refresh,
     * NOTIFY_LIST_ITEM refreshes one wrapper, and each other value names the prompt or result the
     * view should show.
     */
    public static final int NOTIFY_LIST = 0;
    public static final int NOTIFY_LIST_ITEM = 1;
    public static final int AD_AVAILABLE = 2;
    public static final int SHOW_ENABLE_CLOUD_UPLOAD_PROMPT = 3;
    public static final int SHOW_BUY_CLOUD_PROMPT = 4;
    public static final int SHOW_ENABLE_MOTION_PROMPT = 5;
    public static final int SHOW_BUY_PROMOTION_CLOUD_PROMPT = 6;
    public static final int SHOW_BUY_PROMOTION_CLOUD_RESULT_PROMPT = 7;
    public static final int SHOW_AUTO_BIND_CLOUD_FAILED_PROMPT = 8;
    public static final int SHOW_MIGRATE_CLOUD_PROMPT = 9;
    public static final int SHOW_MIGRATE_OFFLINE_CLOUD_PROMPT = 10;
    public static final int SHOW_SYNC_CLOUD_STATE_PROMPT = 11;
    public static final int SHOW_BIND_CLOUD_PROMPT = 12;
    public static final int SHOW_DELETE_DEVICE_PROMPT = 13;
    public static final int FOUND_A_DEVICE_NEED_TO_UPGRADE_FW = 14;
    public static final int SHOW_UPGRADE_FIRMWARE_PROMPT_OK = 15;
    public static final int SHOW_MODIFY_PASSWORD_PROMPT = 17;
    public static final int AD_EMPTY_OR_FAILED = 18;
    public static final int SHOW_LTE_GETTING_RESULT = 19;
    public static final int SHOW_LTE_RECHARGE_PROMPT = 20;
    public static final int SHOW_LTE_USE_OTHER_CARD_PROMPT = 21;
    public static final int SHOW_DEVICE_OFFLINE_CANNOT_BUY_CLOUD = 22;
    public static final int SHOW_DEVICE_BIND_LV_LTE_UPDATE_PROMPT = 23;
    public static final int HIDE_DEVICE_BIND_LV_LTE_UPDATE_PROMPT = 24;
    public static final int SHOW_DEVICE_BIND_LV_LTE_UPDATE_REFLESH = 25;
    public static final int SHOW_LTE_LIMIT_TO_USE_OTHER_CARD_PROMPT = 26;
    public static final int UPDATE_DEVICE_LIST_WHEN_PWD_CHANGE = 27;
    public static final int MOVE_2_LIST_TOP_FAILED = 28;
    public static final int SHOW_4G_QR_CODE_REMIND = 29;
    public static final int SHOW_BUY_PROMOTION_AD_CLOUD_PROMPT = 30;
    public static final int SHOW_BUY_PROMOTION_AD_CLOUD_RESULT_PROMPT = 31;

    private static final String TAG = "ListHelperV21";

    /**
     * Read once when the class loads, so it keeps that value for the whole process; when true,
     * alarm counts, cloud prompts and motion prompts are skipped.
     */
    private static final boolean sLocalMode = OpenAPIManager.getInstance().isLocalMode();

    private Activity mActivity;

    /**
     * Wrappers from the latest refresh that handleAttachList has not handled yet; each one is
     * removed when handled.
     */
    private final List<DeviceWrapper> mAttachList = new ArrayList<>();

    private ListViewListener mListener;
    /**
     * Top and bottom ad payloads, kept after the first successful fetch so getAD can replay them
     * without another request.
     */
    private ADInfo mAD1, mAD2;
    private List<ADInfo.DataBean> mTopAdList, mBottomAdList;

    private SettingSharePreferencesManager mSpManager;
    private DeviceSetupInfo mSetupInfo;
    private DeviceTaskManager mTaskManager;
    private BaseTask mThirdParamTask;
    private BaseTask mBindLvTask;
    private BaseTask mBindLvLteTask;
    /**
     * Start time in milliseconds of the last temp-device sync that actually began; a value of 0
     * lets the next sync run at once.
     */
    private long mTimeOfLastSync;
    private NvrUpdateHelper mNVRUpdateHelper;

    /**
     * Both become true after the first non-empty refresh. mIsCloudChecked limits the first-time
     * cloud prompts to one run until reset(), and mIsNVRFixChecked stops checkFirmware from
     * collecting devices; reset() does not clear it.
     */
    private boolean mIsCloudChecked = false;
    /**
     * Set only on a tag-1 ad response, so a failed fetch is retried on the next getAD call.
     */
    private boolean mIsADGot = false, mIsAD2Got = false, mIsADHubGot = false;
    private boolean mIsNVRFixChecked = false;

    /**
     * Firmware info per device waiting for the batch check; an empty DeviceFWInfo is a placeholder
     * until options supply the serial. Entries are added and removed from option and connection
     * callbacks.
     */
    private final ConcurrentHashMap<String, DeviceFWInfo> mCheckFWMap = new ConcurrentHashMap<>();
    /**
     * Device SSIDs returned by the server whose firmware must be upgraded; checkUpgradeFW offers
     * them one at a time, and mIsFWUpgrading blocks further offers or upgrades while one is
     * pending.
     */
    private List<String> mUpgradeFWList;
    private boolean mIsFWUpgrading = false;

    /**
     * Pending prompts per device connect key. The handlers treat a field value of -1 as nothing
     * pending; a value of 0 or more holds the command to show once the device connects or its
     * options arrive.
     */
    private final HashMap<String, WaitParam> mWaitMap = new HashMap<>();
    /**
     * Set in checkCloudList and cleared only by reset(); it decides whether the migrate check may
     * offer the offline-migrate prompt.
     */
    private boolean mOfflineCloudDeviceExist; // 是否存在离线的已购云服务设备

    /**
     * Static, so every helper in the process shares it. Once a type-2 promotion with receive
     * condition 1 has been shown, further ones of that kind are skipped.
     */
    private static volatile boolean mIsShowAdCloudDialog = false;

    /**
     * Whether this is null chooses between the global and the per-device not-remind rules for
     * promotions in handleOptionGot.
     */
    private IAD mRewardAD;

    /**
     * Connection loggers per connect key; a clean connecting result (code 0) replaces the entry,
     * so each attempt starts a fresh log.
     */
    private final ConcurrentHashMap<String, DeviceListLogger> mDeviceListLoggerMap = new ConcurrentHashMap<>();

    /**
     * Creates and stores an entry on first use, so callers can set fields without a null check;
     * only destroy clears the map.
     */
    private WaitParam getWaitParam(String connectKey) {
        WaitParam param = mWaitMap.get(connectKey);
        if (param == null) {
            param = new WaitParam();
            mWaitMap.put(connectKey, param);
        }
        return param;
    }

    /**
     * Same lazy create-and-store pattern as getWaitParam, keyed by connect key.
     */
    private DeviceListLogger getDeviceListLogger(String connectKey) {
        DeviceListLogger logger = mDeviceListLoggerMap.get(connectKey);
        if (logger == null) {
            logger = new DeviceListLogger();
            mDeviceListLoggerMap.put(connectKey, logger);
        }
        return logger;
    }

    public DeviceListHelper() {
        mAttachList.add(null);
    }

    /**
     * Must run before the list methods, which use mActivity, mListener and mNVRUpdateHelper. The
     * reward ad and NVR helper are created only on the first call; a later call keeps them but
     * takes the new activity and listener.
     */
    public void init(Activity activity, FragmentManager fragmentManager, ListViewListener listener) {
        mActivity = activity;
        mListener = listener;
        if (mRewardAD == null) {
            mRewardAD = ADService.obtainReward(mActivity);
        }
        if (mNVRUpdateHelper == null) {
            // When the NVR helper reports device ids whose fix failed, each id still in the list
            // is marked failed. One whole-list refresh (type NOTIFY_LIST, all fields 0) is sent
            // only if at least one id was found.
            mNVRUpdateHelper = new NvrUpdateHelper(mActivity, fragmentManager, list -> {
                if (list != null && !list.isEmpty()) {
                    boolean find = false;
                    for (String deviceId : list) {
                        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(deviceId);
                        if (wrapper != null) {
                            find = true;
                            wrapper.setNVRFixFailed(true);
                        }
                    }
                    if (find && mListener != null) {
                        mListener.onListViewCallback(createViewCommand(null, 0, 0, 0));
                    }
                }
            });
        }
    }

    /**
     * Releases the NVR helper, tasks and caches and drops the activity; after this,
     * assertSpManagerNotNull throws until init runs again.
     */
    public void destroy() {
        if (mNVRUpdateHelper != null) {
            mNVRUpdateHelper.release();
            mNVRUpdateHelper = null;
        }
        // Only pre-connected devices are connected by connectDevice, so only they are disconnected
        // here and have their cached options cleared.
        for (DeviceWrapper device : DeviceListManager.getDefault().getList()) {
            if (device.isPreConnect()) {
                device.getDevice().disconnect();
                if (device.getDevice().getOptions() != null) {
                    device.getDevice().getOptions().clearAllOptions();
                }
            }
        }
        if (mActivity != null) {
            ModelUploadHelper.getInstance(mActivity.getApplicationContext()).release();
        }
        mSpManager = null;
        if (mBindLvTask != null) {
            mBindLvTask.release();
            mBindLvTask = null;
        }
        if (mBindLvLteTask != null) {
            mBindLvLteTask.release();
            mBindLvLteTask = null;
        }
        if (mThirdParamTask != null) {
            mThirdParamTask.release();
            mThirdParamTask = null;
        }
        mActivity = null;
        mAttachList.clear();
        if (mTopAdList != null) {
            mTopAdList.clear();
            mTopAdList = null;
        }
        if (mBottomAdList != null) {
            mBottomAdList.clear();
            mBottomAdList = null;
        }
        mSetupInfo = null;
        if (mTaskManager != null) {
            mTaskManager.clearTask();
            mTaskManager = null;
        }
        mCheckFWMap.clear();
        if (mUpgradeFWList != null) {
            mUpgradeFWList.clear();
            mUpgradeFWList = null;
        }
        mWaitMap.clear();
        mDeviceListLoggerMap.clear();
    }

    /**
     * Becoming active offers any pending forced firmware upgrade again; the NVR helper is told the
     * focus state either way.
     */
    public void onActiveChanged(boolean isActive) {
        if (isActive) {
            checkUpgradeFW(null);
        }
        if (mNVRUpdateHelper != null) {
            mNVRUpdateHelper.setFocus(isActive);
        }
    }

    /**
     * Clearing these makes the next handleRefreshList rerun the first-time cloud prompts and
     * recompute the offline-cloud flag; firmware collection stays off.
     */
    public void reset() {
        mIsCloudChecked = false;
        mOfflineCloudDeviceExist = false;
    }

    /**
     * Proceeds only while the wrapper is still in mAttachList and then removes it, so each wrapper
     * of a refresh is handled once. It reads mActivity, so init must have run.
     */
    public void handleAttachList(final DeviceWrapper wrapper) {
        if (!mAttachList.contains(wrapper)) {
            Log.d(TAG, "already attach: " + wrapper.getInfo().getEseeid());
            return;
        }
        mAttachList.remove(wrapper);
        Log.d(TAG, "Attach: " + wrapper.getInfo().getEseeid());
        // The unread alarm count is fetched only outside local mode and for devices with alarm
        // support; any result refreshes the item.
        if (!sLocalMode && wrapper.getAlarm().isSupport()) {
            wrapper.getAlarm().checkUnreadCount(new CommandResultListener() {
                @Override
                public void onCommandResult(String s, int channel, int err) {
                    if (mListener != null) {
                        mListener.onListViewCallback(createViewCommand(wrapper, 0, NOTIFY_LIST_ITEM, 0));
                    }
                }
            });
        }
        if (!wrapper.isPreConnect()) {
            // Devices not kept connected have their online state probed. A result of 0 or below,
            // with LTE supported and used flow unknown (-1), goes to checkLteTraffic, which sends
            // its own item refresh; every other result refreshes the item here.
            wrapper.checkOnlineStatus(new CommandResultListener() {
                @Override
                public void onCommandResult(String s, int result, int err) {
                    if (result <= 0) {
                        if (wrapper.getLTE().isSupport() && wrapper.getLTE().getUsedFlow() == -1) {
                            checkLteTraffic(wrapper);
                        } else {
                            if (mListener != null) {
                                mListener.onListViewCallback(createViewCommand(wrapper, 0, NOTIFY_LIST_ITEM, 0));
                            }
                        }
                    }else {
                        if (mListener != null) {
                            mListener.onListViewCallback(createViewCommand(wrapper, 0, NOTIFY_LIST_ITEM, 0));
                        }
                    }
                }
            });
        }
        // Support for the service SDK is looked up for devices that are none of the three excluded
        // kinds, stored on the wrapper, and then the item is refreshed.
        if (!wrapper.isTuyaDevice() && !wrapper.isIPDDNSDev() && !wrapper.isDemo()) {
            HelpCenterUtils.getInstance()
                    .getAndCheckSupportSdk(mActivity.getApplicationContext(),
                            wrapper.getInfo().getEseeid(), (isSupport) -> {
                        wrapper.setSupportServiceSdk(isSupport);
                        if (mListener != null) {
                            mListener.onListViewCallback(createViewCommand(wrapper, 0, NOTIFY_LIST_ITEM, 0));
                        }
                    });
        }
    }

    /**
     * Each device is connected or disconnected by its pre-connect flag as in a refresh; no prompts
     * are armed here.
     */
    public void handleNetworkChanged(List<DeviceWrapper> list, OptionSessionCallback callback) {
        for (final DeviceWrapper wrapper : list) {
            connectDevice(wrapper, callback);
        }
    }

    /**
     * 加载完列表，刷新提示
     */
    public void handleRefreshList(final Context context, List<DeviceWrapper> list,
                                  OptionSessionCallback callback) {
        // The attach list is replaced first, so handleAttachList works on the new set. An empty
        // list returns before the flags are set, so the first-time checks still run on the next
        // non-empty refresh.
        mAttachList.clear();
        mAttachList.addAll(list);
        if (list.isEmpty()) {
            return;
        }
        for (DeviceWrapper wrapper : list) {
            if (!wrapper.isIPDDNSDev()) {
                checkCloudList(wrapper);
                checkFirmware(wrapper);
                // On later refreshes the motion prompt can be armed again for devices whose
                // options are already known; on the first refresh checkCloudList arms it instead.
                if (mIsCloudChecked) {
                    recheckPromptMotion(wrapper);
                }
            }
            connectDevice(wrapper, callback);
        }
        // Set after the loop, so every device in the first refresh still saw both flags as false.
        mIsCloudChecked = true;
        mIsNVRFixChecked = true;
        // NVRs collected by checkFirmware are checked here when the helper says a check is due.
        if (mNVRUpdateHelper.isShouldCheck()) {
            mNVRUpdateHelper.checkDeviceShouldUpdate(0);
        }
        // 获取所有厂商id
        HelpCenterUtils.getInstance().getAllCompanyIdsRefreshTask(mActivity.getApplicationContext());
        // The sync itself is limited to once per 30 seconds.
        syncTempDeviceToServer();
    }

    /**
     * The top ad (first block) is requested or replayed on every call; the bottom ad (second
     * block) only when type is 2. Replays report result 1 with the cached data, and fetched
     * results report the response tag.
     */
    public void getAD(final Context context, int type) {
        if (mIsADGot) {
            if (mListener != null) {
                if (mAD1 == null) {
                    mListener.onListViewCallback(createViewCommand(null, 1, AD_EMPTY_OR_FAILED, 0));
                } else {
                    mListener.onListViewCallback(createViewCommand(null, 1, AD_AVAILABLE, 0, mAD1, "top"));
                }
            }
        } else {
            OpenAPIManager.getInstance()
                    .getUserController()
                    .getAdvertisementUrl(
                            AppVersionUtil.getAppVersionName(context),
                            "eseecloud_deviceList",
                            LoginUserInfo.class,
                            new JAResultListener<Integer, LoginUserInfo>() {
                                @Override
                                public void onResultBack(Integer tag, LoginUserInfo info, IOException e) {
                                    // Only tag 1 counts as fetched, and a late duplicate arriving
                                    // after the flag is set is dropped. An empty list still sets
                                    // the flag, so later calls replay AD_EMPTY_OR_FAILED without
                                    // asking again.
                                    if (tag == 1) {
                                        if (mIsADGot) {
                                            return;
                                        }
                                        mIsADGot = true;

                                        // Each response entry becomes a DataBean holding its image
                                        // and skip URL; the list is wrapped in mAD1 and sent with
                                        // the extra "top".
                                        if (info != null && info.getList() != null && info.getList().size() > 0) {
                                            mTopAdList = new ArrayList<ADInfo.DataBean>();
                                            for (int i = 0; i < info.getList().size(); i++) {
                                                ADInfo.DataBean dataBean = new ADInfo.DataBean();
                                                dataBean.setADImageUrl(info.getList().get(i).getImg_loadurl());
                                                dataBean.setADSkipUrl(info.getList().get(i).getImg_skipurl());
                                                mTopAdList.add(dataBean);
                                            }
                                            mAD1 = new ADInfo();
                                            mAD1.setData(mTopAdList);
                                            if (mListener != null) {
                                                mListener.onListViewCallback(createViewCommand(null, tag, AD_AVAILABLE, 0, mAD1, "top"));
                                            }
                                        } else {
                                            if (mListener != null) {
                                                mListener.onListViewCallback(createViewCommand(null, tag, AD_EMPTY_OR_FAILED, 0));
                                            }
                                        }
                                    } else {
                                        if (mListener != null) {
                                            mListener.onListViewCallback(createViewCommand(null, tag, AD_EMPTY_OR_FAILED, 0));
                                        }
                                    }
                                }
                            });
        }

        // Same flow as the top ad, with its own flag and cache; the replay tests mBottomAdList,
        // which is non-null only once mAD2 has been built.
        if (type == 2) {
            if (mIsAD2Got) {
                if (mListener != null) {
                    if (mBottomAdList == null) {
                        mListener.onListViewCallback(createViewCommand(null, 1, AD_EMPTY_OR_FAILED, 0));
                    } else {
                        mListener.onListViewCallback(createViewCommand(null, 1, AD_AVAILABLE, 0, mAD2, "bottom"));
                    }
                }
            } else {
                OpenAPIManager.getInstance()
                        .getUserController()
                        .getAdvertisementUrl(
                                AppVersionUtil.getAppVersionName(context),
                                "eseecloud_deviceList2",
                                LoginUserInfo.class,
                                new JAResultListener<Integer, LoginUserInfo>() {
                                    @Override
                                    public void onResultBack(Integer tag, LoginUserInfo info, IOException e) {
                                        if (tag == 1) {
                                            if (mIsAD2Got) {
                                                return;
                                            }
                                            mIsAD2Got = true;

                                            if (info != null && info.getList() != null && info.getList().size() > 0) {
                                                mBottomAdList = new ArrayList<ADInfo.DataBean>();
                                                for (int i = 0; i < info.getList().size(); i++) {
                                                    ADInfo.DataBean dataBean = new ADInfo.DataBean();
                                                    dataBean.setADImageUrl(info.getList().get(i).getImg_loadurl());
                                                    dataBean.setADSkipUrl(info.getList().get(i).getImg_skipurl());
                                                    mBottomAdList.add(dataBean);
                                                }
                                                mAD2 = new ADInfo();
                                                mAD2.setData(mBottomAdList);
                                                if (mListener != null) {
                                                    mListener.onListViewCallback(createViewCommand(null, tag, AD_AVAILABLE, 0, mAD2, "bottom"));
                                                }
                                            } else {
                                                if (mListener != null) {
                                                    mListener.onListViewCallback(createViewCommand(null, tag, AD_EMPTY_OR_FAILED, 0));
                                                }
                                            }
                                        } else {
                                            if (mListener != null) {
                                                mListener.onListViewCallback(createViewCommand(null, tag, AD_EMPTY_OR_FAILED, 0));
                                            }
                                        }
                                    }
                                });
            }
        }
    }

    /**
     * True when the calling thread runs the main looper.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * 检查设备的已购云通道，决定需要等待的提示
     *
     * @param wrapper
     */
    private void checkCloudList(final DeviceWrapper wrapper) {
        // Runs only outside local mode, for pre-connected devices with cloud support. The
        // bought-channel array is read lazily, at most once, and reused by the three checks below.
        if (!sLocalMode && wrapper.isPreConnect() && wrapper.getCloud().isSupport()) {
            // 是否存在离线的云服务
            JSONArray array = null;
            // Once any non-new device that looks offline has bought channels, the flag stays true
            // until reset() and later devices skip this lookup.
            if (!mOfflineCloudDeviceExist) {
                array = wrapper.getCloud().getBoughtChannel(false);
                if (array.length() > 0 && wrapper.isLookAsOffline() && !wrapper.isNew()) {
                    mOfflineCloudDeviceExist = true;
                }
            }
            // 新增设备
            if (wrapper.isNew()) {
                if (array == null) {
                    array = wrapper.getCloud().getBoughtChannel(false);
                }
                // A newly added device with bought channels has its cloud bound at once. Success
                // arms autoBindCloud, so handleOptionGot pushes the server cloud state to the
                // device; failure shows SHOW_AUTO_BIND_CLOUD_FAILED_PROMPT.
                if (array.length() > 0) {
                    wrapper.getCloud()
                            .operate(
                                    true,
                                    false,
                                    new JAResultListener<Integer, BaseInfo>() {
                                        @Override
                                        public void onResultBack(Integer tag, BaseInfo o, IOException e) {
                                            if (tag == 1) {
                                                // 去获取onOptionGot通知
                                                getWaitParam(wrapper.getDevice().getConnectKey()).autoBindCloud = 0;
                                            } else {
                                                if (mListener != null) {
                                                    mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_AUTO_BIND_CLOUD_FAILED_PROMPT, 0));
                                                }
                                            }
                                        }
                                    },
                                    null);
                }
                // Fewer bought channels than channels arms the migrate check for the next connect
                // success. Example: 4 channels with 1 bought arms it; 4 bought does not.
                if (array.length() < wrapper.getChannelCount()) {
                    getWaitParam(wrapper.getDevice().getConnectKey()).promptMigrateCloud = 0;
                }
            }
            // 只在第一次获取可更新的云状态
            if (!mIsCloudChecked) {
                final WaitParam waitParam = getWaitParam(wrapper.getDevice().getConnectKey());
                if (array == null) {
                    array = wrapper.getCloud().getBoughtChannel(false);
                }
                // Any bought channel arms the motion-detection prompt that fires from
                // handleOptionGot.
                if (array.length() > 0) {
                    waitParam.promptMotionStatus = 0;
                }

                // Without a reward ad, the promotion is armed only when nothing is bought or the
                // bought count is below channels minus one: 4 channels with 2 bought (2 < 3) arms
                // it, but 3 bought does not. With a reward ad it is always armed.
                if (ADService.obtainReward(ApplicationHelper.getInstance().getContext()) == null) {
                    if (array.length() == 0 || array.length() < (wrapper.getChannelCount() - 1)) {
                        waitParam.promptCloudPromotion = 1;
                    }
                } else {
                    waitParam.promptCloudPromotion = 1;
                }
            }
        }
    }

    /**
     * 收集需要检查固件升级的设备
     *
     * @param wrapper
     */
    private void checkFirmware(DeviceWrapper wrapper) {
        // Devices are collected only during the first refresh; after that this returns at once.
        if (mIsNVRFixChecked) {
            return;
        }
        // Devices the user muted come from a JSON list of UIDs kept in HabitCache; a null list
        // mutes none.
        List<String> uidList = JAGson.getInstance().fromJson(HabitCache.getNoRemindFWUpgrade(), new TypeToken<List<String>>() {
        }.getType());
        // Own NVRs go to the NVR helper with status -1 instead of the batch map; shared NVRs are
        // skipped entirely.
        if (wrapper.isNVR()) {
            if (!wrapper.isFromShare()) {
                if (uidList != null && uidList.contains(wrapper.getUID())) {
                    return;
                }

                DeviceNvrUpdateInfo updateInfo = new DeviceNvrUpdateInfo();
                updateInfo.setDeviceId(wrapper.getInfo().getEseeid());
                updateInfo.setDeviceName(wrapper.getInfo().getNickname());
                updateInfo.setStatus(-1);
                mNVRUpdateHelper.add2CheckList(updateInfo);
            }
        } else {
            if (wrapper.isPreConnect()) {
                // 分享的设备需要有升级固件权限
                if (!wrapper.isFromShare() || wrapper.getShare().isAllow(8)) {
                    if (uidList != null && uidList.contains(wrapper.getUID())) {
                        return;
                    }
                    // An empty DeviceFWInfo marks the device as awaited. handleReady2CheckFW waits
                    // until handleOptionGot fills its serial or a failure handler removes the
                    // entry.
                    mCheckFWMap.put(wrapper.getUID(), new DeviceFWInfo());
                }
            }
        }
    }

    /**
     * 连接设备
     *
     * @param wrapper
     * @param callback
     */
    private void connectDevice(final DeviceWrapper wrapper, OptionSessionCallback callback) {
        // Pre-connected devices get 1 channel connected when single-channel and 4 otherwise. A
        // null camera ends the whole method, so later channels are not tried.
        if (wrapper.isPreConnect()) {
            int count = wrapper.getChannelCount() == 1 ? 1 : 4;
            for (int i = 0; i < count; ++i) {
                MonitorCamera camera = wrapper.getDevice().getCamera(i);
                if (camera == null) {
                    return;
                }
                // A channel 0 that is already connected sends no connected result, so options and
                // pending prompts are handled here instead.
                if (i == 0 && camera.isConnected()) {
                    // 已经是连接状态，没有connected通知
                    getDeviceOptionsIfCan(wrapper, callback);
                    handleConnectSuccess(wrapper);
                }
                // 独立连接判断设备是否在线
                if (!camera.isConnected()) {
                    // A connect starts only if the channel is not already connecting and LTE is
                    // not limited by using another card.
                    if (!camera.isConnecting() && !wrapper.getLTE().isLimitByUsingOtherCard()) {
                        camera.connect();
                    }
                } else {
                    // 刷新设备在线状态
                    if (wrapper.getConnectDescription() != SrcStringManager.SRC_myDevice_online && wrapper.isLvDevice()) {
                        wrapper.setConnectDescription(SrcStringManager.SRC_myDevice_online);
                        if (mListener != null) {
                            mListener.onListViewCallback(createViewCommand(wrapper, 0, NOTIFY_LIST_ITEM, 0));
                        }
                    }
                }
            }
        } else {
            // 如果存在连接可以断开
            if (!wrapper.getDevice().isDisconnected(0)) {
                wrapper.getDevice().disconnect();
            }
        }
    }

    /**
     * IPDDNS devices on port 80 are skipped, matching handleConnectResult, which marks them online
     * without options. A fetch starts only if options are neither got nor already being fetched.
     */
    private void getDeviceOptionsIfCan(final DeviceWrapper wrapper, final OptionSessionCallback callback) {
        if (wrapper.isIPDDNSDev() && wrapper.getPort() == 80) {
            return;
        }
        Options options = wrapper.getDevice().getOptions();
        if (!options.isGot() && !options.isGetting()) {
            performGetDeviceOptions(wrapper, callback);
        }
    }

    /**
     * 连接结果处理
     * @param wrapper
     * @param resultCode
     */
    public void handleConnectResult(final DeviceWrapper wrapper, final int resultCode, final int errCode,
                                    final OptionSessionCallback callback) {
        // 设备已不在列表中则忽略
        if (DeviceListManager.getDefault().findDevice(wrapper.getInfo().getEseeid()) == null) {
            return;
        }
        // The switch reads result codes as follows: 6 connected, 0 and 1 connecting, 17 online
        // with the CChip full flag, 2, 9 and 11 offline (9 can mean dormancy for battery devices),
        // and 10 wrong user or password. The flag is reset on every result and set again only by
        // 17. A description of 0 leaves the item text unchanged.
        wrapper.setCChipDeviceConnectFull(false);
        int description = 0;
        boolean needNotif = false;
        boolean isDormancy = false;
        final MonitorDevice device = wrapper.getDevice();
        switch (resultCode) {
            case 6:
                if (errCode == 0) {
                    // Devices not kept connected, NVRs and IPDDNS port-80 devices count as online
                    // at once. NVRs and ordinary pre-connected devices still need options.
                    if (!wrapper.isPreConnect()
                            || wrapper.isNVR()
                            || wrapper.isIPDDNSDev() && wrapper.getPort() == 80) {
                        description = SrcStringManager.SRC_myDevice_online;
                        if (wrapper.isNVR()) {
                            needNotif = true;
                        }
                    } else {
                        needNotif = true;
                    }
                    // Bought channels arm autoBindCloud so handleOptionGot syncs the server cloud
                    // state to the device; an NVR also gets its options fetched.
                    if (wrapper.getCloud().getBoughtChannel(true).length() > 0) {
                        getWaitParam(device.getConnectKey()).autoBindCloud = 0;
                        if (wrapper.isNVR()) {
                            needNotif = true;
                        }
                    }
                    if (needNotif) {
                        Options options = device.getOptions();
                        // With options already got, the description becomes online now. Otherwise
                        // a fetch starts, and for CChip devices it starts even while another is
                        // running; an ordinary pre-connected device then keeps description 0, so
                        // this result does not change its text.
                        if (options.isGot()) {
                            description = SrcStringManager.SRC_myDevice_online;
                        } else {
                            if (!options.isGetting()) {
                                performGetDeviceOptions(wrapper, callback);
                            } else if (wrapper.isCChipDevice()) {
                                performGetDeviceOptions(wrapper, callback);
                            }
                        }
                    }
                    // Pending prompts run, and the logger records status 1 and is uploaded.
                    handleConnectSuccess(wrapper);
                    getDeviceListLogger(wrapper.getDevice().getConnectKey()).connectSuccess();
                    getDeviceListLogger(wrapper.getDevice().getConnectKey()).status(1);
                    getDeviceListLogger(wrapper.getDevice().getConnectKey()).upload();
                }
                break;
            case 0:
                description = SrcStringManager.SRC_myDevice_connection;
                // A clean connecting result starts a fresh logger for this connect key, replacing
                // the old one. It records list size, id, model, channel count and whether
                // isLvDevice() holds.
                if (errCode == 0) {
                    DeviceListLogger deviceListLogger = new DeviceListLogger();
                    mDeviceListLoggerMap.put(wrapper.getDevice().getConnectKey(), deviceListLogger);

                    deviceListLogger.deviceCnt(DeviceListManager.getDefault().getListSize());
                    deviceListLogger.id(wrapper.getInfo().getEseeid());
                    deviceListLogger.model(wrapper.getModel());
                    deviceListLogger.channelCount(wrapper.getChannelCount());
                    deviceListLogger.startConnect();
                    deviceListLogger.isLinkVisual(wrapper.isLvDevice());
                    String pwd = wrapper.getInfo().getDevice_password();
                    if (!TextUtils.isEmpty(pwd) && pwd.length() >= 3) {
                        getDeviceListLogger(wrapper.getDevice().getConnectKey()).word(pwd.substring(0, pwd.length() / 3));
                    }
                }
                break;
            case 1:
                description = SrcStringManager.SRC_myDevice_connection;
                break;
            case 17:
                description = SrcStringManager.SRC_myDevice_online;
                wrapper.setCChipDeviceConnectFull(true);
                break;
            case 2:
            case 9:
            case 11: {
                boolean isNeedNotif = false;
                // For battery devices, result 9 means dormancy unless LTE is limited by another
                // card or the device is in normal mode. Dormancy logs status 3 and shows the
                // dormancy text without running failure handling.
                if (wrapper.isBatteryDev()) {
                    if (resultCode == 9) {
                        // 如果使用流量限制了则不提示休眠
                        if (wrapper.getLTE().isLimitByUsingOtherCard() || wrapper.isNormalMode()) {
                            isNeedNotif = true;
                        } else {
                            isNeedNotif = false;
                            isDormancy = true;
                            description = SrcStringManager.SRC_devicelist_dormancy;
                            getDeviceListLogger(wrapper.getDevice().getConnectKey()).status(3);
                            getDeviceListLogger(wrapper.getDevice().getConnectKey()).upload();
                        }
                    } else {
                        // 未开启AP连接则重连
                        if (wrapper.isPreConnect() && !wrapper.getAp().isEnable()
                                && device.getConnector().getConnectCount(device.getConnectKey()) <= 1) {
                            // Results 2 or 11 for a pre-connected battery device with AP off and
                            // at most one connect so far trigger one more connect. The method
                            // returns before any description or failure handling, so the next
                            // result decides.
                            wrapper.getDevice().connect();
                            // 执行重连行为，则本次连接不做处理
                            return;
                        }
                        isNeedNotif = true;
                    }
                } else {
                    isNeedNotif = true;
                }
                // For offline results, the offline time is recorded, failure handling runs
                // (pending prompts, firmware batch, LTE) and the logger records status 0.
                if (isNeedNotif) {
                    description = SrcStringManager.SRC_myDevice_offline;
                    wrapper.refreshOfflineTime();
                    handleConnectFailed(wrapper, resultCode);
                    getDeviceListLogger(wrapper.getDevice().getConnectKey()).status(0);
                    getDeviceListLogger(wrapper.getDevice().getConnectKey()).upload();
                }
                break;
            }
            case 10:
                // Wrong credentials also run failure handling, which undoes the mapping; the
                // logger is updated only when errCode is 0.
                description = SrcStringManager.SRC_devicelist_wrong_user_name_password;
                handleConnectFailed(wrapper, resultCode);
                if (errCode == 0) {
                    getDeviceListLogger(wrapper.getDevice().getConnectKey()).status(2);
                    getDeviceListLogger(wrapper.getDevice().getConnectKey()).upload();
                }
                break;
        }

        // 非预连接设备连接中或离线时不刷新状态，提示休眠的除外
        if (!wrapper.isPreConnect() && (resultCode == 0 || resultCode == 9) && !isDormancy) {
            return;
        }
        // The item is refreshed only when a description was chosen and differs from the current
        // one, so repeated results send no extra commands.
        if (description != 0 && description != wrapper.getConnectDescription()) {
            wrapper.setConnectDescription(description);
            if (mListener != null) {
                mListener.onListViewCallback(createViewCommand(wrapper, 0, NOTIFY_LIST_ITEM, 0));
            }
        }
    }

    /**
     * 连接成功后处理等待中的提示
     *
     * @param wrapper
     */
    private void handleConnectSuccess(DeviceWrapper wrapper) {
        // Each pending entry is consumed (set to -1) before its prompt is sent, so a later connect
        // does not repeat it.
        WaitParam param = getWaitParam(wrapper.getDevice().getConnectKey());
        if (param.promptCloudUploadStatus >= 0) {
            int command = param.promptCloudUploadStatus;
            param.promptCloudUploadStatus = -1;
            if (mListener != null) {
                mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_ENABLE_CLOUD_UPLOAD_PROMPT, command));
            }
        }
        if (param.promptBuyCloud >= 0) {
            int command = param.promptBuyCloud;
            param.promptBuyCloud = -1;
            List<CloudServiceInfo> services = wrapper.getCloud().getIdleServices();
            // A pending buy-cloud prompt becomes a migrate prompt when the device has idle cloud
            // services; showing that prompt also clears the new flag.
            if (services == null || services.isEmpty()) {
                if (mListener != null) {
                    mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_BUY_CLOUD_PROMPT, command));
                }
            } else {
                if (wrapper.isNew()) {
                    wrapper.setNew(false);
                }
                if (mListener != null) {
                    mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_MIGRATE_CLOUD_PROMPT, 0));
                }
            }
        }
        if (param.promptMigrateCloud >= 0) {
            param.promptMigrateCloud = -1;
            // Migration is offered only if the check returns Boolean true. With no idle services,
            // the offline-migrate prompt appears only when some offline device has bought cloud
            // and the device is not isLvDevice(); the check's tag becomes the command result.
            wrapper.getCloud().checkWhetherCanMigrateCloudOrNot(new JAResultListener<Integer, Object>() {
                @Override
                public void onResultBack(Integer integer, Object o, IOException e) {
                    if (o instanceof Boolean && (boolean) o) {
                        List<CloudServiceInfo> services = wrapper.getCloud().getIdleServices();
                        if (services == null || services.isEmpty()) {
                            if (mOfflineCloudDeviceExist && !wrapper.isLvDevice()) {
                                if (mListener != null) {
                                    mListener.onListViewCallback(createViewCommand(wrapper, integer, SHOW_MIGRATE_OFFLINE_CLOUD_PROMPT, 0));
                                }
                            }
                        } else {
                            if (wrapper.isNew()) {
                                wrapper.setNew(false);
                            }
                            if (mListener != null) {
                                mListener.onListViewCallback(createViewCommand(wrapper, integer, SHOW_MIGRATE_CLOUD_PROMPT, 0));
                            }
                        }
                    }
                }
            });
        }
        // The first successful connect of a device triggers mapping with no callback.
        if (!wrapper.hasConnectedBefore()) {
            wrapper.mapping(null);
        }
    }

    /**
     * 处理连接失败
     *
     * @param wrapper
     * @param resultCode
     */
    private void handleConnectFailed(DeviceWrapper wrapper, int resultCode) {
        // A reconnect armed by wait4Reconnect is used once, and only for result 9. Multi-channel
        // devices call connect(0, 3); single-channel devices call connect().
        WaitParam param = getWaitParam(wrapper.getDevice().getConnectKey());
        if (resultCode == 9 && param.reconnect) {
            param.reconnect = false;
            if (wrapper.getChannelCount() > 1) {
                wrapper.getDevice().connect(0, 3);
            } else {
                wrapper.getDevice().connect();
            }
        }
        // Dropping this device's firmware entry can let the rest of the batch go to the server.
        if (mCheckFWMap.containsKey(wrapper.getInfo().getEseeid())) {
            mCheckFWMap.remove(wrapper.getInfo().getEseeid());
            handleReady2CheckFW();
        }
        if (param.autoBindCloud >= 0) {
            param.autoBindCloud = -1;
        }
        // A pending buy-cloud prompt is replaced by SHOW_DEVICE_OFFLINE_CANNOT_BUY_CLOUD when the
        // device fails.
        if (param.promptBuyCloud >= 0) {
            param.promptBuyCloud = -1;
            if (mListener != null) {
                mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_DEVICE_OFFLINE_CANNOT_BUY_CLOUD, 0));
            }
        }
        // On wrong credentials, the mapping is undone when it is true or unknown (null). Other
        // failures check LTE traffic when the used flow is unknown.
        if (resultCode == 10) {
            Boolean mapped = wrapper.isMapped();
            if (mapped == null || mapped) {
                wrapper.unMapping(null);
            }
        } else {
            if (wrapper.getLTE().isSupport() && wrapper.getLTE().getUsedFlow() == -1) {
                checkLteTraffic(wrapper);
            }
        }
    }

    /**
     * 获取设备参数
     */
    private void performGetDeviceOptions(final DeviceWrapper wrapper, OptionSessionCallback callback) {

        // The session uses the stored password, closes after finishing, and always includes device
        // info and cloud storage settings; what else it asks for depends on the device kind.
        GetOptionSession session = wrapper.getDevice()
                .getOptions()
                .newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendDeviceInfo()
                .appendOSSCloudSetting();
        // Non-NVRs add mode settings, plus alarm settings unless CChip. Gateways then add LTE,
        // channel status, channel info and capabilities, and touch NVRs add channel status and
        // info. Other devices add system operation and capabilities, plus LTE, LTE module and
        // features unless CChip. NVRs add only capabilities.
        if (!wrapper.isNVR()) {
            session.appendModeSetting();
            if (!wrapper.isCChipDevice()) {
                session.appendAlarmSetting();
            }
            if (wrapper.isGateway()) {
                session.appendLTE()
                        .appendChannelStatus()
                        .appendChannelInfo()
                        .appendCapabilitySet();
            } else if (wrapper.isTouchNVR()) {
                session.appendChannelStatus()
                        .appendChannelInfo();
            } else {
                session.appendSystemOperation(false)
                        .appendCapabilitySet();
                if (!wrapper.isCChipDevice()) {
                    session.appendLTE()
                            .appendLteModule()
                            .appendFeature();
                }
            }
        } else {
            session.appendCapabilitySet();
        }

        // Results go only to the caller's callback; handleOptionGot and handleOptionFailed are the
        // public entry points for it to call.
        session.addListener(callback)
                .autoConnect(false)
                .commit();
    }

    /**
     * TF card info is read only for pre-connected devices that are neither kind of NVR; any
     * session outcome refreshes the item.
     */
    private void getDeviceTFcardInfo(final DeviceWrapper wrapper) {
        if (!wrapper.isPreConnect() || wrapper.isNVR() || wrapper.isTouchNVR()) {
            return;
        }
        wrapper.getDevice()
                .getOptions()
                .newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendDeviceInfo()
                .appendTFCardManager(false)
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, int result, int errCode, int channel) {
                        if (mListener != null) {
                            mListener.onListViewCallback(createViewCommand(wrapper, 0, NOTIFY_LIST_ITEM, 0));
                        }
                    }
                })
                .autoConnect(false)
                .commit();
    }

    /**
     * 所有待检查设备的固件信息就绪后，向服务器检查固件版本
     */
    private void handleReady2CheckFW() {
        // Counts entries whose serial is set. An entry removed between the key copy and the lookup
        // lowers the target. Example: 3 keys, 2 with serials and 1 placeholder returns early; once
        // that placeholder is filled or removed, the counts match and the request goes out.
        if (mCheckFWMap.size() == 0) {
            return;
        }
        Set<String> usingEseeIdSet = new HashSet<>(mCheckFWMap.keySet());
        int targetSize = usingEseeIdSet.size();
        int gotSize = 0;

        for (String s : usingEseeIdSet) {
            DeviceFWInfo deviceFWInfo = mCheckFWMap.get(s);
            if (deviceFWInfo == null) {
                targetSize--;
                continue;
            }
            if (deviceFWInfo.getDeviceSn() != null) {
                ++gotSize;
            }
        }
        if (gotSize != targetSize) {
            return;
        }

        // All entries go in one request. toArray copies them before the clear at the end, which
        // runs right after sending, not after the reply.
        OpenAPIManager.getInstance().getDeviceController()
                .checkFWVersion(mCheckFWMap.values().toArray(new DeviceFWInfo[0]),
                        BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                                if (integer == 1) {
                                    if (baseInfo != null && !TextUtils.isEmpty(baseInfo.toString())) {
                                        try {
                                            // The response text is parsed as a list. Only devices
                                            // with new firmware that is also a forced update are
                                            // kept, each serial once; a non-empty result replaces
                                            // mUpgradeFWList and offers the first upgrade.
                                            List<DeviceCheckFWInfo> fwInfoList = JAGson.getInstance().fromJson(baseInfo.toString(), new TypeToken<List<DeviceCheckFWInfo>>() {
                                            }.getType());
                                            if (fwInfoList == null || fwInfoList.isEmpty()) {
                                                return;
                                            }
                                            List<String> deviceIdList = new ArrayList<>();
                                            for (DeviceCheckFWInfo info : fwInfoList) {
                                                if (info.getNewFirmware() == 1 && info.getForceUpdate() == 1
                                                        && !deviceIdList.contains(info.getDeviceSN())) {
                                                    deviceIdList.add(info.getDeviceSN());
                                                }
                                            }
                                            if (!deviceIdList.isEmpty()) {
                                                mUpgradeFWList = deviceIdList;
                                                checkUpgradeFW(null);
                                            }
                                        } catch (JsonSyntaxException ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });

        mCheckFWMap.clear();
    }

    /**
     * 重新升级NVR固件
     *
     * @param wrapper
     */
    public void upgradeNVRFirmwareAgain(DeviceWrapper wrapper) {
        // Builds a one-item list with status -1 and the device's name and id, then hands it to the
        // NVR helper to upgrade again.
        if (mNVRUpdateHelper != null && !TextUtils.isEmpty(wrapper.getInfo().getEseeid())) {
            List<DeviceNvrUpdateInfo> list = new ArrayList<>();
            DeviceNvrUpdateInfo info = new DeviceNvrUpdateInfo();
            info.setStatus(-1);
            info.setDeviceName(wrapper.getInfo().getNickname());
            info.setDeviceId(wrapper.getInfo().getEseeid());
            list.add(info);
            mNVRUpdateHelper.updateNvrFw(list, true, 0);
        }
    }

    /**
     * The given id is removed first, even while an upgrade is pending; the next upgrade is offered
     * only when none is in progress.
     */
    public void checkUpgradeFW(String remove) {
        if (mUpgradeFWList == null || mUpgradeFWList.isEmpty()) {
            return;
        }
        if (remove != null) {
            mUpgradeFWList.remove(remove);
        }
        if (mIsFWUpgrading) {
            return;
        }
        mIsFWUpgrading = true;
        // Entries are SSIDs mapped to device ids, and entries whose device is no longer listed are
        // removed. The first match clears the flag and is sent with its SSID as extra, so each
        // call sends at most one prompt.
        for (Iterator<String> iterator = mUpgradeFWList.iterator(); iterator.hasNext(); ) {
            String usingSSID = iterator.next();
            String deviceID = DeviceTool.getEseeIdFromSSID(usingSSID);
            DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(deviceID);
            if (wrapper == null) {
                iterator.remove();
                continue;
            }
            mIsFWUpgrading = false;
            if (mListener != null) {
                mListener.onListViewCallback(createViewCommand(wrapper, 0, FOUND_A_DEVICE_NEED_TO_UPGRADE_FW, 0, usingSSID));
            }
            break;
        }
    }

    /**
     * Ignored while an upgrade is in progress. Single-channel devices use upgradeFirmware() and
     * others upgradeFirmware(false), with a 30000 ms timeout.
     */
    public void performUpgradeFW(final DeviceWrapper wrapper, final String deviceID) {
        if (mIsFWUpgrading) {
            return;
        }
        mIsFWUpgrading = true;
        SetOptionSession session = wrapper.getDevice().getOptions()
                .newSetSession()
                .usePassword()
                .closeAfterFinish()
                .setTimeout(30000);
        if (wrapper.getChannelCount() == 1) {
            session.upgradeFirmware();
        } else {
            session.upgradeFirmware(false);
        }
        session.addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, int result, int errCode, int channel) {
                        // Any outcome clears the flag, drops the id from the list and reports the
                        // session result, so checkUpgradeFW does not offer that id again unless a
                        // new server check puts it back.
                        mIsFWUpgrading = false;
                        mUpgradeFWList.remove(deviceID);
                        if (mListener != null) {
                            mListener.onListViewCallback(createViewCommand(wrapper, result, SHOW_UPGRADE_FIRMWARE_PROMPT_OK, 0));
                        }
                    }
                })
                .commit();
    }

    /**
     * 刷新参数按钮
     *
     * @param wrapper
     */
    public void performUpdateOptions(DeviceWrapper wrapper, OptionSessionCallback callback) {
        // A manual refresh fetches options even when they are already got.
        performGetDeviceOptions(wrapper, callback);
    }

    /**
     * 设备参数获取成功后的处理
     *
     * @param wrapper
     */
    public void handleOptionGot(final DeviceWrapper wrapper) {
        // Handles everything that waited for options: the promotion, motion and cloud-sync
        // prompts, then firmware info, LTE traffic and the TF card.
        final Options options = wrapper.getDevice().getOptions();
        WaitParam param = getWaitParam(wrapper.getDevice().getConnectKey());

        // 保存设备model
        String model = wrapper.saveDeviceInfo(sLocalMode);
        // saveDeviceInfo may return a model; a non-null model is uploaded for non-IPDDNS devices,
        // which needs mActivity.
        if (null != model && !wrapper.isIPDDNSDev()) {
            ModelUploadHelper.getInstance(mActivity.getApplicationContext()).uploadDeviceModel(model, wrapper.getModel());
        }

        wrapper.getDisplay().getCache().setOptionSessionVersion(options.getVersion());

        // The promotion flag goes from 1 (armed) to 0 while the check runs, then to -1 when it
        // answers, so each arming shows at most one prompt.
        if (param.promptCloudPromotion == 1) {
            param.promptCloudPromotion = 0;
            wrapper.getCloud().checkWhetherCanBuyPromotionOrNot(new JAResultListener<Integer, Object>() {
                @Override
                public void onResultBack(Integer integer, Object o, IOException e) {
                    param.promptCloudPromotion = -1;

                    // Without a reward ad only the global not-remind setting applies. With one,
                    // the per-device setting applies, and so does a once-per-day rule that
                    // compares the last shown time with now in GMT.
                    if(mRewardAD == null){
                        // APP开启提醒且用户没有关闭不再提醒
                        if (HabitCache.getNotRemindPromo()) {
                            return;
                        }
                    }else {
                        if (HabitCache.getNotRemindPromo(wrapper.getInfo().getEseeid())) {
                            return;
                        }

                        // 判断今天是否是同一天
                        if(DateUtil.isTheSameDay(HabitCache.getShowAdCloudDialogTime(wrapper.getInfo().getEseeid()),
                                System.currentTimeMillis(), "GMT")) {
                            return;
                        }
                    }

                    if (integer == 1 && o instanceof GoodsInfo) {
                        GoodsInfo goodsInfo = (GoodsInfo) o;
                        if (mListener != null) {
                            // A promotion is shown if it is type 1, if the static flag is unset,
                            // or if it is type 2 with receive condition 0. Example: type 2 with
                            // condition 1 is shown once and sets the flag, and later offers of
                            // that kind are skipped.
                            if ((goodsInfo.getPromo_type() == 1) || 
                                !mIsShowAdCloudDialog || 
                                ((goodsInfo.getPromo_type() == 2) && goodsInfo.getReceive_condition() == 0)) {
                                // 全局仅提示一次
                                if((goodsInfo.getPromo_type() == 2) && goodsInfo.getReceive_condition() == 1) {
                                    mIsShowAdCloudDialog = true;
                                }

                                // Type 2 uses the AD variant of the prompt; the GoodsInfo goes
                                // along as extra, ready for bindPromotionCloud.
                                mListener.onListViewCallback(createViewCommand(wrapper, 0, (goodsInfo.getPromo_type() == 2 ? SHOW_BUY_PROMOTION_AD_CLOUD_PROMPT : SHOW_BUY_PROMOTION_CLOUD_PROMPT), 0, o));
                            }
                        }
                    }
                }
            });
        }
        handlePromptMotion(wrapper);
        // Armed by checkCloudList or by a connect with bought channels, and consumed once.
        if (param.autoBindCloud >= 0) {
            param.autoBindCloud = -1;
            wrapper.getCloud().syncServerCloudStatus2Device(null);
        }
        // The placeholder is replaced with real values read for channel -1. An empty firmware
        // version leaves the placeholder, so the batch keeps waiting.
        if (mCheckFWMap.containsKey(wrapper.getInfo().getEseeid())) {
            String fw = options.getChannelFWVersion(-1);
            if (!TextUtils.isEmpty(fw)) {
                DeviceFWInfo fwInfo = new DeviceFWInfo();
                fwInfo.setFirmwareMagic(options.getChannelFWMagic(-1));
                fwInfo.setDeviceSn(options.getDeviceId());
                fwInfo.setOdmNum(options.getChannelODMNum(-1));
                fwInfo.setSwVersion(fw);
                fwInfo.setRelease(1);
                mCheckFWMap.put(wrapper.getInfo().getEseeid(), fwInfo);
                handleReady2CheckFW();
            }
        }
        // An LTE traffic check runs only when the used flow is unknown and an ICCID is known;
        // otherwise SHOW_LTE_GETTING_RESULT is sent at once.
        LTEAPI api = wrapper.getLTE();
        if (api.isSupport() && api.getUsedFlow() == -1 && !TextUtils.isEmpty(api.getICCID())) {
            checkLteTraffic(wrapper, true);
        } else {
            if (mListener != null) {
                mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_LTE_GETTING_RESULT, 0));
            }
        }
        getDeviceTFcardInfo(wrapper);
        checkLVLteDevice(wrapper);
    }

    /*
     * 以添加模式加入的设备要求修改为随机密码
     */
    public synchronized boolean handleShouldUpdateDevPwd(final DeviceWrapper wrapper, final ListViewListener listener) {
        // Runs only when devices are not added in share mode. The temp key "ADD_MODE#" plus UID in
        // the setting preferences marks a device still on its add-mode password; the method
        // returns true when a change was started.
        if (!HabitCache.useShareModeWhenAddDev()) {
            assertSpManagerNotNull();
            final String defaultPwd = "ADD_MODE#" + wrapper.getUID();
            if (mSpManager.containTempKey(defaultPwd)) {
                Log.d(TAG, "[handleDeviceAddMode] modify dev " + wrapper.getUID());

                String newPwd = genRandomPassword(wrapper);
                // The key is cleared before the change. On failure it is stored again holding the
                // new password, so the next attempt reuses that same password through
                // genRandomPassword.
                mSpManager.clearTempKey(defaultPwd);
                DeviceListHelper.this.modifyDevicePassword(wrapper, newPwd, command -> {
                    // Success stores the new password on the wrapper; the command reaches the
                    // listener either way.
                    if (command.result == 1) {
                        wrapper.updateDevPassword(newPwd);
                    } else {
                        assertSpManagerNotNull();
                        mSpManager.addTempKey(defaultPwd, newPwd);
                    }
                    if (listener != null) {
                        listener.onListViewCallback(command);
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Reuses a password stored after a failed change. An empty value, or one that looks like a
     * device id, yields a fresh random password from DeviceTool.
     */
    private String genRandomPassword(final DeviceWrapper wrapper) {
        String newPwd;
        assertSpManagerNotNull();
        String defaultPwd = mSpManager.getTempValueWithKey("ADD_MODE#" + wrapper.getUID());
        if (TextUtils.isEmpty(defaultPwd) || DeviceTool.isEseeId(defaultPwd)) {
            // 生成随机密码
            newPwd = DeviceTool.getRandomPassword(wrapper.getInfo().getEseeid(), 10, true);
        } else {
            newPwd = defaultPwd;
        }
        return newPwd;
    }

    /**
     * Failure side of handleOptionGot: the firmware entry is dropped so the batch can proceed, and
     * LTE traffic is checked whenever the used flow is unknown, without the ICCID test.
     */
    public void handleOptionFailed(DeviceWrapper wrapper) {
        if (mCheckFWMap.containsKey(wrapper.getInfo().getEseeid())) {
            mCheckFWMap.remove(wrapper.getInfo().getEseeid());
            handleReady2CheckFW();
        }
        LTEAPI api = wrapper.getLTE();
        if (api.isSupport() && api.getUsedFlow() == -1) {
            checkLteTraffic(wrapper, true);
        } else {
            if (mListener != null) {
                mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_LTE_GETTING_RESULT, 0));
            }
        }
        checkLVLteDevice(wrapper);
    }

    private void sendWifiToDeviceByP2P(final DeviceWrapper wrapper) {
        wrapper.getDevice()
                .getOptions()
                .newSetSession()
                .usePassword()
                .closeAfterFinish()
                .modifyWifi("", "", VRCamOpenApi.REAL_APP_BUNDLE)
                .commit();
        // The third-party parameter task runs after the Wi-Fi set session is committed, without
        // waiting for its result.
        execThirdParamTask(wrapper);
    }

    private void execThirdParamTask(final DeviceWrapper wrapper) {

        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setDeviceId(wrapper.getDevice().getConnectKey());
        info.setEseeId(wrapper.getUID());

        // Only one third-party parameter task runs at a time, and a call while it runs is dropped;
        // its result comes back through onTaskChanged.
        if (mThirdParamTask == null || !mThirdParamTask.isRunning()) {
            mThirdParamTask = new TaskGetDeviceInfoOnServerV2(mActivity, DeviceSetupTag.THIRD_DEVICE_PARAMS_V2, 0);
            mThirdParamTask.setCallback(DeviceListHelper.this);
            mThirdParamTask.exec(0L, info, 11, 5 * 1000L, 2);
        }
    }

    private void execBindLvLteTask(DeviceSetupInfo info) {
        // Same single-instance rule for the bind task, whose result is also handled in
        // onTaskChanged.
        if (mBindLvLteTask == null || !mBindLvLteTask.isRunning()) {
            mBindLvLteTask = new TaskBindLinkVisual(mActivity, DeviceSetupTag.LINKVISUAL_BIND, 0);
            mBindLvLteTask.setCallback(DeviceListHelper.this);
            mBindLvLteTask.exec(0L, info, true);
        }
    }

    /**
     * Marks the wrapper as removing and tells the group list, then deletes it either directly or
     * after unbinding cloud. The callback treats 0 as success.
     */
    public void deleteDevice(DeviceWrapper wrapper) {
        ListChangedCallback callback = new ListChangedCallback() {
            @Override
            public void onCommandResult(int result) {
                // Failure clears the removing mark. The prompt gets 1 on success and -1 on
                // failure, with channel -1.
                if (result != 0) {
                    wrapper.setRemoving(false);
                }
                if (mListener != null) {
                    mListener.onListViewCallback(
                            createViewCommand(wrapper,
                                    result == 0 ? 1 : -1,
                                    SHOW_DELETE_DEVICE_PROMPT, -1));
                }
                // After success the add-mode key is cleared. For isLvDevice() devices, their
                // entries are dropped from the cached sign list, which is written back as JSON.
                if (result == 0) {
                    assertSpManagerNotNull();
                    if (mSpManager.containTempKey("ADD_MODE#" + wrapper.getUID())) {
                        mSpManager.clearTempKey("ADD_MODE#" + wrapper.getUID());
                    }

                    // 删除绑定设备后需刷新绑定列表
                    if (wrapper.isLvDevice()) {
                        String signStr = HabitCache.getCatSignCache();
                        if (!TextUtils.isEmpty(signStr)) {
                            SignLvInfo signInfo = JAGson.getInstance().fromJson(signStr, SignLvInfo.class);
                            if (signInfo != null && signInfo.getSignInfoDetailList() != null && !signInfo.getSignInfoDetailList().isEmpty()) {
                                List<SignLvInfo.SignInfoDetail> list = signInfo.getSignInfoDetailList();
                                List<SignLvInfo.SignInfoDetail> newList = new ArrayList<>();
                                for (SignLvInfo.SignInfoDetail info : list) {
                                    if (!wrapper.getInfo().getEseeid().equals(info.getDeviceId())) {
                                        newList.add(info);
                                    }
                                }
                                signInfo.setSignInfoDetailList(newList);
                                HabitCache.setCatSignCache(JAGson.getInstance().toJson(signInfo));
                            }
                        }
                    }
                }
            }
        };
        wrapper.setRemoving(true);
        if (GroupListManager.getDefault() != null) {
            GroupListManager.getDefault().markDeleteWrapper(wrapper.getUID());
        }
        // 有已购云通道的非Tuya设备需要先解绑云
        if (wrapper.isTuyaDevice()
                || wrapper.getCloud().findFirstBoughtChannel() < 0) {
            // Devices of the first checked kind, or with no bought channel (findFirstBoughtChannel
            // below 0), are deleted without touching cloud.
            DeviceListManager.getDefault().delete(wrapper, callback);
        } else {
            // isLvDevice() devices with bought channels are also deleted directly. Others unbind
            // first and are deleted only when the unbind returns tag 1 with a body; any other
            // answer clears the mark and reports -1.
            if (wrapper.isLvDevice()) {
                DeviceListManager.getDefault().delete(wrapper, callback);
            } else {
                boolean rt = wrapper.getCloud().operate(false, true, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer tag, BaseInfo baseInfo, IOException e) {
                        if (tag == 1 && baseInfo != null) {
                            DeviceListManager.getDefault().delete(wrapper, callback);
                        } else {
                            wrapper.setRemoving(false);
                            if (mListener != null) {
                                mListener.onListViewCallback(
                                        createViewCommand(wrapper,
                                                -1,
                                                SHOW_DELETE_DEVICE_PROMPT,
                                                -1));
                            }
                        }
                    }
                }, null);
                // operate returns false when no unbind was started, so the delete goes ahead at
                // once.
                if (!rt) {
                    // 未绑定云，不用去删除
                    DeviceListManager.getDefault().delete(wrapper, callback);
                }
            }
            // 清除云服务和云商品缓存数据
            CloudHelper.clearServicesAndGoods();
        }
    }

    /**
     * Two results can arrive. A server tag other than 1 sends SHOW_BIND_CLOUD_PROMPT with the tag
     * and response; the device sync session sends SHOW_SYNC_CLOUD_STATE_PROMPT with 1 for result
     * 0, else -1. The listener is called without a null check.
     */
    public void bindCloud(final DeviceWrapper wrapper, int channel, final ListViewListener listener) {
        wrapper.getCloud().operate(true, channel, true, null, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer tag, BaseInfo baseInfo, IOException e) {
                        if (tag != 1) {
                            listener.onListViewCallback(
                                    createViewCommand(wrapper, tag, SHOW_BIND_CLOUD_PROMPT, -1, baseInfo));
                        }
                    }
                },
                new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, int result, int errCode, int Channel) {
                        listener.onListViewCallback(
                                createViewCommand(wrapper,
                                        result == 0 ? 1 : -1,
                                        SHOW_SYNC_CLOUD_STATE_PROMPT,
                                        -1));
                    }
                });
    }

    /**
     * Type-2 offers with receive condition 0 report a result only for new devices. All others
     * report; type 1 uses the plain result prompt and other types the AD variant.
     */
    public void bindPromotionCloud(final DeviceWrapper wrapper, GoodsInfo goodsInfo, final ListViewListener listener) {
        wrapper.getCloud().createPromotionService(goodsInfo, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer tag, BaseInfo baseInfo, IOException e) {
                if((goodsInfo.getPromo_type() == 2) && goodsInfo.getReceive_condition() == 0) {
                    if(!wrapper.isNew()) {
                        return;
                    }
                }

                listener.onListViewCallback(
                        createViewCommand(wrapper, tag, goodsInfo.getPromo_type() == 1 ? SHOW_BUY_PROMOTION_CLOUD_RESULT_PROMPT : SHOW_BUY_PROMOTION_AD_CLOUD_RESULT_PROMPT, 0, goodsInfo));
            }
        });
    }

    /**
     * Changes the password on the device first and then on the server. A device failure reports -1
     * and leaves the server unchanged; the listener is called without a null check.
     */
    public void modifyDevicePassword(final DeviceWrapper wrapper, final String pwd, final ListViewListener listener) {
        wrapper.getDevice()
                .getOptions()
                .newSetSession()
                .usePassword()
                .closeAfterFinish()
                .modifyPassword(wrapper.getInfo().getDevice_user(), pwd)
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, int result, int errCode, int Channel) {
                        if (result == 0) {
                            // 修改服务器端的密码
                            modifyServerPassword(wrapper, pwd, 0, listener);
                        } else {
                            // 修改密码业务失败
                            listener.onListViewCallback(createViewCommand(wrapper,
                                    -1,
                                    SHOW_MODIFY_PASSWORD_PROMPT,
                                    0));
                        }
                    }
                })
                .commit();
    }

    /**
     * retry counts attempts: a tag of -1 on the first try repeats the whole call once with retry
     * 1, and the second result is reported as it is.
     */
    public void modifyServerPassword(DeviceWrapper wrapper, String pwd, int retry, ListViewListener listener) {
        if (wrapper.isIPDDNSDev()) {
            // IPDDNS devices keep their passwords in the user's private store. The store is
            // fetched, the entry whose device_id equals the wrapper's device id as a string gets
            // the new password, and the whole store is written back; no match or an empty store
            // reports -1.
            OpenAPIManager.getInstance().getDeviceController()
                    .getPrivateStore(UserCache.getInstance().getAccessToken(), false, PrivateStoreInfo.class,
                            new JAResultListener<Integer, PrivateStoreInfo>() {
                                @Override
                                public void onResultBack(Integer tag, PrivateStoreInfo info, IOException e) {
                                    if (tag == -1 && retry == 0) {
                                        // 重试一次
                                        modifyServerPassword(wrapper, pwd, retry + 1, listener);
                                        return;
                                    }
                                    if (info == null
                                            || info.getIpList() == null
                                            || info.getIpList().isEmpty()) {
                                        listener.onListViewCallback(createViewCommand(wrapper, -1, SHOW_MODIFY_PASSWORD_PROMPT, 0));
                                        return;
                                    }
                                    boolean find = false;
                                    String id = String.valueOf(wrapper.getInfo().getDevice_id());
                                    for (IPDeviceInfo ipInfo : info.getIpList()) {
                                        if (ipInfo != null && ipInfo.getDevice_id() != null && ipInfo.getDevice_id().equals(id)) {
                                            ipInfo.setPwd(pwd);
                                            find = true;
                                            break;
                                        }
                                    }

                                    if (find) {
                                        // Serialized without protected and static fields; the
                                        // upload's tag is the reported result.
                                        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.STATIC).create();
                                        String msg = gson.toJson(info);
                                        OpenAPIManager.getInstance().getDeviceController()
                                                .setPrivateStore(UserCache.getInstance().getAccessToken(), msg, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                                                    @Override
                                                    public void onResultBack(Integer tag, BaseInfo info, IOException e) {
                                                        listener.onListViewCallback(createViewCommand(wrapper, tag, SHOW_MODIFY_PASSWORD_PROMPT, 0));
                                                    }
                                                });
                                    } else {
                                        listener.onListViewCallback(createViewCommand(wrapper, -1, SHOW_MODIFY_PASSWORD_PROMPT, 0));
                                    }
                                }
                            });
        } else {
            // Other devices send the new password through modifyDevice, with null, -1 and 0 for
            // the other parameters, plus the temporary-device flag.
            OpenAPIManager.getInstance().getDeviceController()
                    .modifyDevice(UserCache.getInstance().getAccessToken(),
                            wrapper.getInfo().getDevice_id(),
                            null,
                            null,
                            pwd,
                            null,
                            -1,
                            0,
                            null,
                            wrapper.isTemporaryDev(),
                            BaseInfo.class,
                            new JAResultListener<Integer, BaseInfo>() {
                                @Override
                                public void onResultBack(Integer tag, BaseInfo baseInfo, IOException e) {
                                    if (tag == -1 && retry == 0) {
                                        // 重试一次
                                        modifyServerPassword(wrapper, pwd, retry + 1, listener);
                                        return;
                                    }
                                    listener.onListViewCallback(
                                            createViewCommand(wrapper,
                                                    tag,
                                                    SHOW_MODIFY_PASSWORD_PROMPT,
                                                    0));
                                }
                            });
        }
    }

    /**
     * Connects channel 0 and parks the command; handleConnectSuccess shows
     * SHOW_ENABLE_CLOUD_UPLOAD_PROMPT with it on the next connect success for this connect key.
     */
    public void connectAndWait4PromptCloudUploadStatus(DeviceWrapper wrapper, int command) {
        wrapper.getDevice().connect(0);
        getWaitParam(wrapper.getDevice().getConnectKey()).promptCloudUploadStatus = command;
    }

    /**
     * On connect success the parked command becomes a buy or migrate prompt; on failure it becomes
     * the offline prompt.
     */
    public void connectAndWait4PromptBuyCloud(DeviceWrapper wrapper, int command) {
        wrapper.getDevice().connect(0);
        getWaitParam(wrapper.getDevice().getConnectKey()).promptBuyCloud = command;
    }

    /**
     * Arms one extra connect for the next result 9 seen by handleConnectFailed.
     */
    public void wait4Reconnect(DeviceWrapper wrapper) {
        getWaitParam(wrapper.getDevice().getConnectKey()).reconnect = true;
    }

    /**
     * getOption chooses the command sent when done: SHOW_LTE_GETTING_RESULT on the option paths
     * and NOTIFY_LIST_ITEM otherwise. IPDDNS devices skip the check and send it at once.
     */
    private void checkLteTraffic(final DeviceWrapper wrapper, boolean getOption) {
        if (wrapper.isIPDDNSDev()) {
            if (mListener != null) {
                mListener.onListViewCallback(
                        createViewCommand(wrapper, 0, getOption ? SHOW_LTE_GETTING_RESULT : NOTIFY_LIST_ITEM, 0));
            }
            return;
        }
        wrapper.getLTE().checkMobileTraffic(new CommandResultListener() {
            @Override
            public void onCommandResult(String ssid, int result, int errType) {
                if (mListener != null) {
                    mListener.onListViewCallback(
                            createViewCommand(wrapper, 0, getOption ? SHOW_LTE_GETTING_RESULT : NOTIFY_LIST_ITEM, 0));
                }
                LTEAPI LTE = wrapper.getLTE();
                if (result >= 0) {
                    // 与15天的差值
                    long timeSub = LTE.getFlowStopTime() - LTE.getFlowStartTime() - (60 * 60 * 24 * 15);
                    timeSub = Math.abs(timeSub);
                    int lastDay = new BigDecimal(timeSub / (60 * 60 * 24f)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    // An allowance of exactly 1024 with a period of about 15 days shows the
                    // recharge prompt unless it is muted for this serial. Muting returns early and
                    // so also skips the other-card prompt.
                    if (LTE.getAllFlow() == 1024 && lastDay == 0) {
                        if (HabitCache.getNotRemindFourG(wrapper.getSerialID())) {
                            return;
                        }
                        if (mListener != null) {
                            mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_LTE_RECHARGE_PROMPT, 0));
                        }
                    }
                    // Sent after every successful traffic check while LTE stays limited by another
                    // card.
                    if (LTE.isLimitByUsingOtherCard()) {
                        if (mListener != null) {
                            mListener.onListViewCallback(createViewCommand(wrapper, 0, SHOW_LTE_LIMIT_TO_USE_OTHER_CARD_PROMPT, 0));
                        }
                    }
                }
            }
        }, false);
    }

    private void checkLteTraffic(final DeviceWrapper wrapper) {
        checkLteTraffic(wrapper, false);
    }

    /**
     * Caches a non-zero timezone from options for single-channel or multi-on-single devices; null
     * or 0 leaves the cache unchanged.
     */
    private void updateTimezone(DeviceWrapper wrapper) {
        if (wrapper == null || wrapper.getDevice() == null) {
            return;
        }
        MonitorDevice device = wrapper.getDevice();
        if (device.getChannelCount() == 1 || wrapper.isMultiOnSingle()) {
            Integer timeZone = device.getOptions().getTimezone(false);
            if (timeZone != null && timeZone != 0) {
                wrapper.getDisplay().getCache().setTimezone(timeZone);
            }
        }
    }

    /**
     * Extras are set only when given and are otherwise left at ViewCommand's default. Example:
     * createViewCommand(w, 0, NOTIFY_LIST_ITEM, 0) refreshes one item with no extras.
     */
    private static ViewCommand createViewCommand(DeviceWrapper wrapper, int result, int type, int channel, Object... extras) {
        ViewCommand command = new ViewCommand();
        command.wrapper = wrapper;
        command.result = result;
        command.type = type;
        command.channel = channel;
        if (extras.length > 0) {
            command.extras = extras;
        }
        return command;
    }

    /**
     * Proceeds only after the first cloud check, with options got and a listener present. Local
     * mode, devices not pre-connected or without cloud support, and devices already prompted
     * (promptedMotion 0) are skipped.
     */
    private void recheckPromptMotion(DeviceWrapper wrapper) {
        if (!mIsCloudChecked
                || wrapper == null
                || wrapper.getDevice().getOptions() == null
                || !wrapper.getDevice().getOptions().isGot()
                || mListener == null) {
            return;
        }
        // 独立模式不提示
        if (sLocalMode || !wrapper.isPreConnect() || !wrapper.getCloud().isSupport()) {
            return;
        }
        WaitParam param = getWaitParam(wrapper.getDevice().getConnectKey());
        // 如果已经处理过结果了，就不要继续了
        if (param.promptedMotion == 0) {
            return;
        }
        JSONArray array = wrapper.getCloud().getBoughtChannel(false);
        if (array != null && array.length() > 0) {
            param.promptMotionStatus = 0;
        }

        handlePromptMotion(wrapper);
    }

    /**
     * Consumes an armed motion prompt and collects 1-based channel numbers whose cloud channel is
     * active (id above 0, status 1, cloud type 0 or 2) but which are not set up for motion alerts.
     */
    private void handlePromptMotion(DeviceWrapper wrapper) {
        if (wrapper == null) {
            return;
        }
        WaitParam param = getWaitParam(wrapper.getDevice().getConnectKey());
        // 需要提示动检未打开
        if (param.promptMotionStatus >= 0) {
            param.promptMotionStatus = -1;
            Options options = wrapper.getDevice().getOptions();
            JSONArray array = new JSONArray();
            for (int i = 0, size = wrapper.getChannelCount(); i < size; ++i) {
                CameraInfo camera = wrapper.getCameraInfo(i);
                // 具有云通道才做判定，没有云通道不做判定
                if (camera.getCloud_id() > 0 && camera.getCloud_status() == 1
                        && options.getChannelCloudType(i) != null
                        && (options.getChannelCloudType(i) == 0 || options.getChannelCloudType(i) == 2)) {
                    // A single channel is listed when motion detection is reported off; null means
                    // unknown and is skipped. On multi-channel devices only battery IPC channels
                    // with status 1 or 3 and PIR state 1 are listed, and missing values count as 0
                    // or empty.
                    if (size == 1) {
                        Boolean enable = options.isMotionEnabled(false);
                        if (enable != null) {
                            if (!enable) {
                                array.put(i + 1);
                            }
                        }
                    } else {
                        Integer status = options.getChannelStatus(i);
                        Integer pirState = options.getChannelPIRStatus(i);
                        String type = options.getChannelDevType(i);
                        if (status == null) {
                            status = 0;
                        }
                        if (pirState == null) {
                            pirState = 0;
                        }
                        if (type == null) {
                            type = "";
                        }
                        if (type.contains("BATTERY_IPC")) {
                            if (status == 1 || status == 3) {
                                // 检测到PIR状态才提示开启报警
                                if (pirState == 1) {
                                    array.put(i + 1);
                                }
                            }
                        }
                    }
                }
            }
            // JSONArray text such as [1,3] loses its brackets to give "1,3". The extras are the
            // nickname, that text and whether the device has one channel; promptedMotion 0 then
            // stops recheckPromptMotion from prompting again.
            if (array.length() > 0) {
                String channelInfo = array.toString();
                channelInfo = channelInfo.substring(1, channelInfo.length() - 1);
                if (mListener != null) {
                    mListener.onListViewCallback(
                            createViewCommand(wrapper, 0, SHOW_ENABLE_MOTION_PROMPT, 0, wrapper.getInfo().getNickname(), channelInfo, wrapper.getChannelCount() == 1));
                }
                param.promptedMotion = 0;
            }
        }
    }

    /**
     * 同步临时设备到服务器
     */
    private void syncTempDeviceToServer() {
        // Starts at most once per 30 seconds and records the time only when a sync actually began.
        // Example: after a start at t, a call at t+20 s is skipped and one at t+31 s runs.
        long current = System.currentTimeMillis();
        // 限制30秒内只执行一次
        if (current - mTimeOfLastSync <= 30 * 1000) {
            return;
        }
        if (startSyncTempDevice2Server()) {
            mTimeOfLastSync = current;
        }
    }

    private boolean startSyncTempDevice2Server() {
        // The task manager and its callback are created once and reused across syncs.
        if (mTaskManager == null) {
            mTaskManager = new DeviceTaskManager(mActivity);
            mTaskManager.setType(DeviceSetupType.SYNC_TEMP);
            mTaskManager.setCallback(new OnTaskChangedListener() {
                @Override
                public void onTaskChanged(DeviceSetupTag tag, Object o, boolean isNext) {
                    // The temp device list step reports a DeviceInfo whose fields fill the shared
                    // mSetupInfo, which the add and delete steps that follow use.
                    if (tag == DeviceSetupTag.GET_TEMP_DEVICE_LIST) {
                        DeviceInfo info = (DeviceInfo) o;
                        if (mSetupInfo == null) {
                            mSetupInfo = new DeviceSetupInfo();
                            mSetupInfo.setType(DeviceSetupType.SYNC_TEMP);
                        }
                        mSetupInfo.setEseeId(info.getEseeid());
                        mSetupInfo.setDeviceUser(info.getDevice_user());
                        mSetupInfo.setDevicePassword(info.getDevice_password());
                        mSetupInfo.setDeviceNick(info.getNickname());
                        mSetupInfo.setDeviceType(info.getDevicetype());
                        mSetupInfo.setChannelCount(info.getChannel_count());
                        mSetupInfo.setlDeviceId(info.getDevice_id());
                    }
                    if (isNext) {
                        doNextTask();
                    }
                }

                @Override
                public void onTaskError(DeviceSetupTag tag, Object o) {
                    // An add-to-server error continues the chain, except for the codes listed in
                    // handleError, which stop it.
                    if (tag == DeviceSetupTag.ADD_TO_SERVER) {
                        if (handleError(o)) {
                            doNextTask();
                        }
                    }
                }

                @Override
                public boolean onTaskTimeout(DeviceSetupTag tag, Object o, long timeout) {
                    // An add timeout stops the chain and clears the sync time, so the next refresh
                    // can start again at once.
                    if (tag == DeviceSetupTag.ADD_TO_SERVER) {
                        mTimeOfLastSync = 0;
                        mTaskManager.stopTask();
                    }
                    return false;
                }

                private boolean handleError(Object o) {
                    int errCode = 0;
                    if (o instanceof BaseInfo) {
                        errCode = ((BaseInfo) o).getError();
                    } else if (o instanceof Integer) {
                        errCode = (int) o;
                    }
                    switch (errCode) {
                        case -5:
                        case 3803:
                        case 3001:
                        case 3002:
                        case 3003:
                        case 3004:
                            return false;
                        default:
                            break;
                    }
                    return true;
                }
            });
        }

        // Returns false while a sync runs, or while connected to a Wi-Fi whose SSID starts with
        // "IPC" and yields a device id; then the sync time is not updated and a later refresh
        // retries.
        if (mTaskManager.isRunning()) {
            return false;
        }

        // 连接设备AP热点时不执行同步
        Object[] wifi = NetworkUtil.getCurrentConnectWifi(mActivity);
        if (wifi != null) {
            String ssid = (String) wifi[0];
            if (ssid.startsWith("IPC")) {
                String eseeId = DeviceTool.getEseeIdFromSSID(ssid);
                if (eseeId != null) {
                    Log.d(TAG, "doFirstTask: connect on ap, return");
                    return false;
                }
            }
        }

        // Restarts the task list from its first step.
        mTaskManager.moveToFirst();
        doNextTask();
        return true;
    }

    /**
     * Runs the next step; the chain continues from the callback when isNext is true. Returns false
     * once no step is left.
     */
    private boolean doNextTask() {
        DeviceSetupTag tag = mTaskManager.nextTask();
        if (tag == null) {
            Log.d(TAG, "doNextTask: 所有任务执行完毕");
            return false;
        }
        if (!doTask(tag)) {
            doNextTask();
        }
        return true;
    }

    /**
     * Builds each step's arguments: add gets the token and mSetupInfo, list gets the token and
     * user name, and delete gets the id from mSetupInfo, so delete must follow a list step that
     * filled it.
     */
    private boolean doTask(DeviceSetupTag tag) {
        Object[] objs = null;
        switch (tag) {
            case ADD_TO_SERVER:
                objs = new Object[]{UserCache.getInstance().getAccessToken(), mSetupInfo};
                break;
            case GET_TEMP_DEVICE_LIST:
                objs = new Object[]{UserCache.getInstance().getAccessToken(), UserCache.getInstance().getUserName()};
                break;
            case DELETE_TEMP_DEVICE:
                objs = new Object[]{mSetupInfo.getlDeviceId()};
                break;
        }
        mTaskManager.doTask(0, objs);
        return true;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object o, boolean success) {
        // Third-party parameters whose third channel is "2" start the bind task; a bind result
        // carrying setup info asks the view for a bind refresh.
        switch (tag) {
            case THIRD_DEVICE_PARAMS_V2:
                if (o instanceof DeviceSetupInfo) {
                    DeviceSetupInfo info = (DeviceSetupInfo) o;
                    if (info.hasThirdDeviceInfo() && "2".equals(info.getThirdDeviceInfo().getThirdChannel())) {
                        execBindLvLteTask(info);
                    }
                }
                break;
            case LINKVISUAL_BIND:
                if (o instanceof DeviceSetupInfo) {
                    if (mListener != null) {
                        mListener.onListViewCallback(createViewCommand(null, 0, SHOW_DEVICE_BIND_LV_LTE_UPDATE_REFLESH, 0));
                    }
                }
                break;
        }
    }

    /**
     * Throws IllegalArgumentException once mActivity is null, as after destroy; otherwise opens
     * the "setting" preferences lazily.
     */
    private void assertSpManagerNotNull() {
        if (mActivity == null) {
            throw new IllegalArgumentException("Attach \"mActivity\" could not be null!");
        }
        if (mSpManager == null) {
            mSpManager = new SettingSharePreferencesManager(mActivity, "setting");
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object o) {
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object o, long timeout) {
        return false;
    }

    private void checkLVLteDevice(final DeviceWrapper wrapper) {
    }

    /**
     * 将设备移到列表顶部
     */
    public void resortListOrder(DeviceWrapper wrapper, OnListChangedListener listener) {
        // Refresh completion is forwarded to the listener, and a command result of -1 becomes
        // MOVE_2_LIST_TOP_FAILED; other results are not forwarded.
        if(DeviceListManager.getDefault() != null) {
            ListChangedCallback callback = new ListChangedCallback() {
                @Override
                public void onRefreshCompleted(int currentCount, boolean itemChanged) {
                    super.onRefreshCompleted(currentCount, itemChanged);
                    if(listener != null) {
                        listener.onRefreshCompleted(currentCount, itemChanged);
                    }
                }

                @Override
                public void onCommandResult(int result) {
                    super.onCommandResult(result);
                    if(listener != null && -1 == result) {
                        listener.onCommandResult(MOVE_2_LIST_TOP_FAILED);
                    }
                }
            };
            DeviceListManager.getDefault().x35Set2Top(wrapper, callback);
        }
    }
}
