/*
 * Stores app-wide user preferences, prompt flags, timestamps and small JSON caches in one private
 * SharedPreferences file, through static getter and setter pairs that each use one key. initialize
 * must run before any other method, because every method goes through the static mSP and mEditor
 * it assigns. Each setter puts a value on the single shared editor and calls apply. Most keys are
 * fixed strings, but some are built at run time: the device list is prefixed with an account, the
 * 4G tip flags use device ids, and the ad cloud list is prefixed with the current user name.
 * Per-device display settings and per-device ad cloud settings are each kept as one JSON document
 * that is read, changed and rewritten in full on every save.
 */
package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.bravora.commonutils.data.AdCloudInfo;
import com.bravora.commonutils.pojo.DeviceInfoCacheInfo;
import com.bravora.commonutils.utils.JAGson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Whatever it is , just save for something 保存一些用户交互信息
 */
public class HabitCache {

    private static final String TAG = "HabitCache";

    /**
     * Default returned by deviceItemType when no sort type has been saved, so callers can tell
     * "unset" (-1) apart from a real stored type.
     */
    private static final int def_int = -1;

    /**
     * Empty-string default shared by the device, advert, PTZ and cat sign cache getters;
     * saveDeviceDisplayCache treats an empty result as "no document yet".
     */
    private static final String def_string = "";

    /**
     * Stays null until initialize runs; every getter reads through it.
     */
    private static SharedPreferences mSP;
    /**
     * One editor, created once in initialize and reused by every setter; each put is followed by
     * apply, which updates the in-memory values at once and writes to disk in the background.
     */
    private static SharedPreferences.Editor mEditor;

    /**
     * Name of the preferences file that holds every key in this class.
     */
    private static final String SAVE_KEY = "habit_key";

    /**
     * 设备排序类型
     */
    private static final String KEY_DEVICE_ITEM_TYPE = "device_item_type";

    /**
     * 是否使用AddDeviceActivity添加设备时使用Share模式添加
     */
    private static final String KEY_ADD_DEV_WITH_SHARE_MODE = "add_dev_with_share_mode";

    /**
     * 是否应该开启云存服务
     */
    private static final String KEY_ENABLE_CLOUD_STROE = "enable_cloud_store";

    /**
     * 构造初始化方法，整个应用中保存一份即可、设备数据为多配置
     */
    public static void initialize(Context context) {
        // MODE_PRIVATE limits the file to this app; calling initialize again replaces both static
        // fields.
        mSP = context.getSharedPreferences(SAVE_KEY, Context.MODE_PRIVATE);
        mEditor = mSP.edit();
    }

    /**
     * 设置设备列表排序方式
     * @param type
     */
    public static void setDeviceItemType(int type) {
        mEditor.putInt(KEY_DEVICE_ITEM_TYPE, type);
        mEditor.apply();
    }

    /**
     * 获取设备列表排序方式
     * @return
     */
    public static int deviceItemType() {
        // Returns -1 (def_int) until a sort type is stored.
        return mSP.getInt(KEY_DEVICE_ITEM_TYPE, def_int);
    }

    /**
     *  是否开启云存服务
     * @param enableCloudStore
     */
    public static void setEnableCloudStore(boolean enableCloudStore) {
        mEditor.putBoolean(KEY_ENABLE_CLOUD_STROE, enableCloudStore);
        mEditor.apply();
    }

    public static boolean enableCloudStore(){
        return mSP.getBoolean(KEY_ENABLE_CLOUD_STROE, false);
    }


    /**
     * 支付方式
     */
    private static final String KEY_PAY_WAY = "pay_way";

    public static void setPayWay(String payWay) {
        mEditor.putString(KEY_PAY_WAY, payWay);
        mEditor.apply();
    }

    public static String getPayWay() {
        return mSP.getString(KEY_PAY_WAY, "");
    }

    /**
     * 是否使用IOT的流量
     * 用于是卖方流量还是ESEE流量
     */
    private static final String KEY_IOT4G = "oit4G";

    public static void setIOT4G(int iot4G) {
        mEditor.putInt(KEY_IOT4G, iot4G);
        mEditor.apply();
    }

    public static int getIOT4G() {
        // Returns 0 when nothing has been stored under this key.
        return mSP.getInt(KEY_IOT4G, 0);
    }


    /**
     * 设备列表缓存 用于展示设备列表便于首次进入刷新设备列表
     */
    private static final String KEY_DEVICE_LIST = "device_list";

    public static String getDeviceListCache() {
        String deviceList = mSP.getString(KEY_DEVICE_LIST, "");
        // Turns a cached empty JSON array into an empty string, so callers need only one emptiness
        // check; for example, stored "[]" returns "" while "[{...}]" is returned unchanged.
        if (!TextUtils.isEmpty(deviceList) && TextUtils.equals("[]", deviceList)) {
            deviceList = "";
        }
        return deviceList;
    }

    /**
     * With a non-empty account the key is the account followed by "device_list" (account "abc"
     * reads "abcdevice_list"), and that value is returned as stored; a null or empty account falls
     * back to the unscoped key and its "[]" handling.
     */
    public static String getDeviceListCache(String account) {
        if (!TextUtils.isEmpty(account)) {
            return mSP.getString(account + KEY_DEVICE_LIST, "");
        }
        return getDeviceListCache();
    }

    public static void setDeviceListCache(String deviceList) {

        // The same "[]" to "" rule is applied on write, so the unscoped key never holds an empty
        // array.
        if (!TextUtils.isEmpty(deviceList) && TextUtils.equals("[]", deviceList)) {
            deviceList = "";
        }

        mEditor.putString(KEY_DEVICE_LIST, deviceList);
        mEditor.apply();
    }

    /**
     * Chooses the key the same way as the account-aware getter, but stores deviceList exactly as
     * given, without the "[]" handling.
     */
    public static void setDeviceListCache(String account, String deviceList) {

        if (TextUtils.isEmpty(account)) {
            mEditor.putString(KEY_DEVICE_LIST, deviceList);
        } else {
            mEditor.putString(account + KEY_DEVICE_LIST, deviceList);
        }

        mEditor.apply();
    }




    /**
     * 是否用户包含存有的云存空间
     */
    private static final String KEY_AVAILABLE_CLOUD_STORAGE_LIST = "available_cloud_storage";


    public static boolean getAvailableCloudStorage() {
        return mSP.getBoolean(KEY_AVAILABLE_CLOUD_STORAGE_LIST, false);
    }

    public static void setAvailableCloudStorage(boolean available) {
        mEditor.putBoolean(KEY_AVAILABLE_CLOUD_STORAGE_LIST, available);
        mEditor.apply();
    }






    /**
     * 开关机默认显示位置
     */
    private static final String KEY_HOME_SIDE = "home_side";

    public static int getHomeSide() {
        // Returns 2 when no side has been stored.
        return mSP.getInt(KEY_HOME_SIDE, 2);
    }

    public static void setHomeSide(int side) {
        mEditor.putInt(KEY_HOME_SIDE, side);
        mEditor.apply();
    }


    /**
     * 不再查看推广服务弹框
     */
    private static final String KEY_NOT_REMIND_PROMO = "not_remind_promo";

    public static boolean getNotRemindPromo() {
        return mSP.getBoolean(KEY_NOT_REMIND_PROMO, false);
    }

    public static void setNotRemindPromo(boolean notRemindPromo) {
        mEditor.putBoolean(KEY_NOT_REMIND_PROMO, notRemindPromo);
        mEditor.apply();
    }


    /**
     * 不再弹出4g设备提示框
     */
    private static final String KEY_NOT_REMIND_FOURG_DEVICEID = "not_remind_fourg_DEVICEID";

    public static void setNotRemindFourG(boolean notRemindPromo, String deviceId) {
        // The device id itself is the preference key, with no prefix, so each device gets its own
        // flag in the same file; getNotRemindFourG reads it back with a false default.
        mEditor.putBoolean(deviceId, notRemindPromo);
        mEditor.apply();
    }

    public static boolean getNotRemindFourG(String deviceId) {
        return mSP.getBoolean(deviceId, false);
    }

    public static void setOtherFourGTips(boolean notRemindPromo, String other4GID) {
        // The "Other" prefix keeps these flags apart from the plain device-id keys of
        // setNotRemindFourG; id "X1" is stored under "OtherX1", and getOtherFourGTips reads the
        // same key.
        mEditor.putBoolean("Other" + other4GID, notRemindPromo);
        mEditor.apply();
    }


    /**
     * 报警不可用 不再弹提示框
     */
    private static final String KEY_NOT_REMIND_ALARM_DISABLE = "not_remind_alarm_disable";

    public static boolean getNotRemindAlarm() {
        return mSP.getBoolean(KEY_NOT_REMIND_ALARM_DISABLE, false);
    }

    public static void setNotRemindAlarm(boolean notRemindAlarm) {
        mEditor.putBoolean(KEY_NOT_REMIND_ALARM_DISABLE, notRemindAlarm);
        mEditor.apply();
    }

    /**
     * 云服务第一次启动
     */
    public static final String KEY_CLOUD_SERVICE_FIRST_TIPS = "cloudservicefirsttips";

    public static void setKeyCloudServiceFirstTips(boolean notRemindAlarm) {
        mEditor.putBoolean(KEY_CLOUD_SERVICE_FIRST_TIPS, notRemindAlarm);
        mEditor.apply();
    }

    public static boolean getCloudServiceFirstTips() {
        // Defaults to true, so the first-time tip counts as pending until false is stored.
        return mSP.getBoolean(KEY_CLOUD_SERVICE_FIRST_TIPS, true);
    }

    public static boolean getOtherFourGTips(String other4GID) {
        return mSP.getBoolean("Other" + other4GID, false);
    }


    /**
     * 显示开机默认界面
     */
    private static final String KEY_HOME_SIDE_PROMPT = "home_side_prompt";

    public static boolean getHomeSidePrompt() {
        // Defaults to true until false is stored.
        return mSP.getBoolean(KEY_HOME_SIDE_PROMPT, true);
    }

    public static void setHomeSidePrompt(boolean prompt) {
        mEditor.putBoolean(KEY_HOME_SIDE_PROMPT, prompt);
        mEditor.apply();
    }

    /**
     * 设备本地缓存信息
     */
    private static final String KEY_DEVICE_CACHE = "device_cache";

    public static String getDeviceCache() {
        return mSP.getString(KEY_DEVICE_CACHE, def_string);
    }

    public static void setDeviceCache(String deviceCache) {
        mEditor.putString(KEY_DEVICE_CACHE, deviceCache);
        mEditor.apply();
    }

    /**
     * 广告本地缓存信息
     */
    private static final String KEY_ADVERT_CACHE = "advert_cache";

    public static String getAdvertCache() {
        return mSP.getString(KEY_ADVERT_CACHE, def_string);
    }

    public static void setAdvertCache(String advertCache) {
        mEditor.putString(KEY_ADVERT_CACHE, advertCache);
        mEditor.apply();
    }

    /**
     * 本地缓存PTZ对应 信息 能力级
     */
    private static final String KEY_PTZ_CACHE = "ptz_cache";

    public static String getPTZCache() {
        return mSP.getString(KEY_PTZ_CACHE, def_string);
    }

    public static void setPTZCache(String ptzCache) {
        mEditor.putString(KEY_PTZ_CACHE, ptzCache);
        mEditor.apply();
    }


    /**
     * 猫眼门铃门锁的手势
     */
    private static final String KEY_CAT_SIGN_CACHE = "cat_sign_cache";

    public static String getCatSignCache() {
        return mSP.getString(KEY_CAT_SIGN_CACHE, def_string);
    }

    public static void setCatSignCache(String signCache) {
        mEditor.putString(KEY_CAT_SIGN_CACHE, signCache);
        mEditor.apply();
    }

    /**
     * 缓存选定的显示模式 0-自适应 1-16：9 2-4：3 3-原始比例
     */
    private static final String KEY_PRESET_DISPLAY_MODE = "preset_display_mode";


    /**
     * The caller supplies the fallback; stored values follow the 0–3 mode numbering in the key's
     * comment.
     */
    public static int getPresetDisplayMode(int defaultMode) {
        return mSP.getInt(KEY_PRESET_DISPLAY_MODE, defaultMode);
    }

    public static void setPresetDisplayMode(int mode) {
        mEditor.putInt(KEY_PRESET_DISPLAY_MODE, mode);
        mEditor.apply();
    }

    /**
     * 缓存选定的巡航模式
     */
    public static final String KEY_PTZ_CRUISE_MODE = "ptz_cruiseMode";

    public static String getPTZCruiseMode() {
        // Returns "none" when no mode has been stored.
        return mSP.getString(KEY_PTZ_CRUISE_MODE, "none");
    }

    public static void setPTZCruiseMode(String cruiseMode) {
        // "none" is never written, so once a mode is stored, passing "none" keeps the previous
        // value; the getter returns "none" only if no mode was ever saved.
        if (cruiseMode.equals("none")) {
            return;
        }
        mEditor.putString(KEY_PTZ_CRUISE_MODE, cruiseMode);
        mEditor.apply();
    }


    /**
     * 预设点信息
     */
    private static final String KEY_PRESET_CACHE = "preset_cache";

    public static String getPresetCache() {
        return mSP.getString(KEY_PRESET_CACHE, "");
    }

    public static void setPresetCache(String presetCache) {
        mEditor.putString(KEY_PRESET_CACHE, presetCache);
        mEditor.apply();
    }


    /**
     * 存储显示界面修改的信息 如显示模式 画面设置
     * 保存设备视频信息 (只有单通道设备)
     *
     * @param deviceDisplay
     * @return 已有缓存数据返回true 无缓存数据返回false
     */
    public static boolean saveDeviceDisplayCache(DeviceInfoCacheInfo.DeviceDisplayBean deviceDisplay) {

        // -2 saves the bean so that it replaces the first cached entry with the same connect key,
        // whatever its channel.
        return saveDeviceDisplayCache(deviceDisplay, -2);

    }

    /**
     * 存储显示界面修改的信息 如显示模式 画面设置
     * 保存设备视频信息（有多通道设备）
     *
     * @param deviceDisplay 设备保存的信息、
     * @param channel       设备通道值、 -2 表示不区分通道
     * @return 是否更新 有旧的数据为true 无任何数据为false
     */
    public static boolean saveDeviceDisplayCache(DeviceInfoCacheInfo.DeviceDisplayBean deviceDisplay, int channel) {

        // A null bean returns false and leaves storage untouched.
        if (deviceDisplay == null) {
            return false;
        }


        //先获取缓存的所有数据
        String deviceCache = getDeviceCache();
        // If a document exists, it is parsed, at most one matching entry is removed, the new bean
        // is appended and the whole document is written back.
        if (!TextUtils.isEmpty(deviceCache)) {
            DeviceInfoCacheInfo cacheInfo = JAGson.getInstance().fromJson(deviceCache, DeviceInfoCacheInfo.class);

            // If parsing yields null, nothing is written and the method falls through to return
            // false.
            if (cacheInfo != null) {
                List<DeviceInfoCacheInfo.DeviceDisplayBean> cacheInfoDeviceDisplay = cacheInfo.getDeviceDisplay();
                //遍历查询是否有相同数据
                if (cacheInfoDeviceDisplay != null) {
                    // Removing inside an index loop is acceptable here because each removal is
                    // followed at once by break, so the loop never continues over shifted indices.
                    for (int i = 0; i < cacheInfoDeviceDisplay.size(); i++) {
                        DeviceInfoCacheInfo.DeviceDisplayBean deviceDisplayBean = cacheInfoDeviceDisplay.get(i);

                        if (deviceDisplayBean != null) {
                            // A match needs a non-empty connect key on the new bean that equals
                            // the cached one; with an empty key nothing is removed and the bean is
                            // simply appended.
                            if (!TextUtils.isEmpty(deviceDisplay.getDeviceConnectKey()) && deviceDisplay.getDeviceConnectKey().equals(deviceDisplayBean.getDeviceConnectKey())) {
                                // With channel -2, the first entry with the same key is removed
                                // regardless of channel; for cached entries (A, ch0) and (A, ch1),
                                // saving A with -2 removes only (A, ch0).
                                if (channel == -2) {

                                    cacheInfoDeviceDisplay.remove(deviceDisplayBean);
                                    break;
                                } else {
                                    // The argument channel is compared with the cached bean's
                                    // channel, not with the new bean's own channel.
                                    if (deviceDisplayBean.getChannel() == channel) {

                                        cacheInfoDeviceDisplay.remove(deviceDisplayBean);
                                        break;
                                    }
                                }
                            }
                        }


                    }

                    //加入最新的数据
                    cacheInfoDeviceDisplay.add(deviceDisplay);
                }
                // Rewrites the whole document; if the cached list was null, the document is
                // rewritten without the new bean, yet true is still returned.
                setDeviceCache(JAGson.getInstance().toJson(cacheInfo));
                // true means a cached document existed, not that an entry was replaced.
                return true;
            }
        } else {
            // The first save creates a document holding just this bean, and the method then
            // returns false.
            DeviceInfoCacheInfo deviceInfoCacheInfo = new DeviceInfoCacheInfo();
            List<DeviceInfoCacheInfo.DeviceDisplayBean> deviceDisplayBeans = new ArrayList<>();
            deviceDisplayBeans.add(deviceDisplay);
            deviceInfoCacheInfo.setDeviceDisplay(deviceDisplayBeans);
            setDeviceCache(JAGson.getInstance().toJson(deviceInfoCacheInfo));
        }


        return false;
    }


    /**
     * 获取存储的设备显示信息
     *
     * @param eseeId
     * @return
     */
    public static DeviceInfoCacheInfo.DeviceDisplayBean getDeviceDisplayCache(String eseeId) {
        // -2 returns the first cached entry whose connect key matches, on any channel.
        return getDeviceDisplayCache(eseeId, -2);
    }


    /**
     * 获取缓存的显示信息
     *
     * @param eseeId
     * @param channel -2 表示不区分通道
     * @return
     */
    public static DeviceInfoCacheInfo.DeviceDisplayBean getDeviceDisplayCache(String eseeId, int channel) {
        String deviceCache = getDeviceCache();
        // An empty cache or an empty eseeId returns null without parsing.
        if (!TextUtils.isEmpty(deviceCache) && !TextUtils.isEmpty(eseeId)) {

            DeviceInfoCacheInfo cacheInfo = JAGson.getInstance().fromJson(deviceCache, DeviceInfoCacheInfo.class);

            if (cacheInfo != null) {
                // Linear scan where the first match wins; entries stay in save order because saves
                // append to the end.
                for (int i = 0; i < cacheInfo.getDeviceDisplay().size(); i++) {
                    DeviceInfoCacheInfo.DeviceDisplayBean deviceDisplayBean = cacheInfo.getDeviceDisplay().get(i);

                    // The eseeId argument is compared with each entry's connect key, the same
                    // field that saveDeviceDisplayCache matches on.
                    if (deviceDisplayBean != null && eseeId.equals(deviceDisplayBean.getDeviceConnectKey())) {
                        if (channel == -2) {
                            return deviceDisplayBean;
                        } else {
                            if (channel == deviceDisplayBean.getChannel()) {

                                return deviceDisplayBean;
                            }
                        }
                    }
                }
            }
        }
        // null means no cache, an empty id, a failed parse or no matching entry.
        return null;
    }


    /**
     * s3，s3s,IRPC开机默认界面的合并后提示
     */
    private static final String KEY_BACKUP_ENTRY_MERGE_PROMPT = "backup_entry_merge_prompt";

    public static boolean getBackupEntryMergePrompt() {
        return mSP.getBoolean(KEY_BACKUP_ENTRY_MERGE_PROMPT, false);
    }

    public static void setBackupEntryMergePrompt(boolean prompt) {
        mEditor.putBoolean(KEY_BACKUP_ENTRY_MERGE_PROMPT, prompt);
        mEditor.apply();
    }

    /**
     * 比例设置功能的提示
     */
    private static final String KEY_DISPLAY_ASPECT_SETTING_PROMPT = "display_aspect_setting_prompt";

    public static boolean getDisplayAspectSettingPrompt() {
        return mSP.getBoolean(KEY_DISPLAY_ASPECT_SETTING_PROMPT, false);
    }


    public static void setDisplayAspectSettingPrompt(boolean prompt) {
        mEditor.putBoolean(KEY_DISPLAY_ASPECT_SETTING_PROMPT, prompt);
        mEditor.apply();
    }


    /**
     * 信号强度提示
     */
    private static final String KEY_DISPLAY_SIGNAL_STRENGTH_SPROMPT = "display_signal_strength_prompt";

    public static boolean getDisplaySignalStrengthPrompt() {
        return mSP.getBoolean(KEY_DISPLAY_SIGNAL_STRENGTH_SPROMPT, false);
    }


    public static void setDisplaySignalStrengthPrompt(boolean prompt) {
        mEditor.putBoolean(KEY_DISPLAY_SIGNAL_STRENGTH_SPROMPT, prompt);
        mEditor.apply();
    }


    /**
     * 固件弹框 当设备通知版本为最新版本或者拿不到的时候 不弹出提示 但需要进行下次分享进行更新通知        进行更新后以上设置无效
     */
    private static final String KEY_CHECK_FW_VERSION = "key_check_fw_version";

    public static boolean shouldCheckFWVersion() {
        // Defaults to true, so the check runs until false is stored.
        return mSP.getBoolean(KEY_CHECK_FW_VERSION, true);
    }

    public static void setCheckFWVersion(boolean shouldCheck) {
        mEditor.putBoolean(KEY_CHECK_FW_VERSION, shouldCheck);
        mEditor.apply();
    }


    /**
     * 不再提示升级固件信息 最新版本若更换也会提示升级
     */
    private static final String KEY_NOT_REMIND_FW_UPGRADE = "not_remind_fw_upgrade";

    /**
     * Stores the caller's JSON array text exactly as given.
     */
    public static void setNoRemindFWUpgrade(String jsonArray) {
        mEditor.putString(KEY_NOT_REMIND_FW_UPGRADE, jsonArray);
        mEditor.apply();
    }

    public static String getNoRemindFWUpgrade() {
        // Defaults to "[]", so callers can always parse the result as an array, empty when nothing
        // is stored.
        return mSP.getString(KEY_NOT_REMIND_FW_UPGRADE, "[]");
    }


    /**
     * 自定义倒计时时间
     */
    private static final String KEY_CUSTOM_TIME = "custom_time";

    public static long getCustomTime() {
        return mSP.getLong(KEY_CUSTOM_TIME, 0);
    }

    public static void setCustomTime(long customTime) {
        mEditor.putLong(KEY_CUSTOM_TIME, customTime);
        mEditor.apply();
    }


    /**
     * 广告本次显示时间
     */
    private static final String KEY_SHOW_AD_TIME = "show_ad_time";

    public static long getShowAdTime() {
        return mSP.getLong(KEY_SHOW_AD_TIME, 0);
    }

    public static void setShowAdTime(long showAdTime) {
        mEditor.putLong(KEY_SHOW_AD_TIME, showAdTime);
        mEditor.apply();
    }

    /**
     * admob广告本次显示时间
     */
    private static final String KEY_SHOW_ADMOB_TIME = "show_admob_time";

    public static long getShowAdmobTime() {
        return mSP.getLong(KEY_SHOW_ADMOB_TIME, 0);
    }

    public static void setShowAdmobTime(long showAdmobTime) {
        mEditor.putLong(KEY_SHOW_ADMOB_TIME, showAdmobTime);
        mEditor.apply();
    }

    /**
     * 广告次数
     */
    private static final String KEY_SHOW_AD_NUMBER = "show_ad_number2";

    /**
     * The key string ends in "2"; values saved under any other key name are not read here.
     */
    public static int getShowAdNumbers() {
        return mSP.getInt(KEY_SHOW_AD_NUMBER, 0);
    }

    public static void setShowAdNumbers(int showAdNumbers) {
        mEditor.putInt(KEY_SHOW_AD_NUMBER, showAdNumbers);
        mEditor.apply();
    }

    /**
     * admob广告次数
     */
    private static final String KEY_SHOW_ADMOB_NUMBER = "show_admob_number";


    public static long getShowAdmobNumbers() {
        // Stored as a long, unlike the int ad count above.
        return mSP.getLong(KEY_SHOW_ADMOB_NUMBER, 0);
    }

    public static void setShowAdmobNumbers(long showAdmobNumbers) {
        mEditor.putLong(KEY_SHOW_ADMOB_NUMBER, showAdmobNumbers);
        mEditor.apply();
    }


    /**
     * 第一次安装应用
     */
    private static final String KEY_FIRST_INSTALL = "first_install";

    public static boolean isFirstInstall() {
        // Defaults to true until setFirstInstall(false) is called.
        return mSP.getBoolean(KEY_FIRST_INSTALL, true);
    }

    public static void setFirstInstall(boolean showAdmobNumbers) {
        mEditor.putBoolean(KEY_FIRST_INSTALL, showAdmobNumbers);
        mEditor.apply();
    }


    /**
     * ipaddr
     */
    private static final String KEY_IPADDR = "ipaddr";

    public static void setIpaddr(String ipaddr) {
        mEditor.putString(KEY_IPADDR, ipaddr);
        mEditor.apply();
    }

    public static String getIpaddr() {
        return mSP.getString(KEY_IPADDR, "");
    }

    private static final String KEY_RATIO_TIME = "ratio_time";

    public static long getRatioTime() {
        return mSP.getLong(KEY_RATIO_TIME, 0);
    }

    public static void setRatioTime(long ratioTime) {
        mEditor.putLong(KEY_RATIO_TIME, ratioTime);
        mEditor.apply();
    }


    /**
     * 添加设备时默认使用share模式方案联网
     *
     * @return
     */
    public static boolean useShareModeWhenAddDev() {
        // Defaults to true until updateAddDevModeWithShare stores another value.
        return mSP.getBoolean(KEY_ADD_DEV_WITH_SHARE_MODE, true);
    }

    public static void updateAddDevModeWithShare(boolean isShare) {
        mEditor.putBoolean(KEY_ADD_DEV_WITH_SHARE_MODE, isShare);
        mEditor.apply();
    }


    private static final String KEY_APK_DOWNLOAD_ID = "download_apk_id";

    /**
     * The id is stored first; an id of 0 also clears the saved download info by writing an empty
     * string.
     */
    public static void cacheApkDownloadId(long id) {
        mEditor.putLong(KEY_APK_DOWNLOAD_ID, id);
        mEditor.apply();
        if (id == 0) {
            cacheApkDownloadInfo("");
        }

    }

    public static long getCacheApkDownloadId() {
        // Returns 0 when no id is stored, the same value that clears the download info when passed
        // to cacheApkDownloadId.
        return mSP.getLong(KEY_APK_DOWNLOAD_ID, 0L);
    }

    private static final String KEY_APK_DOWNLOAD_INFO = "download_apk_info";

    public static void cacheApkDownloadInfo(String json) {
        mEditor.putString(KEY_APK_DOWNLOAD_INFO, json);
        mEditor.apply();
    }

    public static String getCacheApkDownloadInfo() {
        return mSP.getString(KEY_APK_DOWNLOAD_INFO, "");
    }


    private static final String KEY_SHOW_VERSION_NEW_GUIDE = "show_version_new_guide";

    public static boolean shouldShowNewVersionGuide() {
        return mSP.getBoolean(KEY_SHOW_VERSION_NEW_GUIDE, true);
    }

    public static void setShowVersionNewGuide(boolean show) {
        mEditor.putBoolean(KEY_SHOW_VERSION_NEW_GUIDE, show);
        mEditor.apply();
    }

    private static final String KEY_NOT_REMIND_NIGHT_VERSION_TIPS = "not_remind_night_version_tips";

    public static boolean getNotRemindNightModeTips() {
        return mSP.getBoolean(KEY_NOT_REMIND_NIGHT_VERSION_TIPS, false);
    }

    public static void setNotRemindNightModeTips(boolean show) {
        mEditor.putBoolean(KEY_NOT_REMIND_NIGHT_VERSION_TIPS, show);
        mEditor.apply();
    }



    /**
     * 广告是facebook还是admob
     */
    private static final String KEY_AD_TYPE = "ad_type";

    public static void setAdType(int adType) {
        mEditor.putInt(KEY_AD_TYPE, adType);
        mEditor.apply();
    }

    public static int getAdType() {
        return mSP.getInt(KEY_AD_TYPE, -1);
    }

    /**
     * 显示下载广告时间控制
     */
    private static final String KEY_SHOW_APK_DOWNLOAD_TIME = "show_apk_download_time";

    public static void setShowApkDownloadTime(long adType) {
        // Put and apply are chained on the same shared editor the other setters use.
        mEditor.putLong(KEY_SHOW_APK_DOWNLOAD_TIME, adType).apply();
    }

    public static long getShowApkDownloadTime() {
        return mSP.getLong(KEY_SHOW_APK_DOWNLOAD_TIME, 0);
    }




    /**
     * WhiteLight   off   状态：第一次开机不开启轮询查询，若用户打开过白光，则开启轮询，若用户再次主动点击关闭，关闭轮询 若开启轮询后该设备未返回白光状态，则关闭白光状态的UI
     */
    private static final String KEY_SHOW_OFF_WHITE_LIGHT = "show_off_white_light";

    public static void setShowOffWhiteLight(boolean showOff) {
        mEditor.putBoolean(KEY_SHOW_OFF_WHITE_LIGHT, showOff);
        mEditor.apply();
    }

    public static boolean getShowOffWhiteLight() {
        // Defaults to true until false is stored.
        return mSP.getBoolean(KEY_SHOW_OFF_WHITE_LIGHT, true);
    }



    /**
     * 保存横屏时是否为全屏播放
     */
    private static final String KEY_ENABLE_LAND_FULL_SCREEN = "enable_land_full_screen";

    public static void setEnableLandFullScreen(boolean enableFullScreen) {
        mEditor.putBoolean(KEY_ENABLE_LAND_FULL_SCREEN, enableFullScreen);
        mEditor.apply();
    }

    public static boolean isEnableLandFullScreen() {
        return mSP.getBoolean(KEY_ENABLE_LAND_FULL_SCREEN, false);
    }


    /**
     *  购买云存储服务
     */
    private static final String KEY_SHOW_BUY_CLOUD_TIPS_TIME = "show_buy_cloud_tips_device_time";

    public static void setShowBuyCloudTipsTime(String deviceId) {
        // Stores whatever string is passed under one fixed key, so a new call replaces the
        // previous value.
        mEditor.putString(KEY_SHOW_BUY_CLOUD_TIPS_TIME, deviceId);
        mEditor.apply();
    }

    public static String getShowBuyCloudTipsTime() {
        return mSP.getString(KEY_SHOW_BUY_CLOUD_TIPS_TIME, "");
    }


    /**
     *  广告云服务弹框设置
     */
    private static final String KEY_AD_CLOUD_INFO = "ad_cloud_info";

    /**
     *  设置预览免费云存弹框播放时间
     */
    public static void setShowFreeCloudTipTime(String eseeId, long time) {
        // Every per-device setter follows the same order: getAdCloudInfo finds or creates the
        // entry, one field is changed, and saveAdCloudInfo replaces or appends it and rewrites the
        // current user's list.
        AdCloudInfo adCloudInfo = getAdCloudInfo(eseeId);
        adCloudInfo.setFreeShowTime(time);
        saveAdCloudInfo(adCloudInfo);
    }
    /**
     *  获取预览免费云存弹框播放时间
     */

    public static long getShowFreeCloudTipTime(String eseeId) {
        AdCloudInfo adCloudInfo = getAdCloudInfo(eseeId);
        // For an eseeId with no stored entry, the value comes from a new AdCloudInfo built with
        // that id, and nothing is saved.
        return adCloudInfo.getFreeShowTime();
    }
    /**
     *  设置广告弹框显示时间
     */
    public static void setShowAdCloudDialogTime(String eseeId, long time) {
        AdCloudInfo adCloudInfo = getAdCloudInfo(eseeId);
        adCloudInfo.setAdShowTime(time);
        saveAdCloudInfo(adCloudInfo);
    }

    /**
     * 获取广告弹框显示时间
     * @param eseeId
     * @return
     */
    public static long getShowAdCloudDialogTime(String eseeId) {
        AdCloudInfo adCloudInfo = getAdCloudInfo(eseeId);
        return adCloudInfo.getAdShowTime();
    }

    /**
     *  广告领取次数
     */
    public static void setCloudReceiveTimes(String eseeId, int times) {
        AdCloudInfo adCloudInfo = getAdCloudInfo(eseeId);
        adCloudInfo.setReceiveTimes(times);
        saveAdCloudInfo(adCloudInfo);
    }

    /**
     * 获取广告领取次数
     * @param eseeId
     * @return
     */
    public static int getCloudReceiveTimes(String eseeId) {
        AdCloudInfo adCloudInfo = getAdCloudInfo(eseeId);
        return adCloudInfo.getReceiveTimes();
    }

    /**
     *  广告领取时间
     */
    public static void setAdCloudReceiveTime(String eseeId) {
        AdCloudInfo adCloudInfo = getAdCloudInfo(eseeId);
        // Stamps the current wall-clock time in milliseconds since the epoch.
        adCloudInfo.setReceiveTime(System.currentTimeMillis());
        saveAdCloudInfo(adCloudInfo);
    }

    /**
     * 设置广告领取时间
     * @param eseeId
     * @param time
     */
    public static void setAdCloudReceiveTime(String eseeId,long time){
        AdCloudInfo adCloudInfo = getAdCloudInfo(eseeId);
        adCloudInfo.setReceiveTime(time);
        saveAdCloudInfo(adCloudInfo);
    }

    /**
     * 获取广告领取时间
     * @param eseeId
     * @return
     */
    public static long getAdCloudReceiveTime(String eseeId) {
        AdCloudInfo adCloudInfo = getAdCloudInfo(eseeId);
        return adCloudInfo.getReceiveTime();
    }

    /**
     * 设置不再提醒规则
     * @param eseeId
     */
    public static void setNotRemindPromo(String eseeId, boolean notRemind){
        // Per-device flag kept inside the ad cloud list; it is separate from the fixed
        // "not_remind_promo" key used by the boolean-only overload.
        AdCloudInfo adCloudInfo = getAdCloudInfo(eseeId);
        adCloudInfo.setNotRemind(notRemind);
        saveAdCloudInfo(adCloudInfo);
    }

    /**
     * 获取不再提醒规则
     * @param eseeId
     */
    public static boolean getNotRemindPromo(String eseeId) {
        AdCloudInfo adCloudInfo = getAdCloudInfo(eseeId);
        return adCloudInfo.isNotRemind();
    }



    /**
     * 每台设备都有独立的存储模式
     *
     * @param eseeId 设备的 连接key
     * @return
     */
    private static AdCloudInfo getAdCloudInfo(String eseeId) {
        // Reads the current user's list fresh; TextUtils.equals matches by eseeid and also treats
        // two nulls as equal.
        Iterator<AdCloudInfo> iterator = getAdCloudInfos().iterator();

        AdCloudInfo adCloudInfo = null;
        while (iterator.hasNext()) {
            AdCloudInfo cache = iterator.next();

            if (TextUtils.equals(eseeId, cache.getEseeid())) {
                adCloudInfo = cache;
                break;
            }
        }

        // A missing entry yields a new, unsaved object; it is stored only when a setter passes it
        // to saveAdCloudInfo.
        if (adCloudInfo == null) {
            adCloudInfo = new AdCloudInfo(eseeId);
        }

        return adCloudInfo;
    }

    /**
     * 保存当前广告的配置情况
     *
     * @param mAdCloudInfo
     */
    private static void saveAdCloudInfo(AdCloudInfo mAdCloudInfo) {
        // The list is reloaded from storage, so the save merges into what is stored rather than
        // into the list getAdCloudInfo read earlier.
        List<AdCloudInfo> advertCaches = getAdCloudInfos();

        //如果没有数据，添加并保存
        if (advertCaches.size() == 0) {
            advertCaches.add(mAdCloudInfo);
        } else {
            //如果有数据，先查看数据是否存在，不存在则加入缓存
            boolean hasDeviceConfig = false;
            for (AdCloudInfo cache : advertCaches) {

                // An entry with the same eseeid is replaced at its position, keeping list order,
                // and the loop stops after the first match.
                if (TextUtils.equals(mAdCloudInfo.getEseeid(), cache.getEseeid())) {
                    hasDeviceConfig = true;
                    advertCaches.set(advertCaches.indexOf(cache), mAdCloudInfo);
                    break;
                }
            }

            // An eseeid not yet in the list is appended at the end.
            if (!hasDeviceConfig) {
                advertCaches.add(mAdCloudInfo);
            }
        }

        // The key is the current user name followed by "ad_cloud_info", so each account keeps its
        // own list, serialized in full as JSON.
        mEditor.putString(UserCache.getInstance().getUserName() + KEY_AD_CLOUD_INFO, JAGson.getInstance().toJson(advertCaches));
        mEditor.apply();
    }

    /**
     *  获取所有广告保存的情况
     */
    public static List<AdCloudInfo> getAdCloudInfos() {
        // A null default means a missing key gives an empty new list; for user "abc" the key read
        // is "abcad_cloud_info", the same key saveAdCloudInfo writes.
        String json = mSP.getString(UserCache.getInstance().getUserName() + KEY_AD_CLOUD_INFO, null);
        List<AdCloudInfo> list = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            // The TypeToken keeps the element type, so the result is a List of AdCloudInfo and not
            // of generic maps.
            list = JAGson.getInstance().fromJson(json, new TypeToken<List<AdCloudInfo>>() {
            }.getType());
        }
        return list;
    }
}
