/*
 * Builds the time settings list with up to three items: sync the device clock to the phone,
 * timezone, and daylight-saving time. itemClick routes by item tag. Sync posts an action code for
 * the view. Timezone and daylight-saving post a ready-made activity intent carrying the device UID
 * and channel through their own LiveData. synchronizationLocalTimeToDev sends the phone's epoch
 * seconds and posts a result action carrying whether it succeeded. onTimeZoneChange re-reads the
 * timezone after the picker returns OK and rewrites the timezone item's text.
 */
package com.bravora.modulemain.x350.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.MutableLiveData;

import com.bravora.commonutils.mvvmbase.IViewAction;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.view.X35DevSettingDayLightTimeActivity;
import com.bravora.modulemain.x350.view.X35DevSettingTimeZoneActivity;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingGwTimeSettingVM extends X35BaseSettingCommonListVM {

    /**
     * Action codes for the view: one asks it to start a sync, the other carries the sync result as
     * a Boolean.
     */
    public static final int ACTION_TIME_SYNCHRONIZATION = 0x21;
    public static final int ACTION_TIME_SYNCHRONIZATION_RESULT = 0x22;

    /**
     * 时区意图
     */
    private final MutableLiveData<Intent> mTimeZone = new MutableLiveData<>();

    /**
     * 夏令时设置意图
     */
    private final MutableLiveData<Intent> mDayLightTime = new MutableLiveData<>();

    public X35DevSettingGwTimeSettingVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        initSettingItems();
    }

    private void initSettingItems() {
        addSection(getApplication().getString(SrcStringManager.SRC_devicesetting_time_set));
        addCommonItem(getApplication().getString(SrcStringManager.SRC_synchronous_time), getString(SrcStringManager.SRC_devicesetting_Sync_device_time_phone))
                .withItemTag("base_station_setting_time_synchronization");

        // The timezone item is added only when the device reports a timezone value.
        Integer timezoneValue = mDeviceOption.getTimezone(false);
        if (timezoneValue != null) {
            String str = handleTimeStr(timezoneValue);
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Time_zone_setting), null, str)
                    .withItemTag("base_station_setting_timezone");
        }

        //FNK隐藏夏令时
        boolean isShowDst = !JAODMManager.mJAODMManager.getJaMe().isFNKStyle();
        if (isShowDst) {
            String daylightSavingCountry = mDeviceOption.getDaylightSavingCountry(false);
            if (!TextUtils.isEmpty(daylightSavingCountry)) {
                addCommonItem(getApplication().getString(SrcStringManager.SRC_devSetting_daylightTime), null)
                        .withItemTag("base_station_setting_daylight_time");
            }
        }
        postItems();
    }

    public void itemClick(int position, X35SettingItem item) {
        // Only items of type 0 that have a tag are routed; other clicks are ignored.
        if (item.getItemType() == 0 && item.getItemTag() != null) {
            switch (item.getItemTag()) {
                case "base_station_setting_time_synchronization": {
                    getAction().postValue((IViewAction) () -> ACTION_TIME_SYNCHRONIZATION);
                    break;
                }
                case "base_station_setting_timezone": {
                    mTimeZone.postValue(new Intent(getApplication(), X35DevSettingTimeZoneActivity.class)
                            .putExtra("uid_key", mDeviceWrapper.getUID())
                            .putExtra("channel", mCurrentChannel));
                    break;
                }
                case "base_station_setting_daylight_time": {
                    mDayLightTime.postValue(new Intent(getApplication(), X35DevSettingDayLightTimeActivity.class)
                            .putExtra("uid_key", mDeviceWrapper.getUID())
                            .putExtra("channel", mCurrentChannel));
                    break;
                }
            }
        }
    }

    public MutableLiveData<Intent> getTimeZone() {
        return mTimeZone;
    }

    public MutableLiveData<Intent> getDayLightTime() {
        return mDayLightTime;
    }

    /**
     * 同步手机时间（设备时间）
     */
    public void synchronizationLocalTimeToDev() {
        // Current time in whole seconds since the epoch, cast to int as the session call expects.
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        mDeviceOption.newSetSession().usePassword().closeAfterFinish().synchronisedTime(nowTime)
                .addListener((device, action, arg1, arg2) -> {
                    // The result action is posted for both outcomes; `true` means the device
                    // returned action 0.
                    ViewAction<Boolean> viewAction = new ViewAction<>(ACTION_TIME_SYNCHRONIZATION_RESULT, action == 0);
                    getAction().postValue(viewAction);
                }).commit();
    }

    /**
     * 处理时区返回结果
     */
    public void onTimeZoneChange(ActivityResult result) {
        if (Activity.RESULT_OK == result.getResultCode()) {
            // The timezone is read again and the existing item's right text is rewritten with the
            // newly formatted value.
            Integer timezoneValue = mDeviceOption.getTimezone(false);
            X35SettingItem timeZoneItem = getItemByTag("base_station_setting_timezone");
            timeZoneItem.setRightText(handleTimeStr(timezoneValue));
        }
    }

    /**
     * 处理时区100 -> GMT +1:00
     */
    private String handleTimeStr(int time) {
        // The value encodes hours and minutes as hours*100+minutes, with the last two digits being
        // minutes. For example, 100 becomes "1" + ":" + "00", giving "GMT +1:00", and -530 gives
        // "GMT -5:30". Zero is handled separately because "0" has fewer than two digits to split.
        if (time == 0) {
            return "GMT +0:00";
        } else {
            String timeStr = String.valueOf(time);
            String result = timeStr.substring(0, timeStr.length() - 2) + ":" + timeStr.substring(timeStr.length() - 2);
            if (time > 0) {
                result = "GMT +" + result;
            } else {
                result = "GMT " + result;
            }
            return result;
        }
    }


}
