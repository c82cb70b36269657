/*
 * Builds the list of video-record work modes a device can switch to, and finds the label for its
 * current mode. configWorkMore first sets support flags from the device's work-mode list, then
 * appends items in a fixed order: longest battery life, best video, then plug-in and/or adaptive.
 * The list is built once and kept. The static getCurrentWorkModeDesc labels the current mode
 * without the list, using the time and motion record switches for mains-powered single-channel
 * devices. isSupportWorkMode holds channel-count overrides shared by both paths.
 */
package com.bravora.modulemain.x350.bean;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.modulemain.pojo.WorkMode;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class X35VideoRecordMode {
    private DeviceWrapper mDeviceWrapper;
    private Options mDeviceOption;

    /**
     * Null until configWorkMore runs, so getRecordModeItems returns null before then.
     */
    private List<X35BottomCheckDialogModel.Item> mItems;

    /**
     * Filled by configWorkModeSupport and read by each item builder and by
     * needTransformNormalWorkMode.
     */
    private boolean mSupportUltraLowPower;
    private boolean mSupportLowPower;
    private boolean mSupportNormal;
    private boolean mSupportAuto;

    public X35VideoRecordMode(DeviceWrapper deviceWrapper) {
        this.mDeviceWrapper = deviceWrapper;
        this.mDeviceOption = deviceWrapper.getDevice().getOptions();
    }

    public void configWorkMore(Context context) {
        // Builds only once: later calls keep the first list even if the context or device options
        // have changed since.
        if (mItems != null) {
            return;
        }
        mItems = new ArrayList<>();

        // Flags must be set before the builders run, because each builder returns early on its
        // flag; item order follows these calls.
        configWorkModeSupport();
        configUltraLowPowerMode(context, mItems);
        configLowPowerMode(context, mItems);
        configNormalAndAutoMode(context, mItems);
    }

    /**
     * Returns null until configWorkMore has run, or when the current mode matches no item key. It
     * also returns null when getWorkMode returns null.
     */
    public String getCurrentWorkModeDesc() {
        if (mItems != null) {
            String currentMode = mDeviceOption.getWorkMode(false);
            for (X35BottomCheckDialogModel.Item item : mItems) {
                // Matches on each item's key, which is the WorkMode option name given to its
                // constructor.
                if (currentMode != null && currentMode.equals(item.key.get())) {
                    return item.titleName.get();
                }
            }
        }
        return null;
    }

    public List<X35BottomCheckDialogModel.Item> getRecordModeItems() {
        return mItems;
    }

    /**
     * 确定拥有的录像模式
     *
     */
    private void configWorkModeSupport() {
        if (noWorkModeCapabilities()) {
            // device reports no work mode list
            mSupportUltraLowPower = true;
            mSupportLowPower = true;
            mSupportNormal = true;
            mSupportAuto = false;
            // With no capability list, a single device is left with best video and plug-in, and
            // adaptive is never offered here.
            if (mDeviceWrapper.isSingleDev()) {
                mSupportUltraLowPower = false;
            }
        } else {
            // isSupportWorkMode overrides the list by channel count, so a multi-channel device
            // always gets best power and never adaptive.
            mSupportUltraLowPower = isSupportWorkMode(mDeviceWrapper, WorkMode.BEST_POWER.getOptionName());
            mSupportLowPower = isSupportWorkMode(mDeviceWrapper, WorkMode.BEST_WORKING_VIDEO.getOptionName());
            mSupportNormal = isSupportWorkMode(mDeviceWrapper, WorkMode.ALWAYS_WORKING.getOptionName());
            mSupportAuto = isSupportWorkMode(mDeviceWrapper, WorkMode.ADAPTIVE_MODE.getOptionName());
        }
    }

    private void configUltraLowPowerMode(Context context, List<X35BottomCheckDialogModel.Item> items) {
        if (!mSupportUltraLowPower) {
            return;
        }

        Integer durationNumber;
        // Multi-channel devices take the duration from the PIR push time and single-channel ones
        // from the motion record duration; either value may be null.
        if (mDeviceWrapper.getChannelCount() > 1) {
            durationNumber = mDeviceOption.getPIRPushTime(false);
        } else {
            durationNumber = mDeviceOption.getMotionRecordDuration(false);
        }

        String desc;
        // Null shows a "select video time" prompt; otherwise the number is formatted with a unit,
        // e.g. 10 becomes "10s".
        if (durationNumber == null) {
            desc = context.getResources().getString(SrcStringManager.SRC_Devicesetting_select_video_time);
        } else {
            desc = context.getResources().getString(SrcStringManager.SRC_devicesetting_best_detected_Description, durationNumber + "s");
        }

        // This is the only mode built as X35VideoRecordModeItem, so it alone can carry selectable
        // durations.
        X35VideoRecordModeItem item = new X35VideoRecordModeItem(
                1,
                context.getResources().getString(SrcStringManager.SRC_devicesetting_Longest_battery_life),
                desc,
                WorkMode.BEST_POWER.getOptionName()
        );
        // The 5, 10, 20 and 30 second choices are attached only when a current duration is known;
        // when it is null, recordDuration stays empty and currentDuration stays 0.
        if (durationNumber != null) {
            item.currentDuration.set(durationNumber);
            List<Integer> durations = new ArrayList<>();
            durations.add(5);
            durations.add(10);
            durations.add(20);
            durations.add(30);
            item.recordDuration.addAll(durations);
        }
        items.add(item);
    }

    private void configLowPowerMode(Context context, List<X35BottomCheckDialogModel.Item> items) {
        if (!mSupportLowPower) {
            return;
        }

        X35BottomCheckDialogModel.Item item = new X35BottomCheckDialogModel.Item(
                1,
                context.getResources().getString(SrcStringManager.SRC_devicesetting_Best_video),
                context.getResources().getString(SrcStringManager.SRC_devicesetting_Best_video_Description_new_firmware),
                WorkMode.BEST_WORKING_VIDEO.getOptionName()
        );
        items.add(item);
    }

    private void configNormalAndAutoMode(Context context, List<X35BottomCheckDialogModel.Item> items) {
        // When adaptive is supported, mSupportNormal is not consulted: the plug-in item is added
        // whenever the transform does not apply. mSupportNormal decides only when adaptive is
        // absent.
        if (mSupportAuto) {
            String normalName;
            String normalDescription;
            String autoName;
            String autoDescription;

            // When transformed, only one item is added. It shows the plug-in name but keeps the
            // adaptive key, so choosing it selects ADAPTIVE_MODE.
            if (needTransformNormalWorkMode()) {
                // adaptive mode is shown under the plug-in name
                autoName = context.getResources().getString(SrcStringManager.SRC_devicesetting_Plug_in);
                autoDescription = getAdaptive2NormalModelDetailDescription(context);
            } else {
                normalName = context.getResources().getString(SrcStringManager.SRC_devicesetting_Plug_in);
                normalDescription = context.getResources().getString(SrcStringManager.SRC_devicesetting_24_hours_keeps_recording_storage_space);
                items.add(new X35BottomCheckDialogModel.Item(
                        1,
                        normalName, normalDescription, WorkMode.ALWAYS_WORKING.getOptionName()));


                autoName = context.getResources().getString(SrcStringManager.SRC_devicesetting_Adaptive_mode);
                autoDescription = getAdaptive2NormalModelDetailDescription(context);
            }

            items.add(new X35BottomCheckDialogModel.Item(
                    1,
                    autoName, autoDescription, WorkMode.ADAPTIVE_MODE.getOptionName())
            );
        } else if (mSupportNormal) {
            items.add(new X35BottomCheckDialogModel.Item(
                    1,
                    context.getResources().getString(SrcStringManager.SRC_devicesetting_Plug_in),
                    context.getResources().getString(SrcStringManager.SRC_devicesetting_24_hours_keeps_recording_storage_space),
                    WorkMode.ALWAYS_WORKING.getOptionName()));
        }
    }

    /**
     * 设备没有提供工作模式的能力集合
     *
     */
    private boolean noWorkModeCapabilities() {
        List<String> workModes = mDeviceOption.getWorkModes();
        return workModes == null || workModes.isEmpty();
    }

    /**
     * 只有[bestPower bestWorkingVideo adaptive] 而"没有alwaysWorking"的非网关设备,
     * 插电模式、自适应模式的显示是存在区别的
     *
     */
    private boolean needTransformNormalWorkMode() {
        // mSupportAuto is false for multi-channel devices, so this can only be true on a
        // single-channel device, e.g. one listing bestPower, bestWorkingVideo and adaptive.
        return mSupportUltraLowPower && mSupportLowPower && mSupportAuto
                && !mSupportNormal && !mDeviceWrapper.isGateway();
    }

    private String getAdaptive2NormalModelDetailDescription(Context context) {
        Integer motionMinSeconds = null;
        Integer motionMaxSeconds = null;
        if (mDeviceOption != null) {
            motionMinSeconds = mDeviceOption.getBatteryDevMinPowerLimit();
            motionMaxSeconds = mDeviceOption.getBatterDevMaxPowerLimit();
        }

        // Both limits must be present and positive. For example, a minimum of 10 and a maximum of
        // 60 are formatted into the detailed text, while a 0 or null on either side falls back to
        // the generic adaptive description.
        if (motionMinSeconds != null && (motionMinSeconds > 0)
                && motionMaxSeconds != null && (motionMaxSeconds > 0)) {
            return context.getResources().getString(SrcStringManager.SRC_devicesetting_Adaptive_mode_more_Description_new_firmware,
                    motionMinSeconds, motionMaxSeconds);
        }

        return WorkMode.ADAPTIVE_MODE.getDescription(context);
    }

    /**
     * Unlike the instance method, this needs no built list. It labels adaptive by whether
     * always-working is supported, without the gateway or other flag checks.
     */
    public static String getCurrentWorkModeDesc(Context context, DeviceWrapper deviceWrapper) {
        String workModeDesc = null;
        Options options = deviceWrapper.getDevice().getOptions();
        String workMode = options.getWorkMode(false);
        boolean batteryDev = deviceWrapper.isBatteryDev();
        // Battery and multi-channel devices use the option work mode; other devices derive the
        // label from the two record switches.
        if (batteryDev || deviceWrapper.getChannelCount() > 1) {
            // An empty or unrecognised mode leaves the result null. The checks are separate ifs,
            // and a later match would overwrite an earlier one.
            if (!TextUtils.isEmpty(workMode)) {
                // option work mode
                if (WorkMode.ALWAYS_WORKING.getOptionName().equals(workMode)) {
                    // 插电模式
                    workModeDesc = context.getResources().getString(SrcStringManager.SRC_devicesetting_Plug_in);
                }
                if (WorkMode.BEST_WORKING_VIDEO.getOptionName().equals(workMode)) {
                    // 画面更佳
                    workModeDesc = context.getResources().getString(SrcStringManager.SRC_devicesetting_Best_video);
                }
                if (WorkMode.BEST_POWER.getOptionName().equals(workMode)) {
                    // 续航更优
                    workModeDesc = context.getResources().getString(SrcStringManager.SRC_devicesetting_Longest_battery_life);
                }
                if (WorkMode.ADAPTIVE_MODE.getOptionName().equals(workMode)) {
                    // 自适应
                    boolean supportAlways = isSupportWorkMode(deviceWrapper, WorkMode.ALWAYS_WORKING.getOptionName());
                    // Without always-working support, adaptive is shown under the plug-in name, as
                    // the merged item in the mode list is.
                    if (supportAlways) {
                        workModeDesc = context.getResources().getString(SrcStringManager.SRC_devicesetting_Adaptive_mode);
                    } else {
                        workModeDesc = context.getResources().getString(SrcStringManager.SRC_devicesetting_Plug_in);
                    }
                }
            }
        } else {
            // non-battery single channel device: derived from the record switches
            Boolean timeRecordEnable = options.isTimeRecordEnabled(false);
            Boolean motionRecordEnable = options.isMotionRecordEnabled(false);
            // Both null gives null, and equal values (both on or both off) also give null. For
            // example: time null and motion true gives event recording; time true and motion false
            // gives plug-in; time false and motion null gives null.
            if (timeRecordEnable != null || motionRecordEnable != null) {
                if (timeRecordEnable == null || !timeRecordEnable.equals(motionRecordEnable)) {
                    if (Objects.equals(timeRecordEnable, true)) {
                        workModeDesc = context.getResources().getString(SrcStringManager.SRC_devicesetting_Plug_in);
                    } else if (Objects.equals(motionRecordEnable, true)) {
                        workModeDesc = context.getResources().getString(SrcStringManager.SRC_devicesetting_Event_recording);
                    }
                }
            }
        }

        return workModeDesc;
    }

    private static boolean isSupportWorkMode(DeviceWrapper deviceWrapper, String targetWorkMode) {
        if (WorkMode.BEST_POWER.getOptionName().equals(targetWorkMode)) {
            if (deviceWrapper.getChannelCount() > 1) {
                // 多路设备一定会有bestBattery
                return true;
            }
        } else if (WorkMode.ADAPTIVE_MODE.getOptionName().equals(targetWorkMode)) {
            if (deviceWrapper.getChannelCount() > 1) {
                // 多路设备没有自适应模式
                return false;
            }
        }

        // Single-channel devices, and modes other than the two overridden above, are looked up in
        // the option's work-mode list, where a null or empty list supports nothing.
        Options options = deviceWrapper.getDevice().getOptions();
        List<String> workModes = options.getWorkModes();
        if (workModes == null || workModes.isEmpty()) {
            return false;
        }

        return workModes.contains(targetWorkMode);
    }
}
