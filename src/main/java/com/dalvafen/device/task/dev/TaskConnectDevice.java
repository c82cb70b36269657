/*
 * Builds a temporary device from the setup info through DeviceListManager. If channel 0 is already
 * connected the task completes at once; otherwise it registers a connect-event listener and calls
 * connect(0). Connect events lead to onConnected or onFailed. Both check the running flag, remove
 * the listener and end the task. A refused password retries the connect until the limit set by
 * setAuthFailedCount is reached. The state moves from CONNECTING to DEFAULT, AUTH_FAILED or
 * FAILED, so a failure string can record why the connect failed.
 */
package com.dalvafen.device.task.dev;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.LogcatUtil;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * Connects to the device before it is added (args: setup info, ...); the connection stays for
 * the steps after it. Connected completes; a refused password ends with -24 after the allowed
 * number of refusals; a device that cannot be reached ends with -25 (or times out).
 */
public class TaskConnectDevice extends BaseTask {

    private static final String TAG = "MyTaskConnectDevice";
    private DeviceSetupInfo mSetupInfo;
    /**
     * Defaults to 1, so the first refusal ends the task. setAuthFailedCount raises anything below
     * 1 to 1.
     */
    private int mAuthFailedCount = 1;
    /**
     * Reset in onTaskInit on each exec but not on a restart, so refusals count across timeout
     * retries.
     */
    private int mAuthFailed;
    private DeviceWrapper mWrapper;
    /**
     * The device event listener of the current run. It is null when none is registered, so it is
     * unregistered only once.
     */
    private DeviceEventCallback mCallback;

    public TaskConnectDevice(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    /**
     * How many password refusals end the task.
     */
    public void setAuthFailedCount(int count) {
        mAuthFailedCount = Math.max(count, 1);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        if (args == null || args.length == 0 || !(args[0] instanceof DeviceSetupInfo)) {
            return false;
        }
        mSetupInfo = (DeviceSetupInfo) args[0];
        mAuthFailed = 0;
        // An empty device id refuses exec.
        return !TextUtils.isEmpty(mSetupInfo.getEseeId());
    }

    @Override
    protected void onTaskStart() {
        updateState(TaskStateHelper.CONNECT.CONNECTING);
        // Initialises the manager on first use so that createTemporaryDevice has an instance to
        // call.
        if (DeviceListManager.getDefault() == null) {
            DeviceListManager.initialize(mContext);
        }
        DeviceInfo info = new DeviceInfo();
        info.setEseeid(mSetupInfo.getEseeId());
        info.setTutkid(mSetupInfo.getTutkId());
        info.setDevice_user(mSetupInfo.getDeviceUser());
        info.setDevice_password(mSetupInfo.getDevicePassword());
        info.setChannel_count(mSetupInfo.getChannelCount());
        mWrapper = DeviceListManager.getDefault().createTemporaryDevice(info);
        final MonitorDevice device = mWrapper.getDevice();
        // Already connected on channel 0: the task completes without registering a listener.
        if (device.isConnected(0)) {
            onConnected(device);
            return;
        }
        mCallback = new DeviceEventCallback() {
            @Override
            public int onRegisterParamGet() {
                return EVENT_CONNECT;
            }

            @Override
            public void onConnectChanged(MonitorDevice d, int state, int channel) {
                if (state == MonitorDevice.STATE_CONNECTED) {
                    onConnected(d);
                } else if (state == MonitorDevice.STATE_AUTH_FAILED || state == MonitorDevice.STATE_CONNECT_FAILED
                        || state == MonitorDevice.STATE_DISCONNECTED) {
                    onFailed(d, state);
                }
            }
        };
        device.registerEventCallback(mCallback);
        device.connect(0);
    }

    private void onConnected(MonitorDevice device) {
        if (!mIsRunning) {
            return;
        }
        LogcatUtil.d(TAG, "connected " + mSetupInfo.getEseeId(), true);
        // Records the connection on the setup info's connect helper. Only the listener is removed
        // below; the connection stays open.
        mSetupInfo.getConnectHelper().setPreConnected(true);
        updateState(TaskStateHelper.COMMON.DEFAULT);
        release(device);
        requestComplete(mSetupInfo, true);
    }

    private void onFailed(MonitorDevice device, int state) {
        if (!mIsRunning) {
            return;
        }
        LogcatUtil.d(TAG, "connect failed " + state, true);
        if (state == MonitorDevice.STATE_AUTH_FAILED) {
            updateState(TaskStateHelper.CONNECT.AUTH_FAILED);
            // Example: with a limit of 3, the first two refusals call connect(0) again and the
            // third ends with error -24.
            if (++mAuthFailed >= mAuthFailedCount) {
                release(device);
                requestError(-24);
            } else {
                device.connect(0);
            }
        } else {
            // A failed connect and a disconnect both end at once with -25, without a retry.
            updateState(TaskStateHelper.CONNECT.FAILED);
            release(device);
            requestError(-25);
        }
    }

    private void release(MonitorDevice device) {
        if (mCallback != null) {
            device.unregisterEventCallback(mCallback);
            mCallback = null;
        }
    }

    @Override
    protected void onTaskStop() {
        // A stop removes only the listener and leaves the temporary device and its connection as
        // they are, so no event reaches a stopped task.
        if (mWrapper != null && mCallback != null) {
            mWrapper.getDevice().unregisterEventCallback(mCallback);
            mCallback = null;
        }
    }
}
