/*
 * Presenter for a live-view surface of one device, group or demo entry, picked by the "uid_key"
 * argument, and its current channel. setArguments must run first because every other method
 * dereferences mWrapper. init then sets the title, starts a 3-second stream-speed poll on the main
 * looper, listens for local channel-name broadcasts and may show an ad image.
 * configBeforeSurfaceCreate and configAfterSurfaceCreate apply the display aspect and panorama
 * scene, display mode and install mode to the RenderPipe, mostly through the per-channel
 * DisplayOption cache of the wrapper. onDetach stops the poll and the receiver.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.player.PlayProperty;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.FishParam;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.dalvafen.modulelist.absInterface.DisplayOption;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.mvpdisplay.contact.SurfaceConfigContact;
import com.bravora.modulemain.pojo.DisplayItemInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.utils.DisplayODMUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * State is one wrapper, its device, a channel index and, once the surface exists, a RenderPipe;
 * the view callbacks read and write the wrapper's DisplayOption cache for that channel.
 */
public class SurfaceConfigPresenter extends BasePresenter<SurfaceConfigContact.IView> implements SurfaceConfigContact.Presenter {

    /**
     * Main-looper handler, so mFPSRunnable runs on the UI thread and can call the view directly;
     * onDetach removes its callbacks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MonitorDevice mDevice;
    /**
     * Channel index into the wrapper; getInt gives 0 when the "channel" extra is absent, and
     * configTitle also handles a negative value for multi-on-single devices.
     */
    private int mChannel;
    private DeviceWrapper mWrapper;
    /**
     * Null until configAfterSurfaceCreate, which is why configDevAspectMode and
     * configPanoramaStatus check it before use.
     */
    private RenderPipe mRenderPipe;
    /**
     * Defaults to 4 when the "from" extra is missing; showAdPromotionDialog proceeds only for the
     * value 4.
     */
    private int mFromType;

    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Created in init, so addCloudAdNoTips and the ad logic need init to have run first.
     */
    private SettingSharePreferencesManager mSetting;

    /**
     * Lazily built ceiling-mount and wall-mount mode lists, filled once by configDisplayOption and
     * reused on later calls.
     */
    private List<MultiItemData> mPopDisplayMode360List;
    private List<MultiItemData> mPopDisplayMode180List;

    @Override
    public void setArguments(Bundle arguments) {
        // Looks the uid up first among devices and then among groups, creating either manager if
        // it does not exist yet; throws IllegalArgumentException when neither finds it, so the
        // rest of the class can treat mWrapper as non-null.
        String uid = arguments.getString("uid_key");
        mChannel = arguments.getInt("channel");
        mFromType = arguments.getInt("from", 4);
        if (null == DeviceListManager.getDefault()) {
            DeviceListManager.initialize(getContext());
        }
        if (null == GroupListManager.getDefault()) {
            GroupListManager.initialize();
        }
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (null == mWrapper) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        if (null == mWrapper) {
            throw new IllegalArgumentException();
        }
        mDevice = mWrapper.getDevice();
    }

    @Override
    protected void init() {
        // Records the identity of the wrapper in the view's log collector before any display work
        // starts.
        DisplayLogCollector logger = getView().getLogger();
        logger.id(mWrapper.getUID());
        logger.fromGroup(mWrapper.isGroup());
        logger.model(mWrapper.getModel());
        logger.isLinkVisual(mWrapper.isLvDevice());

        // Stops cruise on every channel of NVR, TouchNVR and group entries so the screen opens
        // with no channel marked as cruising.
        resetAllChannelCruise();

        // Clears the cached device-option and dormancy flags before the title and the poll read
        // the wrapper.
        mWrapper.getDisplay().getCache().resetGetDeviceOption(false);
        mWrapper.getDisplay().getCache().setDormancy(false);

        configTitle();
        // First speed sample after 3 seconds; the runnable then reposts itself every 3 seconds
        // until onDetach removes it.
        mHandler.postDelayed(mFPSRunnable, 3000);

        mSetting = new SettingSharePreferencesManager(getContext().getApplicationContext(), "setting");
        // Applies the saved display-mode preference to the device's play mode.
        mWrapper.getDevice().setPlayMode(mSetting.getDisplayMode());

        // Refreshes the title only for option type 5 on this uid and this channel, and only in
        // portrait. A missing "channel" extra becomes -1 and is ignored, so a broadcast without it
        // never touches the title.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("DEVICE_OPTION_CHANGED".equals(intent.getAction())) {
                    int optionType = intent.getIntExtra("OPTION_TYPE", 0);
                    if (optionType == 5) {
                        String uid = intent.getStringExtra("uid_key");
                        if (!TextUtils.isEmpty(uid) && uid.equals(mWrapper.getUID())) {
                            // 配置的是当前设备
                            int channel = intent.getIntExtra("channel", -1);
                            if (channel >= 0 && channel == mChannel) {
                                // 配置的是当前通道名称
                                // 判断当前界面是否为竖屏
                                int orientation = context.getResources().getConfiguration().orientation;
                                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    configTitle();
                                }
                            }
                        }
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter("DEVICE_OPTION_CHANGED");
        // Registered with LocalBroadcastManager, so only in-process broadcasts arrive; onDetach
        // unregisters it with the same manager.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiver, intentFilter);

        // 显示广告弹窗
        showAdPromotionDialog();
    }

    @Override
    public void onDetach() {
        // Removes the pending poll before detaching so it cannot fire later and call getView();
        // nulling the receiver keeps a second onDetach from unregistering it again.
        mHandler.removeCallbacks(mFPSRunnable);
        if (null != mBroadcastReceiver) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        super.onDetach();
    }

    @Override
    public void selectChannel(int channel) {
        // Only a real change does anything, and only multi-on-single devices refresh the title,
        // aspect and panorama state; for other devices the new index is just stored for later
        // reads.
        if (mChannel != channel) {
            mChannel = channel;
            if (mWrapper.isMultiOnSingle()) {
                getView().showTitle(mWrapper.getCameraInfo(mChannel).getName());
                configDevAspectMode();
                configPanoramaStatus();
            }
        }
    }

    @Override
    public int getChannel() {
        return mChannel;
    }

    @Override
    public void configTitle() {
        // Returns when no view is attached, which matters because the broadcast receiver also
        // calls this.
        SurfaceConfigContact.IView view = getView();
        if (null == view) {
            return;
        }

        // 名称配置，在实况上，分组名称、演示设备名称、通道名称之类的
        String name;
        // Title priority: group name, then the demo channel's description, then the camera name of
        // a multi-on-single channel (the device nickname when the channel is negative), and
        // otherwise the device nickname.
        if (mWrapper.isGroup()) {
            name = mWrapper.getGroupInfo().getName();
        } else if (mWrapper.isDemo()) {
            name = mWrapper.getDemoInfo(mChannel).getDesc();
        } else if (mWrapper.isMultiOnSingle()) {
            name = mChannel < 0 ? mWrapper.getInfo().getNickname() : mWrapper.getCameraInfo(mChannel).getName();
        } else {
            name = mWrapper.getInfo().getNickname();
        }
        view.showTitle(name);

        // 设置入口配置
        if (mWrapper.isGroup() || mWrapper.isDemo() || mWrapper.isNVR()
                || mWrapper.isFromShare() && !mWrapper.getShare().isAllow(8)) {
            // 分组、演示设备、NVR、本地没有参数配置权限的则没有设置入口
            view.showSettingEntry(false);
        } else if ((mWrapper.getChannelCount() > 1 && !mWrapper.isTouchNVR() && !mWrapper.isGateway())) {
            // 多通道设备（网关除外）没有设置入口
            view.showSettingEntry(false);
        } else {
            // 流量卡被其他卡限制无法使用时则不下发设置入口
            if (mWrapper.getLTE().isLimitByUsingOtherCard()) {
                view.showSettingEntry(false);
            } else {
                view.showSettingEntry(true);
            }
        }
    }

    @Override
    public void configSettingPath() {
        // The target screen gets the eseeid as "uid_key" and "from" set to 10; only gateways also
        // receive the channel.
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getInfo().getEseeid());
        bundle.putInt("from", 10);

        String activityName = null;
        if (mWrapper.isGateway()) {
            bundle.putInt("channel", mChannel);
            activityName = "com.bravora.modulemain.activity.setting.GatewayChannelSettingActivityV2";
        } else if (mWrapper.isTouchNVR()) {
            activityName = "com.bravora.modulemain.activity.setting.GatewaySettingActivityV2";
        } else {
            // An IP/DDNS device on port 80 gets a not-supported dialog instead, and activityName
            // stays null, so no navigation happens.
            if (mWrapper.isIPDDNSDev() && mWrapper.getPort() == 80) {
                getView().showNotSupportDialog();
            } else {
                activityName = "com.bravora.modulemain.activity.setting.SingleSettingActivityV2";
            }
        }

        if (null != activityName) {
            getView().goSettings(activityName, bundle);
        }
    }

    @Override
    public int getParam4PanoramaDoubleTap() {
        // Returns the cached scene of the current channel; elsewhere 0 or less means flat video,
        // and 180, 360 and 720 are the panorama scenes the code checks for.
        return mWrapper.getDisplay().getCache().getScene(mChannel);
    }

    @Override
    public void configBeforeSurfaceCreate() {
        // SurfaceView开始Attach前可以处理的相关配置
        DisplayODMUtil.initialize(getContext());
        initDefaultDisplayAspect();
    }

    @Override
    public void configAfterSurfaceCreate(RenderPipe renderPipe) {
        // Kept for configDevAspectMode and configPanoramaStatus; one screen per channel, with a
        // transparent border (0x00000000) when there is only one channel and the ODM border colour
        // otherwise.
        mRenderPipe = renderPipe;
        mRenderPipe.setScreenCount(mWrapper.getChannelCount());
        mRenderPipe.setBorderColor(mWrapper.getChannelCount() == 1
                ? 0x00000000 : DisplayODMUtil.getVideoBorderColor());

        // configDevAspectMode runs first because it may resolve and cache the scene, which
        // configPanoramaStatus then reads to choose default display and install modes.
        configDevAspectMode();
        configPanoramaStatus();
        configVideoShouldKeepAspect();

        if (mWrapper.getChannelCount() == 1) {
            // A single-channel device whose cached scene is positive has its fisheye-parameter
            // flag cleared once on the new pipe.
            if (mWrapper.getDisplay().getCache().getScene(mChannel) > 0) {
                mRenderPipe.cleanFishEyeParamFlagOnce();
            }
        }

        // 非C网关、非全景、非多通道合一的设备关闭OSD纹理
        if (!mWrapper.isCChipDevice() && !mWrapper.isPanoramaDev() && !mWrapper.isMultiOnSingle()) {
            mRenderPipe.disableOSDTexture();
        }
    }

    @Override
    public void configAspectOption(boolean isFirst) {
        // 比例管理
        Map<String, Integer> odmDisplayAspect = null;
        // The ODM option map (option string to aspect mode) is built only when isFirst is true; on
        // later calls the view receives a null map.
        if (isFirst) {
            // 获取ODM配置
            List<String> odmDisplayAspectOptions = DisplayODMUtil.getODMDisplayAspectOptions(mWrapper);
            if (odmDisplayAspectOptions != null) {
                odmDisplayAspect = new ArrayMap<>(odmDisplayAspectOptions.size());
                for (String item : odmDisplayAspectOptions) {
                    odmDisplayAspect.put(item, DisplayODMUtil.convertAspectStringToAspectMode(item));
                }
            }
        }

        int displayAspect = mWrapper.getDisplay().getCache().getAspectMode();
        // A cached mode of 0 is reported to the dialog as 3, the custom mode.
        if (displayAspect == 0) {
            displayAspect = 3;
        }
        getView().updateAspectDialog(odmDisplayAspect, displayAspect);
    }

    @Override
    public void configChannelOption() {
        getView().updateChannelDialog(mWrapper.getChannelCount());
    }

    @Override
    public void configDisplayOption(boolean is2X4) {
        // Picks the ceiling-mount list unless the view is in 2x4 layout with a scene other than
        // 720. Selection is the item whose value equals the cached mode, else the item with value
        // 1, else index 0; for values [1, 2, 5] and a cached mode of -1, index 0 is chosen.
        int currentValue = mWrapper.getDisplay().getCache().getDisplayMode(mChannel);

        List<MultiItemData> listData = new ArrayList<>();
        if (!is2X4 || mWrapper.getDisplay().getCache().getScene(mChannel) == 720) {
            // 吸顶安装的显示模式选择
            if (null == mPopDisplayMode360List) {
                // initPanorama is called before the items are read, and each item's mode parameter
                // and icons are copied into a MultiItemData.
                DisplayODMUtil.initPanorama();
                List<DisplayItemInfo> displayModeItemsOfCeil = DisplayODMUtil.getPortDisplayModeItemsCeil();
                mPopDisplayMode360List = new ArrayList<>(displayModeItemsOfCeil.size());
                for (DisplayItemInfo item : displayModeItemsOfCeil) {
                    MultiItemData itemData = new MultiItemData();
                    itemData.setValue(item.getModeParameter());
                    itemData.setSelectedImgResId(item.getIconPress());
                    itemData.setUnselectedImgResId(item.getIconNormal());
                    itemData.setDisplayImgResId(item.getIconDisplay());
                    itemData.setDisplayLandImgResId(item.getIconDisplayLand());
                    mPopDisplayMode360List.add(itemData);
                }
            }
            listData.addAll(mPopDisplayMode360List);
        } else {
            // 壁挂安装的显示模式选择
            if (null == mPopDisplayMode180List) {
                DisplayODMUtil.initPanorama();
                List<DisplayItemInfo> displayModeItemsOfWall = DisplayODMUtil.getDisplayModeItemsOfWall();
                mPopDisplayMode180List = new ArrayList<>(displayModeItemsOfWall.size());
                for (DisplayItemInfo item : displayModeItemsOfWall) {
                    MultiItemData itemData = new MultiItemData();
                    itemData.setValue(item.getModeParameter());
                    itemData.setSelectedImgResId(item.getIconPress());
                    itemData.setUnselectedImgResId(item.getIconNormal());
                    itemData.setDisplayImgResId(item.getIconDisplay());
                    itemData.setDisplayLandImgResId(item.getIconDisplayLand());
                    mPopDisplayMode180List.add(itemData);
                }
            }
            listData.addAll(mPopDisplayMode180List);
        }

        int selection = -1;
        for (int i = 0; i < listData.size(); i++) {
            MultiItemData it = listData.get(i);
            if (it.getValue() == currentValue) {
                selection = i;
                break;
            }
        }
        if (selection == -1) {
            // 默认选中1x1显示
            selection = 0;
            for (int i = 0; i < listData.size(); i++) {
                MultiItemData it = listData.get(i);
                if (it.getValue() == 1) {
                    selection = i;
                    break;
                }
            }
        }

        getView().updateDisplayModeDialog(listData, selection);
    }

    @Override
    public void configDisplayMode(int displayMode) {
        // Stored per channel in the cache; configPanoramaStatus reads it back on the next pass.
        mWrapper.getDisplay().getCache().setDisplayMode(displayMode, mChannel);
    }

    @Override
    public void configInstallMode(int installMode) {
        mWrapper.getDisplay().getCache().setInstallMode(installMode, mChannel);
    }

    @Override
    public void configDisplayAspect(int aspect, float... customValue) {
        // Mode 0 maps to 1.0, 1 to 4/3 (about 1.333), 2 to 16/9 (about 1.778) and 3 to the first
        // custom value. Mode 3 without a custom value, or any other mode, leaves 0 and nothing is
        // changed.
        float aspectValue = 0;
        switch (aspect) {
            case 0:
                aspectValue = 1.0f;
                break;
            case 1:
                aspectValue = 4 / 3f;
                break;
            case 2:
                aspectValue = 16 / 9f;
                break;
            case 3:
                if (customValue.length > 0) {
                    aspectValue = customValue[0];
                }
                break;
        }

        if (aspectValue > 0) {
            // The cache keeps the given value; only the view of a group with custom ratio 1 is
            // shown at 4/3, while 1 is still what gets cached.
            mWrapper.getDisplay().getCache().setAspect(aspect, aspectValue);
            if (null != getView()) {
                if (aspect == 3 && aspectValue == 1 && mWrapper.isGroup()) {
                    // 分组下自定义比例为1时显示为4:3比例
                    aspectValue = 4 / 3f;
                }
                getView().setDisplayAspect(aspectValue);
            }
        }
    }

    @Override
    public void updateDisplayAspect(int channel, float valueI) {
        // Does nothing unless the ODM configuration allows aspect setup for this wrapper.
        if (!DisplayODMUtil.isODMSupportDisplayAspectSetup(mWrapper)) {
            return;
        }

        int currentMode = mWrapper.getDisplay().getCache().getAspectMode();
        float currentValue = mWrapper.getDisplay().getCache().getAspectValue();
        // Non-group single-channel or multi-on-single entries follow the channel's scene,
        // single-channel groups always use the custom ratio, and other multi-channel entries
        // switch to mode 2 (valueI is ignored there).
        if (!mWrapper.isGroup() && (mWrapper.getChannelCount() == 1 || mWrapper.isMultiOnSingle())) {
            // 单通道或多通道合一设备，根据对应通道的场景判断
            if (mWrapper.getDisplay().getCache().getScene(channel) <= 0) {
                // 平面，判断其它比例下的进行更新，否则判断数值变化进行更新
                if (currentMode != 3) {
                    configDisplayAspect(3, valueI);
                } else {
                    // The incoming value is cut to two decimals before comparing: valueI 1.7777
                    // gives (int)177.77 = 177, then 1.77, so a cached 1.77 causes no update.
                    if (currentValue != (int) (100 * valueI) / 100F) {
                        configDisplayAspect(3, valueI);
                    }
                }
            } else {
                // 全景，非4:3时使用设备比例
                if (currentMode != 1) {
                    configDisplayAspect(0);
                }
            }
        } else if (mWrapper.getChannelCount() == 1) {
            if (currentMode != 3) {
                configDisplayAspect(3, valueI);
            } else {
                if (currentValue != (int) (100 * valueI) / 100F) {
                    configDisplayAspect(3, valueI);
                }
            }
        } else {
            if (currentMode != 2) {
                configDisplayAspect(2, valueI);
            }
        }
    }

    @Override
    public boolean shouldUpdatePanoramaCruise() {
        // True only for multi-on-single devices whose current channel is a panorama channel.
        return mWrapper.isMultiOnSingle() && mWrapper.isPanoramaDev(mChannel);
    }

    @Override
    public void addCloudAdNoTips(String uid) {
        // Appends the uid and then removes duplicates through a HashSet before saving, so [a, b]
        // plus a is saved as two entries, in no guaranteed order.
        List<String> noTipsList = mSetting.getPreViewCloudNoTipsList();
        noTipsList.add(uid);
        mSetting.setPreviewCloudNoTips(new ArrayList<>(new HashSet<>(noTipsList)));
    }

    @Override
    public boolean isShowOSD() {
        // 是否显示osd图层
        return mWrapper.isCChipDevice() || mWrapper.isPanoramaDev()
                || mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR
                && mWrapper.getDisplay().getCache().getScene(mChannel) > 0;
    }

    /**
     * Samples the stream speed of the players attached to this view's GL surface every 3 seconds;
     * it reposts first, so the cycle continues until onDetach, and it relies on getView() being
     * non-null while posted.
     */
    private final Runnable mFPSRunnable = new Runnable() {
        private boolean isFirst = true;
        private int weekSpeedCount;
        @Override
        public void run() {
            mHandler.postDelayed(mFPSRunnable, 3000);
            // Players are looked up by the hashCode of the view's GL surface, tying the sample to
            // the players drawn on this view.
            List<Player> players = mDevice.getAttachPlayers(getView().getGLSurfaceView().hashCode());
            for (Player player : players) {
                if (null != player) {
                    if (!player.isStopped()) {
                        Object stateObj = player.getProperty().get("PROP_PLAYBACK_STATE");
                        // A missing playback state or a true one is sampled; only an explicit
                        // false is skipped, which comes from the "PROP_PLAYBACK_STATE" property
                        // being false.
                        if (stateObj == null || (boolean) stateObj) {
                            // 回放项目，暂停状态不检测
                            int speed = player.getAllStreamSpeed() / 1024;
                            getView().showStreamSpeed(speed + "");
                            calcWeekNetwork(player, speed);

                            if (mWrapper.getChannelCount() == 1
                                    && 3 != player.getType()) {
                                player.getType();
                            }
                        }
                    }
                }
            }
        }

        // Runs only for devices that isStandaloneDevMaybe() accepts. Samples are ignored until the
        // first non-zero speed, which clears isFirst but is itself not judged, so zero readings
        // during start-up are not counted as slow.
        private void calcWeekNetwork(Player player, int speed) {
            // 仅独立设备才判断网络
            if (!mWrapper.isStandaloneDevMaybe()) {
                return;
            }
            if (isFirst) {
                if (speed > 0) {
                    isFirst = false;
                }
                return;
            }
            PlayProperty property = player.getProperty();
            if (property == null) {
                return;
            }
            // A sample below calcLimitSpeed adds to weekSpeedCount; once it passes 3, on the
            // fourth slow sample, the counter returns to 0.
            if (speed < calcLimitSpeed(player)) {
                weekSpeedCount++;
                if (weekSpeedCount > 3) {
                    int type = player.getType();
                    switch (type) {
                        case 0:
                            Boolean.TRUE.equals(property.get("PROP_STREAM_STATE"));
                            break;
                        case 1:
                            Boolean.TRUE.equals(property.get("PROP_PLAYBACK_STATE"));
                            break;
                    }
                    weekSpeedCount = 0;
                }
            }
        }

        // Type 1 gives 10; type 0 gives 2 when "PROP_STREAM_TYPE" is non-zero and 10 otherwise;
        // any other type gives 0, and since the speed is never below 0 such players are never
        // counted as slow.
        private int calcLimitSpeed(Player player) {
            int type = player.getType();
            switch (type) {
                case 1:
                    return 10;
                case 0:
                    int streamType = (int) player.getProperty().get("PROP_STREAM_TYPE", 0);
                    if (0 != streamType) {
                        return 2;
                    }
                    return 10;
            }
            return 0;
        }
    };

    /**
     * Uses mode 2 when the ODM default does not convert to 1..3, so a converted 0 also falls back.
     * If the default equals the cached mode, or the cached mode is supported by the ODM, the
     * cached mode and value are reapplied; otherwise the ODM default is used. For example, a
     * default of 1 with a supported cached 3 and value 1.5 applies 3 with 1.5.
     */
    private void initDefaultDisplayAspect() {
        // 先获取配置文件指定的默认比例，未做{@DisplayODMUtil#isODMSupportAspectMode}判断
        int configAspect = DisplayODMUtil.convertAspectStringToAspectMode(DisplayODMUtil.getODMDefaultDisplayAspect(mWrapper));
        if (configAspect <= 0 || configAspect > 3) {
            configDisplayAspect(2);
            return;
        }
        // 获取缓存比例
        int cacheAspectMode = mWrapper.getDisplay().getCache().getAspectMode();
        float cacheAspectValue = mWrapper.getDisplay().getCache().getAspectValue();
        // 判断初始配置是否与缓存一致
        if (configAspect == cacheAspectMode) {
            configDisplayAspect(cacheAspectMode, cacheAspectValue);
            return;
        }
        // 判断是否支持缓存的值
        if (DisplayODMUtil.isODMSupportAspectMode(mWrapper, cacheAspectMode)) {
            configDisplayAspect(cacheAspectMode, cacheAspectValue);
        } else {
            configDisplayAspect(configAspect);
        }
    }

    private void configDevAspectMode() {
        // Resolves an unknown scene (negative in the cache) and then picks the aspect; a positive
        // resolved scene is written back so later reads such as configPanoramaStatus see it.
        final DisplayOption option = mWrapper.getDisplay().getCache();
        int scene = option.getScene(mChannel);
        int forceAspect = -1;
        if (mWrapper.isDemo() || mWrapper.isMultiOnSingle()) {
            // Demo and multi-on-single entries are marked single-screen, except a demo with more
            // than one channel, which is switched back to false.
            getView().markSingleScreen(true);
            if (mWrapper.isDemo() && mWrapper.getChannelCount() > 1) {
                getView().markSingleScreen(false);
            }
            // For these entries the scene comes from the channel model, and failing that a channel
            // serial number starting with "F" means 180; a multi-on-single device with an existing
            // pipe has its fisheye flag cleared once so the new scene is used.
            if (scene < 0) {
                scene = getScene(mDevice.getOptions().getChannelModel(mChannel));
                if (scene < 0) {
                    String serialNum = mDevice.getOptions().getChannelSerialNum(mChannel);
                    if (serialNum != null && serialNum.startsWith("F")) {
                        scene = 180;
                    }
                }
                if (scene > 0) {
                    option.setScene(scene, mChannel);
                    if (mRenderPipe != null && mWrapper.isMultiOnSingle()) {
                        mRenderPipe.cleanFishEyeParamFlagOnce();
                    }
                }
            }
            // 演示设备和多通道合一设备强制为拉伸比例
            forceAspect = 2;
        } else if (mWrapper.getChannelCount() == 1 && scene < 0) {
            scene = getScene(mWrapper.getModel());
            if (scene > 0) {
                option.setScene(scene, mChannel);
            }
        }

        // For groups only a single-channel IP/DDNS device with a panorama scene gets 1:1;
        // otherwise the forced mode 2, else the cached mode when positive, else mode 2.
        if (mWrapper.isGroup()) {
            if (mWrapper.isIPDDNSDev() && scene > 0 && mWrapper.getChannelCount() == 1) {
                configDisplayAspect(0);
            } else {
                if (forceAspect > 0) {
                    configDisplayAspect(forceAspect);
                } else {
                    int aspectMode = mWrapper.getDisplay().getCache().getAspectMode();
                    float aspectValue = mWrapper.getDisplay().getCache().getAspectValue();
                    if (aspectMode > 0) {
                        configDisplayAspect(aspectMode, aspectValue);
                    } else {
                        configDisplayAspect(2);
                    }
                }
            }
        } else {
            // For non-groups any positive scene gives 1:1, even for demo or multi-on-single
            // entries whose forced mode 2 is then not applied; the remaining cases use the same
            // fallback chain as groups.
            if (scene > 0 && !mWrapper.isIPDDNSDev()) {
                configDisplayAspect(0);
            } else if (mWrapper.isIPDDNSDev() && scene > 0 && mWrapper.getChannelCount() == 1) {
                configDisplayAspect(0);
            } else {
                if (forceAspect > 0) {
                    configDisplayAspect(forceAspect);
                } else {
                    int aspectMode = mWrapper.getDisplay().getCache().getAspectMode();
                    float aspectValue = mWrapper.getDisplay().getCache().getAspectValue();
                    if (aspectMode > 0) {
                        configDisplayAspect(aspectMode, aspectValue);
                    } else {
                        configDisplayAspect(2);
                    }
                }
            }
        }
    }

    /**
     * Maps a model string to a scene: "PO..." gives 0, a "P" model containing "720" gives 720, and
     * "P" followed by a digit gives 360 for even and 180 for odd ("P4" is 360, "P3" is 180). A
     * non-"P" model containing "F5" gives 360, any other non-null model gives 0, and null gives
     * -1.
     */
    private int getScene(String model) {
        int forceScene;
        int aspectMode = -1;
        if (null != model) {
            // "PO" has to be tested before the general "P" branch, otherwise "PO" models would
            // enter the digit parsing and stay at -1.
            if (model.startsWith("PO")) {
                aspectMode = 0;
            } else if (model.startsWith("P")) {
                if (model.contains("720")) {
                    aspectMode = 720;
                } else if (model.length() > 1 && Character.isDigit(model.charAt(1))) {
                    // Only a model whose second character is a digit is parsed. Other "P" models
                    // leave aspectMode at -1.
                    int sceneModelInt = Integer.parseInt(model.substring(1,2));
                    if (sceneModelInt %2 == 0){
                        aspectMode = 360;
                    } else {
                        aspectMode = 180;
                    }
                }
            } else if (model.contains("F5")) {
                aspectMode = 360;
            } else {
                aspectMode = 0;
            }
        }
        forceScene = aspectMode;
        // A scene of 0 or less falls back to the demo device type (360 or 180) or, for panorama
        // devices, to 180; otherwise the value from the model stands.
        if (aspectMode <= 0) {
            // 应对老版本设备，并且model为空的情况
            if (mWrapper.isDemo()) {
                int deviceType = mWrapper.getDemoInfo(mChannel).getDevicetype();
                if (DeviceTool.is360Dev(deviceType)) {
                    forceScene = 360;
                } else if (DeviceTool.is180Dev(deviceType)) {
                    forceScene = 180;
                }
            } else if (mWrapper.isPanoramaDev()) {
                forceScene = 180;
            }
        }

        return forceScene;
    }

    /**
     * Skipped for groups, multi-channel IP/DDNS devices and gateways used as NVR. Otherwise an
     * unset display mode becomes 1 when the scene is positive, and an unset install mode becomes 1
     * for scene 180 and 0 for scene 360, leaving 720 unset; the defaults are written back to the
     * cache.
     */
    private void configPanoramaStatus() {
        // 分组、多通道主设备不需要判断全景状态
        if (mWrapper.isGroup() || (mWrapper.isIPDDNSDev() && mWrapper.getChannelCount() > 1) ||
                (mWrapper.isGateway() && ListConstants.ODM_GW_USE_AS_NVR)) {
            return;
        }

        // 读取缓存的显示模式和安装方式，未配置时按场景给默认值
        final DisplayOption option = mWrapper.getDisplay().getCache();
        int mode = option.getDisplayMode(mChannel);
        int position = option.getInstallMode(mChannel);
        int scene = option.getScene(mChannel);
        if (mode < 0 && scene > 0) {
            mode = 1;
            option.setDisplayMode(mode, mChannel);
        }
        if (position < 0) {
            if (scene == 180) {
                position = 1;
                option.setInstallMode(position, mChannel);
            } else if (scene == 360){
                position = 0;
                option.setInstallMode(position, mChannel);
            }
        }

        // 多通道合一设备根据场景开启或关闭OSD显示
        if (mWrapper.isMultiOnSingle() && null != mRenderPipe) {
            if (scene <= 0) {
                mRenderPipe.disableOSDTexture();
            } else {
                mRenderPipe.enableOSDTexture();
            }
        }

        // 刷新UI上的配置
        if (position >= 0) {
            // The second argument tells the view whether the display mode is still unset, for
            // example scene 0 with a cached install mode but no display mode.
            getView().setInstallMode(position, mode < 0);
        }
        if (mode >= 0) {
            getView().setDisplayMode(mode);
        }
    }

    /**
     * 加载已获取的截图
     * mediakey有值走的正常多通道缓存方式
     * <p>
     * 取出来之后需要对值做一下处理，计算FishParam，对没有FishParam的截图，使用默认值
     * {center_x = width / 2, center_y = height / 2, radius = Math.min(width, height) / 2, θx = 0, θy = 0, θz = 0}
     *
     * @param renderPipe 渲染的管道
     */
    private void loadPreviewThumb(final RenderPipe renderPipe) {
        if (mWrapper.isGroup() || !mWrapper.isDemo() && mWrapper.getChannelCount() != 1 && !mWrapper.isMultiOnSingle()) {
            for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                String mediaKey = mWrapper.getMediaKey(i);
                MonitorCamera camera = mDevice.getCamera(i);
                ThumbInfo thumb = ThumbManager.getInstance().getThumb(mediaKey, camera.getChannel());
                if (null != thumb) {
                    renderPipe.loadImageTexture(thumb.getPath(), mWrapper.getChannelCount(), i);
                }
            }
        } else {
            final String mediaKey = mWrapper.getMediaKey(mChannel);
            ThumbManager.getInstance().getThumb(mediaKey, mChannel, new ThumbManager.OnThumbCallback() {
                @Override
                public void onThumb(ThumbInfo info) {
                    if (null == info) {
                        info = ThumbManager.getInstance().getThumb(mediaKey, mChannel);
                        if (null != info) {
                            renderPipe.loadImageTexture(info.getPath(), 1, mChannel);
                        }
                    } else {
                        calcThumbParamAndLoad(renderPipe, info);
                    }
                }
            });
        }
    }

    /**
     * Zero width or height falls back to the source size, and nothing loads unless both end up
     * positive. With no fisheye parameters and a 1920x1080 source, one default is added centred at
     * (960, 540) with radius 540; exactly two parameters mark a 2x4 layout, and the image goes
     * into slot 0 of a single screen.
     */
    private void calcThumbParamAndLoad(RenderPipe renderPipe, ThumbInfo thumbInfo) {
        if (thumbInfo.getWidth() == 0 && thumbInfo.getSourceWidth() > 0) {
            thumbInfo.setWidth(thumbInfo.getSourceWidth());
        }

        if (thumbInfo.getHeight() == 0 && thumbInfo.getSourceHeight() > 0) {
            thumbInfo.setHeight(thumbInfo.getSourceHeight());
        }

        if (thumbInfo.getWidth() > 0 && thumbInfo.getHeight() > 0) {
            List<FishParam> params = thumbInfo.getFishParams();
            if (null == params) {
                params = new ArrayList<>();
            }

            // 没有鱼眼参数时使用默认值
            if (params.size() == 0 && thumbInfo.getSourceHeight() > 0 && thumbInfo.getSourceWidth() > 0) {
                FishParam param = new FishParam();
                param.setAngleData(null);
                param.setAngleX(0f);
                param.setAngleX(0f);
                param.setAngleZ(0f);
                param.setIndex(0);
                param.setCenterX(thumbInfo.getSourceWidth() / 2F);
                param.setCenterY(thumbInfo.getSourceHeight() / 2F);
                param.setRadius(Math.min(thumbInfo.getSourceWidth(), thumbInfo.getSourceHeight()) / 2F);
                params.add(param);
            }

            if (!params.isEmpty()) {
                final boolean is2X4 = params.size() == 2;
                for (FishParam it : params) {
                    final int length = null == it.getAngleData() ? 0 : it.getAngleData().length;
                    renderPipe.setFishEyeParams(thumbInfo.getWidth(), thumbInfo.getHeight(),
                            it.getCenterX(), it.getCenterY(), it.getRadius(), it.getAngleX(), it.getAngleY(), it.getAngleZ(),
                            it.getIndex(), it.getAngleData(), length, is2X4);
                }
            }

            renderPipe.loadImageTexture(thumbInfo.getPath(), 1, 0);
        }
    }

    private void resetAllChannelCruise() {
        // 重置所有通道的cruising状态为停止
        if (mWrapper.isNVR() || mWrapper.isTouchNVR() || mWrapper.isGroup()) {
            for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                MonitorCamera camera = mWrapper.getDevice().getCamera(i);
                if (camera != null && camera.getPTZ() != null) {
                    camera.getPTZ().resetCruise();
                }
            }
        }
    }

    /**
     * Checks the scene of channel 0, not mChannel; only single-channel devices whose scene is 0 or
     * less ask the view to keep the original aspect.
     */
    private void configVideoShouldKeepAspect() {
        // 截图按照原始比例进行拉伸
        if (null != mWrapper) {
            final DisplayOption option = mWrapper.getDisplay().getCache();
            if (mWrapper.getChannelCount() == 1 && 0 >= option.getScene(0)) {
                // 仅单通道非全景设备保持原始比例
                getView().keepOriginAspect(true, 0);
            }
        }
    }

    /**
     * Static, so ad URLs fetched by one presenter are reused by later presenters in the same
     * process while the language code still matches.
     */
    private static String sCloudAdImage;
    private static String sIotAdImage;
    private static String sLastLanguageCode;

    private void showAdPromotionDialog() {
        // 来源不是设备列表，不显示
        if (mFromType != 4 || null == mWrapper) {
            return;
        }

        // 云存储广告，由配置文件控制总开关
        if(!JAODMManager.mJAODMManager.getJaPreviewPlayback().isCloudPromotion()){
            return;
        }

        // 网关、TouchNVR、分组、演示设备、分享设备不展示广告
        if (mWrapper.isGateway() || mWrapper.isTouchNVR() || mWrapper.isGroup() || mWrapper.isDemo()
                || mWrapper.isFromShare()) {
            return;
        }

        // 无ICCID的设备使用云存储广告，否则使用流量卡广告
        String tag;
        // An empty ICCID selects the cloud-storage ad "previewAd"; any ICCID selects the data-card
        // ad "previewIotAd".
        String iccId = mWrapper.getLTE().getICCID();
        if (TextUtils.isEmpty(iccId)) {
            tag = "previewAd";
        } else {
            tag = "previewIotAd";
        }

        // 云存储广告只针对支持云存储且未开通的设备
        if (Objects.equals(tag, "previewAd")) {
            // The cloud ad is dropped when cloud storage is unsupported or the current channel
            // already has a positive cloud_id.
            if (!mWrapper.getCloud().isSupport() || 0 < mWrapper.getCameraInfo(mChannel).getCloud_id()) {
                return;
            }
        }

        // 存在开启后不再提示的内容
        List<String> noTipsList = mSetting.getPreViewCloudNoTipsList();
        // Uids saved through addCloudAdNoTips are never shown the ad again.
        if (noTipsList.contains(mWrapper.getUID())) {
            return;
        }

        // 先从缓存检查有无广告图片，语言未变时直接使用
        String currentLanguage = LanguageUtil.getCurrentLanguage();
        // A cached URL for this tag is reused only when the language has not changed since the
        // last request; otherwise the language code is recorded and a new URL is requested.
        if (Objects.equals(tag, "previewAd") && !TextUtils.isEmpty(sCloudAdImage) && TextUtils.equals(currentLanguage, sLastLanguageCode)) {
            loadAdBackgroundImage(tag, sCloudAdImage);
            return;
        }
        if (Objects.equals(tag, "previewIotAd") && !TextUtils.isEmpty(sIotAdImage) && TextUtils.equals(currentLanguage, sLastLanguageCode)) {
            loadAdBackgroundImage(tag, sIotAdImage);
            return;
        }
        sLastLanguageCode = currentLanguage;

        // When mContextRef yields no context nothing is requested, since the app version name
        // needs one.
        Context context = mContextRef.get();
        if (null == context) {
            return;
        }
        String versionName = AppVersionUtil.getAppVersionName(context);
        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(versionName, tag,
                LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer patternCode, LoginUserInfo userInfo, IOException e) {
                        // Only result code 1 with a non-empty list is used; the first entry's
                        // image URL is stored in the static cache for its tag and then loaded.
                        if (1 != patternCode) {
                            return;
                        }
                        if(null != userInfo && userInfo.getList() != null && !userInfo.getList().isEmpty()) {
                            final List<LoginUserInfo.AdvUrlClass> list = userInfo.getList();
                            String url = list.get(0).getImg_loadurl();
                            if (!TextUtils.isEmpty(url)){
                                switch (tag) {
                                    case "previewAd":
                                        sCloudAdImage = url;
                                        break;
                                    case "previewIotAd":
                                        sIotAdImage = url;
                                        break;
                                }
                                loadAdBackgroundImage(tag, url);
                            }
                        }
                    }
                });
    }

    /**
     * An empty URL or a missing context stops the load. Glide runs from a main-looper post, so
     * this works whatever thread the request callback uses, and the view is checked again when the
     * image arrives because the presenter may have been detached meanwhile.
     */
    private void loadAdBackgroundImage(String tag, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = mContextRef.get();
        if (null == context) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Glide.with(context)
                    .load(url)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (null != getView()) {
                                getView().showCloudPromotion(tag, resource);
                            }
                        }
                    });
        });
    }
}
