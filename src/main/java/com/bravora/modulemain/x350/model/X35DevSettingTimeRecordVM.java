/*
 * Shows a device's timed-recording schedule as a list and keeps the device in step with it.
 * initData reads the schedule JSON from mDeviceOption through updateSchData, which parses it into
 * mRecordScheduleList and rebuilds the list items in updateUI. That rebuild also drops all-day,
 * every-weekday entries and writes the trimmed list back to the device. _scheduleCnt and
 * _defaultSchedule tell the screen how many entries are shown and whether the schedule is exactly
 * one all-day entry. onScheduleChanged re-reads the device after an edit, and getScheduleIndex
 * maps a tapped item back to its schedule entry by comparing titles.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class X35DevSettingTimeRecordVM extends X35BaseSettingCommonListVM {

    public static final String EXTRA_REFRESH_SCH = "extra_refresh_sch";

    /**
     * Parsed schedule entries, in the same order as the list items after updateUI. It is null
     * until the first successful parse and again after onCleared.
     */
    public List<RemoteInfo.RecordScheduleClass> mRecordScheduleList = null;

    /**
     * Number of entries shown; 0 when there is no schedule or every entry is an all-day default.
     */
    private MutableLiveData<Integer> _scheduleCnt = new MutableLiveData<>();
    /**
     * True when the schedule is a single entry covering all seven weekdays from 00:00:00 to an end
     * time starting with 23:59.
     */
    private MutableLiveData<Boolean> _defaultSchedule = new MutableLiveData<>(false);

    public X35DevSettingTimeRecordVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        updateSchData();
    }

    @Override
    protected void onCleared() {
        mRecordScheduleList = null;
        super.onCleared();
    }

    public void updateSchData() {
        String scheduleJson = mDeviceOption.getTimeRecordSchedule(false);

        // If parsing throws, the exception is swallowed and mRecordScheduleList keeps its previous
        // value, so the items are rebuilt from the old entries.
        try {
            Type tt = new TypeToken<List<RemoteInfo.RecordScheduleClass>>() {}.getType();
            mRecordScheduleList = JAGson.getInstance().fromJson(scheduleJson, tt);
        } catch (Exception e) {
        }

        updateUI();
    }

    private void updateUI() {
        List<X35SettingItem> items = getSettingItemsData();
        // Items are rebuilt from scratch each time, so item positions match indexes in the
        // filtered schedule.
        items.clear();

        if (mRecordScheduleList == null || mRecordScheduleList.isEmpty()) {
            // 无定时录像
            _scheduleCnt.postValue(0);
        } else {
            // 过滤全天默认日程
            int count = 0;
            List<RemoteInfo.RecordScheduleClass> redormList = new ArrayList<>();
            for (int index = 0; index < mRecordScheduleList.size(); ++index) {
                RemoteInfo.RecordScheduleClass recordScheduleClass = mRecordScheduleList.get(index);
                // An entry is skipped as the all-day default when it runs on weekdays
                // "0,1,2,3,4,5,6" from "00:00:00" to any end starting with "23:59". For example,
                // [default, 08:00:00-12:00:00 on "1,2"] gives one item and a count of 1.
                if (recordScheduleClass.getBeginTime() != null && recordScheduleClass.getEndTime() != null
                        && "0,1,2,3,4,5,6".equals(recordScheduleClass.getWeekday()) && "00:00:00".equals(recordScheduleClass.getBeginTime())
                        && recordScheduleClass.getEndTime().startsWith("23:59")) {
                    continue;
                }

                ++count;
                String[] titles = schedule2Titles(recordScheduleClass);
                items.add(new X35SettingItem(0, titles[0], titles[1]));

                redormList.add(recordScheduleClass);
            }

            // 日程表中有被过滤的全天默认项
            if (count != mRecordScheduleList.size() && !redormList.isEmpty()) {
                // 重新赋值
                String list =  JAGson.getInstance().toJson(redormList);
                // The trimmed list is sent to the device and copied into mRecordScheduleList only
                // when something was dropped and something remains. If every entry was a default,
                // the local list keeps them and the count stays 0, so checkDefaultSchedule can
                // still report the default.
                setRecordSchedule(list);

                mRecordScheduleList.clear();
                mRecordScheduleList.addAll(redormList);
            }

            _scheduleCnt.postValue(count);
        }

        postItems();
        // Reads mRecordScheduleList after any trimming, so a schedule trimmed down to one real
        // entry is not reported as the default.
        checkDefaultSchedule();
    }

    public void resetDefaultSch() {
        // 添加默认日程表
        _defaultSchedule.setValue(true);

        // One entry with ID 0 covering all seven weekdays from 00:00:00 to 23:59:59. This is the
        // same shape that updateUI filters out of the item list and that checkDefaultSchedule
        // detects.
        String defSchedule = "[{\"Weekday\":\"0,1,2,3,4,5,6\",\"ID\":0,\"BeginTime\":\"00:00:00\",\"EndTime\":\"23:59:59\"}]";
        // The flag is raised before the write is sent, and setRecordSchedule attaches no listener
        // to report the outcome.
        setRecordSchedule(defSchedule);
    }

    /**
     * Sends the given JSON array as the new schedule in one combined session that closes after
     * finishing.
     */
    private void setRecordSchedule(String list) {
        // 设置日程表
        mDeviceOption.newSetSession().enableCombine(true).closeAfterFinish()
                .setRecordSchedule(list)
                .commit();
    }

    /**
     * 日程表被修改
     */
    public void onScheduleChanged(int noticeIndex) {
        // updateSchData reports the count with postValue, which is applied later on the main
        // thread. When this runs on the main thread, _scheduleCnt therefore still holds the count
        // from before the change, and totalCnt below can be compared with the new size.
        updateSchData();
        checkDefaultSchedule();
        if (mRecordScheduleList == null) {
            return;
        }

        // A larger old count than the new size means an entry was removed, a smaller one means an
        // entry was added, and an equal one means the entry at noticeIndex was edited in place.
        int totalCnt = _scheduleCnt.getValue();
        if (totalCnt > mRecordScheduleList.size()) {
            try {
                // 移除
                postItems();
                // setValue applies the new count at once, unlike the postValue issued during
                // updateUI.
                _scheduleCnt.setValue(mRecordScheduleList.size());
            } catch (IndexOutOfBoundsException e) {
            }
        } else {
            // A noticeIndex past the end of the new list is ignored; on the add path it should be the
            // index of the appended entry.
            if (noticeIndex >= mRecordScheduleList.size()) {
                return;
            }
            RemoteInfo.RecordScheduleClass schedule = mRecordScheduleList.get(noticeIndex);
            String[] titles = schedule2Titles(schedule);
            if (totalCnt < mRecordScheduleList.size()) {
                // 有新添加
                _scheduleCnt.setValue(mRecordScheduleList.size());
            } else {
                // 修改了某一项
                if (noticeIndex >= mRecordScheduleList.size()) {
                    return;
                }
                // updateUI has just rebuilt the items in schedule order, so the item at
                // noticeIndex is that entry's row; its titles are reapplied here.
                X35SettingItem settingItem = getItemByPosition(noticeIndex);
                settingItem.setTitle(titles[0]);
                settingItem.setSubTitle(titles[1]);
            }
            postItems();
        }
    }

    private String[] schedule2Titles(RemoteInfo.RecordScheduleClass schedule) {
        // Takes the first five characters of each time, so "08:00:00" and "12:30:00" give
        // "08:00-12:30". The second title is the weekday description from SettingUtil.
        final String subTimeTitle = schedule.getBeginTime().substring(0, 5)
                + "-" + schedule.getEndTime().substring(0, 5);
        String weeks = SettingUtil.weekDayDataString2Desc(getApplication(), schedule.getWeekday());
        return new String[] {subTimeTitle, weeks};
    }

    private void checkDefaultSchedule() {
        boolean isdefSch = false;
        // A null list counts as empty, and any size other than one is never treated as the
        // default.
        int size = mRecordScheduleList == null ? 0 : mRecordScheduleList.size();
        // 只有一个的时候, 判断是否为全天24小时
        if (size == 1) {
            RemoteInfo.RecordScheduleClass schedule = mRecordScheduleList.get(0);
            if (!"0,1,2,3,4,5,6".equals(schedule.getWeekday()) || !"00:00:00".equals(schedule.getBeginTime())
                    || !schedule.getEndTime().startsWith("23:59")) {
                isdefSch = false;
            } else {
                isdefSch = true;
            }
        }

        _defaultSchedule.postValue(isdefSch);
    }

    /**
     * 根据 item 和 schedule 比较
     */
    @CheckResult
    public int getScheduleIndex(X35SettingItem item) {
        // Only type 0 rows stand for schedule entries.
        if (item.getItemType() != 0) {
            // 非普通的项
            return -1;
        }
        if (mRecordScheduleList == null || mRecordScheduleList.isEmpty()) {
            return -1;
        }

        int foundIndex = -1;
        for (int index = 0; index < mRecordScheduleList.size(); ++index) {
            RemoteInfo.RecordScheduleClass schedule = mRecordScheduleList.get(index);
            String[] schLabels = schedule2Titles(schedule);
            // The first entry whose rebuilt titles equal the item's title and subtitle wins, so
            // two entries with the same times and weekdays both map to the lower index.
            if (schLabels[0].contentEquals(item.getTitle()) && schLabels[1].contentEquals(item.getSubTitle())) {
                // 找到了
                foundIndex = index;
                break;
            }
        }

        return foundIndex;
    }

    public MutableLiveData<Integer> getScheduleCnt() {
        return _scheduleCnt;
    }

    public MutableLiveData<Boolean> isDefaultSchedule() {
        return _defaultSchedule;
    }

}
