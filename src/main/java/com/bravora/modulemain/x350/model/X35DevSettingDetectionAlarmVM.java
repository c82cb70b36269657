/*
 * Builds the detection-alarm settings screen for one device and writes each change back to it.
 * initData reads the current options from mDeviceOption and adds list rows, each tagged with a
 * string that later calls use to find the row again. Each toggle, sensitivity pick or schedule
 * pick builds a SetOptionSession and commits it. Loading is shown only when commit returns 0, and
 * the listener either confirms the new state or reverts the row and shows an error. The schedule
 * picker keeps its state in mTimeRangeData and mCheckTimeRangeType, so initData and
 * showTimeRangeDialog must run before the dialog callbacks.
 */
package com.bravora.modulemain.x350.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.MutableLiveData;

import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.ScheduleHelper;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class X35DevSettingDetectionAlarmVM extends X35BaseSettingCommonListVM {

    // 0x11
    public static final int TIME_RANGE_SETTING_ALL_DAY = 17;
    // 0x22
    public static final int TIME_RANGE_SETTING_ONLY_DAY = 34;
    // 0x33
    public static final int TIME_RANGE_SETTING_ONLY_NIGHT = 51;
    // 0x99
    public static final int TIME_RANGE_SETTING_CUSTOM = 153;
    /**
     * Position in this array equals the row position in the schedule dialog built by
     * showTimeRangeDialog, so an index converts directly between a schedule type and a dialog row.
     */
    private static final int[] TYPE_ARRAY =
            {TIME_RANGE_SETTING_ALL_DAY, TIME_RANGE_SETTING_ONLY_DAY, TIME_RANGE_SETTING_ONLY_NIGHT,
                    TIME_RANGE_SETTING_CUSTOM};
    /**
     * Full five-step sensitivity scale as the device may report it; stringLevelToLevel indexes
     * into it and shifts the result down by one.
     */
    private static final String[] LEVEL_LIST = {"lowest", "low","normal","high","highest"};
    /**
     * Three-step scale the screen shows; _detectLevel holds an index 0..2 into this array.
     */
    private static final String[] LEVEL_LIST_NEW = {"low","normal","high"};

    // 取消设置侦测强度的加载操作
    public static final int OPERATION_DETECT_LEVEL_CANCEL = 1;
    //侦测强度下拉项
    private MutableLiveData<Integer> _detectLevel = new MutableLiveData<>();
    // 侦测时段
    private MutableLiveData<X35BottomCheckDialogModel> _timeRangeData = new SingleLiveEvent<>();
    // 声光报警
    private static final int[] LIGHT_ALARM_DURATION = new int[]{0, 5, 10, 20, 30};
    /**
     * Declared alongside LIGHT_ALARM_DURATION and exposed through getLightAlarmData.
     */
    private SingleLiveEvent<X35BottomCheckDialogModel> _lightAlarmData = new SingleLiveEvent<>();
    // 展示侦测时段解释
    private SingleLiveEvent<Void> _showTimeRangedExplain = new SingleLiveEvent<>();
    // 跳转自定义侦测时段
    private MutableLiveData<Intent> goCustomTimeRanged = new MutableLiveData<>();

    /**
     * One of the TYPE_ARRAY values, derived from the device schedule in initData and updated only
     * after a successful write or a custom-schedule result.
     */
    private int mCheckTimeRangeType;
    /**
     * Schedule as read from the device in initData, from the PIR schedule on multi-channel devices
     * or the push schedule otherwise; null when the device reports none.
     */
    private List<Integer> mOriginalSch;
    // 当前选择的侦测时段
    private List<Integer> mTimeRangeSch;
    // 当前白光报警时长
    private int mCheckedLightAlarmDuration;
    /**
     * Built lazily on the first showTimeRangeDialog call and reused afterwards, so its rows keep
     * their check state between openings.
     */
    private X35BottomCheckDialogModel mTimeRangeData = null;
    private X35BottomCheckDialogModel mLightAlarmData = null;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view model;
     * enableDetectionUI posts its delayed row updates through it.
     */
    private Handler mHandler = new Handler();

    public X35DevSettingDetectionAlarmVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent targetIntent) {
        super.initData(targetIntent);
        String[] levels = {"lowest","low","normal","high","highest"};

        boolean showDetectItem = isShowDetectItem();
        // Prefers the V2 alarm switch when the device reports one, else falls back to the motion
        // switch, and treats a missing value as off.
        boolean detectEnabled = mDeviceOption.getAlarmEnableV2() == null ? Opt.ofNullable(mDeviceOption.isMotionEnabled(false)).orElse(false) : Opt.ofNullable(mDeviceOption.getAlarmEnableV2()).orElse(false);

        // 多通道设备使用PIR开关
        if(mDeviceWrapper.getChannelCount() > 1){

            // On multi-channel devices the PIR switch decides both visibility and state: no PIR
            // value hides the main switch row.
            Boolean v1 = mDeviceOption.isPIREnabled(false);
            if(v1 == null) {
                showDetectItem = false;
            } else {
                detectEnabled = v1;
            }
        }
        String detectLevelStr = mDeviceOption.getMotionLevel(false);
        // Maps the extreme levels onto the three-step scale, e.g. "lowest" becomes "low" and
        // "highest" becomes "high", so stringLevelToLevel later gets "low" → 0 or "high" → 2.
        if(levels[0].equals(detectLevelStr)) {
            detectLevelStr = LEVEL_LIST_NEW[0];
        } else if(levels[levels.length - 1].equals(detectLevelStr)) {
            detectLevelStr = LEVEL_LIST_NEW[LEVEL_LIST_NEW.length - 1];
        }
        // An empty device level leaves both strings empty, which hides the sensitivity row and
        // leaves _detectLevel unset.
        final String detectLevelShowStr = TextUtils.isEmpty(detectLevelStr) ? "" : SettingUtil.getMotionSensitivity(getApplication(), detectLevelStr);
        if(!TextUtils.isEmpty(detectLevelShowStr)) {
            _detectLevel.setValue(stringLevelToLevel(detectLevelStr));
        }

        mOriginalSch = mDeviceWrapper.getChannelCount() > 1?mDeviceOption.getPIRSchedule(false):mDeviceOption.getPushSchedule(false);
        if(mOriginalSch != null) {
            // Copied so later edits of mTimeRangeSch do not touch the list held in mOriginalSch.
            mTimeRangeSch = new ArrayList<>(mOriginalSch);
            mCheckTimeRangeType = getTimeShcType(mOriginalSch);
        }

        Boolean motionRingEnabled = mDeviceOption.isMotionRingEnabled(false);
        Boolean lightAlarmEnabled = mDeviceOption.isLightAlarmEnable(false);
        // 移动追踪
        Boolean multipleMotionTrack = mDeviceOption.isMotionTrackEnabled(false);
        // 人形侦测
        Boolean humanDetectionEnabled = null;
        // Humanoid detection is offered only for single-channel devices that are not in the FNK
        // style; otherwise the value stays null and its row is skipped.
        if(!JAODMManager.mJAODMManager.getJaMe().isFNKStyle() && (mDeviceWrapper.getChannelCount() <= 1)){
            humanDetectionEnabled = mDeviceOption.isHumanDetectionEnabled(false);
        }
        // False when the FNK style is on, or when a non-battery device reports no motion type;
        // true in every other case.
        boolean showSingleDetectArea = JAODMManager.mJAODMManager.getJaMe().isFNKStyle() || (!mDeviceWrapper.isBatteryDev() && mDeviceOption.getMotionType(false) == null) ? false : true;

        if(lightAlarmEnabled != null) {
            Integer lightAlarmDuration = mDeviceOption.getLightAlarmDuration(false);
            // A stored duration is kept only when the light alarm is on and the device reported
            // one; otherwise mCheckedLightAlarmDuration keeps its default.
            if(lightAlarmEnabled && lightAlarmDuration != null) {
                getLightAlarmShowText(lightAlarmDuration);
                mCheckedLightAlarmDuration = lightAlarmDuration;
            } else {
                getLightAlarmShowText(0);
            }
        }

        // Rows are added in display order; each optional row appears only when the device reported
        // the matching value.
        addSection(getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm));
        if(showDetectItem) {
            addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm)).withChecked(detectEnabled).withItemTag("detection_setting_item_det_alarm_on_off");
        }
        if(!TextUtils.isEmpty(detectLevelStr)) {
            addCommonItem(getString(SrcStringManager.SRC_alarmMessage_msgType_sensitivity), getString(SrcStringManager.SRC_deviceSetting_detection_alarm_frequent_sensitivity), detectLevelShowStr).withItemTag("detection_setting_item_det_alarm_level");
        }
        if(humanDetectionEnabled != null) {
            addCheckboxItem(getString(SrcStringManager.SRC_devicesetting_Humanoid_detection1)).withChecked(humanDetectionEnabled).withItemTag("detection_setting_item_det_alarm_humanoid_on_off");
        }

        if(multipleMotionTrack != null && !mDeviceWrapper.isBatteryDev()) {
            addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Mobile_tracking), getString(SrcStringManager.SRC_devicesetting_human_figure_prompt)).withChecked(multipleMotionTrack).withItemTag("detection_setting_item_det_alarm_follow_on_off");
        }

        if (mOriginalSch != null && !mOriginalSch.isEmpty()) {
            // The schedule row gets no title here; bindTimeRangeItemTitle replaces it with a
            // spannable title that carries its own click handling.
            bindTimeRangeItemTitle(addCommonItem(null, null, getListShowSchName(mCheckTimeRangeType)).withItemTag("detection_setting_item_det_alarm_time_range"));
        }
        if(showSingleDetectArea) {
            addSection(getString(SrcStringManager.SRC_devicesetting_Detection_area_settings));
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_Screen_detection_area_setting), getString(SrcStringManager.SRC_devicesetting_Customize_detection_reduce_information)).withItemTag("detection_setting_item_det_alarm_area");
        }
        // The device-side section header is added once if either the sound or the light alarm row
        // will follow it.
        if(motionRingEnabled != null || lightAlarmEnabled != null) {
            addSection(getString(SrcStringManager.SRC_devicesetting_Device_side_alarm_settings));
        }

        if(motionRingEnabled != null) {
            String soundText = getString(motionRingEnabled ? SrcStringManager.SRC_play_open : SrcStringManager.SRC_play_close);
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_Alarm_sound_setting), getString(SrcStringManager.SRC_devicesetting_Alarm_sound_setting_describe), soundText).withItemTag("detection_setting_item_det_alarm_sound");
        }
        if(lightAlarmEnabled != null) {
            addCheckboxItem(getString(SrcStringManager.SRC_Devicesetting_white_light_alert), getString(SrcStringManager.SRC_Devicesetting_light_to_warn)).withChecked(lightAlarmEnabled).withItemTag("detection_setting_item_det_alarm_light_on_off");
        }
        // Applies the main switch state to the rows just added and broadcasts it before the list
        // is published.
        enableDetectionUI(detectEnabled);
        postItems();
    }

    private void bindTimeRangeItemTitle(X35SettingItem detectTimeRangeItem) {
        // The help icon is shown only if the device reports a push switch, using the channel push
        // flag on multi-channel devices and the V2 alarm push flag otherwise.
        boolean showQuestionMark = mDeviceWrapper.getChannelCount() > 1? mDeviceOption.isPushEnabled(false) != null : mDeviceOption.getAlarmPushEnableV2() != null;
        String ssbTitleStr = getString(SrcStringManager.SRC_devicesetting_Intelligent_detection_period) + (showQuestionMark? " # ": "");
        SpannableString spannableString = new SpannableString(ssbTitleStr);
        int startExp = ssbTitleStr.length();
        // With the marker the title ends in " # ", so startExp points at '#' and endExp at the
        // trailing space; e.g. a 6-char title gives length 9, startExp 7, endExp 8. Without it,
        // startExp and endExp are both the last index.
        startExp = showQuestionMark ? startExp - 2 : startExp - 1;
        int endExp = ssbTitleStr.length() - 1;
        if(showQuestionMark) {
            ClickableSpan expSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    // The help text opens only while detection is on; otherwise the user is told
                    // to turn on the main switch first.
                    if(isDetectEnable()) {
                        _showTimeRangedExplain.call();
                    } else {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_turn_Smart_Detection_Alarm_operations));
                    }
                }
            };
            Bitmap ic_close_eye = BitmapFactory.decodeResource(getApplication().getResources(), R.drawable.x35_setting_ic_explanation);
            // The scaled 13dp bitmap is what the ImageSpan draws; it replaces the '#' character,
            // and the decoded resource bitmap is recycled afterwards.
            Bitmap bmp_ic_eye_open = BitmapUtil.zoomImg(ic_close_eye, dp(13), dp(13));
            if (!ic_close_eye.isRecycled()) {
                ic_close_eye.recycle();
            }

            spannableString.setSpan(new ImageSpan(getApplication(), bmp_ic_eye_open, DynamicDrawableSpan.ALIGN_BASELINE), startExp, endExp, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(expSpan, startExp, endExp, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The text before the icon and the character after it both open the schedule dialog, so
        // tapping anywhere but the icon selects a schedule.
        spannableString.setSpan(buildItemNewClickableSpan(), 0, startExp, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(buildItemNewClickableSpan(), endExp, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        detectTimeRangeItem.setTitle(spannableString);
    }

    private ClickableSpan buildItemNewClickableSpan() {
        // Each call returns a new span because one span object is set on two separate ranges of
        // the title.
        return new ClickableSpan() {

            @Override
            public void onClick(View widget) {

                if(isDetectEnable()) {
                    showTimeRangeDialog();
                } else {
                    showErrorMsg(getString(SrcStringManager.SRC_devicesetting_turn_Smart_Detection_Alarm_operations));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link text in the normal dark title color with no underline, so it does
                // not look like a hyperlink.
                ds.setColor(0xFF2A363E);
                ds.setUnderlineText(false);
            }
        };
    }

    private boolean isShowDetectItem() {

        // More than one channel is treated as an NVR here.
        boolean isNvr = mDeviceWrapper.getChannelCount() > 1;
        boolean show = false;
        if(isNvr) {
            // Touch NVRs never show the main switch; other NVRs show it only when the device
            // reports a PIR value.
            show = !mDeviceWrapper.isTouchNVR() && mDeviceOption.isPIREnabled(false) != null;
        } else {
            // A single-channel device always shows the switch; a channel count of 0 hides it.
            show = mDeviceWrapper.getChannelCount() == 1;
        }
        return show;
    }
    /**
     *
     * 侦测是否开启，没有开关的固件会有两个状态：
     * 1、判断侦测是否开启，有开关逻辑判断侦测开关是否打开，没有开关默认true
     * 2、侦测功能打开了才会走配置侦测的流程
     * @return boolean true 侦测已启动，false侦测没有启动
     */
    public boolean isDetectEnable() {
        // When the switch is shown, initData has added its row, so the lookup by tag finds it.
        return !isShowDetectItem() || getItemByTag("detection_setting_item_det_alarm_on_off").isChecked();
    }

    public boolean isDetectMainSwitchItem(X35SettingItem item) {
        // Used by enableDetectionUI to leave the main switch itself unaffected when dimming the
        // other rows.
        return "detection_setting_item_det_alarm_on_off".equals(item.getItemTag());
    }
    /**
     * Converts the row tag into an operation code, then dispatches; an unknown tag keeps -1 and
     * matches no case, and the gateway sync tag maps to 4, which does nothing.
     */
    public void onItemCheckedChanged(int position, boolean checked) {
        String itemTag = getSettingItemsData().get(position).getItemTag();
        int operationType = -1;
        switch (itemTag) {
            case "detection_setting_item_det_alarm_follow_on_off":
                operationType = 2;
                break;
            case "detection_setting_item_det_alarm_gateway_sync_on_off":
                operationType = 4;
                break;
            case "detection_setting_item_det_alarm_on_off":
                operationType = 0;
                break;
            case "detection_setting_item_det_alarm_light_on_off":
                operationType = 3;
                break;
            case "detection_setting_item_det_alarm_humanoid_on_off":
                operationType = 1;
                break;
        }

        switch (operationType) {
            case 0:
                enableDetection(checked);
                break;
            case 1:
                enableHumanoidDetection(checked);
                break;
            case 2:
                enableMoveFollow(checked);
                break;
            case 3:
                enableLightAlarm(checked);
                break;
            case 4:
                break;
        }

    }

    private void enableDetection(boolean enable) {
        SetOptionSession setOptionSession = mDeviceOption.newSetSession();
        // Multi-channel devices toggle PIR on the current channel; single-channel devices use the
        // V2 alarm switch when the device has one, else the motion switch.
        if(mDeviceWrapper.getChannelCount() > 1) {
            setOptionSession.enableChannelSetting(mCurrentChannel).enablePIR(enable);
        } else {
            if(mDeviceOption.getAlarmEnableV2() != null) {
                setOptionSession.enableAlarmV2(enable);
            } else {
                setOptionSession.enableMotionDetection(enable);
            }

        }
        final int ret = setOptionSession.usePassword().closeAfterFinish().enableCombine(true).addListener((device, eventType, arg1, arg2) -> {
            if (eventType == 0) {
                // An eventType of 0 is handled as success; any other value reverts the checkbox
                // and the dependent rows to the previous state.
                enableDetectionUI(enable);
            } else {
                getItemByTag("detection_setting_item_det_alarm_on_off").setChecked(!enable);
                enableDetectionUI(!enable);
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
            }
            dismissLoading();
        }).commit();

        // Loading is shown only when commit returns 0; the listener dismisses it.
        if (ret == 0) {
            showLoading();
        }
    }

    private void enableHumanoidDetection(boolean enable) {

        SetOptionSession setOptionSession = mDeviceOption.newSetSession();
        // Only multi-channel devices need the setting scoped to the current channel.
        if (mDeviceWrapper.getChannelCount() > 1) {
            setOptionSession.enableChannelSetting(mCurrentChannel);
        }
        final int ret = setOptionSession.usePassword().closeAfterFinish().enableHumanDetection(enable).enableCombine(true).addListener((device, eventType, arg1, arg2) -> {
            dismissLoading();
            if (eventType != 0) {
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                // Restores the checkbox to the state before the tap, because the list already
                // shows the new state.
                getItemByTag("detection_setting_item_det_alarm_humanoid_on_off").setChecked(!enable);
            }
        }).commit();
        if(ret == 0) {
            showLoading();
        }
    }

    private void enableMoveFollow(boolean enable) {
        SetOptionSession setOptionSession = mDeviceOption.newSetSession();
        if(mDeviceWrapper.getChannelCount() > 1) {
            setOptionSession.enableChannelSetting(mCurrentChannel);
        }
        final int ret = setOptionSession.usePassword().closeAfterFinish().enableMotionTrack(enable).enableCombine(true).addListener((device, eventType, arg1, arg2) -> {
            dismissLoading();
            if(eventType != 0) {
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                getItemByTag("detection_setting_item_det_alarm_follow_on_off").setChecked(!enable);
            } else {
                // On success the new tracking state is broadcast under the row tag together with
                // the device UID, so listeners can ignore other devices.
                LiveDataBus.getInstance().with("detection_setting_item_det_alarm_follow_on_off", DevSettingAction.class).postValue(new DevSettingAction(mDeviceWrapper.getUID(), enable));
            }
        }).commit();
        if(ret == 0) {
            showLoading();
        }
    }

    private void enableLightAlarm(boolean enable) {
        SetOptionSession setOptionSession = mDeviceOption.newSetSession();
        if(this.mDeviceWrapper.getChannelCount() > 1) {
            setOptionSession.enableChannelSetting(this.mCurrentChannel);
        }
        final int ret = setOptionSession.usePassword().closeAfterFinish().enableCombine(true).enableLightAlarm(enable).addListener((device, eventType,arg1,arg2 ) -> {
            dismissLoading();
            if(eventType != 0) {
                // A failed write flips the checkbox back to the value before the tap.
                getItemByTag("detection_setting_item_det_alarm_light_on_off").setChecked(!enable);
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
            }
        }).commit();
        if(ret == 0) {
            showLoading();
        }
    }
    private void enableDetectionUI(boolean enable) {

        // 同步状态
        LiveDataBus.getInstance().with("detection_setting_item_det_alarm_on_off", DevSettingAction.class).postValue(new DevSettingAction(mDeviceWrapper.getUID(), enable));
        // 延迟更新其他列表项的透明度和可勾选状态
        final float alpha = !enable && isShowDetectItem() ? 0.5f : 1.0f;
        mHandler.postDelayed(() -> {
            for(X35SettingItem item : getSettingItemsData()){
                if(isDetectMainSwitchItem(item)){
                    continue;
                }
                item.setAlpha(alpha);
                // Only rows of item type 2 have their checkable state changed; other rows are only
                // dimmed.
                if(2 == item.getItemType()) {
                    item.setCheckable(enable);
                }
            }
        }, 50);

    }

    public void onDetectLevelChanged(int position, int level) {
        // Picking the level already held needs no device write: the value is reposted and the row
        // text refreshed.
        if(level == _detectLevel.getValue()) {
            _detectLevel.postValue(level);
            getItemByPosition(position).setRightText(intLevelToShow(level));
        } else {
            SetOptionSession setOptionSession = mDeviceOption.newSetSession();
            final String detectLevelStr = intLevelToString(level);
            if(mDeviceWrapper.getChannelCount() > 1) {
                setOptionSession.enableChannelSetting(mCurrentChannel);
            } else {
                // On single-channel devices, humanoid and face levels are written with the same
                // string only when the device already reports them, so all levels change together.
                if(!TextUtils.isEmpty(mDeviceOption.getHumanDetectionLevel(false))) {
                    setOptionSession.setHumanoidLevel(detectLevelStr);
                }

                if(!TextUtils.isEmpty(mDeviceOption.getFaceDetectionLevel(false))) {
                    setOptionSession.setFaceLevel(detectLevelStr);
                }
            }

            final boolean ret = setOptionSession.usePassword().closeAfterFinish().setMotionLevel(detectLevelStr).enableCombine(true).addListener((device, eventType, arg1, arg2) -> {
                if(eventType == 0) {
                    _detectLevel.postValue(level);
                    getItemByPosition(position).setRightText(intLevelToShow(level));
                } else {
                    // Reposting the old value makes observers reset the picker to the level that
                    // is still on the device.
                    _detectLevel.postValue(_detectLevel.getValue());
                    showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                }
                dismissLoading();
            }).commit() == 0;

            if(ret) {
                // The loading dialog offers a cancel button that sends
                // OPERATION_DETECT_LEVEL_CANCEL to onLoadingOperation.
                showLoading(getString(SrcStringManager.SRC_devicesetting_Setting_up), getString(SrcStringManager.SRC_cancel), OPERATION_DETECT_LEVEL_CANCEL);
            }
        }

    }

    public void onClickItemTimeRange() {
        showTimeRangeDialog();
    }

    public void onClickLightAlarm() {
    }

    public void onLightAlarmChecked(int position) {
    }
    public void onTimeRangeDialogChecked(int position) {
        X35BottomCheckDialogModel.Item item = mTimeRangeData.listData.get(position);
        // Item type 1 marks the three preset rows; the custom row is type 2 and opens the custom
        // schedule screen instead.
        if(item.getItemType() == 1) {

            X35BottomCheckDialogModel.Item lastItem = getTimeRangeItem(mCheckTimeRangeType);
            // 检查是否又重复
            if(lastItem != item) {
                // Relies on the dialog rows being in TYPE_ARRAY order; e.g. row 1 gives
                // TIME_RANGE_SETTING_ONLY_DAY. Only rows 0..2 reach here, so the custom type needs
                // no case.
                final int type = TYPE_ARRAY[position];
                switch (type) {
                    case TIME_RANGE_SETTING_ALL_DAY:
                        mTimeRangeSch = ScheduleHelper.getWeekAllDayValue();
                        break;
                    case TIME_RANGE_SETTING_ONLY_DAY:
                        mTimeRangeSch = ScheduleHelper.getWeekDayOnlyValue();
                        break;
                    case TIME_RANGE_SETTING_ONLY_NIGHT:
                        mTimeRangeSch = ScheduleHelper.getWeekNightOnlyValue();
                        break;
                }

                SetOptionSession setOptionSession = mDeviceOption.newSetSession();
                if(mDeviceWrapper.getChannelCount() > 1) {
                    // The schedule is sent as JSON: to the channel PIR schedule on multi-channel
                    // devices, to the push schedule otherwise.
                    setOptionSession.enableChannelSetting(mCurrentChannel).setPIRSchedule(ScheduleHelper.toJson(mTimeRangeSch));
                } else {
                    setOptionSession.setPushSchedule(ScheduleHelper.toJson(mTimeRangeSch));
                }

                if(setOptionSession.usePassword().closeAfterFinish().enableCombine(true).addListener((device, eventType, arg1, arg2) -> {
                    dismissLoading();
                    if(eventType == 0) {
                        dismissTimeRangeDialog();
                        // The selected type and check marks change only after the device confirms,
                        // so a failure leaves the dialog showing the old choice.
                        mCheckTimeRangeType = type;
                        Opt.ofNullable(lastItem).ifPresent(x35TimeRangeItem -> {
                            x35TimeRangeItem.checkboxShow.set(false);
                            x35TimeRangeItem.isChecked.set(false);
                            x35TimeRangeItem.titleColor.set(0xFF2A363E);
                        });
                        item.checkboxShow.set(true);
                        item.isChecked.set(true);
                        item.titleColor.set(0xFF4D94FF);
                        getItemByTag("detection_setting_item_det_alarm_time_range").setRightText(getListShowSchName(mCheckTimeRangeType));
                    } else {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                }).commit() == 0) {
                    showLoading(null, true);
                }
            }

        } else {
            // The custom screen receives the same extras this view model was started with; its
            // result returns through onCustomTimeRangeActivityResult.
            goCustomTimeRanged.postValue(new Intent().putExtras(mIntent.getExtras()));
        }
    }


    private X35BottomCheckDialogModel.Item getTimeRangeLastCheckItem() {
        // Returns the checked row only when it is a preset; the custom row has no checkbox, so it
        // yields null.
        X35BottomCheckDialogModel.Item checkedItem = mTimeRangeData.listData.get(getTimeRangeIndex(mCheckTimeRangeType));

        if(checkedItem.getItemType() == 1) {
            return checkedItem;
        } else {
            return null;
        }
    }
    /**
     * Expects mTimeRangeData to exist and type to be one of TYPE_ARRAY, since getTimeRangeIndex
     * returns -1 for anything else.
     */
    private X35BottomCheckDialogModel.Item getTimeRangeItem(int type) {
        return mTimeRangeData.listData.get(getTimeRangeIndex(type));
    }

    private void showTimeRangeDialog() {

        // The model is created once with the four rows in TYPE_ARRAY order and is reused on later
        // openings.
        if(mTimeRangeData == null) {
            mTimeRangeData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_Choose_smart_detection_period));
            mTimeRangeData.rightBtnGone.set(true);
            List<X35BottomCheckDialogModel.Item> dialogItems = new ArrayList<>();
            dialogItems.add(new X35BottomCheckDialogModel.Item(1, getString(SrcStringManager.SRC_devicesetting_All_day_detection), getString(SrcStringManager.SRC_devicesetting_All_day_detection_time)));
            String mieNightTime = getString(SrcStringManager.SRC_devicesetting_Detect_only_during_day_time);
            dialogItems.add(new X35BottomCheckDialogModel.Item(1, getString(SrcStringManager.SRC_devicesetting_Detect_only_during_day), mieNightTime));
            String morningTime = getString(SrcStringManager.SRC_devicesetting_Night_detection_only_time);
            dialogItems.add(new X35BottomCheckDialogModel.Item(1, getString(SrcStringManager.SRC_devicesetting_Night_detection_only), morningTime));
            dialogItems.add(new X35BottomCheckDialogModel.Item(2, getString(SrcStringManager.SRC_devicesetting_Custom_time_period), getString(SrcStringManager.SRC_deviceSetting_Not_set)));
            mTimeRangeData.listData.addAll(dialogItems);
            // 勾选当前侦测时段
            X35BottomCheckDialogModel.Item item = dialogItems.get(getTimeRangeIndex(mCheckTimeRangeType));
            item.titleColor.set(0xFF4D94FF);
            if(item.getItemType() == 1) {
                item.checkboxShow.set(true);
                item.isChecked.set(true);
            }
            // A custom schedule is current, so the "not set" subtitle is removed from the custom
            // row.
            if(mCheckTimeRangeType == TIME_RANGE_SETTING_CUSTOM) {
                item.subtitleText.set(null);
            }

        }
        // Posting the model shows the dialog; dismissTimeRangeDialog posts null to hide it.
        _timeRangeData.postValue(mTimeRangeData);

    }
    private void dismissTimeRangeDialog() {
        _timeRangeData.postValue(null);
    }

    /**
     * Linear search of LIGHT_ALARM_DURATION; e.g. 20 gives 3 and 15, which is not listed, gives
     * -1.
     */
    private int getLightPositionByDuration(int duration) {

        int index = -1;
        for (int i = 0; i < LIGHT_ALARM_DURATION.length; i++) {
            if(LIGHT_ALARM_DURATION[i] == duration) {
                index = i;
                break;
            }
        }
        return index;
    }
    private String intLevelToString(int level) {
        // Valid only for levels 0..2; any other value is outside LEVEL_LIST_NEW and throws.
        return LEVEL_LIST_NEW[level];
    }
    private int stringLevelToLevel(String str) {
        if(TextUtils.isEmpty(str)) {
            return -1;
        }
        // Shifts from the five-step to the three-step index: "low" 1→0, "normal" 2→1, "high" 3→2;
        // "lowest" and unknown strings give -1, and "highest" would give 3.
        int level = Arrays.asList(LEVEL_LIST).indexOf(str);
        if(level <= 0) {
            return -1;
        }
        return level - 1;
    }
    public String intLevelToShow(int level) {
        // Out-of-range levels, including -1, show an empty string.
        if(level > 2 || level < 0) {
            return "";
        }
        return SettingUtil.getMotionSensitivity(getApplication(), LEVEL_LIST_NEW[level]);
    }

    private int getTimeShcType(List<Integer> value) {
        int type = TIME_RANGE_SETTING_CUSTOM;

        // Checks run in order, all day first, and the first match wins; a schedule matching none
        // of the presets is custom.
        if(ScheduleHelper.isWeekAllDay(value)) {
            type = TIME_RANGE_SETTING_ALL_DAY;
        } else if(ScheduleHelper.isWeekDayOnly(value)) {
            type = TIME_RANGE_SETTING_ONLY_DAY;
        } else if(ScheduleHelper.isWeekNightOnly(value)) {
            type = TIME_RANGE_SETTING_ONLY_NIGHT;
        }
        return type;
    }

    private int getTimeRangeIndex(int type) {
        int index = -1;
        for (int i = 0; i < TYPE_ARRAY.length; i++) {
            if(TYPE_ARRAY[i] == type) {
                index = i;
                break;
            }
        }
        return index;
    }
    /**
     * Any value other than the three presets, including an unset type of 0, shows the custom
     * label.
     */
    private String getListShowSchName(int timeRangeType) {
        String showTxt;
        switch (timeRangeType) {
            case TIME_RANGE_SETTING_ALL_DAY: {
                showTxt = getString(SrcStringManager.SRC_Devicesetting_All_day);
                break;
            }
            case TIME_RANGE_SETTING_ONLY_DAY: {
                showTxt = getString(SrcStringManager.SRC_Devicesetting_Day_only);
                break;
            }
            case TIME_RANGE_SETTING_ONLY_NIGHT: {
                showTxt = getString(SrcStringManager.SRC_Devicesetting_Night_only);
                break;
            }
            default: {
                // 自定义
                showTxt = getString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom);
            }
        }
        return showTxt;
    }

    public boolean isBatteryDev() {
        return mDeviceWrapper.isBatteryDev();
    }
    private String getLightAlarmShowText(int duration) {
        // Zero or a negative duration shows the off text; e.g. 10 is formatted into the plural
        // string with 10 as its argument.
        String showText = duration <= 0 ? getString(SrcStringManager.SRC_play_close): String.format(getApplication().getString(SrcStringManager.SRC_plural), duration);
        return showText;
    }

    private X35BottomCheckDialogModel.Item getLightAlarmItem(int position) {
        // Returns null for positions outside the list instead of throwing.
        if(position >= 0 && position < mLightAlarmData.listData.size()) {
            return mLightAlarmData.listData.get(position);
        }
        return null;
    }
    public MutableLiveData<Integer> getDetectLevel() {
        return _detectLevel;
    }

    public MutableLiveData<X35BottomCheckDialogModel> getTimeRangData() {
        return _timeRangeData;
    }

    public MutableLiveData<Intent> getGoCustomTimeRanged() {
        return goCustomTimeRanged;
    }

    public SingleLiveEvent<X35BottomCheckDialogModel> getLightAlarmData() {
        return _lightAlarmData;
    }

    public SingleLiveEvent<Void> getShowTimeRangedExplain() {
        return _showTimeRangedExplain;
    }

    public void onCustomTimeRangeActivityResult(ActivityResult result) {
        if(result.getResultCode() == Activity.RESULT_OK) {
            // The custom screen returns the chosen schedule as an integer list under "data".
            ArrayList<Integer> scheduleList = result.getData().getIntegerArrayListExtra("data");
            // Clears the previously checked preset row; if the custom row was current, nothing is
            // cleared.
            Opt.ofNullable(getTimeRangeLastCheckItem()).ifPresent(lastCheckItem -> {
                lastCheckItem.checkboxShow.set(false);
                lastCheckItem.isChecked.set(false);
                lastCheckItem.titleColor.set(0xFF2A363E);
            });
            // The returned schedule is classified again, so a custom edit that matches a preset is
            // shown as that preset.
            mCheckTimeRangeType = getTimeShcType(scheduleList);

            X35BottomCheckDialogModel.Item item = getTimeRangeItem(mCheckTimeRangeType);
            item.titleColor.set(0xFF4D94FF);
            // Uses mTimeRangeData through getTimeRangeItem, so the dialog must have been built
            // before the custom screen was opened.
            if(mCheckTimeRangeType == TIME_RANGE_SETTING_CUSTOM) {
                item.subtitleText.set(null);
                getItemByTag("detection_setting_item_det_alarm_time_range").setRightText(getString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom));
            } else {

                // A preset match resets the custom row to its plain color and "not set" subtitle.
                X35BottomCheckDialogModel.Item customItem = getTimeRangeItem(TIME_RANGE_SETTING_CUSTOM);
                customItem.titleColor.set(0xFF2A363E);
                customItem.subtitleText.set(getString(SrcStringManager.SRC_deviceSetting_Not_set));
                getItemByTag("detection_setting_item_det_alarm_time_range").setRightText(getListShowSchName(mCheckTimeRangeType));
            }
        }
    }

    public void changeSoundState(DevSettingAction action) {
        // Actions carry a device UID; actions for other devices are ignored.
        if(!TextUtils.equals(action.getEseeId(), mDeviceWrapper.getUID())) {
            return;
        }
        // The action payload must be a Boolean here; the cast throws for any other type.
        boolean open = (boolean) action.getData();
        X35SettingItem soundItem = getItemByTag("detection_setting_item_det_alarm_sound");
        if(soundItem != null) {
            soundItem.setRightText(getString(open ? SrcStringManager.SRC_play_open : SrcStringManager.SRC_play_close));
        }
    }

    @Override
    protected void onLoadingOperation(int operationType) {
        super.onLoadingOperation(operationType);
        if(operationType == OPERATION_DETECT_LEVEL_CANCEL) {
            // Cancelling the level change reposts the held level so the picker returns to it, then
            // closes the loading dialog.
            _detectLevel.postValue(_detectLevel.getValue());
            dismissLoading();
        }
    }
}
