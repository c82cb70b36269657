/*
 * Sends the phone's timezone and current time to a device during setup, along with a new device
 * password when the setup mode calls for one. onTaskInit must receive a DeviceSetupInfo first;
 * onTaskStart then builds a temporary device from it and commits one option session that carries
 * all the settings. The session callback completes or fails the task, and on success it copies the
 * password that was set into the setup info. Stop and timeout both go through requestTimeout and
 * differ only in the flag.
 */
package com.dalvafen.device.task.dev;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.LogcatUtil;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.TimeZone;

public class TaskSetTimezone extends BaseTask {

    private static final String TAG = "MyTaskSetTimezone";

    /**
     * Setup data taken from the first init argument; it is read and updated throughout, including
     * inside the session callback.
     */
    private DeviceSetupInfo mSetupInfo;
    /**
     * Random password kept across restarts of this task so that every attempt sends the same
     * value; it is cleared only after a successful session.
     */
    private String mRandomPwd;

    public TaskSetTimezone(Context context, DeviceSetupTag tag, int flag) {
        super(context, tag, flag);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        // An empty argument array or a first argument of another type lands in the catch, leaves
        // the field null and makes init return false.
        try {
            mSetupInfo = (DeviceSetupInfo) args[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        sendTimeZoneToDevice();
    }

    @Override
    protected void onTaskStop() {
        requestTimeout(mSetupInfo, false);
    }

    @Override
    protected void onTaskTimeout() {
        requestTimeout(mSetupInfo, true);
    }

    private void sendTimeZoneToDevice() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setEseeid(mSetupInfo.getEseeId());
        deviceInfo.setTutkid(mSetupInfo.getTutkId());
        // The system marker is "TUTK" only when a TUTK id exists, otherwise it is empty.
        deviceInfo.setSystem(TextUtils.isEmpty(mSetupInfo.getTutkId()) ? "" : "TUTK");
        deviceInfo.setDevice_user(mSetupInfo.getDeviceUser());
        deviceInfo.setDevice_password(mSetupInfo.getDevicePassword());
        deviceInfo.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(),
                deviceInfo.getDevice_user(), mSetupInfo.getDevicePassword()));
        deviceInfo.setChannel_count(mSetupInfo.getChannelCount());
        deviceInfo.setThirdDeviceInfo(mSetupInfo.getThirdDeviceInfo());
        DeviceWrapper deviceWrapper = DeviceListManager.getDefault()
                .createTemporaryDevice(deviceInfo);

        // 时区按 HHMM 形式编码，例如 +8:00 -> 800，+5:30 -> 530
        float zoneVal = (TimeZone.getDefault().getRawOffset() / 36000) * 1.0f / 100.0f;
        // The raw offset excludes daylight saving. Negative example: -3:30 gives -350 after the
        // division, so zoneVal is -3.5 and the result is -300 + (int) -30.0 = -330. Truncation
        // toward zero keeps the sign on both parts.
        int zone = (int) zoneVal * 100 + (int) ((zoneVal - (int) zoneVal) * 60);
        // Seconds since the epoch, cut to int, used for the time sync.
        int second = (int) (System.currentTimeMillis() / 1000);

        // Any level of this chain may be null; the zone is written into the stored time-sync
        // settings only when the whole chain exists.
        if (mSetupInfo.getVconInfo() != null
                && mSetupInfo.getVconInfo().getIPCam() != null
                && mSetupInfo.getVconInfo().getIPCam().getSystemOperation() != null
                && mSetupInfo.getVconInfo().getIPCam().getSystemOperation().getTimeSync() != null) {

            mSetupInfo.getVconInfo().getIPCam().getSystemOperation().getTimeSync()
                    .setTimeZone(zone);
        }

        // 强制随机密码
        String realPwd = "";
        boolean sendMonopolyPwd = false;

        // Forced-random mode applies to every type except MONOPOLY. GATEWAY and TABLENVR devices
        // also receive the same value as their monopoly password.
        if (DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_RANDOM
                && mSetupInfo.getType() != DeviceSetupType.MONOPOLY) {
            realPwd = DeviceTool.getRandomPassword(mSetupInfo.getEseeId());
            mSetupInfo.setPasswordNeedToSet(realPwd);
            sendMonopolyPwd = mSetupInfo.getType() == DeviceSetupType.GATEWAY
                    || mSetupInfo.getType() == DeviceSetupType.TABLENVR;

        } else {
            realPwd = mSetupInfo.getPasswordNeedToSet();
            // Outside share mode, the preset password is replaced by the cached random one. In
            // share mode the preset value is used as is, even when it is empty.
            if (!mSetupInfo.shouldAddWithShareMode()) {
                if (TextUtils.isEmpty(mRandomPwd)) {
                    mRandomPwd = DeviceTool.getRandomPassword(mSetupInfo.getEseeId(), 10, true);
                }
                realPwd = mRandomPwd;
                mSetupInfo.setPasswordNeedToSet(realPwd);
                LogcatUtil.d(TAG, "set real p", true);
            }
        }

        SetOptionSession session = deviceWrapper.getDevice().getOptions(0).newSetSession();
        // An empty password means no password change is requested; the monopoly change also
        // depends on this check.
        if (!TextUtils.isEmpty(realPwd)) {
            session.modifyPassword(mSetupInfo.getDeviceUser(), realPwd);
        }
        if (sendMonopolyPwd && !TextUtils.isEmpty(realPwd)) {
            session.modifyMonopolyPassword(mSetupInfo.getDeviceUser(), realPwd);
        }

        session.setTimezone(zone).synchronisedTime(second);

        session.usePassword().closeAfterFinish()
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, int result, int type, int subType) {
                        // Replies that arrive after the task has stopped or timed out are dropped.
                        if (!mIsRunning) {
                            return;
                        }

                        updateState(TaskStateHelper.COMMON.DEFAULT);

                        // Result 0 is success and 1 is failure. Any other result only resets the
                        // state to DEFAULT and leaves the task neither completed nor failed.
                        if (result == 0) {
                            if (null != mSetupInfo.getPasswordNeedToSet()) {
                                mSetupInfo.setDevicePassword(mSetupInfo.getPasswordNeedToSet());
                            }
                            updateState(TaskStateHelper.VCON.GOT);
                            requestComplete(mSetupInfo, true);
                            mRandomPwd = null;

                        } else if (result == 1) {
                            updateState(TaskStateHelper.VCON.FAILED);
                            requestError(mSetupInfo);
                        }
                    }
                }).commit();
        LogcatUtil.d(TAG, "sendTimeZoneToDevice: --> 设置时区timezone = " + zone);
        // The state is set to waiting right after commit; the callback replaces it when a reply
        // arrives.
        updateState(TaskStateHelper.VCON.NO_RESPONSE);
    }
}
