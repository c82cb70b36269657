/*
 * Builds the recording-settings list for one device and turns edits on that list into device
 * option writes. initData reads cached options and chooses one of two layouts. Mains-powered
 * single-channel devices get an event/always record mode. Battery or multi-channel devices get a
 * work mode, an optional sleep duration row and a usage-scenario switch. Audio and, for mains
 * single-channel devices, the timed-recording section follow. Each change opens a
 * SetOptionSession, commits it, shows loading when commit returns 0 and updates row text or
 * LiveData in its listener; the dialog model, the checked and last confirmed items and mSchInValid
 * are shared by the dialog, confirm, cancel and schedule callbacks.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.BR;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.WorkMode;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulemain.x350.bean.X35VideoRecordMode;
import com.bravora.modulemain.x350.bean.X35VideoRecordModeItem;
import com.bravora.modulesrc.SrcStringManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The settings rows live in getSettingItemsData() from the base class; every insert or removal
 * here is followed by postItems() so observers see the new list.
 */
public class X35DevSettingVideoRecordVM extends X35BaseSettingCommonListVM {

    /**
     * Values written by setUsageScenario: the non-human-filter checkbox maps checked to outdoor
     * and unchecked to indoor.
     */
    public static final String MODE_OUTDOOR = "outdoor";
    public static final String MODE_INDOOR = "indoor";
    /**
     * Raw stream keys that switchRecordStreamType accepts; any other value is ignored there.
     */
    public static final String RECORD_STREAM_MAIN = "main";
    public static final String RECORD_STREAM_SUB = "sub";

    /**
     * Sleep durations indexed by the UI level 0..4; ascending order lets duration2DurationIndex
     * stop at the first entry not below the device value.
     */
    private static final int[] COOL_DURATION_LIST = {10, 30, 60, 300, 600};

    /**
     * start:录制模式分类
     */
    private X35VideoRecordMode mX35VideoRecordModeHelper;

    /**
     * end:录制模式
     */

    private X35SettingItem mRecordModeItem;
    /**
     * 录制模式选择
     */
    private X35BottomCheckDialogModel.Item mCheckedRecordItem;
    /**
     * 上一次录制模式选择
     */
    private X35BottomCheckDialogModel.Item mLastCheckedRecordItem;

    /**
     * Dialog item keys for the mains single-channel layout; onRecordModeDialogConfirm maps
     * mode_always to time recording on.
     */
    public static final String COM_RECORD_MODE_EVENT = "mode_event";
    public static final String COM_RECORD_MODE_ALWAYS = "mode_always";

    private X35SettingItem mSleepDurationItem;

    private X35SettingItem mTimingRecordCheckItem, mScheduleItem;

    /**
     * Posted once, from configCommonRecordMode or configWorkMore, with the dialog model for the
     * record-mode picker.
     */
    private MutableLiveData<X35BottomCheckDialogModel> _recordModeData = new MutableLiveData<>();
    /**
     * Created only when the device reports a cool record duration, so getCoolRecordDuration
     * returns null otherwise.
     */
    private MutableLiveData<Integer> _coolRecordDuration = null;
    /**
     * SingleLiveEvent, so the clear-schedule dialog request is delivered once per setValue rather
     * than replayed to new observers.
     */
    private MutableLiveData<Void> _showClearScheduleDialog = new SingleLiveEvent<>();
    /**
     * Carries mSchInValid, telling the schedule screen whether the stored schedule may be invalid.
     */
    private MutableLiveData<Boolean> _requestSetSchedule = new MutableLiveData<>();

    /**
     * Shared list model of the record-mode dialog; workMode2Show, the dialog callbacks and
     * cancelChangeMode all read its listData.
     */
    private X35BottomCheckDialogModel mRecordModeData = null;

    /**
     * Set true whenever getRecordSchedule finds any stored schedule string, cleared after a clear
     * attempt or a schedule screen result.
     */
    private boolean mSchInValid;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the view model; it only
     * delays the timing toggle uncheck.
     */
    private Handler mHandler = new Handler();

    /**
     * Built lazily by getRecordStreamData and then reused.
     */
    private X35BottomCheckDialogModel mRecordStreamVm;

    public X35DevSettingVideoRecordVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);

        // section: 录像设置
        X35SettingItem section = addSection(getString(SrcStringManager.SRC_deviceSetting_Card_recording_settings));

        // Set when any row lands under the recording section; if it stays false the empty section
        // header is removed at the end.
        boolean hasItems = false;

        // 非低功耗、单通道设备
        if (!mDeviceWrapper.isBatteryDev() && mDeviceWrapper.getChannelCount() <= 1) {
            // 全时录制
            Boolean isTimeRecordEnabled = mDeviceOption.isTimeRecordEnabled(false);
            // 事件录制
            Boolean isMotionRecordEnabled = mDeviceOption.isMotionRecordEnabled(false);
            // Empty when the option is absent, so the clarity row below is skipped.
            String recordStreamType = getRecordStreamType();

            // The mode row is added when either flag or a stream type is known, even if only the
            // clarity row follows.
            if (isTimeRecordEnabled != null || isMotionRecordEnabled != null || !TextUtils.isEmpty(recordStreamType)) {
                hasItems = true;

                // The next arrow shows only when both flags are known, because only then does
                // configCommonRecordMode build the picker dialog.
                mRecordModeItem = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Video_mode))
                        .withShowNext(isTimeRecordEnabled != null && isMotionRecordEnabled != null)
                        .withItemTag(RECORD_SETTING_ITEM_RECORD_MODE);

                // Objects.equals tolerates null Booleans; when both flags are true, time recording
                // wins the label.
                if (Objects.equals(isTimeRecordEnabled, Boolean.valueOf(true))) {
                    mRecordModeItem.withRightText(getString(SrcStringManager.SRC_devicesetting_Plug_in));
                } else if (Objects.equals(isMotionRecordEnabled, Boolean.valueOf(true))) {
                    mRecordModeItem.withRightText(getString(SrcStringManager.SRC_devicesetting_Event_recording));
                }

                if (!TextUtils.isEmpty(recordStreamType)) {
                    // Tagged RECORD_SETTING_ITEM_AUDIO_ENABLED, which is the tag
                    // switchRecordStreamType searches to refresh this row's text after a switch.
                    addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Video_clarity))
                            .withShowNext(true).withRightText(recordStreamType)
                            .withItemTag(RECORD_SETTING_ITEM_AUDIO_ENABLED);
                }
            }

            if (isTimeRecordEnabled != null && isMotionRecordEnabled != null) {
                // Both flags are non-null here, so unboxing cannot fail; for example time=true
                // selects mode_always as the checked dialog item.
                configCommonRecordMode(isTimeRecordEnabled ? COM_RECORD_MODE_ALWAYS : COM_RECORD_MODE_EVENT);
            }

        } else {
            // Battery devices and devices with more than one channel take this work-mode layout.
            String workMode = mDeviceOption.getWorkMode(false);
            if (!TextUtils.isEmpty(workMode)) {
                hasItems = true;

                // Must run before workMode2Show below, which looks the label up in the
                // mRecordModeData that configWorkMore fills.
                configWorkMore(workMode);

                mRecordModeItem = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Video_mode),
                        null,
                        getString(SrcStringManager.SRC_devicesetting_Longest_battery_life));
                mRecordModeItem.withItemTag(RECORD_SETTING_ITEM_RECORD_MODE)
                        .setRightText(workMode2Show(workMode));

                // Single-channel only: when the mode row's right text changes, which happens after
                // a successful confirm, the sleep row is shown for best power mode and hidden
                // otherwise.
                if (mDeviceWrapper.getChannelCount() == 1) {
                    mRecordModeItem.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                        @Override
                        public void onPropertyChanged(Observable observable, int id) {
                            // Other property changes on the row, such as visibility, are ignored.
                            if (id != BR.rightText) {
                                return;
                            }
                            // mCheckedRecordItem is the item just confirmed at that point; a null
                            // item or key leaves the sleep row unchanged.
                            Opt.ofNullable(mCheckedRecordItem)
                                    .map(item -> item.key.get())
                                    .map(tag -> TextUtils.equals(tag, WorkMode.BEST_POWER.getOptionName()))
                                    .ifPresent(isBSWorkMode -> {
                                        if (isBSWorkMode) {
                                            addSleepDurationItem();
                                        } else {
                                            removeSleepDurationItem();
                                        }
                                    });
                        }
                    });
                }
            }

            String recordStreamType = getRecordStreamType();
            if (!TextUtils.isEmpty(recordStreamType)) {
                addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Video_clarity))
                        .withShowNext(true).withRightText(recordStreamType)
                        .withItemTag(RECORD_SETTING_ITEM_AUDIO_ENABLED);
            }

            Integer coolRecordDuration = mDeviceOption.getCoolRecordDuration(false);
            if (coolRecordDuration != null) {
                hasItems = true;

                // Example: a device value of 45 maps to index 2, shown as the 60 entry's label.
                int durationIndex = duration2DurationIndex(coolRecordDuration);
                _coolRecordDuration = new MutableLiveData<>();
                _coolRecordDuration.setValue(durationIndex);

                // Built even when not shown so addSleepDurationItem can insert it later without
                // rereading the option.
                mSleepDurationItem = new X35SettingItem(0,
                        getString(SrcStringManager.SRC_deviceSetting_Video_sleep_duration),
                        getString(SrcStringManager.SRC_deviceSetting_Video_sleep_duration_describe))
                        .withItemTag(RECORD_SETTING_ITEM_RECORD_COOL_OFF_TIME)
                        .withRightText(durationIndex2Show(durationIndex));
                // Initially listed only when the current work mode is best power; it is appended
                // at the list end here, right after the mode or clarity row.
                if (TextUtils.equals(workMode, WorkMode.BEST_POWER.getOptionName())) {
                    getSettingItemsData().add(mSleepDurationItem);
                }
            }

            String usageScenario = mDeviceOption.getUsageScenario(false);
            if (!TextUtils.isEmpty(usageScenario)) {
                hasItems = true;

                // Checked means the device scenario is outdoor; any other non-empty value shows
                // unchecked.
                addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Non_human_filter),
                        getString(SrcStringManager.SRC_deviceSetting_Non_human_filter_describe))
                        .withItemTag(RECORD_SETTING_ITEM_USAGE_SCENARIOS)
                        .withChecked(MODE_OUTDOOR.equals(usageScenario));
            }

        }


        // Added for both layouts and outside the hasItems count, so it can remain after the
        // section header is removed.
        Boolean isAudioEnabled = mDeviceOption.isAudioEnabled(false);
        if (isAudioEnabled != null) {
            addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Record_sound_switch),
                    getString(SrcStringManager.SRC_Devicesetting_closed_sound_viewing_live_record))
                    .withItemTag(RECORD_SETTING_ITEM_AUDIO_ENABLED)
                    .withChecked(isAudioEnabled);
        }

        // 低功耗机型、双通道不支持定时录制
        if (!mDeviceWrapper.isBatteryDev() && mDeviceWrapper.getChannelCount() == 1) {
            // Only mains single-channel devices reach this, so the channel check inside
            // loadTimingRecordSection always passes here.
            loadTimingRecordSection();
        }

        if (!hasItems) {
            // 去除section
            getSettingItemsData().remove(section);
        }

        postItems();
    }


    /**
     * Inserts the sleep row directly below the mode row; the contains check keeps repeated
     * callbacks from adding it twice, and a null row means the device reported no cool duration.
     */
    private void addSleepDurationItem() {
        if (mSleepDurationItem == null) {
            return;
        }
        if (!getSettingItemsData().contains(mSleepDurationItem)) {
            int index = getItemPosition(mRecordModeItem) + 1;
            getSettingItemsData().add(index, mSleepDurationItem);
            postItems();
        }
    }

    /**
     * Removes the sleep row if listed; no-op when absent or never built.
     */
    private void removeSleepDurationItem() {
        if (mSleepDurationItem == null) {
            return;
        }
        if (getSettingItemsData().contains(mSleepDurationItem)) {
            getSettingItemsData().remove(mSleepDurationItem);
            postItems();
        }
    }

    /**
     * True only when the schedule row exists and is currently listed, which changes as the timing
     * toggle is cleared or set.
     */
    private boolean hasScheduleItem() {
        return mScheduleItem != null && getSettingItemsData().contains(mScheduleItem);
    }

    private void loadTimingRecordSection() {
        // Added hidden so nothing shows if handleTimedRecordingItems bails out; it turns visible
        // when rows are inserted.
        X35SettingItem section = addSection(getString(SrcStringManager.SRC_devicesetting_timed_recording))
                .withVisibility(View.GONE);
        if (mDeviceWrapper.getChannelCount() == 1) {
            handleTimedRecordingItems(section, true);
        }
    }

    /**
     * Inserts the timed-recording toggle at sectionIndex + 1 and, when timing is on, the schedule
     * row at sectionIndex + 2; a section not in the list is a no-op.
     */
    private void handleTimedRecordingItems(X35SettingItem section, boolean enabled) {
        int sectionIndex = getSettingItemsData().indexOf(section);
        if (sectionIndex == -1) {
            return;
        }
        if (enabled) {
            section.setVisibility(View.VISIBLE);

            boolean timingRecordEnabled = true;
            List<RemoteInfo.RecordScheduleClass> recordScheduleList = getRecordSchedule();

            // A single entry covering weekdays 0 to 6 from 00:00:00 to a 23:59 end is the same
            // schedule onClickClearSchedule writes, so it reads as timed recording off.
            if (recordScheduleList.size() == 1) {
                RemoteInfo.RecordScheduleClass recordSchedule = recordScheduleList.get(0);
                if ("0,1,2,3,4,5,6".equals(recordSchedule.getWeekday()) && "00:00:00".equals(recordSchedule.getBeginTime())
                        && recordSchedule.getEndTime().startsWith("23:59")) {
                    timingRecordEnabled = false;
                }
            }

            // Reads true when the schedule is empty, unparsable or has more than one entry.
            mTimingRecordCheckItem = new X35SettingItem(2,
                    getString(SrcStringManager.SRC_devicesetting_timed_recording))
                    .withChecked(timingRecordEnabled)
                    .withItemTag(RECORD_SETTING_ITEM_TIMING_RECORD);
            mScheduleItem = new X35SettingItem(0,
                    getString(SrcStringManager.SRC_video_schedule),
                    getString(SrcStringManager.SRC_devicesetting_Recording_schedule_describe))
                    .withItemTag(RECORD_SETTING_ITEM_TIMING_RECORD_SCHEDULE);

            getSettingItemsData().add(sectionIndex + 1, mTimingRecordCheckItem);
            if (timingRecordEnabled)
                getSettingItemsData().add(sectionIndex + 2, mScheduleItem);

            postItems();

        } else {
            removeItems(sectionIndex, 1);
        }
    }

    /**
     * Parses the device's schedule JSON into a list with Gson type info; a null result or a parse
     * exception both come back as an empty list. It also raises mSchInValid whenever a schedule
     * string exists, which the clear-failure path relies on to restore the flag.
     */
    private List<RemoteInfo.RecordScheduleClass> getRecordSchedule() {
        Type type = new TypeToken<List<RemoteInfo.RecordScheduleClass>>() {
        }.getType();
        List<RemoteInfo.RecordScheduleClass> recordScheduleList = null;
        {
            String schedule = mDeviceOption.getTimeRecordSchedule(false);

            if (schedule != null) {
                //当前的timeRecordSchedule有可能是无效数据
                mSchInValid = true;
            }

            try {
                // The exception is swallowed and only printed, leaving the list null for the
                // fallback below.
                recordScheduleList = JAGson.getInstance().fromJson(schedule, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (recordScheduleList == null) {
            recordScheduleList = new ArrayList<>();
        }

        return recordScheduleList;
    }

    private static final String RECORD_SETTING_ITEM_AUDIO_ENABLED = "record_setting_item_audio_enabled";
    private static final String RECORD_SETTING_ITEM_USAGE_SCENARIOS = "record_setting_item_usage_scenarios";
    //录制模式
    private static final String RECORD_SETTING_ITEM_RECORD_MODE = "record_setting_item_record_mode";
    //休眠时长
    private static final String RECORD_SETTING_ITEM_RECORD_COOL_OFF_TIME = "record_setting_item_record_cool_off_time";
    //定时录制
    private static final String RECORD_SETTING_ITEM_TIMING_RECORD = "record_setting_item_timing_record";
    //定时录制周期
    private static final String RECORD_SETTING_ITEM_TIMING_RECORD_SCHEDULE = "record_setting_item_timing_record_schedule";


    /**
     * Uptime of the last accepted timing toggle change, used to drop changes within 500 ms.
     */
    private long mTimeRecordItemCheckChangeTimeMillis;

    /**
     * Routes checkbox changes by the row's tag. Timing toggle changes arriving less than 500 ms
     * after the last accepted one are ignored; for example, a second tap 300 ms later does
     * nothing. Checking requests the schedule screen, unchecking asks for the clear confirmation.
     * Other tags go straight to enableSwitch.
     */
    public void onItemCheckedChanged(int position, boolean checked) {
        X35SettingItem item = getSettingItemsData().get(position);
        String itemTag = item.getItemTag();
        if (RECORD_SETTING_ITEM_TIMING_RECORD.equals(itemTag)) {
            if (SystemClock.uptimeMillis() - mTimeRecordItemCheckChangeTimeMillis >= 500) {
                mTimeRecordItemCheckChangeTimeMillis = SystemClock.uptimeMillis();
                if (checked) {
                    // postValue, unlike the setValue below, so it is safe from any thread and
                    // delivered on the main thread later.
                    _requestSetSchedule.postValue(mSchInValid);
                } else {
                    _showClearScheduleDialog.setValue(null);
                }
            }
        } else {
            enableSwitch(itemTag, checked);
        }
    }

    /**
     * Opens the schedule screen from the schedule row with the same validity flag as checking the
     * toggle.
     */
    public void onTimeScheduleSetting() {
        _requestSetSchedule.postValue(mSchInValid);
    }

    // region record mode
    private void configCommonRecordMode(String mode) {
        // Builds the fixed two-item picker: event recording and always recording. The item whose
        // key equals mode becomes both the current and last confirmed selection, so a later cancel
        // returns to it.
        mRecordModeData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_Devicesetting_Select_recording_mode));

        List<X35BottomCheckDialogModel.Item> items = new ArrayList<>();
        items.add(new X35BottomCheckDialogModel.Item(
                1,
                getString(SrcStringManager.SRC_devicesetting_Event_recording),
                getString(SrcStringManager.SRC_devicesetting_record_when_screen_changes_saving_storage_space),
                COM_RECORD_MODE_EVENT));
        items.add(new X35BottomCheckDialogModel.Item(
                1,
                getString(SrcStringManager.SRC_devicesetting_Plug_in),
                getString(SrcStringManager.SRC_devicesetting_24_hours_keeps_recording_storage_space),
                COM_RECORD_MODE_ALWAYS));
        for (X35BottomCheckDialogModel.Item item : items) {
            if (TextUtils.equals(item.key.get(), mode)) {
                mCheckedRecordItem = item;
                mLastCheckedRecordItem = item;
                item.checkboxShow.set(true);
                item.isChecked.set(true);
                break;
            }
        }
        mRecordModeData.listData.addAll(items);
        // Unlike the clarity dialog, which sets rightBtnGone true, this dialog keeps its right
        // button, from which confirm is expected.
        mRecordModeData.rightBtnGone.set(false);

        _recordModeData.postValue(mRecordModeData);

    }

    /**
     * Items come from X35VideoRecordMode for this device; the one whose key equals the device's
     * work mode is checked and stored as current and last confirmed. An unknown work mode leaves
     * both null, and confirm then does nothing.
     */
    private void configWorkMore(String workMode) {
        mX35VideoRecordModeHelper = new X35VideoRecordMode(mDeviceWrapper);
        mX35VideoRecordModeHelper.configWorkMore(getApplication());
        mRecordModeData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_Devicesetting_Select_recording_mode));
        mRecordModeData.listData.addAll(mX35VideoRecordModeHelper.getRecordModeItems());
        mRecordModeData.rightBtnGone.set(false);

        for (X35BottomCheckDialogModel.Item item : mRecordModeData.listData) {
            if (workMode.equals(item.key.get())) {
                mCheckedRecordItem = item;
                mLastCheckedRecordItem = item;

                //初始化
                item.checkboxShow.set(true);
                item.isChecked.set(true);
                // Same title color value onRecordModeDialogChecked gives the checked item, so the
                // initial look matches a user selection.
                item.titleColor.set(-11692801);

                break;
            }
        }

        _recordModeData.postValue(mRecordModeData);
    }

    /**
     * Only updates the dialog's local selection by matching keys; nothing is sent to the device
     * until onRecordModeDialogConfirm.
     */
    public void onRecordModeDialogChecked(int position) {
        String itemKey = mRecordModeData.listData.get(position).key.get();

        for (X35BottomCheckDialogModel.Item item : mRecordModeData.listData) {
            boolean isChecked = TextUtils.equals(itemKey, item.key.get());
            item.checkboxShow.set(isChecked);
            item.isChecked.set(isChecked);
            item.titleColor.set(isChecked ? -11692801 : -14010818);
            if (isChecked) {
                mCheckedRecordItem = item;
            }
        }

    }

    public void onRecordModeDialogConfirm() {
        // Copied to a local so the listener records the item that was sent, even if the selection
        // changes before the reply.
        X35BottomCheckDialogModel.Item checkedRecordItem = mCheckedRecordItem;
        if (checkedRecordItem == null) {
            return;
        }

        String workMode = checkedRecordItem.key.get();

        SetOptionSession session = mDeviceOption.newSetSession();
        int channelCount = mDeviceWrapper.getChannelCount();
        // Mains single-channel: always mode turns time recording on, event mode turns it off;
        // motion recording is enabled in both cases.
        if (!mDeviceWrapper.isBatteryDev() && channelCount <= 1) {

            boolean timeRecord = COM_RECORD_MODE_ALWAYS.equals(workMode);
            session.enableTimeRecord(timeRecord)
                    .enableMotionRecord(true);

        } else {
            // Battery or multi-channel: the dialog key is sent as the work mode itself.
            session.setWorkMode(workMode);
            if (TextUtils.equals(WorkMode.BEST_POWER.getOptionName(), workMode)) {
                // Assumes best power items from X35VideoRecordMode are X35VideoRecordModeItem; a
                // duration of 0 or less sends no duration.
                int duration = ((X35VideoRecordModeItem) checkedRecordItem).currentDuration.get();
                if (duration > 0) {
                    // Multi-channel devices receive the value as PIR media push time,
                    // single-channel ones as motion record duration.
                    if (channelCount > 1) {
                        //双目/多目区分处理
                        session.setPIRMediaPushTime(duration);
                    } else {
                        session.setMotionRecordDuration(duration);
                    }
                }
            }

            if (channelCount > 1) {
                // Applies the change to the channel being edited only.
                session.enableChannelSetting(mCurrentChannel);
            }
        }

        session.enableCombine(true)
                .addListener((device, errCode, hParam, oParam) -> {
                    dismissLoading();
                    if (errCode != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        cancelChangeMode();
                    } else {
                        mLastCheckedRecordItem = checkedRecordItem;

                        String uiValue = workMode2Show(workMode);
                        mRecordModeItem.setRightText(uiValue);

                        LiveDataBus.getInstance().with(RECORD_SETTING_ITEM_RECORD_MODE, DevSettingAction.class)
                                .postValue(new DevSettingAction(mDeviceWrapper.getUID(), mCurrentChannel, uiValue));
                    }
                });

        // Loading is shown only when commit returns 0; the listener's dismissLoading hides it
        // again.
        if (session.commit() == 0) {
            showLoading();
        }

    }

    /**
     * Restores the last confirmed item as the current selection and redraws all items by identity
     * comparison, so each item's checkbox, check state and title color match it.
     */
    public void cancelChangeMode() {
        mCheckedRecordItem = mLastCheckedRecordItem;
        for (X35BottomCheckDialogModel.Item item : mRecordModeData.listData) {
            boolean isChecked = item == mLastCheckedRecordItem;
            item.isChecked.set(isChecked);
            item.checkboxShow.set(isChecked);
            item.titleColor.set(isChecked ? -11692801 : -14010818);
        }
    }

    /**
     * Maps a mode key to its dialog title; an unknown key gives an empty string.
     */
    private String workMode2Show(String workMode) {
        for (X35BottomCheckDialogModel.Item item : mRecordModeData.listData) {
            if (TextUtils.equals(workMode, item.key.get())) {
                return item.titleName.get();
            }
        }
        return "";

    }
    // endregion


    // region 休眠时长
    public void onCoolLevelChanged(int position, int level) {
        // level is an index into COOL_DURATION_LIST; for example level 3 sends 300, and on success
        // the row at position shows index 3's label and the LiveData moves to 3.
        SetOptionSession session = mDeviceOption.newSetSession();

        int duration = durationIndex2Duration(level);
        session.setCoolRecordDuration(duration)
                .enableCombine(true)
                .addListener((device, errCode, hParam, oParam) -> {
                    dismissLoading();
                    if (errCode != 0) {
                        // 设置失败，恢复原值
                        _coolRecordDuration.postValue(_coolRecordDuration.getValue());
                    } else {
                        X35SettingItem item = getItemByPosition(position);
                        item.setRightText(durationIndex2Show(level));

                        _coolRecordDuration.postValue(level);
                    }
                });
        if (session.commit() == 0) {
            showLoading();
        }
    }

    /**
     * Returns the first index whose entry is at least duration; values above 600 clamp to 4.
     * Examples: 0 gives 0, 45 gives 2, 700 gives 4.
     */
    private int duration2DurationIndex(int duration) {
        for (int i = 0; i < COOL_DURATION_LIST.length; i++) {
            if (duration <= COOL_DURATION_LIST[i]) {
                return i;
            }
        }
        return COOL_DURATION_LIST.length - 1;
    }

    private int durationIndex2Duration(int index) {
        // index must be within 0..4, as produced by duration2DurationIndex or the level control.
        return COOL_DURATION_LIST[index];
    }

    /**
     * Labels for indexes 0..4; any other index falls back to the index 0 label.
     */
    public String durationIndex2Show(int index) {
        switch (index) {
            case 0:
                return getString(SrcStringManager.SRC_plural, 10);

            case 1:
                return getString(SrcStringManager.SRC_plural, 30);

            case 2:
                return getString(SrcStringManager.SRC_min, 1);

            case 3:
                return getString(SrcStringManager.SRC_min, 5);

            case 4:
                return getString(SrcStringManager.SRC_min, 10);
        }
        return getString(SrcStringManager.SRC_plural, 10);
    }

    // endregion


    private void enableSwitch(String itemTag, boolean enabled) {

        // One session per toggle; the listener only shows an error on failure and leaves the
        // checkbox as the user set it.
        SetOptionSession session = mDeviceOption.newSetSession();
        switch (itemTag) {
            case RECORD_SETTING_ITEM_USAGE_SCENARIOS: {
                // Checked maps to outdoor, unchecked to indoor.
                String scenario = enabled ? MODE_OUTDOOR : MODE_INDOOR;
                session.setUsageScenario(scenario);
            }
            break;

            case RECORD_SETTING_ITEM_TIMING_RECORD:

                // Timing toggles are handled in onItemCheckedChanged, so no session is committed
                // for them.
                return;

            case RECORD_SETTING_ITEM_AUDIO_ENABLED:
                session.enableAudio(enabled);
                break;

        }

        session.enableCombine(true)
                .addListener((device, errCode, hParam, oParam) -> {
                    dismissLoading();
                    if (errCode != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                });
        if (session.commit() == 0) {
            showLoading();
        }

    }

    /**
     * Without a network connection the toggle is re-checked and nothing is sent. Otherwise a
     * one-entry, all-week, all-day schedule is written, the form initial loading treats as timing
     * off. On success the schedule row is removed and the toggle unchecked; on failure the toggle
     * is re-checked and the schedule reread, which restores mSchInValid.
     */
    public void onClickClearSchedule() {
        if (!NetworkUtil.isNetworkConnected(getApplication())) {
            showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
            onClickCancelClearSchedule();
            return;
        }
        // Cleared before the write; the failure path sets it again through getRecordSchedule.
        mSchInValid = false;

        String timeRecordSchedule = "[{\"Weekday\":\"0,1,2,3,4,5,6\",\"ID\":0,\"BeginTime\":\"00:00:00\",\"EndTime\":\"23:59:59\"}]";
        int commit = mDeviceOption.newSetSession()
                .enableCombine(true)
                .closeAfterFinish()
                .setRecordSchedule(timeRecordSchedule)
                .addListener((device, errCode, hParam, oParam) -> {
                    dismissLoading();
                    if (errCode != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        onClickCancelClearSchedule();
                        getRecordSchedule();
                    } else {
                        getSettingItemsData().remove(mScheduleItem);
                        postItems();

                        mTimingRecordCheckItem.setChecked(false);
                    }
                }).commit();

        if (commit == 0) {
            showLoading();
        }

    }

    /**
     * Puts the toggle back on when the user backs out of clearing or the clear fails.
     */
    public void onClickCancelClearSchedule() {
        mTimingRecordCheckItem.setChecked(true);
    }

    public MutableLiveData<X35BottomCheckDialogModel> getRecordMode() {
        return _recordModeData;
    }

    public MutableLiveData<Integer> getCoolRecordDuration() {
        return _coolRecordDuration;
    }

    public MutableLiveData<Void> getShowClearScheduleDialog() {
        return _showClearScheduleDialog;
    }

    public MutableLiveData<Boolean> getRequestSetSchedule() {
        return _requestSetSchedule;
    }

    /**
     * Applies the schedule screen's result. A missing intent or extra counts as default-only,
     * meaning no real schedule. In that case the toggle is unchecked 50 ms later on mHandler and
     * the schedule row removed; otherwise the toggle is checked and the schedule row re-added if
     * absent.
     */
    public void onAddScheduleResult(ActivityResult result) {


        mSchInValid = false;
        //defaultSch为true，说明日程表里只添加了默认日程，
        //该日程和不存在日程为同一个含义
        boolean defaultSch = Opt.ofNullable(result.getData())
                .map(data -> data.getBooleanExtra("defaultSch", true))
                .orElse(true);
        boolean hasScheduleItem = hasScheduleItem();

        // 日程表无添加项或只添加了默认项，即清空计划表
        if (defaultSch) {

            mHandler.postDelayed(() -> mTimingRecordCheckItem.setChecked(false), 50);

            if (hasScheduleItem) {
                getSettingItemsData().remove(mScheduleItem);
                postItems();
            }
        } else {
            mTimingRecordCheckItem.setChecked(true);
            if (!hasScheduleItem) {
                // The schedule row is appended at the list end here rather than under its section
                // index.
                getItemByTag(RECORD_SETTING_ITEM_TIMING_RECORD).setChecked(true);
                getSettingItemsData().add(mScheduleItem);
                postItems();
            }
        }
    }


    /**
     * Converts the raw stream value, read with true unlike the other reads here, into a display
     * label through SettingUtil; empty when there is no option object or value.
     */
    public String getRecordStreamType() {
        if (mDeviceOption != null) {
            String recordStream = mDeviceOption.getRecordStreamV2(true);
            if (!TextUtils.isEmpty(recordStream)) {
                return SettingUtil.getRecordStreamV2(getApplication(), recordStream);
            }
        }
        return "";
    }

    /**
     * The dialog lists sub before main and marks neither as checked; rightBtnGone is true here.
     */
    public X35BottomCheckDialogModel getRecordStreamData() {
        if (mRecordStreamVm == null) {
            mRecordStreamVm = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_Video_clarity));
            mRecordStreamVm.rightBtnGone.set(true);

            X35BottomCheckDialogModel.Item subItem = new X35BottomCheckDialogModel.Item(
                    1, SettingUtil.getRecordStreamV2(getApplication(), RECORD_STREAM_SUB), "", RECORD_STREAM_SUB);
            mRecordStreamVm.listData.add(subItem);

            X35BottomCheckDialogModel.Item mainItem = new X35BottomCheckDialogModel.Item(
                    1, SettingUtil.getRecordStreamV2(getApplication(), RECORD_STREAM_MAIN), "", RECORD_STREAM_MAIN);
            mRecordStreamVm.listData.add(mainItem);
        }
        return mRecordStreamVm;
    }


    /**
     * Skips the write when the requested key is not main or sub, the current stream is unknown, or
     * it already matches. On success the clarity row, found by its audio tag, is relabelled from
     * the freshly read option.
     */
    public void switchRecordStreamType(String streamV2) {
        if (!RECORD_STREAM_MAIN.equals(streamV2) && !RECORD_STREAM_SUB.equals(streamV2)) {
            return;
        }
        String recordStream = mDeviceOption.getRecordStreamV2(true);
        if (TextUtils.isEmpty(recordStream)) {
            return;
        }

        if (streamV2.equals(recordStream)) {
            return;
        }

        // usePassword and closeAfterFinish are used only by this write and the schedule clear.
        SetOptionSession session = mDeviceOption.newSetSession().usePassword()
                .closeAfterFinish()
                .switchRecordStream(streamV2)
                .enableCombine(true)
                .addListener((device, errCode, hParam, oParam) -> {
                    dismissLoading();
                    if (errCode != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    } else {
                        X35SettingItem item = getItemByTag(RECORD_SETTING_ITEM_AUDIO_ENABLED);
                        if (item != null) {
                            String recordStreamType = getRecordStreamType();
                            if (!TextUtils.isEmpty(recordStreamType)) {
                                item.setRightText(recordStreamType);
                            }
                        }
                    }
                });
        // Multi-channel devices receive the change only for the channel being edited.
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }

        if (session.commit() == 0) {
            showLoading();
        }
    }

    /**
     * Battery devices are supported only if at least one of work mode, cool duration or usage
     * scenario is reported; any other device is always supported.
     */
    public static boolean isSupport(DeviceWrapper deviceWrapper) {

        if (deviceWrapper.isBatteryDev()) {
            Options options = deviceWrapper.getDevice().getOptions();

            String workMode = options.getWorkMode(false);
            Integer coolRecordDuration = options.getCoolRecordDuration(false);
            String usageScenario = options.getUsageScenario(false);

            if (TextUtils.isEmpty(workMode) && coolRecordDuration == null && TextUtils.isEmpty(usageScenario))
                return false;
            else
                return true;
        } else {
            return true;
        }

    }
}
