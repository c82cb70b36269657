/*
 * Drives an event and playback screen for either a single device or a device group. setArguments
 * resolves the wrapper by uid, trying the device list and then the group list, and stores its
 * MonitorDevice. selectChannel then records the channel and shows or hides view features: channel
 * switching, panorama, fast replay, cloud service and the play-mode switch. For groups, each
 * per-channel action maps the selected channel to the real parent device and that device's own
 * channel index through getRealWrapper and indexOf. Cloud store and migration first ask the cloud
 * whether buying is possible, then make sure the channel is connected before routing to the target
 * page. setArguments must run before the other methods, which use mWrapper and mDevice without
 * null checks (getDeviceName excepted).
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.device.pojo.DeviceDetailInfo;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.modulemain.mvpdisplay.contact.EventConfigContact;
import com.bravora.modulemain.utils.DisplayODMUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

public class EventConfigPresenter extends BasePresenter<EventConfigContact.IView> implements EventConfigContact.Presenter {

    private int mFromType;

    private int mPlayMode;

    /**
     * Stays -1 until selectChannel runs, so methods that call getRealWrapper(mChannel) earlier
     * pass -1 as the channel.
     */
    private int mChannel = -1;

    /**
     * 设备或组
     */
    protected DeviceWrapper mWrapper;

    /**
     * Device of mWrapper; for a group, its cameras are indexed by the group-level channel and each
     * camera's parent device leads to the real wrapper.
     */
    private MonitorDevice mDevice;

    public EventConfigPresenter() {
    }

    @Override
    protected void init() {

    }

    @Override
    public void setArguments(Bundle arguments) {
        String uid = arguments.getString("uid_key");
        mFromType = arguments.getInt("from");
        // Defaults to 0; a value of 1 stops configPlayType from returning 2 for online devices,
        // and configPlayType resets it to 0 once it returns 1.
        mPlayMode = arguments.getInt("event_type", 0);
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (null == mWrapper) {
            // Fallback used when the uid does not belong to a plain device in the device list.
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }

        mDevice = mWrapper.getDevice();
    }

    @Override
    public void selectChannel(int channel) {
        // Delegates with skipPlayMode false, so the play-mode switch is refreshed as well.
        selectChannel(channel, false);
    }

    @Override
    public void selectChannel(int channel, boolean skipPlayMode) {
        // Must be assigned before configuring, because the helpers read mChannel rather than the
        // parameter in several places.
        this.mChannel = channel;
        configFunctionWhenChannelChanged(channel, skipPlayMode);
    }

    @Override
    public void configFunction() {
        // Block keys 1 and 2 receive the timing-record and motion-record colors respectively.
        getView().setEventBlockColor(1, DisplayODMUtil.getTimingRecordColor());
        getView().setEventBlockColor(2, DisplayODMUtil.getMotionRecordColor());

        if (mWrapper.isOneNetDevice()) {
            getView().unbindDownloadVideoFunction();
        }

        // Aspect mode 1 in the display cache forces a 1:1 aspect; any other mode leaves the view's
        // aspect untouched.
        if (mWrapper.getDisplay().getCache().getAspectMode() == 1) {
            getView().updateAspect(1F);
        }
    }

    @Override
    public void configDownloadFunction(boolean enable) {
        // Only Lv devices toggle download here; for other devices the current binding is left as
        // it is.
        if (mWrapper.isLvDevice()) {
            if (enable) {
                getView().bindDownloadVideoFunction();
            } else {
                getView().unbindDownloadVideoFunction();
            }
        }
    }

    @Override
    public void gotoCloudStoreIfCan() {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        // Groups whose real device looks offline stop here without a network call; single devices
        // always go on to the server check.
        if(mWrapper.isGroup() && realWrapper.isLookAsOffline()){
            getView().showToast(SrcStringManager.SRC_cloud_offline_device_not_buy);
            return;
        }
        getView().showLoadingDialog();
        realWrapper.getCloud().checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(Integer code, Object result, IOException ioe) {
                // The result can arrive after the view is detached, so both view and context are
                // checked before touching the UI.
                if (getView() != null && getContext() != null) {
                    getView().hideLoadingDialog();
                    // Code 1 carries a Boolean: true continues to the connection check for the
                    // store, false shows the unbind-and-retry toast. Code -2 carries an int server
                    // error code that is mapped to text. Any other code is reported as a network
                    // anomaly.
                    if (code == 1) {
                        if ((Boolean) result) {
                            checkConnect(true);
                        } else {
                            getView().showToast(SrcStringManager.SRC_device_bound_unbindAndRetry);
                        }
                    } else if (code == -2) {
                        getView().showToast(ServerErrorCodeToString.getBackString(getContext(), (int) result));
                    } else {
                        getView().showToast(SrcStringManager.SRC_cloud_network_anomalies);
                    }
                }
            }
        });
    }

    @Override
    public void gotoCloudMigrateIfCan() {
        // Same flow as gotoCloudStoreIfCan but ends at the migration page, and it has no offline
        // check for groups before the request.
        getView().showLoadingDialog();
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        realWrapper.getCloud().checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(Integer code, Object result, IOException ioe) {
                if (getView() != null && getContext() != null) {
                    getView().hideLoadingDialog();
                    if (code == 1) {
                        if ((Boolean) result) {
                            checkConnect(false);
                        } else {
                            getView().showToast(SrcStringManager.SRC_device_bound_unbindAndRetry);
                        }
                    } else if (code == -2) {
                        getView().showToast(ServerErrorCodeToString.getBackString(getContext(), (int) result));
                    } else {
                        getView().showToast(SrcStringManager.SRC_cloud_network_anomalies);
                    }
                }
            }
        });
    }

    private void gotoCloudStore(){
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        MonitorCamera camera = mDevice.getCamera(mChannel);
        // Index of the selected camera inside its real device, so a group channel can map to a
        // different index on its parent device.
        int realCH = realWrapper.getDevice().indexOf(camera);

        Bundle bundle = new Bundle();
        bundle.putString("uid_key", realWrapper.getUID());
        bundle.putInt("channel", realCH);
        bundle.putInt("from", 10);

        Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03")
                .with(bundle).go(getContext());
    }

    private void gotoCloudMigrate(){
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        // Only the real device's uid is passed; unlike the store page, no channel is sent.
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudRebindActivityV2")
                .with("uid_key", realWrapper.getUID()).go(getContext());
    }

    private void checkConnect(boolean gotoStore) {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        MonitorCamera camera = mDevice.getCamera(mChannel);
        MonitorDevice device = realWrapper.getDevice();
        // The connection state and the connect call both use the real device and its own channel
        // index, not the group-level channel.
        int realCH = device.indexOf(camera);

        //已连接
        if(device.isConnected(realCH)){
            if(gotoStore){
                gotoCloudStore();
            }else{
                gotoCloudMigrate();
            }
            return;
        }

        getView().showLoadingDialog();
        // The callback is registered before connect is called, so a state change raised by the
        // connect attempt is still delivered to it.
        device.registerEventCallback(new DeviceEventCallback() {
            @Override
            public int onRegisterParamGet() {
                return 1;
            }

            @Override
            public void onConnectChanged(MonitorDevice connectedDevice, int state, int errorCode) {
                super.onConnectChanged(connectedDevice, state, errorCode);
                if (getView() == null) {
                    return;
                }

                //密码错误
                if(state == 10){
                    getView().hideLoadingDialog();
                    getView().showToast(SrcStringManager.SRC_password_errorAndRetry_again);
                    device.unregisterEventCallback(this);
                    return;
                }

                //连接成功
                if(state == 6){
                    getView().hideLoadingDialog();
                    device.unregisterEventCallback(this);
                    if(gotoStore){
                        gotoCloudStore();
                    }else{
                        gotoCloudMigrate();
                    }
                    return;
                }

                //其余状态不处理
                if (state != 2 && state != 9 && state != 11 && state != 12) {
                    return;
                }

                //连接失败
                getView().hideLoadingDialog();
                // The failure toast depends on the target: the store shows the offline-cannot-buy
                // message, migration shows the offline-migrate message.
                if(gotoStore){
                    getView().showToast(SrcStringManager.SRC_cloud_offline_device_not_buy);
                }else{
                    getView().showToast(SrcStringManager.SRC_Playback_migrate_device_offline);
                }

                device.unregisterEventCallback(this);
            }
        });

        //未在连接中则发起连接
        if(!device.isConnecting(realCH)){
            device.connect(realCH);
        }
    }

    @Override
    public Bundle configDownloadPage(boolean download, long time) {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        // Lv devices support only the download mode; for the other mode the caller receives null
        // and no page bundle.
        if (!download && realWrapper.isLvDevice()) {
            if (null != getView()) {
                getView().showToast(SrcStringManager.SRC_Devicesetting_feature_not_currently_supported);
            }
            return null;
        }
        MonitorCamera camera = mDevice.getCamera(mChannel);
        int realCH = realWrapper.getDevice().indexOf(camera);
        // The type is 0 for download and 1 otherwise, e.g. download=false on a non-Lv device gives
        // type 1.
        int type = 1;
        if (download) {
            type = 0;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_download_type", type);
        bundle.putString("uid_key", realWrapper.getUID());
        bundle.putInt("channel", realCH);
        bundle.putLong("key_select_info_time", time);
        return bundle;
    }

    @Override
    public Bundle getCloudServiceBundle() {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        MonitorCamera camera = mDevice.getCamera(mChannel);
        int realCH = realWrapper.getDevice().indexOf(camera);
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", realWrapper.getUID());
        bundle.putInt("channel", realCH);
        return bundle;
    }

    @Override
    public String getDeviceName() {
        // An empty name is returned instead of failing when setArguments has not resolved a
        // wrapper; note that this uses the group's or device's nickname, not the real device's.
        if (null == mWrapper) {
            return "";
        }

        return mWrapper.getInfo().getNickname();
    }

    @Override
    public boolean isLTEDevDisableOtherCard() {
        // For groups this reads the LTE state of the device behind the selected channel.
        return getRealWrapper(mChannel).getLTE().isLimitByUsingOtherCard();
    }

    /**
     * Created lazily by checkSettingManager on first use, because it needs the presenter's
     * context.
     */
    private SettingSharePreferencesManager mSettingManager;

    @Override
    public boolean isAlertNvrTimeSync() {
        checkSettingManager();
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        // The NVR time-sync flag is keyed by the real device's uid alone, so it is shared by all
        // of that device's channels.
        return mSettingManager.isAlertNvrTimeSync(realWrapper.getUID());
    }

    @Override
    public void setAlertNvrTimeSync(boolean alert) {
        checkSettingManager();
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        mSettingManager.setAlertNvrTimeSync(realWrapper.getUID(), alert);
    }

    @Override
    public boolean isAlertCloudClose() {
        checkSettingManager();
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        MonitorCamera camera = mDevice.getCamera(mChannel);
        int realCH = realWrapper.getDevice().indexOf(camera);
        // The cloud-close tip is keyed per channel as uid + "#" + realCH, e.g. "<uid>#2" for index
        // 2 of the real device.
        return mSettingManager.isTipCloudClose(realWrapper.getUID() + "#" + realCH);
    }

    @Override
    public void setAlertCloudClose(boolean alert) {
        checkSettingManager();
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        MonitorCamera camera = mDevice.getCamera(mChannel);
        int realCH = realWrapper.getDevice().indexOf(camera);
        mSettingManager.setTipCloudClose(realWrapper.getUID() + "#" + realCH, alert);
    }

    private void checkSettingManager() {
        if (null == mSettingManager) {
            // Uses the application context so the manager does not hold on to the screen's
            // context.
            mSettingManager = new SettingSharePreferencesManager(
                    getContext().getApplicationContext(),
                    "setting");
        }
    }

    private void configFunctionWhenChannelChanged(int channel, boolean skipPlayMode) {
        // Channel switching is offered for groups and multi-channel devices; this method never
        // unbinds it.
        if (mWrapper.isGroup() || mWrapper.getChannelCount() > 1) {
            getView().bindChangeChannelFunction();
        }

        configPanoramaFunction();
        // Called with the same value twice, since mChannel was just set to channel by
        // selectChannel.
        configFastPlayMode(mDevice, channel, mChannel);

        DeviceWrapper realWrapper = getRealWrapper(channel);
        MonitorCamera camera = mDevice.getCamera(mChannel);

        // This runs after configFastPlayMode and settles the cloud-service button. It is shown
        // only when cloud is supported, the device is not shared, and either mWrapper is not a
        // group or the real channel has been bought.
        if (realWrapper.getCloud().isSupport()) {
            if (!realWrapper.isFromShare()) {
                int realCH = realWrapper.getDevice().indexOf(camera);
                if (!mWrapper.isGroup() || realWrapper.getCloud().hasBought(realCH)) {
                    getView().bindCloudServiceFunction();
                } else {
                    getView().unbindCloudServiceFunction();
                }
            } else {
                getView().unbindCloudServiceFunction();
            }
        } else {
            getView().unbindCloudServiceFunction();
        }

        if (!skipPlayMode) {
            configPlayMode();
        }
    }

    /**
     * The parameter mChannel shadows the field. This method only binds cloud service and never
     * unbinds it, so configFunctionWhenChannelChanged must follow it to hide the button.
     */
    protected void configFastPlayMode(MonitorDevice device, int channel, int mChannel) {
        DeviceWrapper realWrapper = getRealWrapper(channel);
        MonitorCamera camera = device.getCamera(mChannel);
        if (realWrapper.getCloud().isSupport()) {
            getView().bindFastReplayFunction();

            if (!realWrapper.isFromShare()) {
                int realCH = realWrapper.getDevice().indexOf(camera);
                if (!mWrapper.isGroup() || realWrapper.getCloud().hasBought(realCH)) {
                    getView().bindCloudServiceFunction();
                }
            }
        } else {
            getView().unbindFastReplayFunction();
        }
    }

    private void configPlayMode() {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        // The default tip is card storage; the X35 style flag picks which of two card-storage
        // strings is used.
        String defaultTip = getContext().getResources().getString(ListConstants.X35_STYLE_ENABLED ? SrcStringManager.SRC_playback_Card_storage_simplify : SrcStringManager.SRC_playback_tf_card_record);
        String tip = defaultTip;
        // By operator precedence, the device-storage tip applies to non-demo, non-group devices
        // that are either NVRs or have more than one channel while being neither a gateway nor a
        // touch NVR.
        if (!realWrapper.isDemo() && !realWrapper.isGroup()
                && (realWrapper.isNVR()
                || realWrapper.getChannelCount() > 1 && !realWrapper.isGateway() && !realWrapper.isTouchNVR())) {
            tip = getContext().getResources().getString(SrcStringManager.SRC_playback_Device_storage_simplify);
        }
        getView().updatePlayModeSwitch(realWrapper.getCloud().isSupport(), configPlayType(realWrapper), mChannel, tip);
    }

    /**
     * 配置回放的播放类型
     */
    private int configPlayType(DeviceWrapper item) {
        // Shared devices always get type 2, whatever screen they were opened from.
        if (mWrapper.isFromShare()) {
            return 2;
        }

        // Origin 7 gives 2, origin 21 gives 1, origins 4 and 5 are computed below, and any other
        // origin falls through to 0.
        switch (mFromType) {
            case 7:
                return 2;
            case 5:
            case 4:
                if (JAODMManager.mJAODMManager.getJaPreviewPlayback().isForcePlayLocal()) {
                    return 2;
                }
                if (!item.getCloud().isSupport()) {
                    return 2;
                }
                // 按设备缓存的默认播放类型决定
                int defaultPlayMode = item.getDisplay().getCache().getPlayType();
                // Example: origin 4, cloud supported, cached type 0, device online, event_type 0
                // and no bought channel gives 2. The same case with any bought channel reaches the
                // reset below and gives 1.
                if (defaultPlayMode == 0) {
                    if (item.getConnectDescription() == SrcStringManager.SRC_myDevice_online
                            && mPlayMode != 1
                            && !isCloudBought(item)) {
                        return 2;
                    }
                } else if (defaultPlayMode == 2) {
                    if (item.getConnectDescription() == SrcStringManager.SRC_myDevice_online
                            && mPlayMode != 1) {
                        return 2;
                    }
                }
                // Clearing mPlayMode means an event_type of 1 from the arguments affects only the
                // first decision that reaches this point.
                mPlayMode = 0;
                return 1;
            case 21:
                return 1;
            default:
                break;
        }

        return 0;
    }

    /**
     * 云存储是否有购买
     */
    private boolean isCloudBought(DeviceWrapper item) {
        // Looks for a bought channel anywhere on the device, not necessarily the selected one; a
        // null item counts as not bought.
        return item != null && item.getCloud().findFirstBoughtChannel() >= 0;
    }

    /**
     * 根据多镜，全景单镜等功能，来隐藏对应的按钮
     */
    private void configPanoramaFunction() {
        // 大于0 代表有全景功能， 0 则代表不存在全景功能
        int scene = mWrapper.getDisplay().getCache().getScene(mChannel);

        // Multi-on-single devices read the channel model from the device options, while
        // single-channel devices below use the wrapper model. Other groups and multi-channel
        // devices change no panorama buttons.
        if (mWrapper.isMultiOnSingle()) {
            if (scene > 0) {
                getView().bindPanoramaFunction();
                getView().bindCruiseFunction();

                String modelInfo = mWrapper.getDevice().getOptions().getChannelModel(mChannel);
                if (!TextUtils.isEmpty(modelInfo)) {
                    if ("F5".equals(modelInfo)) {
                        getView().unbindInstallModeFunction();
                    }
                }
            } else {
                //非全景隐藏全景按钮
                getView().unbindPanoramaFunction();
            }
        } else if (!mWrapper.isGroup() && mWrapper.getChannelCount() == 1) {
            // In this branch a non-panorama scene leaves the panorama binding unchanged, unlike
            // the multi-on-single branch above.
            if (scene > 0) {
                getView().bindPanoramaFunction();
                getView().bindCruiseFunction();

                // 针对F5通道安装方式不显示
                String model = mWrapper.getModel();
                if (!TextUtils.isEmpty(model)) {
                    if ("F5".equals(model)) {
                        getView().unbindInstallModeFunction();
                    }
                    // A non-empty wrapper model is final, so the detail JSON is parsed only when
                    // the model is empty.
                    return;
                }
                // 型号为空时从设备详情中解析
                String detail = mWrapper.getInfo().getDetail();
                if (!TextUtils.isEmpty(detail)) {
                    DeviceDetailInfo deviceDetailInfo = JAGson.getInstance().fromJson(detail, DeviceDetailInfo.class);
                    // Unparseable detail or detail missing device info leaves install mode bound.
                    if (deviceDetailInfo == null || deviceDetailInfo.getDeviceInfo() == null) {
                        return;
                    }
                    model = deviceDetailInfo.getDeviceInfo().getMode();
                    if ("F5".equals(model)) {
                        getView().unbindInstallModeFunction();
                    }
                }
            }
        }
    }

    private DeviceWrapper getRealWrapper(int channel) {
        DeviceWrapper wrapper = mWrapper;
        // For non-groups the channel is ignored and mWrapper itself is the real wrapper.
        if (wrapper.isGroup()) {
            //根据通道取该通道对应的真实设备
            return (DeviceWrapper) mDevice.getCamera(channel).getParentDevice().getExtra();
        }
        return mWrapper;
    }
}
