/*
 * Adds a base station: it connects to the device directly, runs a DeviceTaskManager sequence of
 * setup tasks, and then refreshes the device list to confirm the device was added. addDevice
 * stores the activity, builds the task manager with this presenter as its callback and starts the
 * connect task. A successful connection calls doFirstTask, which rewinds the sequence and steps
 * through it with doNextTask and doTask. getTaskParam reads the shared mSetupInfo, which task
 * callbacks keep updating, to choose each task's arguments or skip it. Failures at any stage
 * become prompt strings passed to the view's addResult(false, ...), and success is reported as
 * addResult(true, null).
 */
package com.dalvafen.device.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.mvp.contact.X35BaseStationMatchContact;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskErrorParam;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.device.utils.LogcatUtil;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.AddDeviceGuideInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.utils.IOExceptionUtil;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;

public class X35BaseStationMatchPresenter extends BasePresenter<X35BaseStationMatchContact.IView> implements X35BaseStationMatchContact.Presenter, OnTaskChangedListener {

    private static final String TAG = "X35BaseStationMatchPresenter";
    /**
     * Created lazily by initTask and set back to null by clearTask, so every task step checks it
     * for null before use.
     */
    private DeviceTaskManager mTaskManager;
    /**
     * Activity passed to addDevice; it is nulled on detach, and onTaskFinish checks it so a late
     * list refresh reports nothing.
     */
    private Activity mTarget;
    /**
     * Setup state shared by all steps: it is read by getTaskParam and rewritten by task callbacks,
     * so each callback changes which later tasks run or are skipped.
     */
    private DeviceSetupInfo mSetupInfo;
    /**
     * Direct-connection task, built once in connectDev and reused for password retries until
     * onDetach releases it.
     */
    private BaseTask mConnectTask;
    /**
     * Set only when the refreshed device list contains the new device; getExtraBundle exports its
     * UID.
     */
    private DeviceWrapper mWrapper;

    @Override
    protected void init() {

    }

    @Override
    public void onDetach() {
        // The connect task is released first so its callbacks cannot start doFirstTask after the
        // presenter has detached.
        if (mConnectTask != null) {
            mConnectTask.release();
            mConnectTask = null;
        }
        mTarget = null;
        super.onDetach();
        // Stopping and dropping the manager last means a later doNextTask or doFirstTask sees a
        // null manager and returns without running anything.
        clearTask();
    }


    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object obj, long delayTime) {
        // Returns false only for GET_APP_ADD_MODE, so that timeout is passed back to the manager
        // unhandled; every other tag reports true.
        boolean handle = true;
        switch (tag) {
            case GET_APP_ADD_MODE:
                //  忽略所有错误
                handle = false;
                break;
            case ADD_TO_SERVER:
                // Recognised server errors stop here; otherwise control falls through into the
                // default timeout prompt.
                if (handleApiError(obj)) {
                    break;
                }
            default:
                handleDefaultTimeout(obj);
                break;
        }
        return handle;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag newTag, Object obj, boolean sync) {
        switch (newTag) {
            case ADD_TO_SERVER:
                // Zeroing the device id here controls the two id-dependent branches in
                // getTaskParam: the branch that checks for a zero id and a non-MONOPOLY type can
                // run, and the branch that skips on a zero id skips.
                mSetupInfo.setlDeviceId(0);
                break;
            case GET_APP_ADD_MODE:
            case GET_PRIVATE_INFO:
            case THIRD_DEVICE_PARAMS_V2:
                if (obj instanceof DeviceSetupInfo) {
                    mSetupInfo = (DeviceSetupInfo) obj;
                }
                break;
            case GET_DEVICE_LIST:
                if (obj != null) {
                    // Caches the fetched list with a timestamp; getTaskParam later skips a fresh
                    // fetch while this timestamp is at most 30 seconds old.
                    DeviceListInfo deviceListInfo = (DeviceListInfo) obj;
                    DeviceTempListInfo listInfo = mSetupInfo.getDeviceList();
                    if (listInfo == null) {
                        listInfo = new DeviceTempListInfo();
                    }
                    listInfo.setGotTime(System.currentTimeMillis());
                    listInfo.setCount(deviceListInfo.getCount());
                    listInfo.setList(deviceListInfo.getList());
                    mSetupInfo.setDeviceList(listInfo);
                }
                break;
            case REMOVE_SHARE_DEVICE:
                //无论取消分享成功与否，都清空分享Id以及设备列表等缓存
                mSetupInfo.setShareId("");
                mSetupInfo.setDeviceList(null);
                break;
            case LINKVISUAL_BIND:
                if (obj instanceof Integer) {
                    // These codes show a failure and return before the sync check, which halts the
                    // sequence; any other Integer code breaks out and lets the sequence continue.
                    switch ((int) obj) {
                        case -36:
                        case -34:
                        case -33:
                            if (getView() != null && getContext() != null) {
                                ArrayList<String> prompt = new ArrayList<>();
                                prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                                prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_check_phone_network));
                                getView().addResult(false, prompt);
                            }
                            return;
                        case -39://已被占用
                            if (getView() != null && getContext() != null) {
                                ArrayList<String> prompt = new ArrayList<>();
                                prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                                prompt.add(getContext().getString(SrcStringManager.SRC_adddevice_linkvisual_device_exclusively_occupied));
                                getView().addResult(false, prompt);
                            }
                            return;
                        case -38:
                            if (getView() != null && getContext() != null) {
                                ArrayList<String> prompt = new ArrayList<>();
                                prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                                prompt.add(getContext().getString(SrcStringManager.SRC_adddevice_linkvisual_device));
                                getView().addResult(false, prompt);
                            }
                            return;
                        default:
                            break;
                    }
                    break;
                } else if (obj instanceof DeviceSetupInfo) {
                    mSetupInfo = (DeviceSetupInfo) obj;
                }
                break;
            default:
                break;
        }
        // Only synchronous results advance the sequence here; asynchronous tasks were already
        // followed by the next task inside doTask.
        if (sync) {
            doNextTask();
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag type, Object obj) {
        switch (type) {
            // A failure to get the add mode is ignored, and the sequence just moves on.
            case GET_APP_ADD_MODE:
                doNextTask();
                break;
            case CHECK_NICK_EXIST:
                // A String result replaces the nickname before the sequence continues, so a
                // nickname clash does not stop the add.
                if (obj instanceof String) {
                    mSetupInfo.setDeviceNick((String) obj);
                }
                doNextTask();
                break;
            default:
                // Errors that handleServerError does not recognise fall back to the generic
                // pairing-failure prompt.
                if (!handleApiError(obj)) {
                    if (getView() != null && getContext() != null) {
                        ArrayList<String> prompt = new ArrayList<>();
                        prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                        prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_check_phone_network));
                        getView().addResult(false, prompt);
                    }
                }
                break;
        }
    }

    private void initTask() {
        if (mTaskManager == null) {
            // The manager gets this presenter as its callback, so onTaskChanged, onTaskError and
            // onTaskTimeout drive the sequence.
            mTaskManager = new DeviceTaskManager(mTarget);
            mTaskManager.setCallback(this);
        }
        // The type is reset even when the manager already exists, so a reused manager runs the ID
        // task set.
        mTaskManager.setType(DeviceSetupType.ID);
    }

    private void clearTask() {
        if (mTaskManager != null) {
            mTaskManager.stopTask();
            mTaskManager.clearTask();
            mTaskManager = null;
        }
    }

    private void doFirstTask() {
        if (mTaskManager == null) {
            return;
        }
        // Outside the local API mode, the sequence refuses to start and shows the network prompt
        // when DeviceTool reports that the phone is connected to the device.
        if (!DeviceSetupInfo.isLocalAPI && DeviceTool.isConnectOnIPC(getContext())) {
            if (getView() != null) {
                ArrayList<String> prompt = new ArrayList<>();
                prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_check_phone_network));
                getView().addResult(false, prompt);
            }
            return;
        }
        // Rewinding lets a restart, such as the one triggered by server error 3302, replay the
        // whole sequence from the start.
        mTaskManager.moveToFirst();
        doNextTask();
    }

    private boolean doNextTask() {
        if (mTaskManager == null) {
            return false;
        }
        // A null tag means the sequence is exhausted, and that is the only way onTaskFinish is
        // reached.
        DeviceSetupTag tag = mTaskManager.nextTask();
        if (tag == null) {
            LogcatUtil.d(TAG, "doNextTask: \u6240\u6709\u4efb\u52a1\u6267\u884c\u5b8c\u6bd5", true);
            onTaskFinish();
        } else {
            // doTask returns -1 when the manager refuses the task, which stops the chain; 0 means
            // it waits for a callback, and 1 means it moves on at once.
            int bResult = doTask(tag);
            switch (bResult) {
                case -1:
                    return false;
                case 0:
                    break;
                case 1:
                    // 继续执行下一个任务
                    doNextTask();
                    break;
            }
        }
        return true;
    }

    private int doTask(DeviceSetupTag tag) {
        TaskExecParam param = new TaskExecParam();
        // getTaskParam fills in skip, argument objects and related flags; a task that is neither
        // skipped nor run because bbreak is set returns 0 and waits.
        getTaskParam(tag, param);
        if (param.skip) {
            // 跳过此任务，继续执行下一个任务
            mTaskManager.skipTask();
            return 1;
        } else if (!param.bbreak) {
            // delayTime and sync are not set by getTaskParam here, so they keep whatever values
            // TaskExecParam gives them when it is constructed.
            if (!mTaskManager.doTask(tag, param.delayTime, param.objects)) {
                return -1;
            }
            // 非同步任务，立即执行下一个任务
            if (!param.sync) {
                return 1;
            }
        }

        return 0;
    }

    private void onTaskFinish() {
        // The manager is cleared before the refresh, so the sequence cannot run again while the
        // result is pending.
        clearTask();
        DeviceListManager.getDefault().refresh(1, new OnListChangedListener() {
            @Override
            public void onRefreshCompleted(int result, boolean hasRemove) {
                if (mTarget != null && getView() != null) {
                    // Success is reported only if the refreshed list contains a device matching
                    // the setup's esee id; if it is missing, no result is sent to the view.
                    mWrapper = DeviceListManager.getDefault().findDevice(mSetupInfo.getEseeId());
                    if (mWrapper != null) {
                        // The refresh callback may arrive off the UI thread, so the view update is
                        // posted to the activity and the view is checked again when it runs.
                        mTarget.runOnUiThread(() -> {
                            if (getView() != null) {
                                getView().addResult(true, null);
                            }
                        });
                    }
                }
            }

            @Override
            public void onDeviceRemoved(DeviceWrapper device) {

            }

            @Override
            public void onDeviceAdded(DeviceWrapper device) {

            }

            @Override
            public void onDeviceInfoChanged(DeviceWrapper device) {

            }

            @Override
            public void onCameraCountChanged(DeviceWrapper device, int oldCount, int newCount) {

            }

            @Override
            public void onCommandResult(int bResult) {

            }

        });
    }

    private void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {

        // The switch uses enum ordinals, so reordering DeviceSetupTag would silently move tags
        // into different branches.
        switch (tag.ordinal()) {
            // These four ordinals are always skipped in this flow.
            case 34:
            case 27:
            case 18:
            case 40:
                param.skip = true;
                break;
            case 17:
                if (DeviceSetupInfo.isLocalAPI) {
                    param.skip = true;
                    break;
                }
                param.objects = new Object[2];
                param.objects[0] = UserCache.getInstance().getAccessToken();
                param.objects[1] = mSetupInfo;
                break;
            case 30:
                // An id of 0, as set after the ADD_TO_SERVER result, together with a non-MONOPOLY
                // type lets this task run with the token and setup info; any other id or type
                // skips it.
                if (mSetupInfo.getlDeviceId() == 0 && mSetupInfo.getType() != DeviceSetupType.MONOPOLY) {
                    param.objects = new Object[2];
                    param.objects[0] = UserCache.getInstance().getAccessToken();
                    param.objects[1] = mSetupInfo;
                } else {
                    LogcatUtil.d(TAG, "doTask: \u8bbe\u5907\u5df2\u5b58\u5728\u4e8e\u670d\u52a1\u5668\uff0c\u8df3\u8fc7" + tag, true);
                    param.skip = true;
                }
                break;
            case 37:
                // Runs only while no private info has been stored, so a repeat pass after a
                // restart does not fetch it again.
                if (mSetupInfo.getPrivateInfo() == null) {
                    param.objects = new Object[2];
                    param.objects[0] = UserCache.getInstance().getAccessToken();
                    param.objects[1] = mSetupInfo;
                } else {
                    param.skip = true;
                }
                break;
            case 41:
                if (DeviceSetupInfo.isLocalAPI) {
                    param.skip = true;
                    break;
                }
                // Skips when the code extra explicitly lacks third-party ability; a null code
                // extra does not cause a skip, so the request still goes out.
                if (mSetupInfo.getCodeExtra() != null && !mSetupInfo.getCodeExtra().hasAbilityThird()) {
                    param.skip = true;
                    LogcatUtil.d(TAG, "\u62d3\u5c55\u4e8c\u7ef4\u7801\u660e\u786e\u4e0d\u652f\u6301\u4e09\u65b9\u5e73\u53f0\uff0c\u8df3\u8fc7 " + tag, true);
                    break;
                }
                // Skips when third-party parameters are already present, which keeps the fetch to
                // one per setup.
                if (mSetupInfo.hasThirdDeviceInfo() && mSetupInfo.getThirdDeviceInfo().getThirdParam() != null) {
                    param.skip = true;
                    LogcatUtil.d(TAG, "\u5df2\u8bf7\u6c42\u8fc7\u4e09\u65b9\u53c2\u6570\uff0c\u8df3\u8fc7 " + tag + " --> " + mSetupInfo.getThirdDeviceInfo(), true);
                    break;
                }
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                break;
            case 39:
                boolean failed = false;
                if (DeviceSetupInfo.isLocalAPI) {
                    param.skip = true;
                    break;
                }
                // 检测是否为三方设备
                if (!mSetupInfo.hasThirdDeviceInfo() || mSetupInfo.getThirdDeviceInfo().getThirdParam() == null) {
                    failed = true;
                    LogcatUtil.d(TAG, "\u975e\u4e09\u65b9\u5e73\u53f0\u8bbe\u5907\uff0c\u8df3\u8fc7 " + tag);
                }
                // 检测是否不兼容LinkVisual
                if (!failed) {
                    if (mSetupInfo.getCodeExtra() != null && !mSetupInfo.getCodeExtra().hasAbilityLinkvisual()) {
                        failed = true;
                        LogcatUtil.d(TAG, "\u5df2\u660e\u786e\u4e0d\u652f\u6301LinkVisual\uff0c\u8df3\u8fc7 " + tag);
                    }
                }
                // 检测是否非LinkVisual设备
                if (!failed) {
                    if (mSetupInfo.hasThirdDeviceInfo() && !"2".equals(mSetupInfo.getThirdDeviceInfo().getThirdChannel())) {
                        failed = true;
                        LogcatUtil.d(TAG, "\u975eLinkVisual\u8bbe\u5907[" + mSetupInfo.getThirdDeviceInfo().getThirdChannel() + "]\uff0c\u8df3\u8fc7 " + tag);
                    }
                }
                // 检测是否已执行过绑定
                if (!failed) {
                    if (mSetupInfo.hasThirdDeviceInfo() && mSetupInfo.getThirdDeviceInfo().getBind() == 1) {
                        failed = true;
                        LogcatUtil.d(TAG, "\u8bbe\u5907\u5df2\u7ed1\u5b9a\u5b8c\u6210\uff0c\u8df3\u8fc7", true);
                    }
                }
                if (failed) {
                    param.skip = true;
                    break;
                }
                param.objects = new Object[2];
                param.objects[0] = mSetupInfo;
                // The second argument is the boolean true, passed to the task as-is.
                param.objects[1] = true;
                break;
            case 24:
                DeviceTempListInfo deviceListInfo = mSetupInfo.getDeviceList();
                // Example: a list fetched 20000 ms ago gives 20000 <= 30000, so the fetch is
                // skipped; one fetched 31000 ms ago is fetched again.
                if (deviceListInfo != null && (System.currentTimeMillis() - deviceListInfo.getGotTime()) <= 30 * 1000L) {
                    LogcatUtil.d(TAG, "doTask: \u8bbe\u5907\u5217\u8868\u5df2\u83b7\u53d6\uff0c\u8df3\u8fc7" + tag, true);
                    param.skip = true;
                    break;
                }
                param.objects = new Object[1];
                param.objects[0] = UserCache.getInstance().getAccessToken();
                break;
            case 29:
                // Runs only while a share id is recorded; the REMOVE_SHARE_DEVICE result clears
                // it, so this task runs at most once per share id.
                if (!TextUtils.isEmpty(mSetupInfo.getShareId())) {
                    param.objects = new Object[2];
                    param.objects[0] = UserCache.getInstance().getAccessToken();
                    param.objects[1] = mSetupInfo;
                } else {
                    LogcatUtil.d(TAG, "doTask: \u4e0d\u5b58\u5728\u5206\u4eab\u8bbe\u5907\uff0c\u8df3\u8fc7" + tag, true);
                    param.skip = true;
                }
                break;
            case 25:
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
                break;
            case 31:
                // A zero id means the add-to-server result has already been handled, so this task
                // is skipped; otherwise it runs with the token and setup info.
                if (mSetupInfo.getlDeviceId() == 0) {
                    LogcatUtil.d(TAG, "doTask: \u5df2\u7ecf\u6267\u884c\u6dfb\u52a0\u670d\u52a1\u5668\uff0c\u8df3\u8fc7" + tag, true);
                    param.skip = true;
                    break;
                }
                param.objects = new Object[2];
                param.objects[0] = UserCache.getInstance().getAccessToken();
                param.objects[1] = mSetupInfo;
                break;
            default:
                break;
        }
    }


    private boolean handleApiError(Object obj) {
        TaskErrorParam errParam = new TaskErrorParam();
        genTaskErrorCode(obj, errParam);
        // Returns true when the error was recognised, whether or not a prompt was shown.
        return handleServerError(errParam.getCode(), errParam.getBaseInfo());
    }

    private void genTaskErrorCode(Object obj, TaskErrorParam param) {
        if (obj != null) {
            // A String result maps to -16, which handleServerError treats as a silent signal to
            // continue the sequence.
            if (obj instanceof String) {
                param.setCode(-16);
            } else if (obj instanceof IOException) {
                // IOExceptions are classified by their text; any other IOException leaves the code
                // as TaskErrorParam sets it on construction.
                String error = ((IOException) obj).toString();
                if (error.contains("SQLiteConstraintException")) {
                    param.setCode(-9999);
                } else if (error.contains("UnknownHostException")) {
                    param.setCode(-9998);
                }
            } else if (obj instanceof BaseInfo) {
                // The BaseInfo is kept so the default branch of handleServerError can show the
                // server's error description.
                param.setCode(((BaseInfo) obj).getError());
                param.setBaseInfo((BaseInfo) obj);
            } else if (obj instanceof Integer) {
                param.setCode((Integer) obj);
            }
        }
    }

    private boolean handleServerError(int error, BaseInfo baseInfo) {
        boolean handle = true;
        ArrayList<String> prompt = new ArrayList<>();
        switch (error) {
            // 3002 counts as handled but shows nothing and does not advance the sequence.
            case 3002:
                break;
            case -16:
                doNextTask();
                break;
            case 3803:
                if (getContext() != null) {
                    prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                    // The second line depends on the serial or channel count; see
                    // handleDeviceBoundPrompt.
                    prompt.add(handleDeviceBoundPrompt());
                }
                break;
            case 3001:
            case 3303:
                if (getContext() != null) {
                    prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                    prompt.add(getContext().getString(SrcStringManager.SRC_cloud_id_inexistence));
                }
                break;
            case 3004:
                if (getContext() != null) {
                    prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                    prompt.add(getContext().getString(SrcStringManager.SRC_an_unknown_error));
                }
                break;
            case 3302:
                // Drops the cached list so the restarted sequence does not skip the list fetch as
                // still fresh, then replays every task from the first.
                mSetupInfo.setDeviceList(null);
                doFirstTask();
                break;
            // 本地数据插入出错
            case -9999:
                if (getContext() != null) {
                    prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                    prompt.add("db error");
                }
                break;
            case 604:
                if (getContext() != null) {
                    // Example: this formats the connection-failed text with the string "604".
                    prompt.add(String.format(getContext().getString(SrcStringManager.SRC_Addevice_Server_connection_failed),
                            "604"));
                }
                break;
            // 无法解析服务器域名
            case -9998:
                if (getContext() != null) {
                    prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                    prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_check_phone_network));
                }
                break;
            default:
                // Unknown codes are handled only when the server gave a description; otherwise
                // false is returned so the caller can pick its own prompt.
                if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getError_description())) {
                    if (getContext() != null) {
                        prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                        prompt.add(baseInfo.getError_description());
                    }
                } else {
                    handle = false;
                }
                break;
        }

        // With no context, handled cases leave the prompt empty, so nothing is shown even though
        // true is returned.
        if (handle && !prompt.isEmpty() && getView() != null) {
            getView().addResult(false, prompt);
        }
        return handle;
    }

    private void handleDefaultTimeout(Object obj) {
        try {
            ArrayList<String> prompt = new ArrayList<>();
            int endCode = -1;
            if (obj != null && obj instanceof IOException) {
                // Non-IOException results keep the code at -1, which matches neither branch below,
                // so no prompt is shown.
                endCode = IOExceptionUtil.getPromptCode((IOException) obj);
            }
            if (getContext() != null) {
                // Example: a prompt code of 7 shows the connection-failed text formatted with "7";
                // -2 shows the generic network prompt instead.
                if (endCode >= 0) {
                    prompt.add(String.format(getContext().getString(SrcStringManager.SRC_Addevice_Server_connection_failed), String.valueOf(endCode)));
                } else if (endCode == -2) {
                    prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                    prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_check_phone_network));
                }
            }
            if (!prompt.isEmpty() && getView() != null) {
                getView().addResult(false, prompt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setArgument(Intent intent) {
        if (getContext() == null) {
            return;
        }
        // Without a "setup_info" extra this stays null, and addDevice then reports failure with no
        // prompt.
        mSetupInfo = (DeviceSetupInfo) intent.getSerializableExtra("setup_info");
        if (mSetupInfo != null) {
            // Any nickname carried in the intent is replaced by the default device name; a
            // CHECK_NICK_EXIST result can replace it again later.
            mSetupInfo.setDeviceNick(getContext().getString(SrcStringManager.SRC_devicelist_device));
        }
    }

    @Override
    public void addDevice(Activity target) {
        if (mSetupInfo == null) {
            getView().addResult(false, null);
            return;
        }
        mTarget = target;
        // The manager must exist before connecting, because a successful connection goes straight
        // to doFirstTask, which returns early if the manager is null.
        initTask();
        connectDev();
    }

    @Override
    public Bundle getExtraBundle() {
        Bundle bundle = new Bundle();
        if (mWrapper != null) {
            bundle.putString("uid_key", mWrapper.getUID());
        }
        if (mSetupInfo != null) {
            bundle.putSerializable("setup_info", mSetupInfo);
        }
        return bundle;
    }

    @Override
    public void connectDevWithPwd(String password) {
        // Expects mSetupInfo to be set already, as it is after addDevice passes its null check;
        // the existing connect task is rerun with the new password.
        mSetupInfo.setDevicePassword(password);
        connectDev();
    }

    @Override
    public String getDevProductPngUrl() {
        // Looks up the base station currently being added in the shared cache and returns its side
        // image URL, or null if either the guide info or its product info is missing.
        String baseStation = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
        AddDeviceGuideInfo baseStationInfo = AddBaseStationCache.getInstance().getBaseStationInfo(baseStation);
        if (baseStationInfo != null && baseStationInfo.getProductInfo() != null) {
            return baseStationInfo.getProductInfo().getSideImgUrl();
        }
        return null;
    }

    private void connectDev() {
        if (mConnectTask == null) {
            // Built only on the first call; a password retry reuses the same task and its
            // callback.
            mConnectTask = new TaskConnectDevice(mTarget, DeviceSetupTag.CONNECT_DEVICE_2, 5 * 1000);
            ((TaskConnectDevice) mConnectTask).setAuthFailedCount(2);
            mConnectTask.setCallback(new OnTaskChangedListener() {
                @Override
                public void onTaskChanged(DeviceSetupTag type, Object obj, boolean sync) {
                    doFirstTask();
                }

                @Override
                public void onTaskError(DeviceSetupTag type, Object obj) {
                    // Only codes -26, -25 and -24 produce a result; any other error code is
                    // ignored here.
                    switch ((int) obj) {
                        case -26:
                        case -25:
                            if (getView() != null && getContext() != null) {
                                ArrayList<String> prompt = new ArrayList<>();
                                prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_basestation_pairing_fail));
                                prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_check_phone_network));
                                getView().addResult(false, prompt);
                            }
                            break;
                        case -24:
                            if (getView() != null && getContext() != null) {
                                // A wrong saved password shows reset instructions and clears the
                                // password, so the next -24 asks for input instead of repeating
                                // the error.
                                if (!TextUtils.isEmpty(mSetupInfo.getDevicePassword())) {
                                    //  密码错误
                                    ArrayList<String> prompt = new ArrayList<>();
                                    prompt.add(getContext().getString(SrcStringManager.SRC_device_password_error));
                                    prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_reset_basestation));
                                    prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_reset_3s));
                                    getView().addResult(false, prompt);
                                    mSetupInfo.setDevicePassword("");
                                } else {
                                    getView().remindInputDevPwd();
                                }
                            }
                            break;
                    }
                }

                @Override
                public boolean onTaskTimeout(DeviceSetupTag type, Object obj, long time) {
                    boolean result = false;
                    // Timeouts shorter than 15000 ms return false and show nothing; from 15000 ms
                    // on, the timeout prompt is shown and true is returned.
                    if (time >= 15 * 1000) {
                        if (getView() != null && getContext() != null) {
                            ArrayList<String> prompt = new ArrayList<>();
                            prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_pair_time_out));
                            prompt.add(getContext().getString(SrcStringManager.SRC_Addevice_check_phone_network));
                            getView().addResult(false, prompt);
                        }
                        result = true;
                    }
                    return result;
                }

            });
        }
        if (mConnectTask != null) {
            // A task that is still running is asked to stop before it is restarted with the
            // current setup info.
            if (mConnectTask.isRunning()) {
                mConnectTask.requestStop();
            }
            mConnectTask.exec(0, mSetupInfo, false, true);
        }
    }

    private String handleDeviceBoundPrompt() {
        String sn = mSetupInfo.getSerialId();
        // Serials starting with any of the five listed prefixes get the multi-channel wording;
        // with no serial, a channel count above 1 chooses it instead. Example: a null serial with
        // 4 channels gives the nvr variant.
        if (sn != null) {
            if (sn.startsWith("JAD") ||
                    sn.startsWith("JAN") ||
                    sn.startsWith("JAT") ||
                    sn.startsWith("JAG") ||
                    sn.startsWith("JAR")) {
                return getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound_nvr);
            } else {
                return getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound);
            }
        } else {
            if (mSetupInfo.getChannelCount() > 1) {
                return getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound_nvr);
            } else {
                return getContext().getString(SrcStringManager.SRC_adddevice_Has_been_bound);
            }
        }
    }

}
