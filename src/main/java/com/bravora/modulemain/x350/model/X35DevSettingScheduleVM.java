/*
 * Loads and saves a weekly hourly schedule for a device: the PIR schedule on multi-channel
 * devices, the push schedule otherwise. initData reads the cached per-day integers, expands them
 * into a 168-entry Boolean grid and posts it through schList. onClickConfirm folds an edited grid
 * back into seven integers with ScheduleHelper, sends them in one set session and, on success,
 * posts the saved values through saveSchedule.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.bravora.modulemain.helper.ScheduleHelper;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35DevSettingScheduleVM extends X35BaseSettingVM {

    private MutableLiveData<List<Boolean>> schList = new MutableLiveData<>();
    private MutableLiveData<ArrayList<Integer>> saveSchedule = new MutableLiveData<>();

    public X35DevSettingScheduleVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        List<Integer> schedule = null;
        if (mDeviceWrapper.getChannelCount() > 1) {
            schedule = mDeviceOption.getPIRSchedule(false);
        } else {
            schedule = mDeviceOption.getPushSchedule(false);
        }
        // Nothing is posted when the device has no cached schedule, so observers keep their empty
        // state.
        if (schedule != null) {
            schList.postValue(toWeekData(schedule));
        }
    }

    /**
     * 将原始数据转换为能够通用的布尔类型的List
     */
    public List<Boolean> toWeekData(List<Integer> schedule) {

        // 1. 展开返回 List<Boolean>
        List<Boolean> day24List = new ArrayList<>();
        // The grid is hour-major: index = hour * 7 + day. For example, day 2 at hour 5 lands at
        // index 37.
        for (int i = 0; i < 24 * 7; i++) day24List.add(false);


        for (int iad = 0; iad < schedule.size(); iad++) {
            List<Boolean> intTo24List = ScheduleHelper.intTo24HourData(schedule.get(iad));
            for (int iaz = 0; iaz < intTo24List.size(); iaz++) {
                // Each schedule entry is one day's integer, and its expanded hours fill that day's
                // column of the grid.
                int index = iaz * 7 + iad;
                day24List.set(index, intTo24List.get(iaz));
            }
        }
        return day24List;
    }

    private List<Integer> weekToIntValue(List<Boolean> booleanList) {

        // Only a full 7x24 grid can be folded back into days.
        if (booleanList.size() != 24 * 7) {
            throw new IndexOutOfBoundsException("size=" + booleanList.size() + ", Size 必须为 7x24 ");
        }

        // 这里接收到的是 7 作为系数的，需要装换
        List<Integer> dayLists = new ArrayList<>();

        List<List<Boolean>> dayList = new ArrayList<>(7);

        // 1. 织空数组
        for (int iaz = 0; iaz < 7; iaz++) {
            dayList.add(new ArrayList<Boolean>());
        }

        // 2. 以 7 转 24 的方式分组
        for (int iac = 0; iac < booleanList.size(); iac++) {
            // iac % 7 recovers the day, and entries reach each day in increasing hour order, so
            // index 37 becomes hour 5 of day 2.
            int index = iac % 7;
            dayList.get(index).add(booleanList.get(iac));
        }

        for (int iaz = 0; iaz < dayList.size(); iaz++) {
            List<Boolean> day = dayList.get(iaz);
            int intVa = ScheduleHelper.dayToIntValue(day);
            dayLists.add(intVa);
        }

        return dayLists;
    }

    public void onClickConfirm(List<Boolean> booleanList) {

        // The cast holds because weekToIntValue builds an ArrayList.
        final ArrayList<Integer> schedule = (ArrayList<Integer>) weekToIntValue(booleanList);

        SetOptionSession setOptionSession = mDeviceOption.newSetSession();
        // Multi-channel devices use a channel-scoped PIR setting, matching the read path in
        // initData.
        if (mDeviceWrapper.getChannelCount() > 1) {
            setOptionSession.enableChannelSetting(mCurrentChannel).setPIRSchedule(ScheduleHelper.toJson(schedule));
        } else {
            setOptionSession.setPushSchedule(ScheduleHelper.toJson(schedule));
        }
        int result = setOptionSession
                .usePassword()
                .enableCombine(true)
                .addListener(((device, what, arg1, arg2) -> {
                    // Loading is dismissed before branching, so both outcomes clear it.
                    dismissLoading();
                    if (what == 0){
                        saveSchedule.postValue(schedule);
                    } else {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                })).commit();
        // Loading is shown only when commit returns 0.
        if (result == 0) {
            showLoading();
        }
    }

    public MutableLiveData<ArrayList<Integer>> getSaveSchedule() {
        return saveSchedule;
    }

    public MutableLiveData<List<Boolean>> getSchList() {
        return schList;
    }
}
