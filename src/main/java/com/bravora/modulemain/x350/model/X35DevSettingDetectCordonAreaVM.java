/*
 * Backs the motion-detection area and cordon-line settings screen. initData posts a load action:
 * PIR for battery devices, cordon for all others. For non-battery devices it then reads the stored
 * motion type and publishes it as `mode`, together with whether a custom area or line is already
 * set. The view passes its edited grid and lines back through setAreaGrid and setCordonLine, and
 * saveCordonConfig sends them in one combined set session with the current mode. One-shot events
 * ask the view to select all cells, clear them, or show a clear-confirmation dialog.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35DevSettingDetectCordonAreaVM extends X35BaseSettingVM {

    /**
     * 设置页模式
     */
    public static final String REGION_MODE = "region";
    public static final String LINE_MODE = "line";

    /**
     * Action codes the view receives through postAction; the first two choose which editor to
     * load, and ACTION_SAVE_RESULT_OK reports a successful save.
     */
    public static final int ACTION_LOAD_PIR = 1;
    public static final int ACTION_LOAD_CORDON = 2;
    public static final int ACTION_SAVE_RESULT_OK = 0x1001;

    /**
     * Created in initData and released in onCleared, so it only exists between those two calls.
     */
    private Handler mHandler;
    private List<Long> areaData;

    private List<RemoteInfo.LineClass> lineData;

    public final MutableLiveData<String> mode = new MutableLiveData<>();
    public final SingleLiveEvent<Void> selectAll = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> clearAll = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> clearAllDialog = new SingleLiveEvent<>();

    public final MutableLiveData<Boolean> customEnabled = new MutableLiveData<>();

    public X35DevSettingDetectCordonAreaVM(Application application) {
        super(application);
    }


    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        mHandler = new Handler(Looper.getMainLooper());

        if (mDeviceWrapper.isBatteryDev()) {
            // Battery devices only get the PIR load action; `mode` and `customEnabled` are never
            // filled for them here.
            postAction(() -> ACTION_LOAD_PIR);
        } else {
            postAction(() -> ACTION_LOAD_CORDON);
            // The motion-type read is deferred by 150 ms on the main looper, so the setValue calls
            // inside run on the main thread.
            mHandler.postDelayed(() -> {
                String motionType = mDeviceOption.getMotionType(false);
                if (motionType != null) {
                    mode.postValue(motionType);
                    if (motionType.equals(X35DevSettingDetectCordonAreaVM.REGION_MODE)) {
                        // In region mode, custom means the grid is not fully selected; in line
                        // mode, it means a non-empty stored line string exists.
                        customEnabled.setValue(!isAllArea());
                    } else if (motionType.equals(X35DevSettingDetectCordonAreaVM.LINE_MODE)) {
                        customEnabled.setValue(!TextUtils.isEmpty(getMotionAreaLine()));
                    }
                }
            }, 150);
        }
    }

    public void onClickArea() {
        String type = mode.getValue();
        // Writes only when the mode differs, so clicking the current tab again does not re-notify
        // `mode` observers.
        if (!X35DevSettingDetectCordonAreaVM.REGION_MODE.equals(type)) {
            mode.setValue(X35DevSettingDetectCordonAreaVM.REGION_MODE);
        }
    }

    public void onClickCordon() {
        String type = mode.getValue();
        if (!X35DevSettingDetectCordonAreaVM.LINE_MODE.equals(type)) {
            mode.setValue(X35DevSettingDetectCordonAreaVM.LINE_MODE);
        }
    }


    public void setAreaGrid(List<Long> grid) {
        // Keeps the caller's list reference; it is sent only when saveCordonConfig runs, and null
        // means no grid is sent.
        this.areaData = grid;
    }


    public void setCordonLine(List<RemoteInfo.LineClass> lines) {
        this.lineData = lines;
    }

    public void onClickClear() {
        clearAllDialog.call();
    }

    public void onClickSelectAll() {
        selectAll.call();
    }

    public MonitorDevice getDevice() {
        return mDevice;
    }

    public Integer[] getVideoResolution() {
        return mDeviceOption.getVideoResolution();
    }

    public Integer[] getMotionAreaRect() {
        return mDeviceOption.getMotionAreaRect();
    }

    public void onSurfaceCreated(int width, int height) {
        // Connects channel 0 only when it is neither connected nor connecting, so repeated surface
        // creation does not start a second connect.
        if (!mDevice.isConnected(0) && !mDevice.isConnecting(0)) {
            mDevice.connect(0);
        }
    }

    public void onCustomCheckedChanged(boolean checked, boolean skip) {
        // A true `skip` makes the call do nothing: no events, no state change, no vibration.
        if (!skip) {
            if (checked) {
                clearAll.call();
            } else {
                // Turning custom off forces region mode and selects every cell, which restores
                // whole-frame detection.
                mode.setValue(X35DevSettingDetectCordonAreaVM.REGION_MODE);
                selectAll.call();
            }
            customEnabled.setValue(checked);
            VibrateUtils.getInstance().shortVibrate();
        }
    }

    public List<Long> getMotionAreaGrid() {
        List<Long> grid = mDeviceOption.getMotionAreaGrid(false);
        // An empty list is returned instead of null, so callers such as isAllArea can call isEmpty
        // safely.
        if (grid == null) {
            grid = new ArrayList<>();
        }
        return grid;
    }

    public int getMotionAreaMaxLine() {
        return mDeviceOption.getMotionAreaMaxLine();
    }

    public String getMotionAreaLine() {
        return mDeviceOption.getMotionAreaLine(false);
    }

    public void saveCordonConfig() {
        SetOptionSession setSession = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            setSession.enableChannelSetting(mCurrentChannel);
        }
        // A null mode falls back to region mode.
        String type = mode.getValue() != null ? mode.getValue() : X35DevSettingDetectCordonAreaVM.REGION_MODE;
        if (areaData != null) {
            setSession.setMotionAreaGrid(JAGson.getInstance().toJson(areaData));
        }

        if (lineData != null) {
            setSession.setMotionAreaLine(JAGson.getInstance().toJson(lineData));
        }
        setSession.setMotionType(type);

        // The loading indicator is shown only when commit returns 0, and the listener always
        // dismisses it; success posts ACTION_SAVE_RESULT_OK.
        if (setSession.usePassword().closeAfterFinish().enableCombine(true).addListener((device, action, arg1, arg2) -> {
            dismissLoading();
            if (action == 0) {
                postAction(() -> ACTION_SAVE_RESULT_OK);
            } else {
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
            }
        }).commit() == 0) {
            showLoading();
        }
    }

    private boolean isAllArea() {
        Integer[] areaRect = getMotionAreaRect();
        List<Long> grid = getMotionAreaGrid();
        // areaRect[0] is the row count and areaRect[1] the column count; a grid with fewer rows
        // than that counts as not full.
        if (grid.isEmpty() || grid.size() < areaRect[0]) {
            return false;
        }

        for (int row = 0; row < areaRect[0]; row++) {
            long value = grid.get(row);
            for (int col = 0; col < areaRect[1]; col++) {
                // Each row is a bitmask with column 0 in the highest of the low areaRect[1] bits.
                // With 3 columns, row 7 (111) shifts by 2, 1, 0 and yields 1, 1, 1, so it is full;
                // row 5 (101) fails at column 1.
                long select = (value >> (areaRect[1] - 1 - col)) & 0x1;
                if (select != 1) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mHandler != null) {
            // Drops the pending delayed motion-type read so it cannot run after the ViewModel is
            // cleared.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
