/*
 * Adds or edits one entry of a device's time-based recording schedule. initData must run first: it
 * reads the schedule index (-1 for a new entry) and takes a working copy from getSchedule. It then
 * derives a seven-day check array and a day mode through SettingUtil, and adds a weekday row and a
 * time-range row. Row clicks publish dialog models through LiveData, and the onDayModeChecked,
 * onWeekChecked, onWeekConfirm and onTimeConfirm callbacks update the shared day array, mode, hour
 * range and row subtitles. saveSchedule and onDeleteClicked rebuild the full list from the
 * device's stored JSON, send it in a set session, and on success publish the index through
 * getScheduleIndex.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class X35DevSettingAddTimeRecordVM extends X35BaseSettingCommonListVM {

    /**
     * Int intent extra; the default -1 creates a new entry, and 0 or more edits that position in
     * the stored list.
     */
    public static final String EXTRA_SCHEDULE_INDEX = "extra_schedule_index";

    private int mScheduleIndex;
    /**
     * Edits are made on this copy and merged into the full list only when saving; it stays null if
     * the index is past the end of the stored list.
     */
    private RemoteInfo.RecordScheduleClass mSchedule;

    private X35BottomCheckDialogModel mDayCircleData = null;
    private MutableLiveData<X35BottomCheckDialogModel> _dayCircleData = new MutableLiveData<>();
    private X35BottomCheckDialogModel mWeekRangeData = null;
    private MutableLiveData<X35BottomCheckDialogModel> _weekRangeData = new MutableLiveData<>();
    /**
     * Holds [startHour, endHour]. For a new entry it stays null until onTimeConfirm, so
     * saveSchedule asks the user to choose a range.
     */
    private List<Integer> mTimeRangeData;
    private MutableLiveData<List<Integer>> _timeRangeData = new MutableLiveData<>();


    private X35SettingItem mWeekItem;
    private X35SettingItem mTimeItem;
    private MutableLiveData<Integer> _scheduleIndex = new MutableLiveData<>();
    private MutableLiveData<Boolean> _isEditMode = new MutableLiveData<>();

    /**
     * Day mode as used by the dialogs: 0 every day, 1 working days, 2 weekend, 3 custom, matching
     * the item keys "0" to "3".
     */
    private int mCheckedMode;
    /**
     * Indexed by weekday; onDayModeChecked treats 1 to 5 as working days and 0 and 6 as the
     * weekend.
     */
    private boolean[] mDayCheckedArray;


    public X35DevSettingAddTimeRecordVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // The intent is used without a null check, unlike in the base initData call order.
        mScheduleIndex = intent.getIntExtra(EXTRA_SCHEDULE_INDEX, -1);

        mSchedule = getSchedule(mScheduleIndex);
        if (null == mSchedule) return;

        int[] outChecked = new int[1];
        mDayCheckedArray = new boolean[7];
        // The one-element array is an out parameter that receives the day mode.
        String weekDesc = SettingUtil.weekDayDataString2Desc(getApplication(), mSchedule.getWeekday(), mDayCheckedArray, outChecked);
        mCheckedMode = outChecked[0];
        String timeDesc;
        if (mScheduleIndex < 0) {
            timeDesc = getString(SrcStringManager.SRC_deviceSetting_Not_set);
        } else {
            // Stored times are read as "HH:mm:ss". For example, "08:00:00" and "17:59:59" give
            // "08:00 - 17:59" and a range of [8, 17].
            String startTime = mSchedule.getBeginTime().substring(0, 5);
            String endTime = mSchedule.getEndTime().substring(0, 5);
            timeDesc = startTime + " - " + endTime;
            String startHour = startTime.substring(0, 2);
            String endHour = endTime.substring(0, 2);

            mTimeRangeData = new ArrayList<>();
            mTimeRangeData.add(Integer.parseInt(startHour));
            mTimeRangeData.add(Integer.parseInt(endHour));
            // Edit mode is posted only for an existing entry.
            _isEditMode.postValue(true);
        }

        // Row order matters: onItemClicked treats position 0 as the weekday row and any other
        // position as the time row.
        mWeekItem = addCommonItem(getString(SrcStringManager.SRC_devicesetting_Time_period), weekDesc);
        mTimeItem = addCommonItem(getString(SrcStringManager.SRC_devicesetting_Recording_time_period), timeDesc);

        postItems();
    }

    public void saveSchedule() {
        if (null == mTimeRangeData) {
            showTipsMsg(getString(SrcStringManager.SRC_devicesetting_set_time_period));
            return;
        }

        int start = mTimeRangeData.get(0);
        int end = mTimeRangeData.get(1);

        StringBuilder builder = new StringBuilder("");

        // Hours 0 to 23 on every day would duplicate the default every-day schedule, so it is
        // rejected.
        if (start == 0 && end == 23 && mCheckedMode == 0) {
            showTipsMsg(getString(SrcStringManager.SRC_deviceSetting_7x24_schedule_not));
            return;
        }

        // Joins the checked indices; Monday to Friday gives "1,2,3,4,5".
        for (int i = 0; i < mDayCheckedArray.length; i++) {
            if (mDayCheckedArray[i]) {
                if (builder.length() > 0) builder.append(',');
                builder.append(i);
            }
        }

        // Only whole hours are stored: start 8 and end 17 give "08:00:00" to "17:59:59".
        mSchedule.setBeginTime(String.format(Locale.US, "%02d:00:00", start));
        mSchedule.setEndTime(String.format(Locale.US, "%02d:59:59", end));
        mSchedule.setWeekday(builder.toString());

        addSchedule();
    }

    public void onItemClicked(int position) {
        if (position == 0) {
            // With custom days, the weekday list opens directly instead of the mode list.
            if (mCheckedMode == 3) {
                //自定义模式
                showWeekRangeData();
            } else {
                //signal week checked settings
                showDayCircleData();
            }

        } else {
            //Time range settings
            showTimeRangeData();
        }
    }

    public void onDeleteClicked() {
        removeSchedule();
    }

    private void showDayCircleData() {
        // The mode dialog is built once and reused. Type 1 items are checkable modes, and type 2
        // is the custom entry whose key "3" matches mode 3.
        if (null == mDayCircleData) {
            List<X35BottomCheckDialogModel.Item> data = new ArrayList<>();
            X35BottomCheckDialogModel.Item item = new X35BottomCheckDialogModel.Item(1, getString(SrcStringManager.SRC_deviceSetting_every_day), null, "0");
            item.checkboxShow.set(true);
            data.add(item);
            item = new X35BottomCheckDialogModel.Item(1,
                    getString(SrcStringManager.SRC_deviceSetting_Working_day),
                    getString(SrcStringManager.SRC_deviceSetting_Monday_Friday), "1");
            item.checkboxShow.set(true);
            data.add(item);
            item = new X35BottomCheckDialogModel.Item(1,
                    getString(SrcStringManager.SRC_deviceSetting_weekend),
                    getString(SrcStringManager.SRC_deviceSetting_Saturday_Sunday), "2");
            item.checkboxShow.set(true);
            data.add(item);
            item = new X35BottomCheckDialogModel.Item(2, getString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom), null, "3");
            item.titleColor.set(-14010818);
            data.add(item);

            mDayCircleData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_devicesetting_Time_period));
            mDayCircleData.listData.addAll(data);
        }

        // Check state is refreshed from mCheckedMode on every opening; the custom item keeps its
        // own color.
        for (X35BottomCheckDialogModel.Item item : mDayCircleData.listData) {
            int mode = Integer.parseInt(item.key.get());
            if (item.getItemType() == 1) {
                item.isChecked.set(mCheckedMode == mode);
                // checked items are highlighted, the rest use the normal text color
                item.titleColor.set(mCheckedMode == mode ? -11692801 : -14010818);

            }

        }

        _dayCircleData.postValue(mDayCircleData);
    }

    private void showWeekRangeData() {
        if (null == mWeekRangeData) {
            mWeekRangeData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_devicesetting_Time_period));
            mWeekRangeData.rightBtnGone.set(false);
        }

        List<X35BottomCheckDialogModel.Item> data = new ArrayList<>();
        // i % length makes index 0 come last; with seven entries the order is 1, 2, …, 6, 0. Each
        // key is the array index.
        for (int i = 1; i <= SettingUtil.WEEK_LIST.length; i++) {
            int count = i % (SettingUtil.WEEK_LIST.length);
            X35BottomCheckDialogModel.Item item = new X35BottomCheckDialogModel.Item(1, getString(SettingUtil.WEEK_LIST[count]), null, count + "");
            item.checkboxShow.set(true);
            item.isChecked.set(mDayCheckedArray[count]);
            item.titleColor.set(mDayCheckedArray[count] ? -11692801 : -14010818);
            data.add(item);
        }

        // Rebuilt on every opening, so toggles that were not confirmed last time are discarded.
        mWeekRangeData.listData.clear();
        mWeekRangeData.listData.addAll(data);
        _weekRangeData.postValue(mWeekRangeData);
    }

    private void showTimeRangeData() {
        // Without a confirmed range, it suggests the schedule's hours (0 and 23 for a new entry)
        // without storing them, so saving still requires onTimeConfirm.
        if (null == mTimeRangeData) {
            //初始化时间
            String startHour = mSchedule.getBeginTime().substring(0, 2);
            String endHour = mSchedule.getEndTime().substring(0, 2);
            List<Integer> timeList = new ArrayList<>();
            timeList.add(Integer.parseInt(startHour));
            timeList.add(Integer.parseInt(endHour));

            _timeRangeData.postValue(timeList);
        } else {
            _timeRangeData.postValue(mTimeRangeData);
        }
    }

    public void onDayModeChecked(int position) {
        int mode = Integer.parseInt(mDayCircleData.listData.get(position).key.get());

        // Choosing custom leaves the other items' checks as they were and opens the weekday list
        // instead.
        if (mode != 3) {
            for (int i = 0; i < mDayCircleData.listData.size(); i++) {
                X35BottomCheckDialogModel.Item item = mDayCircleData.listData.get(i);
                if (item.getItemType() == 1) {
                    item.isChecked.set(i == position);
                    item.titleColor.set(i == position ? -11692801 : -14010818);
                }
            }
        }

        // Modes 0 to 2 overwrite the whole day array at once and refresh mCheckedMode and the
        // weekday subtitle.
        switch (mode) {
            case 0:
                for (int i = 0; i < 7; i++) mDayCheckedArray[i] = true;
                checkStatus2View();

                break;

            case 1:
                for (int i = 0; i < 7; i++) mDayCheckedArray[i] = (i != 0 && i != 6);
                checkStatus2View();
                break;

            case 2:
                for (int i = 0; i < 7; i++) mDayCheckedArray[i] = (i == 0 || i == 6);
                checkStatus2View();
                break;

            case 3:
                //自定义
                showWeekRangeData();
                break;
        }
    }

    public void onWeekChecked(int position) {
        X35BottomCheckDialogModel.Item item = mWeekRangeData.listData.get(position);
        boolean isChecked = item.isChecked.get();

        // If this item is checked and is the only checked one (count 1), it cannot be unchecked,
        // so at least one day always remains.
        if (isChecked) {
            int checkedCount = 0;
            for (X35BottomCheckDialogModel.Item mItem : mWeekRangeData.listData) {
                if (mItem.isChecked.get()) checkedCount++;
            }

            if (checkedCount == 1) return;
        }

        item.isChecked.set(!isChecked);
        item.titleColor.set(isChecked ? -14010818 : -11692801);
    }

    /**
     * Copies the dialog checks into mDayCheckedArray by key, then recomputes the mode and
     * subtitle.
     */
    public void onWeekConfirm() {
        for (X35BottomCheckDialogModel.Item item : mWeekRangeData.listData) {
            int key = Integer.parseInt(item.key.get());

            mDayCheckedArray[key] = item.isChecked.get();
        }

        checkStatus2View();
    }

    /**
     * Stores the hours in place and shows them as the save will store them; for example, 8 and 17
     * show "08:00 - 17:59".
     */
    public void onTimeConfirm(int start, int end) {
        if (null == mTimeRangeData) {
            mTimeRangeData = new ArrayList<>();
            mTimeRangeData.add(start);
            mTimeRangeData.add(end);
        } else {
            mTimeRangeData.set(0, start);
            mTimeRangeData.set(1, end);
        }

        StringBuilder builder = new StringBuilder();
        builder.append(String.format("%02d", start)).append(":00").append(" - ");
        builder.append(String.format("%02d", end)).append(":59");
        mTimeItem.setSubTitle(builder);
    }

    /**
     * Recomputes mCheckedMode and the weekday row text from the current day array.
     */
    private void checkStatus2View() {
        int out[] = new int[1];

        String desc = SettingUtil.weekDayDataString2Desc(getApplication(), null, mDayCheckedArray, out);
        mCheckedMode = out[0];

        mWeekItem.setSubTitle(desc);
    }


    /**
     * jsonStr is the whole schedule list, not one entry. When offline, the failure tip is shown at
     * once and nothing is sent.
     */
    private void saveSchedule(String jsonStr, boolean isDelete) {
        if (!NetworkUtil.isNetworkConnected(getApplication())) {
            showTipsMsg(isDelete? getString(SrcStringManager.SRC_devSetting_delete_toFail):getString(SrcStringManager.SRC_setting_save_failed));
            return;
        }

        // Loading is shown only when commit returns 0; the listener dismisses it when the result
        // arrives.
        int ret = mDeviceOption.newSetSession()
                .enableCombine(true)
                .closeAfterFinish()
                .setRecordSchedule(jsonStr)
                .addListener((iotDevice, code, msgId, info) -> {
                    dismissLoading();
                    if (code == 0) {
                        //成功后重新获取录像计划
                        getRecordSch();
                        // Publishes the index so the view can react to a successful save or
                        // delete.
                        _scheduleIndex.postValue(mScheduleIndex);
                    } else {
                        showTipsMsg(isDelete? getString(SrcStringManager.SRC_devSetting_delete_toFail):getString(SrcStringManager.SRC_setting_save_failed));
                    }
                })
                .commit();
        if (ret == 0) {
            showLoading();
        }
    }

    /**
     * Existing entries are copied, with position mScheduleIndex replaced by the edited copy. A new
     * entry (-1) first drops any stored every-day full-day schedule and is then appended. For
     * example, [7x24] plus a new Monday-to-Friday 8 to 17 entry becomes [Monday-to-Friday].
     */
    private void addSchedule() {
        List<RemoteInfo.RecordScheduleClass> recordScheduleList = getRecordSch();
        // Null when the stored JSON string is null or empty, since Gson then returns null.
        if (null == recordScheduleList) return;

        List<RemoteInfo.RecordScheduleClass> result = new ArrayList<>();
        for (int i = 0; i < recordScheduleList.size(); i++) {
            if (i == mScheduleIndex) {
                result.add(mSchedule);
            } else {
                // getSchedule copies each entry, including its ID.
                result.add(getSchedule(i));
            }
        }
        if (mScheduleIndex == -1) {
            // 7x24录像日程
            if (!result.isEmpty()) {
                Iterator<RemoteInfo.RecordScheduleClass> iterator = result.iterator();
                while (iterator.hasNext()) {
                    final RemoteInfo.RecordScheduleClass next = iterator.next();
                    if (next.getBeginTime() != null && next.getEndTime() != null && "0,1,2,3,4,5,6".equals(next.getWeekday()) && "00:00:00".equals(next.getBeginTime()) && next.getEndTime().startsWith("23:59")) {
                        iterator.remove();
                    }
                }
            }
            result.add(mSchedule);
        }
        String json = JAGson.getInstance().toJson(result);
        saveSchedule(json, false);
    }

    private void removeSchedule() {
        List<RemoteInfo.RecordScheduleClass> recordScheduleList = getRecordSch();
        // A new entry (index -1) has nothing stored to delete.
        if (null == recordScheduleList || mScheduleIndex < 0) return;

        List<RemoteInfo.RecordScheduleClass> result = new ArrayList<>();
        for (int i = 0; i < recordScheduleList.size(); i++) {
            result.add(getSchedule(i));
        }
        // remove(int) removes by position, not by object.
        result.remove(mScheduleIndex);
        String json = JAGson.getInstance().toJson(result);

        saveSchedule(json, true);
    }


    /**
     * A negative index yields a default every-day 00:00:00 to 23:59:59 schedule with no ID. An
     * index in range yields a copy, so edits don't touch the parsed list. Any other index yields
     * null, which stops initData.
     */
    private RemoteInfo.RecordScheduleClass getSchedule(int index) {
        if (index < 0) {
            RemoteInfo.RecordScheduleClass recordSchedule = new RemoteInfo.RecordScheduleClass();
            recordSchedule.setWeekday("0,1,2,3,4,5,6");
            recordSchedule.setBeginTime("00:00:00");
            recordSchedule.setEndTime("23:59:59");
            return recordSchedule;
        }
        List<RemoteInfo.RecordScheduleClass> recordScheduleList = getRecordSch();
        if (null != recordScheduleList && recordScheduleList.size() > index) {
            RemoteInfo.RecordScheduleClass s = recordScheduleList.get(index);
            RemoteInfo.RecordScheduleClass result = new RemoteInfo.RecordScheduleClass();
            result.setWeekday(s.getWeekday());
            result.setBeginTime(s.getBeginTime());
            result.setEndTime(s.getEndTime());
            result.setID(s.getID());
            return result;
        }
        return null;
    }


    private List<RemoteInfo.RecordScheduleClass> getRecordSch() {
        // Parses the stored JSON on every call. Malformed JSON gives an empty list, while a null
        // or empty string gives null.
        String recordSchStr = mDeviceOption.getTimeRecordSchedule(false);
        try {
            return JAGson.getInstance().fromJson(recordSchStr, new TypeToken<List<RemoteInfo.RecordScheduleClass>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public MutableLiveData<Boolean> getEditMode() {
        return _isEditMode;
    }

    public MutableLiveData<X35BottomCheckDialogModel> getDayCircleData() {
        return _dayCircleData;
    }

    public MutableLiveData<X35BottomCheckDialogModel> getWeekRangeData() {
        return _weekRangeData;
    }

    public MutableLiveData<List<Integer>> getTimeRangeData() {
        return _timeRangeData;
    }

    public MutableLiveData<Integer> getScheduleIndex() {
        return _scheduleIndex;
    }
}
