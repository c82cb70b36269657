package com.bravora.modulemain.helper;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.http.pojo.device.DeviceNvrUpdateInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrades the firmware of the account's NVRs that need their fix. The device list collects the
 * candidates (status -1, unchecked); each is checked in turn while the list has the focus, and an
 * upgrade that fails on every try is reported with the devices' ids.
 */
public class NvrUpdateHelper {

    private static final int MAX_RETRY = 2;

    private final List<DeviceNvrUpdateInfo> mCheckList = new ArrayList<>();

    private OnFixFailedListener mListener;

    private boolean mFocus = true;

    private boolean mReleased;

    public NvrUpdateHelper(Activity activity, FragmentManager fragmentManager, OnFixFailedListener listener) {
        mListener = listener;
    }

    public synchronized void add2CheckList(DeviceNvrUpdateInfo info) {
        for (DeviceNvrUpdateInfo item : mCheckList) {
            if (item.getDeviceId() != null && item.getDeviceId().equals(info.getDeviceId())) {
                return;
            }
        }
        mCheckList.add(info);
    }

    /** True while some candidate has not been checked. */
    public synchronized boolean isShouldCheck() {
        for (DeviceNvrUpdateInfo info : mCheckList) {
            if (info.getStatus() == -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the candidates from index on: an NVR whose options are loaded and that is online is
     * upgraded; the others stay unchecked for a later check. Nothing runs while unfocused.
     */
    public synchronized void checkDeviceShouldUpdate(int index) {
        if (!mFocus || mReleased) {
            return;
        }
        List<DeviceNvrUpdateInfo> toUpdate = new ArrayList<>();
        for (int i = Math.max(index, 0); i < mCheckList.size(); i++) {
            DeviceNvrUpdateInfo info = mCheckList.get(i);
            if (info.getStatus() != -1) {
                continue;
            }
            DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(info.getDeviceId());
            if (wrapper != null && wrapper.getDevice().getOptions() != null && wrapper.getDevice().getOptions().isGot()
                    && wrapper.getDevice().isConnected(0)) {
                toUpdate.add(info);
            }
        }
        if (!toUpdate.isEmpty()) {
            updateNvrFw(toUpdate, false, 0);
        }
    }

    /**
     * Starts the firmware upgrade of each NVR of the list (status 0 while it runs, 1 when done);
     * a failed one is tried again up to MAX_RETRY times, then reported.
     */
    public void updateNvrFw(List<DeviceNvrUpdateInfo> list, boolean showDialog, int retry) {
        if (mReleased || list == null) {
            return;
        }
        for (final DeviceNvrUpdateInfo info : list) {
            final DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(info.getDeviceId());
            if (wrapper == null || wrapper.getDevice().getOptions() == null) {
                continue;
            }
            info.setStatus(0);
            wrapper.getDevice().getOptions()
                    .newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .setTimeout(30000)
                    .upgradeFirmware(false)
                    .addListener(new OptionSessionCallback() {
                        @Override
                        public void onSessionListener(MonitorDevice device, int result, int errCode, int channel) {
                            if (result == 0) {
                                info.setStatus(1);
                                return;
                            }
                            if (retry < MAX_RETRY) {
                                List<DeviceNvrUpdateInfo> again = new ArrayList<>();
                                again.add(info);
                                updateNvrFw(again, showDialog, retry + 1);
                            } else {
                                info.setStatus(2);
                                if (mListener != null && !mReleased) {
                                    List<String> failed = new ArrayList<>();
                                    failed.add(info.getDeviceId());
                                    mListener.onFixFailed(failed);
                                }
                            }
                        }
                    })
                    .commit();
        }
    }

    public void setFocus(boolean focus) {
        mFocus = focus;
    }

    public synchronized void release() {
        mReleased = true;
        mListener = null;
        mCheckList.clear();
    }

    public interface OnFixFailedListener {
        void onFixFailed(List<String> deviceIds);
    }
}
