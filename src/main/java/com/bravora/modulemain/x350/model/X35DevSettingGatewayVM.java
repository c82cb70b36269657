/*
 * Drives the settings home screen of a gateway, NVR or touch NVR: it loads the device's options,
 * builds a header card and a list of setting rows from them, and turns row clicks into LiveData
 * events or device set-sessions. Calling initData first queues one combined read session, and
 * getOption drains that queue one session at a time; each successful callback pulls the next. When
 * the queue is empty, getOption calls handleRemoteInfo. Its first run builds the whole list,
 * checks firmware and uploads the model; later runs only refresh the channel rows. mHeaderInfo and
 * mChannelItems are built once and then mutated in place by later callbacks and refreshes.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.chenenyu.router.Router;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.utils.NickHandleTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceCheckFWInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.JAJsonParser;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.ModelUploadHelper;
import com.bravora.modulemain.helper.log.SettingLogCollector;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulemain.x350.bean.X35DevSettingHeaderInfo;
import com.bravora.modulemain.x350.view.X35DevSettingGwChannelSettingActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * @Description 网关主页
 */
public class X35DevSettingGatewayVM extends X35BaseSettingCommonListVM {

    /**
     * Action code posted when a rename finishes successfully or when the chosen name equals the
     * current nickname, so the view can close its rename dialog.
     */
    public static final int ACTION_DISMISS_RENAME_DIALOG = 0x51;

    /**
     * 消息提示 ACTION
     */
    public static final int ACTION_MESSAGE_SHOW = 0x52;

    /**
     * Pending read sessions; getOption always takes the first one, and any timeout or failure in
     * mGetOptionCallback empties the list so no further session runs.
     */
    private final List<GetOptionSession> mGetOptionSessions = new ArrayList<>();
    /**
     * Maps session results: 0 moves on to the next queued session, 4 is reported as a timeout, 2
     * as wrong credentials, and any other code as a general failure. Every non-zero code hides the
     * loading and skeleton and empties the queue. Only the timeout and general-failure paths may
     * call getOption again.
     */
    private final OptionSessionCallback mGetOptionCallback = (device, resultCode, total, current) -> {
        if (0 == resultCode) {
            if (this.mPackageSuccessCount != null) {
                // The counter reaches zero only if every queued session returned 0; getOption
                // relies on that to decide whether the cache can be saved as complete.
                this.mPackageSuccessCount.decrementAndGet();
            }
            getOption();
        } else if (4 == resultCode) {
            dismissLoading();
            showHideSkeleton(false);
            showErrorMsg(getApplication().getString(SrcStringManager.SRC_deviceSetting_setupTimeout));
            mGetOptionSessions.clear();
            // The queue was just cleared and the counter was not decremented, so this getOption
            // call goes straight to the sync branch and then builds or refreshes the list from
            // whatever partial data was received.
            if (hasGotOption()) {
                getOption();
            }
        } else if (2 == resultCode) {
            dismissLoading();
            showHideSkeleton(false);
            showErrorMsg(getApplication().getString(SrcStringManager.SRC_devicelist_wrong_user_name_password));
            mGetOptionSessions.clear();
        } else {
            dismissLoading();
            showHideSkeleton(false);
            showErrorMsg(getApplication().getString(SrcStringManager.SRC_deviceSetting_setupFail));
            mGetOptionSessions.clear();
            if (hasGotOption()) {
                getOption();
            }
        }
    };

    /**
     * Stays null when basic options were already initialized for this device, because
     * initGetOptionList is then skipped; getOption treats null the same as an incomplete fetch.
     */
    private volatile AtomicInteger mPackageSuccessCount;
    private final SettingLogCollector mSettingLogger = new SettingLogger();
    private final List<X35SettingItem> mChannelItems = new ArrayList<>();

    private final MutableLiveData<Boolean> mRebootDev = new MutableLiveData<>();
    private final MutableLiveData<Bundle> mPwdSetting = new MutableLiveData<>();
    private final MutableLiveData<Intent> mChannelItem = new MutableLiveData<>();
    private final MutableLiveData<X35DevSettingHeaderInfo> mHeadInfo = new MutableLiveData<>();
    private final MutableLiveData<Integer> mSignalChannel = new MutableLiveData<>();

    /**
     * Two-way bound text of the rename dialog; doDeviceRename may overwrite it with a generated
     * unique name, and cancelRename resets it from the header.
     */
    private final ObservableField<String> mEditDeviceName = new ObservableField<>();

    /**
     * Created once and reused; later asynchronous callbacks (rename, firmware check, picture load)
     * change fields on this same object instead of posting a new one.
     */
    private X35DevSettingHeaderInfo mHeaderInfo;

    private final MutableLiveData<Integer> mAlarmVolume = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> showSkeleton = new MutableLiveData<>();

    /**
     * Set by the first handleRemoteInfo call, so that when cached data has already built the list,
     * the later live fetch only refreshes channel rows and does not add duplicate rows.
     */
    private volatile boolean mHasHandleRemoteInfo = false;

    public X35DevSettingGatewayVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent data) {
        super.initData(data);

        String strKey = mDevice.getConnectKey();
        // When basic options are already initialized, nothing is queued, so the getOption call
        // below goes straight to handleRemoteInfo using the data already held.
        if (!DevSettingOptionsHelper.getInstance().isInitBasic(strKey)) {
            initGetOptionList();

            //check缓存，如果有缓存，就不显示骨架，第一页数据就优先取缓存
            if (DevSettingOptionsHelper.getInstance().hasDbCache(strKey)) {
                // Reading and replacing the option object happens under the view model's lock so
                // both steps see the same object.
                synchronized (this) {
                    JSONObject localObj = ((CommonOption) mDeviceOption).getGettingOptionObj();
                    if (localObj == null) {
                        //从db读取
                        JSONObject cacheObj = DevSettingOptionsHelper.getInstance().getCache(mDevice.getConnectKey());
                        ((CommonOption) mDeviceOption).setGettingOptionObj(cacheObj);
                    }
                    // Receives the object as it was read before the cache fallback, which is null
                    // whenever the cache was just installed.
                    DevSettingOptionsHelper.getInstance().sync(strKey, localObj);
                }
                // Builds the list immediately from cached values; the live fetch started by
                // getOption below then only refreshes the channel rows.
                handleRemoteInfo();
            } else {
                // No cache exists, so a skeleton stays visible until the first handleRemoteInfo
                // hides it.
                showHideSkeleton(true);
            }
        }

        // Runs in every case; with an empty queue it only performs the final sync-and-handle step.
        getOption();
    }

    /**
     * 依次获取远端数据包
     */
    private void getOption() {
        // Sessions run strictly in sequence because the next one is committed only from the
        // success callback of the previous one.
        if (!mGetOptionSessions.isEmpty()) {
            GetOptionSession session = mGetOptionSessions.remove(0);
            session.addListener(mGetOptionCallback).commit();
        } else {
            //全部获取成功，把缓存存储本地
            if (mPackageSuccessCount != null && mPackageSuccessCount.get() == 0) {
                String strKey = mDeviceWrapper.getDevice().getConnectKey();
                DevSettingOptionsHelper.getInstance().setInitBasic(strKey);
                DevSettingOptionsHelper.getInstance().saveCache(strKey, ((CommonOption) mDeviceOption).getGettingOptionObj());
            } else {
                String strKey = mDevice.getConnectKey();
                if (DevSettingOptionsHelper.getInstance().hasDbCache(strKey)) {
                    DevSettingOptionsHelper.getInstance().sync(strKey, ((CommonOption) mDeviceOption).getGettingOptionObj());
                }
            }

            handleRemoteInfo();
        }
    }

    /**
     * Always ends the skeleton and loading state and saves device info before deciding between a
     * first build and a channel refresh.
     */
    private void handleRemoteInfo() {
        showHideSkeleton(false);
        dismissLoading();

        //保存设备信息
        mDeviceWrapper.saveDeviceInfo(OpenAPIManager.getInstance().isLocalMode());

        if (mHasHandleRemoteInfo) {
            refreshChannelInfo();
        } else {
            mHasHandleRemoteInfo = true;

            initSettingItems();

            //检测固件版本
            checkFirmware();

            //上报模型
            uploadModel();
        }
    }

    /**
     * 初始化获取信息包
     */
    private void initGetOptionList() {
        // One combined session requests many option groups at once. Auto-connect is off when mFrom
        // is 10, matching onCleared, which also leaves the connection open in that case. The TF
        // card group is requested only for devices that are not C-chip devices.
        GetOptionSession session = mDeviceOption.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendDeviceInfo()
                .appendModeSetting()
                .setTimeout(20)
                .autoConnect(mFrom != 10)
                .appendTFCardManager(!mDeviceWrapper.isCChipDevice());

        //LTE设备获取LTE流量信息
        if (!mDeviceWrapper.isCChipDevice() && !mDeviceWrapper.isNVR()) {
            // LTE traffic information is requested only for devices that are neither C-chip
            // devices nor NVRs.
            session.appendLTE();
        }

        session.appendAlexa();


        // Gateways also fetch channel status, which initSettingItems and refreshChannelInfo use to
        // tell online, offline and disabled channels apart.
        if (mDeviceWrapper.isGateway()) {
            session.appendWirelessStation().appendChannelStatus();
        } else if (mDeviceWrapper.isTouchNVR()) {
            session.appendCapabilitySet();
        }

        session.appendChannelInfo()
                .appendSystemOperation(false, true)
                .appendWirelessManager()
                .appendChannelManager()
                .appendOSSCloudSetting()
                .appendFeature()
                .appendPromptSounds();

        mGetOptionSessions.add(session);
        // The counter starts at the queue size, which is 1 here, because all groups share a single
        // session.
        mPackageSuccessCount = new AtomicInteger(mGetOptionSessions.size());
    }

    private void initSettingItems() {

        // Reused on later builds so that references held by callbacks and observers stay valid.
        if (mHeaderInfo == null) {
            mHeaderInfo = new X35DevSettingHeaderInfo();
        }
        mHeaderInfo.setCanEdit(!mDeviceWrapper.isFromShare());
        mHeaderInfo.setShowCheckBox(false);
        int placeRes = R.mipmap.setting_4gstation_img_default;
        // The touch NVR check comes first, so its image wins over the general NVR image; all other
        // devices keep the 4G station placeholder.
        if (mDeviceWrapper.isTouchNVR()) {
            placeRes = R.mipmap.setting_monstation_img_default;
        } else if (mDeviceWrapper.isNVR()) {
            placeRes = R.mipmap.setting_nvr_img_default;
        }
        Drawable placeDrawable = ResourcesCompat.getDrawable(getApplication().getResources(), placeRes, null);
        mHeaderInfo.setPlaceDrawable(placeDrawable);
        mHeaderInfo.setErrorDrawable(placeDrawable);

        mHeaderInfo.setDeviceName(mDeviceWrapper.getNickname());
        // Template whose %1$s and %2$s receive the total and free storage text.
        String capacity = getString(SrcStringManager.SRC_deviceSetting_capacity) + "%1$s " + getString(SrcStringManager.SRC_deviceSetting_Available) + "%2$s";

        String tfStatus = mDeviceOption.getTFCardStatus();
        // Sizes are shown only when the TF status is exactly "ok"; any other status, including
        // null, shows dashes.
        if ("ok".equals(tfStatus)) {
            mHeaderInfo.setDeviceBaseInfoText(String.format(capacity, strToGM(mDeviceOption.getTFCardTotalSpace()), strToGM(mDeviceOption.getTFCardLeaveSpace())));
        } else {
            mHeaderInfo.setDeviceBaseInfoText(String.format(capacity, "-", "-"));
        }

        String curFirmwareVersion = mDeviceOption.getChannelFWVersion(-1);
        // Replaced with an empty string so that the concatenation below never shows the word null.
        if (curFirmwareVersion == null) {
            curFirmwareVersion = "";
        }
        mHeaderInfo.setDeviceIDText(getString(SrcStringManager.SRC_text_ID_1) + mDeviceWrapper.getUID());
        mHeaderInfo.setDeviceVersionText(getString(SrcStringManager.SRC_deviceSetting_firmware) + curFirmwareVersion);
        mHeaderInfo.setHasNewVersion(false);
        mHeaderInfo.setShowStatus(true);
        mHeaderInfo.setShowDevModel(true);

        mHeaderInfo.setDevModelText(getString(SrcStringManager.SRC_devicesetting_Model) + mDeviceOption.getChannelModel(-1));
        mHeaderInfo.setDeviceStatusTitle(getString(SrcStringManager.SRC_cloud_feedback_status));
        Boolean isWirelessDevice = mDeviceOption.getWirelessEnable();

        String deviceStatus = getApplication().getString(SrcStringManager.SRC_myDevice_online);
        // Shows the WiFi-online label only for gateways that report a wireless-enable value and a
        // "connected" state; every other case keeps the plain online label.
        if (isWirelessDevice != null && mDeviceWrapper.isGateway()) {
            String wirelessState = mDeviceOption.getWirelessState();
            if ("connected".equals(wirelessState)) {
                deviceStatus = getString(SrcStringManager.SRC_deviceSetting_WiFi_online);
            }
        }
        mHeaderInfo.setDeviceStatusText(deviceStatus);
        mHeadInfo.postValue(mHeaderInfo);

        //编辑字段
        mEditDeviceName.set(mHeaderInfo.getDeviceName());

        /*
         * 扬声器和报警音
         */
        boolean isOta = mDeviceWrapper.isNVR() && mDevice.getOptions().getOTA() != null && mDevice.getOptions().getOTA();

        // A null value means the device did not report the setting, and then its row is omitted.
        Boolean isDevAlarmRing = mDeviceOption.isGatewayMotionRingEnabled(false);
        Integer alarmVolume = mDeviceOption.getOutputVolume(false);

        // OTA NVRs get no siren section. Otherwise the section header appears when at least one of
        // the two values exists.
        if (!isOta) {
            if (isDevAlarmRing != null || alarmVolume != null) {
                addSection(getString(SrcStringManager.SRC_preview_Siren));
            }
            if (isDevAlarmRing != null) {
                addCheckboxItem(getString(SrcStringManager.SRC_devicesetting_Base_station_alarm),
                        getString(SrcStringManager.SRC_devicesetting_Base_station_alarm_describe)).withChecked(isDevAlarmRing).withItemTag("base_station_setting_motion_alarm");
            }

            if (alarmVolume != null) {
                addCommonItem(getString(SrcStringManager.SRC_Devicesetting_Alarm_volume_device)).withItemTag("base_station_setting_alarm_volume");
            }
        }

        /*
          基站设置
         */
        addSection(getString(SrcStringManager.SRC_deviceSetting_Base_station_settings));
        // 不显示给ota的设备
        if (!isOta && Opt.ofNullable(mDeviceWrapper.getLTE())
                .map((LTEAPI lteApi) -> {
                    // The LTE row appears only when an LTE interface exists, the device is not
                    // IP/DDNS, and an ICCID is present. As a side effect the data is saved, and
                    // traffic is queried again when the total flow is the unknown marker -1.
                    boolean hasCard = !mDeviceWrapper.isIPDDNSDev() && !TextUtils.isEmpty(lteApi.getICCID());
                    if (hasCard) {
                        lteApi.trySaveData();
                        // 流量未知时重新查询
                        if (lteApi.getAllFlow() == -1.0F) {
                            lteApi.checkMobileTraffic(null, false);
                        }
                    }
                    return hasCard;
                }).orElse(false)) {
            addCommonItem(getApplication().getString(SrcStringManager.SRC_devicesetting_4G_card_management)).withItemTag("base_station_setting_lte_manager");
        }
        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Storage_settings)).withItemTag("base_station_setting_storage");
        addCommonItem(getApplication().getString(SrcStringManager.SRC_devicesetting_time_set)).withItemTag("base_station_setting_time");

        // The password row is hidden for OTA NVRs, forced random passwords, monopoly devices,
        // shared devices, and both excluded device families.
        if (!isOta
                && DeviceSetupInfo.passwordSetupType != PasswordSetupType.FORCE_RANDOM                 // 设置页不显示快速随机密码
                && !"1".equals(mDeviceInfo.getMonopoly())
                && !mDeviceWrapper.isFromShare()
                && !mDeviceWrapper.isLvDevice()
                && !mDeviceWrapper.isOneNetDevice()) {                               // 如果列表没有权限 就不用显示了
            addCommonItem(getApplication().getString(
                    SrcStringManager.SRC_setting_password_module),
                    getString(SrcStringManager.SRC_deviceSetting_Set_device_password_prevent_others))
                    .withItemTag("base_station_setting_password_setting");
        }

        /*
          信道设置
         */
        Integer wireChannel = mDeviceOption.getWirelessChannel(false);
        //ota不显示Auto的情况
        if (isOta && wireChannel != null && wireChannel == 0) {
            // For OTA NVRs a channel of 0 (Auto) is treated like a missing value, so no signal row
            // is shown.
            wireChannel = null;
        }

        //烈居家独立客户端不显示 Alexa
        Boolean isAlexaSwitchState = JAODMManager.mJAODMManager.getJaMe().isLieJuStyle() ? null : mDeviceOption.getAlexa();

        // The network header appears when a channel exists, or when Alexa and wireless values both
        // exist; the Alexa row below needs only the Alexa value.
        if (wireChannel != null || (isAlexaSwitchState != null && isWirelessDevice != null)) {
            addSection(getApplication().getString(SrcStringManager.SRC_devicesetting_network_set));
        }

        if (wireChannel != null) {
            addCommonItem(getApplication().getString(SrcStringManager.SRC_gwdeviceSetting__signal_path),
                    getString(SrcStringManager.SRC_deviceSetting_Modifying_channel_signal_performance),
                    wireChannel.toString()).withItemTag("base_station_setting_signal_path");
        }
        if (!isOta && isWirelessDevice != null) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Configure_WiFi_connection)).withItemTag("base_station_setting_wifi_connect");
        }
        if (!isOta && isAlexaSwitchState != null) {
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_Alexa_service_authorization),
                    null, SettingUtil.getSwitchState(getApplication(), mDeviceOption.getAlexa())).withItemTag("base_station_setting_alexa_setting");
        }
        if (isOta) {
            addSection(getString(SrcStringManager.SRC_person_about));
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_About_this_machine)).withItemTag("setting_item_single_about_device");
        }
        /*
          连接的设备
         */
        if (mDeviceOption.isSupportChannelSetting()) {
            // A null maximum means the device gave no channel limit, and then the connected-device
            // section is skipped.
            Integer maxChannel = mDeviceOption.getMaxChannel();
            if (maxChannel != null) {
                addSection(getString(SrcStringManager.SRC_deviceSetting_Connected_device));

                // The row count is the smaller of the two limits; for example, a maximum of 8 with
                // 4 channels gives rows for channels 0 to 3.
                for (int index = 0; index < maxChannel && index < mDeviceWrapper.getChannelCount(); ++index) {
                    boolean bEnabled;
                    boolean bOffline = false;
                    // Gateway status mapping: null or 0 means disabled, 2 means enabled but
                    // offline, and any other non-zero value means enabled and online. Other
                    // devices use the plain enabled flag.
                    if (mDeviceWrapper.isGateway()) {
                        Integer status = mDeviceOption.getChannelStatus(index);
                        if (status == null || status == 0) {
                            bEnabled = false;
                        } else {
                            bEnabled = true;

                            if (status == 2) {
                                bOffline = true;
                            }
                        }
                    } else {
                        Boolean enabled = mDeviceOption.isChannelEnabled(index);
                        bEnabled = enabled != null && enabled;
                    }

                    String strChannelName = "";
                    if (mDeviceWrapper.getCameraInfo(index) != null) {
                        strChannelName = mDeviceWrapper.getCameraInfo(index).getName();
                    }
                    // Clearing the top bit of the ARGB color halves its alpha, for example 0xFF
                    // becomes 0x7F, which dims offline and disabled rows.
                    int unCheckRightTextColor = getApplication().getResources().getColor(R.color.src_text_c40) & 0x7FFFFFFF;

                    // Only enabled rows get the channel tag, so a click on a disabled row falls
                    // through to the generic action in onItemClick.
                    if (bEnabled) {
                        if (bOffline) {
                            X35SettingItem item = addCommonItem(strChannelName, null, getApplication().getString(SrcStringManager.SRC_myDevice_offline)).withItemTag("base_station_setting_channel").withChecked(true);
                            item.setTitleColor(unCheckRightTextColor);
                            // A row's position in mChannelItems equals its channel index;
                            // onItemClick and refreshChannelInfo both depend on this.
                            mChannelItems.add(item);
                        } else {
                            mChannelItems.add(addCommonItem(strChannelName).withItemTag("base_station_setting_channel").withChecked(true));
                        }
                    } else {
                        X35SettingItem item = addCommonItem(strChannelName).withChecked(false);
                        item.setTitleColor(unCheckRightTextColor);
                        mChannelItems.add(item);
                    }
                }
            }
        }

        // 设置是否可以重启
        mRebootDev.postValue(mDeviceOption.isSupportReboot());

        // Publishes the rows added above; the device picture is requested afterwards and only
        // changes the header.
        postItems();

        loadDevicePicture();
    }

    /**
     * Four tags post their own LiveData event and return; any other tag, a null tag, or an empty
     * tag falls through to a generic ViewAction with code 0 that carries the item.
     */
    public void onItemClick(X35SettingItem item) {
        if (item.getItemTag() != null) {
            int actionType = -1;
            String tag = item.getItemTag();
            switch (tag) {
                case "base_station_setting_password_setting":
                    actionType = 0;
                    break;
                case "base_station_setting_channel":
                    actionType = 1;
                    break;
                case "base_station_setting_signal_path":
                    actionType = 2;
                    break;
                case "base_station_setting_alarm_volume":
                    actionType = 3;
                    break;
                default:
                    break;
            }

            if (actionType == 0) {
                Bundle params = new Bundle();
                params.putString("uid_key", mDeviceWrapper.getUID());
                // Passes the current channel field from the base class, not the index of a channel
                // row.
                params.putInt("channel", mCurrentChannel);

                mPwdSetting.postValue(params);
                return;
            } else if (actionType == 1) {
                // The row's index in the list is the channel number passed to the channel screen;
                // an item not in the list is ignored.
                int idx = mChannelItems.indexOf(item);
                if (idx < 0) {
                    return;
                }

                // Only checked channel rows open the channel screen. A from value of 10 is passed
                // on as 10, and every other value becomes 17.
                if (item.isChecked()) {
                    Intent intent = new Intent(getApplication(), X35DevSettingGwChannelSettingActivity.class)
                            .putExtra("uid_key", mDeviceWrapper.getUID())
                            .putExtra("from", mFrom != 10 ? 17 : 10)
                            .putExtra("channel", idx);
                    mChannelItem.postValue(intent);
                }

                return;
            } else if (actionType == 2) {
                // Posts the currently cached channel, which may be null, for the view to show.
                mSignalChannel.postValue(mDeviceOption.getWirelessChannel(false));
                return;
            } else if (actionType == 3) {
                // Posts the currently cached volume, which may be null.
                mAlarmVolume.postValue(mDeviceOption.getOutputVolume(false));
                return;
            }
        }

        setAction(new ViewAction<>(0, item));
    }

    /**
     * Only the base-station alarm row reacts. Any non-zero result puts the checkbox back to its
     * previous state; success changes nothing else here.
     */
    public void onItemCheck(int position, X35SettingItem item, boolean isCheck) {
        if ("base_station_setting_motion_alarm".equals(item.getItemTag())) {
            //设置报警音
            showLoading();
            mDeviceOption.newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .enableCombine(true)
                    .addListener((device, resultCode, total, current) -> {
                        dismissLoading();
                        if (0 != resultCode) {
                            item.setChecked(!isCheck);
                        }
                    })
                    .enableMotionRing(isCheck, true)
                    .commit();
        }
    }

    public MutableLiveData<Boolean> getRebootDev() {
        return mRebootDev;
    }

    public MutableLiveData<Bundle> getPwdSetting() {
        return mPwdSetting;
    }

    public MutableLiveData<Intent> getChannelItem() {
        return mChannelItem;
    }

    public MutableLiveData<X35DevSettingHeaderInfo> getHeadInfo() {
        return mHeadInfo;
    }

    public MutableLiveData<Integer> getSignalChannel() {
        return mSignalChannel;
    }

    public ObservableField<String> getEditDeviceName() {
        return mEditDeviceName;
    }

    public MutableLiveData<Integer> getAlarmVolume() {
        return mAlarmVolume;
    }

    public MutableLiveData<Event<Boolean>> getShowSkeleton() {
        return showSkeleton;
    }

    /**
     * 重启设备
     */
    public void rebootDev() {
        // A non-zero return from commit means the session did not start, and that is handled by
        // the same error path as a failed result below.
        int result = mDeviceOption.newSetSession().closeAfterFinish().usePassword().reboot()
                .addListener((device, resultCode, total, current) -> {
                    // Both 0 and 4 count as a reboot that went ahead. Gateways also drop all
                    // cached options, and then the main screen opens with from 2 and action 1.
                    if (0 != resultCode && 4 != resultCode) {
                        dismissLoading();
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    } else {
                        // 重启成功或需要重启
                        if (mDeviceWrapper.isGateway()) {
                            mDeviceOption.clearAllOptions();
                        }

                        Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity").with("from", Integer.valueOf(2))
                                .with("action", Integer.valueOf(1))
                                .go(getApplication());
                    }
                }).commit();

        if (result != 0) {
            dismissLoading();
            showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
        }
    }

    /**
     * Does nothing before the list is built. Otherwise it updates only the right-hand text of the
     * Alexa row, which is absent for OTA NVRs.
     */
    public void updateAlexaState() {
        if (getSettingItemsData().isEmpty()) {
            return;
        }

        //OTA 的 NVR 没有 Alexa 项，不刷新
        boolean bOta = mDeviceWrapper.isNVR() && mDevice.getOptions().getOTA() != null && mDevice.getOptions().getOTA();
        if (!bOta) {
            if (mDeviceOption.getAlexa() != null) {
                X35SettingItem alexaItem = getItemByTag("base_station_setting_alexa_setting");
                if (alexaItem != null) {
                    alexaItem.setRightText(SettingUtil.getSwitchState(getApplication(), mDeviceOption.getAlexa()));
                }
            }
        }
    }

    /**
     * Updates the rows already built instead of rebuilding them, using each row's position as its
     * channel index. Channels without camera info are skipped and keep their previous state.
     */
    public void refreshChannelInfo() {
        if (mChannelItems.isEmpty()) {
            return;
        }

        for (int index = 0; index < mChannelItems.size(); ++index) {
            if (mDeviceWrapper.getCameraInfo(index) == null) {
                continue;
            }

            boolean bEnabled;
            boolean bOffline = false;
            X35SettingItem item = mChannelItems.get(index);
            item.withTitle(mDeviceWrapper.getCameraInfo(index).getName());
            if (mDeviceWrapper.isGateway()) {
                Integer status = mDeviceOption.getChannelStatus(index);
                if (status == null || status == 0) {
                    bEnabled = false;
                } else {
                    bEnabled = true;

                    if (status == 2) {
                        bOffline = true;
                    }
                }
            } else {
                Boolean enabled = mDeviceOption.isChannelEnabled(index);
                bEnabled = enabled != null && enabled;
            }

            int unCheckRightTextColor = getApplication().getResources().getColor(R.color.src_text_c40) & 0x7FFFFFFF;

            // Online rows get the full text color and offline rows the dimmed one. Disabled rows
            // also lose their right-hand text and get an empty tag, so clicks on them reach the
            // generic action.
            if (bEnabled) {
                if (bOffline) {
                    item.withItemTag("base_station_setting_channel").withChecked(true).setTitleColor(unCheckRightTextColor);
                } else {
                    item.withItemTag("base_station_setting_channel").withChecked(true).setTitleColor(getApplication().getResources().getColor(R.color.src_text_c40));
                }
            } else {
                item.withChecked(false).withRightText("").withItemTag("").setTitleColor(unCheckRightTextColor);
            }
        }
    }

    /**
     * Takes a size in megabytes as text: an empty or null value gives "-", and text that is not a
     * number makes Long.parseLong throw NumberFormatException.
     */
    private String strToGM(String strSpace) {
        if (TextUtils.isEmpty(strSpace)) {
            return "-";
        } else {
            long iSpace = Long.parseLong(strSpace);
            DecimalFormat df = new DecimalFormat("0.0");
            String result;
            // Integer division: any value below 1024 stays in MB. For example "512" gives "512MB",
            // while "1536" gives 1536 / 1024f = 1.5 and so "1.5GB".
            if (iSpace / 1024 < 1) {
                result = iSpace + "MB";
            } else {
                String curNum = df.format(iSpace / 1024f);
                result = curNum + "GB";
            }

            return result;
        }
    }

    /**
     * Only channels 1 to 14 are sent, so Auto (0) and any other value cannot be set here. The
     * callback rereads the cached channel and writes it into the signal row whatever the result
     * code was.
     */
    public void changWirelessChannel(int type) {
        if (type < 1 || type > 14) {
            return;
        }
        showLoading();
        mDeviceOption.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .addListener((device, resultCode, total, current) -> {
                    dismissLoading();
                    String chanel = mDeviceOption.getWirelessChannel(false).toString();
                    getItemByTag("base_station_setting_signal_path").setRightText(chanel);
                })
                .setWirelessChannel(type)
                .commit();
    }

    /**
     * 修改名称
     */
    public void doDeviceRename() {
        // 分享设备屏蔽网关名称编辑
        if (mDeviceWrapper.isFromShare()) {
            return;
        }

        // Checks run in this order: empty, emoji, then longer than 25. The emoji case reuses the
        // empty-name message.
        String devName = mEditDeviceName.get();

        // 昵称不能为空
        if (TextUtils.isEmpty(devName)) {
            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_devicelist_name_cannot_be_empty)));
            return;
        }

        // 昵称不能为emoji
        if (NickHandleTool.isContainEmoji(devName)) {
            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_devicelist_name_cannot_be_empty)));
            return;
        }

        // 新昵称不超过25个字
        if (LimitStringTool.isMoreThanLimitCount(devName, 25)) {
            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getApplication().getString(SrcStringManager.SRC_devSetting_name_length_not_more_than_15)));
            return;
        }

        showLoading();
        // Collects the nicknames of every other device in the list, leaving out this device, to
        // test for duplicates.
        List<String> nickNames = new ArrayList<>();
        for (DeviceWrapper item : DeviceListManager.getDefault().getList()) {
            if (mDeviceWrapper.getUID().equals(item.getUID())) {
                continue;
            }
            nickNames.add(item.getNickname());
        }
        // A clash replaces the name with a generated unique one and writes it back to the edit
        // field, which the success callback later copies into the header.
        if (NickHandleTool.isNickExist(devName, nickNames)) {
            devName = NickHandleTool.genNewNick(devName, nickNames);
            mEditDeviceName.set(devName);
        }
        // When the final name equals the current nickname, no request is sent and the dialog is
        // simply closed.
        if (mDeviceWrapper.getNickname().equals(devName)) {
            dismissLoading();
            postAction(() -> ACTION_DISMISS_RENAME_DIALOG);
            return;
        }

        OpenAPIManager.getInstance().getDeviceController().modifyDevice(mAccessToken, mDeviceInfo.getDevice_id(), null, null, null, devName, mDeviceInfo.getDevicetype(),
                mDeviceWrapper.getChannelCount(), mDeviceInfo.getSerial_id(), mDeviceWrapper.isTemporaryDev(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer result, BaseInfo obj, IOException e) {
                        // A result of 1 means the server accepted the change. The header takes the
                        // edited name, the dialog closes, and a "device_nick_changed" local
                        // broadcast goes out.
                        if (result == 1) {
                            mHeaderInfo.setDeviceName(mEditDeviceName.get());
                            postAction(() -> ACTION_DISMISS_RENAME_DIALOG);
                            LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("device_nick_changed"));
                        } else {
                            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_devicesetting_setup_fail)));
                        }
                        dismissLoading();
                    }
                });
    }

    public void cancelRename() {
        // Throws away unsaved edits by restoring the name last stored in the header.
        mEditDeviceName.set(mHeaderInfo.getDeviceName());
    }

    public void changeAlarmVolume(int volume) {
        // Nothing is sent when the requested volume equals the cached one. Otherwise loading ends
        // on any result, and no row text is updated.
        Integer curVolume = mDeviceOption.getOutputVolume(false);
        if (curVolume != null && curVolume == volume) {
            return;
        }
        showLoading();
        mDeviceOption.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .addListener((device, resultCode, total, current) -> dismissLoading())
                .setOutputVolume(volume)
                .enableCombine(true)
                .commit();
    }

    /**
     * 上报模型
     */
    private void uploadModel() {
        // The model is uploaded only for devices that are not IP/DDNS and that have both a
        // non-empty eseeid and a model name.
        if (mDeviceWrapper == null || mDeviceOption == null) return;

        if (!mDeviceWrapper.isIPDDNSDev()) {
            String uid = mDeviceWrapper.getInfo().getEseeid();
            String deviceModel = mDeviceOption.getChannelModel(-1);

            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(deviceModel)) {
                if (!mDeviceWrapper.isIPDDNSDev()) {
                    ModelUploadHelper.getInstance(getApplication()).uploadDeviceModel(uid, deviceModel);
                }
            }
        }
    }

    public boolean hasGotOption() {
        // True only when authentication has not failed on the current channel, the options were
        // fetched, and channel settings are supported. After a timeout or a general failure this
        // decides whether the list is built from partial data.
        return !mDevice.isAuthFailed(mCurrentChannel) && mDeviceOption.isGot() && mDeviceOption.isSupportChannelSetting();
    }

    /**
     * 检测固件版本信息
     */
    private void checkFirmware() {
        // Sends one DeviceFWInfo with release 1, and only when a version is known. If any returned
        // entry has newFirmware equal to 1, the header's new-version flag is set.
        String magic = mDeviceOption.getChannelFWMagic(-1);
        String version = mDeviceOption.getChannelFWVersion(-1);
        String oem = mDeviceOption.getChannelODMNum(-1);
        String serialNum = mDeviceOption.getDeviceId();

        if (version == null) {
            return;
        }
        DeviceFWInfo deviceFWInfo = new DeviceFWInfo();
        deviceFWInfo.setFirmwareMagic(magic);
        deviceFWInfo.setDeviceSn(serialNum);
        deviceFWInfo.setSwVersion(version);
        deviceFWInfo.setOdmNum(oem);
        deviceFWInfo.setRelease(1);

        OpenAPIManager.getInstance().getDeviceController()
                .checkFWVersion(new DeviceFWInfo[]{deviceFWInfo}, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer result, BaseInfo data, IOException e) {
                        if (result == 1 && data != null) {
                            try {
                                List<DeviceCheckFWInfo> deviceCheckFWInfoList =
                                        JAGson.getInstance().fromJson(data.toString(), new TypeToken<List<DeviceCheckFWInfo>>() {
                                        }.getType());
                                if (deviceCheckFWInfoList != null && !deviceCheckFWInfoList.isEmpty()) {
                                    for (DeviceCheckFWInfo info : deviceCheckFWInfoList) {
                                        if (info.getNewFirmware() == 1) {
                                            mHeaderInfo.setHasNewVersion(true);
                                            break;
                                        }
                                    }
                                }
                            } catch (JsonSyntaxException e1) {
                                // A malformed response is only logged, and the new-version flag
                                // keeps its current value.
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onCleared() {
        // Keeps the connection when mFrom is 10, the same case in which initGetOptionList turned
        // auto-connect off, and also for pre-connected devices.
        if (mFrom != 10 && !mDeviceWrapper.isPreConnect()) {
            mDevice.disconnect();
        }
        super.onCleared();
    }

    private void loadDevicePicture() {
        // Skipped in local mode, without an access token, or with an empty UID, since the
        // product-info request needs all three.
        if (OpenAPIManager.getInstance().isLocalMode()) {
            return;
        }

        if (mAccessToken == null) {
            return;
        }
        final String uid = mDeviceWrapper.getUID();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        OpenAPIManager.getInstance()
                .getDeviceController()
                .getIotPfDevProductInfo(mAccessToken, uid, 6, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer result, BaseInfo obj, IOException e) {
                        if (result == 1 && obj != null) {

                            JsonElement element = JAJsonParser.getInstance().parse(obj.toString());
                            JsonObject rootJSONObj = element.getAsJsonObject();

                            // The image URL is read from data.sideImgUrl only when ack is "200";
                            // an empty URL leaves the header image unchanged.
                            String ack = rootJSONObj.get("ack").getAsString();
                            if (!"200".equals(ack)) {
                                return;
                            }

                            JsonObject data = rootJSONObj.getAsJsonObject("data");
                            String imgUrl = data.get("sideImgUrl").getAsString();

                            if (!TextUtils.isEmpty(imgUrl)) {
                                mHeaderInfo.setDeviceImgUrl(imgUrl);
                            }
                        }
                    }
                });
    }

    private void showHideSkeleton(boolean showSkeleton) {
        // Every call posts a new Event, even when the value is the same as before.
        this.showSkeleton.postValue(new Event<>(showSkeleton));
    }
}
