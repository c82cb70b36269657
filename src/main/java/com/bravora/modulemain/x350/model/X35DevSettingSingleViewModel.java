/*
 * Drives the settings screen for a single device. It fetches the device's option data in a queue
 * of get sessions, committed one at a time, and keeps a countdown of how many succeeded. When the
 * queue drains, a full success marks the device as initialised and saves the options to a cache,
 * while a partial run only syncs an existing cache. After that it builds the header and the list
 * of setting items once. Later calls from the view handle renaming, setting a password before
 * sharing, checking and upgrading firmware, and building the help page intent. Results go back to
 * the view through LiveData and posted action codes.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.chenenyu.router.Router;
import com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity;
import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.utils.NickHandleTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceCheckFWInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.JAJsonParser;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.share.DeviceShareActivity;
import com.bravora.modulemain.helper.DeviceListHelper;
import com.bravora.modulemain.helper.ModelUploadHelper;
import com.bravora.modulemain.helper.log.SettingLogCollector;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulemain.listenner.ListViewListener;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulemain.x350.bean.X35DevSettingHeaderInfo;
import com.bravora.modulemain.x350.bean.X35VideoRecordMode;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Extends the common setting-list view model, which provides mDevice, mDeviceOption,
 * mDeviceWrapper, mCurrentChannel, mFrom and the addSection, addCommonItem and postItems helpers
 * used below.
 */
public class X35DevSettingSingleViewModel extends X35BaseSettingCommonListVM {

    public final static int ACTION_ADD_HEADER = 0x1002;
    public final static int ACTION_DISMISS_RENAME_DIALOG = 0x1001;
    public final static int ACTION_HAS_VERSION_UPGRADE = 0x1005;
    /**
     * Counted from the dismiss code, this is 0x1003, and the empty-password action below is
     * 0x1004.
     */
    public final static int ACTION_MESSAGE_SHOW = ACTION_DISMISS_RENAME_DIALOG + 2;
    public final static int ACTION_SHOW_EMPTY_PWD = ACTION_DISMISS_RENAME_DIALOG + 3;
    public final static int ACTION_PAGE_2_FRAME_SETTING = ACTION_DISMISS_RENAME_DIALOG + 4;

    private static final String MOTION = "motion";
    private static final String NONE = "none";

    /**
     * Header data for the view; it is filled by initHeader and held in _devInfo, which later steps
     * change in place.
     */
    private MutableLiveData<X35DevSettingHeaderInfo> deviceInfo = new MutableLiveData<>();
    private X35DevSettingHeaderInfo _devInfo;
    /**
     * Two-way bound text of the rename dialog; it is reset from _devInfo on cancel and overwritten
     * when a duplicate name is replaced.
     */
    private final ObservableField<String> editDeviceName = new ObservableField<>();

    private final MutableLiveData<Intent> mShareDevice = new MutableLiveData<>();
    /**
     * Non-zero while a firmware check request is in flight; the result callback resets it to 0 so
     * another check can start.
     */
    private long mHttpTag;

    private final MutableLiveData<Event<Boolean>> showSkeleton = new MutableLiveData<>();

    /**
     * Queue of pending get sessions; getOption removes and commits the head, so only one session
     * runs at a time.
     */
    private final List<GetOptionSession> mGetOptionSessions = new ArrayList<>();
    /**
     * Status 0 counts one success and commits the next queued session. Statuses 2 and 4, and any
     * other status, hide the skeleton and the loading view, show an error only when no cached
     * options exist, and drop the remaining sessions. Status 2 stops there. The other failures
     * call getOption with the now empty queue when options are already available, which finishes
     * through the cache sync path and handleRemoteInfo.
     */
    private final OptionSessionCallback mGetOptionCallback = (device, status, arg1, arg2) -> {
        if (status == 0) {
            // The counter is null when initData found the basic options already initialised and
            // built no sessions.
            if (this.mPackageSuccessCount != null) {
                this.mPackageSuccessCount.decrementAndGet();
            }
            getOption();
        } else if (status == 4) {
            dismissLoading();
            showHideSkeleton(false);
            if (!DevSettingOptionsHelper.getInstance().hasDbCache(mDevice.getConnectKey())) {
                showErrorMsg(getString(SrcStringManager.SRC_deviceSetting_setupTimeout));
            }
            mGetOptionSessions.clear();
            if (hasGotOption()) {
                getOption();
            }
        } else if (status == 2) {
            showHideSkeleton(false);
            dismissLoading();
            if (!DevSettingOptionsHelper.getInstance().hasDbCache(mDevice.getConnectKey())) {
                showErrorMsg(getString(SrcStringManager.SRC_devicelist_wrong_user_name_password));
            }
            mGetOptionSessions.clear();
        } else {
            showHideSkeleton(false);
            dismissLoading();
            if (!DevSettingOptionsHelper.getInstance().hasDbCache(mDevice.getConnectKey())) {
                showErrorMsg(getString(SrcStringManager.SRC_deviceSetting_setupFail));
            }
            mGetOptionSessions.clear();
            if (hasGotOption()) {
                getOption();
            }
        }
    };

    private final SettingLogCollector mSettingLogger = new SettingLogger();

    private DeviceListHelper mListHelper;

    private ListViewListener mViewListener;
    /**
     * Blocks a second password change until the helper reports a type 17 result.
     */
    private boolean mModifyingPwd;
    private boolean mPage2FrameSetting;

    private X35SettingItem mRecordSettingItem;
    /**
     * Set only when this run builds fresh get sessions, so the PTZ cruise mode is synced once from
     * new device data.
     */
    private boolean mShouldUpdateCruiseMode;
    /**
     * Makes handleRemoteInfo build the header and items only once, even when both the cache path
     * and the fetch path reach it.
     */
    private volatile boolean mHasHandleRemoteInfo = false;
    /**
     * Starts at the number of queued sessions and goes down on each status 0; zero after the queue
     * drains means every session succeeded.
     */
    private volatile AtomicInteger mPackageSuccessCount;

    /**
     * 构造方法
     *
     * @param application application
     */
    public X35DevSettingSingleViewModel(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);

        // When this extra is set, handleRemoteInfo jumps to frame settings instead of building the
        // item list.
        mPage2FrameSetting = intent.getBooleanExtra("page_to_frame_setting", false);

        final String eseeid = mDevice.getConnectKey();
        // Sessions are built only while this device's basic options are not yet initialised.
        // Otherwise the queue stays empty and the getOption call below goes straight to the finish
        // path.
        if (!DevSettingOptionsHelper.getInstance().isInitBasic(eseeid)) {
            initGetOptionList();

            mShouldUpdateCruiseMode = true;
            // With a database cache the screen is built from cached options at once, and the live
            // fetch then runs in the background. Without a cache a skeleton is shown until the
            // first fetch finishes.
            if (DevSettingOptionsHelper.getInstance().hasDbCache(eseeid)) {
                // 本次运行周期内未获取到设备配置选项
                synchronized (this) {
                    // Guarded by this instance so the read of the in-progress option object and
                    // the fill from cache happen as one step. The object is only replaced when it
                    // is still null.
                    JSONObject getOption = ((CommonOption) mDeviceOption).getGettingOptionObj();
                    if (getOption == null) {
                        JSONObject cache = DevSettingOptionsHelper.getInstance().getCache(mDevice.getConnectKey());
                        ((CommonOption) mDeviceOption).setGettingOptionObj(cache);
                    }

                    DevSettingOptionsHelper.getInstance().sync(eseeid, getOption);
                }
                // 默认界面
                handleRemoteInfo();
            } else {
                // 默认界面
                showHideSkeleton(true);
            }
        }

        // Commits the first queued session, or finishes at once when no sessions were built.
        getOption();
    }

    /**
     * Builds up to three get sessions. The first always fetches device info, mode settings, system
     * operation and the capability set, plus extra blocks on non C-chip devices. C-chip devices
     * stop after that one session. Other devices get two more sessions covering record, video,
     * cover, prompt sound, cloud, feature and frequency data. Each session closes after it
     * finishes and uses the password.
     */
    private void initGetOptionList() {
        GetOptionSession optionSession = mDeviceOption.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendDeviceInfo()
                .appendModeSetting()
                .autoConnect(mFrom != 10)
                .appendTFCardManager(!mDeviceWrapper.isCChipDevice());
        if (!mDeviceWrapper.isCChipDevice()) {
            optionSession.appendChannelInfo()
                    .appendLTE();
        }
        optionSession.appendSystemOperation(false);
        optionSession.appendCapabilitySet();
        if (!mDeviceWrapper.isCChipDevice()) {
            optionSession.appendAlarmSetting()
                    .appendChannelStatus()
                    .appendPtzManager()
                    .appendAlexa();
        }
        mGetOptionSessions.add(optionSession);

        if (mDeviceWrapper.isCChipDevice()) {
            // A C-chip device has a single session, so the countdown starts at 1.
            mPackageSuccessCount = new AtomicInteger(mGetOptionSessions.size());
            return;
        }

        optionSession = mDeviceOption.newGetSession()
                .closeAfterFinish()
                .usePassword()
                .appendDeviceInfo()
                .appendModeSetting()
                .appendAlarmSetting()
                .appendFisheyeSetting()
                .appendRecordManager()
                .appendVideoManager()
                .appendCoverSetting();
        mGetOptionSessions.add(optionSession);

        optionSession = mDeviceOption.newGetSession()
                .closeAfterFinish()
                .usePassword()
                .appendDeviceInfo()
                .appendModeSetting()
                .appendAlarmSetting()
                .appendPromptSounds()
                .appendOSSCloudSetting()
                .appendFeature()
                .appendFrequencyMode();
        mGetOptionSessions.add(optionSession);

        // For other devices three sessions are queued, so the countdown starts at 3 and must reach
        // 0 for the full success path in getOption.
        mPackageSuccessCount = new AtomicInteger(mGetOptionSessions.size());
    }

    /**
     * Called once to start and again after each session result, so the sessions run one after
     * another. Once the queue is empty it decides between a full save and a cache sync, then calls
     * handleRemoteInfo.
     */
    private void getOption() {
        if (!mGetOptionSessions.isEmpty()) {
            GetOptionSession getOptionSession = mGetOptionSessions.remove(0);
            // The session being committed is the last one, so the version reported by the earlier
            // packets is now known and the V2 alarm and record blocks can be added to it.
            if (mGetOptionSessions.isEmpty()) {
                // 最后一条数据包返回后，在获取到对应版本高级协议
                String version = mDeviceOption.getVersion();
                // This is a plain string comparison: "2.1.3" sorts at or after "2.0.0", which
                // gives true, while "1.9.9" gives false. An empty or null version never counts as
                // V2.
                boolean isV2 = !TextUtils.isEmpty(version) && "2.0.0".compareTo(version) <= 0;
                if (isV2) {
                    getOptionSession.appendV2Alarm()
                            .appendV2Record();
                }
                mDeviceWrapper.getDisplay().getCache().setOptionSessionVersion(version);
            }
            getOptionSession.addListener(mGetOptionCallback).commit();
        } else {
            // The count is 0 only when every queued session returned status 0. For example, 3
            // sessions with 3 successes mark the device initialised and store the gathered options
            // as its cache.
            if (mPackageSuccessCount != null && mPackageSuccessCount.get() == 0) {
                final String connectKey = mDeviceWrapper.getDevice().getConnectKey();
                DevSettingOptionsHelper.getInstance().setInitBasic(connectKey);
                DevSettingOptionsHelper.getInstance().saveCache(connectKey, ((CommonOption) mDeviceOption).getGettingOptionObj());
                // Reads the push state without forcing a fetch. When it is explicitly false, a set
                // session turns motion push and combine on; a null value leaves the state
                // unchanged.
                Boolean enableStatus = mDeviceOption.isPushEnabled(false);
                if (enableStatus != null && !enableStatus) {
                    mDeviceOption.newSetSession().usePassword().closeAfterFinish().enableMotionPush(true).enableCombine(true).commit();
                }
            } else {
                // Reached after a partial failure, or when no sessions were built. Only a device
                // that already has a cache is synced with whatever option data is present.
                final String connectKey = mDevice.getConnectKey();
                if (DevSettingOptionsHelper.getInstance().hasDbCache(connectKey)) {
                    DevSettingOptionsHelper.getInstance().sync(connectKey, ((CommonOption) mDeviceOption).getGettingOptionObj());
                }
            }
            handleRemoteInfo();
        }
    }

    /**
     * Runs each time options arrive. Hiding the loading view and the skeleton and saving the
     * device info happen on every call, but the UI is built only on the first call.
     */
    private void handleRemoteInfo() {
        dismissLoading();
        showHideSkeleton(false);
        mDeviceWrapper.saveDeviceInfo(OpenAPIManager.getInstance().isLocalMode());
        if (mHasHandleRemoteInfo) {
            return;
        }
        mHasHandleRemoteInfo = true;
        if (mPage2FrameSetting) {
            postAction(() -> ACTION_PAGE_2_FRAME_SETTING);
        } else {
            initHeader();
            initSettingItems();
            checkFirmware(false);
            uploadModel();

            if (mShouldUpdateCruiseMode) {
                // The cached PTZ cruise mode is replaced by the device value only when it is unset
                // or "none", so a mode that was chosen before is kept. The cruise status is
                // updated from the device value in every case.
                String currentMode = mDeviceOption.getPTZCruiseMode(false);
                if (currentMode != null) {
                    PTZ ptz = mDevice.getCamera(mCurrentChannel).getPTZ();
                    if (null != ptz) {
                        String cacheMode = ptz.getPTZCruiseMode();
                        if (cacheMode == null || NONE.equals(cacheMode)) {
                            ptz.setPTZCruiseMode(currentMode);
                        }
                        ptz.updateCruiseStatus(currentMode);
                    }
                }
            }
        }
    }

    /**
     * Builds the header from the current options. Missing version or model text becomes empty.
     * Battery devices show battery and signal text in place of the camera model. The header is
     * then posted and the rename field is seeded with the current name.
     */
    private void initHeader() {
        String version = mDeviceOption.getChannelFWVersion(-1);
        if (version == null) {
            version = "";
        }
        String title = mDeviceWrapper.getNickname();
        String model = mDeviceOption.getChannelModel(-1);
        if (model == null) {
            model = "";
        }
        String id = mDeviceWrapper.getUID();

        boolean isBattery = mDeviceWrapper.isBatteryDev();

        _devInfo = new X35DevSettingHeaderInfo();
        _devInfo.setCanEdit(!mDeviceWrapper.isFromShare());
        _devInfo.setDeviceName(title);
        _devInfo.setDeviceIDText(getString(SrcStringManager.SRC_text_ID_1) + id);
        _devInfo.setDeviceVersionText(getString(SrcStringManager.SRC_deviceSetting_firmware) + version);
        _devInfo.setHasNewVersion(false);

        if (isBattery) {
            _devInfo.setShowStatus(false);
            // The label strings are joined around the %1$s and %2$s placeholders, so a result
            // might read as the battery label, "85%", the signal label, and the signal text.
            String powerSignalText = getString(SrcStringManager.SRC_Battery) + "%1$s " + getString(SrcStringManager.SRC_Signal_1) + "%2$s";

            _devInfo.setDeviceBaseInfoText(String.format(Locale.US, powerSignalText, getDisplayPower(), getDisplaySignal()));
        } else {
            _devInfo.setDeviceBaseInfoText(getString(SrcStringManager.SRC_devicesetting_camera_model_1) + model);
            _devInfo.setShowStatus(false);
        }

        boolean picSet = false;
        // IP/DDNS devices store their thumbnail under the numeric device id, all other devices
        // under their UID.
        ThumbInfo thumb = ThumbManager.getInstance().getThumb(mDeviceWrapper.isIPDDNSDev() ?
                String.valueOf(mDeviceWrapper.getInfo().getDevice_id()) : mDeviceWrapper.getUID(), 0);
        if (thumb != null && thumb.getPath() != null) {
            final Bitmap pic = BitmapUtil.loadBitmap(thumb.getPath(), 2, 640);
            if (pic != null) {
                // The thumbnail is cropped to 4:3 and given rounded corners of 1.2 dp. The same
                // drawable is used as both the placeholder and the error image, so a failed remote
                // image load still shows the snapshot.
                Bitmap crop = BitmapUtil.crop4To3Bitmap(pic);
                if (crop != null) {
                    crop = BitmapUtil.roundBitmap(crop, DisplayUtil.dip2px(getApplication(), 1.2f));
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(null, crop);
                    _devInfo.setPlaceDrawable(bitmapDrawable);
                    _devInfo.setErrorDrawable(bitmapDrawable);
                    picSet = true;
                }
            }
        }

        // Used when no thumbnail exists or a step in loading, cropping or rounding returned null.
        if (!picSet) {
            Drawable errorDrawable = ResourcesCompat.getDrawable(getApplication().getResources(),
                    R.mipmap.setting_battery_img_default, null);
            _devInfo.setPlaceDrawable(errorDrawable);
            _devInfo.setErrorDrawable(errorDrawable);
        }

        // Runs as an asynchronous request; its result is written into _devInfo after the header
        // has already been posted.
        loadDevicePicture(); // 加载设备实际图片

        deviceInfo.postValue(_devInfo);
        editDeviceName.set(_devInfo.getDeviceName());

        postAction(() -> ACTION_ADD_HEADER);
    }

    /**
     * Builds the sections and items in display order. Each item carries a tag that onItemClick and
     * the view use to route clicks. Some items appear only when the device reports the matching
     * capability. postItems is called once at the end.
     */
    private void initSettingItems() {
        // A non-null V2 alarm push value is taken as support for the push settings item.
        boolean support4G = mDeviceOption.getAlarmPushEnableV2() != null;
        boolean showLTETag = Opt.ofNullable(mDeviceWrapper.getLTE())
                .map(lteapi -> {
                    // The 4G item needs an LTE object, a device that is not IP/DDNS and a
                    // non-empty ICCID. In that case the LTE data is saved and, when the total flow
                    // is -1, a traffic check is started.
                    boolean flag = !mDeviceWrapper.isIPDDNSDev() && !TextUtils.isEmpty(lteapi.getICCID());
                    if (flag) {
                        lteapi.trySaveData();
                        if (lteapi.getAllFlow() == -1) {
                            lteapi.checkMobileTraffic(null, false);
                        }
                    }
                    return flag;
                }).orElse(false);
        addSection(getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarms_notifications));
        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm))
                .withItemTag("setting_item_single_detection_alarm");
        if (support4G) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Push_message_settings))
                    .withItemTag("setting_item_single_message_push_setting");
        }
        addSection(getString(SrcStringManager.SRC_deviceSetting_Camera_settings));
        if (showLTETag) {
            X35SettingItem settingItem =  addCommonItem(getString(SrcStringManager.SRC_devicesetting_4G_card_management))
                    .withItemTag("setting_item_single_4g_card_manager");
            Opt.ofNullable(mDeviceWrapper.getLTE())
                    .map(this::getLteLabelName)
                    .map(labelText -> {
                        settingItem.setRightText(labelText);
                        return AppCompatResources.getDrawable(getApplication(), (R.drawable.bg_tint_c4dp));
                    }).ifPresent(drawable -> {
                        // The badge background is tinted red and the label text drawn in white.
                        drawable.setBounds(dp(4), 0, dp(4), 0);
                        drawable.setTint(0xFFFF4D4D);
                        settingItem.withRightTextColor(0xFFFFFFFF).setRightTextBg(drawable);
                    });
        }

        // Kept in a field so changeRecordMode can update its right-hand text later.
        mRecordSettingItem = addCommonItem(getString(SrcStringManager.SRC_devicesetting_record_setting),
                null,
                getRecordModeShowText())
                .withItemTag("setting_item_single_video_record_setting");

        // Picture settings are shown when any of these is available: a non-zero light mode, flip,
        // mirror, output volume or cover setting. A null return from these getters means the
        // device did not report the value.
        boolean recordSupport = mDeviceWrapper.getLightHelper().getLightMode(mCurrentChannel) != 0
                || mDeviceOption.isVideoFlipEnabled(false) != null
                || mDeviceOption.isVideoMirrorEnabled(false) != null
                || mDeviceOption.getOutputVolume(false) != null
                || mDeviceOption.isSupportCoverSetting();
        // FNK 风格下不以人形区域配置作为显示依据
        if (!recordSupport && !(JAODMManager.mJAODMManager.getJaMe().isFNKStyle() || mDeviceOption.isDrawHumanRegionEnabled(false) == null)) {
            recordSupport = true;
        }
        if (recordSupport) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Picture_settings))
                    .withItemTag("setting_item_single_frames_setting");
        }

        // Devices whose model starts with one of these prefixes never get the PTZ item, even when
        // PTZ is reported as supported. Panorama devices are excluded too, and the support flag
        // must be TRUE, not null.
        boolean isPSeries = mDeviceWrapper.getModel().startsWith("PO") || mDeviceWrapper.getModel().startsWith("P1")
                || mDeviceWrapper.getModel().startsWith("P2") || mDeviceWrapper.getModel().startsWith("P3")
                || mDeviceWrapper.getModel().startsWith("P4") || mDeviceWrapper.getModel().startsWith("P6");
        Boolean isSupportPTZ = mDeviceOption.supportPTZ();
        if (!isPSeries && !mDeviceWrapper.isPanoramaDev() && isSupportPTZ != null && isSupportPTZ) {
            addCommonItem(getString(SrcStringManager.SRC_preview_ptz_regulation))
                    .withItemTag("setting_item_single_ptz_setting");
        }
        X35SettingItem settingItem = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Storage_settings))
                .withItemTag("setting_item_single_storage_setting");
        // The cloud badge is shown only for a single, non-shared device whose cloud service is
        // supported.
        if (!mDeviceWrapper.isGroup() && mDeviceWrapper.getCloud().isSupport() && !mDeviceWrapper.isFromShare()) {
            settingItem.withRightIconId(R.mipmap.cloud_storage_label);
        }

        addSection(getString(SrcStringManager.SRC_devicesetting_advanced_settings));
        addCommonItem(getString(SrcStringManager.SRC_devicesetting_advanced_settings))
                .withItemTag("setting_item_single_adv_setting");

        addSection(getString(SrcStringManager.SRC_person_about));
        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_About_this_machine))
                .withItemTag("setting_item_single_about_device");

        // Sharing is offered only for owned, permanent, non-IP/DDNS devices.
        if (!mDeviceWrapper.isFromShare() && !mDeviceWrapper.isTemporaryDev() && !mDeviceWrapper.isIPDDNSDev()) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Sharing_equipment))
                    .withItemTag("setting_item_single_share_device");
        }
        addCommonItem(getString(SrcStringManager.SRC_me_help))
                .withItemTag("setting_item_single_help");

        postItems();
    }

    /**
     * Returns the right-hand text of the record item. A single-channel mains device shows the
     * plug-in text when timed recording is on, otherwise the event text when motion recording is
     * on, otherwise an empty string. Battery and multi-channel devices use the work mode
     * description.
     */
    private String getRecordModeShowText() {
        String tipText = "";
        if (!mDeviceWrapper.isBatteryDev() && mDeviceWrapper.getChannelCount() <= 1) {
            Boolean alwaysRecord = mDeviceOption.isTimeRecordEnabled(false);
            Boolean eventRecord = mDeviceOption.isMotionRecordEnabled(false);
            if (alwaysRecord != null || eventRecord != null) {
                if (Objects.equals(alwaysRecord, true)) {
                    tipText = getString(SrcStringManager.SRC_devicesetting_Plug_in);
                } else if (Objects.equals(eventRecord, true)) {
                    tipText = getString(SrcStringManager.SRC_devicesetting_Event_recording);
                }
            }
        } else {
            // 多通道设备 或 电池设备
            tipText = X35VideoRecordMode.getCurrentWorkModeDesc(getApplication(), mDeviceWrapper);
        }
        return tipText;
    }

    /**
     * 根据传入的 4G 类属性信息
     *
     * @param lte lte实体类
     * @return 展示的文本
     */
    private String getLteLabelName(LTEAPI lte) {
        // The checks run in priority order: an unsupported card first, then no package, no flow, a
        // locked card, low flow and an expired package. The first check that matches decides the
        // label.
        if (lte.isLimitByUsingOtherCard()) {
            // 不支持此卡
            return getString(SrcStringManager.SRC_Devicesetting_Card_not_supported);
        }

        // A zero or negative total means there is no package to describe, so no label is shown.
        if (lte.getAllFlow() <= 0) {
            return null;
        }

        float flow = lte.getLeftFlow();

        // Every counter at its minimal value counts as empty. With left 0.01, used 0, unused 0 and
        // total 0.01, flow becomes 0 and the no-flow label is returned.
        if (flow == 0.01f && lte.getUsedFlow() == 0f && lte.getUnUsedFlow() == 0f && lte.getAllFlow() == 0.01f) {
            flow = 0;
        }
        if (flow == 0) {
            // 无流量
            return getString(SrcStringManager.SRC_Devicesetting_No_flow);
        }
        // Only flow above 0.01 is checked for a locked card (status 3) and for low flow. For
        // example, 150 gives the insufficient label, while 500 goes on to the expiry check.
        if (flow > 0.01f) {
            if (lte.getCardStatus() == 3) {
                return getString(SrcStringManager.SRC_devicesetting_lock_card);
            }

            if (flow < 300) {
                // 流量不足
                return getString(SrcStringManager.SRC_devicesetting_Insufficient_flow);
            }
        }
        // Expiry counts only when a stop time is set.
        if (lte.getFlowStopTime() > 0 && lte.isExpired()) {
            // 已过期
            return getString(SrcStringManager.SRC_Devicesetting_Package_expired);
        }
        return null;
    }

    /**
     * Sharing is handled here. Every other item is passed to the view as a ViewAction with code 0
     * that carries the clicked item.
     */
    public void onItemClick(X35SettingItem item) {
        if ("setting_item_single_share_device".equals(item.getItemTag())) {
            // A device with an empty password, unless it is a OneNet or Lv device, first asks the
            // view to prompt for one. modifyPwd then opens sharing once the password change
            // succeeds.
            if (TextUtils.isEmpty(mDeviceWrapper.getInfo().getDevice_password()) && !mDeviceWrapper.isOneNetDevice() && !mDeviceWrapper.isLvDevice()) {
                getAction().postValue(() -> ACTION_SHOW_EMPTY_PWD);
            } else {
                mShareDevice.postValue(new Intent(getApplication(), DeviceShareActivity.class)
                        .putExtra("uid_key", mDeviceWrapper.getUID())
                        .putExtra("channel", mCurrentChannel)
                );
            }
        } else {
            setAction(new ViewAction<>(0, item));
        }
    }


    /**
     * Shared devices cannot be renamed. The name is rejected when it is null, blank, contains
     * emoji or goes over the limit of 25 checked by LimitStringTool. A name already used by
     * another device is replaced with a generated one and written back into the field. An
     * unchanged name closes the dialog without a request.
     */
    public void doDeviceRename() {
        if (mDeviceWrapper.isFromShare()) {
            return;
        }
        String newName = editDeviceName.get();
        if (newName == null || TextUtils.isEmpty(newName.trim()) || NickHandleTool.isContainEmoji(newName)) {
            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_devicelist_name_cannot_be_empty)));
            return;
        }

        if (LimitStringTool.isMoreThanLimitCount(newName, 25)) {
            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_devSetting_name_length_not_more_than_15)));
            return;
        }

        showLoading();
        List<String> lstName = new ArrayList<>(); // 判断昵称是否存在，存在则生成新昵称
        // The current device is skipped so its own nickname does not count as a duplicate.
        for (DeviceWrapper deviceWrapper : DeviceListManager.getDefault().getList()) {
            if (mDeviceWrapper.getUID().equals(deviceWrapper.getUID())) {
                continue;
            }
            lstName.add(deviceWrapper.getNickname());
        }

        if (NickHandleTool.isNickExist(newName, lstName)) {
            newName = NickHandleTool.genNewNick(newName, lstName);
            editDeviceName.set(newName);
        }
        if (mDeviceWrapper.getNickname().equals(newName)) {
            dismissLoading();
            postAction(() -> ACTION_DISMISS_RENAME_DIALOG);
            return;
        }
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(mAccessToken, mDeviceInfo.getDevice_id(),
                null, null, null, newName, mDeviceInfo.getDevicetype(), mDeviceWrapper.getChannelCount(), mDeviceInfo.getSerial_id(),
                mDeviceWrapper.isTemporaryDev(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer status, BaseInfo value, IOException exception) {
                        // Status 1 means success. The header name is then taken from the edit
                        // field, which may hold a generated name, and other screens are told
                        // through a local broadcast.
                        if (status == 1) {
                            _devInfo.setDeviceName(editDeviceName.get());
                            postAction(() -> ACTION_DISMISS_RENAME_DIALOG);
                            LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("device_nick_changed"));
                        } else {
                            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_devicesetting_setup_fail)));
                        }
                        dismissLoading();
                    }
                });
    }

    /**
     * Restores the field from the header, so it needs initHeader to have run first.
     */
    public void cancelRename() {
        editDeviceName.set(_devInfo.getDeviceName());
    }

    public ObservableField<String> getEditDeviceName() {
        return editDeviceName;
    }

    public MutableLiveData<X35DevSettingHeaderInfo> getDeviceInfo() {
        return deviceInfo;
    }

    public MutableLiveData<Intent> getShareDevice() {
        return mShareDevice;
    }

    public MutableLiveData<Event<Boolean>> getShowSkeleton() {
        return showSkeleton;
    }

    /**
     * Needs initSettingItems to have run first, because mRecordSettingItem is set there.
     */
    public void changeRecordMode(String modeText) {
        mRecordSettingItem.setRightText(modeText);
    }

    /**
     * Gives a percentage only when a battery status other than "none" is reported and the level is
     * between 0 and 100. For example, status "Normal" with level 85 gives "85%". A null, empty or
     * "none" status, or a level of 120 or -1, gives "-".
     */
    private String getDisplayPower() {
        String power = mDeviceOption.getChannelBatteryStatus(mCurrentChannel);
        boolean hasBat = false;
        if (power != null) {
            power = power.toLowerCase();
        }
        if (!TextUtils.isEmpty(power) && !TextUtils.equals(power, "none")) {
            int curPower = mDeviceOption.getChannelBattery(mCurrentChannel);
            if (curPower >= 0 && curPower <= 100) {
                hasBat = true;
                power = curPower + "%";
            }
        }
        if (!hasBat) {
            power = "-";
        }
        return power;
    }

    private String getDisplaySignal() {
        String signalTips;
        Integer signal = mDeviceOption.getChannelSignal(mCurrentChannel);
        if (signal == null) {
            signalTips = "-";
        } else {
            signalTips = SettingUtil.getDeviceSignal(getApplication(), signal);
        }
        return signalTips;
    }

    /**
     * Devices that support the service SDK open the online support page, with a fixed prefix added
     * to the connection description when one exists. All other devices open the help and feedback
     * page.
     */
    public Intent getHelpPageIntent() {
        if (mDeviceWrapper.isSupportServiceSdk()) {
            String devInfo = null;
            if (mDeviceWrapper.getConnectDescription() > 0) {
                String desc = getString(mDeviceWrapper.getConnectDescription());
                if (desc != null) {
                    devInfo = "当前设备" + desc;
                }
            }
            return SupportCenterActivity.intentOnlineService(getApplication(),
                    mDeviceWrapper.getInfo().getEseeid(), devInfo, true);
        } else {
            Intent intent = new Intent(getApplication(), HelpAndFeedBackActivity.class);
            intent.putExtra("newhelpandfeedback", false);
            return intent;
        }
    }

    /**
     * The helper and its listener are created once, bound to the activity in front at that moment.
     * The loading view and the guard flag are released only when a type 17 result arrives. The
     * change broadcast is sent whatever the result. Result 1 goes on to open the share page.
     */
    public void modifyPwd(String pwd) {
        if (mModifyingPwd) {
            return;
        }
        mModifyingPwd = true;

        showLoading();

        if (mListHelper == null) {
            mListHelper = new DeviceListHelper();
            AppCompatActivity context = (AppCompatActivity) ((ApplicationHelper.getInstance().getCurrentActivity()));
            mViewListener = command -> {
                // 17：修改密码结果
                if (command.type == 17) {
                    mModifyingPwd = false;
                    dismissLoading();
                    LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("device_pwd_changed"));
                    if (command.result == 1) {
                        mShareDevice.postValue(new Intent(getApplication(), DeviceShareActivity.class)
                                .putExtra("uid_key", mDeviceWrapper.getUID())
                                .putExtra("channel", mCurrentChannel)
                        );
                    } else {
                        getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_password_change_failure)));
                    }
                }
            };
            mListHelper.init(context, context.getSupportFragmentManager(), mViewListener);
        }
        mListHelper.modifyDevicePassword(mDeviceWrapper, pwd, mViewListener);
    }


    /**
     * With fromClick false, as called from handleRemoteInfo, the check runs silently and only sets
     * the new-version flag on the header. With fromClick true the user sees a loading view and
     * then either the upgrade prompt or the up-to-date message.
     */
    public void checkFirmware(boolean fromClick) {
        if (_devInfo.isHasNewVersion()) {
            if (fromClick) {
                getAction().postValue(() -> ACTION_HAS_VERSION_UPGRADE);
            }
            return;
        }

        String magic = mDeviceOption.getChannelFWMagic(-1);
        String version = mDeviceOption.getChannelFWVersion(-1);
        String odm = mDeviceOption.getChannelODMNum(-1);
        String deviceSn = mDeviceOption.getDeviceId();
        if (version == null) {
            if (fromClick) {
                getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_me_version_latest)));
            }
            return;
        }


        // A request is already in flight, so this call returns without starting another request or
        // giving feedback.
        if (mHttpTag != 0) {
            return;
        }

        if (fromClick) {
            showLoading();
        }

        DeviceFWInfo fwInfo = new DeviceFWInfo();
        fwInfo.setFirmwareMagic(magic);
        fwInfo.setDeviceSn(deviceSn);
        fwInfo.setSwVersion(version);
        fwInfo.setOdmNum(odm);
        fwInfo.setRelease(1);

        mHttpTag = OpenAPIManager.getInstance().getDeviceController().checkFWVersion(new DeviceFWInfo[]{fwInfo}, BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer status, BaseInfo value, IOException exception) {
                        mHttpTag = 0;
                        if (fromClick) {
                            dismissLoading();
                        }
                        if (status == 1 && value != null) {
                            try {
                                List<DeviceCheckFWInfo> xFW = JAGson.getInstance().fromJson(value.toString(),
                                        new TypeToken<List<DeviceCheckFWInfo>>() {
                                        }.getType());
                                // A single entry with newFirmware equal to 1 is enough to mark an
                                // update. Returning at that point skips the up-to-date message
                                // below.
                                if (xFW != null && !xFW.isEmpty()) {
                                    for (DeviceCheckFWInfo info : xFW) {
                                        if (info.getNewFirmware() == 1) {
                                            _devInfo.setHasNewVersion(true);
                                            if (fromClick) {
                                                getAction().postValue(() -> ACTION_HAS_VERSION_UPGRADE);
                                            }
                                            return;
                                        }
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                        if (fromClick) {
                            getAction().postValue(new ViewAction<>(ACTION_MESSAGE_SHOW, getString(SrcStringManager.SRC_me_version_latest)));
                        }
                    }
                });
    }

    /**
     * Does nothing until checkFirmware has found a new version. Whatever status the upgrade
     * session returns, the listener logs the upgrade and routes to the main screen with "from" set
     * to 2, clearing the activities above it.
     */
    public void upgradeFirmwareVersion() {
        if (_devInfo.isHasNewVersion()) {
            showLoading();
            mDeviceOption.newSetSession().closeAfterFinish().usePassword().upgradeFirmware()
                    .setTimeout(20)
                    .addListener((device, status, arg1, arg2) -> {
                        mSettingLogger.upgradeFirmware();
                        Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                                .with("from", 2)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .go(getApplication());
                    }).commit();
        }
    }

    /**
     * Reports the device model for non-IP/DDNS devices when both the Eseeid and the model are
     * known.
     */
    private void uploadModel() {
        if (mDeviceWrapper == null || mDeviceOption == null || mDeviceWrapper.isIPDDNSDev()) {
            return;
        }
        String uid = mDeviceWrapper.getInfo().getEseeid();
        String model = mDeviceOption.getChannelModel(-1);

        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(model)) {
            return;
        }
        if (mDeviceWrapper.isIPDDNSDev()) {
            return;
        }

        ModelUploadHelper.getInstance(getApplication()).uploadDeviceModel(uid, model);
    }

    /**
     * True once options have been received and the current channel has not failed authentication.
     * The option callback uses it to decide whether to finish after a failure.
     */
    public boolean hasGotOption() {
        return mDeviceOption.isGot() && !mDevice.isAuthFailed(mCurrentChannel);
    }

    @Override
    protected void onCleared() {
        // The device stays connected when mFrom is 10 or when it was pre-connected. The password
        // helper is destroyed so it no longer holds the activity.
        if (mFrom != 10 && !mDeviceWrapper.isPreConnect()) {
            mDevice.disconnect();
        }
        if (mListHelper != null) {
            mListHelper.destroy();
            mListHelper = null;
        }
        super.onCleared();
    }


    /**
     * Skipped in local mode or without an access token. A response is used only when the request
     * status is 1 and the ack field is "200". A non-empty side image URL is then written into the
     * header object already posted, and no new value is posted.
     */
    private void loadDevicePicture() {
        if (OpenAPIManager.getInstance().isLocalMode() || mAccessToken == null) {
            return;
        }

        String uid = mDeviceWrapper.getUID();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        OpenAPIManager.getInstance().getDeviceController().getIotPfDevProductInfo(mAccessToken, uid, 6,
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                        if (integer == 1 && baseInfo != null) {
                            JsonObject jsonObject = JAJsonParser.getInstance().parse(baseInfo.toString()).getAsJsonObject();
                            if (!"200".equals(jsonObject.get("ack").getAsString())) {
                                return;
                            }
                            String sideUrl = jsonObject.getAsJsonObject("data").get("sideImgUrl").getAsString();
                            if (!TextUtils.isEmpty(sideUrl)) {
                                _devInfo.setDeviceImgUrl(sideUrl);
                            }
                        }
                    }
                });
    }

    /**
     * Wraps the flag in an Event and uses postValue, so it can be called from any thread,
     * including the option callbacks.
     */
    private void showHideSkeleton(boolean show) {
        showSkeleton.postValue(new Event<>(show));
    }
}
