/*
 * Builds the device's alarm push settings list from option values read at start, and writes each
 * user change back through a set-option session. initData decides which rows exist: the main push
 * switch always, and for single-channel devices with v2 push support also the person-only filter,
 * the push period and the message interval. Taps open bottom dialogs through LiveData events. The
 * dialog models are built once and then changed in place: checks are moved before the device write
 * and put back if it fails. The nested SchTypeHelper holds the committed schedule and renders both
 * its text and the JSON sent to the device, while rows below the main switch are dimmed and made
 * unclickable whenever push is off.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class X35DevSettingPushVM extends X35BaseSettingCommonListVM {

    /**
     * Preset push periods. Each constant's name is the key of its row in the period dialog, and
     * valueOf turns the key back into a constant when a row is chosen.
     */
    private enum ScheduleType {
        ALL_DAY,
        DAYTIME,
        NIGHT,
        CUSTOM
    }

    /**
     * Request code for the cancelable loading shown while the push period is being written;
     * onLoadingOperation dismisses the loading when this code comes back.
     */
    public static final int CODE_CANCEL_SETTING_TIME_RANGE = 1001;
    /**
     * Period type the device last accepted; it changes only in a successful write callback, and
     * tapping the row of this same type does nothing.
     */
    private ScheduleType mScheduleType;
    /**
     * Interval choices in seconds (3, 5, 10, 30 and 60 minutes). Indexes into this array match the
     * rows built by createIntervalShowList, so both must keep the same order.
     */
    private final int[] intervals = new int[]{3 * 60, 5 * 60, 10 * 60, 30 * 60, 60 * 60};
    /**
     * Committed schedule hours and strings. handlerRangeSchedule creates it, and initData always
     * runs that for single-channel v2 devices before the period row reads simpleDes.
     */
    private SchTypeHelper mSchTypeHelper;
    /**
     * One-shot events for the view: show events carry a dialog model or the picker's start and end
     * hour, and dismiss events tell the view to close the matching dialog.
     */
    private final MutableLiveData<Event<X35BottomCheckDialogModel>> showTimeRangeDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> dismissTimeRangeDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<Integer[]>> showTimePickDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> dismissTimePickDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<X35BottomCheckDialogModel>> showTimeIntervalDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> dismissTimeIntervalDialog = new MutableLiveData<>();
    /**
     * Dialog models built lazily on first open and then reused. The selection handlers change
     * their items in place, so a reopened dialog shows the last committed choice.
     */
    private X35BottomCheckDialogModel mSchDialogData, mIntervalDialogData;
    /**
     * Main push switch row; its list position marks where dimming starts, and its checked state
     * decides whether rows are dimmed.
     */
    private X35SettingItem mAlarmMainItem;
    /**
     * Runs the delayed dimming pass posted by setListEnableStatus.
     */
    private Handler mHandler = new Handler();

    public X35DevSettingPushVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);

        //获取推送总开关属性
        Boolean settingPushAlarm = mDeviceOption.isPushEnabled(true);
        Boolean settingPushAlarmV2 = mDeviceOption.getAlarmPushEnableV2();

        //多路设备 未支持 alarmpush v2 功能
        int chnCount = mDevice.getChannelCount();

        // When the device reports neither push flag, or a multi-channel device lacks the v1 flag,
        // nothing is added and postItems is never reached, so the list stays empty and
        // mAlarmMainItem stays null.
        if (settingPushAlarm == null && settingPushAlarmV2 == null) {
            return;
        }
        if (chnCount > 1 && settingPushAlarm == null) {
            return;
        }

        //取出开关状态
        boolean pushValue = null == settingPushAlarm ? false : settingPushAlarm;

        //多路设备 取v1  单路设备取 v2
        if (chnCount <= 1 && settingPushAlarmV2 != null) {
            //v2
            pushValue = settingPushAlarmV2;
        }

        // Once past the early returns, the section and the switch always appear. The switch shows
        // the v1 flag (false when absent), replaced by the v2 flag when the channel count is at
        // most one and v2 is reported; a single-channel device with v1 true and v2 false therefore
        // shows the switch off.
        addSection(getString(SrcStringManager.SRC_deviceSetting_Push_alarm_message));
        mAlarmMainItem = addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_APP_push_alert_message))
                .withChecked(pushValue)
                .withItemTag("push_setting_item_push_on_off");

        //单路支持
        if (chnCount == 1 && settingPushAlarmV2 != null) {

            //消息间隔设置
            Integer intervalSec = mDeviceOption.getAlarmPushIntervalV2();
            //推送时间段
            String pushSchedule = mDeviceOption.getAlarmPushScheduleV2();

            //构造消息时间段信息
            handlerRangeSchedule(pushSchedule);

            //消息筛选
            Boolean pushFrameEnable = humanFrameEnable();
            // humanFrameEnable is null when the event list has no person or face event. The filter
            // row needs both values present and human detection on, so it stays hidden while
            // detection is off even when the event list qualifies.
            Boolean pushHumanSwitch = mDeviceOption.isHumanDetectionEnabled(false);

            if ((pushFrameEnable != null && pushHumanSwitch != null) && pushHumanSwitch) {
                addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Notify_someone_appears_me))
                        .withChecked(pushFrameEnable)
                        .withItemTag("push_setting_item_push_only_frames_on_off");
            }

            //消息时间窗位于 pushSchedule 之下
            if (mDeviceOption.getAlarmPushScheduleV2() != null) {

                //消息时间窗段下一个section
                addSection(getString(SrcStringManager.SRC_deviceSetting_Message_window));
                //消息推送时间段
                addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Message_push_period))
                        .withRightText(mSchTypeHelper.simpleDes())
                        .withItemTag("push_setting_item_push_time_range");
            }

            //消息间隔
            if (intervalSec != null) {
                // The message window header is added once: by the period row when a schedule is
                // reported, otherwise here just before the interval row.
                if (mDeviceOption.getAlarmPushScheduleV2() == null) {
                    //消息时间窗段下一个section
                    addSection(getString(SrcStringManager.SRC_deviceSetting_Message_window));
                }
                // The right-hand text comes from getIntervalShowText; for example, 600 seconds
                // shows as 10 minutes.
                addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Message_interval), getString(SrcStringManager.SRC_deviceSetting_Message_interval_describe), getIntervalShowText(intervalSec))
                        .withItemTag("push_setting_item_push_time_interval");

            }

        }


        //基础数据设置完成 统一处理一次 外围控件
        setListEnableStatus(false);

        //数据
        postItems();

    }

    /**
     * Observed by the view; each Event wraps one dialog request, so the view handles it only once.
     */
    public MutableLiveData<Event<X35BottomCheckDialogModel>> getShowTimeRangeDialog() {
        return showTimeRangeDialog;
    }

    public MutableLiveData<Event<Boolean>> getDismissTimeRangeDialog() {
        return dismissTimeRangeDialog;
    }

    public MutableLiveData<Event<Integer[]>> getShowTimePickDialog() {
        return showTimePickDialog;
    }

    public MutableLiveData<Event<Boolean>> getDismissTimePickDialog() {
        return dismissTimePickDialog;
    }

    public MutableLiveData<Event<X35BottomCheckDialogModel>> getShowTimeIntervalDialog() {
        return showTimeIntervalDialog;
    }

    public MutableLiveData<Event<Boolean>> getDismissTimeIntervalDialog() {
        return dismissTimeIntervalDialog;
    }

    /**
     * Routes checkbox changes by row tag; rows with no tag and unknown tags are ignored. position
     * indexes getSettingItemsData.
     */
    public void onCheckedChanged(int position, boolean checked) {
        X35SettingItem item = getSettingItemsData().get(position);

        if (TextUtils.isEmpty(item.getItemTag())) {
            return;
        }


        switch (item.getItemTag()) {
            case "push_setting_item_push_on_off":
                handlerMainSwitchChanged(item, position, checked);
                break;
            case "push_setting_item_push_only_frames_on_off":
                handlerFrameHumanDetect(item, position, checked);
                break;

        }


    }

    /**
     * 时间段
     */
    public void onClickTimeRange() {

        // A row is dimmed (alpha not 1.0) while the main switch is off, and taps on a dimmed row
        // are dropped.
        X35SettingItem item = getItemByTag("push_setting_item_push_time_range");
        //如果未开启 不处理置灰效果
        if (!canClickable(item)) {
            return;
        }

        handleShowTimeRangeDialog();

    }

    /**
     * 点击 消息间隔
     */
    public void onClickPushInterval() {

        // Same gate as the period row: taps on this row do nothing while it is dimmed.
        X35SettingItem item = getItemByTag("push_setting_item_push_time_interval");

        //如果未开启 不处理置灰效果
        if (!canClickable(item)) {
            return;
        }

        handleShowIntervalDialog();
    }


    /**
     * idx indexes the cached period dialog, so handleShowTimeRangeDialog must have built it first.
     * Choosing the committed type does nothing. Choosing custom opens the time picker preset to 0
     * and 23 without writing anything; the write happens later through onTimeConfirm.
     */
    public void onClickSchDialogItem(int idx) {


        X35BottomCheckDialogModel.Item item = mSchDialogData.listData.get(idx);

        if (TextUtils.equals(mScheduleType.name(), item.key.get())) {
            return;
        }

        if (TextUtils.equals(ScheduleType.CUSTOM.name(), item.key.get())) {
            showTimePickDialog.setValue(new Event<>(new Integer[]{0, 23}));
            return;
        }


        onChoseSch(item.key.get());
    }

    public void onChoseSch(String key) {
        onChoseSch(key, -1, -1);
    }

    /**
     * start and end are picker hours with an exclusive end, but custom periods store the last
     * included hour: end 0 becomes 23 and any other end drops by one. For example, picker 22 to 6
     * stores 22 and 5, written as "22:00:00" to "5:59:59". A temporary helper builds the JSON, so
     * mSchTypeHelper keeps the old period until the device accepts.
     */
    public void onChoseSch(String key, final int start, final int end) {


        final ScheduleType key_type = ScheduleType.valueOf(key);
        final SchTypeHelper typeHelper = new SchTypeHelper(getApplication(), key_type);

        if (key_type == ScheduleType.CUSTOM) {
            typeHelper.custom(start, 0 == end ? 23 : end - 1);
        }

        // One-element arrays let the listener lambda read the rows found in the loop, because a
        // lambda can only capture effectively final locals.
        final X35BottomCheckDialogModel.Item[] newItem = new X35BottomCheckDialogModel.Item[1];
        final X35BottomCheckDialogModel.Item[] oldItem = new X35BottomCheckDialogModel.Item[1];


        // Checks are moved before the write: oldItem is the previously checked row and newItem the
        // row whose key matches, and both are kept so the failure branch can undo the change.
        for (X35BottomCheckDialogModel.Item item : mSchDialogData.listData) {
            if (item.isChecked.get()) {
                item.isChecked.set(false);
                item.checkboxShow.set(false);
                oldItem[0] = item;
            }

            if (TextUtils.equals(item.key.get(), key)) {
                item.isChecked.set(true);
                item.checkboxShow.set(true);
                newItem[0] = item;
            }
        }


        SetOptionSession session = mDeviceOption.newSetSession();

        // Multi-channel devices address the write to the current channel, while single-channel
        // devices write device-wide; the other write handlers make the same choice.
        if (mDeviceWrapper.getChannelCount() != 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        int id =
                session.setAlarmPushScheduleV2(typeHelper.getSchSettingJson())
                        .usePassword()
                        .closeAfterFinish()
                        .enableCombine(true)
                        .addListener((device, errorCode, setOption, getOption) -> {

                            // The listener dismisses the loading whether the write succeeded or
                            // failed.
                            dismissLoading();
                            if (errorCode == 0) {

                                // updateType must run before custom, because custom is ignored
                                // unless the helper's type is already CUSTOM.
                                mScheduleType = key_type;
                                //重新赋值
                                mSchTypeHelper.updateType(mScheduleType);

                                if (key_type == ScheduleType.CUSTOM) {
                                    mSchTypeHelper.custom(start, 0 == end ? 23 : end - 1);

                                    //关闭时间选择
                                    dismissTimePickDialog.postValue(new Event<>(false));
                                    // The custom row shows its edit text and takes the new range
                                    // as its subtitle.
                                    newItem[0].rightTextShow.set(true);
                                    newItem[0].subtitleText.set(mSchTypeHelper.des());

                                }

                                //关闭时间段弹窗
                                dismissTimeRangeDialog.postValue(new Event<>(true));
                                // Moving away from a custom period resets the custom row's
                                // subtitle to the not-set text and hides its edit text.
                                if (null != oldItem[0] && key_type != ScheduleType.CUSTOM) {

                                    if (TextUtils.equals(ScheduleType.CUSTOM.name(), oldItem[0].key.get())) {
                                        oldItem[0].subtitleText.set(getString(SrcStringManager.SRC_deviceSetting_Not_set));
                                        oldItem[0].rightTextShow.set(false);
                                    }
                                }

                                //刷新item数据
                                getItemByTag("push_setting_item_push_time_range").setRightText(mSchTypeHelper.simpleDes());

                            } else {

                                // On failure the previous check is restored and the new one
                                // cleared, and mScheduleType keeps its old value.
                                if (null != oldItem[0]) {
                                    oldItem[0].isChecked.set(true);
                                    oldItem[0].checkboxShow.set(true);
                                }
                                newItem[0].isChecked.set(false);
                                newItem[0].checkboxShow.set(false);

                                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));

                            }

                        })
                        .commit();

        // Loading is shown only when commit returns 0, and the listener dismisses it. Only this
        // write offers a cancel button, tied to CODE_CANCEL_SETTING_TIME_RANGE.
        if (id == 0) {
            showLoading(getString(SrcStringManager.SRC_devicesetting_Setting_up),
                    getString(SrcStringManager.SRC_cancel),
                    CODE_CANCEL_SETTING_TIME_RANGE);
        }
    }

    /**
     * idx indexes both intervals and the cached interval dialog, which share one order. The chosen
     * row is checked before the write, and on failure the old row is checked again. On success,
     * index 3 writes 1800 and the row shows 30 minutes.
     */
    public void onClickIntervalItem(int idx) {


        int interval = intervals[idx];
        SetOptionSession session = mDeviceOption.newSetSession();


        if (mDeviceWrapper.getChannelCount() != 1) {
            session.enableChannelSetting(mCurrentChannel);
        }


        final X35BottomCheckDialogModel.Item[] oldItem = new X35BottomCheckDialogModel.Item[1];
        for (X35BottomCheckDialogModel.Item item : mIntervalDialogData.listData) {
            if (item.isChecked.get()) {
                item.checkboxShow.set(false);
                item.isChecked.set(false);
                oldItem[0] = item;
            }
        }

        X35BottomCheckDialogModel.Item newItem = mIntervalDialogData.listData.get(idx);
        newItem.isChecked.set(true);
        newItem.checkboxShow.set(true);

        int id = session.setAlarmAlarmPushIntervalV2(interval)
                .usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .addListener((device, errorCode, setOption, getOption) -> {

                    dismissLoading();

                    if (errorCode == 0) {

                        dismissTimeIntervalDialog.postValue(new Event<>(true));
                        getItemByTag("push_setting_item_push_time_interval")
                                .setRightText(getIntervalShowText(interval));

                    } else {

                        if (null != oldItem[0]) {
                            oldItem[0].isChecked.set(true);
                            oldItem[0].checkboxShow.set(true);
                        }
                        newItem.checkboxShow.set(false);
                        newItem.isChecked.set(false);

                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));

                    }

                })
                .commit();

        if (id == 0) {
            showLoading();
        }
    }

    /**
     * On success, setListEnableStatus runs with delay true so rows below the switch follow its new
     * state. On failure the row is set back to the opposite of checked.
     */
    private void handlerMainSwitchChanged(final X35SettingItem item, int pos, final boolean checked) {

        //非自动更新
        SetOptionSession session = mDeviceOption.newSetSession();

        // The main switch writes v1 motion push per channel on multi-channel devices, and on
        // single-channel devices the v2 alarm push flag when reported, else v1, the same choice
        // initData makes when reading.
        if (mDeviceWrapper.getChannelCount() != 1) {
            session.enableChannelSetting(mCurrentChannel);
            session.enableMotionPush(checked);
        } else if (mDeviceOption.getAlarmPushEnableV2() != null) {
            session.enableAlarmPushV2(checked);
        } else {
            session.enableMotionPush(checked);
        }
        int id = session.usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .addListener((device, errorCode, setOption, getOption) -> {
                    dismissLoading();

                    if (errorCode == 0) {
                        setListEnableStatus(true);
                    } else {
                        //alert error
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        item.setChecked(!checked);
                    }
                }).commit();

        if (id == 0) {
            showLoading();
        }

    }

    /**
     * Writes the push event list from getHumanFrameSettingOpt. Only failure needs handling: the
     * row is reverted and an error is shown.
     */
    private void handlerFrameHumanDetect(final X35SettingItem item, int pos, final boolean checked) {

        SetOptionSession session = mDeviceOption.newSetSession();

        if (mDeviceWrapper.getChannelCount() != 1) {
            session.enableChannelSetting(mCurrentChannel);
        }


        int id = session.setAlarmPushEventV2(getHumanFrameSettingOpt(checked))
                .usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .addListener((device, errorCode, setOption, getOption) -> {

                    dismissLoading();

                    if (errorCode != 0) {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                        item.setChecked(!checked);
                    }

                }).commit();
        if (id == 0) {
            showLoading();
        }
    }

    /**
     * Builds one row per interval in array order and checks the row equal to value; value 0,
     * passed when the device reports no interval, leaves every row unchecked.
     */
    List<X35BottomCheckDialogModel.Item> createIntervalShowList(int value) {
        List<X35BottomCheckDialogModel.Item> dt = new ArrayList<>();
        for (int interval : intervals) {
            X35BottomCheckDialogModel.Item item = new X35BottomCheckDialogModel.Item(1, getIntervalShowText(interval));
            if (value == interval) {
                item.isChecked.set(true);
                item.checkboxShow.set(true);
            }
            dt.add(item);
        }

        return dt;
    }

    /**
     * An hour or more shows in hours with one decimal, truncated: 5400 seconds is 90 minutes,
     * 900/60 = 15, so "1.5"; 3600 gives "1" with no decimal. Shorter intervals show whole minutes,
     * such as 5 for 300, and null shows 0 minutes.
     */
    private String getIntervalShowText(Integer intervalSec) {

        int min = intervalSec == null ? 0 : intervalSec / 60;
        if (min >= 60) {
            min = min * 10;
            min = min / 60;
            int i = min / 10;
            int decimal = min % 10;
            String intervalText = String.valueOf(i);
            if (decimal != 0) {
                intervalText = intervalText + "." + decimal;
            }
            return getString(SrcStringManager.cloud_renewal_fee_hour).replace("%1$d", intervalText);
        } else {
            return getString(SrcStringManager.SRC_min, min);
        }
    }


    /**
     * Resets to ALL_DAY first, so an empty schedule, an empty parsed list or a first entry with a
     * missing time leaves the all-day preset in place.
     */
    private void handlerRangeSchedule(String pushSchedule) {

        mScheduleType = ScheduleType.ALL_DAY;
        mSchTypeHelper = new SchTypeHelper(getApplication(), mScheduleType);
        if (TextUtils.isEmpty(pushSchedule)) {
            return;
        }
        Type classlist = new TypeToken<List<RemoteInfo.V2AlarmSchClass>>() {
        }.getType();

        List<RemoteInfo.V2AlarmSchClass> t =
                JAGson.getInstance().fromJson(pushSchedule, classlist);

        if (t == null || t.isEmpty()) {
            return;
        }

        // Only the first schedule entry is read.
        RemoteInfo.V2AlarmSchClass clz = t.get(0);


        String beginTime = clz.getBeginTime();
        String endTime = clz.getEndTime();

        if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
            return;
        }

        int[] start = timeSplit(beginTime);
        int[] end = timeSplit(endTime);


        // Presets are matched by hour only: begin 0 and end 23 is all day, 8 and 19 is daytime, 20
        // and 7 is night, so "08:30:00" to "19:59:59" still counts as daytime. Anything else, such
        // as 9 to 17, is custom and keeps those hours together with the device's own strings.
        if (start[0] == 0 && end[0] == 23) {
            mScheduleType = ScheduleType.ALL_DAY;
        } else if (start[0] == 8 && end[0] == 19) {
            mScheduleType = ScheduleType.DAYTIME;
        } else if (start[0] == 20 && end[0] == 7) {
            mScheduleType = ScheduleType.NIGHT;
        } else {
            mScheduleType = ScheduleType.CUSTOM;
        }

        mSchTypeHelper = new SchTypeHelper(getApplication(), mScheduleType);

        if (mScheduleType == ScheduleType.CUSTOM) {
            mSchTypeHelper.custom(start[0], end[0], beginTime, endTime);
        }


    }

    /**
     * Splits "HH:mm:ss" into numbers, so "20:00:00" gives {20, 0, 0}. Empty input or input with no
     * colon gives all zeros, and missing fields stay 0.
     */
    private int[] timeSplit(String timeStr) {

        if (TextUtils.isEmpty(timeStr) || !timeStr.contains(":")) {
            return new int[]{0, 0, 0};
        }
        String[] t = timeStr.split(":");

        int[] s = new int[3];
        for (int i = 0; i < t.length; i++) {
            s[i] = Integer.parseInt(t[i]);
        }

        return s;
    }


    /**
     * Built once from mSchTypeHelper and the current type. Later opens reuse the same model, whose
     * rows onChoseSch keeps in step with each committed change.
     */
    private void handleShowTimeRangeDialog() {

        if (null == mSchDialogData) {

            mSchDialogData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_Select_message_push_period));
            mSchDialogData.leftBtnName.set(getString(SrcStringManager.SRC_cancel));

            List<X35BottomCheckDialogModel.Item> list = new ArrayList<>(mSchTypeHelper.getShowList());

            for (X35BottomCheckDialogModel.Item item : list) {
                if (!TextUtils.equals(item.key.get(), mScheduleType.name())) {
                    continue;
                }
                item.isChecked.set(true);
                item.checkboxShow.set(true);

                if (mScheduleType == ScheduleType.CUSTOM) {
                    item.rightTextShow.set(true);
                }
                break;
            }

            mSchDialogData.listData.addAll(list);

        }

        showTimeRangeDialog.setValue(new Event<>(mSchDialogData));

    }

    /**
     * The initial check comes from the device's interval at first open; after that the cached rows
     * carry the latest committed choice.
     */
    public void handleShowIntervalDialog() {

        if (null == mIntervalDialogData) {

            mIntervalDialogData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_Set_message_interval));


            Integer iv = mDeviceOption.getAlarmPushIntervalV2();

            List<X35BottomCheckDialogModel.Item> list = new ArrayList<>(createIntervalShowList(iv == null ? 0 : iv));
            mIntervalDialogData.listData.addAll(list);
            mIntervalDialogData.leftBtnName.set(getString(SrcStringManager.SRC_cancel));


        }

        showTimeIntervalDialog.setValue(new Event<>(mIntervalDialogData));

    }


    /**
     * One push period stored as hour bounds plus time strings. start is the first hour and end the
     * last included hour: daytime is 8 to 19, covering up to 19:59:59. Night wraps, so its end is
     * below its start.
     */
    private static class SchTypeHelper {

        private ScheduleType type;
        private int start, end;
        private String startStr, endStr;
        private Context context;

        public SchTypeHelper(Context context) {
            this(context, ScheduleType.ALL_DAY);
        }

        public SchTypeHelper(Context context, ScheduleType type) {
            this.context = context;
            updateType(type);
        }

        int start() {
            return start;
        }

        int end() {
            return end;
        }

        String startStr() {
            return startStr;
        }

        String endStr() {
            return endStr;
        }

        /**
         * CUSTOM has no preset here, so start, end and the strings keep their earlier values (0
         * and null in a fresh helper) until custom is called.
         */
        public void updateType(ScheduleType type) {
            this.type = type;

            switch (this.type) {
                case ALL_DAY:
                    start = 0;
                    end = 23;
                    startStr = "00:00:00";
                    endStr = "23:59:59";
                    break;
                case DAYTIME:
                    start = 8;
                    end = 19;
                    startStr = "08:00:00";
                    endStr = "19:59:59";
                    break;
                case NIGHT:
                    start = 20;
                    end = 7;
                    startStr = "20:00:00";
                    endStr = "07:59:59";
                    break;
            }
        }

        String title() {
            return _title(type);
        }

        String des() {
            return _des(type);
        }

        /**
         * Row text with an exclusive end clock. Daytime 8 and 19 gives "8:00 ~ 20:00". Night 20
         * and 7 gives end clock 8, and since 20 >= 8 the end gets the next-day prefix. All day (0,
         * end clock 0) also gets the prefix. Throws when start or end is -1.
         */
        String simpleDes() {
            if (start != -1 && end != -1) {
                int endCl = endClock(end);

                return start >= endCl ? (start + ":00 ~ " + context.getString(SrcStringManager.SRC_devicesetting_Next_day) + endCl + ":00") : (start + ":00 ~ " + endCl + ":00");
            } else {
                throw new RuntimeException("自定义时段，请先调用#custom() 再调用#des()");
            }
        }

        private String _title(ScheduleType type) {
            String str = "";
            switch (type) {
                case ALL_DAY:
                    str = context.getString(SrcStringManager.SRC_deviceSetting_Push_all_day);
                    break;
                case DAYTIME:
                    str = context.getString(SrcStringManager.SRC_deviceSetting_Push_during_day);
                    break;
                case NIGHT:
                    str = context.getString(SrcStringManager.SRC_deviceSetting_Push_night);
                    break;
                case CUSTOM:
                    str = context.getString(SrcStringManager.SRC_devicesetting_Custom_time_period);
                    break;
            }
            return str;
        }

        /**
         * For CUSTOM, an "H:00" string of four characters or fewer is padded, so 8 becomes
         * "08:00". The overnight template is used when start is not before the end clock, and if
         * formatting throws, the bare template is returned.
         */
        private String _des(ScheduleType type) {
            String str = "";
            switch (type) {
                case ALL_DAY:
                    str = context.getString(SrcStringManager.SRC_deviceSetting_Push_all_day_time);
                    break;
                case DAYTIME:
                    str = context.getString(SrcStringManager.SRC_deviceSetting_Push_during_day_time);
                    break;
                case NIGHT:
                    str = context.getString(SrcStringManager.SRC_deviceSetting_Push_night_time);
                    break;
                case CUSTOM:

                    if (start == -1 || end == -1) {
                        throw new RuntimeException("自定义时段，请先调用#custom() 再调用#des()");
                    }
                    int endCl = endClock(end);
                    if (start >= endCl) {
                        try {
                            String timeStartStr = start + ":00";

                            if (timeStartStr.length() <= 4) {
                                timeStartStr = "0" + timeStartStr;
                            }

                            String timeEndStr = endCl + ":00";
                            if (timeEndStr.length() <= 4) {
                                timeEndStr = "0" + timeEndStr;
                            }


                            str = String.format(context.getString(SrcStringManager.SRC_deviceSetting_Push_night_time_android), timeStartStr, timeEndStr);

                        } catch (Exception e) {
                            str = context.getString(SrcStringManager.SRC_deviceSetting_Push_night_time_android);
                        }
                    } else {
                        try {
                            String timeStartStr = start + ":00";

                            if (timeStartStr.length() <= 4) {
                                timeStartStr = "0" + timeStartStr;
                            }

                            String timeEndStr = endCl + ":00";
                            if (timeEndStr.length() <= 4) {
                                timeEndStr = "0" + timeEndStr;
                            }


                            str = String.format(context.getString(SrcStringManager.SRC_deviceSetting_Push_during_day_time_android), timeStartStr, timeEndStr);

                        } catch (Exception e) {
                            str = context.getString(SrcStringManager.SRC_deviceSetting_Push_during_day_time_android);
                        }


                    }
                    break;
            }

            return str;
        }

        /**
         * Ignored unless the type is CUSTOM, so updateType(CUSTOM) must come first. The strings
         * are not zero-padded: 9 and 17 give "9:00:00" and "17:59:59".
         */
        void custom(int start, int end) {

            if (type != ScheduleType.CUSTOM) {
                return;
            }
            this.start = start;
            this.end = end;
            this.startStr = start +
                    ":00" +
                    ":00";
            this.endStr = end +
                    ":59" +
                    ":59";

        }

        /**
         * Same guard as the other custom overload, but keeps the given strings;
         * handlerRangeSchedule uses it for a schedule read from the device.
         */
        void custom(int start, int end, String startStr, String endStr) {
            if (type != ScheduleType.CUSTOM) {
                return;
            }
            this.start = start;
            this.end = end;
            this.startStr = startStr;
            this.endStr = endStr;

        }


        /**
         * Four rows keyed by ScheduleType names in enum order. The custom row's subtitle is its
         * range only when this helper is custom, otherwise the not-set text, and it always has the
         * edit text on the right.
         */
        List<X35BottomCheckDialogModel.Item> getShowList() {
            List<X35BottomCheckDialogModel.Item> list = new ArrayList<>();

            list.add(new X35BottomCheckDialogModel.Item(1, _title(ScheduleType.ALL_DAY),
                    _des(ScheduleType.ALL_DAY), ScheduleType.ALL_DAY.name()));

            list.add(new X35BottomCheckDialogModel.Item(1, _title(ScheduleType.DAYTIME),
                    _des(ScheduleType.DAYTIME), ScheduleType.DAYTIME.name()));

            list.add(new X35BottomCheckDialogModel.Item(1, _title(ScheduleType.NIGHT),
                    _des(ScheduleType.NIGHT), ScheduleType.NIGHT.name()));
            String desCustom = type == ScheduleType.CUSTOM ? des() : context.getString(SrcStringManager.SRC_deviceSetting_Not_set);
            X35BottomCheckDialogModel.Item customItem =
                    new X35BottomCheckDialogModel.Item(1, _title(ScheduleType.CUSTOM),
                            desCustom, ScheduleType.CUSTOM.name());
            customItem.rightTextColor.set(0xFF4D94FF);
            customItem.rightText.set(context.getString(SrcStringManager.SRC_edit));
            list.add(customItem);

            return list;
        }


        /**
         * One schedule entry covering weekdays 0 to 6, with begin and end taken from startStr and
         * endStr as the presets or custom set them.
         */
        String getSchSettingJson() {

            return "[" +
                    "{" +
                    "\"Weekday\":" + "\"0,1,2,3,4,5,6\"" +
                    "," +
                    "\"BeginTime\":" + "\"" + startStr + "\"" +
                    "," +
                    "\"EndTime\":" + "\"" + endStr + "\"" +
                    "}" +
                    "]";

        }

        /**
         * Turns the last included hour into the clock hour where the period ends: 19 gives 20, and
         * 23 wraps to 0.
         */
        private int endClock(int endValue) {
            if (endValue == 23) {
                return 0;
            }
            return endValue + 1;
        }

    }


    /**
     * Picker confirmation with an exclusive end hour; onChoseSch converts it to the stored form.
     */
    public void onTimeConfirm(int start, int end) {
        onChoseSch(ScheduleType.CUSTOM.name(), start, end);
    }

    /**
     * Reacts only to the custom row's edit button. Opens the picker at the committed custom range,
     * turning the stored last hour back into an exclusive end: 22 and 5 open as 22 and 6, and end
     * 23 opens as 0, which onChoseSch maps back to 23. Other types open at 0 and 1.
     */
    public void onClickSchDialogItemChild(int adapterPosition) {

        X35BottomCheckDialogModel.Item itemData = mSchDialogData.listData.get(adapterPosition);

        if (!TextUtils.equals(itemData.key.get(), ScheduleType.CUSTOM.name())) {
            return;
        }

        int start = 0, end = 0;

        if (mScheduleType == ScheduleType.CUSTOM) {
            start = mSchTypeHelper.start();
            end = mSchTypeHelper.end();
        }

        showTimePickDialog.setValue(new Event<>(new Integer[]{start, end == 23 ? 0 : end + 1}));

    }


    /**
     * null when the event list is missing, empty or has neither HumanDetect nor FaceDetect. true
     * for exactly one of them alone, or exactly both. false otherwise: ["HumanDetect", "Motion"]
     * has size 2 without both, and any list of three or more also gives false.
     */
    private Boolean humanFrameEnable() {

        List<String> addPushEvent = mDeviceOption.getAlarmPushEventV2();
        if (addPushEvent == null || addPushEvent.isEmpty()) {
            return null;
        }

        if (addPushEvent.contains("HumanDetect") || addPushEvent.contains("FaceDetect")) {
            int size = addPushEvent.size();

            if (size == 1) {
                return addPushEvent.contains("HumanDetect") || addPushEvent.contains("FaceDetect");
            } else if (size == 2) {
                return addPushEvent.contains("HumanDetect") && addPushEvent.contains("FaceDetect");
            } else {
                return false;
            }
        }

        return null;
    }

    /**
     * When checked, returns the supported options among HumanDetect and FaceDetect, in that order,
     * so pushes are limited to them; when unchecked, returns every supported option. A missing or
     * empty option list gives an empty array either way.
     */
    private String[] getHumanFrameSettingOpt(boolean humanEnable) {

        List<String> addPushEventOpt = mDeviceOption.getAlarmPushEventOptV2();
        if (addPushEventOpt == null || addPushEventOpt.isEmpty()) {
            return new String[]{};
        }

        List<String> onlyHuman = new ArrayList<>();

        if (humanEnable) {

            if (addPushEventOpt.contains("HumanDetect")) {
                onlyHuman.add("HumanDetect");
            }

            if (addPushEventOpt.contains("FaceDetect")) {
                onlyHuman.add("FaceDetect");
            }

            return onlyHuman.toArray(new String[]{});
        } else {
            return addPushEventOpt.toArray(new String[onlyHuman.size()]);
        }


    }

    /**
     * Clickability follows the dimming done in setListEnableStatus: only full alpha counts as
     * clickable.
     */
    private boolean canClickable(X35SettingItem item) {
        return item.getAlpha() == 1.0f;
    }


    /**
     * delay false is the initial pass and is skipped when the switch is already on, since rows
     * start undimmed; later passes always run. The checked state is read now, and after 50 ms each
     * row below the main switch gets alpha 1.0 or 0.5. When the main row's item type is 2, rows
     * also get checkable set to the same state.
     */
    private void setListEnableStatus(boolean delay) {


        boolean fixCheckStatus = mAlarmMainItem.isChecked();

        //初始化时总开关已开启 无需置灰
        if (!delay && fixCheckStatus) {
            return;
        }

        final int startPos = getItemPosition(mAlarmMainItem);

        if (startPos == -1) {
            return;
        }

        mHandler.postDelayed(() -> {
            List<X35SettingItem> settingItems = getSettingItemsData();

            for (int i = 0; i < settingItems.size(); i++) {
                if (i <= startPos) {
                    continue;
                }

                X35SettingItem item = settingItems.get(i);

                item.setAlpha(fixCheckStatus ? 1.0f : 0.5f);

                //若开关 则存在点击事件
                if (2 == mAlarmMainItem.getItemType()) {
                    item.setCheckable(fixCheckStatus);
                }

            }

        }, 50);


    }


    /**
     * Closes the loading only for the period write's cancel code; other codes go to the base class
     * alone.
     */
    @Override
    protected void onLoadingOperation(int code) {
        super.onLoadingOperation(code);
        if (code == CODE_CANCEL_SETTING_TIME_RANGE) {
            dismissLoading();
        }
    }

    /**
     * Returns false when the switch row was never added, as happens when initData returned early.
     */
    public boolean isPushEnable() {
        X35SettingItem item = getItemByTag("push_setting_item_push_on_off");
        return item != null ? item.isChecked() : false;
    }

    /**
     * Releases the schedule state and the cached dialog models held by this view model.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        mSchTypeHelper = null;
        mScheduleType = null;

        mSchDialogData = null;
        mIntervalDialogData = null;


    }
}
