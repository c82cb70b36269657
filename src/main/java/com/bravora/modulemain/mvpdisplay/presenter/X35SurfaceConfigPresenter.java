/*
 * Presenter behind a device preview screen with a video surface. It resolves a device or group
 * wrapper from the screen's arguments, then sets the title and the settings entry, the aspect
 * ratio, the panorama scene, install and display modes, and preview thumbnails on the RenderPipe.
 * It also polls stream speed every 3 seconds and may fetch and show a promotion image.
 * setArguments must run first, because every other method dereferences mWrapper. The wrapper's
 * display cache (DisplayOption) is shared state: it is read and written per channel by nearly
 * every method. The promotion image URLs live in statics shared by all instances and are keyed to
 * the last language.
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
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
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
import com.bravora.modulemain.activity.setting.SingleSettingActivityV2;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.mvpdisplay.contact.X35SurfaceConfigContact;
import com.bravora.modulemain.pojo.DisplayItemInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.utils.DisplayODMUtil;
import com.bravora.modulemain.x350.view.X35DevSettingGwChannelSettingActivity;
import com.bravora.modulemain.x350.view.X35DevSettingNvrActivity;
import com.bravora.modulemain.x350.view.X35DevSettingSingleActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class X35SurfaceConfigPresenter extends BasePresenter<X35SurfaceConfigContact.IView>
        implements X35SurfaceConfigContact.Presenter {

    /**
     * Currently selected channel. For multi-on-single devices a negative value means the screen
     * was entered from the menu list, and configTitle then falls back to the nickname.
     */
    private int mChannel;
    /**
     * Defaults to 4 when the bundle has no "from". showAdPromotionDialog only proceeds when the
     * value is 4.
     */
    private int mFromType;//跳转前页面类型

    private DeviceWrapper mWrapper;
    private MonitorDevice mDevice;

    /**
     * Stays null until configAfterSurfaceCreate stores the pipe, so configPanoramaStatus only
     * toggles the OSD texture after the surface exists.
     */
    private RenderPipe mRenderPipe;

    private BroadcastReceiver mBroadcastReceiver;

    /**
     * Bound to the main looper, so the FPS poll and the delayed title refresh both run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Both lists are built lazily on the first configDisplayOption that needs them, then reused
     * for the presenter's lifetime.
     */
    private List<MultiItemData> mPopDisplayMode180List;//设备为180时，支持的显示模式
    private List<MultiItemData> mPopDisplayMode360List;//设备为360时，支持的显示模式

    //首页云广告图、新物联卡广告图缓存 - 避免重新加载
    private static String sCloudAdImage;
    /**
     * Static, so it is shared by every presenter instance. A cached URL is reused only while the
     * current language equals sLastLanguageCode.
     */
    private static String sIotAdImage;
    /**
     * Written before the advertisement request is sent, not when the request succeeds.
     */
    private static String sLastLanguageCode;

    /**
     * Created in init, so addCloudAdNoTips and showAdPromotionDialog need init to have run.
     */
    private SettingSharePreferencesManager mSetting;

    /**
     * Reads "uid_key", "channel" and "from" (default 4). It initializes the list managers on
     * demand, looks the uid up among devices first and then among groups, and throws
     * IllegalArgumentException if neither holds it. A uid present in both resolves to the device.
     */
    @Override
    public void setArguments(Bundle bundle) {
        String uid = bundle.getString("uid_key");
        mChannel = bundle.getInt("channel");
        mFromType = bundle.getInt("from", 4);

        // The managers can be null when this screen is the first to touch them. findDevice and
        // findGroup below would fail without initialization.
        if (DeviceListManager.getDefault() == null) {
            DeviceListManager.initialize(getContext());
        }

        if (GroupListManager.getDefault() == null) {
            GroupListManager.initialize();
        }

        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }

        if (mWrapper == null) {
            throw new IllegalArgumentException();
        }

        // For a group this is whatever getDevice returns for the group wrapper; the thumbnail and
        // FPS code use it for every wrapper type.
        mDevice = mWrapper.getDevice();
    }

    /**
     * Records device facts in the view's logger and resets PTZ cruise on multi-channel devices and
     * groups. It clears two cache flags, sets the title, starts the speed poll, applies the saved
     * play mode, listens for nickname changes and finally tries the promotion image.
     */
    @Override
    protected void init() {
        DisplayLogCollector logger = getView().getLogger();
        logger.id(mWrapper.getUID());
        logger.fromGroup(mWrapper.isGroup());
        logger.model(mWrapper.getModel());
        logger.isLinkVisual(mWrapper.isLvDevice());

        resetAllChannelCruise();
        mWrapper.getDisplay().getCache().resetGetDeviceOption(false);
        mWrapper.getDisplay().getCache().setDormancy(false);

        configTitle();

        // The first poll runs after 3000 ms, and mFPSRunnable reposts itself on every run until
        // onDetach removes it.
        mHandler.postDelayed(mFPSRunnable, 3000);

        mSetting = new SettingSharePreferencesManager(getContext().getApplicationContext(), "setting");
        // The play mode comes from the "setting" preferences and is applied to the device before
        // any playback starts here.
        mWrapper.getDevice().setPlayMode(mSetting.getDisplayMode());

        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Nickname changes refresh the title only in portrait. In landscape the event is
                // dropped, and nothing reapplies it later.
                if ("device_nick_changed".equals(action)) {
                    int sysOrientation = context.getResources().getConfiguration().orientation;
                    if (sysOrientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                        //延迟2S更新标题
                        mHandler.postDelayed(() -> configTitle(), 2000);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter("device_nick_changed");
        // The receiver is registered on the local broadcast manager, so only in-process broadcasts
        // of "device_nick_changed" reach it; onDetach unregisters it.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiver, filter);
        // 进入预览页
        showAdPromotionDialog();
    }

    /**
     * Stops the speed poll and unregisters the receiver. Nulling the field makes a second call
     * skip the unregister.
     */
    @Override
    public void onDetach() {
        mHandler.removeCallbacks(mFPSRunnable);
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        super.onDetach();
    }

    /**
     * Does nothing when the channel is unchanged. Only multi-on-single devices refresh the title,
     * aspect and panorama state here; other devices just record the new channel.
     */
    @Override
    public void selectChannel(int channel) {
        if (mChannel != channel) {
            mChannel = channel;
            if (mWrapper.isMultiOnSingle()) {//通道即将切换
                getView().showTitle(mWrapper.getCameraInfo(mChannel).getName());//页面可以直接显示通道名称
                configDevAspectMode();//配置视频宽高比例
                configPanoramaStatus();//配置全景设备状态
            }
        }
    }

    @Override
    public int getChannel() {
        return mChannel;
    }

    /**
     * Picks the title in this order: group name, demo description, camera name for multi-on-single
     * (nickname while the channel is negative), and otherwise the nickname. It then decides
     * whether the settings entry is visible. The null-view check matters because the nickname
     * receiver calls this 2 s late, possibly after detach.
     */
    @Override
    public void configTitle() {
        String title;
        X35SurfaceConfigContact.IView view = getView();
        if (view == null) {
            return;
        }
        if (mWrapper.isGroup()) {//组合设备显示该组合名称
            title = mWrapper.getGroupInfo().getName();
        } else if (mWrapper.isDemo()) {
            title = mWrapper.getDemoInfo(mChannel).getDesc();
        } else {
            if (mWrapper.isMultiOnSingle()) {
                if (mChannel < 0) {//入口状态是菜单列表
                    title = mWrapper.getInfo().getNickname();
                } else {
                    title = mWrapper.getCameraInfo(mChannel).getName();
                }
            } else {
                title = mWrapper.getInfo().getNickname();
            }
        }

        view.showTitle(title);
        view.shouldShowStreamSpeed(!mWrapper.isThirdDevice());

        // Unshared devices always pass this check; shared devices pass only if their share returns
        // true for isAllow(8).
        if (!mWrapper.isGroup() && !mWrapper.isDemo() &&
                (mWrapper.isFromShare() ? mWrapper.getShare().isAllow(8) : true)) {//非分享设备或有设置权限
            // Touch NVRs and gateways are caught here before the channel-count check, so a gateway
            // with many channels still uses the single-channel rule.
            if (mWrapper.getChannelCount() <= 1 || mWrapper.isTouchNVR()|| mWrapper.isGateway()) {//单通道设备、碰触Nvr、Gateway 入口为单通道首页设置
                if (!mWrapper.getLTE().isLimitByUsingOtherCard()) {//未被其他卡限制时显示设置入口
                    view.showSettingEntry(true);
                } else {
                    view.showSettingEntry(false);
                }
            } else if (mWrapper.getChannelCount() > 1) {//其他多通道(NVR/KVR/门禁)，Gateway除去单通道
                if (mWrapper.isNVR()) {
                    view.showSettingEntry(true);
                } else {//其他多通道设备入口为多通道首页设置
                    view.showSettingEntry(false);
                }
            }
        } else {
            view.showSettingEntry(false);
        }
    }

    @Override
    public void configSettingPath() {
        configSettingWithFrame(false);
    }

    /**
     * Builds the settings Intent and hands it to the view. Gateways and touch NVRs go to the
     * gateway channel page. NVRs go there too when their OTA option is true, and otherwise to the
     * NVR page. Panorama and C-chip devices go to SingleSettingActivityV2, and the rest to the
     * single-device page. Only the first two routes carry "channel".
     */
    private void configSettingWithFrame(boolean frameSetting) {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getInfo().getEseeid());
        bundle.putInt("from", 10);
        Class<?> destClass;
        if (mWrapper.isGateway() || mWrapper.isTouchNVR()) {//新协议新页面（多通道界面封装在一个界面），独立协议该channel可能已经离线
            bundle.putInt("channel", mChannel);
            destClass = X35DevSettingGwChannelSettingActivity.class;
        } else if (mWrapper.isNVR()) {
            bundle.putInt("channel", mChannel);
            boolean gatewayUseAsNVR = false;
            // getOTA returns a Boolean that may be null, and null is treated like false.
            if (mWrapper.getDevice().getOptions().getOTA() != null && mWrapper.getDevice().getOptions().getOTA()) {
                gatewayUseAsNVR = true;//OTA设备采用新页面设置
            }
            CommonOption commonOption = (CommonOption)mWrapper.getDevice().getOptions();
            JSONObject jsonObject = commonOption.getGettingOptionObj();

            // Consulted only when OTA was not already true and no option object has been fetched
            // yet, so the cached database options can still decide the OTA route.
            if (!gatewayUseAsNVR && jsonObject == null && DevSettingOptionsHelper.getInstance() != null) {//可能连接未出结果但已经取出db里设置的option
                String deviceId = mWrapper.getDevice().getConnectKey();

                if (DevSettingOptionsHelper.getInstance().hasDbCache(deviceId)) {
                    JSONObject db_jsonObject = DevSettingOptionsHelper.getInstance().getCache(deviceId);
                    // Fills the option object only if it is still empty, so a fetched object is
                    // never replaced with the database copy.
                    if (commonOption.getGettingOptionObj() == null) {
                        commonOption.setGettingOptionObj(db_jsonObject);
                    }

                    // 再次判断
                    if (mWrapper.getDevice().getOptions().getOTA() != null && mWrapper.getDevice().getOptions().getOTA()) {
                        gatewayUseAsNVR = true;//OTA设备采用新页面设置
                    }
                }
            }

            if (gatewayUseAsNVR) {//OTA设备采用新页面设置
                destClass = X35DevSettingGwChannelSettingActivity.class;//其后续步骤与gateway设备一致，只是进入直接选到对应通道
            } else {
                destClass = X35DevSettingNvrActivity.class;
            }
        } else {
            if (mWrapper.isPanoramaDev() || mWrapper.isCChipDevice()) {
                destClass = SingleSettingActivityV2.class;
            } else {
                destClass = X35DevSettingSingleActivity.class;
            }
        }

        // configSettingPath passes false and configFrameSettingPath passes true; this is the only
        // difference between the two routes.
        bundle.putBoolean("page_to_frame_setting",frameSetting);//是否跳转到帧率设置界面

        Intent intent = new Intent(getContext(), destClass);
        intent.putExtras(bundle);
        getView().goSettings(intent);
    }

    @Override
    public void configFrameSettingPath() {
        configSettingWithFrame(true);
    }

    @Override
    public int getParam4PanoramaDoubleTap() {
        // Returns the cached scene for the current channel, which configDevAspectMode derives and
        // stores the first time.
        return mWrapper.getDisplay().getCache().getScene(mChannel);
    }

    @Override
    public void configBeforeSurfaceCreate() {
        DisplayODMUtil.initialize(getContext());
        initDefaultDisplayAspect();
    }

    @Override
    public void configAfterSurfaceCreate(RenderPipe pipe, float documentScale) {
        mRenderPipe = pipe;

        float[] scales;
        if (mWrapper.getChannelCount() > 1) {//多通道列表播放
            scales = new float[]{documentScale};
        } else {
            scales = new float[]{documentScale, 4};
        }
        pipe.setScaleParams(scales);
        pipe.setScreenCount(mWrapper.getChannelCount());
        pipe.setIsX35Display(true);
        configDevAspectMode();
        configPanoramaStatus();
        if (DisplayODMUtil.isShowPreviewEnabled()) {
            loadPreviewThumb(pipe);
        }
        //配置是否启动保持自适应窗口比
        configVideoShouldKeepAspect();
        //Single split default aspect with origin
        if (mWrapper.getChannelCount() > 1 && pipe.getSplitMode() == 0) {
            getView().keepOriginAspect(true, 0);
        }

        // 单通道全景设备清除上一次的鱼眼参数
        if (mWrapper.getChannelCount() == 1 && mWrapper.getDisplay().getCache().getScene(mChannel) > 0) {
            pipe.cleanFishEyeParamFlagOnce();
        }
        // The OSD texture is disabled unless the device is C-chip, panorama or multi-on-single;
        // configPanoramaStatus may re-enable it for multi-on-single later.
        if (!mWrapper.isCChipDevice() && !mWrapper.isPanoramaDev() && !mWrapper.isMultiOnSingle()) {
            pipe.disableOSDTexture();
        }
    }

    @Override
    public void configAspectOption(boolean ignoreLocal) {
        Map<String, Integer> aspects = null;
        if (ignoreLocal) {
            List<String> aspectOptions = DisplayODMUtil.getODMDisplayAspectOptions(mWrapper);
            if (aspectOptions != null) {
                aspects = new ArrayMap<>(aspectOptions.size());
                for (String item : aspectOptions) {
                    aspects.put(item, DisplayODMUtil.convertAspectStringToAspectMode(item));
                }
            }
        }

        int aspectMode = mWrapper.getDisplay().getCache().getAspectMode();
        if (aspectMode == 0) {
            aspectMode = 3;
        }
        getView().updateAspectDialog(aspects, aspectMode);
    }

    @Override
    public void configChannelOption() {
        getView().updateChannelDialog(mWrapper.getChannelCount());
    }

    @Override
    public void configDisplayOption(boolean ignoreLocal) {
        // Always builds a fresh list for the dialog, filled from the cached 360 or 180 lists, so
        // the caller can change it without touching the cache.
        int preDisplayMode = mWrapper.getDisplay().getCache().getDisplayMode(mChannel);
        List<MultiItemData> multiItemDataList = new ArrayList<>();
        // The ceiling list is used whenever ignoreLocal is false, or when the channel's scene is
        // 720. Every other case uses the wall list.
        if (!ignoreLocal || mWrapper.getDisplay().getCache().getScene(mChannel) == 720) {//吸顶显示模式
            if (mPopDisplayMode360List == null) {
                // initPanorama runs before the items are read. After that it is skipped, because
                // the list is cached once built.
                DisplayODMUtil.initPanorama();
                List<DisplayItemInfo> itemInfos = DisplayODMUtil.getPortDisplayModeItemsCeil();
                mPopDisplayMode360List = new ArrayList<>(itemInfos.size());
                for (DisplayItemInfo info : itemInfos) {
                    MultiItemData data = new MultiItemData();
                    data.setValue(info.getModeParameter());
                    data.setSelectedImgResId(info.getIconPress());
                    data.setUnselectedImgResId(info.getIconNormal());
                    data.setDisplayImgResId(info.getIconDisplay());
                    data.setDisplayLandImgResId(info.getIconDisplayLand());
                    mPopDisplayMode360List.add(data);
                }
            }
            multiItemDataList.addAll(mPopDisplayMode360List);
        } else {//壁挂显示模式
            if (mPopDisplayMode180List == null) {
                DisplayODMUtil.initPanorama();
                List<DisplayItemInfo> itemInfos = DisplayODMUtil.getDisplayModeItemsOfWall();
                mPopDisplayMode180List = new ArrayList<>(itemInfos.size());
                for (DisplayItemInfo info : itemInfos) {
                    MultiItemData data = new MultiItemData();
                    data.setValue(info.getModeParameter());
                    data.setSelectedImgResId(info.getIconPress());
                    data.setUnselectedImgResId(info.getIconNormal());
                    data.setDisplayImgResId(info.getIconDisplay());
                    data.setDisplayLandImgResId(info.getIconDisplayLand());
                    mPopDisplayMode180List.add(data);
                }
            }
            multiItemDataList.addAll(mPopDisplayMode180List);
        }

        // Selects the entry whose value equals the cached display mode, else the entry with value
        // 1, else index 0. Example: values [1,4,2] with cached mode 2 select index 2; cached mode
        // 5 falls back to index 0.
        int selectIndex = -1;
        for (int i = 0; i < multiItemDataList.size(); i++) {
            if (multiItemDataList.get(i).getValue() == preDisplayMode) {
                selectIndex = i;
                break;
            }
        }
        if (selectIndex == -1) {
            selectIndex = 0;
            for (int i = 0; i < multiItemDataList.size(); i++) {
                if (multiItemDataList.get(i).getValue() == 1) {
                    selectIndex = i;
                    break;
                }
            }
        }
        getView().updateDisplayModeDialog(multiItemDataList, selectIndex);
    }

    @Override
    public void configDisplayMode(int displayMode) {
        mWrapper.getDisplay().getCache().setDisplayMode(displayMode, mChannel);
    }

    @Override
    public void configInstallMode(int installMode) {
        mWrapper.getDisplay().getCache().setInstallMode(installMode, mChannel);
    }

    @Override
    public void configDisplayAspect(int mode, float... param) {
        float targetAspect = 0;
        switch (mode) {
            case 1:
                targetAspect = 4f / 3;
                break;
            case 2:
                targetAspect = 16f / 9;
                break;
            case 0:
                targetAspect = 1;
                break;
            case 3:
                if (param.length > 0) {
                    targetAspect = param[0];
                }
                break;
            default:
                break;
        }

        // The guard also rejects a custom ratio of zero or less passed with mode 3.
        if (targetAspect > 0) {
            mWrapper.getDisplay().getCache().setAspect(mode, targetAspect);

            if (getView() != null) {
                // The cache keeps the requested ratio; only the view sees the override. Example:
                // configDisplayAspect(3, 1f) on a group stores 1 but displays 4/3.
                if (mode == 3 && targetAspect == 1 && mWrapper.isGroup()) {//组合设备比例为1时改为4:3
                    targetAspect = 4f / 3;
                }
                getView().setDisplayAspect(targetAspect);
            }
        }
    }

    @Override
    public void updateDisplayAspect(int mode, float devAspectRatio) {
        if (!DisplayODMUtil.isODMSupportDisplayAspectSetup(mWrapper)) {
            return;
        }

        int selectedAspect = mWrapper.getDisplay().getCache().getAspectMode();
        float selectedAspectRatio = mWrapper.getDisplay().getCache().getAspectValue();

        if (!mWrapper.isGroup() && (mWrapper.getChannelCount() == 1 || mWrapper.isMultiOnSingle())) {
            //单通道独立设备(可能带有多个通道列表，虽然isMultiOnSingle为true)
            if (mWrapper.getDisplay().getCache().getScene(mode) > 0) {
                if (selectedAspect != 1) {
                    configDisplayAspect(0);
                }
            } else {
                if (selectedAspect != 3) {
                    configDisplayAspect(3, devAspectRatio);
                } else {
                    // The reported ratio is truncated to two decimals before comparing. Example:
                    // 1.7777 becomes (int)177.77 = 177, then 1.77, so a stored 1.77 causes no
                    // update.
                    if (selectedAspectRatio != ((int) (devAspectRatio * 100)) / 100f) {
                        configDisplayAspect(3, devAspectRatio);
                    }
                }
            }
        } else if (mWrapper.getChannelCount() == 1) {//分屏
            if (selectedAspect != 3) {
                configDisplayAspect(3, devAspectRatio);
            } else {
                if (selectedAspectRatio != ((int) (devAspectRatio * 100)) / 100f) {
                    configDisplayAspect(3, devAspectRatio);
                }
            }
        } else {//NVR列表首页播放
            if (selectedAspect != 2) {
                configDisplayAspect(2, devAspectRatio);
            }
        }
    }

    @Override
    public boolean shouldUpdatePanoramaCruise() {
        return mWrapper.isMultiOnSingle() && mWrapper.isPanoramaDev(mChannel);
    }

    @Override
    public void addCloudAdNoTips(String uid) {
        List<String> noTipsDevices = mSetting.getPreViewCloudNoTipsList();
        noTipsDevices.add(uid);
        HashSet<String> set = new HashSet<>(noTipsDevices);//去重
        List<String> list = new ArrayList<>(set);
        mSetting.setPreviewCloudNoTips(list);
    }

    /**
     * Applies the starting aspect. An ODM default in 1–3 wins only when the ODM does not support
     * the user's cached mode; a matching or supported cached mode keeps its cached value. Any
     * other ODM result, including 0, falls back to mode 2 (16:9). Example: ODM default 1, cached
     * mode 3 at 1.5 and supported gives configDisplayAspect(3, 1.5f).
     */
    private void initDefaultDisplayAspect() {
        //设置ODM介入时的默认显示比例
        int odmDefaultDisplayAspect = DisplayODMUtil.convertAspectStringToAspectMode(DisplayODMUtil
                .getODMDefaultDisplayAspect(mWrapper));
        if (odmDefaultDisplayAspect > 0
                && odmDefaultDisplayAspect <= 3) {//ODM默认接管的显示比例项有可能为超出系统支持的范围
            //用户上一次设置的比例
            int displayAspect = mWrapper.getDisplay().getCache().getAspectMode();
            float displayAspectValue = mWrapper.getDisplay().getCache().getAspectValue();
            if (odmDefaultDisplayAspect == displayAspect) {
                configDisplayAspect(displayAspect, displayAspectValue);
            } else {
                if (DisplayODMUtil.isODMSupportAspectMode(mWrapper, displayAspect)) {
                    configDisplayAspect(displayAspect, displayAspectValue);
                } else {
                    // If the ODM default is 3, no ratio is passed, so configDisplayAspect leaves
                    // the aspect unchanged.
                    configDisplayAspect(odmDefaultDisplayAspect);
                }
            }
        } else {
            //ODM未指出默认的比例，采用默认比例
            configDisplayAspect(2);
        }
    }

    /**
     * Resolves the channel's scene and then the aspect. Demo and multi-on-single wrappers derive
     * an unset scene from the channel model, with serial numbers starting with "F" defaulting to
     * 180. Single-channel wrappers derive it from the device model. A positive scene gives 1:1;
     * otherwise these wrappers use 16:9, and others use the cached aspect or 16:9.
     */
    private void configDevAspectMode() {
        DisplayOption option = mWrapper.getDisplay().getCache();//宽高比例缓存
        int mode = option.getScene(mChannel);//用户上一次设置的编号，可能没设置，返回-1
        boolean isPanorama = false;
        if (mWrapper.isDemo() || mWrapper.isMultiOnSingle()) {
            // The multi-channel demo check below overrides this, so only that case ends up marked
            // as not single-screen.
            getView().markSingleScreen(true);
            if (mWrapper.isDemo() && mWrapper.getChannelCount() > 1) {//多通道Demo
                getView().markSingleScreen(false);
            }

            if (mode < 0) {//用户从未设置过比例
                mode = getScene(mDevice.getOptions().getChannelModel(mChannel));
                if (mode < 0) {
                    String channelSerialNum = mDevice.getOptions().getChannelSerialNum(mChannel);
                    if (channelSerialNum != null && channelSerialNum.startsWith("F")) {//通道序列号以F开始默认是180度
                        mode = 180;
                    }
                }

                // Only positive scenes are saved, so 0 or -1 is derived again on the next call.
                if (mode > 0) {
                    option.setScene(mode, mChannel);
                }
            }
            // Set for every demo or multi-on-single wrapper, even when no panorama scene was
            // found, which selects 16:9 below.
            isPanorama = true;
        } else if (mWrapper.getChannelCount() == 1) {
            if (mode < 0) {//用户从未设置过比例
                mode = getScene(mWrapper.getModel());
                if (mode > 0) {
                    option.setScene(mode, mChannel);
                }
            }
        }

        // Checked in order, so a non-group device that is not IPDDNS with a positive scene gets
        // 1:1 even when it is a demo or multi-on-single.
        if (!mWrapper.isGroup() && mode > 0 && !mWrapper.isIPDDNSDev()) {
            configDisplayAspect(0);
        } else if (mWrapper.isIPDDNSDev() && mode > 0 && mWrapper.getChannelCount() == 1) {
            configDisplayAspect(0);
        } else if (isPanorama) {
            configDisplayAspect(2);
        } else {//使用缓存的显示比例
            int displayAspect = mWrapper.getDisplay().getCache().getAspectMode();
            float displayAspectValue = mWrapper.getDisplay().getCache().getAspectValue();
            if (displayAspect > 0) {
                configDisplayAspect(displayAspect, displayAspectValue);
            } else {
                configDisplayAspect(2);
            }
        }
    }

    /**
     * Fills in defaults for display and install mode and pushes them to the view. It is skipped
     * for groups, for multi-channel IPDDNS devices, and for gateways when ODM_GW_USE_AS_NVR is
     * set. Example: scene 180 with both modes unset gives display mode 1 and install mode 1, with
     * installCanTip false.
     */
    private void configPanoramaStatus() {
        if (!mWrapper.isGroup()) {
            boolean noPanoInterface = mWrapper.isIPDDNSDev() && mWrapper.getChannelCount() > 1;
            if (!noPanoInterface && (!mWrapper.isGateway() || !ListConstants.ODM_GW_USE_AS_NVR)) {
                DisplayOption option = mWrapper.getDisplay().getCache();
                int displayMode = option.getDisplayMode(mChannel);
                int installMode = option.getInstallMode(mChannel);
                int mode = option.getScene(mChannel);
                if (displayMode < 0 && mode > 0) {
                    option.setDisplayMode(1, mChannel);
                    displayMode = 1;
                }
                if (installMode < 0) {
                    // Only scenes 180 and 360 get a default install mode; 720 or non-positive
                    // scenes leave it unset, so setInstallMode is not called.
                    if (mode == 180) {
                        option.setInstallMode(1, mChannel);
                        installMode = 1;
                    } else if (mode == 360) {
                        option.setInstallMode(0, mChannel);
                        installMode = 0;
                    }
                }

                if (mWrapper.isMultiOnSingle()) {
                    RenderPipe renderPipe = mRenderPipe;
                    if (renderPipe != null) {
                        if (mode <= 0) {
                            renderPipe.disableOSDTexture();
                        } else {
                            renderPipe.enableOSDTexture();
                        }
                    }
                }

                // True only when the display mode is still unset, which after the defaulting above
                // means the scene was not positive.
                boolean installCanTip = displayMode < 0;

                if (installMode >= 0) {
                    getView().setInstallMode(installMode, installCanTip);
                }

                if (displayMode >= 0) {
                    getView().setDisplayMode(displayMode);
                }
            }
        }
    }

    /**
     * Groups and multi-channel devices that are not demos or multi-on-single load each channel's
     * cached thumbnail synchronously into a grid of channelCount screens. All other wrappers fetch
     * the current channel's thumbnail through a callback.
     */
    private void loadPreviewThumb(RenderPipe pipe) {
        if (mWrapper.isGroup() || (!mWrapper.isDemo() && mWrapper.getChannelCount() != 1 && !mWrapper.isMultiOnSingle())) {
            for (int channel = 0; channel < mWrapper.getChannelCount(); channel++) {
                String mediaKey = mWrapper.getMediaKey(channel);
                MonitorCamera camera = mDevice.getCamera(channel);
                ThumbInfo thumb = ThumbManager.getInstance().getThumb(mediaKey, camera.getChannel());
                if (thumb != null) {
                    pipe.loadImageTexture(thumb.getPath(), mWrapper.getChannelCount(), channel);
                }
            }
        } else {
            final String mediaKey = mWrapper.getMediaKey(mChannel);
            ThumbManager.getInstance().getThumb(mediaKey, mChannel, new ThumbManager.OnThumbCallback() {
                @Override
                public void onThumb(ThumbInfo info) {
                    if (info == null) {
                        // A null callback result falls back to the synchronous cache lookup, and
                        // that thumbnail is loaded without fish-eye parameters.
                        info = ThumbManager.getInstance().getThumb(mediaKey, mChannel);
                        if (info != null) {
                            pipe.loadImageTexture(info.getPath(), 1, mChannel);
                        }
                    } else {
                        calcThumbParamAndLoad(pipe, info);
                    }
                }
            });
        }
    }

    /**
     * Fills missing width and height from the source size and loads nothing unless both end up
     * positive. Each fish-eye parameter is sent to the pipe before the texture loads into screen
     * 0. With no parameters, one circle centered in the source frame is made: 1920×1080 gives
     * center (960, 540) and radius 540.
     */
    private void calcThumbParamAndLoad(RenderPipe pipe, ThumbInfo info) {
        if (info.getWidth() == 0 && info.getSourceWidth() > 0) {
            info.setWidth(info.getSourceWidth());
        }
        if (info.getHeight() == 0 && info.getSourceHeight() > 0) {
            info.setHeight(info.getSourceHeight());
        }

        if (info.getWidth() > 0 && info.getHeight() > 0) {
            List<FishParam> params = info.getFishParams();
            if (params == null) {
                params = new ArrayList<>();
            }

            if (params.size() == 0) {
                if (info.getSourceHeight() > 0 && info.getSourceWidth() > 0) {
                    FishParam param = new FishParam();
                    param.setAngleData(null);
                    param.setAngleX(0);
                    param.setAngleX(0);
                    param.setAngleZ(0);
                    param.setIndex(0);
                    param.setCenterX(info.getSourceWidth() / 2.0f);
                    param.setCenterY(info.getSourceHeight() / 2.0f);
                    param.setRadius(Math.min(info.getSourceWidth(), info.getSourceHeight()) / 2.0f);
                    params.add(param);
                }
            }
            if (!params.isEmpty()) {
                // Dual-fish mode is flagged only when exactly two parameter sets exist, and every
                // set in the loop gets the same flag.
                boolean isForDualFish = params.size() == 2;
                for (FishParam param : params) {
                    int angleDataLength = 0;
                    if (param.getAngleData() != null) {
                        angleDataLength = param.getAngleData().length;
                    }
                    pipe.setFishEyeParams(info.getWidth(), info.getHeight(), param.getCenterX(),
                            param.getCenterY(), param.getRadius(), param.getAngleX(), param.getAngleY(),
                            param.getAngleZ(), param.getIndex(), param.getAngleData(), angleDataLength,
                            isForDualFish);
                }
            }
            pipe.loadImageTexture(info.getPath(), 1, 0);
        }
    }

    /**
     * Maps a model name to a scene: null→-1, "PO…"→0, "P…" containing "720"→720, and "P" followed
     * by an odd digit→180 or an even digit→360. Other names containing "F5" give 360, the rest 0.
     * Non-positive results fall back to the demo device type, or to 180 for panorama devices.
     * Example: "P3X" gives 180.
     */
    private int getScene(String model) {
        int mode = -1;
        if (model != null) {
            if (!model.startsWith("PO")) {
                if (model.startsWith("P")) {
                    if (model.contains("720")) {
                        mode = 720;
                    } else {
                        // Only the second character is parsed; a model of just "P", or a non-digit
                        // there, makes this throw.
                        String no = model.substring(1, 2);
                        int value = Integer.parseInt(no);

                        if (value % 2 != 0) {
                            mode = 180;
                        } else {
                            mode = 360;
                        }
                    }
                } else if (model.contains("F5")) {//不可穿戴的鱼眼设备
                    mode = 360;
                } else {
                    mode = 0;
                }
            } else {//PO类型不按全景处理
                mode = 0;
            }
        }

        if (mode <= 0) {
            if (mWrapper.isDemo()) {
                //按Demo设备类型判断
                int type = mWrapper.getDemoInfo(mChannel).getDevicetype();
                if (DeviceTool.is360Dev(type)) {
                    mode = 360;
                } else if (DeviceTool.is180Dev(type)) {
                    mode = 180;
                }
            } else if (mWrapper.isPanoramaDev()) {
                //默认180度状态
                mode = 180;
            }
        }
        return mode;
    }

    /**
     * Only NVRs, touch NVRs and groups reset cruise, covering every channel index; cameras that
     * are null or have no PTZ are skipped.
     */
    private void resetAllChannelCruise() {
        if (mWrapper.isNVR() || mWrapper.isTouchNVR() || mWrapper.isGroup()) {//NVR或组合设备
            for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                MonitorCamera camera = mWrapper.getDevice().getCamera(i);
                if (camera != null && camera.getPTZ() != null) {
                    camera.getPTZ().resetCruise();
                }
            }
        }
    }

    /**
     * Checks scene 0 rather than mChannel, because a single-channel wrapper has only that channel.
     * A non-positive scene means ordinary video, which keeps its original aspect.
     */
    private void configVideoShouldKeepAspect() {
        if (mWrapper != null) {
            DisplayOption option = mWrapper.getDisplay().getCache();
            if (mWrapper.getChannelCount() == 1 && option.getScene(0) <= 0) {
                getView().keepOriginAspect(true, 0);
            }
        }
    }

    /**
     * Shows a promotion image only when entered with from type 4, promotion is enabled, and the
     * wrapper is not a gateway, touch NVR, group, demo or share. A device with an ICCID uses
     * "previewIotAd"; otherwise "previewAd" also needs cloud support and a camera without a cloud
     * id. Devices in the no-tips list are skipped, and cached URLs are reused while the language
     * is unchanged.
     */
    private void showAdPromotionDialog() {
        if ((mFromType != 4) || (mWrapper == null)) {
            return;
        }
        boolean isFlowCardPromotion = JAODMManager.mJAODMManager.getJaPreviewPlayback().isCloudPromotion();
        if (!isFlowCardPromotion) {
            return;
        }

        if (mWrapper.isGateway()
                || mWrapper.isTouchNVR()
                || mWrapper.isGroup()
                || mWrapper.isDemo()
                || mWrapper.isFromShare()) {
            return;
        }
        //设备的物联网卡ICCID
        String iccid = mWrapper.getLTE().getICCID();
        String pos;

        if (TextUtils.isEmpty(iccid)) {
            pos = "previewAd";
        } else {
            pos = "previewIotAd";
        }

        if ("previewAd".equals(pos)) {
            if (!mWrapper.getCloud().isSupport() || mWrapper.getCameraInfo(mChannel).getCloud_id() > 0) {
                return;
            }
        }

        List<String> noTipsDevices = mSetting.getPreViewCloudNoTipsList();
        if (noTipsDevices.contains(mWrapper.getUID())) {
            return;
        }

        String currentLanguage = LanguageUtil.getCurrentLanguage();

        //云广告使用缓存图片
        if ("previewAd".equals(pos) && !TextUtils.isEmpty(sCloudAdImage) && TextUtils.equals(currentLanguage, sLastLanguageCode)) {
            loadAdBackgroundImage(pos, sCloudAdImage);
            return;
        }

        //新物联卡广告使用缓存图片
        if ("previewIotAd".equals(pos) && !TextUtils.isEmpty(sIotAdImage) && TextUtils.equals(currentLanguage, sLastLanguageCode)) {
            loadAdBackgroundImage(pos, sIotAdImage);
            return;
        }

        //记录广告对应的语言
        sLastLanguageCode = currentLanguage;

        // 从API获取广告图片URL
        Context context = mContextRef.get();
        if (context == null) {
            return;
        }
        final String finalPos = pos;
        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(
                AppVersionUtil.getAppVersionName(context),
                pos, LoginUserInfo.class,
                new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer integer, LoginUserInfo loginUserInfo, IOException e) {
                        // Only result code 1 is treated as success, and only the first list
                        // entry's image URL is used; any other outcome shows nothing.
                        if (integer == 1) {
                            if ((loginUserInfo != null) && (loginUserInfo.getList() != null && !loginUserInfo.getList().isEmpty())) {
                                List<LoginUserInfo.AdvUrlClass> advUrlClass = loginUserInfo.getList();
                                String ad_url = advUrlClass.get(0).getImg_loadurl();
                                if (!TextUtils.isEmpty(ad_url)) {
                                    //缓存广告图片
                                    switch (finalPos) {
                                        case "previewAd":
                                            sCloudAdImage = ad_url;
                                            break;
                                        case "previewIotAd":
                                            sIotAdImage = ad_url;
                                            break;
                                    }
                                    loadAdBackgroundImage(finalPos, ad_url);
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * Posts the Glide load to the main thread and shows the image only if a view is still attached
     * when the resource is ready; an empty URL or a cleared context stops earlier.
     */
    private void loadAdBackgroundImage(String adType, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Context context = mContextRef.get();
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> Glide.with(context)
                .load(imageUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (getView() != null) {
                            getView().showCloudPromotion(adType, resource);
                        }

                    }
                }));
    }

    /**
     * Polls every 3 s while attached. For each running player on this view's GL surface it shows
     * the total stream speed divided by 1024 and feeds the value to calcWeekNetwork. Rescheduling
     * happens first, so skipped players or an early continue never end the polling.
     */
    private final Runnable mFPSRunnable = new Runnable() {

        // Counts samples below the limit; it is never reset by a good sample, only back to 0 once
        // it passes 3, i.e. on the fourth low sample.
        private int weekSpeedCount;

        // Samples are ignored until the first positive speed, so the zeros seen while a stream
        // starts are not counted.
        private boolean isFirst = true;

        // Only standalone devices are checked. After the first positive speed, every sample below
        // calcLimitSpeed increments the counter, which resets after its fourth low sample.
        private void calcWeekNetwork(Player player, int speed) {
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

            if (speed < calcLimitSpeed(player)) {
                weekSpeedCount++;

                if (weekSpeedCount > 3) {
                    switch (player.getType()) {
                        case 0:
                            if (Boolean.TRUE.equals(property.get("PROP_STREAM_STATE"))) {
                            }
                            break;
                        case 1:
                            if (Boolean.TRUE.equals(property.get("PROP_PLAYBACK_STATE"))) {
                            }
                            break;
                    }
                    weekSpeedCount = 0;
                }
            }
        }

        // Stream players (type 0) get 2 when PROP_STREAM_TYPE is non-zero and 10 otherwise, and
        // playback players (type 1) get 10. Other types get 0, so a non-negative speed never
        // counts as low.
        private int calcLimitSpeed(Player player) {
            int limitSpeed = 0;
            switch (player.getType()) {
                case 0:
                    limitSpeed = (Integer) player.getProperty().get("PROP_STREAM_TYPE", 0) != 0 ? 2 : 10;
                    break;
                case 1:
                    limitSpeed = 10;
                    break;
            }

            return limitSpeed;
        }

        @Override
        public void run() {
            mHandler.postDelayed(mFPSRunnable, 3000L);

            // Players are looked up by the GL surface view's hashCode, so only players attached to
            // this screen's surface are polled.
            List<Player> players = mDevice.getAttachPlayers(getView().getGLSurfaceView().hashCode());
            for (Player player : players) {
                if (player == null || player.isStopped()) {
                    continue;
                }

                Object state = player.getProperty().get("PROP_PLAYBACK_STATE");
                // Players without a playback-state property are still polled; only an explicit
                // false skips them.
                if (state != null && !(Boolean) state) {
                    continue;
                }

                // Integer division truncates; a total of 5000 gives 4.
                int allStreamSpeed = player.getAllStreamSpeed() / 1024;
                getView().showStreamSpeed("" + allStreamSpeed);
                calcWeekNetwork(player, allStreamSpeed);

                if (mWrapper.getChannelCount() == 1) {//只有单通道需要走到这里
                    if (3 != player.getType()) {
                        player.getType();
                    }
                }
            }
        }
    };

    @Override
    public boolean isSingleChannelDevice() {
        // Delegates to the wrapper; mWrapper must already be set by setArguments.
        return mWrapper.isSingleDev();
    }

    @Override
    public boolean shouldRemindLightNewly() {
        if (mWrapper != null) {
            if (mWrapper.isFromShare()) {
                return mWrapper.getShare().isAllow(8);
            }
            return !mWrapper.isGroup();
        }
        return false;
    }

    /**
     * Copies the nickname into the device's OSD text. It skips multi-channel and battery devices,
     * devices without OSD support, and empty nicknames. The nickname is cut to its first 15
     * characters, and nothing is committed when that already equals the current OSD text; a
     * 20-character name sends only its first 15.
     */
    private void handleOSD(MonitorDevice device) {
        if (mWrapper.getChannelCount() > 1 || mWrapper.isBatteryDev()) {//多通道及电池设备不处理
            return;
        }
        if (!device.getOptions().isSupportOSDSet()) {//设备不支持OSD设置
            return;
        }

        String nickname = mWrapper.getInfo().getNickname();//设备名称
        if (TextUtils.isEmpty(nickname)) {
            return;
        }

        if (nickname.length() > 15) {
            nickname = nickname.substring(0, 15);
        }

        if (nickname.equals(device.getOptions().getOSDTextStr(false))) {
            return;
        }

        device.getOptions().newSetSession()
                .setOSDSettingTextStr(nickname)
                .commit();
    }
}
