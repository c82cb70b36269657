/*
 * Runs the add-device and edit-device flow as a chain of server and device tasks, as an abstract
 * screen that concrete add and edit pages extend. getTaskParam supplies each task's arguments or
 * marks it to skip. onTaskChanged, onTaskTimeout and onTaskError take each result, and
 * onTaskFinish wraps the flow up. The shared mSetupInfo carries device state from step to step and
 * is patched or replaced as tasks report back, while mEditMode, mAddAndEditMode and mIsCover
 * decide which tasks are skipped. doFirstTask starts a run after its hotspot and network checks,
 * and genDefaultNick runs its own nickname chain on a separate DeviceTaskManager using mTmpInfo.
 * Navigation due while the screen is paused is parked in mDelayTask and replayed in onResume.
 */
package com.dalvafen.device.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.chenenyu.router.Router;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.pojo.VConInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskErrorParam;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.device.utils.LogcatUtil;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.DeviceThirdParamInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.round2.JAIndex;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * 添加设备页面(涉及远程网络修改的页面继承它)
 */
public abstract class Add2ServerActivity extends DeviceTaskActivity {
    /**
     * Tag shared by the android Log calls and the LogcatUtil calls in this class.
     */
    private static final String TAG = "MyTaskDeviceServer";

    /**
     * 广播. 设备列表数据需要被更新
     */
    public static final String ACTION_UPDATE_LIST = "action_update_list";
    /**
     * 广播. 设备列表中的某一项数据需要被更新
     */
    public static final String ACTION_DEVICE_INFO_UPDATED = "action_device_info_updated";
    /**
     * 广播. 设备连接状态数据需要站被更新
     */
    public static final String ACTION_UPDATE_DEVICE_CONNECT = "action_update_device_connect";
    /**
     * 广播 {@link #ACTION_UPDATE_DEVICE_CONNECT}中携带值的键值
     */
    public static final String KEY_ACTION_UPDATE_DEVICE_ENABLE_GET_LIST = "key_action_update_device_enable_get_list";

    /**
     * Key under which onTaskFinish puts the device's connect id into the
     * ACTION_UPDATE_DEVICE_CONNECT broadcast.
     */
    public static final String KEY_ACTION_UPDATE_DEVICE_CONNECT_KEY = "key_action_update_device_connect_key";

    /**
     * 广播 {@link #ACTION_DEVICE_INFO_UPDATED}中携带值的键值
     */
    public static final String KEY_ADD_DEVICE_INFO = "key_add_device_info";

    /**
     * 传递数据源 带给下一个页面
     */
    public static final String INTENT_SETUP_INFO = "intent_setup_info";

    /**
     * Pre-connect timeout in milliseconds; together with mConnectTimes it sets the
     * CONNECT_DEVICE_2 limit: 10000 * 2 = 20000 ms before a timeout counts as failure.
     */
    private int mConnectTimeout = 10000;

    /**
     * Also passed as the last argument of the CONNECT_DEVICE_2 task, so the limit in onTaskTimeout
     * scales with it.
     */
    private int mConnectTimes = 2;

    /**
     * When true, a device found already in the account list stops the flow with an "already
     * exists" toast instead of the automatic one-second cover retry in handleCover.
     */
    protected boolean mShowCover;

    private com.dalvafen.device.dialog.AlertDialog mRepeatDialog;
    private AlertDialog mNotInBindWindowDialog;
    /**
     * Posts the delayed cover retry; onDestroy clears and nulls it, so handleCover checks for null
     * before posting.
     */
    private Handler mHandler = new Handler();

    /**
     * Edit mode; "edit only" elsewhere means mEditMode && !mAddAndEditMode, which skips
     * pre-connect and password reset and makes backToMain use type 9.
     */
    protected boolean mEditMode;

    /**
     * Add-and-edit mode: the screen edits but still behaves as an add for password reset,
     * pre-connect and the final backToMain type.
     */
    protected boolean mAddAndEditMode;

    /**
     * Set in onTaskFinish, so that dismissing the loading view after completion does not stop the
     * task manager; volatile because it is read from onLoadingDismiss.
     */
    protected volatile boolean mIsFinish;

    /**
     * Result of the DEVICE_CLOUD_PROMOTION task; true only when the returned info has a non-empty
     * cloud URL.
     */
    private boolean mCanBuyCloud;

    /**
     * Add type restored from the saved log collector; it stays 0 if none was saved, and 0 is not
     * one of the types handleUploadLog uploads for.
     */
    private int addType;

    /**
     * At most one pending action; a later assignment replaces an earlier unrun one, and onResume
     * runs it once.
     */
    private DelayTask mDelayTask;

    /**
     * True between onResume and onPause; decides whether navigation runs now or is parked in
     * mDelayTask.
     */
    private boolean mFocused;
    /**
     * Whether an entry already on the server may be taken over; set by doFirstTask in edit or
     * MONOPOLY mode, or by the delayed retry in handleCover.
     */
    private boolean mIsCover;

    protected boolean mSingleChannelPanorama = true;   // 单通道全景功能是否支持,默认都支持

    @Override
    protected void init() {
        super.init();
        // recordAddType runs before initAddType, so anything a subclass records there is in place
        // before the type is restored.
        initTimerHandler();
        recordAddType();
        initAddType();

        // The panorama flag is cleared only when the ODM index and its device section exist and
        // mark the feature disabled; otherwise the default true stays.
        JAIndex odmIndex = mODMManager.getJaIndex();
        if (odmIndex != null && odmIndex.getMyDevice() != null) {
            mSingleChannelPanorama = !odmIndex.getMyDevice().isSingleChannelPanoramaDisable();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFocused = true;
        // The parked task runs once and is cleared, so a later resume does not repeat the
        // navigation.
        if (mDelayTask != null) {
            mDelayTask.doTask();
            mDelayTask = null;
        }
    }

    @Override
    protected void onPause() {
        mFocused = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every callback stops a pending cover retry from calling doNextTask after
        // destruction, and the null makes handleCover skip posting.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 应该在{@link #init()}时调用，可以记录下当前页面的类型
     */
    protected void recordAddType() {
    }

    private void initAddType() {
        // Reads the add type from a previously saved collector; with none saved, addType keeps its
        // default of 0.
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (collector != null) {
            addType = collector.getType();
        }
    }

    @Override
    protected void onLoadingDismiss() {
        // If the user dismisses the loading view while tasks are still running and the flow has
        // not finished, the chain is stopped.
        if (!mIsFinish && mTaskManager != null && mTaskManager.isRunning()) {
            Log.d(TAG, "onLoadingDismiss: process interupted by user!");
            mTaskManager.stopTask();
        }
    }

    /**
     * 生成可命名的默认名称
     */
    protected final void genDefaultNick(final DeviceSetupInfo setupInfo) {
        // Works on mTmpInfo with a GEN_NICK manager of its own, so the main mSetupInfo and
        // mTaskManager are not touched. The chosen nick arrives through onTaskError of
        // CHECK_NICK_EXIST as a String and is passed to onDefaultNickSet with the id of the
        // original setupInfo.
        mTmpInfo = setupInfo;
        final DeviceTaskManager manager = new DeviceTaskManager(this);
        manager.setType(DeviceSetupType.GEN_NICK);
        manager.setCallback(new OnTaskChangedListener() {
            @Override
            public boolean onTaskTimeout(DeviceSetupTag tag, Object param, long time) {
                // A timed-out step is not fatal here: the chain moves on to the next task on the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask(manager);
                    }
                });
                return false;
            }

            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object param, boolean lastDo) {
                switch (tag) {
                    // Caches the fetched list with its fetch time in mTmpInfo, reusing an existing
                    // holder if there is one, so doTask can skip a later refetch.
                    case GET_DEVICE_LIST: {
                        if (param != null) {
                            DeviceListInfo info = (DeviceListInfo) param;
                            DeviceTempListInfo listInfo = mTmpInfo.getDeviceList();
                            if (listInfo == null) {
                                listInfo = new DeviceTempListInfo();
                            }
                            listInfo.setGotTime(System.currentTimeMillis());
                            listInfo.setCount(info.getCount());
                            listInfo.setList(info.getList());
                            mTmpInfo.setDeviceList(listInfo);
                        }
                    }
                    break;

                    case GET_PRIVATE_INFO: {
                        // The private-info task returns a whole DeviceSetupInfo, which replaces
                        // mTmpInfo.
                        mTmpInfo = (DeviceSetupInfo) param;
                    }
                    break;
                }
                // Advances only on the task's last callback, so intermediate reports do not start
                // the next task twice.
                if (lastDo) {
                    doNextTask(manager);
                }
            }

            @Override
            public void onTaskError(DeviceSetupTag tag, Object param) {
                // For CHECK_NICK_EXIST the error parameter carries the default nick as a String;
                // it is stored in DeviceSetupInfo's static fields, where every setup info can see
                // it.
                if (tag == DeviceSetupTag.CHECK_NICK_EXIST) {
                    if (param != null && param instanceof String) {
                        DeviceSetupInfo.hasNickSet = true;
                        DeviceSetupInfo.defaultNick = (String) param;
                        onDefaultNickSet(setupInfo.getEseeId(), (String) param);
                    }
                }
            }
        });
        doNextTask(manager);
    }

    /**
     * Skipped tasks return false from doTask and recurse straight on, while a started task ends
     * the call and the chain resumes from its callback. For example, if mTmpInfo already holds
     * both the list and the private info, those two are skipped in one call chain and only the
     * nick check is started. When no task remains, hasNickSet is set true even if no nick was
     * found.
     */
    private void doNextTask(DeviceTaskManager manager) {
        DeviceSetupTag task = manager.nextTask();
        if (task == null) {
            DeviceSetupInfo.hasNickSet = true;
        } else if (!doTask(manager, task)) {
            doNextTask(manager);
        }
    }

    /**
     * Builds the arguments for the nickname chain and returns true only when a task was actually
     * started. List and private info are fetched only if mTmpInfo lacks them. Any other tag leaves
     * objs null and is still run with it.
     */
    private boolean doTask(DeviceTaskManager manager, DeviceSetupTag tag) {
        Object[] objs = null;
        boolean skip = false;
        switch (tag) {
            case GET_DEVICE_LIST:
                if (mTmpInfo.getDeviceList() == null) {
                    objs = new Object[]{mAccessToken, null, true};
                } else {
                    skip = true;
                }
                break;

            case GET_PRIVATE_INFO:
                if (mTmpInfo.getPrivateInfo() == null) {
                    objs = new Object[]{mAccessToken, mTmpInfo, true};
                } else {
                    skip = true;
                }
                break;

            case CHECK_NICK_EXIST:
                objs = new Object[]{mTmpInfo};
                break;
        }
        if (skip) {
            manager.skipTask();
        } else {
            manager.doTask(0, objs);
        }
        return !skip;
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object data, long time) {
        switch (tag) {
            // This timeout is reported as false with no further action taken here.
            case GET_APP_ADD_MODE:
                return false;
            // Device info and TUTK bond timeouts are not fatal; the main chain continues on the UI
            // thread.
            case GET_DEVICE_INFO_V2:
            case GET_TUTK_BOND:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doNextTask();
                    }
                });
                break;
            case CONNECT_DEVICE_2:
                LogcatUtil.d(TAG, "预连接设备超时：" + time, true);
                // Timeouts below 20000 ms return false and are tolerated, e.g. time 15000 returns
                // false, while 20000 ends the flow with an add-failure toast.
                if (time < mConnectTimeout * mConnectTimes) {
                    return false;
                }
                dismissLoading();
                showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                break;
            case ADD_TO_SERVER:
                // If handleError(data) returns true, only the hook and dismissal run. Otherwise
                // control falls through into default, which also shows the default timeout
                // message.
                if (handleError(data)) {
                    handleError();
                    dismissLoading();
                    break;
                }
            default:
                dismissLoading();
                handleDefaultTimeout(data, getSourceString(SrcStringManager.SRC_addDevice_add_failure));
                handleError();
                break;
        }
        // Every case except the two early returns reports true.
        return true;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object parm, boolean lastDo) {
        switch (tag) {
            // Stores the fresh list in mSetupInfo. When handleCover returns true, the flow has
            // either stopped with a toast or scheduled a delayed retry, so the next task must not
            // start here.
            case GET_DEVICE_LIST:
                if (parm != null) {
                    DeviceListInfo info = (DeviceListInfo) parm;
                    DeviceTempListInfo listInfo = mSetupInfo.getDeviceList();
                    if (listInfo == null) {
                        listInfo = new DeviceTempListInfo();
                    }
                    listInfo.setGotTime(System.currentTimeMillis());
                    listInfo.setCount(info.getCount());
                    listInfo.setList(info.getList());
                    mSetupInfo.setDeviceList(listInfo);
                    if (handleCover()) {
                        return;
                    }
                }
                break;

            case GET_PRIVATE_INFO: {
                mSetupInfo = (DeviceSetupInfo) parm;
                break;
            }

            // A null result keeps the current mSetupInfo and the chain still advances.
            case GET_APP_ADD_MODE:
            case GET_DEVICE_INFO_V2:
            case GET_TUTK_BOND: {
                if (parm != null) {
                    mSetupInfo = (DeviceSetupInfo) parm;
                }
            }
            break;

            case CONNECT_DEVICE_2:
                LogcatUtil.d(TAG, "预连接设备成功", true);
                break;
            case ADD_TO_SERVER:
                // Resetting the id to 0 after a successful add makes START_UPLOAD_LOG skip later,
                // because that task runs only for a nonzero id.
                mSetupInfo.setlDeviceId(0);
                handleDevPwd();
                break;

            case REMOVE_SHARE_DEVICE:
                // Clearing the cached list makes the next GET_DEVICE_LIST refetch, since
                // getTaskParam fetches whenever the list is null.
                mSetupInfo.setShareId("");
                mSetupInfo.setDeviceList(null);
                break;

            case DEVICE_CLOUD_PROMOTION:
                // A non-DeviceSetupInfo result, including null, turns off the promotion routing in
                // onTaskFinish.
                if (parm instanceof DeviceSetupInfo) {
                    mSetupInfo = (DeviceSetupInfo) parm;
                    mCanBuyCloud = !TextUtils.isEmpty(mSetupInfo.getCloudUrl());
                } else {
                    mCanBuyCloud = false;
                }
                break;
            case LINKVISUAL_BIND:
                // An Integer result is an error code: -39, -38, -36, -34 and -33 end the flow,
                // while any other code breaks out and the chain continues. The "(1000)" in the -39
                // toast is a fixed suffix.
                if (parm instanceof Integer) {
                    int code = (int) parm;
                    switch (code) {
                        case -39:   // 设备已被占有
                            dismissLoading();
                            showCustomToast(getSourceString(SrcStringManager.SRC_adddevice_linkvisual_device_exclusively_occupied) + "(" + 1000 + ")");
                            return;

                        case -38:   // 设备未在绑定窗口
                            dismissLoading();
                            showNotInBindWindowDialog();
                            return;

                        case -36:
                        case -34:
                        case -33:
                            dismissLoading();
                            showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                            return;
                    }
                } else {
                    if (parm instanceof DeviceSetupInfo) {
                        mSetupInfo = (DeviceSetupInfo) parm;
                    }
                }
                break;
            case THIRD_DEVICE_PARAMS_V2:
                // Codes -32 and -37 are fatal only when the scanned code extra exists and claims
                // third-party ability; otherwise the flow continues without third-party
                // parameters.
                if (parm instanceof Integer) {
                    int code = (int) parm;
                    // 如果是已经扫过码的设备
                    if (mSetupInfo.getCodeExtra() != null && (code == -32 || code == -37) && mSetupInfo.getCodeExtra().hasAbilityThird()) {
                        dismissLoading();
                        showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                        return;
                    }
                } else {
                    if (parm instanceof DeviceSetupInfo) {
                        mSetupInfo = (DeviceSetupInfo) parm;
                    }
                }
                break;
            default:
                break;
        }
        // Only the task's final callback moves the main chain forward.
        if (lastDo) {
            doNextTask();
        }
    }

    /**
     * 处理设备密码
     */
    protected void handleDevPwd() {
        // Runs when adding, or when adding and editing, and the info asks for a password reset. A
        // password from DeviceTool.getRandomPassword (called with the eseeId, 10 and true) is
        // stored in the "setting" preferences under "ADD_MODE#" plus the eseeId.
        if ((!mEditMode || mAddAndEditMode) && mSetupInfo.shouldResetPassword()) {
            SettingSharePreferencesManager settingSharePreferencesManager = new SettingSharePreferencesManager(this, "setting");
            String lastPassword = DeviceTool.getRandomPassword(mSetupInfo.getEseeId(), 10, true);
            settingSharePreferencesManager.addTempKey("ADD_MODE#" + mSetupInfo.getEseeId(), lastPassword);
        }
    }


    /**
     * Hook run after add or save failures; subclasses override it to reset their own state.
     */
    protected void handleError() {
    }

    /**
     * Hook receiving the eseeId and default nick found by genDefaultNick.
     */
    protected void onDefaultNickSet(String id, String nick) {

    }

    @Override
    public void onTaskError(DeviceSetupTag tag, final Object param) {
        switch (tag) {
            case CHECK_NICK_EXIST:
                // A String here is the nick to use; it is written into mSetupInfo and the chain
                // continues. Anything else goes to handleError.
                if (param instanceof String) {
                    mSetupInfo.setDeviceNick((String) param);
                    doNextTask();
                } else {
                    handleError(param);
                }
                break;
            case GET_APP_ADD_MODE:
            // Failures of these lookup tasks are not fatal; the chain moves on.
            case GET_DEVICE_INFO_V2:
            case GET_TUTK_BOND: {
                doNextTask();
            }
            break;
            case CONNECT_DEVICE_2:
                LogcatUtil.d(TAG, "预连接设备出错：" + param, true);
                // Only an Integer code ends the flow here, with -24 shown as the bound prompt with
                // 1001 and other codes as an add failure. Other parameter types are just logged,
                // and the chain neither advances nor dismisses the loading view.
                if (param instanceof Integer) {
                    dismissLoading();
                    if ((int) param != -24) {
                        showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                    } else {
                        handleDeviceBoundPrompt(1001);
                    }
                }
                break;
            case ADD_TO_SERVER:
                // Unlike default, the loading view is not dismissed in this branch before the
                // failure toast.
                if (!handleError(param)) {
                    handleError();
                    showCustomToast(mEditMode ? SrcStringManager.SRC_setting_save_failed : SrcStringManager.SRC_addDevice_add_failure);
                }
                break;
            default:
                dismissLoading();
                if (!handleError(param)) {
                    handleError();
                    showCustomToast(mEditMode ? SrcStringManager.SRC_setting_save_failed : SrcStringManager.SRC_addDevice_add_failure);
                }
                break;
        }
    }


    @Override
    protected void onTaskFinish() {
        // Order matters: mIsFinish is set first so the dismissLoading call right after it does not
        // stop the task manager through onLoadingDismiss.
        mIsFinish = true;
        dismissLoading();
        // The success toast is skipped only when the cloud promotion screen will follow.
        if (!shouldCheckCloudPromotion() || !mCanBuyCloud) {
            showSuccessToast();
        }
        if (mSetupInfo != null) {
            // A changed info is announced by local broadcast with the connect id and with list
            // refetch disabled.
            if (mSetupInfo.isInfoChanged()) {
                Log.d(TAG, "onTaskFinish: changed connected id = " + mSetupInfo.getConnectId());
                Bundle bundle = new Bundle();
                bundle.putBoolean(KEY_ACTION_UPDATE_DEVICE_ENABLE_GET_LIST, false);
                bundle.putString(KEY_ACTION_UPDATE_DEVICE_CONNECT_KEY, mSetupInfo.getConnectId());
                Intent intent = new Intent(ACTION_UPDATE_DEVICE_CONNECT);
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            // Passes 1 as the result; recordLogAndUpload treats type 9 with result 1 as not to be
            // uploaded yet.
            handleUploadLog(1);
        }
        // Stores a null value under "LAST_ID_ADD#" plus the eseeId in the "setting" preferences.
        saveAddDeviceInfo();

        if (Add2ServerActivity.this.shouldCheckCloudPromotion() && mCanBuyCloud) {
            // Private info, device list and code extra are cleared before mSetupInfo is handed to
            // the promotion screen, so it receives the info without them.
            mSetupInfo.setPrivateInfo(null);
            mSetupInfo.setDeviceList(null);
            mSetupInfo.setCodeExtra(null);
            if (mFocused) {
                Router.build("com.dalvafen.device.activity.CloudPromotionActivity").with(INTENT_SETUP_INFO, mSetupInfo).go(this);
            } else {
                mDelayTask = new DelayTask() {
                    @Override
                    public void doTask() {
                        Router.build("com.dalvafen.device.activity.CloudPromotionActivity").with(INTENT_SETUP_INFO, mSetupInfo).go(Add2ServerActivity.this);
                    }
                };
            }
        } else {
            postTimerRunnable(new Runnable() {
                @Override
                public void run() {
                    final int finalType;
                    // Edit-only mode returns with type 9, while add and add-and-edit return with
                    // type 1.
                    if (mEditMode && !mAddAndEditMode) {
                        finalType = 9;
                    } else {
                        finalType = 1;
                    }
                    if (mFocused) {
                        backToMain(finalType, true, 0);
                    } else {
                        mDelayTask = new DelayTask() {
                            @Override
                            public void doTask() {
                                backToMain(finalType, true, 0);
                            }
                        };
                    }
                }
            }, DisplayUtil.USE_UNION_ENTRANCE ? 500 : 1500);
        }
    }

    /**
     * 返回提示内容的id，默认返回0
     */
    protected int showContentTipId() {
        // Hook for subclasses; 0 means no tip content.
        return 0;
    }

    /**
     * 显示添加成功的Toast
     */
    protected void showSuccessToast() {
        // Shows the edit-success text in edit mode and the add-success text otherwise.
        showImageToast(R.mipmap.icon_add_succeed_white, mEditMode ?
                SrcStringManager.SRC_devSetting_edit_success : SrcStringManager.SRC_addDevice_success);
    }

    /**
     * 判断是否需要检查云商品包
     */
    protected boolean shouldCheckCloudPromotion() {
        // Default false skips the DEVICE_CLOUD_PROMOTION task and the promotion routing;
        // subclasses return true to enable both.
        return false;
    }

    /**
     * 处理上传日志
     *
     * @param result
     */
    protected void handleUploadLog(int result) {
        boolean uploadLog = false;
        // Uploads only outside edit mode and only for add types 4, 2, 5 and 9; e.g. addType 0 or 3
        // records nothing. result is 1 from onTaskFinish or an error code from handleError.
        if (!mEditMode) {
            if (addType == 4 ||
                    addType == 2 ||
                    addType == 5 ||
                    addType == 9) {
                uploadLog = true;
            }
        }
        if (uploadLog && mSetupInfo != null) {
            recordLogAndUpload(result, mSetupInfo, addType);
        }
    }

    private void recordLogAndUpload(int result, DeviceSetupInfo setupInfo, int type) {
        String deviceID = setupInfo.getEseeId();
        String tutkID = setupInfo.getTutkIdWritten();

        VConInfo conInfo = setupInfo.getVconInfo();
        String firmware = null;
        if (conInfo != null) {
            VConInfo.IPCamClass ipCamClass = conInfo.getIPCam();
            if (ipCamClass != null) {
                VConInfo.DeviceInfoClass infoClass = ipCamClass.getDeviceInfo();
                if (infoClass != null) {
                    firmware = infoClass.getFWVersion();
                }
            }

        }

        // Reuses the restored collector if any, else starts a new AddDeviceLog, then sets type,
        // device id and result.
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();

        if (collector == null) {
            collector = new AddDeviceLog();
        }

        collector.type(type);
        collector.deviceId(deviceID);
        collector.result(result);

        // A successful type-9 add is not uploaded here; every other type and result combination
        // uploads at once.
        if (type == 9 && result == 1) {
            Log.i(TAG, "本地直连添加成功界面点击完成才上传");
        } else {
            collector.upload();
        }
    }

    /**
     * 手机连接在IPC热点上时的提示
     */
    protected void onIPCWifiConnected() {
        // Shown when doFirstTask finds the phone on a camera hotspot while not in local API mode.
        showCustomToast(SrcStringManager.SRC_myDevice_networkAlert);
    }

    protected final void doFirstTask() {
        // Checks run in order: editing a temporary device goes to the hook, then a hotspot
        // connection stops the flow, then a missing network shows a toast. Only after all three
        // does the chain start.
        if (mEditMode && mSetupInfo.isTemp()) {
            // 不响应编辑临时二维码的操作
            onTempDeviceEdit();
            return;
        }
        if (!DeviceSetupInfo.isLocalAPI && DeviceTool.isConnectOnIPC(this)) {
            onIPCWifiConnected();
            return;
        }

        if (!NetworkUtil.isNetworkConnected(this)) {
            showCustomToast(SrcStringManager.SRC_addDevice_network_failure);
        } else {
            // In edit or MONOPOLY mode, an entry already on the server is taken over without the
            // cover pause in handleCover.
            mIsCover = mEditMode || mSetupInfo.getType() == DeviceSetupType.MONOPOLY;
            showLoading(!DisplayUtil.USE_UNION_ENTRANCE);
            // Rewinds the manager so a restart, such as the 3302 case in handleError, runs the
            // chain from its first task.
            mTaskManager.moveToFirst();
            doNextTask();
        }
    }

    /**
     * 编辑临时创建的二维码
     */
    protected void onTempDeviceEdit() {
    }

    @Override
    protected void getTaskParam(DeviceSetupTag type, TaskExecParam param) {
        switch (type) {
            case GET_DEVICE_LIST:
                DeviceTempListInfo listInfo = mSetupInfo.getDeviceList();
                // The list is reused for 30 seconds, e.g. fetched 20 s ago is reused and 40 s ago
                // is refetched. On reuse, handleCover may halt the chain through bbreak.
                if (listInfo == null || System.currentTimeMillis() - listInfo.getGotTime() > 30 * 1000) {
                    param.objects = new Object[]{mAccessToken};
                } else {
                    if (handleCover()) {
                        param.bbreak = true;
                        return;
                    }
                    LogcatUtil.d(TAG, "doTask: 设备列表已获取，跳过" + type, true);
                    param.skip = true;
                }
                break;

            case GET_PRIVATE_INFO:
                if (mSetupInfo.getPrivateInfo() == null) {
                    param.objects = new Object[]{mAccessToken, mSetupInfo};
                } else {
                    param.skip = true;
                }
                break;

            case CHECK_NICK_EXIST: //查询设备昵称是否存在
                param.objects = new Object[]{mSetupInfo};
                break;

            case GET_DEVICE_INFO_V2: {   //获取设备信息
                if (DeviceSetupInfo.isLocalAPI) {
                    param.skip = true;
                } else {
                    param.objects = new Object[]{mAccessToken, mSetupInfo};
                }
            }
            break;
            case GET_DEVICE_INFO: //获取设备信息
                // Fetched in local API mode for an id under 20 chars with 4 channels and no serial
                // id. Otherwise it is fetched whenever share mode is off, and skipped in share
                // mode. E.g. local API with 8 channels and share mode on is skipped.
                if (DeviceSetupInfo.isLocalAPI && mSetupInfo.getEseeId().length() < 20 && mSetupInfo.getChannelCount() == 4
                        && mSetupInfo.getSerialId() == null) {
                    LogcatUtil.d(TAG, "doTask: 本地模式，需要获取设备信息" + type, true);
                    param.objects = new Object[]{mSetupInfo};
                } else if (!HabitCache.useShareModeWhenAddDev()) {
                    // 抢占添加模式，需要获取设备信息
                    LogcatUtil.d(TAG, "doTask: 抢占添加模式，需要获取设备信息" + type, true);
                    param.objects = new Object[]{mSetupInfo};
                } else {
                    param.skip = true;
                }
                break;
            case GET_TUTK_BOND: //获取TUTK设备信息
                //仅局域网模式、TUTK ID为空且ID长度小于20时才需要获取
                if (DeviceSetupInfo.isLocalAPI && mSetupInfo.getTutkId() == null && mSetupInfo.getEseeId().length() < 20) {
                    LogcatUtil.d(TAG, "doTask: 本地模式，获取tutk绑定信息" + type, true);
                    param.objects = new Object[]{mSetupInfo};
                } else {
                    param.skip = true;
                }
                break;
            case CONNECT_DEVICE_2:
                // Pre-connect is skipped for third-party devices with parameters, for devices
                // already pre-connected, and in local, edit-only or share mode. It then runs only
                // for common-format ids, with mConnectTimes as its last argument.
                if (mSetupInfo.hasThirdDeviceInfo() && mSetupInfo.getThirdDeviceInfo().getThirdParam() != null) {
                    // 第三方的设备 不需要进行预连接
                    LogcatUtil.d(TAG, "第三方设备，跳过 " + type, true);
                    param.skip = true;
                } else if (mSetupInfo.getConnectHelper().isPreConnected()) {
                    LogcatUtil.d(TAG, "设备已预连接成功，跳过 " + type, true);
                    param.skip = true;
                } else if (DeviceSetupInfo.isLocalAPI || (mEditMode && !mAddAndEditMode) || HabitCache.useShareModeWhenAddDev()) {
                    LogcatUtil.d(TAG, "本地模式或编辑设备或共享模式，跳过  " + type, true);
                    param.skip = true;
                } else {
                    if (DeviceTool.isCommonEseeId(mSetupInfo.getEseeId())) {    // 仅在通用格式的ID时才进行预连接
                        param.objects = new Object[]{mSetupInfo, true, true, mConnectTimes};
                    } else {
                        LogcatUtil.d(TAG, "不是通用的ESEE_ID格式，可能是TUTK_ID，跳过  " + type, true);
                        param.skip = true;
                    }

                }
                break;

            case ADD_TO_SERVER:
                // A nonzero id (set by handleCover from the server list) or MONOPOLY mode means
                // the server already holds the device.
                if ((mSetupInfo.getlDeviceId() != 0 || mSetupInfo.getType() == DeviceSetupType.MONOPOLY)) {
                    LogcatUtil.d(TAG, "doTask: 设备已存在于服务器，跳过" + type, true);
                    param.skip = true;
                } else {
                    param.objects = new Object[]{mAccessToken, mSetupInfo};
                }
                break;
            case GET_DEVICE_INVITE_LIST: //获取设备分享列表
                // The share id is set by handleCover when the list holds the device under a
                // negative id.
                if (TextUtils.isEmpty(mSetupInfo.getShareId())) {
                    LogcatUtil.d(TAG, "doTask: 不存在分享设备，跳过" + type, true);
                    param.skip = true;
                } else {
                    param.objects = new Object[]{mAccessToken, mSetupInfo};
                }
                break;

            case START_UPLOAD_LOG:
                // Runs only when the id is nonzero, i.e. the device was found on the server and
                // ADD_TO_SERVER was skipped, since a successful add resets the id to 0.
                if (mSetupInfo.getlDeviceId() == 0) {
                    LogcatUtil.d(TAG, "doTask: 已经执行添加服务器，跳过" + type, true);
                    param.skip = true;
                } else {
                    param.objects = new Object[]{mAccessToken, mSetupInfo};
                }
                break;

            case DEVICE_CLOUD_PROMOTION:
                if (shouldCheckCloudPromotion()) {
                    param.objects = new Object[]{mSetupInfo};
                } else {
                    param.skip = true;
                }
                break;

            case LINKVISUAL_BIND: {
                // 1. 本地添加模式不要执行
                // 2. 编辑模式不要执行
                if (DeviceSetupInfo.isLocalAPI || mEditMode) {
                    param.skip = true;
                    break;
                }
                boolean skip = false;
                if (!mSetupInfo.hasThirdDeviceInfo() || mSetupInfo.getThirdDeviceInfo().getThirdParam() == null) {
                    LogcatUtil.d(TAG, "非三方平台设备，跳过 " + type);
                    skip = true;
                }
                // 3. 明确不支持linkvisual的不需要调用 （若没有则表示不确定，需发请求得出结果）
                if (!skip && mSetupInfo.getCodeExtra() != null && !mSetupInfo.getCodeExtra().hasAbilityLinkvisual()) {
                    LogcatUtil.d(TAG, "已明确不支持LinkVisual，跳过 " + type);
                    skip = true;
                }
                // 4. 非linkvisual渠道的设备不需要绑定
                if (!skip && mSetupInfo.hasThirdDeviceInfo()) {
                    if (!"2".equals(mSetupInfo.getThirdDeviceInfo().getThirdChannel())) {
                        LogcatUtil.d(TAG, "非LinkVisual设备[" + mSetupInfo.getThirdDeviceInfo().getThirdChannel() + "]，跳过 " + type);
                        skip = true;
                    }
                }
                // 5. 如果是linkvisual但已经绑定过则不需要绑定了
                if (!skip && mSetupInfo.hasThirdDeviceInfo()) {
                    if (mSetupInfo.getThirdDeviceInfo().getBind() == 1) {
                        LogcatUtil.d(TAG, "设备已绑定完成，跳过", true);
                        skip = true;
                    }
                }
                if (skip) {
                    param.skip = true;
                } else {
                    param.objects = new Object[]{mSetupInfo, true};
                }
            }
            break;
            case THIRD_DEVICE_PARAMS_V2: {
                // 1. 本地添加模式不要执行
                // 2. 编辑模式不要执行
                if (DeviceSetupInfo.isLocalAPI || mEditMode) {
                    param.skip = true;
                    break;
                }
                // 拓展二维码明确不支持三方平台则跳过
                if (mSetupInfo.getCodeExtra() != null && !mSetupInfo.getCodeExtra().hasAbilityThird()) {
                    param.skip = true;
                    LogcatUtil.d(TAG, "拓展二维码明确不支持三方平台，跳过 " + type, true);
                    break;
                }
                // 已请求过三方参数则跳过
                if (mSetupInfo.hasThirdDeviceInfo()) {
                    if (mSetupInfo.getThirdDeviceInfo().getThirdParam() != null) {
                        param.skip = true;
                        LogcatUtil.d(TAG, "已请求过三方参数，跳过 " + type + " --> " + mSetupInfo.getThirdDeviceInfo(), true);
                        break;
                    }
                }
                // Reached only outside local and edit mode, when the code extra does not rule out
                // third-party use, and when no parameters were fetched yet.
                param.objects = new Object[]{mSetupInfo};   // 向接口请求
            }
            break;
        }
    }

    @Override
    protected void genTaskErrorCode(Object param, TaskErrorParam errorParam) {
        if (param != null) {
            if (param instanceof String) {
                errorParam.setCode(-16);
            } else if (param instanceof IOException) {
                String error = ((IOException) param).toString();
                if (error.contains("SQLiteConstraintException")) {
                    errorParam.setCode(-9999);
                } else if (error.contains("UnknownHostException")) {
                    errorParam.setCode(-9998);
                }
            } else {
                super.genTaskErrorCode(param, errorParam);
            }
        }
    }

    @Override
    protected boolean handleError(int code, BaseInfo info) {
        boolean show = true;
        switch (code) {
            case -9999:
                dismissLoading();
                showToast("db error");
                break;
            case -9998:
                dismissLoading();
                showCustomToast(SrcStringManager.SRC_addDevice_network_failure);
                break;
            case -16: //昵称已经存在
                doNextTask();
                break;
            case -15: //昵称超过15字
                dismissLoading();
                showCustomToast(SrcStringManager.SRC_devSetting_name_length_not_more_than_15);
                break;
            case -14: //昵称参数错误
                dismissLoading();
                showCustomToast(SrcStringManager.SRC_addDevice_nickname_error);
                break;
            case 604:
                dismissLoading();
                showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                break;
            // Clearing the list and calling doFirstTask re-runs the entry checks and fetches the
            // list anew.
            case 3302:  // 清空设备列表后重新开始
                mSetupInfo.setDeviceList(null);
                doFirstTask();
                break;
            case 3001:  // 设备不在云端
            case 3303: { // 云服务器中不存在该设备参数
                unbindThirdDeviceIfBound();
                dismissLoading();
                showCustomToast(SrcStringManager.SRC_cloud_id_inexistence);
            }
            break;
            // The device is bound elsewhere; the prompt carries 1000.
            case 3803:
                dismissLoading();
                handleDeviceBoundPrompt(1000);
                break;

            default:
                if (!super.handleError(code, info)) {
                    show = false;
                }
                break;
        }
        handleUploadLog(code);
        return show;
    }

    /**
     * 处理设备已绑定的提示
     * <p>
     * ret = 1000:device was bound or bind error!
     * ret = 1001:preconnet was bound!
     */
    protected void handleDeviceBoundPrompt(int ret) {
        if (mSetupInfo.getCodeExtra() != null) {
            int type = mSetupInfo.getCodeExtra().getDeviceType();
            switch (type) {
                case 50:
                case 51:
                case 55:
                case 56: {
                    showCustomToast(getSourceString(SrcStringManager.SRC_adddevice_Has_been_bound_nvr) + "(" + ret + ")");
                    return;
                }
                default: {
                    showCustomToast(getSourceString(SrcStringManager.SRC_adddevice_Has_been_bound) + "(" + ret + ")");
                    return;
                }
            }
        }

        String serialId = mSetupInfo.getSerialId();
        if (serialId != null) {
            if (serialId.startsWith("JAD") || serialId.startsWith("JAN")
                    || serialId.startsWith("JAT") || serialId.startsWith("JAG")
                    || serialId.startsWith("JAR")) {
                showCustomToast(getSourceString(SrcStringManager.SRC_adddevice_Has_been_bound_nvr) + "(" + ret + ")");
            } else {
                showCustomToast(getSourceString(SrcStringManager.SRC_adddevice_Has_been_bound) + "(" + ret + ")");
            }
        } else if (mSetupInfo.getChannelCount() > 1) {
            showCustomToast(getSourceString(SrcStringManager.SRC_adddevice_Has_been_bound_nvr) + "(" + ret + ")");
        } else {
            showCustomToast(getSourceString(SrcStringManager.SRC_adddevice_Has_been_bound) + "(" + ret + ")");
        }
    }

    /**
     * Used only by the nickname chain, so the main flow's mSetupInfo stays apart from it.
     */
    private DeviceSetupInfo mTmpInfo;

    /**
     * Needs a non-null device list; both callers set or check it first. An id of 0 means not
     * listed and returns false. A negative id means a shared entry, e.g. -57 sets share id "57",
     * and a positive id is the account's own. With mIsCover already true it returns false, so the
     * chain continues and ADD_TO_SERVER is skipped.
     */
    private boolean handleCover() {
        long deviceId = DeviceHelper.getDeviceIDByEseeID(mSetupInfo.getDeviceList().getList(), mSetupInfo.getEseeId());
        if (deviceId != 0) {
            if (deviceId < 0) {
                mSetupInfo.setShareId("" + Math.abs(deviceId));
            } else {
                mSetupInfo.setlDeviceId(deviceId);
            }
            if (!mIsCover) {
                // With mShowCover set, the flow stops and the id is reset to 0. Otherwise the
                // cover flag is set after one second and the chain resumes. Either way true tells
                // callers the flow is paused.
                if (mShowCover) {
                    dismissLoading();
                    showCustomToast(SrcStringManager.SRC_addDevice_already_exists);
                    mSetupInfo.setlDeviceId(0);
                } else {
                    // After onDestroy the handler is null: nothing is posted but true is still
                    // returned, so the chain stays halted.
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mIsCover = true;
                                doNextTask();
                            }
                        }, 1000);
                    }
                }
                return true;
            }
        }
        return false;
    }

    private void showRepeatDialog() {
        if (mRepeatDialog == null) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() == com.dalvafen.device.dialog.AlertDialog.POSITIVE_ID) {
                        mIsCover = true;
                        showLoading();
                        doNextTask();
                    } else {
                        mSetupInfo.setlDeviceId(0);
                    }
                }
            };
            mRepeatDialog = new com.dalvafen.device.dialog.AlertDialog(this);
            mRepeatDialog.show();
            mRepeatDialog.setTitle(SrcStringManager.SRC_addDevice_existing_list);
            mRepeatDialog.setContent(SrcStringManager.SRC_addDevice_cover_tips);
            mRepeatDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.common_utils_black_20_transparent),
                    listener);
            mRepeatDialog.setPositiveButton(SrcStringManager.SRC_addDevice_cover, getResources().getColor(R.color.src_c1),
                    listener);
        }
        if (!mRepeatDialog.isShowing()) {
            mRepeatDialog.show();
        }
    }


    /**
     * Built and shown once with a single confirm button that only dismisses it; later calls just
     * show it again if hidden.
     */
    private void showNotInBindWindowDialog() {
        if (mNotInBindWindowDialog == null) {
            mNotInBindWindowDialog = new AlertDialog(this);
            mNotInBindWindowDialog.show();
            mNotInBindWindowDialog.cancelBtn.setVisibility(View.GONE);
            mNotInBindWindowDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mNotInBindWindowDialog.contentTv.setText(SrcStringManager.SRC_adddevice_linkvisual_device);
            mNotInBindWindowDialog.confirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mNotInBindWindowDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mNotInBindWindowDialog.dismiss();
                }
            });
        }
        if (!mNotInBindWindowDialog.isShowing()) {
            mNotInBindWindowDialog.show();
        }
    }

    protected final void unbindThirdDeviceIfBound() {
        if (mSetupInfo != null && mSetupInfo.hasThirdDeviceInfo()) {
            if (!"2".equals(mSetupInfo.getThirdDeviceInfo().getThirdChannel())) {
                return;
            }
            String id = mSetupInfo.getThirdDeviceInfo().getThirdDeviceId();
            if (TextUtils.isEmpty(id)) {
                return;
            }
        }
    }

    private void updateThirdBindStatus(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        OpenAPIManager.getInstance().getDeviceController().updateThirdBindStatus(id, false, DeviceThirdParamInfo.class, new JAResultListener<Integer, DeviceThirdParamInfo>() {
            @Override
            public void onResultBack(Integer code, DeviceThirdParamInfo info, IOException e) {

            }
        });
    }


    private void saveAddDeviceInfo() {
        // Without setup info there is no eseeId for the key, so nothing is written.
        if (mSetupInfo == null) {
            return;
        }
        SettingSharePreferencesManager manager = new SettingSharePreferencesManager(this, "setting");
        manager.addTempKey("LAST_ID_ADD#" + mSetupInfo.getEseeId(), null);
    }

    /**
     * Resolves the resource to text and shows it with duration 0.
     */
    protected void showCustomToast(int resId) {
        showCustomToast(getSourceString(resId));
    }

    protected void showCustomToast(String content) {
        showCustomToast(content, 0);
    }

    protected void showCustomToast(String content, int duration) {
        // Forwards to the base showToast with 0 as its second argument and the given duration.
        showToast(content, 0, duration);
    }


    /***
     * 页面不在前台时，延迟到onResume执行的task
     */
    public interface DelayTask {
        /**
         * Runs the parked action; onResume calls it once and then drops it.
         */
        void doTask();
    }
}
