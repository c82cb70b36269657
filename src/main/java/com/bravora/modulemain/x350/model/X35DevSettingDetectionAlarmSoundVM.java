/*
 * Builds the alarm-sound settings list: an on/off switch followed by a group of volume and tone
 * items. The group is shown only while the alarm ring is on. initData collects the group into
 * `selectRingItems` whether or not it is shown, and onAlarmRingCheckedChanged inserts or removes
 * it right after the switch once the device accepts the change. Ring toggling, volume saving and
 * audition each open a set session, scoped to the current channel on multi-channel devices. Each
 * shows loading when commit returns 0 and dismisses it in the listener. The tone item shows either
 * the default tone text or a custom name fetched over the data bus, and it is updated from the
 * tone picker result.
 */
package com.bravora.modulemain.x350.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.http.pojo.device.database.LocalToneInfo;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class X35DevSettingDetectionAlarmSoundVM extends X35BaseSettingCommonListVM {

    /**
     * Audition length in seconds, passed to setSoundManCtrl only when audition is turned on.
     */
    private static final Integer AUDITION_DURATION_SECOND = 5;
    /**
     * Items that follow the switch; they are kept here even while hidden so they can be
     * re-inserted as a block.
     */
    private List<X35SettingItem> selectRingItems = new ArrayList<>();
    /**
     * Null when the device reported no volume at init; in that case saveVolume never refreshes it.
     */
    private Integer mAlarmVolume;
    private int mInitAlarmVolume;
    /**
     * Starts as false, and later values come from a primitive boolean, so unboxing it in
     * saveVolume does not meet null.
     */
    private MutableLiveData<Boolean> _audition = new MutableLiveData<>(false);
    private X35SettingItem mSelectedToneItem;

    public X35DevSettingDetectionAlarmSoundVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);


        // Cleared first so calling initData again does not duplicate the group.
        selectRingItems.clear();
        Boolean isMotionRingEnabled = mDeviceOption.isMotionRingEnabled(false);
        addCheckboxItem(getString(SrcStringManager.SRC_devicesetting_Alarm_sound_switch))
                .withChecked(isMotionRingEnabled != null && isMotionRingEnabled)
                .withItemTag("item_det_alarm_sound_setting_sound_select_on_off");
        Integer alarmVolume = mDevice.getOptions().getAlarmVolume(false);
        mAlarmVolume = alarmVolume;
        // The volume row exists only when the device reports an alarm volume.
        if (alarmVolume != null) {
            selectRingItems.add(new X35SettingItem(0, getString(SrcStringManager.SRC_devicesetting_device_alarm_volume), null, null)
                    .withItemTag("item_det_alarm_sound_setting_sound_select_alarm_volume"));
        }

        Boolean isMotionRingCustom = mDeviceOption.isMotionRingCustom(true);
        // A non-null custom flag means tone selection is offered; its value decides in
        // setSelectedTone whether to show the default or the custom name.
        if (isMotionRingCustom != null) {
            selectRingItems.add(new X35SettingItem(1, getString(SrcStringManager.SRC_devicesetting_Current_tone_sound_content)));
            mSelectedToneItem = new X35SettingItem(0, getString(SrcStringManager.SRC_devicesetting_select_a_tone))
                    .withItemTag("item_det_alarm_sound_setting_sound_select");
            selectRingItems.add(mSelectedToneItem);
            setSelectedTone(mSelectedToneItem);
        }


        // The group goes into the displayed list only when the ring is on; otherwise it waits in
        // `selectRingItems`.
        if (isMotionRingEnabled != null && isMotionRingEnabled) {
            for (X35SettingItem items : selectRingItems) {
                addItem(items);
            }
        }

        postItems();
    }

    public void onAlarmRingCheckedChanged(final boolean enabled) {
        X35SettingItem item = getItemByTag("item_det_alarm_sound_setting_sound_select_on_off");
        // The group always sits directly after the switch. With the switch at position 0, the
        // group starts at 1, and a list size of 1 means the group is not shown.
        int index = getItemPosition(item) + 1;

        SetOptionSession setSession = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            setSession.enableChannelSetting(mCurrentChannel);
        }
        if (setSession.usePassword().closeAfterFinish()
                .enableMotionRing(enabled, false).enableCombine(true).addListener((device, action, arg1, arg2) -> {
            if (action == 0) {
                if (item != null) {
                    item.setChecked(enabled);
                }

                if (enabled) {
                    // These size checks make repeats harmless: the group is added only when
                    // nothing follows the switch, and removed only when something does.
                    if (getSettingItemsData().size() == index) {
                        addItems(index, selectRingItems);
                    }
                } else {
                    if (getSettingItemsData().size() > index) {
                        removeItems(index, selectRingItems);
                    }
                }

                // Two bus channels carry the device UID and the new state to other screens
                // listening on these keys.
                LiveDataBus.getInstance().with("detection_setting_item_det_alarm_sound", DevSettingAction.class)
                        .postValue(new DevSettingAction(mDeviceWrapper.getUID(), enabled));
                LiveDataBus.getInstance().with("item_det_alarm_sound_setting_sound_select_on_off", DevSettingAction.class)
                        .postValue(new DevSettingAction(mDeviceWrapper.getUID(), enabled));
            } else {
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                if (item != null) {
                    // On failure the switch is set back to the opposite of the requested state.
                    item.withChecked(!enabled);
                }

            }
            dismissLoading();
        }).commit() == 0) {
            showLoading();
        }

    }

    /**
     * 保存当前音量
     */
    public void saveVolume(final int vol) {
        SetOptionSession setSession = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            setSession.enableChannelSetting(mCurrentChannel);
        }
        SetOptionSession volumeSession = setSession
                .usePassword()
                .closeAfterFinish()
                .setAlarmVolume(vol)
                .enableCombine(true)
                .addListener((device, action, arg1, arg2) -> {
                    if (action == 0) {
                        // The stored volume is re-read from the device only if a volume was known
                        // at init.
                        if (mAlarmVolume != null) {
                            mAlarmVolume = mDevice.getOptions().getAlarmVolume(true);
                        }
                    } else {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                    dismissLoading();
                });
        // 正在试听时随音量保存一并关闭试听
        if (_audition.getValue()) {
            volumeSession.setSoundManCtrl(false, null);
        }
        if (volumeSession.commit() == 0) {
            showLoading();
        }
    }

    public MutableLiveData<Boolean> getAudition() {
        return _audition;
    }

    /**
     * 报警音量试听
     */
    public void audition(boolean enabled) {
        SetOptionSession setSession = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            setSession.enableChannelSetting(mCurrentChannel);
        }
        if (setSession
                .usePassword()
                .closeAfterFinish()
                .setSoundManCtrl(enabled, enabled ? AUDITION_DURATION_SECOND : null)
                .addListener((device, action, arg1, arg2) -> {
                    dismissLoading();
                    if (action == 0) {
                        // Audition state changes only on success, so a failed request leaves the
                        // toggle's observed value as it was.
                        _audition.postValue(enabled);
                    }
                })
                .commit() == 0) {
            showLoading();
        }
    }

    public Integer getVolume() {
        return mAlarmVolume;
    }


    public int getInitAlarmVolume() {
        return mInitAlarmVolume;
    }

    public void setInitAlarmVolume(int mInitAlarmVolume) {
        this.mInitAlarmVolume = mInitAlarmVolume;
    }

    private void setSelectedTone(X35SettingItem item) {
        Boolean isMotionRingCustom = mDeviceOption.isMotionRingCustom(true);
        // A custom flag of true triggers the asynchronous name lookup; false or null shows the
        // default tone text right away.
        if (isMotionRingCustom != null && isMotionRingCustom) {
            getCustomAudioName(item);
        } else {
            item.setRightText(getString(SrcStringManager.SRC_deviceSetting_tone_Settings_default));
        }
    }

    /**
     * 通过数据总线读取当前通道的自定义提示音名称
     */
    private void getCustomAudioName(X35SettingItem selectedItem) {
        DataBus.requestForResult(38, new BusCallback() {
            @Override
            public void onDataAvailable(int res, String result, IOException e) {
                // On res 1 the result is parsed as a JSON list of tone entries. The first entry
                // whose tone index equals the current channel supplies its Chinese or English
                // name, chosen by app language.
                if (res == 1) {
                    List<LocalToneInfo> toneInfos = JAGson.getInstance()
                            .fromJson(result, new TypeToken<List<LocalToneInfo>>() {
                            }.getType());
                    for (LocalToneInfo toneInfo : toneInfos) {
                        if (toneInfo.getToneIndex() == mCurrentChannel) {
                            if (LanguageUtil.isZh(getApplication())) {
                                selectedItem.setRightText("" + toneInfo.getToneNameCN());
                            } else {
                                selectedItem.setRightText("" + toneInfo.getToneNameEN());
                            }
                            break;
                        }
                    }
                }
            }
        }, mDeviceWrapper.getUID());
    }

    public void onSelectedToneResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Updates the tone item only for RESULT_OK with data carrying a "tone_name" extra;
            // anything else leaves it unchanged.
            Opt.ofNullable(result.getData()).map(intent -> intent.getStringExtra("tone_name")).ifPresent(s -> {
                mSelectedToneItem.setRightText(s);
            });
        }
    }

    /**
     * 报警音是否可以开关
     */
    public boolean isSupportSoundEnableV2() {
        return mDeviceOption.isSupportSoundEnableV2(false);
    }
}
