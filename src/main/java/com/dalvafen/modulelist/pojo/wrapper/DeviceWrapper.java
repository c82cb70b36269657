/*
 * Wraps one MonitorDevice for the device list and answers questions about it from two sources:
 * server data read from the extra of the device and camera properties, and state the list sets
 * later, such as model, firmware, connection text and flags. The constructor stores the wrapper as
 * the device's extra, so code holding a device can reach its wrapper, as isPanoramaDev(int) does
 * for group cameras. Feature helpers are created lazily, one per wrapper, under the object lock.
 * Server calls go through a ServerAPIHelper that must be bound first; until then they do nothing
 * and isMapped returns null.
 */
package com.dalvafen.modulelist.pojo.wrapper;

import android.text.TextUtils;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.common.DevProperty;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.push.PushHttpCallback;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.modulelist.R;
import com.dalvafen.modulelist.absInterface.CloudAPI;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.helper.ServerAPIHelper;
import com.dalvafen.modulelist.helper.wrapper.APHelper;
import com.dalvafen.modulelist.helper.wrapper.AlarmHelper;
import com.dalvafen.modulelist.helper.wrapper.CloudHelper;
import com.dalvafen.modulelist.helper.wrapper.DisplayHelper;
import com.dalvafen.modulelist.helper.wrapper.LTEHelper;
import com.dalvafen.modulelist.helper.wrapper.ShareHelper;
import com.dalvafen.modulelist.helper.wrapper.X35LightHelper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.List;

/**
 * <p>
 * Description: 设备列表中的一台设备：设备层的 MonitorDevice 加上服务器给的信息（DeviceInfo，
 * 放在设备属性的 extra 中，每个通道的 CameraInfo 放在通道属性的 extra 中）与各功能助手
 * </p>
 * The device type comes from DeviceInfo.devicetype (46 panorama, 57 battery camera) and from the
 * model the device reports (NVR, TABLENVR, GATEWAY); third-party devices are told apart by their
 * third channel (2 LinkVisual, 3 OneNet) and by system (TUTK, TUYA).
 */
public class DeviceWrapper extends BaseDevWrapper {

    public static final int TYPE_PANORAMA = 46;
    public static final int TYPE_BATTERY = 57;

    private static final String MODEL_NVR = "NVR";
    private static final String MODEL_TOUCH_NVR = "TABLENVR";
    private static final String MODEL_GATEWAY = "GATEWAY";

    /**
     * 离线超过该时长的设备视为长期离线
     */
    private static final long LOOK_AS_OFFLINE_TIME = 7L * 24 * 60 * 60 * 1000;

    /**
     * The wrapped device. The constructor dereferences it, so a null device fails at construction.
     */
    private final MonitorDevice mDevice;
    /**
     * Set by bindServerAPI. While it is null, the mapping calls are skipped, isMapped returns null
     * and saveDeviceInfo only returns the UID.
     */
    private ServerAPIHelper mServerAPI;

    private CloudAPI mCloud;
    private LTEAPI mLte;
    private AlarmHelper mAlarm;
    private APHelper mAp;
    private ShareHelper mShare;
    private DisplayHelper mDisplay;
    private X35LightHelper mLightHelper;

    private int mIndex;
    /**
     * Starts at -1 and changes only through its setter.
     */
    private int mSettingTopPriority = -1;
    /**
     * A SrcStringManager string id that is 0 until set; isLookAsOffline reacts only to the offline
     * id.
     */
    private int mConnectDescription;
    /**
     * Zero means the device has not yet been seen connected; hasConnectedBefore raises it to 1 the
     * first time channel 0 is connected.
     */
    private int mConnectedFlag;
    /**
     * Wall-clock millis of the last refreshOfflineTime call; 0 means it was never called on this
     * wrapper.
     */
    private long mLastOnlineTime;
    private boolean mNew;
    private boolean mPreConnect;
    private boolean mBatteryBusy;
    private boolean mCChipDeviceConnectFull;
    private boolean mNVRFixFailed;
    private boolean mSupportServiceSdk;
    /**
     * The model the device reports, set through setModel. While it is null, the NVR check falls
     * back to the channel count.
     */
    private String mModel;
    /**
     * A hex version string read by isGreaterOrEqualVersion.
     */
    private String mFwVersion;

    public DeviceWrapper(MonitorDevice device) {
        mDevice = device;
        // Registering the wrapper as the device extra lets isPanoramaDev(int) find the wrapper of
        // a group camera's parent device.
        mDevice.setExtra(this);
    }

    public void bindServerAPI(ServerAPIHelper helper) {
        mServerAPI = helper;
    }

    public MonitorDevice getDevice() {
        return mDevice;
    }

    /**
     * @return 服务器给的设备信息（Demo 的由演示列表得来）；分组没有
     */
    public DeviceInfo getInfo() {
        // The property extra holds DeviceInfo for a server device and DeviceGroupInfo for a group,
        // so the instanceof check returns null for the other kind and for a missing property.
        Object extra = mDevice.getProperty() == null ? null : mDevice.getProperty().getExtra();
        return extra instanceof DeviceInfo ? (DeviceInfo) extra : null;
    }

    public DeviceGroupInfo getGroupInfo() {
        Object extra = mDevice.getProperty() == null ? null : mDevice.getProperty().getExtra();
        return extra instanceof DeviceGroupInfo ? (DeviceGroupInfo) extra : null;
    }

    /**
     * A camera extra is either CameraInfo or DemosInfo, so for a given channel at most one of
     * getCameraInfo and getDemoInfo is non-null.
     */
    public CameraInfo getCameraInfo(int channel) {
        Object extra = cameraExtra(channel);
        return extra instanceof CameraInfo ? (CameraInfo) extra : null;
    }

    public DemosInfo getDemoInfo(int channel) {
        Object extra = cameraExtra(channel);
        return extra instanceof DemosInfo ? (DemosInfo) extra : null;
    }

    private Object cameraExtra(int channel) {
        MonitorCamera camera = mDevice.getCamera(channel);
        // Null when the channel has no camera, the camera has no property, or no extra was set.
        return camera == null || camera.getProperty() == null ? null : camera.getProperty().getExtra();
    }

    @Override
    public int getChannelCount() {
        return mDevice.getChannelCount();
    }

    public String getUID() {
        DeviceInfo info = getInfo();
        // Prefers the server eseeid and falls back to the device connect key for devices without
        // DeviceInfo.
        return info != null ? info.getEseeid() : mDevice.getConnectKey();
    }

    public String getNickname() {
        // Lookup order is server nickname, then group name, then the demo description of channel
        // 0, then the UID. A DeviceInfo whose nickname is null returns null instead of falling
        // through to the next source.
        DeviceInfo info = getInfo();
        if (info != null) {
            return info.getNickname();
        }
        DeviceGroupInfo group = getGroupInfo();
        if (group != null) {
            return group.getName();
        }
        DemosInfo demo = getDemoInfo(0);
        return demo != null ? demo.getDesc() : getUID();
    }

    /** The port of a device added by IP/DDNS; -1 for the others. */
    public int getPort() {
        DeviceInfo info = getInfo();
        // An empty or non-numeric port such as "abc" gives -1. A port of " 8000 " is trimmed to
        // 8000, which also makes isIPDDNSDev true.
        if (info == null || TextUtils.isEmpty(info.getPort())) {
            return -1;
        }
        try {
            return Integer.parseInt(info.getPort().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getSerialID() {
        DeviceInfo info = getInfo();
        return info == null ? null : info.getSerial_id();
    }

    /**
     * @return 媒体文件（截图、录像）名的前缀
     */
    public String getMediaKey(int channel) {
        MonitorCamera camera = mDevice.getCamera(channel);
        // For a group, the key names the real device and the camera's index in it: parent key K
        // and index 2 give "K_2", so the name follows the owning device rather than the group.
        // Otherwise the key is the UID, "_" and the channel, so channel 0 of UID U gives "U_0".
        if (isGroup() && camera != null && camera.getParentDevice() != null) {
            MonitorDevice parent = camera.getParentDevice();
            return parent.getConnectKey() + "_" + parent.indexOf(camera);
        }
        return getUID() + "_" + channel;
    }

    public int getDefaultThumbId() {
        return R.mipmap.default_icon;
    }

    // ---------------- 类型 ----------------

    private int getDeviceType() {
        DeviceInfo info = getInfo();
        // Without DeviceInfo this gives 0, which matches neither TYPE_BATTERY nor TYPE_PANORAMA.
        return info == null ? 0 : info.getDevicetype();
    }

    private String getThirdChannel() {
        DeviceInfo info = getInfo();
        ThirdDeviceInfo third = info == null ? null : info.getThirdDeviceInfo();
        return third == null ? null : third.getThirdChannel();
    }

    public boolean isGroup() {
        // GroupWrapper overrides this to return true, and many of the type checks below start with
        // it.
        return false;
    }

    public boolean isDemo() {
        // A demo device is recognised only by channel 0 carrying DemosInfo.
        return getDemoInfo(0) != null;
    }

    public boolean isFromShare() {
        DeviceInfo info = getInfo();
        // A device counts as shared only when its DeviceInfo has a non-empty share_id.
        return info != null && !TextUtils.isEmpty(info.getShare_id());
    }

    public boolean isTemporaryDev() {
        DeviceInfo info = getInfo();
        return info != null && info.isTemp();
    }

    public boolean isIPDDNSDev() {
        // Any port that parses counts, including 0.
        return getPort() >= 0;
    }

    public boolean isTutkDev() {
        DeviceInfo info = getInfo();
        // The system name is compared ignoring case, so "tutk" also matches.
        return info != null && "TUTK".equalsIgnoreCase(info.getSystem());
    }

    public boolean isTuyaDevice() {
        DeviceInfo info = getInfo();
        return info != null && "TUYA".equalsIgnoreCase(info.getSystem());
    }

    public boolean isThirdDevice() {
        // Any non-null third channel marks a third-party device; isLvDevice and isOneNetDevice
        // narrow this to specific values.
        return getThirdChannel() != null;
    }

    public boolean isLvDevice() {
        return ThirdDeviceInfo.TYPE_LINKVISUAL.equals(getThirdChannel());
    }

    public boolean isOneNetDevice() {
        return ThirdDeviceInfo.TYPE_ONENET.equals(getThirdChannel());
    }

    public boolean isMonopolyDevice() {
        DeviceInfo info = getInfo();
        // Only the exact string "1" counts.
        return info != null && "1".equals(info.getMonopoly());
    }

    public boolean isGateway() {
        // An exact, case-sensitive match on the reported model, so it is false while the model is
        // unknown.
        return MODEL_GATEWAY.equals(mModel);
    }

    public boolean isTouchNVR() {
        return MODEL_TOUCH_NVR.equals(mModel);
    }

    /**
     * NVR：型号为 NVR，或型号未知的多通道设备
     */
    public boolean isNVR() {
        // Once a model is known, it alone decides: model "IPC" with 4 channels is not an NVR.
        // Before that, a non-group, non-demo device with more than one channel counts as one, so 4
        // channels and no model give true.
        if (mModel != null) {
            return MODEL_NVR.equals(mModel) || MODEL_TOUCH_NVR.equals(mModel);
        }
        return !isGroup() && !isDemo() && getChannelCount() > 1;
    }

    public boolean isBatteryDev() {
        // Decided only by the DeviceInfo device type, so it is false without DeviceInfo.
        return getDeviceType() == TYPE_BATTERY;
    }

    public boolean isPanoramaDev() {
        return getDeviceType() == TYPE_PANORAMA;
    }

    public boolean isPanoramaDev(int channel) {
        // A group has no DeviceInfo of its own, so it asks the wrapper of the camera's parent
        // device, found through the extra that the DeviceWrapper constructor set. It returns false
        // if that wrapper is missing.
        if (isGroup()) {
            MonitorCamera camera = mDevice.getCamera(channel);
            if (camera != null && camera.getParentDevice() != null
                    && camera.getParentDevice().getExtra() instanceof DeviceWrapper) {
                return ((DeviceWrapper) camera.getParentDevice().getExtra()).isPanoramaDev();
            }
            return false;
        }
        return isPanoramaDev();
    }

    /**
     * C 芯片设备：序列号以 JAC 开头
     */
    public boolean isCChipDevice() {
        String sn = getSerialID();
        // A case-sensitive prefix check; a null serial gives false.
        return sn != null && sn.startsWith("JAC");
    }

    public boolean isSingleDev() {
        // A single-channel battery camera is excluded, as is any group.
        return !isGroup() && getChannelCount() == 1 && !isBatteryDev();
    }

    /**
     * 一台独立设备带多个通道（如多目摄像机），不是 NVR/网关/分组
     */
    public boolean isMultiOnSingle() {
        // With mModel null this is false, which agrees with isNVR treating multi-channel devices
        // of unknown model as NVRs.
        return !isGroup() && getChannelCount() > 1 && mModel != null && !isNVR() && !isGateway();
    }

    /**
     * 可能是独立设备（非 NVR、网关、分组）
     */
    public boolean isStandaloneDevMaybe() {
        // Unlike isMultiOnSingle this needs no model. With the model unknown, a multi-channel
        // device is ruled out through isNVR, while a single-channel one passes.
        return !isGroup() && !isNVR() && !isGateway();
    }

    /**
     * 正常工作模式（未休眠）
     */
    public boolean isNormalMode() {
        // Reads the dormancy flag from the display helper's cache and creates that helper if
        // needed.
        return !getDisplay().getCache().isDormancy();
    }

    /**
     * 是否可用客服 SDK（由客服中心查询后设置）
     */
    public boolean isSupportServiceSdk() {
        return mSupportServiceSdk;
    }

    public void setSupportServiceSdk(boolean support) {
        mSupportServiceSdk = support;
    }

    /**
     * 比较固件版本（十六进制版本号），版本未知时为 false
     */
    public boolean isGreaterOrEqualVersion(String version) {
        // An empty firmware version or an empty argument gives false.
        if (TextUtils.isEmpty(mFwVersion) || TextUtils.isEmpty(version)) {
            return false;
        }
        try {
            // Both strings are read as hex, so "1A" (26) >= "19" (25) is true. If either fails to
            // parse, including values over 16 hex digits, the method falls back to a plain string
            // comparison, where "V2" >= "V10" is true because '2' sorts after '1'.
            return Long.parseLong(mFwVersion, 16) >= Long.parseLong(version, 16);
        } catch (NumberFormatException e) {
            return mFwVersion.compareTo(version) >= 0;
        }
    }

    // ---------------- 状态 ----------------

    public String getModel() {
        return mModel;
    }

    public void setModel(String model) {
        mModel = model;
    }

    public String getFwVersion() {
        return mFwVersion;
    }

    public void setFwVersion(String fwVersion) {
        mFwVersion = fwVersion;
    }

    public void setConnectedFlag(int connectedFlag) {
        mConnectedFlag = connectedFlag;
    }

    public boolean hasConnectedBefore() {
        // The flag latches: once channel 0 is seen connected it becomes 1 and stays non-zero until
        // setConnectedFlag(0), so a later disconnect still answers true.
        if (mConnectedFlag == 0 && mDevice.isConnected(0)) {
            mConnectedFlag = 1;
        }
        return mConnectedFlag != 0;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getSettingTopPriority() {
        return mSettingTopPriority;
    }

    public void setSettingTopPriority(int settingTopPriority) {
        mSettingTopPriority = settingTopPriority;
    }

    /**
     * @return 连接状态的文字资源（SrcStringManager 的值），0 表示未知
     */
    public int getConnectDescription() {
        return mConnectDescription;
    }

    /**
     * 在线/离线等最终状态同时保存，下次启动先显示
     */
    public void setConnectDescription(int connectDescription) {
        mConnectDescription = connectDescription;
        // Only the online and offline ids are cached; any other id updates the field but leaves
        // the cache as it was.
        if (connectDescription == SrcStringManager.SRC_myDevice_online
                || connectDescription == SrcStringManager.SRC_myDevice_offline) {
            getDisplay().getCache().cacheLastConnectDescription(connectDescription);
        }
    }

    public int getLastConnectDescriptionId() {
        // Comes from the display cache, not from mConnectDescription, so it can differ from
        // getConnectDescription.
        return getDisplay().getCache().getLastConnectDescription();
    }

    /**
     * 设备在线时调用，记录在线时间
     */
    public void refreshOfflineTime() {
        // If this stops being called while the device is online, isLookAsOffline measures from a
        // stale time.
        mLastOnlineTime = System.currentTimeMillis();
    }

    /**
     * 长期离线：离线且超过一周没有在线过
     */
    public boolean isLookAsOffline() {
        // True only when the description is the offline id. A wrapper never refreshed (0) counts
        // as long offline. Otherwise, last online 8 days ago passes the 7-day limit and gives
        // true, while 6 days gives false.
        if (mConnectDescription != SrcStringManager.SRC_myDevice_offline) {
            return false;
        }
        return mLastOnlineTime == 0 || System.currentTimeMillis() - mLastOnlineTime > LOOK_AS_OFFLINE_TIME;
    }

    public boolean isNew() {
        return mNew;
    }

    public void setNew(boolean isNew) {
        mNew = isNew;
    }

    public boolean isPreConnect() {
        return mPreConnect;
    }

    public void setPreConnect(boolean preConnect) {
        mPreConnect = preConnect;
    }

    public boolean isBatteryBusy() {
        return mBatteryBusy;
    }

    public void setBatteryBusyStatus(boolean busy) {
        mBatteryBusy = busy;
    }

    public boolean isCChipDeviceConnectFull() {
        return mCChipDeviceConnectFull;
    }

    public void setCChipDeviceConnectFull(boolean full) {
        mCChipDeviceConnectFull = full;
    }

    public void setNVRFixFailed(boolean failed) {
        mNVRFixFailed = failed;
    }

    // ---------------- 助手 ----------------

    public synchronized CloudAPI getCloud() {
        // Created on first use and kept. The method lock makes concurrent first calls share one
        // instance, and each getter below works the same way.
        if (mCloud == null) {
            mCloud = new CloudHelper(this);
        }
        return mCloud;
    }

    public synchronized LTEAPI getLTE() {
        if (mLte == null) {
            mLte = new LTEHelper(this);
        }
        return mLte;
    }

    public synchronized AlarmHelper getAlarm() {
        if (mAlarm == null) {
            mAlarm = new AlarmHelper(this);
        }
        return mAlarm;
    }

    public synchronized APHelper getAp() {
        if (mAp == null) {
            mAp = new APHelper(this);
        }
        return mAp;
    }

    public synchronized ShareHelper getShare() {
        if (mShare == null) {
            mShare = new ShareHelper(this);
        }
        return mShare;
    }

    /**
     * isNormalMode and the connect-description methods also go through here, so they create the
     * display helper as a side effect.
     */
    public synchronized DisplayHelper getDisplay() {
        if (mDisplay == null) {
            mDisplay = new DisplayHelper(this);
        }
        return mDisplay;
    }

    public synchronized X35LightHelper getLightHelper() {
        if (mLightHelper == null) {
            mLightHelper = new X35LightHelper(this);
        }
        return mLightHelper;
    }

    // ---------------- 服务器 ----------------

    public Boolean isMapped() {
        // Three possible answers: null means no helper is bound, which is distinct from a false
        // answer from the helper.
        return mServerAPI == null ? null : mServerAPI.isMapped(this);
    }

    public void mapping(PushHttpCallback callback) {
        // Without a bound helper the callback is never invoked, here and in the two calls below.
        if (mServerAPI != null) {
            mServerAPI.mapping(this, callback);
        }
    }

    public void unMapping(PushHttpCallback callback) {
        if (mServerAPI != null) {
            mServerAPI.unMapping(this, callback);
        }
    }

    public void checkMappingStatus(PushHttpCallback callback) {
        if (mServerAPI != null) {
            mServerAPI.checkMappingStatus(this, callback);
        }
    }

    /**
     * 向服务器查询设备是否在线；listener 的结果 1 在线，0 不在线，负数查询失败
     */
    public void checkOnlineStatus(final CommandResultListener listener) {
        // Asks with the cached access token and the UID.
        OpenAPIManager.getInstance().getDeviceController().getOnlineStatus(UserCache.getInstance().getAccessToken(),
                getUID(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo result, IOException e) {
                        if (listener != null) {
                            // With code 1, the online value comes from result.getChange(), or is 0
                            // if the result is null; any other code gives -1. The last argument is
                            // 0 on success and the raw code otherwise, so code 1 with change 1
                            // gives (uid, 1, 0) and code 5 gives (uid, -1, 5).
                            int online = code == 1 && result != null ? result.getChange() : (code == 1 ? 0 : -1);
                            listener.onCommandResult(getUID(), online, code == 1 ? 0 : code);
                        }
                    }
                });
    }

    /**
     * 把设备报告的信息（序列号、型号、固件、通道数）存到手机的设备全局信息中
     */
    public String saveDeviceInfo(boolean localMode) {
        // The UID is returned whether or not a helper was bound, so the return value does not show
        // that a save happened.
        if (mServerAPI != null) {
            mServerAPI.saveDeviceInfo(this, localMode);
        }
        // The device the information was saved for, whose model is then reported.
        return getUID();
    }

    /**
     * 设备密码修改后更新认证信息
     */
    public void updateDevPassword(String password) {
        DeviceInfo info = getInfo();
        DevProperty property = mDevice.getProperty();
        // The user for the verify string comes from DeviceInfo when there is one, otherwise from
        // the device property. The property is dereferenced either way, so it must be non-null.
        String user = info != null ? info.getDevice_user() : property.user;
        // One verify value, made from the current time, the user and the new password, is written
        // to DeviceInfo, to every CameraInfo in its camera list and to the device property, so all
        // of them agree.
        String verify = DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), user, password);
        if (info != null) {
            info.setDevice_password(password);
            info.setVerify(verify);
            List<CameraInfo> cameras = info.getCameralist();
            if (cameras != null) {
                for (CameraInfo camera : cameras) {
                    camera.setVerify(verify);
                }
            }
        }
        // The property is updated even for devices without DeviceInfo.
        property.password = password;
        property.verify = verify;
    }

    public void release() {
        // Delegates to the device and leaves the helpers created here untouched.
        mDevice.release();
    }
}
