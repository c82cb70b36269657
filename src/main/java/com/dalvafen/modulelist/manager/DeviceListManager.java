package com.dalvafen.modulelist.manager;

import android.content.Context;
import android.text.TextUtils;

import com.app.jagles.realDevice.JACamera;
import com.app.jagles.realDevice.JADevProperty;
import com.app.jagles.realDevice.JADevice;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.bussiness.device.common.CamProperty;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.DeviceThirdParamInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.dalvafen.http.pojo.device.PushNodeInfo;
import com.dalvafen.http.pojo.device.ThirdParamLinkVisual;
import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;
import com.dalvafen.http.pojo.user.ConvenientStatusInfo;
import com.dalvafen.http.pojo.user.DeviceVersionInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;
import com.dalvafen.modulelist.helper.ServerAPIHelper;
import com.dalvafen.modulelist.helper.SettingTopHelper;
import com.dalvafen.modulelist.helper.log.DelDeviceLogger;
import com.dalvafen.modulelist.helper.wrapper.CloudHelper;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.onenet.moduleonenet.api.OneNetServerAPIHelper;
import com.dalvafen.onenet.moduleonenet.device.OneNetCamera;
import com.dalvafen.onenet.moduleonenet.device.OneNetDevProperty;
import com.dalvafen.onenet.moduleonenet.device.OneNetDevice;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceListManager {

    private static final String TAG = "ListManagerV21";
    /**
     * Pre-connection limits read by updateDeviceData: every device in the first 3 sorted positions
     * is pre-connected, and a single-channel device is also pre-connected anywhere in the first 8
     * positions.
     */
    private static final int MAX_MULTI_CONNECTION = 3;
    private static final int MAX_SINGLE_CONNECTION = 8;

    /**
     * The refresh type is a bit mask combined with OR: ID is 1, IP is 2, TUYA is 4 and ALL is 7.
     * The chain clears the bit of a source that failed to load, so mergeDeviceList drops missing
     * devices only for a kind it actually fetched.
     */
    public static final int ID = 1 << 0;// UID 设备的获取
    public static final int IP = 1 << 1;// IP 设备的获取
    public static final int TUYA = 1 << 2;// TUYA 设备的获取
    public static final int ALL = ID | IP | TUYA;// 所有设备的获取


    /**
     * volatile so that a thread reading the field outside the lock in initialize sees a fully
     * constructed instance.
     */
    private static volatile DeviceListManager sManager;


    /**
     * Double-checked locking builds the instance once. Later calls return that same instance and
     * ignore their context argument.
     */
    public static DeviceListManager initialize(Context context) {
        if (sManager == null) {
            synchronized (DeviceListManager.class) {
                if (sManager == null) {
                    // 实例化
                    sManager = new DeviceListManager(context);
                }
            }
        }
        return sManager;
    }

    /**
     * Returns null until initialize has run at least once.
     */
    public static DeviceListManager getDefault() {
        return sManager;
    }

    private Context mContext;
    /**
     * Shared by refresh, delete, pin and order-saving code, which edit its order list in place and
     * upload the whole object as JSON. It is set when a private-store request succeeds, and
     * clear() sets it back to null.
     */
    private PrivateStoreInfo mPrivateStoreInfo;// 云端私有存储（设备顺序、IP设备列表等）
    private DemoListManager mDemoManager;// Demo类的实例化
    /**
     * Replaced by each delete() call and read in handleDeleteDevice to record and upload that
     * delete's result.
     */
    private DelDeviceLogger delDeviceLogger;

    /**
     * Recomputed on every non-empty merge: true when any record kept after removing duplicates has
     * a channel_count of 1.
     */
    private boolean mContainSingleDevice = false;// 是否含有单摄像机设备

    //list数组
    private List<DeviceWrapper> mFindList = new ArrayList<>();
    /**
     * Set by clear() and checked at the top of the result callbacks, so results from a refresh
     * that was cleared are thrown away. The next refresh() sets it back to false.
     */
    private volatile boolean mIsClear = false;//本次刷新工作是否被关闭
    /**
     * Sorted snapshot that performComplete replaces as a whole object. The getters and the search
     * read only this list, never the write lists.
     */
    private List<DeviceWrapper> mReadList = new ArrayList<>();// 用于读取的List数组
    /**
     * Each wrapper the merge puts into mMap is also added to one of these two lists, chosen by
     * isIPDDNSDev(). refreshDeviceData joins them, IP list first, before sorting.
     */
    private final List<DeviceWrapper> mIPWriteList = new ArrayList<>();// IP写List数组
    private final List<DeviceWrapper> mIDWriteList = new ArrayList<>();// ID写List数组
    /**
     * Keyed by the eseeid of each DeviceInfo. It holds the wrapper that is reused across
     * refreshes, so a device keeps its wrapper and connection state while its data changes.
     */
    private final ConcurrentHashMap<String, DeviceWrapper> mMap = new ConcurrentHashMap<>();

    /**
     * When a new record's eseeid matches this wrapper, the merge reuses and updates it instead of
     * building a fresh one.
     */
    private DeviceWrapper mTemporaryDevice = null;
    //状态
    private volatile boolean mIsRefreshing = false;// 是否正在刷新
    /**
     * Makes the first refresh after construction or clear() load the pin list and, in cloud mode,
     * show the cached device list before any network result arrives.
     */
    private boolean mHasRefreshFromCache = false;// 是否已从缓存刷新过
    private final AtomicBoolean mAsyncThirdDev = new AtomicBoolean(false);// 原子类(线程安全)
    private final AtomicBoolean mAsyncThirdDevStatus = new AtomicBoolean(false);

    /**
     * Holds the application context, so the long-lived instance keeps no Activity alive.
     */
    private DeviceListManager(Context context) {
        // 使用ApplicationContext
        mContext = context.getApplicationContext();
    }

    /**
     * 清空列表数据、缓存与状态
     */
    public void clear() {
        // Raised first so that result callbacks still in flight return early instead of filling
        // the lists that are emptied below.
        mIsClear = true;

        mTemporaryDevice = null;

        mReadList.clear();
        mIDWriteList.clear();
        mIPWriteList.clear();
        mMap.clear();

        // With both flags reset, the next refresh() may start at once and will show the cached
        // list again before fetching.
        mHasRefreshFromCache = false;
        mIsRefreshing = false;

        // An empty cache string makes refreshCacheList return without parsing anything.
        HabitCache.setDeviceListCache("");//删除设备列表缓存
        SettingTopHelper.getInstance().clearData();//清除置顶数据
        CloudHelper.clearServicesAndGoods();//清空云服务与商品信息
        mAsyncThirdDevStatus.set(false);

        mPrivateStoreInfo = null;
    }


    /**
     * get接口
     */
    public boolean containSingleDevice() {
        return mContainSingleDevice;
    }

    public boolean isRefreshing() {
        return mIsRefreshing;
    }

    public DeviceWrapper findDeviceByIndex(int index) {
        // Index into the sorted read list. It throws IndexOutOfBoundsException outside 0 to
        // getListSize()-1.
        return mReadList.get(index);
    }

    /**
     * 根据已知条件寻找到对应的设备，如果找不到就到Demo中找找
     */
    public DeviceWrapper findDevice(String identify) {
        // The key is an eseeid. The demo lookup is only reached when no list device matches and
        // getDemo() has created the demo manager.
        DeviceWrapper device = mMap.get(identify);
        if (device == null && mDemoManager != null) {
            return mDemoManager.findDevice(identify);
        }
        return device;
    }

    public List<DeviceWrapper> findDevices(String keyword) {
        // The same mFindList object is cleared and refilled on every call, so a list returned
        // earlier changes too. Matching is a case-insensitive substring test on UID or nickname,
        // in read-list order; for example keyword "Ab" matches a UID "xab12" or a nickname "LAB".
        mFindList.clear();
        keyword = keyword.toLowerCase();
        for (DeviceWrapper wrapper : mReadList) {
            if (wrapper.getUID().toLowerCase().contains(keyword) || wrapper.getInfo().getNickname().toLowerCase().contains(keyword)) {
                mFindList.add(wrapper);
            }
        }
        return mFindList;
    }

    /**
     * 创建临时设备，非强制创建时优先返回已存在的设备
     * @param info
     * @param forceCreate
     */
    public DeviceWrapper createTemporaryDevice(DeviceInfo info, boolean forceCreate) {
        // Without forceCreate, an existing wrapper with the same eseeid is returned. A newly built
        // wrapper is not put into mMap or the write lists.
        DeviceWrapper tmp = null;
        if (!forceCreate) {
            tmp = mMap.get(info.getEseeid());
        }
        return tmp == null ? createDeviceWrapper(info) : tmp;
    }

    public DeviceWrapper createTemporaryDevice(DeviceInfo info) {
        return createTemporaryDevice(info, false);
    }


    public void set2Top(DeviceWrapper wrapper, OnListChangedListener listener) {
        boolean localMode = OpenAPIManager.getInstance().isLocalMode();
        // Saves the pin under the current mode and user name, keyed by connect key, then copies
        // the new priority into the wrapper so the sort sees it without reloading the pin list.
        SettingTopHelper.getInstance().settingTop(localMode, UserCache.getInstance().getUserName(), wrapper.getDevice().getConnectKey());
        /*更新置顶优先级*/
        wrapper.setSettingTopPriority(SettingTopHelper.getInstance().getSettingTopPriority(wrapper.getDevice().getConnectKey()));

        if (listener == null) {
            return;
        }
        // With null request lists this only re-sorts the existing write lists and reports
        // completion. No device data is fetched again.
        refreshDeviceData(ALL, false, null, null, listener);
    }

    public void cancelTop(DeviceWrapper wrapper, OnListChangedListener listener) {
        boolean localMode = OpenAPIManager.getInstance().isLocalMode();
        SettingTopHelper.getInstance().cancelSettingTop(localMode, UserCache.getInstance().getUserName(), wrapper.getDevice().getConnectKey());
        // -1 is the value the comparator treats as not pinned, so the device goes back to ordering
        // by index.
        wrapper.setSettingTopPriority(-1);

        if (listener == null) {
            return;
        }
        refreshDeviceData(ALL, false, null, null, listener);
    }

    /**
     * x35风格下置顶设备，并将顺序保存到云端
     *
     * @param wrapper
     * @param listener
     */
    public void x35Set2Top(final DeviceWrapper wrapper, final OnListChangedListener listener) {
        // Fetches the private store on first use. A failed fetch reports -1 to the listener and
        // changes nothing.
        if (mPrivateStoreInfo == null) {
            OpenAPIManager.getInstance().getDeviceController().getPrivateStore(UserCache.getInstance().getAccessToken(),
                    false, PrivateStoreInfo.class, new JAResultListener<Integer, PrivateStoreInfo>() {
                        @Override
                        public void onResultBack(Integer status, PrivateStoreInfo data, IOException ioe) {
                            if (status == 1 && data != null) {
                                mPrivateStoreInfo = data;
                                handleResortOrderList(wrapper, listener);
                            } else {
                                if (listener != null) {
                                    listener.onCommandResult(-1);
                                }
                            }
                        }
                    });
        } else {
            handleResortOrderList(wrapper, listener);
        }
    }

    private void handleResortOrderList(final DeviceWrapper wrapper, final OnListChangedListener listener) {
        // The order entry of an IP/DDNS device is its device_id as a string, and for other devices
        // it is the UID. It is removed first and then inserted at position 0, so it appears
        // exactly once at the front; for example [A,B,C] pinning C gives [C,A,B], and pinning D
        // gives [D,A,B,C].
        final PrivateStoreInfo tempStoreInfo = mPrivateStoreInfo;
        List<Object> order = tempStoreInfo.getOrder();
        if (order == null) {
            order = new ArrayList<>();
        } else {
            //如果之前存在过该设备，则先移除
            order.remove(wrapper.isIPDDNSDev() ? String.valueOf(wrapper.getInfo().getDevice_id()) : wrapper.getUID());
        }
        //将x35需要顶置的设备添加到order集合的开始位置
        order.add(0, wrapper.isIPDDNSDev() ? String.valueOf(wrapper.getInfo().getDevice_id()) : wrapper.getUID());

        tempStoreInfo.setOrder(order);
        //保存页面顺序到云端
        String json = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.STATIC).create().toJson(tempStoreInfo);
        OpenAPIManager.getInstance().getDeviceController().setPrivateStore(UserCache.getInstance().getAccessToken(), json,
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer status, BaseInfo data, IOException ioe) {
                        // Only after the cloud save succeeds is the device pinned locally and the
                        // list re-sorted through set2Top.
                        if (status == 1) {
                            mPrivateStoreInfo = tempStoreInfo;
                            set2Top(wrapper, listener);
                        } else {
                            if (listener != null) {
                                listener.onCommandResult(-1);
                            }
                        }
                    }
                });
    }

    /**
     * 设备删除
     */
    public void delete(final DeviceWrapper wrapper, final OnListChangedListener listener) {
        // The checks are tried in this order, so a device that is both IP/DDNS and shared takes
        // the IP/DDNS path. handleDeleteDevice calls the listener without a null check, so the
        // caller must pass one.
        delDeviceLogger = new DelDeviceLogger();
        delDeviceLogger.id(wrapper.getUID());
        if (wrapper.isIPDDNSDev()) {
            deleteIPOrDDNSDevice(wrapper, listener);
        } else if (wrapper.isLvDevice()) {
            deleteLvDevice(wrapper, listener);
        } else if (wrapper.isTuyaDevice()) {
            deleteTuYaDevice(wrapper, listener);
        } else if (wrapper.isFromShare()) {
            deleteShareDevice(wrapper, listener);
        } else {
            deleteCommonDevice(wrapper, listener);
        }
    }

    /**
     * 删除Lv设备
     * @param wrapper
     * @param listener
     */
    private void deleteLvDevice(final DeviceWrapper wrapper, final OnListChangedListener listener) {

    }

    /**
     * 删除TUYA设备
     * @param wrapper
     * @param listener
     */
    private void deleteTuYaDevice(final DeviceWrapper wrapper, final OnListChangedListener listener){

    }

    /**
     * 删除分享设备
     */
    private void deleteShareDevice(final DeviceWrapper wrapper, final OnListChangedListener listener) {
        // Shared devices are removed by share_id rather than device_id; the constant 2 is passed
        // through to the share controller as it stands.
        OpenAPIManager.getInstance().getShareController().deleteDevice(UserCache.getInstance().getAccessToken(),
                wrapper.getInfo().getShare_id(), 2, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer status, BaseInfo data, IOException ioe) {
                        handleDeleteDevice(wrapper, status == 1, listener);
                    }
                });
    }

    /**
     * 删除普通设备
     */
    private void deleteCommonDevice(final DeviceWrapper wrapper, final OnListChangedListener listener) {
        OpenAPIManager.getInstance().getDeviceController().deleteDevice(UserCache.getInstance().getAccessToken(),
                wrapper.getInfo().getDevice_id(), wrapper.isTemporaryDev(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer status, BaseInfo data, IOException ioe) {
                        if (status == -2 && data != null && data.getError() == 3301) {
                            status = 1;//错误码3301视为删除成功
                        }
                        handleDeleteDevice(wrapper, status == 1, listener);
                    }
                });

    }
    /**
     * 删除IP/DDNS设备
     */
    private void deleteIPOrDDNSDevice(final DeviceWrapper wrapper, final OnListChangedListener listener) {
        //从云端私有存储中移除该设备的记录
        final String identify = wrapper.getInfo().getDevice_id() + "";
        // Reads the store afresh instead of using mPrivateStoreInfo, because the device has to be
        // removed from three lists in the current server copy. The key is the device_id turned
        // into a string.
        OpenAPIManager.getInstance().getDeviceController().getPrivateStore(UserCache.getInstance().getAccessToken(),
                false, PrivateStoreInfo.class, new JAResultListener<Integer, PrivateStoreInfo>() {
                    @Override
                    public void onResultBack(Integer status, PrivateStoreInfo data, IOException ioe) {
                        if (status != 1 || data == null) {
                            handleDeleteDevice(wrapper, false, listener);
                            return;
                        }

                        // The fresh copy replaces the cached one before editing, so later order
                        // handling works on the same object that gets uploaded.
                        mPrivateStoreInfo = data;
                        // The convenient and IP lists must be non-null below.
                        boolean order = data.getOrder() != null && data.getOrder().remove(identify);
                        boolean commonList = false;
                        // Each search stops right after its single remove; carrying on with the
                        // for-each loop after changing the list would throw
                        // ConcurrentModificationException.
                        for (ConvenientStatusInfo statusInfo : data.getConvenient()) {
                            if (statusInfo.getDevice_id() == null) {
                                continue;
                            }
                            if (statusInfo.getDevice_id().equals(identify)) {
                                commonList = data.getConvenient().remove(statusInfo);
                                break;
                            }
                        }
                        boolean ipList = false;
                        for (IPDeviceInfo deviceInfo : data.getIpList()) {
                            if (deviceInfo.getDevice_id().equals(identify)) {
                                ipList = data.getIpList().remove(deviceInfo);
                                break;
                            }
                        }
                        boolean needSave = false;
                        if (order || commonList || ipList) {
                            needSave = true;
                        }
                        // If the device was in none of the three lists there is nothing to upload,
                        // and the delete counts as successful.
                        if (!needSave) {
                            handleDeleteDevice(wrapper, true, listener);
                            return;
                        }
                        String json = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.STATIC).create().toJson(data);
                        OpenAPIManager.getInstance().getDeviceController().setPrivateStore(UserCache.getInstance().getAccessToken(),
                                json, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                                    @Override
                                    public void onResultBack(Integer status, BaseInfo data, IOException ioe) {
                                        handleDeleteDevice(wrapper, status == 1, listener);
                                    }
                                });
                    }
                });
    }

    /**
     * 删除结果处理
     * @param wrapper
     * @param success
     * @param listener
     */
    private void handleDeleteDevice(DeviceWrapper wrapper, boolean success, OnListChangedListener listener) {
        // Cleanup happens only on success: the pin, the AP state, the cached last connection
        // description and the cloud order entry are cleared. The wrapper itself stays in mMap and
        // the write lists until a later refresh no longer returns the device.
        if (success) {
            try {
                //非分享的Lv设备删除后，更新服务器第三方绑定状态
                if (wrapper.isLvDevice() && !wrapper.isFromShare()) {
                    OpenAPIManager.getInstance().getDeviceController().updateThirdBindStatus(wrapper.getUID(), false,
                            DeviceThirdParamInfo.class, new JAResultListener<Integer, DeviceThirdParamInfo>() {
                                @Override
                                public void onResultBack(Integer status, DeviceThirdParamInfo data, IOException ioe) {
                                    //do nothing
                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SettingTopHelper.getInstance().cancelSettingTop(OpenAPIManager.getInstance().isLocalMode(),
                    UserCache.getInstance().getUserName(), wrapper.getDevice().getConnectKey());
            if (wrapper.getAp().isEnable()) {
                wrapper.getAp().clear();
            }
            if (!wrapper.isTuyaDevice()) {
                wrapper.getDisplay().getCache().cacheLastConnectDescription(0);
            }
            // Removes the UID from the saved order in x35 style; updateOrderList ignores IP/DDNS
            // devices.
            updateOrderList(wrapper, false);
        }

        // The result goes into the Lv field or the normal field of the logger, and the log is
        // uploaded on both success and failure. The listener receives 0 for success and -1 for
        // failure.
        if (wrapper.isLvDevice()) {
            delDeviceLogger.lvResult(success ? 1 : 0);
        } else {
            delDeviceLogger.result(success ? 1 : 0);// 记录设备删除的结果
        }
        delDeviceLogger.upload();// 上传删除日志
        listener.onCommandResult(success ? 0 : -1);
    }

    /**
     * 新增或删除设备后更新云端保存的设备顺序
     * @param wrapper
     * @param isAdd
     */
    private void updateOrderList(final DeviceWrapper wrapper, boolean isAdd) {
        // Runs only in x35 style, for devices that are not IP/DDNS, and only once a private store
        // has been loaded. With isAdd the UID moves to the front, and without it the UID is
        // removed.
        if (ListConstants.X35_STYLE_ENABLED && !wrapper.isIPDDNSDev() && mPrivateStoreInfo != null) {
            boolean needSave = true;
            final PrivateStoreInfo tempStoreInfo = mPrivateStoreInfo;
            if (isAdd) {
                List<Object> orderList = tempStoreInfo.getOrder();
                if (orderList == null) {
                    orderList = new ArrayList<>();
                }
                // Examples with order [A,B,C]: adding A saves nothing, adding C gives [C,A,B], and
                // adding D gives [D,A,B,C].
                int foamPos = orderList.indexOf(wrapper.getUID());
                if (foamPos >= 0) {
                    if (foamPos == 0) {
                        //已经在第一个位置了，无需保存
                        needSave = false;
                    } else {
                        //先移除，然后重新添加到order集合开始位置
                        needSave = orderList.remove(wrapper.getUID());
                        if (needSave) {
                            orderList.add(0, wrapper.getUID());
                        }
                    }
                } else {
                    orderList.add(0, wrapper.getUID());
                }
                if (needSave) {
                    tempStoreInfo.setOrder(orderList);
                    mPrivateStoreInfo = tempStoreInfo;
                }
            } else {
                // When the order list is null or empty, needSave keeps its initial true value and
                // the unchanged store is uploaded anyway.
                if (tempStoreInfo.getOrder() != null && !tempStoreInfo.getOrder().isEmpty()) {
                    //列表不为空时才需要删除
                    needSave = tempStoreInfo.getOrder().remove(wrapper.getUID());
                }
            }
            if (!needSave) {
                return;
            }

            String json = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.STATIC)
                    .create().toJson(tempStoreInfo);
            // The upload result is ignored; the cached order list was already edited in place.
            OpenAPIManager.getInstance().getDeviceController().setPrivateStore(UserCache.getInstance().getAccessToken(), json,
                    BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                        @Override
                        public void onResultBack(Integer status, BaseInfo data, IOException ioe) {
                            //do nothing
                        }
                    });
        }
    }

    private void syncOrderList() {
        // Removes duplicates from the saved order while keeping first occurrences; for example
        // [A,B,A,C] becomes [A,B,C]. It is called from handlePrivateStoreList when repeats are
        // found.
        if (mPrivateStoreInfo == null || mPrivateStoreInfo.getOrder() == null) {
            return;
        }
        List<Object> orderList = mPrivateStoreInfo.getOrder();
        if (orderList.isEmpty()) {
            return;
        }
        //去掉重复的
        Set<Object> tempSet = new LinkedHashSet<>(orderList);
        // Equal sizes mean there are no repeats, so nothing is uploaded.
        if (tempSet.size() == orderList.size()) {
            return;
        }
        PrivateStoreInfo tempStoreInfo = mPrivateStoreInfo;
        // tempStoreInfo is the cached object itself, so the list without duplicates is already in
        // memory before the upload answers.
        tempStoreInfo.setOrder(new ArrayList<>(tempSet));
        String json = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.STATIC)
                .create().toJson(tempStoreInfo);
        OpenAPIManager.getInstance().getDeviceController().setPrivateStore(UserCache.getInstance().getAccessToken(), json,
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer status, BaseInfo data, IOException ioe) {
                        if (status == 1) {
                            mPrivateStoreInfo = tempStoreInfo;
                        }
                    }
                });
    }

    public DemoListManager getDemo() {
        // Created lazily. After the first call, findDevice also searches the demo devices.
        if (mDemoManager == null) {
            mDemoManager = new DemoListManager();
        }
        return mDemoManager;
    }

    public List<DeviceWrapper> getList() {
        // Returns a copy, so later refreshes that replace mReadList do not change a list the
        // caller holds.
        return new ArrayList<>(mReadList);
    }

    public int getListSize() {
        return mReadList.size();
    }


    public boolean refresh(OnListChangedListener listener) {
        return refresh(ALL, listener);
    }

    public boolean refresh(int type, OnListChangedListener listener) {
        // A new refresh re-enables callbacks that clear() had stopped.
        if (mIsClear) {
            mIsClear = false;
        }

        // Only one refresh runs at a time. mIsRefreshing is set to false again in performComplete
        // when the network chain ends.
        if (mIsRefreshing) {
            return false;
        }

        mIsRefreshing = true;
        final boolean useLocalMode = OpenAPIManager.getInstance().isLocalMode();
        // The cached list is shown only in cloud mode, and only on the first refresh after
        // construction or clear().
        if (!mHasRefreshFromCache) {
            SettingTopHelper.getInstance().getSettingTopList(useLocalMode, UserCache.getInstance().getUserName());//获取置顶保存的信息
            if (!useLocalMode) {
                //先用本地缓存的设备列表刷新一次
                refreshCacheList(listener);
            }
            mHasRefreshFromCache = true;
        }
        ArrayList<DeviceInfo> tmpList = new ArrayList<>();
        // When the IP bit is set, the IP fetch goes on to the ID requests itself. Without it, ID
        // devices are requested directly, and a type with neither bit returns false.
        if ((type & IP) > 0) {
            getIPOrDDNSDeviceList(tmpList, type, useLocalMode, listener);
        } else if ((type & ID) > 0) {
            if (useLocalMode) {
                getCommonDeviceListV3(tmpList, type, true, false, listener);//本地模式
            } else {
                getTempDeviceList(tmpList, type, false, false, listener);//云端模式
            }
        } else {
            return false;
        }
        return true;
    }

    /*
     * 使用缓存刷新列表
     * 1、从用户存储中获取设备列表的缓存
     * 2、重新解析内容得到设备列表信息
     * 3、以缓存模式合并到设备列表
     */
    private void refreshCacheList(OnListChangedListener listener) {
        // The cached list goes through the normal merge with forceNotSave true. The merge then
        // neither rewrites the cache nor requests push nodes or firmware, and performComplete
        // leaves mIsRefreshing set for the network chain.
        String localList = HabitCache.getDeviceListCache();
        if (TextUtils.isEmpty(localList)) {
            return;
        }
        List<DeviceInfo> list = JAGson.getInstance().fromJson(localList, new TypeToken<List<DeviceInfo>>() {
        }.getType());
        if (list.isEmpty()) {
            return;
        }
        // ALL lets this merge drop any wrapper that is not in the cached list.
        getLocalPropertyData(list, ALL, true, false, false, listener);
    }

    /*
     * 从云端私有存储获取IP与DDNS设备列表，再继续获取ID设备
     */
    private void getIPOrDDNSDeviceList(final List<DeviceInfo> tmpList, final int type, final boolean useLocalMode, final OnListChangedListener listener) {
        // The start time feeds the 20 000 ms rule below, which decides whether the device list is
        // requested in hotspot mode.
        final long startTime = System.currentTimeMillis();//开始时间
        OpenAPIManager.getInstance().getDeviceController().getPrivateStore(UserCache.getInstance().getAccessToken(),
                false, PrivateStoreInfo.class, new JAResultListener<Integer, PrivateStoreInfo>() {
                    @Override
                    public void onResultBack(Integer code, PrivateStoreInfo privateStoreInfo, IOException exception) {
                        // 本次刷新已被关闭
                        if (mIsClear) {
                            return;
                        }
                        // A -2 result with error 3002 or 3003 ends the chain here without reaching
                        // performComplete.
                        if (code == -2 && privateStoreInfo != null &&
                                (privateStoreInfo.getError() == 3002 || privateStoreInfo.getError() == 3003)) {
                            return;
                        }

                        // Codes 1 and 2 are both treated as a successful read of the store.
                        if ((code == 1 || code == 2) && privateStoreInfo != null) {
                            mPrivateStoreInfo = privateStoreInfo;
                        }
                        if (privateStoreInfo != null && privateStoreInfo.getIpList() != null) {
                            DeviceInfo tmp;
                            String eseeid;
                            List<CameraInfo> cameraList;
                            for (IPDeviceInfo ipDeviceInfo : privateStoreInfo.getIpList()) {
                                // Each IP entry becomes a DeviceInfo whose eseeid is host, colon,
                                // port, with one camera per channel; for example channel_count 4
                                // gives cameras on channels 0 to 3, all sharing the device's port
                                // and verify. Long.parseLong throws if device_id is not numeric.
                                eseeid = ipDeviceInfo.getEseeid() + ":" + ipDeviceInfo.getPort();
                                cameraList = new ArrayList<>();

                                tmp = new DeviceInfo();
                                tmp.setDevice_id(Long.parseLong(ipDeviceInfo.getDevice_id()));
                                tmp.setChannel_count(ipDeviceInfo.getChannel_count());
                                tmp.setDevicetype(ipDeviceInfo.getDevicetype());
                                tmp.setEseeid(eseeid);
                                tmp.setNickname(ipDeviceInfo.getNickname());
                                tmp.setDevice_user(ipDeviceInfo.getUser());
                                tmp.setDevice_password(ipDeviceInfo.getPwd());
                                tmp.setPort(ipDeviceInfo.getPort());
                                // The verify string is generated from the current time and the
                                // stored user and password.
                                tmp.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(),
                                        ipDeviceInfo.getUser(), ipDeviceInfo.getPwd()));
                                tmp.setCameralist(cameraList);
                                for (int i = 0; i < ipDeviceInfo.getChannel_count(); i++) {
                                    CameraInfo cam = new CameraInfo();
                                    cam.setEseeid(eseeid);
                                    cam.setVerify(tmp.getVerify());
                                    cam.setPort(tmp.getPort());
                                    cam.setChannel(i);
                                    cameraList.add(cam);
                                }
                                tmpList.add(tmp);
                            }
                        }

                        // A failed store read clears only the IP bit; for example ALL (7) becomes
                        // 5, so the merge keeps existing IP/DDNS wrappers instead of dropping them
                        // as missing.
                        int retyType = type;
                        if (code != 1 && code != 2) {
                            retyType &= ~IP;//移除刷新ip标记
                        }

                        // Local mode skips the temporary-device request and goes straight to the
                        // regular device list.
                        if ((retyType & ID) > 0) {
                            if (useLocalMode) {
                                getCommonDeviceListV3(tmpList, retyType, true, false, listener);
                            } else {
                                //耗时超过20s且连接在IPC热点上时，按热点模式请求
                                boolean connectOnAP = (System.currentTimeMillis() - startTime > 20000) &&
                                        DeviceTool.isConnectOnIPC(mContext);
                                getTempDeviceList(tmpList, retyType, false, connectOnAP, listener);
                            }
                        } else {
                            // With no ID bit the merge gets a null global-info list, which skips
                            // the step that fills in missing data.
                            mergeDeviceList(tmpList, null, retyType,
                                    false, useLocalMode, listener);
                        }
                    }
                });
    }

    private void getTempDeviceList(final List<DeviceInfo> tmpList, final int type, final boolean useLocalMode, final boolean connectOnAP, final OnListChangedListener listener) {
        OpenAPIManager.getInstance().getDeviceController().getTempDeviceList(UserCache.getInstance().getAccessToken(),
                UserCache.getInstance().getUserName(), DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(Integer status, DeviceListInfo data, IOException ioe) {
                        // The refresh goes on to the regular list whether or not the temporary
                        // list arrived; temporary records are flagged so the wrappers can tell
                        // them apart.
                        if (mIsClear) {
                            return;
                        }
                        // 将获得的临时设备全部标记后添加到集合中
                        if (data != null && data.getList() != null) {
                            for (DeviceInfo info : data.getList()) {
                                info.setTemp(true);
                            }
                            tmpList.addAll(data.getList());
                        }

                        // The useLocalMode value given to this method is not passed on; the
                        // regular list is always requested as cloud mode from here.
                        getCommonDeviceListV3(tmpList, type, false, connectOnAP, listener);
                    }
                });
    }

    /*
    *获取普通设备列表
    */
    private void getCommonDeviceListV3(final List<DeviceInfo> tmpList, final int type, final boolean useLocalMode, final boolean connectOnAP, final OnListChangedListener listener) {
        // Requests the account's regular device list; the connectOnAP flag is passed through to
        // the controller.
        OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(UserCache.getInstance().getAccessToken(), "", 1,
                true, connectOnAP, DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(Integer status, DeviceListInfo data, IOException ioe) {
                        if (mIsClear) {
                            return;
                        }
                        if (status == -2 && data != null &&
                                (data.getError() == 3002 || data.getError() == 3003)) {
                            return;
                        }

                        // The account's alarm push switch is synced only on a normal cloud
                        // refresh, not in local mode or hotspot mode.
                        if (!useLocalMode && !connectOnAP) {
                            asyccAlarmSwitch();
                        }

                        // On failure the IP bit survives when it was set, so the merge still drops
                        // missing IP/DDNS devices, and otherwise the type becomes 0 and the merge
                        // only reports completion.
                        int retryType = type;
                        if (data != null && data.getList() != null) {
                            List<DeviceInfo> resList = data.getList();
                            // The response is reversed before being appended after the IP and
                            // temporary entries. Because index order decides among unpinned
                            // devices, a server list [A,B,C] is shown as C, B, A.
                            Collections.reverse(resList);
                            tmpList.addAll(resList);
                        } else if ((retryType & IP) > 0) {
                            //获取失败，则只保留IP设备的刷新
                            retryType = IP;
                        } else {
                            retryType = 0;
                        }
                        getLocalPropertyData(tmpList, retryType, false, useLocalMode, connectOnAP, listener);
                    }
                });
    }

    /*
    *获取本地缓存
    */
    private void getLocalPropertyData(final List<DeviceInfo> tmpList, final int type, final boolean forceNotSave, final boolean useLocalMode, final boolean connectOnAP, final OnListChangedListener listener) {
        OpenAPIManager.getInstance().getDeviceController().readAllGlobalDeviceInfo(new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer status, BaseInfo data, IOException ioe) {
                // Any status other than 1 leaves an empty, non-null list, so the merge still runs
                // its fill-in step and simply finds no match.
                List<GlobalDeviceInfo> globalDeviceInfoList = new ArrayList<>();
                if (status == 1) {
                    List<GlobalDeviceInfo> tempList = JAGson.getInstance()
                            .fromJson(data.toString()
                                    , new TypeToken<List<GlobalDeviceInfo>>() {
                                    }.getType());
                    if (tempList != null) {
                        globalDeviceInfoList.addAll(tempList);
                    }
                }
                mergeDeviceList(tmpList, globalDeviceInfoList, type, forceNotSave, useLocalMode, listener);
            }
        });
    }

    private void mergeDeviceList(List<DeviceInfo> tmpList, List<GlobalDeviceInfo> globalDeviceInfoList, int type, boolean forceNotSave, boolean useLocalMode, OnListChangedListener listener) {
        // A type with no known bits only reports completion; performComplete then keeps the
        // current read list.
        if ((type & ALL) <= 0) {
            performComplete(type, forceNotSave, null, listener);
            return;
        }
        // The cache is written only after a full cloud refresh, so a partial or failed fetch never
        // overwrites a complete cached list.
        if (type == ALL && !forceNotSave && !useLocalMode) {
            save2Cache(tmpList);//仅完整刷新时写入缓存
        }

        DeviceWrapper tmp = null;
        List<String> reqPmnodeList = new ArrayList<>();
        List<String> reqFwList = new ArrayList<>();
        // Each eseeid found below is removed from this copy, so the keys left at the end belong to
        // devices missing from the new records.
        Map<String, DeviceWrapper> oldMap = new HashMap<>(mMap);

        mContainSingleDevice = false;

        String eseeid;
        List<String> idList = new ArrayList<>();
        // When an eseeid repeats, only its first record is used. IP entries come first in tmpList,
        // then temporary entries, then regular ones.
        for (int i = 0; i < tmpList.size(); i++) {
            DeviceInfo info = tmpList.get(i);
            eseeid = info.getEseeid();
            // 跳过重复的eseeid
            if (idList.contains(eseeid)) {
                continue;
            }
            idList.add(eseeid);

            if (info.getChannel_count() == 1) {
                mContainSingleDevice = true;
            }
            oldMap.remove(info.getEseeid());
            tmp = mMap.get(info.getEseeid());
            if (tmp == null) {
                // A record without a wrapper reuses the temporary device when the eseeid matches
                // and otherwise gets a new wrapper; either way it joins mMap and its write list.
                if (mTemporaryDevice != null && mTemporaryDevice.getInfo().getEseeid().equals(info.getEseeid())) {
                    // 复用临时设备
                    tmp = mTemporaryDevice;
                    updateDeviceWrapper(tmp, info, listener);
                } else {
                    tmp = createDeviceWrapper(info);
                }
                if (tmp.isIPDDNSDev()) {
                    mIPWriteList.add(tmp);
                } else {
                    mIDWriteList.add(tmp);
                }

                mMap.put(info.getEseeid(), tmp);
                // onDeviceAdded and the cloud order update happen only when a listener is given,
                // so the cache-only merge still announces devices.
                if (listener != null) {
                    listener.onDeviceAdded(tmp);
                    if (tmp.isNew()) {
                        updateOrderList(tmp, true);
                    }
                }
            } else if (!updateDeviceWrapper(tmp, info, listener)) {
                // updateDeviceWrapper returned false, so the old wrapper is taken out of both
                // write lists and released, and a rebuilt wrapper takes its place. The listener
                // sees onDeviceAdded for the new wrapper and no removal for the old one.
                mIPWriteList.remove(tmp);
                mIDWriteList.remove(tmp);
                tmp.getDevice().release();

                tmp = createDeviceWrapper(info);
                mMap.put(info.getEseeid(), tmp);
                if (tmp.isIPDDNSDev()) {
                    mIPWriteList.add(tmp);
                } else {
                    mIDWriteList.add(tmp);
                }

                if (listener != null) {
                    listener.onDeviceAdded(tmp);
                    if (tmp.isNew()) {
                        updateOrderList(tmp, true);
                    }
                }
            }
            // The index is the record's position in tmpList, counting skipped duplicates. For
            // unpinned devices it sets the display order.
            tmp.setIndex(i);
            tmp.setSettingTopPriority(SettingTopHelper.getInstance().getSettingTopPriority(tmp.getDevice().getConnectKey()));

            if (!tmp.isTuyaDevice()) {
                // 从本地全局缓存中补全设备信息
                boolean willSync = tmp.isNVR() || tmp.isGateway();
                // Firmware sync is wanted for NVR and gateway devices, but not for IP/DDNS or tutk
                // devices.
                if (tmp.isIPDDNSDev() || tmp.isTutkDev()) {
                    willSync = false;
                }
                // Global info is searched only when a list was loaded and something is missing:
                // the model, a firmware version that should be synced, a push node for an
                // alarm-capable device, or a serial ID in local mode.
                if ((globalDeviceInfoList != null && (tmp.getModel() == null
                        // fw为空并且需要同步
                        || (TextUtils.isEmpty(tmp.getFwVersion()) && willSync)
                        || tmp.getAlarm().getPMNode() == null && tmp.getAlarm().isSupport())
                        || OpenAPIManager.getInstance().isLocalMode() && tmp.getSerialID() == null)
                        && globalDeviceInfoList != null) {
                    for (GlobalDeviceInfo tmpInfo : globalDeviceInfoList) {
                        // Only the first global entry whose connect key equals the eseeid is used.
                        // It fills only fields that are still empty, but its connected flag is
                        // always copied.
                        if (tmpInfo.getConnectkey().equals(info.getEseeid())) {
                            if (tmp.getModel() == null) {
                                tmp.setModel(tmpInfo.getDevicetype());
                             }
                            if (TextUtils.isEmpty(tmp.getFwVersion())) {
                                tmp.setFwVersion(tmpInfo.getFwversion());
                            }
                            if (tmp.getAlarm().getPMNode() == null) {
                                tmp.getAlarm().setPMNode(tmpInfo.getPushNode());
                                tmp.getAlarm().setPMTimestamp(tmpInfo.getPnTimestamp());
                            }
                            if (tmp.getSerialID() == null && tmpInfo.getSerial_id() != null) {
                                tmp.getInfo().setSerial_id(tmpInfo.getSerial_id());
                            }
                            tmp.setConnectedFlag(tmpInfo.getConnectedFlag());
                            break;
                        }
                    }
                }

                // The cache-only merge queues no requests. Push nodes are requested only in cloud
                // mode, and firmware only for devices that want syncing.
                if (!forceNotSave) {
                    if (!useLocalMode && tmp.getAlarm().getPMNode() == null
                            && tmp.getAlarm().isSupport()) {
                        reqPmnodeList.add(info.getEseeid());
                    }
                    if (TextUtils.isEmpty(tmp.getFwVersion()) && willSync) {
                        // 加入到异步请求版本的队列中
                        reqFwList.add(info.getEseeid());
                    }
                }
            }
        }
        idList.clear();

        //清除已经移除的设备
        if (!oldMap.isEmpty()) {
            // A missing IP/DDNS device is dropped only when the IP bit is set, and any other
            // device only when the ID bit is set. A failed source therefore never empties its part
            // of the list.
            Iterator<String> it = oldMap.keySet().iterator();
            String uniqueKey;
            while (it.hasNext()) {
                uniqueKey = it.next();
                tmp = mMap.get(uniqueKey);
                if (tmp.isIPDDNSDev()) {
                    if ((type & IP) > 0) {
                        mMap.remove(uniqueKey);
                        mIPWriteList.remove(tmp);
                        if (listener != null) {
                            listener.onDeviceRemoved(tmp);
                        }

                        tmp.getDevice().release();
                    }
                } else {
                    if ((type & ID) > 0) {
                        mMap.remove(uniqueKey);
                        mIDWriteList.remove(tmp);
                        if (listener != null) {
                            listener.onDeviceRemoved(tmp);
                        }

                        tmp.getDevice().release();

                        // Non-IP wrappers are released as well as their device objects; IP/DDNS
                        // wrappers release only the device.
                        tmp.release();
                    }
                }
            }
        }
        // The merged write lists are sorted, and the queued requests are sent, in
        // refreshDeviceData.
        refreshDeviceData(type, forceNotSave, reqPmnodeList, reqFwList, listener);
    }

    private void save2Cache(List<DeviceInfo> tmpList) {
        // The same JSON is stored under a general key and under the current user name.
        HabitCache.setDeviceListCache(JAGson.getInstance().toJson(tmpList));
        HabitCache.setDeviceListCache(UserCache.getInstance().getUserName(), JAGson.getInstance().toJson(tmpList));
    }

    /*
    *根据DeviceInfo创建设备封装（OneNet设备单独处理）
    */
    private DeviceWrapper createDeviceWrapper(DeviceInfo info) {
        // Third-party channel "3" records get a OneNetDevice wrapper instead of a JADevice one.
        if (info.getThirdDeviceInfo() != null && "3".equals(info.getThirdDeviceInfo().getThirdChannel())) {
            return createOneNetDeviceWrapper(info);
        }

        JADevProperty property = new JADevProperty();
        String eseeid = info.getEseeid();
        // A record with a port keeps the host part of the eseeid as ddns. If
        // RegularUtil.isNumberPure rejects the host, it is resolved through InetAddress and the
        // eseeId becomes address, colon, port; when resolving fails the eseeId keeps its original
        // value. A non-numeric port makes Integer.parseInt throw.
        if (!TextUtils.isEmpty(info.getPort())) {
            String host = eseeid.split(":")[0];
            if (!RegularUtil.isNumberPure(host.replace("\\.", ""))) {
                try {
                    eseeid = InetAddress.getByName(host).getHostAddress() + ":" + info.getPort();
                } catch (Exception e) {
                    //ignore
                }
            }
            property.ddns = host;
            property.port = Integer.parseInt(info.getPort());
        }
        List<Integer> capabilities = info.getCapabilities();
        if (capabilities != null) {
            for (Integer cap : capabilities) {
                if (cap == null) {
                    continue;
                }
                // Any capability in 60 to 69 or 600 to 699 turns on isSimplify; for example [12,
                // 605] sets it when reaching 605. Null entries are skipped.
                if ((cap >= 60 && cap <= 69) || (cap >= 600 && cap <= 699)) {
                    property.isSimplify = true;
                    break;
                }
            }
        }
        property.eseeId = eseeid;
        property.tutkId = info.getTutkid();
        property.system = info.getSystem();
        property.user = info.getDevice_user();
        property.password = info.getDevice_password();
        property.verify = info.getVerify();

        // With monopoly "1", a 6-character password is replaced by DeviceTool.calcDevicePassword
        // (an empty string if that returns null), unless the serial starts with JAN, JAD or JAT.
        // The verify string is then regenerated with user "admin" and both are written back into
        // the DeviceInfo.
        boolean isMonopoly = "1".equals(info.getMonopoly());
        if (isMonopoly) {
            //独立密码已开启
            String sn = info.getSerial_id();
            String password = info.getDevice_password();
            boolean noNeedCalPwd = !TextUtils.isEmpty(sn) && (sn.startsWith("JAN") || sn.startsWith("JAD") || sn.startsWith("JAT"));
            if (!noNeedCalPwd && password.length() == 6) {
                password = DeviceTool.calcDevicePassword(info.getEseeid(), password);
                if (password == null) {
                    password = "";
                }
                info.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), "admin", password));
                info.setDevice_password(password);
            }
            property.password = info.getDevice_password();
            property.verify = info.getVerify();
        }
        property.setExtra(info);

        MonitorDeviceBuilder builder = new MonitorDeviceBuilder();
        builder.setProperty(property);
        List<CameraInfo> cameraList = info.getCameralist();
        // With no camera list, cameras are made for channels 0 to channel_count-1. Otherwise each
        // CameraInfo becomes a camera; under monopoly it gets the device's verify, and it gets the
        // possibly resolved eseeid when its own is empty.
        if (cameraList == null || cameraList.size() == 0) {
            for (int i = 0; i < info.getChannel_count(); i++) {
                builder.add(new JACamera(i));
            }
        } else {
            for (CameraInfo cameraInfo : cameraList) {
                if (isMonopoly) {
                    //独立密码已开启
                    cameraInfo.setVerify(info.getVerify());
                }
                if (TextUtils.isEmpty(cameraInfo.getEseeid())) {
                    cameraInfo.setEseeid(eseeid);
                }
                CamProperty camProperty = new CamProperty();
                camProperty.channel = cameraInfo.getChannel();
                camProperty.setExtra(cameraInfo);

                builder.add(new JACamera(camProperty));
            }
        }
        // JADevice wrappers are paired with ServerAPIHelper, while OneNetDevice wrappers get
        // OneNetServerAPIHelper.
        DeviceWrapper wrapper = new DeviceWrapper(new JADevice(builder));
        wrapper.bindServerAPI(new ServerAPIHelper());
        return wrapper;
    }

    public boolean updateDeviceWrapper(DeviceWrapper wrapper, DeviceInfo info, OnListChangedListener listener) {
        // Returns true when the wrapper was updated in place and false when the caller must
        // release it and build a new one. Any exception from the OneNet update also returns false.
        try {
            if (wrapper.isOneNetDevice()) {
                updateOneNetDeviceProperty(wrapper, info, listener);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        if (info.getThirdDeviceInfo() != null && "2".equals(info.getThirdDeviceInfo().getThirdChannel())) {
            // 第三方通道2的设备返回false，由调用方重新创建
            return false;
        }
        wrapper.setNew(false);
        MonitorDevice mainDevice = wrapper.getDevice();
        DeviceInfo tmpDeviceInfo = wrapper.getInfo();
        List<CameraInfo> newCameraList = info.getCameralist();
        // When the channel count changes, the listener is told the old and new counts before
        // cameras are added at the end or removed.
        if (wrapper.getChannelCount() != newCameraList.size()) {
            if (listener != null) {
                listener.onCameraCountChanged(wrapper, wrapper.getChannelCount(), newCameraList.size());
            }

            if (newCameraList.size() > wrapper.getChannelCount()) {
                CameraInfo camInfo;
                for (int i = wrapper.getChannelCount(); i < newCameraList.size(); i++) {
                    camInfo = newCameraList.get(i);
                    //增加通道
                    JACamera camera = new JACamera(camInfo.getChannel());
                    camera.bind(mainDevice);
                    mainDevice.addCamera(camera);
                }
            } else {
                // Cameras are removed from the highest index down, so the indices still to be
                // removed stay valid; for example going from 4 channels to 2 removes 3 and then 2.
                for (int i = wrapper.getChannelCount() - 1; i >= newCameraList.size(); i--) {
                    // 移除多余的通道
                    mainDevice.removeCamera(mainDevice.getCamera(i));
                }
            }
        }

        // Unlike createDeviceWrapper, this path regenerates the verify whenever monopoly is "1",
        // even when the password is not recalculated.
        boolean isMonopoly = "1".equals(info.getMonopoly());
        if (isMonopoly) {
            //独立密码已开启
            String sn = info.getSerial_id();
            String password = info.getDevice_password();
            // The JAN, JAD and JAT prefixes skip the derivation.
            boolean noNeedCalPwd = !TextUtils.isEmpty(sn) && (sn.startsWith("JAN") || sn.startsWith("JAD") || sn.startsWith("JAT"));
            if (!noNeedCalPwd && password.length() == 6) {
                password = DeviceTool.calcDevicePassword(info.getEseeid(), info.getDevice_password());
                if (password == null) {
                    password = "";
                }
            }
            // The verify is always built with user "admin", whatever device_user holds.
            info.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), "admin", password));
            info.setDevice_password(password);
        }

        if (tmpDeviceInfo != null) {
            // A change of the temporary flag refreshes the AP state and cancels any removal in
            // progress.
            if (info.isTemp() != tmpDeviceInfo.isTemp()) {
                tmpDeviceInfo.setTemp(info.isTemp());
                wrapper.getAp().refresh();
                if (wrapper.isRemoving()) {
                    wrapper.setRemoving(false);
                }
            }
            // 独立密码状态变化时同步认证信息
            String o1 = tmpDeviceInfo.getMonopoly();
            String o2 = info.getMonopoly();
            // Null is treated as an empty string, so a change from null to "" does not count as a
            // monopoly change and leaves the old credentials in place.
            if (o1 == null) {
                o1 = "";
            }
            if (o2 == null) {
                o2 = "";
            }
            if (!o1.equals(o2)) {
                tmpDeviceInfo.setVerify(info.getVerify());
                tmpDeviceInfo.setDevice_password(info.getDevice_password());
                CameraInfo camInfo;
                for (int i = 0; i < newCameraList.size(); i++) {
                    camInfo = newCameraList.get(i);
                    camInfo.setVerify(tmpDeviceInfo.getVerify());
                }
            }
        }

        MonitorCamera camera;
        CameraInfo camInfo;
        // New camera data is matched to existing cameras by position; a position without a camera
        // is skipped.
        for (int i = 0; i < newCameraList.size(); i++) {
            camInfo = newCameraList.get(i);
            camera = mainDevice.getCamera(i);
            if (camera != null) {
                camera.getProperty().setExtra(camInfo);
            }
        }
        JADevProperty devProp = (JADevProperty) mainDevice.getProperty();
        // For port devices the listener is told about a change of port, host, user or password
        // before the fields are overwritten; without a listener the fields are still updated.
        if (!TextUtils.isEmpty(info.getPort())) {
            String host = info.getEseeid().split(":")[0];
            int port = Integer.parseInt(info.getPort());
            if ((devProp.port != port
                    || !devProp.ddns.equals(host) || !devProp.user.equals(info.getDevice_user())
                    || !devProp.password.equals(info.getDevice_password()))
                    && listener != null) {
                listener.onDeviceInfoChanged(wrapper);
            }
            //host不同需要更新
            if (!devProp.ddns.equals(host)) {
                // A host change stores the raw host as ddns and the resolved address, if resolving
                // succeeds, in eseeId together with the port.
                devProp.ddns = host;
                if (!RegularUtil.isNumberPure(host.replace("\\.", ""))) {
                    try {
                        host = InetAddress.getByName(host).getHostAddress();
                    } catch (Exception e) {
                        //ignore...
                    }
                }
                devProp.eseeId = host + ":" + port;
            }
            devProp.port = port;

            // Unless devicetype is 46, scene, install mode and display mode are reset to 0 for
            // every channel. This happens on every update of a port device, not only when
            // something changed.
            if (info.getDevicetype() != 46) {
                for (int i = 0; i < wrapper.getChannelCount(); i++) {
                    //清除display相关的数据
                    wrapper.getDisplay().getCache().setScene(0, i);
                    wrapper.getDisplay().getCache().setInstallMode(0, i);
                    wrapper.getDisplay().getCache().setDisplayMode(0, i);
                }
            }

        } else {
            // For devices without a port, a change of eseeid, user or password triggers the
            // listener. TextUtils.equals lets a null password compare without throwing.
            if ((!devProp.eseeId.equals(info.getEseeid())
                    || !devProp.user.equals(info.getDevice_user())
                    || !TextUtils.equals(devProp.password, info.getDevice_password()))
                    && listener != null) {
                listener.onDeviceInfoChanged(wrapper);
            }
            devProp.eseeId = info.getEseeid();
        }
        // Credentials and the extra DeviceInfo are always overwritten with the new record, changed
        // or not.
        devProp.user = info.getDevice_user();
        devProp.password = info.getDevice_password();
        devProp.verify = info.getVerify();
        devProp.setExtra(info);

        // 未注册事件回调时返回false，由调用方重新创建设备
        if (!wrapper.getDevice().hasRegisterEventCallback()) {
            return false;
        }
        return true;
    }

    private DeviceWrapper createOneNetDeviceWrapper(DeviceInfo info) {
        // OneNet devices always use user "admin" with an empty password. The master key (empty
        // when missing) and the third-party device id are kept in the property's third-party map.
        OneNetDevProperty devProperty = new OneNetDevProperty();
        ThirdParamLinkVisual thirdParam = info.getThirdDeviceInfo().getThirdParam();
        if (thirdParam != null) {
            String key = thirdParam.getMasterKey();
            devProperty.getThirdProperty().put("key_master_key", key != null ? key : "");
        }
        devProperty.getThirdProperty().put("key_onenet_id", info.getThirdDeviceInfo().getThirdDeviceId());

        devProperty.eseeId = info.getEseeid();
        devProperty.tutkId = info.getTutkid();
        devProperty.system = info.getSystem();
        devProperty.user = "admin";
        devProperty.password = "";
        devProperty.verify = DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), "admin", "");

        if (!TextUtils.isEmpty(info.getPort())) {
            devProperty.port = Integer.parseInt(info.getPort());
        }
        devProperty.setExtra(info);

        MonitorDeviceBuilder builder = new MonitorDeviceBuilder();
        builder.setProperty(devProperty);
        List<CameraInfo> cameraList = info.getCameralist();
        if (cameraList == null || cameraList.size() == 0) {
            for (int i = 0; i < info.getChannel_count(); i++) {
                builder.add(new OneNetCamera(i));
            }
        } else {
            for (CameraInfo cameraInfo : cameraList) {
                CamProperty camProperty = new CamProperty();
                camProperty.channel = cameraInfo.getChannel();
                camProperty.setExtra(cameraInfo);

                builder.add(new OneNetCamera(camProperty));
            }
        }

        DeviceWrapper wrapper = new DeviceWrapper(new OneNetDevice(builder));
        wrapper.bindServerAPI(new OneNetServerAPIHelper());
        return wrapper;
    }

    public void updateOneNetDeviceProperty(DeviceWrapper wrapper, DeviceInfo info, OnListChangedListener listener) {
        // Only the channel list, camera data, eseeId and third-party id are updated here;
        // credentials stay fixed.
        wrapper.setNew(false);
        MonitorDevice mainDevice = wrapper.getDevice();
        List<CameraInfo> newCameraList = info.getCameralist();
        if (wrapper.getChannelCount() != newCameraList.size()) {
            if (listener != null) {
                listener.onCameraCountChanged(wrapper, wrapper.getChannelCount(), newCameraList.size());
            }

            if (newCameraList.size() > wrapper.getChannelCount()) {
                CameraInfo camInfo;
                for (int i = wrapper.getChannelCount(); i < newCameraList.size(); i++) {
                    camInfo = newCameraList.get(i);
                    mainDevice.addCamera(new OneNetCamera(camInfo.getChannel()));
                }
            } else {
                for (int i = newCameraList.size(); i < wrapper.getChannelCount(); i++) {
                    mainDevice.removeCamera(mainDevice.getCamera(i));
                }
            }
        }

        CameraInfo camInfo;
        for (int i = 0; i < newCameraList.size(); i++) {
            camInfo = newCameraList.get(i);
            MonitorCamera camera = mainDevice.getCamera(i);
            if (camera != null) {
                camera.getProperty().setExtra(camInfo);
            }
        }
        OneNetDevProperty devProp = (OneNetDevProperty) mainDevice.getProperty();
        // A changed eseeid is reported to the listener before it is overwritten.
        if (!devProp.eseeId.equals(info.getEseeid()) && listener != null) {
            listener.onDeviceInfoChanged(wrapper);
        }
        devProp.getThirdProperty().put("key_onenet_id", info.getThirdDeviceInfo().getThirdDeviceId());
        devProp.eseeId = info.getEseeid();
        devProp.setExtra(info);
    }

    private void refreshDeviceData(int type, boolean forceNotSave, List<String> reqPmnodeList, List<String> reqFwList, final OnListChangedListener listener) {
        // IP wrappers go first, so the sort keeps them ahead of equal-ranked ID wrappers only when
        // their indexes say so.
        List<DeviceWrapper> tmpList = new ArrayList<>();
        tmpList.addAll(mIPWriteList);
        tmpList.addAll(mIDWriteList);

        //排序
        invokeListOrder(tmpList);

        //更新预连接、连接描述与显示类型
        updateDeviceData(tmpList);

        if (reqPmnodeList != null && !reqPmnodeList.isEmpty()) {
            //请求推送节点
            requestPushNode(reqPmnodeList);
        }
        if (reqFwList != null && !reqFwList.isEmpty()) {
            //请求设备固件版本
            requestDevFW(reqFwList);
        }

        // The sort and the requests have already run; a clear() in the meantime only stops the
        // read list from being replaced and the listener from being told.
        if (mIsClear) {
            return;
        }

        // performComplete replaces mReadList with this new sorted list, which is not the same
        // object as either write list.
        performComplete(type, forceNotSave, tmpList, listener);
    }

    private void invokeListOrder(List<DeviceWrapper> tmpList) {
        // In x35 style, devices named in the saved order are moved to the front and pinned again
        // in that order, so pin priority follows the cloud order.
        if (ListConstants.X35_STYLE_ENABLED) {
            //以下都是x35的逻辑：按云端保存的顺序排列
            List<String> privateList = handlePrivateStoreList();
            if (privateList != null) {
                DeviceWrapper myselfDevice;
                List<DeviceWrapper> top = new ArrayList<>();
                // Walking the saved order backwards and inserting at the front leaves it in
                // forward order; for example [X,Y] first puts Y in front and then X, giving X, Y
                // at the head.
                for (int i = privateList.size() - 1; i >= 0; i--) {
                    myselfDevice = findDevice(privateList.get(i));
                    if (myselfDevice == null) {
                        continue;
                    }
                    if (tmpList.remove(myselfDevice)) {
                        cancelTop(myselfDevice, null);
                        tmpList.add(0, myselfDevice);
                        top.add(0, myselfDevice);
                    }
                }
                // Each device is unpinned first and then pinned again in reverse order of top, so
                // the first entry of the saved order is pinned last.
                if (!top.isEmpty()) {
                    //按云端顺序重新置顶
                    for (int i = top.size() - 1; i >=0; i--) {
                        myselfDevice = top.get(i);
                        set2Top(myselfDevice, null);
                    }
                }
            }
        }

        // Collections.sort is stable, so devices the comparator ranks as equal keep the order set
        // above.
        Collections.sort(tmpList, mComparator);

        if (ListConstants.X35_STYLE_ENABLED) {
            //排序后的位置下标更新
            for (int i = 0; i < tmpList.size(); i++) {
                tmpList.get(i).setIndex(i);
            }
        }
    }

    /*都未置顶时按index升序，否则按置顶优先级降序*/
    private final Comparator<DeviceWrapper> mComparator = new Comparator<DeviceWrapper>() {
        // When both devices are unpinned (-1), the lower index comes first; otherwise the higher
        // priority comes first. For example priority 5 sorts before 2, and before an unpinned
        // device, whose -1 is the lowest value.
        @Override
        public int compare(DeviceWrapper c1, DeviceWrapper c2) {
            if (c2.getSettingTopPriority() == -1 && c1.getSettingTopPriority() == -1) {
                return ((Integer) c1.getIndex()).compareTo(c2.getIndex());
            } else {
                return ((Integer) c2.getSettingTopPriority()).compareTo(c1.getSettingTopPriority());
            }
        }
    };

    //获取云端保存的设备顺序（IP设备的device_id替换为UID）
    private List<String> handlePrivateStoreList() {
        // Returns the saved order with repeats and non-String entries removed, or null when
        // nothing is left. Finding a repeat also schedules syncOrderList to upload the list
        // without repeats.
        if (mPrivateStoreInfo != null && mPrivateStoreInfo.getOrder() != null && !mPrivateStoreInfo.getOrder().isEmpty()) {
            List<String> idList = new ArrayList<>();
            boolean isChanged = false;
            for (Object obj : mPrivateStoreInfo.getOrder()) {
                if (obj instanceof String) {
                    String identify = (String) obj;
                    if (!idList.contains(identify)) {
                        idList.add(identify);
                    } else {
                        isChanged = true;//列表中存在重复的内容
                    }
                }
            }
            if (isChanged) {
                //去重后同步到云端
                syncOrderList();
            }
            if (idList.isEmpty()) {
                return null;
            }
            // An IP/DDNS device is saved by device_id, so its entry is replaced in place by its
            // UID; for example ["1001","U2"] with IP device 1001 whose UID is "U1" becomes
            // ["U1","U2"].
            if (!mIPWriteList.isEmpty()) {
                int pos;
                for (DeviceWrapper wrapper : mIPWriteList) {
                    pos = idList.indexOf(wrapper.getInfo().getDevice_id() + "");
                    if (pos >= 0) {
                        idList.remove(pos);
                        idList.add(pos, wrapper.getUID());
                    }
                }
            }
            if (!idList.isEmpty()) {
                return idList;
            }
        }
        return null;
    }

    //刷新完成，更新读取列表并通知
    private void performComplete(int type, boolean forceNotSave, List<DeviceWrapper> tmpList, OnListChangedListener listener) {
        // The read list is replaced only for a type with known bits; a type of 0 leaves the old
        // list and still notifies.
        if ((type & ALL) > 0) {
            mReadList = tmpList;
        }
        // The cache-only pass notifies with true, and only when the list is not empty, and leaves
        // mIsRefreshing set; the network pass always notifies with false and ends the refresh.
        if (forceNotSave) {
            if (!mReadList.isEmpty() && listener != null) {
                listener.onRefreshCompleted(type, true);
            }
        } else {
            if (listener != null) {
                listener.onRefreshCompleted(type, false);
            }
            mIsRefreshing = false;
        }
    }

    private void updateDeviceData(List<DeviceWrapper> dataList) {
        DeviceWrapper tmp;
        boolean preConnect;
        for (int i = 0; i < dataList.size(); i++) {
            tmp = dataList.get(i);
            //前MAX_MULTI_CONNECTION个设备，或前MAX_SINGLE_CONNECTION个中的单通道设备进行预连接
            preConnect = false;
            // For example position 2 pre-connects any device, position 5 only a single-channel
            // one, and position 8 none.
            if (i < MAX_MULTI_CONNECTION || (i < MAX_SINGLE_CONNECTION && tmp.getChannelCount() == 1)) {
                preConnect = true;
            }
            tmp.setPreConnect(preConnect);

            //进入可连接状态
            if (tmp.getConnectDescription() == 0) {
                // A description of 0 means none has been set yet.
                tmp.setConnectDescription(SrcStringManager.SRC_myDevice_connection);
            }
            //新增设备后已连接状态
            if (tmp.isNew() && tmp.getDevice().isConnected(0)) {
                // A new device already connected on channel 0 shows as online when share mode is
                // used for adding, or when no temporary ADD_MODE# key exists for its UID.
                if (HabitCache.useShareModeWhenAddDev()) {
                    tmp.setConnectDescription(SrcStringManager.SRC_myDevice_online);
                } else if (!new SettingSharePreferencesManager(mContext, "setting").containTempKey("ADD_MODE#" + tmp.getUID())) {
                    tmp.setConnectDescription(SrcStringManager.SRC_myDevice_online);
                }
            }
            //更新设备显示的type
            updateDeviceType(tmp);
        }
    }

    private void updateDeviceType(DeviceWrapper wrapper) {
        int viewType;
        // The view type follows the channel count: 1 gives 0, 3 gives 1, 6 gives 2, 7 gives 3, 9
        // gives 4, 10 gives 7 and 16 gives 6. A 4-channel gateway or touch NVR gives 8 under the
        // ODM flags, and isTuyaDevice overrides everything with 12.
        int chanelCount = wrapper.getChannelCount();
        if (chanelCount == 1) {
            //单通道模式
            viewType = 0;
        } else if (chanelCount == 4 && ((!ListConstants.ODM_GW_USE_AS_NVR && wrapper.isGateway()) || (ListConstants.ODM_NVR_USE_AS_GW && wrapper.isTouchNVR()))) {
            //四通道的GW（或当作GW使用的NVR）
            viewType = 8;
        } else if (chanelCount <= 4) {
            //四宫格
            viewType = 1;
        } else if (chanelCount <= 6) {
            //六通道
            viewType = 2;
        } else if (chanelCount <= 8) {
            //八通道
            viewType = 3;
        } else if (chanelCount <= 9) {
            //九通道
            viewType = 4;
        } else if (chanelCount <= 12) {
            //12通道
            viewType = 7;
        } else {
            //更多通道
            viewType = 6;
        }

        // This check comes last, so it overrides whatever view type the channel count chose.
        if (wrapper.isTuyaDevice()) {
            viewType = 12;
        }

        wrapper.setViewType(viewType);
    }

    /**
     * 请求设备的推送节点，未返回的设备置为空节点
     * @param reqPmnodeList
     */
    private void requestPushNode(final List<String> reqPmnodeList) {
        // The fixed address is used when the MAC lookup throws.
        String macAddress = "02:00:00:00:00:00";
        try {
            macAddress = NetworkUtil.getAddressMAC(mContext);
        } catch (Exception e) {
            //ignore...
        }
        // The caller's list is edited by the callback, so what remains after the loop below are
        // the devices the server did not answer for.
        OpenAPIManager.getInstance().getDeviceController().getPushNodeServer(reqPmnodeList.toArray(new String[0]), macAddress,
                PushNodeInfo.class, new JAResultListener<Integer, PushNodeInfo>() {
                    @Override
                    public void onResultBack(Integer code, PushNodeInfo data, IOException ioe) {
                        if (mIsClear || code != 1) {
                            return;
                        }
                        // Each returned node is set on the wrapper, when one exists, and saved to
                        // global device info.
                        List<PushNodeInfo.ListBean> beanList = data.getList();
                        if (beanList == null) {
                            return;
                        }

                        DeviceWrapper tmp;
                        for (PushNodeInfo.ListBean bean : beanList) {
                            reqPmnodeList.remove(bean.getEseeid());

                            tmp = findDevice(bean.getEseeid());
                            if (tmp != null) {
                                tmp.getAlarm().setPMNode(bean.getPmnode());
                            }
                            OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(bean.getEseeid(),
                                    null, null, null, 0, bean.getPmnode());
                        }

                        // Unanswered devices get an empty node, which is not null, so later merges
                        // stop requesting a push node for that wrapper.
                        for (String identify : reqPmnodeList) {
                            tmp = findDevice(identify);
                            if (tmp != null) {
                                tmp.getAlarm().setPMNode("");
                            }
                            OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(identify,
                                    null, null, null, 0, "");
                        }
                    }
                });
    }

    /**
     * 请求设备固件版本并保存
     * @param reqFwList
     */
    private void requestDevFW(List<String> reqFwList) {
        // The result code is not checked; any non-null body is parsed as a JSON array of
        // DeviceVersionInfo.
        OpenAPIManager.getInstance().getDeviceController().getDeviceVersion(reqFwList,
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo data, IOException ioe) {
                        if (data == null) {
                            return;
                        }
                        DeviceVersionInfo versionInfo;
                        JsonParser parser = new JsonParser();
                        // JsonParser.parse throws if the body is not JSON, and getAsJsonArray
                        // throws if it is not an array.
                        JsonArray array = parser.parse(data.toString()).getAsJsonArray();
                        DeviceWrapper tmpDevice;
                        for (JsonElement element : array) {
                            versionInfo = JAGson.getInstance().fromJson(element, DeviceVersionInfo.class);
                            String sid = null;
                            tmpDevice = findDevice(versionInfo.getEseeid());
                            if (tmpDevice != null) {
                                tmpDevice.setFwVersion(versionInfo.getFwversion());
                                if (!OpenAPIManager.getInstance().isLocalMode()) {
                                    // 只保存16位的序列号
                                    sid = tmpDevice.getSerialID();
                                    // In cloud mode a serial ID is saved only when it has exactly
                                    // 16 characters; in local mode, or for unknown devices, null
                                    // is saved.
                                    if (sid != null && sid.length() != 16) {
                                        sid = null;
                                    }
                                }
                            }
                            OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(versionInfo.getEseeid(),
                                    sid, null, versionInfo.getFwversion(), versionInfo.getCh_count(), null);
                        }
                    }
                });
    }

    /**
     * 同步账号的报警推送开关
     */
    private void asyccAlarmSwitch() {
        // Push receiving is turned on only when alarmswitch is 1; a failed request leaves the
        // setting unchanged.
        OpenAPIManager.getInstance().getUserController().optionOperation(UserCache.getInstance().getAccessToken(), false, false,
                LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer status, LoginUserInfo data, IOException ioe) {
                        if (status == 1) {
                            UserCache.getInstance().enableReceivePush(data.getAlarmswitch() == 1);
                        }
                    }
                });
    }

}
