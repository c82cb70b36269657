/*
 * Builds the pan-tilt settings list for one camera channel and drives three bottom-sheet pickers:
 * rotation speed, cruise mode and direction flip. initData must run first, because it resolves the
 * channel's PTZ object and the labels that every later method reads, and it adds rows only for
 * features the device reports. Each onClickX builds its dialog model once, syncs check marks from
 * PTZ state and posts the model to LiveData; the matching onXDialogChecked handler then applies
 * the choice. Speed and cruise changes go to the device at once, while flip choices are only
 * collected until onReverseDialogConfirm sends them.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 设备设置-基础设置-云台设置
 */
public class X35DevSettingPtzVM extends X35BaseSettingCommonListVM {

    /**
     * Channel PTZ resolved in initData; the handlers below dereference it without fetching it
     * again.
     */
    private PTZ mPTZ;
    /**
     * Row showing the current speed label; the speed callback rewrites its right text on success.
     */
    private X35SettingItem mSpeedSettingItemInfo;
    /**
     * Null unless the cruise row was added (single channel, cruise mode reported, not a battery
     * device), yet onCruiseDialogChecked writes to it.
     */
    private X35SettingItem mCruiseSettingItemInfo;

    //左右&上下翻转，全景巡航、预置点巡航
    public String reverseVertical, reverseHorizontal, modeAllround, modePreset;

    //速度 高、中、低
    private String[] typeArraySpeed;
    public String speedHeight, speedMiddle, speedLow;

    /**
     * Each LiveData carries a dialog model to the view; the models themselves are cached in the
     * fields below and reposted on every open.
     */
    private MutableLiveData<X35BottomCheckDialogModel> _speedData = new MutableLiveData<>();
    private MutableLiveData<X35BottomCheckDialogModel> _cruiseData = new MutableLiveData<>();
    private MutableLiveData<X35BottomCheckDialogModel> _reverseData = new MutableLiveData<>();

    /**
     * Built lazily on the first speed click; its item order (high, middle, low) matches
     * typeArraySpeed, so one index serves both.
     */
    private X35BottomCheckDialogModel mSpeedData = null;

    /**
     * Built lazily like the speed model, but its check marks are set from the device only at that
     * first build.
     */
    private X35BottomCheckDialogModel mCruiseData = null;
    /**
     * Raw cruise-mode values as returned by the PTZ; they also serve as item keys in the cruise
     * dialog.
     */
    private final static String PTZ_CURISEMODE_ALLROUND = "all_round";
    private final static String PTZ_CURISEMODE_PRESET = "preset";
    private final static String PTZ_CURISEMODE_NONE = "none";

    /**
     * Flip model; unlike the cruise model, it is re-marked from the PTZ on every open.
     */
    private X35BottomCheckDialogModel mReverseData = null;

    /**
     * Operation id passed to showLoading so onLoadingOperation can recognise the cancel button of
     * the speed save.
     */
    public static final int OPERATION_SPEED_LEVEL_CANCEL = 1;

    public X35DevSettingPtzVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // Must run after super.initData, which supplies mDevice and mCurrentChannel. A null PTZ
        // ends setup with no rows and no postItems call.
        mPTZ = mDevice.getCamera(mCurrentChannel).getPTZ();
        if (mPTZ == null) {
            return;
        }

        speedLow = getString(SrcStringManager.SRC_low);
        speedMiddle = getString(SrcStringManager.SRC_centre);
        speedHeight = getString(SrcStringManager.SRC_high);
        reverseVertical = getString(SrcStringManager.SRC_devicesetting_reversal_up_down);
        reverseHorizontal = getString(SrcStringManager.SRC_devicesetting_reversal_left_right);

        modeAllround = getString(SrcStringManager.SRC_devicesetting_Panoramic_cruise);
        modePreset = getString(SrcStringManager.SRC_deviceSetting_preset_position_cruise);

        // The order high, middle, low mirrors the speed dialog list, which lets getSpeedCheckIndex
        // return a list position.
        typeArraySpeed = new String[]{speedHeight, speedMiddle, speedLow};

        addSection(getString(SrcStringManager.SRC_devicesetting_basic_settings));
        mSpeedSettingItemInfo = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_PTZ_speed), null, getSpeedStr()).withItemTag("ptz_setting_item_ptz_speed");

        // Cruise and adjusting rows appear only on single-channel devices.
        if (mDeviceWrapper.getChannelCount() == 1) {

            if (mDeviceOption.getPTZCruiseMode(false) != null && !mDeviceWrapper.isBatteryDev()) {
                mCruiseSettingItemInfo = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Cruise_mode), null, getCruiseModeStr()).withItemTag("ptz_setting_item_ptz_cruise_mode");
            }
            if (!mDeviceWrapper.isLvDevice()) {
                addCommonItem(getString(SrcStringManager.SRC_preview_ptz_adjustment)).withItemTag("ptz_setting_item_ptz_adjusting");
            }
        }

        // The zoom and focus toggle appears only when isChannelSupportAfV2 returns null for this
        // channel, and not on LV or battery devices; its initial state comes from the PTZ.
        if (!mDeviceWrapper.isLvDevice() && !mDeviceWrapper.isBatteryDev() && mDevice.getOptions().isChannelSupportAfV2(mCurrentChannel) == null) {
            addSection(getString(SrcStringManager.SRC_deviceSetting_Zoom_and_focus));
            addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Zoom_and_focus_button), getString(SrcStringManager.SRC_deviceSetting_Zoom_and_focus_button_describe))
                    .withItemTag("ptz_setting_item_ptz_focus_on-off")
                    .withHelpIcon(true)
                    .setChecked(mPTZ.isFocusZoomShow());
        }

        // The flip row needs a nonzero PTZ capability; setReverseDialogData reads the same value
        // to decide which directions to list.
        if (mDeviceWrapper.getChannelCount() == 1 && mDevice.getOptions().getPTZCapability() != 0) {
            addSection(getString(SrcStringManager.SRC_devicesetting_advanced_settings));
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_PTZ_control_direction_flip)).withItemTag("ptz_setting_item_ptz_ctrl_reversal_on-off");
        }
        // Publishes all rows added above in one step.
        postItems();
    }

    /**
     * Check mark, checkbox visibility and title color always change together, so every selection
     * path goes through here.
     */
    private void setItemCheck(X35BottomCheckDialogModel.Item item, boolean isChecked) {
        if (isChecked) {
            item.checkboxShow.set(true);
            item.isChecked.set(true);
            item.titleColor.set(-11692801);
        } else {
            item.checkboxShow.set(false);
            item.isChecked.set(false);
            item.titleColor.set(-14010818);
        }
    }

    /**
     * 云台设置-转动速度-点击
     */
    public void onClickSpeed() {
        setSpeedDialogData();
    }

    /**
     * Each open works out the checked row again from the device speed, so a failed or cancelled
     * save leaves no stale mark.
     */
    private void setSpeedDialogData() {
        if (mSpeedData == null) {
            mSpeedData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_PTZ_rotation_speed));
            mSpeedData.rightBtnGone.set(true);
            //速度取值：高为8，中为6，低为3
            List<X35BottomCheckDialogModel.Item> listData = new ArrayList<>();
            listData.add(new X35BottomCheckDialogModel.Item(1, speedHeight, "", "8"));
            listData.add(new X35BottomCheckDialogModel.Item(1, speedMiddle, "", "6"));
            listData.add(new X35BottomCheckDialogModel.Item(1, speedLow, "", "3"));
            mSpeedData.listData.addAll(listData);
        }
        //初始化数据
        int index = getSpeedCheckIndex();
        // Exactly the row at index is checked; with index -1 all rows end unchecked.
        for (int i = 0; i < mSpeedData.listData.size(); i++) {
            setItemCheck(mSpeedData.listData.get(i), i == index);
        }
        _speedData.postValue(mSpeedData);
    }

    /**
     * Compares by label rather than by number: speed 5 maps to speedMiddle, which is found at
     * position 1, the "6" row.
     */
    private int getSpeedCheckIndex() {
        for (int i = 0; i < typeArraySpeed.length; i++) {
            if (typeArraySpeed[i].equals(getSpeedStr())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Speeds fall into buckets: up to 3 is low, 4 to 6 is middle, 7 to 8 is high; anything above 8
     * yields "", which matches no label.
     */
    public String getSpeedStr() {
        int speed = mPTZ.getSpeed();
        if (mPTZ != null) {
            if (speed <= 3) {
                return speedLow;
            } else if (speed <= 6) {
                return speedMiddle;
            } else if (speed <= 8) {
                return speedHeight;
            }
        }
        return "";
    }

    // 速度 非全选,处理互斥
    public void onSpeedDialogChecked(int position) {
        // position indexes mSpeedData, so the speed dialog must have been opened first.
        X35BottomCheckDialogModel.Item checkItem = mSpeedData.listData.get(position);

        // getSpeedCheckIndex returns -1 when the current speed maps to no label; no item is then
        // treated as the previous choice.
        int lastIndex = getSpeedCheckIndex();
        X35BottomCheckDialogModel.Item lastCheckItem = lastIndex >= 0 ? mSpeedData.listData.get(lastIndex) : null;
        // Tapping the row that already matches the device speed does nothing.
        if (lastCheckItem != checkItem) {
            if (lastCheckItem != null) {
                setItemCheck(lastCheckItem, false);
            }
            setItemCheck(checkItem, true);
            // Null is posted instead of the model, so observers receive an empty value while the
            // save runs.
            _speedData.postValue(null);

            // Row keys hold the numeric speeds 8, 6 and 3, parsed here. On failure the callback
            // restores the old mark and shows an error; in both outcomes it dismisses the loading.
            int result = mPTZ.setSpeed(Integer.parseInt(checkItem.key.get()), new OptionSessionCallback() {
                @Override
                public void onSessionListener(MonitorDevice device, int what, int arg1, int arg2) {
                    if (what == 0) {
                        mSpeedSettingItemInfo.setRightText(checkItem.titleName.get());
                    } else {
                        //PTZ速度保存失败，还原原来的选择
                        if (lastCheckItem != null) {
                            setItemCheck(lastCheckItem, true);
                        }
                        setItemCheck(checkItem, false);
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                    dismissLoading();
                }
            });
            // Loading is shown only when setSpeed returns 0; on any other result the marks already
            // changed stay until the next open syncs them again.
            if (result == 0) {
                showLoading(getString(SrcStringManager.SRC_devicesetting_Setting_up), getString(SrcStringManager.SRC_cancel), OPERATION_SPEED_LEVEL_CANCEL);
            }
        }
    }

    public MutableLiveData<X35BottomCheckDialogModel> getSpeedData() {
        return _speedData;
    }

    /**
     * 云台设置-巡航模式-点击
     */
    public void onClickCruise() {
        setCruiseDialogData();
    }

    /**
     * The first build checks the row matching the PTZ mode; later opens repost the cached model
     * with whatever marks the last selection left.
     */
    private void setCruiseDialogData() {
        if (mCruiseData == null) {
            mCruiseData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_devicesetting_select_cruise_mode));
            mCruiseData.rightBtnGone.set(true);

            List<X35BottomCheckDialogModel.Item> listData = new ArrayList<>();
            listData.add(new X35BottomCheckDialogModel.Item(1, modeAllround, getString(SrcStringManager.SRC_deviceSetting_Fixed_cruising_trajectory_horizontal_care), PTZ_CURISEMODE_ALLROUND));
            listData.add(new X35BottomCheckDialogModel.Item(1, modePreset, getString(SrcStringManager.SRC_deviceSetting_Cruise_frequently_locations_user), PTZ_CURISEMODE_PRESET));
            mCruiseData.listData.addAll(listData);

            //初始化数据
            int index = getCruiseCheckIndex();
            if (index >= 0) {
                X35BottomCheckDialogModel.Item compareItem = listData.get(index);
                setItemCheck(compareItem, true);
            }
        }
        _cruiseData.postValue(mCruiseData);
    }

    /**
     * Positions 0 and 1 follow the dialog's list order; "none" or any other mode gives -1.
     */
    private int getCruiseCheckIndex() {
        String cruiseMode = mPTZ.getPTZCruiseMode();
        if (PTZ_CURISEMODE_ALLROUND.equals(cruiseMode)) {
            return 0;
        }
        if (PTZ_CURISEMODE_PRESET.equals(cruiseMode)) {
            return 1;
        }
        return -1;
    }

    /**
     * "none" shows an empty label, while an unrecognised mode is shown as the raw string.
     */
    private String getCruiseModeStr() {
        String cruiseMode = mPTZ.getPTZCruiseMode();
        if (PTZ_CURISEMODE_ALLROUND.equals(cruiseMode)) {
            return modeAllround;
        }
        if (PTZ_CURISEMODE_PRESET.equals(cruiseMode)) {
            return modePreset;
        }
        if (PTZ_CURISEMODE_NONE.equals(cruiseMode)) {
            return "";
        }
        return cruiseMode;
    }

    // 巡航模式 非全选,处理互斥
    public void onCruiseDialogChecked(int position) {
        X35BottomCheckDialogModel.Item clickItem = mCruiseData.listData.get(position);
        // Only type 1 rows are selectable; taps on any other row are ignored.
        if (clickItem.getItemType() != 1) {
            return;
        }

        // The previous choice comes from the PTZ's stored mode, not from the dialog marks.
        X35BottomCheckDialogModel.Item cruiseLastCheckItem = getCruiseLastCheckItem();
        if (cruiseLastCheckItem != clickItem) {
            if (cruiseLastCheckItem != null) {
                setItemCheck(cruiseLastCheckItem, false);
            }
            setItemCheck(clickItem, true);
            String key = clickItem.key.get() != null ? clickItem.key.get() : "";

            // Picking the current mode again sends nothing. If a cruise is running, it is stopped
            // and restarted in the new mode so the change takes effect at once; when idle, only
            // the mode is stored.
            if (!key.equals(mPTZ.getPTZCruiseMode())) {
                mPTZ.setPTZCruiseMode(key);
                if (mPTZ.isCruising()) {
                    mPTZ.stop();
                    if (PTZ_CURISEMODE_ALLROUND.equals(clickItem.key.get())) {
                        mPTZ.cruise();
                    } else if (PTZ_CURISEMODE_PRESET.equals(clickItem.key.get())) {
                        mPTZ.cruiseByPosition();
                    }
                }
            }
            // Updated whether or not the mode was sent, since the dialog selection changed.
            mCruiseSettingItemInfo.setRightText(clickItem.titleName.get());
        }
    }

    /**
     * Returns null when the PTZ mode matches no row or when that row is not selectable.
     */
    private X35BottomCheckDialogModel.Item getCruiseLastCheckItem() {
        if (getCruiseCheckIndex() < 0) {
            return null;
        }
        X35BottomCheckDialogModel.Item item = mCruiseData.listData.get(getCruiseCheckIndex());
        return item.getItemType() == 1 ? item : null;
    }

    public MutableLiveData<X35BottomCheckDialogModel> getCruiseData() {
        return _cruiseData;
    }

    /**
     * 云台设置-翻转-点击
     */
    public void onClickReverse() {
        setReverseDialogData();
    }

    /**
     * Capability decides which rows exist: 3 lists vertical then horizontal, 2 only horizontal, 1
     * only vertical; other values leave the list empty.
     */
    private void setReverseDialogData() {
        int ptzCapability = mDevice.getOptions().getPTZCapability();

        if (mReverseData == null) {
            mReverseData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_PTZ_control_direction_flip));
            // The right button stays visible here, since flips are collected and applied only
            // through onReverseDialogConfirm.
            mReverseData.rightBtnGone.set(false);

            List<X35BottomCheckDialogModel.Item> listData = new ArrayList<>();
            X35BottomCheckDialogModel.Item verticalReverse = new X35BottomCheckDialogModel.Item(1, reverseVertical, "");
            X35BottomCheckDialogModel.Item horizontalReverse = new X35BottomCheckDialogModel.Item(1, reverseHorizontal, "");

            // 3: 上下及左右, 2: 仅左右, 1: 仅上下
            if (ptzCapability == 3) {
                setItemCheck(verticalReverse, mPTZ.isVerticalReverse());
                listData.add(verticalReverse);
                setItemCheck(horizontalReverse, mPTZ.isHorizontalReverse());
                listData.add(horizontalReverse);
            } else if (ptzCapability == 2) {
                setItemCheck(horizontalReverse, mPTZ.isHorizontalReverse());
                listData.add(horizontalReverse);
            } else if (ptzCapability == 1) {
                setItemCheck(verticalReverse, mPTZ.isVerticalReverse());
                listData.add(verticalReverse);
            }
            mReverseData.listData.addAll(listData);
        } else {
            // Cached rows are re-marked from the PTZ in the same positions they were built, which
            // drops unconfirmed toggles from an earlier open. Size checks skip rows that were
            // never added.
            if (ptzCapability == 3) {
                if (mReverseData.listData.size() > 0) {
                    setItemCheck(mReverseData.listData.get(0), mPTZ.isVerticalReverse());
                }
                if (mReverseData.listData.size() > 1) {
                    setItemCheck(mReverseData.listData.get(1), mPTZ.isHorizontalReverse());
                }
            } else if (ptzCapability == 2) {
                if (mReverseData.listData.size() > 0) {
                    setItemCheck(mReverseData.listData.get(0), mPTZ.isHorizontalReverse());
                }
            } else if (ptzCapability == 1) {
                if (mReverseData.listData.size() > 0) {
                    setItemCheck(mReverseData.listData.get(0), mPTZ.isVerticalReverse());
                }
            }
        }
        _reverseData.postValue(mReverseData);
    }

    //PTZ翻转
    public void onReverseDialogChecked(int position) {
        // Toggles only the local mark; nothing reaches the device until confirm.
        X35BottomCheckDialogModel.Item item = mReverseData.listData.get(position);
        setItemCheck(item, !item.isChecked.get());
    }

    /**
     * Maps rows back using the same capability layout; a direction the device cannot flip is sent
     * as false. With capability 3, both rows must exist.
     */
    public void onReverseDialogConfirm() {
        int ptzCapability = mDevice.getOptions().getPTZCapability();

        if (ptzCapability == 3) {
            onReverseCheckedChanged(mReverseData.listData.get(0).isChecked.get(), mReverseData.listData.get(1).isChecked.get());
        } else if (ptzCapability == 2) {
            onReverseCheckedChanged(false, mReverseData.listData.get(0).isChecked.get());
        } else if (ptzCapability == 1) {
            onReverseCheckedChanged(mReverseData.listData.get(0).isChecked.get(), false);
        }
    }

    public MutableLiveData<X35BottomCheckDialogModel> getReverseData() {
        return _reverseData;
    }

    //注册事件
    public void registerEventCallback(DeviceEventCallback eventCallBack) {
        mDevice.registerEventCallback(eventCallBack);
    }

    //注销事件
    public void unRegisterEventCallback(DeviceEventCallback eventCallBack) {
        mDevice.unregisterEventCallback(eventCallBack);
    }

    /**
     * Fetches the PTZ from the device again rather than using mPTZ.
     */
    public void doSelfCheck() {
        mDevice.getCamera(mCurrentChannel).getPTZ().selfCheck();
    }

    /**
     * Besides updating the PTZ, broadcasts the new state with the device UID on the bus key that
     * equals this row's tag, so other screens can follow it.
     */
    public void onFocusCheckedChanged(boolean isCurrentChecked) {
        if (mPTZ != null) {
            mPTZ.ptzFocusZoomShow(isCurrentChecked);
            LiveDataBus.getInstance().with("ptz_setting_item_ptz_focus_on-off", DevSettingAction.class)
                    .postValue(new DevSettingAction(mDeviceWrapper.getUID(), isCurrentChecked));
        }
    }

    /**
     * Both directions are always sent together, even if only one changed.
     */
    public void onReverseCheckedChanged(boolean verticalChecked, boolean horizontalChecked) {
        if (mPTZ != null) {
            mPTZ.reverseVertical(verticalChecked);
            mPTZ.reverseHorizontal(horizontalChecked);
        }
    }

    @Override
    protected void onLoadingOperation(int operationType) {
        super.onLoadingOperation(operationType);

        // Cancel only hides the loading; the pending speed request and its callback are left as
        // they are, so a late result can still change marks or show an error.
        switch (operationType) {
            case OPERATION_SPEED_LEVEL_CANCEL:
                dismissLoading();
                break;
        }
    }

}
