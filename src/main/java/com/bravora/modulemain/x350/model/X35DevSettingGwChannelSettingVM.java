/*
 * Builds the settings screen for one channel (sub-device) of a gateway or NVR, and handles the
 * screen's actions. initData posts the title and a loading skeleton, then getOptions sends one
 * batched parameter request. When it returns, initSettingItems either asks the view to jump
 * straight to frame settings, or builds the header info and the grouped item list. It then starts
 * three background requests: one for channel capabilities (which may remove the PTZ item), one for
 * the device picture and one for a firmware check. Rename, password change before sharing, channel
 * deletion and record-mode updates are driven by the view. onCleared restores the option cache and
 * may disconnect.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity;
import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceCheckFWInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.mvvmbase.IViewAction;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.JAJsonParser;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.share.DeviceShareActivity;
import com.bravora.modulemain.helper.DeviceListHelper;
import com.bravora.modulemain.listenner.ListViewListener;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulemain.x350.bean.X35DevSettingHeaderInfo;
import com.bravora.modulemain.x350.bean.X35VideoRecordMode;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * @Description 网关子设备设置
 */
public class X35DevSettingGwChannelSettingVM extends X35BaseSettingCommonListVM {
    /**
     * Action codes posted to the view through getAction or postAction; the view maps each code to
     * a dialog, message or navigation step.
     */
    public static final int ACTION_DISMISS_RENAME_DIALOG = 99;
    public static final int ACTION_MESSAGE_SHOW = 98;
    public static final int ACTION_DELETE_CHANNEL_SUCCESS = 100;
    public static final int ACTION_SHOW_EMPTY_PWD = 97;
    public static final int ACTION_PAGE_2_FRAME_SETTING = 102;
    public static final int ACTION_DELETE_CHANNEL_SUPPORT = 101;

    /**
     * Battery status value, compared after lowercasing, that means no battery reading is
     * available.
     */
    private static final String NONE = "none";

    /**
     * SingleLiveEvent, so a header posted once is delivered as a single event to the observer.
     */
    private final MutableLiveData<X35DevSettingHeaderInfo> mHeaderInfoData = new SingleLiveEvent<>();
    private final MutableLiveData<Intent> mShareDevice = new MutableLiveData<>();
    private final MutableLiveData<String> mTitleName = new MutableLiveData<>();
    private final ObservableField<String> mEditDeviceName = new ObservableField<>();
    /**
     * Wrapped in Event so each show or hide is handled once by the view.
     */
    private final MutableLiveData<Event<Boolean>> showSkeleton = new MutableLiveData<>();

    /**
     * Built by initSettingItems and still written after posting, by the rename, firmware and
     * picture callbacks.
     */
    private X35DevSettingHeaderInfo mHeaderInfo;
    /**
     * Option session version, read from the display cache before the live value is known and kept
     * in step with that cache by saveVersionCache.
     */
    private String mOptionSessionCacheVersion;
    /**
     * Set from the intent; when true, initSettingItems only posts the frame-setting jump.
     */
    private boolean mPage2FrameSetting;

    private DeviceListHelper mListHelper;//处理设备列表逻辑，用于修改密码等
    private ListViewListener mViewListener;
    /**
     * Re-entry guard for modifyPwd; only the listener's type 17 result clears it.
     */
    private boolean mModifyingPwd;
    /**
     * PTZ item kept so the V2 capability reply can remove it; null when it was not added or was
     * already removed.
     */
    private X35SettingItem mPtzItem;

    public X35DevSettingGwChannelSettingVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // Defaults to false, so the normal item list is built unless the caller asks for the jump.
        mPage2FrameSetting = intent.getBooleanExtra("page_to_frame_setting", false);

        // Uses the cached version, because getOptions must choose the capability request before
        // any device reply arrives.
        mOptionSessionCacheVersion = mDeviceWrapper.getDisplay().getCache().getOptionSessionVersion();
        // Channel numbers shown to users are 1-based; channel index 0 is titled with the channel
        // string followed by " 1".
        mTitleName.postValue(getApplication().getString(SrcStringManager.SRC_channel) + " " + (mCurrentChannel + 1));
        // The skeleton stays up until the option session listener hides it, whatever the result.
        showHideSkeleton(true);
        getOptions();
    }

    //获取设备参数
    private void getOptions() {
        // One batched get session for device, mode, alarm, record, video, channel, wireless,
        // feature, work-mode and cover data. It auto-connects only when mFrom is neither 10 nor
        // 17, the same values for which onCleared skips disconnecting.
        GetOptionSession session = mDeviceOption.disableMatchExistsGettingObj().newGetSession()
                .closeAfterFinish()
                .usePassword()
                .appendDeviceInfo()
                .appendModeSetting()
                .appendAlarmSetting()
                .appendRecordManager()
                .appendVideoManager()
                .appendChannelManager(mCurrentChannel)
                .appendChannelInfo()
                .appendChannelStatus()
                .appendWirelessCheck()
                .appendFeature()
                .appendWorkMode()
                .autoConnect(mFrom != 10 && mFrom != 17)
                .appendCoverSetting()
                .addListener((device, errCode, user, arg) -> {
                    // Loading and skeleton are cleared first, so every result code leaves the
                    // screen interactive.
                    dismissLoading();
                    showHideSkeleton(false);
                    // Success builds the list; the other branches build it only when hasGotOption
                    // says usable data already exists.
                    if (errCode == 0) {
                        initSettingItems();
                    } else if (errCode == 4) {
                        //超时提示
                        showErrorMsg(getApplication().getString(SrcStringManager.SRC_deviceSetting_setupTimeout));
                        //已有参数时仍展示设置项
                        if (hasGotOption()) {
                            initSettingItems();
                        }

                    } else if (errCode == 2) {
                        // Wrong user name or password shows the message and builds no items, even
                        // if older data is present.
                        showErrorMsg(getApplication().getString(SrcStringManager.SRC_devicelist_wrong_user_name_password));
                    } else {
                        // Any other failure code shows a generic message and still builds items
                        // when earlier data is usable.
                        showErrorMsg(getApplication().getString(SrcStringManager.SRC_deviceSetting_setupFail));
                        if (hasGotOption()) {
                            initSettingItems();
                        }
                    }
                });

        // Gateways also request TF card and record data, while NVRs request their channel
        // capability set; other device types add neither.
        if (mDeviceWrapper.isGateway()) {
            session.appendTFCardManager(false)
                    .appendRecord();
        } else if (mDeviceWrapper.isNVR()) {
            session.appendCapabilitySet();//NVR获取通道能力集
        }

        // Plain lexicographic string comparison: with a cached version "1.1.9" the result is
        // positive, so the older channel capability request is added.
        if ("1.2.1".compareTo(mOptionSessionCacheVersion) > 0) {
            //Options 低于1.2.1时使用旧的通道能力集接口
            session.appendChnCapabilitySet();
        }

        // Sends the request; the listener runs later, so nothing after this call can rely on the
        // results.
        session.commit();
    }

    //Option 会话V2接口,获取能力集
    private void doGetChannelDeviceOption(int[] channelArray) {
        // V2 capability request for the given channel indices; on any error it returns, so the PTZ
        // item added earlier stays in the list.
        mDevice.getOptions().newGetSession().usePassword().closeAfterFinish().appendChnCapabilitySetV2Req(channelArray).addListener((device, errCode, user, arg) -> {
            if (errCode != 0) {
                return;
            }

            // Stores the version reported by this reply, so later sessions choose their requests
            // from it.
            saveVersionCache(device.getOptions().getVersion());

            //删除云台设置 OptionSession V2
            if (mPtzItem != null && !mDeviceOption.isChannelSupportPtzV2(mCurrentChannel)) {
                // removeItems takes a list, so the single item is wrapped; clearing mPtzItem stops
                // a second reply from removing it again.
                List<X35SettingItem> items = new ArrayList<>();
                items.add(mPtzItem);
                removeItems(items);
                mPtzItem = null;
            }
        }).commit();
    }


    /**
     * Writes only when the version differs, keeping the field and the display cache equal without
     * needless cache writes.
     */
    private void saveVersionCache(String version) {
        if (!TextUtils.equals(version, mOptionSessionCacheVersion)) {
            mDeviceWrapper.getDisplay().getCache().setOptionSessionVersion(version);
            mOptionSessionCacheVersion = version;
        }
    }

    private void initSettingItems() {
        // Returns before any header or item is built, so in this mode no list is posted and the
        // view only gets the jump action.
        if (mPage2FrameSetting) {
            postAction(() -> ACTION_PAGE_2_FRAME_SETTING);
            return;
        }

        // Refreshes the cached version from the live options before the 1.2.1 check below uses it.
        saveVersionCache(mDevice.getOptions().getVersion());

        //Options 需要大于1.2.1
        if ("1.2.1".compareTo(mOptionSessionCacheVersion) <= 0) {
            // Requests at most 8 channels, always starting at index 0: a 16-channel device sends
            // [0..7] and a 4-channel device sends [0,1,2,3].
            int channelCount = mDevice.getChannelCount();
            channelCount = Math.min(channelCount, 8);
            int[] arrChannel = new int[channelCount];
            for (int i = 0; i < arrChannel.length; i++) {
                arrChannel[i] = i;
            }

            // Asynchronous, so any PTZ removal happens after the list below has been posted.
            doGetChannelDeviceOption(arrChannel);
        }


        //推送信息
        boolean enabledPushMessage = mDeviceOption.isPushEnabled(false) != null;
        /*
         * 标题部分头部信息展示
         */
        mHeaderInfo = new X35DevSettingHeaderInfo();
        // The header name comes from this channel's camera info, not from the device nickname.
        mHeaderInfo.setDeviceName(mDeviceWrapper.getCameraInfo(mCurrentChannel).getName());
        // Devices received by sharing show a name that cannot be edited; doDeviceRename also
        // returns early for them.
        mHeaderInfo.setCanEdit(!mDeviceWrapper.isFromShare());
        // A null model becomes an empty string, so the model line shows no "null" text.
        String model = mDeviceOption.getChannelModel(mCurrentChannel);//设备型号
        if (model == null) {
            model = "";
        }
        mHeaderInfo.setShowStatus(true);
        mHeaderInfo.setDeviceStatusTitle(getString(SrcStringManager.SRC_deviceSetting_Base_station));
        // Only gateways report a channel status; a status of 2 shows offline, while null or any
        // other value shows connected.
        if (mDeviceWrapper.isGateway()) {
            Integer channelStatus = mDeviceOption.getChannelStatus(mCurrentChannel);
            boolean offline = channelStatus != null && channelStatus == 2;
            mHeaderInfo.setDeviceStatusText(getString(offline ? SrcStringManager.SRC_myDevice_offline : SrcStringManager.SRC_device_connected));
        } else {
            mHeaderInfo.setDeviceStatusText(getString(SrcStringManager.SRC_device_connected));
        }

        String channelDevType = mDeviceOption.getChannelDevType(mCurrentChannel);//子设备类型
        //如果是电池设备,显示电量和信号
        if (channelDevType != null && channelDevType.toUpperCase().contains("BATTERY_")) {
            // Format template with positional placeholders: battery %1$s and signal %2$s, filled
            // with values such as "85%" and "-", using Locale.US.
            String info = getString(SrcStringManager.SRC_Battery) + "%1$s " + getString(SrcStringManager.SRC_Signal_1) + "%2$s";
            mHeaderInfo.setDeviceBaseInfoText(String.format(Locale.US, info, getDisplayPower(), getDisplaySignal()));
        } else {
            // A sub-device type without "BATTERY_" (checked case-insensitively), or a null type,
            // shows the model line instead of battery and signal.
            mHeaderInfo.setDeviceBaseInfoText(getString(SrcStringManager.SRC_devicesetting_camera_model_1) + model);
        }

        mHeaderInfo.setShowCheckBox(false);
        // An empty version avoids showing the firmware label followed by "null".
        String deviceVersion = mDeviceOption.getChannelFWVersion(mCurrentChannel);
        if (deviceVersion == null) {
            //避免出现“固件”两字而没有版本号
            deviceVersion = "";
        }
        mHeaderInfo.setDeviceVersionText(getString(SrcStringManager.SRC_deviceSetting_firmware) + deviceVersion);
        //若编辑设备名称弹窗曾经被打开过，则需更新文本内容为当前通道名称
        mEditDeviceName.set(mHeaderInfo.getDeviceName());

        /*
         * 将截图设置为标题图片
         */
        Drawable fallbackDrawable;
        // Thumbnails are keyed by the numeric device id for IP/DDNS devices and by UID otherwise,
        // plus the channel index.
        ThumbInfo thumbInfo = ThumbManager.getInstance().getThumb(mDeviceWrapper.isIPDDNSDev() ? String.valueOf(mDeviceWrapper.getInfo().getDevice_id()) : mDeviceWrapper.getUID(), mCurrentChannel);
        //先使用本地图片
        boolean hasSetPlaceDrawable = false;
        Bitmap bitmap;
        // Each step assigns and checks bitmap in turn: a missing path, a failed load or a failed
        // 4:3 crop skips this block and the default image is used.
        if (thumbInfo != null && thumbInfo.getPath() != null && (bitmap = BitmapUtil.loadBitmap(thumbInfo.getPath(), 2, 640)) != null && (bitmap = BitmapUtil.crop4To3Bitmap(bitmap)) != null) {
            // Rounds the cropped snapshot by 1.2dp, converted to pixels for this screen's density.
            bitmap = BitmapUtil.roundBitmap(bitmap, DisplayUtil.dip2px(getApplication(), 1.2f));
            // The same drawable serves as placeholder and error image, so a failed remote picture
            // load still shows the local snapshot.
            fallbackDrawable = new BitmapDrawable(null, bitmap);
            mHeaderInfo.setPlaceDrawable(fallbackDrawable);
            mHeaderInfo.setErrorDrawable(fallbackDrawable);
            hasSetPlaceDrawable = true;
        }
        if (!hasSetPlaceDrawable) {
            // Default image, used only when no local snapshot could be loaded.
            fallbackDrawable = ResourcesCompat.getDrawable(getApplication().getResources(), R.mipmap.setting_battery_img_default, null);
            mHeaderInfo.setPlaceDrawable(fallbackDrawable);
            mHeaderInfo.setErrorDrawable(fallbackDrawable);
        }
        //头部信息发送出去
        mHeaderInfoData.postValue(mHeaderInfo);
        //去获取图片链接
        loadDevicePicture();

        /*
         * 设置列表部分内容更新
         */
        //智能检测与消息通知
        addSection(getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarms_notifications));
        // The smart alarm item is always listed. The push item needs only a non-null isPushEnabled
        // result; whether push is on or off does not matter.
        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm)).withItemTag("base_station_smart_alarm");
        if (enabledPushMessage) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Push_message_settings)).withItemTag("base_station_setting_push_message");
        }

        //相机配置
        addSection(getString(SrcStringManager.SRC_deviceSetting_Camera_settings));
        // The record item appears only when the current work mode has a non-empty description;
        // changeRecordMode later updates its right-hand text.
        String workModeDesc = X35VideoRecordMode.getCurrentWorkModeDesc(getApplication(), mDeviceWrapper);
        if (!TextUtils.isEmpty(workModeDesc)) {
            //录像
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_record_setting))
                    .withRightText(workModeDesc)
                    .withItemTag("base_station_setting_record");
        }

        // Picture settings appear if any single picture feature is present. The human-region check
        // is skipped for the FNK style.
        boolean showPicture = mDeviceWrapper.getLightHelper().getLightMode(mCurrentChannel) != 0
                || mDeviceOption.isVideoFlipEnabled(false) != null
                || mDeviceOption.isVideoMirrorEnabled(false) != null
                || mDeviceOption.getOutputVolume(false) != null
                || mDeviceOption.isSupportCoverSetting()
                || (!JAODMManager.mJAODMManager.getJaMe().isFNKStyle() && mDeviceOption.isDrawHumanRegionEnabled(false) != null);

        if (showPicture) {
            //图像
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Picture_settings)).withItemTag("base_station_setting_picture");
        }

        //Options 不低于1.2.1时先添加云台控制,能力集返回后再判断是否移除
        if ("1.2.1".compareTo(mOptionSessionCacheVersion) <= 0 || mDeviceOption.isChannelSupportPtzV2(mCurrentChannel)) {
            //云台控制
            mPtzItem = addCommonItem(getString(SrcStringManager.SRC_preview_ptz_regulation)).withItemTag("setting_item_single_ptz_setting");
        }

        //存储
        X35SettingItem storageSetting = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Storage_settings)).withItemTag("base_station_setting_storage");
        // The cloud label is shown only for a non-group, non-shared device with cloud support.
        if (!mDeviceWrapper.isGroup() && mDeviceWrapper.getCloud().isSupport() && !mDeviceWrapper.isFromShare()) {
            storageSetting.withRightIconId(R.mipmap.cloud_storage_label);
        }

        //高级设置
        if (mDeviceOption.getChannelSignal(mCurrentChannel) != null) {
            // The advanced section needs a channel signal value; a null signal hides both the
            // section and its item.
            addSection(getApplication().getString(SrcStringManager.SRC_devicesetting_advanced_settings));
            addCommonItem(getApplication().getString(SrcStringManager.SRC_devicesetting_advanced_settings))
                    .withItemTag("setting_item_single_adv_setting");
        }

        //关于与帮助
        addSection(getApplication().getString(SrcStringManager.SRC_person_about));
        // About and help items are always listed.
        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_About_this_machine)).withItemTag("setting_item_single_about_device");
        //分享设备
        if (!mDeviceWrapper.isFromShare()
                && !mDeviceWrapper.isTemporaryDev()
                && !mDeviceWrapper.isIPDDNSDev()
        ) {
            // Sharing is offered only for devices that are owned, not temporary and not IP/DDNS.
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Sharing_equipment)).withItemTag("setting_item_single_share_device");
        }
        addCommonItem(getApplication().getString(SrcStringManager.SRC_me_help)).withItemTag("setting_item_single_help");

        // Publishes the built list; the header was posted earlier and may still change through
        // async callbacks.
        postItems();

        // Tells the view, after the list is out, that channel deletion can be offered.
        getAction().postValue((IViewAction) () -> ACTION_DELETE_CHANNEL_SUPPORT);

        //检查固件更新
        checkFirmware();
    }

    public MutableLiveData<X35DevSettingHeaderInfo> getHeaderInfoData() {
        return mHeaderInfoData;
    }

    public MutableLiveData<Intent> getShareDevice() {
        return mShareDevice;
    }

    public MutableLiveData<String> getTitleName() {
        return mTitleName;
    }

    public ObservableField<String> getEditDeviceName() {
        return mEditDeviceName;
    }

    public MutableLiveData<Event<Boolean>> getShowSkeleton() {
        return showSkeleton;
    }

    /**
     * With the service SDK, opens online support with the UID. The connection description is added
     * only when its resource id is positive, with a fixed prefix in front. Otherwise it opens the
     * help and feedback page.
     */
    public Intent getHelpPageIntent() {
        if (mDeviceWrapper.isSupportServiceSdk()) {
            int descriptionId = mDeviceWrapper.getConnectDescription();
            String desc = null;
            if (descriptionId > 0) {
                desc = getApplication().getString(mDeviceWrapper.getConnectDescription());
            }
            if (desc != null) {
                desc = "当前设备" + desc;
            }
            return SupportCenterActivity.intentOnlineService(getApplication(), mDeviceWrapper.getInfo().getEseeid(), desc, true);
        } else {
            Intent intent = new Intent(getApplication(), HelpAndFeedBackActivity.class);
            intent.putExtra("newhelpandfeedback", false);
            return intent;
        }
    }

    /**
     * Sharing is handled here; every other item is forwarded to the view as a type 0 action that
     * carries the item.
     */
    public void clickItem(int position, @NonNull X35SettingItem item) {
        if ("setting_item_single_share_device".equals(item.getItemTag())) {
            //分享设备
            //此时应该验证是否需要输入设备密码
            String verifyPassword = mDeviceWrapper.getInfo().getDevice_password();
            // An empty stored password on a device that is neither OneNet nor Lv asks the user for
            // a password first. The payload tells the view whether the device is not an NVR.
            if (TextUtils.isEmpty(verifyPassword) && !mDeviceWrapper.isOneNetDevice() && !mDeviceWrapper.isLvDevice()) {
                //若密码为空提醒输入密码
                getAction().postValue(new ViewAction<>(ACTION_SHOW_EMPTY_PWD, !mDeviceWrapper.isNVR()));
            } else {
                //直接进入页面
                mShareDevice.postValue(new Intent(getApplication(), DeviceShareActivity.class).putExtra("uid_key", mDeviceWrapper.getUID()).putExtra("channel", mCurrentChannel));
            }
            return;
        }


        // Navigation for non-share items is left to the view, which identifies them by item tag.
        setAction(new ViewAction<>(0, item));
    }

    /**
     * 获取电量显示
     *
     * @return 电量 % 或 -
     */
    private String getDisplayPower() {
        // Gives "85%" for a status of "charging" and a battery value of 85. A status of "NONE"
        // (lowercased to "none"), an empty status, or a value outside 0..100 such as 120 all give
        // "-".
        String status = mDeviceOption.getChannelBatteryStatus(mCurrentChannel);
        if (status != null) {
            status = status.toLowerCase();
        }

        if (!TextUtils.isEmpty(status) && !TextUtils.equals(status, NONE)) {
            Integer powerValue = mDeviceOption.getChannelBattery(mCurrentChannel);
            if (powerValue != null && powerValue >= 0 && powerValue <= 100) {
                return powerValue + "%";
            }
        }

        return "-";
    }

    /**
     * 获取无线信号
     */
    private String getDisplaySignal() {
        // A null signal gives "-"; otherwise SettingUtil turns the raw value into display text.
        Integer signalValue = mDeviceOption.getChannelSignal(mCurrentChannel);
        if (signalValue == null) {
            return "-";
        }

        return SettingUtil.getDeviceSignal(getApplication(), signalValue);
    }

    /**
     * Ignores calls while a change is pending; the listener clears the flag only for action type
     * 17.
     */
    public void modifyPwd(String pwd) {
        if (mModifyingPwd) {
            return;
        }
        mModifyingPwd = true;
        showLoading();
        // The helper and listener are created once, bound to the activity current at first use,
        // and reused for later calls until onCleared destroys them.
        if (mListHelper == null) {
            //准备列表辅助处理逻辑
            mListHelper = new DeviceListHelper();
            AppCompatActivity curActivity = (AppCompatActivity) ApplicationHelper.getInstance().getCurrentActivity();
            mViewListener = action -> {
                // Only type 17 results matter. The broadcast is sent on success and failure alike,
                // and result 1 opens the share page for this channel.
                if (action.type == 17) {
                    mModifyingPwd = false;
                    dismissLoading();
                    //不管成功失败都发出广播
                    LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("device_pwd_changed"));
                    if (action.result == 1) {
                        mShareDevice.postValue(new Intent(getApplication(), DeviceShareActivity.class)
                                .putExtra("uid_key", mDeviceWrapper.getUID())
                                .putExtra("channel", mCurrentChannel));
                    } else {
                        getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getApplication().getString(SrcStringManager.SRC_password_change_failure)));
                    }
                }
            };
            // init runs only with the helper's creation, so the activity's fragment manager is
            // captured once.
            mListHelper.init(curActivity, curActivity.getSupportFragmentManager(), mViewListener);
        }
        mListHelper.modifyDevicePassword(mDeviceWrapper, pwd, mViewListener);
    }

    /**
     * 子设备参数获取成功且通道信息是通的
     */
    public boolean hasGotOption() {
        // An authentication failure on this channel counts as no data, even when older options are
        // cached.
        if (mDevice.isAuthFailed(mCurrentChannel)) {
            return false;
        }
        // Usable data means the options were fetched and the channel info is not empty.
        return mDeviceOption.isGot() && !TextUtils.isEmpty(mDeviceOption.getChannelInfo(false));
    }

    /**
     * Camera重命名
     */
    public void doDeviceRename() {
        if (mDeviceWrapper.isFromShare()) {
            return;
        }
        String renameStr = mEditDeviceName.get();
        // Null, empty or whitespace-only names are rejected with a message, and no loading is
        // shown.
        if (renameStr == null || TextUtils.isEmpty(renameStr.trim())) {
            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getApplication().getString(SrcStringManager.SRC_channel_name_be_empty)));
        } else {
            // Names over the limit of 30 (as counted by LimitStringTool) are rejected before any
            // request.
            if (LimitStringTool.isMoreThanLimitCount(renameStr, 30)) {
                getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_devSetting_name_length_not_more_than_15)));
                return;
            }
            showLoading();
            // A name equal to the device nickname closes the dialog with no server call; note that
            // it is compared with the nickname, not the channel name.
            if (mDeviceWrapper.getNickname().equals(renameStr)) {
                dismissLoading();
                postAction(() -> ACTION_DISMISS_RENAME_DIALOG);
                return;
            }
            // Renames the channel's camera record, casting its id to int and sending back the
            // existing remark unchanged.
            OpenAPIManager.getInstance().getDeviceController().modifyCamera(mAccessToken, (int) mDeviceWrapper.getCameraInfo(mCurrentChannel).getCamera_id(), renameStr, mDeviceWrapper.getCameraInfo(mCurrentChannel).getRemark(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                @Override
                public void onResultBack(Integer statusCode, BaseInfo result, IOException e) {
                    // Status 1 is success: the header takes the edited name, the dialog closes and
                    // other screens get the nickname broadcast.
                    if (statusCode == 1) {
                        mHeaderInfo.setDeviceName(mEditDeviceName.get());
                        postAction(() -> ACTION_DISMISS_RENAME_DIALOG);
                        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("device_nick_changed"));
                    } else {
                        getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getApplication().getString(SrcStringManager.SRC_devicesetting_setup_fail)));
                    }
                    // Loading is cleared on both success and failure.
                    dismissLoading();
                }
            });
        }
    }

    /**
     * Resets the edit field to the last saved channel name, undoing unsaved typing.
     */
    public void cancelRename() {
        mEditDeviceName.set(mHeaderInfo.getDeviceName());
    }

    public int getCurrentChannelIndex() {
        return mCurrentChannel;
    }

    /**
     * 删除通道
     */
    public void delChannel() {
        // Removes the channel, then re-fetches channel status and info so the cached options match
        // the device.
        showLoading();
        mDeviceOption.newSetSession().closeAfterFinish()
                .usePassword()
                .removeChannel(mCurrentChannel)
                .addListener((device, errCode, user, arg) -> {
                    if (errCode == 0) {
                        // Restores the option cache before the follow-up get, as onCleared also
                        // does.
                        mDeviceOption.restoreExistsGettingObj();
                        //删除通道成功后重新获取通道状态与通道信息
                        mDeviceOption.newGetSession().closeAfterFinish()
                                .usePassword()
                                .appendChannelStatus()
                                .appendChannelInfo()
                                .addListener((device1, errCode1, user1, arg1) -> {
                                    if (errCode1 == 0) {
                                        String connectKey = mDevice.getConnectKey();
                                        // The stored cache is synced only if one already exists
                                        // for this connect key and the cached option object is not
                                        // null.
                                        if (DevSettingOptionsHelper.getInstance().hasDbCache(connectKey)) {
                                            JSONObject curCacheSource = ((CommonOption) mDeviceOption).getGettingOptionObj();
                                            if (curCacheSource != null) {
                                                DevSettingOptionsHelper.getInstance().sync(connectKey, curCacheSource);
                                            }
                                        }
                                    }
                                    // Success is reported once the removal succeeded, even if the
                                    // follow-up fetch fails.
                                    dismissLoading();
                                    getAction().postValue((IViewAction) () -> ACTION_DELETE_CHANNEL_SUCCESS);
                                })
                                .commit();
                    } else {
                        // A failed removal only clears loading; the view gets no message.
                        dismissLoading();
                    }
                })
                .commit();
    }


    /**
     * 检查固件是否需要更新
     */
    private void checkFirmware() {
        // The server check needs magic, version, ODM number and serial; if any is null, only
        // isChannelVersionLastest decides, and just a true value sets the new-version flag.
        String fwMagic = mDeviceOption.getChannelFWMagic(mCurrentChannel);
        String fwVersion = mDeviceOption.getChannelFWVersion(mCurrentChannel);
        String odmNum = mDeviceOption.getChannelODMNum(mCurrentChannel);
        String deviceSn = mDeviceOption.getChannelSerialNum(mCurrentChannel);
        if (fwMagic == null || fwVersion == null || odmNum == null || deviceSn == null) {
            Boolean lastestVersion = mDeviceOption.isChannelVersionLastest(mCurrentChannel);
            if (lastestVersion != null && lastestVersion) {
                mHeaderInfo.setHasNewVersion(true);
            }
        } else {
            DeviceFWInfo fwInfo = new DeviceFWInfo();
            fwInfo.setFirmwareMagic(fwMagic);
            fwInfo.setDeviceSn(deviceSn);
            fwInfo.setSwVersion(fwVersion);
            fwInfo.setOdmNum(odmNum);
            fwInfo.setRelease(1);

            OpenAPIManager.getInstance().getDeviceController().checkFWVersion(new DeviceFWInfo[]{fwInfo}, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                @Override
                public void onResultBack(Integer resultCode, BaseInfo result, IOException e) {
                    // Only code 1 with a body is parsed, as a list of check results; the first
                    // entry whose newFirmware is 1 sets the flag and ends the loop.
                    if (resultCode == 1 && result != null) {
                        try {
                            List<DeviceCheckFWInfo> deviceCheckFWInfoList = JAGson.getInstance().fromJson(result.toString(), new TypeToken<List<DeviceCheckFWInfo>>() {
                            }.getType());
                            if (deviceCheckFWInfoList != null && !deviceCheckFWInfoList.isEmpty()) {
                                for (DeviceCheckFWInfo deviceCheckFWInfo : deviceCheckFWInfoList) {
                                    if (deviceCheckFWInfo.getNewFirmware() == 1) {
                                        mHeaderInfo.setHasNewVersion(true);
                                        break;
                                    }
                                }
                            }
                        } catch (JsonSyntaxException jsonException) {
                            // A malformed reply is logged and the flag stays unchanged.
                            jsonException.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Restores the option cache, and disconnects unless mFrom is 10 or 17 or the device is
     * pre-connected. Then it releases the password helper.
     */
    @Override
    protected void onCleared() {
        //恢复OptionCache
        mDeviceOption.restoreExistsGettingObj();
        //退出页面时判断是否要断开连接
        if (!(mFrom == 10 || mFrom == 17 || mDeviceWrapper.isPreConnect())) {
            mDevice.disconnect();
        }
        if (mListHelper != null) {
            mListHelper.destroy();
            mListHelper = null;
        }
        super.onCleared();
    }

    /**
     * 获取设备图片
     */
    private void loadDevicePicture() {
        //局域网模式下不请求
        if (OpenAPIManager.getInstance().isLocalMode()) {
            // Local mode, a null token or an empty channel serial all skip the picture request,
            // leaving the local snapshot or default image.
            return;
        }
        if (mAccessToken == null) {
            return;
        }
        String deviceSn = mDeviceOption.getChannelSerialNum(mCurrentChannel);
        if (TextUtils.isEmpty(deviceSn)) {
            return;
        }
        // Queries product info by the channel serial number; the reply's sideImgUrl becomes the
        // header image URL.
        OpenAPIManager.getInstance().getDeviceController().getIotPfDevProductInfo(mAccessToken, deviceSn, 6, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer resultCode, BaseInfo result, IOException e) {
                if (resultCode == 1 && result != null) {
                    // The reply must be a JSON object whose "ack" string is "200"; anything else
                    // leaves the header image unchanged.
                    JsonObject jsonObject = JAJsonParser.getInstance().parse(result.toString()).getAsJsonObject();
                    if (!"200".equals(jsonObject.get("ack").getAsString())) {
                        return;
                    }
                    JsonObject data = jsonObject.getAsJsonObject("data");
                    String deviceImgUrl = data.get("sideImgUrl").getAsString();
                    // An empty URL is ignored, so the placeholder stays.
                    if (!TextUtils.isEmpty(deviceImgUrl)) {
                        mHeaderInfo.setDeviceImgUrl(deviceImgUrl);
                    }
                }
            }
        });
    }

    /**
     * Updates the record item's right text only for an action with the same UID and channel. It
     * does nothing when the record item was never added or the title is null.
     */
    public void changeRecordMode(DevSettingAction action) {
        X35SettingItem item = getItemByTag("base_station_setting_record");
        if (TextUtils.equals(action.getEseeId(), mDeviceWrapper.getUID()) && mCurrentChannel == action.getChannel()) {
            String title = (String) action.getData();
            if (item != null && title != null) {
                item.setRightText(title);
            }
        }
    }

    /**
     * Uses postValue, so it can be called from a background callback such as the option session
     * listener.
     */
    private void showHideSkeleton(boolean show) {
        showSkeleton.postValue(new Event<>(show));
    }
}
