/*
 * Loads the account's device list, either from the local DeviceListManager or from the server, and
 * can locate one target device in it. The remote path chains two calls: getDeviceListV3, then
 * getTempDeviceList, whose entries are appended to the first result. When a DeviceSetupInfo was
 * supplied, searchOnServer finds the target by eseeId, or the first newly appeared device if there
 * is no eseeId and that is allowed. It then copies that device's nickname, user, password and ids
 * into the setup info. Results go to requestComplete, while failures and a missing target go to
 * requestTimeout with 4000 ms or to requestError.
 */
package com.dalvafen.device.task.http;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.LogcatUtil;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TaskRequestDeviceList extends BaseTask {

    private static final String TAG = "MyTaskRequestDeviceList";
    /**
     * The token sent with both server list requests.
     */
    private String mAccessToken;
    /**
     * Tag of the pending list request, or 0 when none; the callback clears it before its running
     * check.
     */
    private long mHttpTag;
    private boolean mForceLocal;
    /**
     * When null, the list request is sent with isLogin true and the task ends with the merged list
     * instead of searching it.
     */
    private DeviceSetupInfo mSetupInfo;
    /**
     * Lets searchOnServer pick a device absent from the previous list when the setup info has no
     * eseeId.
     */
    private boolean mFindNewWhenNoTarget;

    public TaskRequestDeviceList(Context context, DeviceSetupTag tag, int timeout) throws IllegalArgumentException {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... args) {

        // Positional args: access token, optional setup info, force-local flag and find-new flag.
        // A cast failure is caught, which leaves the remaining fields unset, and init still
        // reports success.
        try {
            if (args != null) {
                mAccessToken = (String) args[0];
                if (args.length > 1) {
                    mSetupInfo = (DeviceSetupInfo) args[1];
                }
                if (args.length > 2) {
                    mForceLocal = (boolean) args[2];
                }
                if (args.length > 3) {
                    mFindNewWhenNoTarget = (boolean) args[3];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    protected void onTaskStart() {
        // mForceLocal is also passed to getDeviceListV3, but that path runs only when it is false,
        // so the server call always receives false.
        if (mForceLocal) {
            getLocalDeviceList();
        } else {
            getRemoteDeviceList();
        }
    }

    @Override
    protected void onTaskStop() {
        if (mHttpTag > 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
    }

    /**
     * 获取本地设备列表
     */
    private void getLocalDeviceList() {
        LogcatUtil.d(TAG, "getDeviceList() 获取设备列表中... " + mForceLocal);
        // Creates the manager from the task context if it has not been initialized yet, before
        // reading the list from it.
        if (DeviceListManager.getDefault() == null) {
            DeviceListManager.initialize(mContext);
        }
        List<DeviceWrapper> deviceWrapperList = DeviceListManager.getDefault().getList();
        List<DeviceInfo> deviceInfoList = new ArrayList<>();

        // Wrappers without device info are skipped, so the count covers only usable entries. An
        // empty manager list gives a DeviceListInfo with count 0 that still completes
        // successfully.
        for (int index = 0; index < deviceWrapperList.size(); index++) {
            DeviceInfo dev = deviceWrapperList.get(index).getInfo();
            if (null != dev) {
                deviceInfoList.add(dev);
            }
        }
        DeviceListInfo deviceListInfo = new DeviceListInfo();
        deviceListInfo.setList(deviceInfoList);
        deviceListInfo.setCount(deviceInfoList.size());
        LogcatUtil.d(TAG, "getDeviceList() 获取设备列表完成：" + deviceListInfo.getCount());
        requestComplete(deviceListInfo, true);
    }

    /**
     * 获取远程设备列表
     */
    private void getRemoteDeviceList() {
        // With no setup info the request is a plain list fetch sent with isLogin true; with setup
        // info the list is used to locate a device.
        boolean isLogin = mSetupInfo == null;
        // NONE_LIST is set only from the DEFAULT state, so any other current state is left as it
        // is.
        if (getState() == TaskStateHelper.COMMON.DEFAULT) {
            updateState(TaskStateHelper.SEARCH.NONE_LIST);
        }
        LogcatUtil.d(TAG, "getDeviceList() 获取设备列表中...");
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(
                mAccessToken,
                null,
                1,
                isLogin,
                mForceLocal,
                DeviceListInfo.class,
                new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(Integer errorCode, DeviceListInfo deviceListInfo, IOException e) {
                        LogcatUtil.d(TAG, "onResultBack() called with: integer = [" + errorCode + "], deviceListInfo = [" + deviceListInfo + "]", false);
                        mHttpTag = 0;

                        if (!mIsRunning) {
                            return;
                        }
                        // Codes 1 and 2 both count as success. The state is reset to DEFAULT
                        // before the temp list is requested.
                        if (errorCode == 1 || errorCode == 2) {
                            updateState(TaskStateHelper.COMMON.DEFAULT);
                            getTempDeviceList(deviceListInfo);
                        } else {
                            // On -1 the state goes to FAILED, and then to NO_NETWORK when the
                            // exception text mentions UnknownHostException, so the later update
                            // wins. The task then calls requestTimeout with 4000 ms.
                            if (errorCode == -1) {
                                updateState(TaskStateHelper.SEARCH.FAILED);
                                if (e != null) {
                                    if (e.toString().contains("UnknownHostException")) {
                                        updateState(TaskStateHelper.COMMON.NO_NETWORK);
                                    }
                                    requestTimeout(e, 4000L);
                                } else {
                                    requestTimeout(deviceListInfo, 4000L);
                                }
                            } else {
                                updateState(TaskStateHelper.SEARCH.ERROR);
                                requestError(deviceListInfo);
                            }
                        }
                    }
                });
    }

    /**
     * 获取临时设备列表，并合并到已获取的设备列表中
     */
    private void getTempDeviceList(final DeviceListInfo deviceListInfo) {
        // The temp list's error code is not checked. Any reply with a non-null list is merged;
        // otherwise the main list is used as it is. This call's handle is not kept, so a reply
        // after stop is dropped only by the mIsRunning check.
        OpenAPIManager.getInstance().getDeviceController().getTempDeviceList(
                mAccessToken,
                null,
                DeviceListInfo.class,
                new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(Integer errorCode, final DeviceListInfo tempDeviceListInfo, IOException e) {
                        if (!mIsRunning) {
                            return;
                        }

                        if (tempDeviceListInfo != null && tempDeviceListInfo.getList() != null) {
                            // Appends in place to the first list and adds the counts: 5 devices
                            // plus 2 temp devices gives a count of 7.
                            deviceListInfo.getList().addAll(tempDeviceListInfo.getList());
                            deviceListInfo.setCount(tempDeviceListInfo.getCount() + deviceListInfo.getCount());
                        }

                        if (mSetupInfo != null) {
                            searchOnServer(deviceListInfo);
                        } else {
                            requestComplete(deviceListInfo, true);
                        }
                    }
                });
    }


    /**
     * 在服务器上面搜索
     */
    private void searchOnServer(DeviceListInfo deviceListInfo) {

        // The previously saved list must be read before setDeviceList replaces it with the fresh
        // snapshot, because isEseeIdExist compares the old list against the new one to spot a
        // newly added device.
        DeviceTempListInfo tempListInfo = mSetupInfo.getDeviceList();

        if (tempListInfo == null) {
            tempListInfo = new DeviceTempListInfo();
        }

        // A missing old list becomes empty, so every device in the new list counts as new.
        if (tempListInfo.getList() == null)
            tempListInfo.setList(new ArrayList<DeviceInfo>());

        DeviceTempListInfo newListSave = new DeviceTempListInfo();
        // The snapshot is stamped with the current time, holds the merged list and is stored on
        // the setup info for the next run to compare against.
        newListSave.setGotTime(System.currentTimeMillis());
        newListSave.setCount(deviceListInfo.getCount());
        newListSave.setList(deviceListInfo.getList());
        mSetupInfo.setDeviceList(newListSave);

        String eseeId = mSetupInfo.getEseeId();
        //查找目标设备是否存在新返回的设备列表中
        DeviceInfo d = isEseeIdExist(tempListInfo.getList(), deviceListInfo.getList(), eseeId);
        if (d != null) {
            LogcatUtil.d(TAG, "monopoly = " + d.getMonopoly() + ", nick_name = " + d.getNickname());
            if (!TextUtils.isEmpty(d.getNickname())) {
                mSetupInfo.setDeviceNick(d.getNickname());
            }

            if (!TextUtils.isEmpty(d.getDevice_user())) {
                mSetupInfo.setDeviceUser(d.getDevice_user());
            }

            // Only the string "1" marks a monopoly device. Its password is then derived with
            // DeviceTool.calcDevicePassword from eseeId and the server value, and is left
            // unchanged when the server sends none. Otherwise the server password is copied as it
            // is, even when empty.
            boolean isMonopoly = "1".equals(d.getMonopoly());
            mSetupInfo.setMonopoly(isMonopoly);
            if (isMonopoly) {
                if (!TextUtils.isEmpty(d.getDevice_password())) {
                    String password = DeviceTool.calcDevicePassword(eseeId, d.getDevice_password());
                    mSetupInfo.setDevicePassword(password);
                    LogcatUtil.d(TAG, "monopoly password calculated");
                }
            } else {
                mSetupInfo.setDevicePassword(d.getDevice_password());
            }

            // Ids from the matched entry overwrite those on the setup info, and the task then
            // completes with the setup info as its result.
            mSetupInfo.setlDeviceId(d.getDevice_id());
            mSetupInfo.setSerialId(d.getSerial_id());
            updateState(TaskStateHelper.SEARCH.FOUND);
            requestComplete(mSetupInfo, true);
        } else {
            // A missing target is reported through requestTimeout with the list and 4000 ms, not
            // through requestError.
            updateState(TaskStateHelper.SEARCH.NOT_FOUND);
            requestTimeout(deviceListInfo, 4000L);
        }
    }


    /**
     * 查看设备eseeid是否存在新返回的设备列表中
     */
    private DeviceInfo isEseeIdExist(List<DeviceInfo> oldList, List<DeviceInfo> newList, String eseeId) {

        // With a target eseeId, returns the first new-list entry whose eseeid equals it. Without
        // one, and only if mFindNewWhenNoTarget is set, returns the first new-list entry whose
        // non-empty eseeid matches no old entry: old [A, B] and new [A, C, D] yield C. Otherwise
        // it returns null, and entries with empty ids are never chosen.
        LogcatUtil.d(TAG, "oldList: " + oldList.size() + ", newList: " + newList.size() + ", eseeid: " + eseeId);
        if (!TextUtils.isEmpty(eseeId)) {
            for (DeviceInfo dev : newList) {
                if (eseeId.equals(dev.getEseeid())) {
                    return dev;
                }
            }
        } else {
            if (mFindNewWhenNoTarget) {//没有指定目标eseeid，直接从列表中找出新添加的设备
                for (DeviceInfo newDev : newList) {
                    String newId = newDev.getEseeid();
                    boolean isOld = false;
                    for (DeviceInfo oldDev : oldList) {
                        String oldId = oldDev.getEseeid();
                        if (!TextUtils.isEmpty(newId) && !TextUtils.isEmpty(oldId) && newId.equals(oldId)) {
                            isOld = true;
                            break;
                        }
                    }
                    if (!isOld && !TextUtils.isEmpty(newId)) {
                        LogcatUtil.d(TAG, "找到设备：" + newId, true);
                        // The chosen device's id is written back as the setup info's eseeId, so
                        // the completed result names that device as the target.
                        mSetupInfo.setEseeId(newDev.getEseeid());
                        return newDev;
                    }
                }
            }

        }
        return null;
    }

}
