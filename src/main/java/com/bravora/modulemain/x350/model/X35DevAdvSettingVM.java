/*
 * Drives the advanced device settings list. After the base class resolves the device from the
 * launch intent, it builds sectioned rows from the device's option values. Row taps and checkbox
 * toggles then become LiveData events carrying an Intent or Bundle for the view to launch, or
 * option set-sessions sent to the device. Outcomes come back as ViewAction codes posted through
 * getAction. A factory reset runs as a chain: optional alarm-history deletion over the HTTP API,
 * then a reset-default session, then removal through DeviceListHelper, whose callback posts the
 * route back to the main screen.
 */
package com.bravora.modulemain.x350.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.MutableLiveData;

import com.chenenyu.router.Router;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvvmbase.IViewAction;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.activity.setting.X35DeviceWifiInfoActivity;
import com.bravora.modulemain.helper.DeviceListHelper;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulemain.x350.view.X35DevSettingAlexaActivity;
import com.bravora.modulemain.x350.view.X35DevSettingDayLightTimeActivity;
import com.bravora.modulemain.x350.view.X35DevSettingTimeZoneActivity;
import com.bravora.modulemain.x350.view.X35DevSettingVoicePromptActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class X35DevAdvSettingVM extends X35BaseSettingCommonListVM{

    // 时间同步
    public static final int ACTION_TIME_SYNCHRONIZATION = 17;
    /**
     * Codes 17 to 21 are posted through getAction. The two _RESULT codes carry a Boolean that is
     * true only when the device listener saw code 0, and ACTION_OPERATION_MESSAGE carries a string
     * resource id.
     */
    public static final int ACTION_TIME_SYNCHRONIZATION_RESULT = 18;
    // 指示灯设置
    public static final int ACTION_LED_INDICATOR = 19;
    public static final int ACTION_LED_INDICATOR_RESULT = 20;
    // 重置设备信息
    public static final int ACTION_OPERATION_MESSAGE = 21;

    /**
     * One-shot navigation events. Each holds the Intent or Bundle that itemClick builds, with
     * uid_key and channel extras, for the view to observe and launch.
     */
    private final MutableLiveData<Intent> mVoicePrompt = new MutableLiveData<>();
    private final MutableLiveData<Intent> mAlexaShow = new MutableLiveData<>();
    private final MutableLiveData<Intent> mDayLightTime = new MutableLiveData<>();
    /**
     * mRebootCamera and mResetCamera carry whether the device supports reboot and
     * reset-to-default; initSettingItems posts them only for single-channel devices.
     */
    private final MutableLiveData<Boolean> mRebootCamera = new MutableLiveData<>();
    private final MutableLiveData<Intent> mTimeZone = new MutableLiveData<>();
    private final MutableLiveData<Bundle> mPwdSetting = new MutableLiveData<>();
    private final MutableLiveData<Intent> mConnectWifi = new MutableLiveData<>();
    private final MutableLiveData<Bundle> mSignalDetect = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mResetCamera = new MutableLiveData<>();

    /**
     * Receives an Intent naming X35MainActivity with from 2 and action 2, posted only when the
     * helper callback reports result 1.
     */
    private final MutableLiveData<Intent> mResetResult = new MutableLiveData<>(); // 重置回主界面

    /**
     * True only after the server answered the alarm-history deletion with ack 200. It is set to
     * false when deletion is skipped, and is read back through isClearMsg.
     */
    private boolean mClearMsg;
    /**
     * deleteAndResetDev initialises this helper with its result callback, and deleteDevice later
     * passes the wrapper to the same instance.
     */
    private final DeviceListHelper mListHelper = new DeviceListHelper();

    public X35DevAdvSettingVM(Application application) {
        super(application);
    }


    @Override
    public void initData(Intent intent) {
        // The base call must come first, because initSettingItems reads mDeviceWrapper,
        // mDeviceOption and mDeviceInfo, which it fills.
        super.initData(intent);
        initSettingItems();
    }

    /**
     * Adds rows in fixed section order: device settings, network status, time, security. Each
     * section header appears only when at least one of its rows follows, and a null option value
     * hides its row. Every call appends; it does not clear rows that are already in the list.
     */
    private void initSettingItems() {
        Boolean ledEnable = null;
        Boolean isHintVoice = null;
        String talkMode = null;
        // LED, voice prompt and talk mode are read only for single-channel devices; on other
        // devices they stay null and add no rows.
        if (mDeviceWrapper.getChannelCount() == 1) {
            ledEnable = mDeviceOption.isLEDEnabled(false);
            // FNK style leaves isHintVoice null, so the voice prompt row is hidden.
            if (!JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
                isHintVoice = mDeviceOption.isPromptEnabled(false);
            }
            talkMode = mDeviceOption.getTalkMode(false);
        }
        Boolean isIPCLiveSwitch = mDeviceOption.isLiveFeatureEnabled(false);
        Boolean isIPCPlaybackSwitch = mDeviceOption.isPlaybackFeatureEnabled(false);
        // 设备设置
        if (ledEnable != null || isHintVoice != null || !TextUtils.isEmpty(talkMode) || (isIPCLiveSwitch != null && isIPCPlaybackSwitch != null)) {
            addSection(getApplication().getString(SrcStringManager.SRC_device_setting));
            if (ledEnable != null) {
                addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Status_Indicator))
                        .withChecked(true).withChecked(ledEnable)
                        .withItemTag("adv_setting_status_indicator");
            }
            if (isHintVoice != null) {
                // The right text shows the close string when prompts are off, or the device's
                // prompt language when on; both go through SettingUtil.getLanguageValue.
                String voicePrompt = getApplication().getString(SrcStringManager.SRC_play_close);
                if (isHintVoice) {
                    voicePrompt = mDeviceOption.getPromptLanguage(false);
                }

                addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Device_voice_prompt), null, SettingUtil.getLanguageValue(getApplication(), voicePrompt))
                        .withItemTag("adv_setting_device_voice_prompt");
            }
            // device video service
            if (isIPCLiveSwitch != null && isIPCPlaybackSwitch != null) {
                // The row shows checked when either live or playback is on; itemCheck then sets
                // both features to the same value.
                addCheckboxItem(getString(SrcStringManager.SRC_devicesetting_video_service))
                        .withChecked(isIPCLiveSwitch || isIPCPlaybackSwitch)
                        .withItemTag("adv_setting_video_service");
            }
        }

        // Multi-channel devices always get false, so they never show the Wi-Fi row.
        Boolean supportSetWifi = mDeviceWrapper.getChannelCount()==1?mDeviceOption.isSupportSetWifi():false;
        Integer deviceSignal = mDeviceOption.getChannelSignal(mCurrentChannel);

        // 网络状态
        if (supportSetWifi || deviceSignal != null) {
            addSection(getString(SrcStringManager.SRC_deviceSetting_network_status));
        }
        if (deviceSignal != null) {
            // Only this branch tags the row, so only a wireless-check device responds to taps in
            // itemClick and to refreshes in onSignalMaybeChange. The untagged row also hides its
            // next arrow.
            if(mDeviceOption.isSupportWirelessCheck()){
                addCommonItem(getApplication().getString(SrcStringManager.SRC_devicesetting_signal_strength), null, SettingUtil.getDeviceSignal(getApplication(), deviceSignal))
                        .withItemTag("adv_setting_signal_strength");
            }else{
                addCommonItem(getApplication().getString(SrcStringManager.SRC_devicesetting_signal_strength), null, SettingUtil.getDeviceSignal(getApplication(), deviceSignal)).withShowNext(false);
            }
        }
        if (supportSetWifi) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Connect_new_WIFI))
                    .withItemTag("adv_setting_connect_new_wifi");
        }

        // The time and security sections, and the reboot and reset flags, exist only for
        // single-channel devices.
        if(mDeviceWrapper.getChannelCount()==1){
            // 时间设置
            addSection(getApplication().getString(SrcStringManager.SRC_devicesetting_time_set));
            // The sync row is always present here. Tapping it only posts
            // ACTION_TIME_SYNCHRONIZATION; the write itself happens in
            // synchronizationLocalTimeToDev.
            addCommonItem(getApplication().getString(SrcStringManager.SRC_synchronous_time), getString(SrcStringManager.SRC_devicesetting_Sync_device_time_phone))
                    .withItemTag("adv_setting_time_synchronization");
            Integer timezone = mDeviceOption.getTimezone(false);
            if (timezone != null) {
                // handleTimeStr formats the stored value; for example, 800 shows as "GMT +8:00".
                addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Time_zone_setting), null, handleTimeStr(timezone))
                        .withItemTag("adv_setting_timezone_setting");
            }
            // The daylight-saving row needs a non-FNK style and a non-empty daylight-saving
            // country from the device.
            if (!JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
                if (!TextUtils.isEmpty(mDeviceOption.getDaylightSavingCountry(false))) {
                    addCommonItem(getApplication().getString(SrcStringManager.SRC_devSetting_daylightTime), null)
                            .withItemTag("adv_setting_summer_time");
                }
            }

            // 安全设置
            boolean enablePassword = DeviceSetupInfo.passwordSetupType != PasswordSetupType.FORCE_RANDOM && !"1".equals(mDeviceInfo.getMonopoly());
            boolean notFromShare = !mDeviceWrapper.isFromShare() && !mDeviceWrapper.isLvDevice() && !mDeviceWrapper.isOneNetDevice();
            enablePassword = enablePassword && notFromShare;
            // The Alexa row is shown when the style is not LieJu and the device reports a non-null
            // Alexa value.
            boolean showAlexa = !JAODMManager.mJAODMManager.getJaMe().isLieJuStyle() && mDeviceOption.getAlexa() != null;
            if (enablePassword || showAlexa) {
                addSection(getString(SrcStringManager.SRC_deviceSetting_Security_Settings));
                if (enablePassword) {
                    addCommonItem(getApplication().getString(SrcStringManager.SRC_setting_password_module), getString(SrcStringManager.SRC_deviceSetting_Set_device_password_prevent_others))
                                .withItemTag("adv_setting_password_setting");
                }
                if (showAlexa) {
                    addCommonItem(getString(SrcStringManager.SRC_devicesetting_Alexa_service_authorization), null, SettingUtil.getSwitchState(getApplication(), mDeviceOption.getAlexa()))
                            .withItemTag("adv_setting_alexa_setting");
                }
            }

            // postValue is allowed from any thread, and the observer receives the value on the
            // main thread.
            mRebootCamera.postValue(mDeviceOption.isSupportReboot());
            mResetCamera.postValue(mDeviceOption.isSupportResetDefault());
        }
       postItems();
    }

    /**
     * Rows without a tag, and tags not listed in the switch, are ignored. Each navigation case
     * sends uid_key and channel, the same keys initData reads.
     */
    public void itemClick(X35SettingItem settingItem) {
        String itemTag = settingItem.getItemTag();
        if (itemTag == null) {
            return;
        }
        switch (itemTag) {
            case "adv_setting_device_voice_prompt": {
                Intent intent = new Intent(getApplication(), X35DevSettingVoicePromptActivity.class)
                        .putExtra("uid_key", mDeviceWrapper.getUID())
                        .putExtra("channel", mCurrentChannel);
                mVoicePrompt.postValue(intent);
                break;
            }
            case "adv_setting_time_synchronization": {
                // Only signals the view; nothing is sent to the device from this case.
                getAction().postValue((IViewAction) () -> ACTION_TIME_SYNCHRONIZATION);
                break;
            }
            case "adv_setting_timezone_setting": {
                Intent intent = new Intent(getApplication(), X35DevSettingTimeZoneActivity.class)
                        .putExtra("uid_key", mDeviceWrapper.getUID())
                        .putExtra("channel", mCurrentChannel);
                mTimeZone.postValue(intent);
                break;
            }
            case "adv_setting_password_setting": {
                // The password and signal cases post a Bundle instead of an Intent, so the view
                // chooses the screen to open.
                Bundle data = new Bundle();
                data.putString("uid_key", mDeviceWrapper.getUID());
                data.putInt("channel", mCurrentChannel);
                mPwdSetting.postValue(data);
                break;
            }
            case "adv_setting_alexa_setting": {
                Intent intent = new Intent(getApplication(), X35DevSettingAlexaActivity.class)
                        .putExtra("uid_key", mDeviceWrapper.getUID())
                        .putExtra("channel", mCurrentChannel);
                mAlexaShow.postValue(intent);
                break;
            }
            case "adv_setting_summer_time": {
                Intent intent = new Intent(getApplication(), X35DevSettingDayLightTimeActivity.class)
                        .putExtra("uid_key", mDeviceWrapper.getUID())
                        .putExtra("channel", mCurrentChannel);
                mDayLightTime.postValue(intent);
                break;
            }
            case "adv_setting_signal_strength": {
                Bundle data = new Bundle();
                data.putString("uid_key", mDeviceWrapper.getUID());
                data.putInt("channel", mCurrentChannel);
                mSignalDetect.postValue(data);
                break;
            }
            case "adv_setting_connect_new_wifi": {
                Intent intent = new Intent(getApplication(), X35DeviceWifiInfoActivity.class)
                        .putExtra("uid_key", mDeviceWrapper.getUID())
                        .putExtra("channel", mCurrentChannel);
                mConnectWifi.postValue(intent);
                break;
            }
        }
    }

    public void itemCheck(int position, X35SettingItem settingItem, boolean isChecked) {
        // LED
        if ("adv_setting_status_indicator".equals(settingItem.getItemTag())) {
            getAction().postValue((IViewAction) () -> ACTION_LED_INDICATOR);
            mDeviceOption.newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .enableCombine(true)
                    .addListener((device, sessionId, code, errCode) -> {
                        if (errCode == 0) {
                            settingItem.setChecked(isChecked);
                        }
                        getAction().postValue(new ViewAction<>(ACTION_LED_INDICATOR_RESULT, code == 0));
                    }).enableLED(isChecked).commit();
        }else if("adv_setting_video_service".equals(settingItem.getItemTag())){
            // Loading is dismissed in the listener whatever the outcome, so every committed
            // session that calls back ends the spinner.
            showLoading();
            mDeviceOption.newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .enableCombine(true)
                    .addListener((device, sessionId, code, errCode) -> {
                        if (errCode == 0) {
                            settingItem.setChecked(isChecked);
                        }
                        dismissLoading();
                    })
                    .enablePlaybackFeature(isChecked)
                    .enableLiveFeature(isChecked)
                    .commit();


        }
    }

    public MutableLiveData<Intent> getVoicePrompt() {
        return mVoicePrompt;
    }

    public MutableLiveData<Intent> getAlexaShow() {
        return mAlexaShow;
    }

    public MutableLiveData<Boolean> getRebootCamera() {
        return mRebootCamera;
    }

    public MutableLiveData<Intent> getDayLightTime() {
        return mDayLightTime;
    }

    public MutableLiveData<Intent> getTimeZone() {
        return mTimeZone;
    }

    public MutableLiveData<Bundle> getPwdSetting() {
        return mPwdSetting;
    }

    public MutableLiveData<Intent> getConnectWifi() {
        return mConnectWifi;
    }

    public MutableLiveData<Bundle> getSignalDetect() {
        return mSignalDetect;
    }

    public MutableLiveData<Boolean> getResetCamera() {
        return mResetCamera;
    }

    public MutableLiveData<Intent> getResetResult() {
        return mResetResult;
    }

    public boolean isClearMsg() {
        return mClearMsg;
    }

    /**
     * Only RESULT_OK refreshes the row. It re-reads the prompt state the same way initSettingItems
     * does, and a null promptEnabled counts as off.
     */
    public void onVoicePromptChange(ActivityResult result) {
        if (Activity.RESULT_OK == result.getResultCode()) {
            String voicePrompt = getApplication().getString(SrcStringManager.SRC_play_close);
            Boolean promptEnabled = mDeviceOption.isPromptEnabled(false);
            if (promptEnabled != null && promptEnabled) {
                voicePrompt = mDeviceOption.getPromptLanguage(false);
            }
            X35SettingItem  item = getItemByTag("adv_setting_device_voice_prompt");
            item.setRightText(SettingUtil.getLanguageValue(getApplication(), voicePrompt));
        }
    }

    /**
     * Puts a colon before the last two digits and adds a GMT prefix. For example, 800 gives "8:00"
     * and then "GMT +8:00", and -530 gives "-5:30" and then "GMT -5:30". Negative values keep the
     * minus sign from String.valueOf, so only positive values get an explicit "+", and 0 becomes
     * "GMT +0:00".
     */
    private String handleTimeStr(int timeZoneInt) {
        String timeStr = "";
        if (timeZoneInt == 0) {
            timeStr = "GMT +0:00";
        } else {
            timeStr = String.valueOf(timeZoneInt);
            timeStr = timeStr.substring(0, timeStr.length() - 2)
                    + ":" + timeStr.substring(timeStr.length() - 2, timeStr.length());
            timeStr = timeZoneInt > 0 ? ("GMT " + "+" + timeStr) : ("GMT " + timeStr);
        }
        return timeStr;
    }

    /**
     * A non-zero return from commit() is treated as an immediate failure, like a listener code
     * other than 0 or 4. On code 0 or 4 the router opens X35MainActivity with from 2 and action 1.
     * Loading is dismissed only on the failure paths.
     */
    public void rebootCamera() {
        if (mDeviceOption.newSetSession()
                .closeAfterFinish()
                .usePassword()
                .reboot()
                .addListener((device, sessionId, code, errCode) -> {
                    if(code == 0 || code == 4) {
                        Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                                .with("from", 2)
                                .with("action", 1)
                                .go(getApplication());
                    } else {
                        dismissLoading();
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                }).commit() != 0) {
            dismissLoading();
            showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
        }
    }

    /**
     * After the time zone screen returns RESULT_OK, the stored time zone is re-read and
     * reformatted through handleTimeStr.
     */
    public void onTimeZoneChange(ActivityResult result) {
        if (Activity.RESULT_OK == result.getResultCode()) {
            Integer timezone = mDeviceOption.getTimezone(false);
            X35SettingItem timeItem = getItemByTag("adv_setting_timezone_setting");
            timeItem.setRightText(handleTimeStr(timezone));
        }
    }

    /**
     * Sends the phone clock as Unix seconds, so 1700000000123 ms becomes 1700000000. The int cast
     * keeps the value exact while it stays at or below Integer.MAX_VALUE.
     */
    public void synchronizationLocalTimeToDev() {
        mDeviceOption.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .synchronisedTime((int) (System.currentTimeMillis() / 1000))
                .addListener((device, sessionId, code, errCode) -> {
                    // Posts true only when the device returns code 0; errCode is not consulted
                    // here.
                    ViewAction action = new ViewAction<>(ACTION_TIME_SYNCHRONIZATION_RESULT, code == 0);
                    getAction().postValue(action);
                }).commit();
    }

    /**
     * Refreshes only the tagged row, which exists only on wireless-check devices. A null signal or
     * a missing row leaves the list unchanged.
     */
    public void onSignalMaybeChange() {
        Integer deviceSignal = mDeviceOption.getChannelSignal(mCurrentChannel);
        if (deviceSignal != null) {
            if(mDeviceOption.isSupportWirelessCheck()){
                X35SettingItem deviceSignalItem = getItemByTag("adv_setting_signal_strength");
                if (deviceSignalItem != null) {
                    deviceSignalItem.setRightText(SettingUtil.getDeviceSignal(getApplication(), deviceSignal));
                }
            }
        }
    }

    // reset device
    public void deleteAndResetDev(boolean isDeleteAlarmInfo) {
        // Registers the helper callback before any reset starts. In the callback, result 1 posts
        // the main-screen route with action 2; any other result posts the
        // reset_success_delete_fail message.
        mListHelper.init(ApplicationHelper.getInstance().getCurrentActivity(), null, command -> {
            if (command.result == 1) {
                Intent intent = new Intent();
                intent.setClassName(getApplication(), "com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                        .putExtra("from", 2)
                        .putExtra("action", 2);
                mResetResult.postValue(intent);
            } else {
                ViewAction action = new ViewAction<Integer>(ACTION_OPERATION_MESSAGE, SrcStringManager.SRC_devicesetting_reset_success_delete_fail);
                getAction().postValue(action);
            }
        });
        // With isDeleteAlarmInfo set, the reset starts only after the server confirms the
        // deletion. Without it, mClearMsg is cleared and the reset starts at once.
        if (isDeleteAlarmInfo) {
            OpenAPIManager.getInstance().getDeviceController().cleanHistoryWarningMsg(UserCache.getInstance().getAccessToken(), mDeviceWrapper.getUID(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                @Override
                public void onResultBack(Integer type, BaseInfo result, IOException exception) {
                    // Success needs type 1, a non-null result, a JSON body and ack 200. A non-200
                    // ack posts the failure and returns, so the message is not posted twice. A
                    // JSONException or any other type falls through to the single failure post
                    // below.
                    boolean isSuccess = false;
                    if (type == 1) {
                        if (null != result) {
                            String json = result.toString();
                            JSONObject object = null;
                            try {
                                object = new JSONObject(json);
                                int ackCode = object.getInt("ack");
                                if (ackCode == 200) {
                                    mClearMsg = true;
                                    resetDev();
                                    isSuccess = true;
                                } else {
                                    ViewAction action = new ViewAction<Integer>(ACTION_OPERATION_MESSAGE, SrcStringManager.SRC_devicesetting_alarmMessage_delete_fail);
                                    getAction().postValue(action);
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (!isSuccess) {
                        ViewAction action = new ViewAction<Integer>(ACTION_OPERATION_MESSAGE, SrcStringManager.SRC_devicesetting_alarmMessage_delete_fail);
                        getAction().postValue(action);
                    }
                }
            });
        } else {
            mClearMsg = false;
            resetDev();
        }
    }

    /**
     * Checks phone connectivity first, and when offline posts the check-camera failure without
     * contacting the device. If the reset-default listener sees errCode 0 it continues to
     * deleteDevice; any other errCode posts the same failure message.
     */
    private void resetDev() {
        boolean isNetConnected = NetworkUtil.isNetworkConnected(getApplication());
        if (!isNetConnected) {
            ViewAction action = new ViewAction<Integer>(ACTION_OPERATION_MESSAGE, SrcStringManager.SRC_devicesetting_delete_fail_checck_camera);
            getAction().postValue(action);
            return;
        }

        mDeviceOption.newSetSession()
                .closeAfterFinish()
                .usePassword()
                .resetDefault()
                .addListener((device, sessionId, code, errCode) -> {
                    if (errCode == 0) {
                        deleteDevice();
                    } else {
                        ViewAction action = new ViewAction<Integer>(ACTION_OPERATION_MESSAGE, SrcStringManager.SRC_devicesetting_delete_fail_checck_camera);
                        getAction().postValue(action);
                    }
                }).commit();
    }

    /**
     * Uses the mListHelper instance that deleteAndResetDev set up, so it only gives the expected
     * callback when called through that chain.
     */
    private void deleteDevice() {
        mListHelper.deleteDevice(mDeviceWrapper);
    }

    /**
     * Returns early while the row list is still empty. Otherwise it updates the Alexa row text
     * when both the option value and the row exist.
     */
    public void updateAlexaState() {
        if (getSettingItemsData().isEmpty()) {
            return;
        }

        if (mDeviceOption.getAlexa() != null) {
            X35SettingItem alexaItem = getItemByTag("adv_setting_alexa_setting");
            if (alexaItem != null) {
                alexaItem.setRightText(SettingUtil.getSwitchState(getApplication(), mDeviceOption.getAlexa()));
            }
        }
    }

    /**
     * Null-checks mDeviceOption and mDeviceWrapper first, so it returns false before initData has
     * set them. It also returns false when reset-to-default is unsupported, or when isFromShare or
     * isIPDDNSDev is true.
     */
    public boolean supportClearAlarmHistory() {
        return mDeviceOption != null && mDeviceOption.isSupportResetDefault() && mDeviceWrapper != null && !mDeviceWrapper.isFromShare() && !mDeviceWrapper.isIPDDNSDev();
    }
}
