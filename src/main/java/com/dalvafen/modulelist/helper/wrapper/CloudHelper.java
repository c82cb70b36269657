/*
 * Decides whether a wrapped device can use cloud storage and talks to the cloud controller to bind
 * or unbind channels, check buy and trial eligibility, pick free promotional goods, create
 * promotion services and load the user's cloud service list. Server results are written into the
 * device's CameraInfo records and, when a connected camera can be found, pushed to the device
 * through one set-option session. Buy status, trial status and free goods are cached per instance
 * for 20 seconds, while the service list and goods list sit in static fields shared by every
 * instance and are reset by clearServicesAndGoods. getIdleServices and getChannelServices only
 * return data after loadServices has run parseCloudList for this instance.
 */
package com.dalvafen.modulelist.helper.wrapper;

import android.util.SparseArray;

import com.app.jagles.helper.voice.ThreadPool;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseCloudController;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.ChannelStatusInfo;
import com.dalvafen.http.pojo.cloud.ChannelStatusInfoList;
import com.dalvafen.http.pojo.cloud.CloudFreeGoodsDeviceInfo;
import com.dalvafen.http.pojo.cloud.CloudFreeGoodsInfoList;
import com.dalvafen.http.pojo.cloud.CloudResultInfo;
import com.dalvafen.http.pojo.cloud.CloudResultInfoList;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.http.pojo.cloud.CloudTrialStatusInfo;
import com.dalvafen.http.pojo.cloud.FreeCloudResultInfo;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.cloud.GoodsListInfo;
import com.dalvafen.http.pojo.cloud.LvCloudServiceInfo;
import com.dalvafen.http.pojo.cloud.LvCloudServiceInfoList;
import com.dalvafen.http.pojo.cloud.OSSGoodsListInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

/**
 * Each instance serves one DeviceWrapper, so the instance caches below hold that device's state,
 * while the static fields are shared across all devices.
 */
public class CloudHelper extends BaseCloudHelper {

    /**
     * 云账号状态两次请求接口的间隔时间(单位ms)
     */
    private static final int MILLISECOND_INTERVAL_OF_GET_CLOUD_STATUS = 20 * 1000;

    /**
     * Source of everything device-specific used here: UID and eseeid, model, channel count, camera
     * list, connection state and option sessions.
     */
    private DeviceWrapper mWrapper;

    /**
     * Time of the last successful buy-status fetch; it starts at 0, so the first call always goes
     * to the server, and failed requests leave it unchanged so the next call retries.
     */
    private long mGetCloudBuyStatusTime;
    private boolean mCanBuyCloud = false;

    /**
     * Same pattern as the buy-status pair, used only by checkWhetherCanTrailOrNot.
     */
    private long mGetCloudTrialStatusTime;
    private boolean mCanTrialCloud = false;

    /**
     * 未绑定的空闲云服务
     */
    private List<CloudServiceInfo> mIdleCloudServices;
    /**
     * Maps channel number to the services bound to this device on that channel, sorted by start
     * time; null until parseCloudList first runs.
     */
    private SparseArray<List<CloudServiceInfo>> mCloudSparseArray;
    /**
     * Last successful free-goods response; it is reused together with sFreeGoodsTime while the 20
     * s window is open.
     */
    private CloudFreeGoodsInfoList mCloudFreeGoodsInfoList = null;
    /**
     * Promo-type 2 goods chosen for a first receipt when a reward ad is available;
     * createPromotionService clears it only when that very object (compared by reference) is
     * redeemed.
     */
    private GoodsInfo mFreeGoodsInfo = null;
    /**
     * Holds the value returned by getCloudList while a service-list request is running and is
     * reset to 0 in its callback; volatile so the polling thread in loadServices sees the reset.
     */
    private static volatile long sCloudServiceTag;
    /**
     * Service list shared by all instances; null means not loaded, and it is set only when the
     * server reports at least one service.
     */
    private static CloudServiceInfoList sList;
    /**
     * Instance field (not static) paired with mCloudFreeGoodsInfoList for the 20 s free-goods
     * cache.
     */
    private long sFreeGoodsTime;
    /**
     * Timestamp and cached response for getFreeGoods; clearServicesAndGoods zeroes both so the
     * next call fetches again.
     */
    private static volatile long sGoodsTime;
    private static volatile GoodsListInfo sGoodsListInfo;

    public CloudHelper(DeviceWrapper wrapper) {
        mWrapper = wrapper;
    }

    /**
     * True when the cloud store is turned off globally or the device is one of several kinds
     * excluded here; the || chain stops at the first true test, so the wrapper is not queried when
     * the store is off.
     */
    private boolean thisDeviceNotSupportCloud() {
        return !HabitCache.enableCloudStore()
                || mWrapper.isIPDDNSDev()
                || mWrapper.isTutkDev()
                || mWrapper.isTemporaryDev()
                || mWrapper.isTuyaDevice()
                || mWrapper.isOneNetDevice();
    }

    @Override
    public boolean isSupport() {
        // The same exclusion gate runs first in every support and channel query below.
        if (thisDeviceNotSupportCloud()) {
            return false;
        }

        // A null capability list is treated as no cloud support.
        List<Integer> capabilities = mWrapper.getInfo().getCapabilities();

        if (capabilities != null) {
            //云存储相关的能力值
            for (Integer cap : capabilities) {
                // isSupport accepts any of five capability codes, isSupportSuit the same set
                // without 11, and isSupportCard only 11; a device whose only listed code is 11 is
                // therefore supported and card-capable but not suit-capable.
                if (cap == 5
                        || cap == 8
                        || cap == 9
                        || cap == 11
                        || cap == 17) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean isSupportSuit() {
        if (thisDeviceNotSupportCloud()) {
            return false;
        }

        List<Integer> capabilities = mWrapper.getInfo().getCapabilities();

        if (capabilities != null) {
            for (Integer cap : capabilities) {
                if (cap == 5
                        || cap == 8
                        || cap == 9
                        || cap == 17) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean isSupportCard() {
        if (thisDeviceNotSupportCloud()) {
            return false;
        }

        List<Integer> capabilities = mWrapper.getInfo().getCapabilities();

        if (capabilities != null) {
            for (Integer cap : capabilities) {
                if (cap == 11) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the channel number (not the list index) of the first camera in list order with a
     * positive cloud id, or -1 when the device is excluded or nothing is bought.
     */
    @Override
    public int findFirstBoughtChannel() {
        if (thisDeviceNotSupportCloud()) {
            return -1;
        }

        List<CameraInfo> cameraInfoList = mWrapper.getInfo().getCameralist();
        for (CameraInfo cameraInfo : cameraInfoList) {
            if (cameraInfo.getCloud_id() > 0) {
                return cameraInfo.getChannel();
            }
        }

        return -1;
    }

    /**
     * Collects channel numbers of cameras with a positive cloud id; with needBind only those whose
     * cloud status is 1 are kept. Example: ch0 id 7 status 1, ch1 id 9 status 0, ch2 id 0 gives
     * [0,1] without needBind and [0] with it. Excluded devices get an empty array.
     */
    @Override
    public JSONArray getBoughtChannel(boolean needBind) {
        JSONArray channels = new JSONArray();
        if (thisDeviceNotSupportCloud()) {
            return channels;
        }

        List<CameraInfo> cameraInfoList = mWrapper.getInfo().getCameralist();
        for (CameraInfo cameraInfo : cameraInfoList) {
            if (cameraInfo.getCloud_id() > 0) {
                if (!needBind || cameraInfo.getCloud_status() == 1) {
                    channels.put(cameraInfo.getChannel());
                }
            }
        }

        return channels;
    }

    @Override
    public boolean hasBought(int channel) {
        // A channel with no CameraInfo counts as not bought.
        CameraInfo cameraInfo = mWrapper.getCameraInfo(channel);
        return cameraInfo != null && cameraInfo.getCloud_id() > 0;
    }

    @Override
    public boolean hasBound(int channel) {
        CameraInfo cameraInfo = mWrapper.getCameraInfo(channel);
        // Bound means a cloud status of exactly 1; any other value reads as unbound.
        return cameraInfo.getCloud_status() == 1;
    }

    /**
     * Wraps the single channel into a JSON array string such as "[3]" and hands it to the shared
     * private operate.
     */
    @Override
    public void operate(boolean enable, int channel, boolean needSync, Integer cloudType, JAResultListener<Integer, BaseInfo> listener, OptionSessionCallback callback) {
        JSONArray channels = new JSONArray();
        channels.put(channel);
        operate(enable, channels.toString(), needSync, cloudType, listener, callback);
    }

    @Override
    public boolean operate(boolean enable, boolean needSync, JAResultListener<Integer, BaseInfo> listener, OptionSessionCallback callback) {
        // Uses every bought channel whatever its bind state; when there are none no request is
        // sent and false is returned, and because cloudType is null the resulting entries carry no
        // type.
        JSONArray channels = getBoughtChannel(false);
        if (channels.length() > 0) {
            operate(enable, channels.toString(), needSync, null, listener, callback);
            return true;
        }
        return false;
    }

    /**
     * 设置设备云服务绑定(公用接口)
     *
     * @param enable   是否绑定
     * @param channels 设备通道信息，如：需要操作的通道列表【0,1,2】
     */
    private void operate(final boolean enable, String channels, final boolean needSync, final Integer cloudType, final JAResultListener<Integer, BaseInfo> listener
            , final OptionSessionCallback operateCallback) {
        // The request carries the access token, the device UID and the channel list as a JSON
        // array string; everything else happens in the asynchronous callback.
        BaseCloudController cloudApiController = OpenAPIManager.getInstance().getCloudController();
        String accessToken = UserCache.getInstance().getAccessToken();
        String eseeId = mWrapper.getUID();
        cloudApiController.operate(accessToken, eseeId, channels, enable
                , CloudResultInfoList.class, new JAResultListener<Integer, CloudResultInfoList>() {
                    @Override
                    public void onResultBack(Integer resultCode, CloudResultInfoList result, IOException e) {
                        // The listener always receives a ChannelStatusInfoList, even on failure,
                        // copying the server's error fields when a result object exists; its list
                        // is filled only when resultCode is 1.
                        ChannelStatusInfoList channelStatusInfoList = new ChannelStatusInfoList();
                        if (result != null) {
                            channelStatusInfoList.setError(result.getError());
                            channelStatusInfoList.setError_description(result.getError_description());
                        }

                        // On success each returned channel gets its status from the requested
                        // enable flag, not from the server, and a type only when cloudType was
                        // given; local state and the device sync are started before the listener
                        // runs, so it sees updated CameraInfo records.
                        if (resultCode == 1) {

                            List<ChannelStatusInfo> infoList = new ArrayList<>();
                            channelStatusInfoList.setList(infoList);
                            if (result != null && result.getList() != null) {
                                for (CloudResultInfo info : result.getList()) {
                                    ChannelStatusInfo itemInfo = new ChannelStatusInfo();
                                    itemInfo.setChannel(info.getChannel());
                                    itemInfo.setStatus(enable ? 1 : 0);
                                    if (cloudType != null) {
                                        itemInfo.setType(cloudType);
                                    }
                                    infoList.add(itemInfo);
                                }
                            }
                            // No sync is attempted when the server returned no channels.
                            if (infoList.size() > 0) {
                                syncDeviceCloudUploadStatus(needSync, infoList, operateCallback);
                            }
                        }

                        // Reached for every result code, so callers always get exactly one reply
                        // per request.
                        listener.onResultBack(resultCode, channelStatusInfoList, e);
                    }
                });
    }

    /**
     * 同步云状态到设备
     *
     * @param infoList        需要同步云状态信息列表
     * @param operateCallback 结果回调
     */
    private void syncDeviceCloudUploadStatus(boolean isSync, List<ChannelStatusInfo> infoList, OptionSessionCallback operateCallback) {
        // The session stays null when isSync is false or no channel is connected; then only the
        // local CameraInfo records change.
        SetOptionSession session = null;
        if (isSync) {
            // The first entry's channel picks the camera, and all entries are then written through
            // that one session with password use, close after finishing and a 15 s timeout.
            int channel = infoList.get(0).getChannel();
            MonitorCamera camera = mWrapper.getDevice().getCamera(channel);
            if (camera != null && camera.isConnected()) {
                session = camera.getOptions().newSetSession().usePassword()
                        .closeAfterFinish().setTimeout(15 * 1000);
            } else {
                //未连接时，使用第一个已连接的通道
                for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                    if (mWrapper.getDevice().isConnected(i)) {
                        // Falls back to the lowest-numbered connected channel index, so the
                        // settings for every entry go through that channel's options.
                        session = mWrapper.getDevice().getOptions(i)
                                .newSetSession().usePassword()
                                .closeAfterFinish().setTimeout(15 * 1000);
                        //跳出循环
                        break;
                    }
                }
            }
        }

        // Local cloud status is updated for each entry whether or not a device session exists.
        for (ChannelStatusInfo info : infoList) {
            mWrapper.getCameraInfo(info.getChannel()).setCloud_status(info.getStatus());
            if (session != null) {
                session.enableChannelCloudUpload(info.getStatus() == 1, info.getChannel(), info.getType());
            }
        }
        // The callback is attached and the session committed only when a session was created; with
        // no connected channel operateCallback is never called.
        if (session != null) {
            session.addListener(operateCallback).commit();
        }
    }

    /**
     * 把服务器云状态同步设备（设备连接时需要调用）
     *
     * @param operateCallback : 结果回调
     */
    @Override
    public void syncServerCloudStatus2Device(OptionSessionCallback operateCallback) {
        // Compares the server-side state held in CameraInfo with the device's own options for the
        // first cloudCount channels and pushes any difference back to the device.
        Options options = mWrapper.getDevice().getOptions();
        List<ChannelStatusInfo> infoList = new ArrayList<>();
        int cloudCount = 0;
        // An exception anywhere in the scan is swallowed; channels gathered before it are still
        // synced, and if none were gathered the callback reports 0.
        try {
            // Only channels both the device and the wrapper know about are checked; a device
            // reporting 4 cloud channels on a 2-channel wrapper checks channels 0 and 1.
            cloudCount = Math.min(options.getCloudChannelCount(), mWrapper.getChannelCount());
            if (cloudCount == 0) {
                //当前设备不支持云上传
                if (operateCallback != null) {
                    // The unsupported case reports 1 as the second argument, while the
                    // nothing-to-sync case below reports 0, so callers can tell them apart.
                    operateCallback.onSessionListener(mWrapper.getDevice(), 1, 0, 0);
                }
                return;
            }

            for (int channel = 0; channel < cloudCount; channel++) {
                CameraInfo cameraInfo = mWrapper.getCameraInfo(channel);
                if (cameraInfo.getCloud_id() > 0) {
                    // Because == binds tighter than ^, each side compares two booleans: bound on
                    // the server versus enabled on the device, and video type 1 in CameraInfo
                    // versus type 1 on the device; a mismatch in either queues the channel.
                    // Example: status 1 with the device disabled gives true ^ false, so it is
                    // queued.
                    if (cameraInfo.getCloud_status() == 1 ^ options.isChannelCloudEnabled(channel)
                            || (cameraInfo.getType_video() == 1) ^ options.getChannelCloudType(channel) == 1) {
                        ChannelStatusInfo itemInfo = new ChannelStatusInfo();
                        // The queued entry carries the server values, so the device is set to
                        // match them rather than the other way round.
                        itemInfo.setStatus(cameraInfo.getCloud_status());
                        itemInfo.setChannel(cameraInfo.getChannel());
                        itemInfo.setType(cameraInfo.getType_video());
                        infoList.add(itemInfo);
                    }
                }
            }
        } catch (Exception ignore) {

        }

        if (infoList.isEmpty()) {//无需同步
            if (operateCallback != null) {
                operateCallback.onSessionListener(mWrapper.getDevice(), 0, 0, 0);
            }
        } else {
            // Always syncs with isSync true so a device session is looked for.
            syncDeviceCloudUploadStatus(true, infoList, operateCallback);
        }
    }

    /**
     * 检查用户是否可以购买
     *
     * @param checkListener : 检测结果回调(success:1)
     */
    @Override
    public void checkWhetherCanBuyOrNot(final JAResultListener<Integer, Object> checkListener) {
        // Within the 20 s window the cached answer is returned with code 1 and no request is sent.
        if (System.currentTimeMillis() - mGetCloudBuyStatusTime <= MILLISECOND_INTERVAL_OF_GET_CLOUD_STATUS) {
            checkListener.onResultBack(1, mCanBuyCloud, null);
        } else {
            BaseCloudController cloudApiController = OpenAPIManager.getInstance().getCloudController();
            String accessToken = UserCache.getInstance().getAccessToken();
            String eseeId = mWrapper.getInfo().getEseeid();
            // This request is keyed by the eseeid from the device info, not by getUID as in
            // operate.
            cloudApiController.getCloudStatus(accessToken, eseeId, ChannelStatusInfoList.class,
                    new JAResultListener<Integer, ChannelStatusInfoList>() {
                        @Override
                        public void onResultBack(Integer resultCode, ChannelStatusInfoList result, IOException e) {
                            if (resultCode == 1) {
                                // Buying is allowed unless some channel reports status 0; a null
                                // or empty list allows it. Example: statuses [1,0,1] give false.
                                boolean sCanBuy = true;
                                if (result != null && result.getList() != null) {
                                    for (ChannelStatusInfo statusInfo : result.getList()) {
                                        if (statusInfo.getStatus() == 0) {
                                            sCanBuy = false;
                                            break;
                                        }
                                    }
                                }
                                // Timestamp and cached answer are stored only on success, so
                                // failed lookups are retried on the next call.
                                mGetCloudBuyStatusTime = System.currentTimeMillis();
                                mCanBuyCloud = sCanBuy;
                                checkListener.onResultBack(resultCode, sCanBuy, null);
                            } else if (resultCode == -2) {
                                // Code -2 passes the server's error value as the result; other
                                // failures pass null, which callers treat as not a Boolean.
                                checkListener.onResultBack(resultCode, result.getError(), null);
                            } else {
                                checkListener.onResultBack(resultCode, null, null);
                            }
                        }
                    });
        }
    }

    /**
     * 检查用户是否可以试用
     *
     * @param checkListener : 检测结果回调(success:1)
     */
    private void checkWhetherCanTrailOrNot(final JAResultListener<Integer, Object> checkListener) {

        //当前距离上次获取时间间隔大于20秒，调用请求接口
        if (System.currentTimeMillis() - mGetCloudTrialStatusTime > MILLISECOND_INTERVAL_OF_GET_CLOUD_STATUS) {
            // The id is wrapped as "[" + id + "]" with no quotes and sent as the id list.
            String eseeId = mWrapper.getInfo().getEseeid();
            String eseeIds = "[" + eseeId + "]";
            BaseCloudController cloudApiController = OpenAPIManager.getInstance().getCloudController();
            String accessToken = UserCache.getInstance().getAccessToken();
            cloudApiController.getCloudTrialStatus(accessToken, eseeIds, CloudTrialStatusInfo.class, new JAResultListener<Integer, CloudTrialStatusInfo>() {
                @Override
                public void onResultBack(Integer resultCode, CloudTrialStatusInfo results, IOException e) {
                    if (resultCode == 1) {
                        // Only the first returned entry is used; trial is allowed when its eseeid
                        // matches, its trial status is 0 and the device has more than one channel
                        // or the entry is flagged single. Example: a 1-channel device whose entry
                        // is not single gets false.
                        boolean sCanTrail = false;
                        List<CloudTrialStatusInfo.TrialList> lists = results.getList();
                        if (lists != null && !lists.isEmpty()) {
                            CloudTrialStatusInfo.TrialList temp = lists.get(0);
                            // 云注册号=要添加的& 未试用过 &（非单通道 || 单通道云可试用)
                            sCanTrail = temp.getEseeid().equals(eseeId) && temp.getTrial_status() == 0 && (mWrapper.getChannelCount() > 1 || temp.isIs_single());
                        }
                        // Cached only on success, mirroring the buy-status cache.
                        mGetCloudTrialStatusTime = System.currentTimeMillis();
                        mCanTrialCloud = sCanTrail;
                        checkListener.onResultBack(resultCode, sCanTrail, null);
                    } else if (resultCode == -2) {
                        checkListener.onResultBack(resultCode, results.getError(), null);
                    } else {
                        checkListener.onResultBack(resultCode, null, null);
                    }
                }
            });
        } else {
            // Cache hit inside the 20 s window; code 1 with the remembered answer.
            checkListener.onResultBack(1, mCanTrialCloud, null);
        }
    }

    @Override
    public void checkWhetherCanBuyPromotionOrNot(final JAResultListener<Integer, Object> checkListener) {
        // Chain: buy check first; if buying is allowed a reward ad is requested; with an ad the
        // free goods are fetched directly, without one trial eligibility must also hold. A
        // non-Boolean result (an error) is forwarded unchanged, and a null result means no
        // promotion.
        checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(Integer resultCode, Object result, IOException e) {
                if (result instanceof Boolean) {
                    boolean canTrail = (boolean) result;
                    if (canTrail) {
                        // Whether an ad object exists decides if promo-type 2 goods can be offered
                        // later in getFreeCloudGoods.
                        IAD iad = ADService.obtainReward(ApplicationHelper.getInstance().getContext());
                        if (iad == null) {
                            checkWhetherCanTrailOrNot(new JAResultListener<Integer, Object>() {
                                @Override
                                public void onResultBack(Integer resultCode, Object result, IOException e) {
                                    if (result instanceof Boolean) {
                                        boolean isTrail = (boolean) result;
                                        if (isTrail) {
                                            getFreeCloudGoods(checkListener, null);
                                        } else {
                                            //通知无云推销
                                            checkListener.onResultBack(resultCode, null, null);
                                        }
                                    } else {
                                        checkListener.onResultBack(resultCode, result, e);
                                    }
                                }
                            });
                        } else {
                            getFreeCloudGoods(checkListener, iad);
                        }
                    } else {
                        //通知无云推销
                        checkListener.onResultBack(resultCode, null, null);
                    }
                } else {
                    checkListener.onResultBack(resultCode, result, e);
                }
            }
        });
    }


    protected void getFreeCloudGoods(JAResultListener<Integer, Object> checkListener, IAD iad) {
        // A cache hit passes the whole CloudFreeGoodsInfoList as the result, while the network
        // path passes a single GoodsInfo or null, so callers can receive either type.
        if (mCloudFreeGoodsInfoList != null && System.currentTimeMillis() - sFreeGoodsTime < MILLISECOND_INTERVAL_OF_GET_CLOUD_STATUS) {
            checkListener.onResultBack(1, mCloudFreeGoodsInfoList, null);
            return;
        }
        String eseeId = mWrapper.getInfo().getEseeid();
        String eseeIds = "[" + eseeId + "]";
        // On the network path checkListener is called only when a promo-1 or promo-2 candidate is
        // found; a failed request, missing device list, a refusal to receive, an empty goods list,
        // the battery path or no candidate all end without a reply.
        OpenAPIManager.getInstance().getCloudController().getFreeCloudGoods(eseeIds, CloudFreeGoodsInfoList.class, new JAResultListener<Integer, CloudFreeGoodsInfoList>() {
            @Override
            public void onResultBack(Integer resultCode, CloudFreeGoodsInfoList results, IOException e) {
                if (resultCode == 1) {
                    if (results != null && results.getData() != null) {
                        // The response is cached before the eligibility checks, so within 20 s a
                        // response that offered nothing is still returned to the next caller.
                        mCloudFreeGoodsInfoList = results;
                        sFreeGoodsTime = System.currentTimeMillis();

                        List<CloudFreeGoodsDeviceInfo> deviceInfos = results.getData().getDevice_list();
                        if (deviceInfos == null || deviceInfos.isEmpty()) {
                            return;
                        }
                        // Only the first device entry is consulted for receive permission and
                        // receive count.
                        if (deviceInfos.get(0).getAllow_receive() == 0) {
                            //不允许领取
                            return;
                        }
                        List<GoodsInfo> list = results.getData().getGoods_list();
                        if (list != null && !list.isEmpty()) {
                            // Battery devices redeem the first in-stock kind-1 or kind-2 promo-1
                            // goods that matches the device straight away, with no callback, and
                            // the method returns without notifying checkListener.
                            if (mWrapper.isBatteryDev()) {
                                //电池设备直接开通优惠一
                                for (GoodsInfo info : list) {
                                    if (info.getGoods_count() > 0) {
                                        if (info.getType_kind() == 1
                                                || info.getType_kind() == 2) {
                                            if (info.getPromo_type() == 1) {
                                                //优惠一
                                                if (callbackCloudGoodsIfDevMatch(info, null)) {
                                                    createPromotionService(info, null);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            GoodsInfo promoOneInfo = null, promoTwoInfo = null;

                            // The server's receive count overwrites the locally stored one;
                            // createPromotionService later increments it after a successful claim.
                            HabitCache.setCloudReceiveTimes(mWrapper.getInfo().getEseeid(), deviceInfos.get(0).getReceive_times());
                            // On a first receipt with an ad available, the first in-stock kind-1
                            // or kind-2 promo-2 goods with receive condition 0 that matches the
                            // device is remembered in mFreeGoodsInfo; otherwise the field keeps
                            // whatever it held before.
                            if (deviceInfos.get(0).getReceive_times() == 0 && iad != null) {
                                //优惠二第一次领取
                                for (GoodsInfo info : list) {
                                    if (info.getGoods_count() > 0) {
                                        if (info.getType_kind() == 1
                                                || info.getType_kind() == 2) {
                                            if (info.getPromo_type() == 2
                                                    && info.getReceive_condition() == 0
                                                    && callbackCloudGoodsIfDevMatch(info, null)) {
                                                mFreeGoodsInfo = info;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // One pass picks candidates: promo-1 goods only when nothing was
                            // received yet, with later ones replacing earlier ones; promo-2 goods
                            // need an ad and, when something was received, condition 1 and a
                            // device that is not new, otherwise condition 0 for new devices and 1
                            // for others. The first promo-2 match ends the loop.
                            for (GoodsInfo info : list) {
                                if (info.getGoods_count() > 0) {
                                    if (info.getType_kind() == 1
                                            || info.getType_kind() == 2) {
                                        if (info.getPromo_type() == 1
                                                && deviceInfos.get(0).getReceive_times() == 0) {
                                            //优惠一
                                            promoOneInfo = info;
                                        }
                                        if (iad != null && info.getPromo_type() == 2
                                                && (deviceInfos.get(0).getReceive_times() > 0 ?
                                                (info.getReceive_condition() == 1 && !mWrapper.isNew())
                                                : (mWrapper.isNew() ?
                                                info.getReceive_condition() == 0
                                                : info.getReceive_condition() == 1))
                                                && callbackCloudGoodsIfDevMatch(info, null)) {
                                            //优惠二优先
                                            promoTwoInfo = info;
                                            // Example: nothing received, a new device and goods
                                            // [promo1 A, promo2 cond1 B, promo2 cond0 C] give
                                            // promoOne A, skip B, and stop at C.
                                            break;
                                        }
                                    }
                                }
                            }
                            // Promo 2 wins over promo 1; the match check runs again with the
                            // listener, so promo-1 goods that do not suit the device are reported
                            // as null.
                            if (promoTwoInfo != null) {
                                callbackCloudGoodsIfDevMatch(promoTwoInfo, checkListener);
                            } else if (promoOneInfo != null) {
                                callbackCloudGoodsIfDevMatch(promoOneInfo, checkListener);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 查询适用于1通道的商品
     */
    private void getFreeGoods(JAResultListener<Integer, Object> listener) {
        // Cache hit returns the whole GoodsListInfo; on the network path the listener gets
        // individual GoodsInfo objects instead.
        if (sGoodsListInfo != null && System.currentTimeMillis() - sGoodsTime < MILLISECOND_INTERVAL_OF_GET_CLOUD_STATUS) {
            listener.onResultBack(1, sGoodsListInfo, null);
            return;
        }
        BaseCloudController cloudController = OpenAPIManager.getInstance().getCloudController();
        cloudController.getFreeGoods(GoodsListInfo.class, new JAResultListener<Integer, GoodsListInfo>() {
            @Override
            public void onResultBack(Integer resultCode, GoodsListInfo results, IOException e) {
                if (resultCode == 1) {
                    if (results != null) {
                        sGoodsListInfo = results;
                        sGoodsTime = System.currentTimeMillis();

                        List<GoodsInfo> infoList = results.getList();
                        if (infoList == null || infoList.isEmpty()) {
                            return;
                        }
                        // Counts cameras with cloud id 0, which stands for channels not yet bound
                        // to a cloud service.
                        int         freeChannel = 0;
                        CameraInfo  temp;
                        List<CameraInfo> cameralist = mWrapper.getInfo().getCameralist();
                        for (int i = 0; i < cameralist.size(); i++) {
                            temp = cameralist.get(i);
                            if (temp.getCloud_id() == 0) {
                                //没有被云绑定
                                freeChannel++;
                            }
                        }
                        for (GoodsInfo info : infoList) {
                            if (info.getGoods_count() > 0 && (info.getType_kind() == 1
                                    || info.getType_kind() == 2)) {
                                // One-channel goods are offered only to 1-channel devices and end
                                // the loop; multi-channel goods are offered whenever enough free
                                // channels exist and the loop continues, so the listener may be
                                // called several times. Example: 4 cameras with 2 unbound accept
                                // goods for 2 channels, not for 3.
                                if (info.getChannel_count() == 1) {
                                    //适用于1通道
                                    if (mWrapper.getChannelCount() == 1) {
                                        callbackCloudGoodsIfDevMatch(info, listener);
                                        break;
                                    }
                                } else {
                                    //适用多通道
                                    if (freeChannel >= info.getChannel_count()) {
                                        callbackCloudGoodsIfDevMatch(info, listener);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 商品是否适用设备
     *
     * @param goodsInfo :商品信息
     * @param callback         :适用回调
     * @return true：适用 false：不适用
     */
    private boolean callbackCloudGoodsIfDevMatch(final GoodsInfo goodsInfo, JAResultListener<Integer, Object> callback) {
        // Three allow_buy modes decide the match; any other value returns false without calling
        // the callback. The callback, when given, always gets code 1 with the goods on a match and
        // null otherwise.
        int allowBuy = goodsInfo.getAllow_buy();
        Integer success = 1;
        List<String> specTypes = goodsInfo.getSpe_type();
        if (allowBuy == GoodsInfo.NOT_LIMIT) {
            if (callback != null) {
                callback.onResultBack(success, goodsInfo, null);
            }
            return true;
        } else if (allowBuy == GoodsInfo.ALLOW_BUY) {//限制（需要指定型号）
            // Restricted goods need a non-empty spec list containing the model; a 1-channel device
            // with a null model never matches. Example: specs ["X"] on a 2-channel device with
            // null model fail the contains test and report null.
            if (specTypes != null && !specTypes.isEmpty() && !(mWrapper.getChannelCount() == 1 && mWrapper.getModel() == null)) {
                if (specTypes.contains(mWrapper.getModel())) {
                    if (callback != null) {
                        callback.onResultBack(success, goodsInfo, null);
                    }
                    return true;
                } else {
                    if (callback != null) {
                        callback.onResultBack(success, null, null);
                    }
                    return false;
                }
            } else {
                //通知无云推销
                if (callback != null) {
                    callback.onResultBack(success, null, null);
                }
                return false;
            }
        } else if (allowBuy == GoodsInfo.NOT_ALLOW_BUY) {
            // Excluded-model goods match when the spec list is empty or does not contain the
            // model, but a 1-channel device with a null model is again refused.
            if (specTypes != null && !specTypes.isEmpty()) {
                if (!(mWrapper.getChannelCount() == 1 && mWrapper.getModel() == null)) {
                    if (!specTypes.contains(mWrapper.getModel())) {
                        if (callback != null) {
                            callback.onResultBack(success, goodsInfo, null);
                        }
                        return true;
                    } else {
                        //通知无云推销
                        if (callback != null) {
                            callback.onResultBack(success, null, null);
                        }
                        return false;
                    }
                } else {
                    //通知无云推销
                    if (callback != null) {
                        callback.onResultBack(success, null, null);
                    }
                    return false;
                }
            } else {
                if (callback != null) {
                    callback.onResultBack(success, goodsInfo, null);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void createPromotionService(GoodsInfo goodsInfo, JAResultListener<Integer, BaseInfo> callback) {
        CameraInfo temp;

        // Promo-1 goods take the first list indices whose camera has cloud id 0, other promo types
        // take the first indices regardless, stopping at the goods' channel count. Indices are
        // list positions, not getChannel values. Example: promo 1, count 2, cloud ids [5,0,0,0]
        // give [1,2]; with fewer eligible cameras than the count all eligible ones are taken.
        JSONArray channelsJson = new JSONArray();
        List<CameraInfo> list = mWrapper.getInfo().getCameralist();
        int needChannels = 0;
        for (int i = 0; i < list.size(); i++) {
            if (goodsInfo.getPromo_type() == 1) {
                temp = list.get(i);
                if (temp.getCloud_id() == 0) {
                    channelsJson.put(i);
                    needChannels++;
                    if (needChannels == goodsInfo.getChannel_count()) {
                        break;
                    }
                }
            } else {
                channelsJson.put(i);
                needChannels++;
                if (needChannels == goodsInfo.getChannel_count()) {
                    break;
                }
            }
        }

        final String channels = channelsJson.toString();
        OpenAPIManager.getInstance().getCloudController()
                .createFreeCloudService(goodsInfo.getGoods_id(), mWrapper.getInfo().getEseeid()
                        , channels, mWrapper.getModel(), goodsInfo.getPromo_type()
                        , FreeCloudResultInfo.class, new JAResultListener<Integer, FreeCloudResultInfo>() {
                            @Override
                            public void onResultBack(Integer resultCode, FreeCloudResultInfo result, IOException e) {
                                if (resultCode == 1) {
                                    // Redeeming the remembered ad-free goods clears it; any other
                                    // goods records the ad-claim time for this device instead.
                                    // Both paths then raise the stored receive count by one.
                                    if (goodsInfo == mFreeGoodsInfo) {
                                        mFreeGoodsInfo = null;
                                    } else {
                                        HabitCache.setAdCloudReceiveTime(mWrapper.getInfo().getEseeid());
                                    }
                                    HabitCache.setCloudReceiveTimes(mWrapper.getInfo().getEseeid()
                                            , HabitCache.getCloudReceiveTimes(mWrapper.getInfo().getEseeid()) + 1);
                                    //领取成功，清除缓存并开启云
                                    sList = null;
                                    if (result != null && result.getData() != null && result.getData().getCloud_list() != null && !result.getData().getCloud_list().isEmpty()) {
                                        // When the server returned created clouds, the chosen
                                        // channels are bound and synced to the device with the
                                        // goods' video type, and the caller gets code 1 after that
                                        // finishes whatever the bind outcome.
                                        operate(true, channels, true, goodsInfo.getType_video(), new JAResultListener<Integer, BaseInfo>() {
                                            @Override
                                            public void onResultBack(Integer resultCode, BaseInfo results, IOException e) {
                                                if (callback != null) {
                                                    callback.onResultBack(1, results, e);
                                                }
                                            }
                                        }, null);
                                        return;
                                    }
                                }
                                if (callback != null) {
                                    // Success without a cloud list is reported as -1; a failed
                                    // request keeps its own code.
                                    callback.onResultBack(resultCode == 1 ? -1 : resultCode, null, e);
                                }
                            }
                        });
    }

    @Override
    public void checkWhetherCanMigrateCloudOrNot(final JAResultListener<Integer, Object> checkListener) {
        // Migration is possible only when buying is allowed; in that case the service list is
        // loaded first and true is reported with the load's result code, otherwise false with the
        // buy check's code.
        checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(Integer resultCode, Object result, IOException e) {
                boolean canMigrate = false;
                if (result instanceof Boolean) {
                    if ((boolean) result) {
                        loadServices(new JAResultListener<Integer, CloudServiceInfoList>() {
                            @Override
                            public void onResultBack(Integer resultCode, CloudServiceInfoList results, IOException e) {
                                checkListener.onResultBack(resultCode, true, e);
                                //云列表加载完后再返回结果
                            }
                        });
                        return;
                    }
                }
                checkListener.onResultBack(resultCode, canMigrate, e);
            }
        });
    }

    @Override
    public List<CloudServiceInfo> getIdleServices() {
        // Returns the live internal list built by parseCloudList, not a copy; it is null before
        // the first parse and is cleared and refilled on later parses.
        return mIdleCloudServices;
    }

    /**
     * Resets only the shared service list and goods cache; a request in flight, its tag and all
     * per-instance caches are left alone.
     */
    public static void clearServicesAndGoods() {
        sList = null;
        sGoodsTime = 0;
        sGoodsListInfo = null;
    }

    @Override
    public boolean isServicesLoaded() {
        // Loaded means a shared list exists, which happens only after a successful fetch with at
        // least one service.
        return sList != null;
    }

    @Override
    public boolean isServicesLoading() {
        // True while a getCloudList request started by any instance is awaiting its callback.
        return sCloudServiceTag != 0;
    }

    @Override
    public List<LvCloudServiceInfo> getLvIdleServices() {
        return null;
    }

    @Override
    public void loadLvServices(JAResultListener<Integer, LvCloudServiceInfoList> resultListener) {

    }

    @Override
    public void loadServices(final JAResultListener<Integer, CloudServiceInfoList> listener) {
        // Cached path: the shared list is re-parsed for this instance, since the per-channel map
        // and idle list belong to each device, and code 1 is reported at once.
        if (isServicesLoaded()) {
            parseCloudList(sList.getList());
            if (listener != null) {
                listener.onResultBack(1, sList, null);
            }
            return;
        }
        if (isServicesLoading()) {
            // Another request is running, so a pool thread polls once a second until the tag
            // clears and then reports 1 with the list, or -1 when the load left it null; the
            // listener runs on that pool thread.
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    while (isServicesLoading()) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (sList != null) {
                        parseCloudList(sList.getList());
                    }
                    if (listener != null) {
                        listener.onResultBack(sList != null ? 1 : -1, sList, null);
                    }
                }
            });
        } else {
            // Starts a fresh request and stores its tag so other callers wait instead of sending
            // duplicates.
            sList = null;
            sCloudServiceTag = OpenAPIManager.getInstance().getCloudController()
                    .getCloudList(UserCache.getInstance().getAccessToken(), ""
                            , CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
                                @Override
                                public void onResultBack(Integer resultCode, CloudServiceInfoList results, IOException e) {
                                    // The tag is cleared before anything else so waiting pollers
                                    // stop even when the request failed.
                                    sCloudServiceTag = 0;

                                    if (resultCode == 1) {
                                        // Only a list with a positive count is stored; an empty
                                        // account leaves sList null, so the next call fetches
                                        // again, while this listener still gets the server's
                                        // result.
                                        if (results.getCount() > 0) {
                                            updateAvailableCloudStorage(results);
                                            if (results.getCount() > 0) {
                                                sList = results;
                                                parseCloudList(sList.getList());
                                            }
                                        }
                                    }
                                    if (listener != null) {
                                        listener.onResultBack(resultCode, results, e);
                                    }
                                }
                            });
        }
    }

    @Override
    public List<CloudServiceInfo> getChannelServices(int channel) {
        // Null until a parse has run; afterwards a copy is returned, empty for channels with no
        // bound service, so callers may change it freely.
        if (mCloudSparseArray != null) {
            List<CloudServiceInfo> temp = mCloudSparseArray.get(channel);
            if (temp != null) {
                return new ArrayList<>(temp);
            } else {
                return new ArrayList<>(1);
            }
        }
        return null;
    }

    @Override
    public void getCloudServicePrice(final JAResultListener<Integer, GoodsInfo> listener) {
        BaseCloudController baseCloudController = OpenAPIManager.getInstance().getCloudController();
        // Looks for the cheapest goods the device could buy and always reports code 1, with null
        // when the request fails or nothing qualifies.
        baseCloudController.getOssCloudGoodsList(UserCache.getInstance().getAccessToken()
                , OSSGoodsListInfo.class, new JAResultListener<Integer, OSSGoodsListInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, OSSGoodsListInfo results, IOException e) {
                        List<GoodsInfo> available = new ArrayList<>();
                        if (resultCode == 1) {
                            if (results != null && results.getData() != null) {
                                List<GoodsInfo> infoList = results.getData().getList();
                                for (GoodsInfo info : infoList) {
                                    // Goods must be in stock, not have "ios" in the name, and need
                                    // no more channels than the device has; the allow_buy rules
                                    // then follow callbackCloudGoodsIfDevMatch except that the
                                    // 1-channel null-model exclusion is not applied here.
                                    if (info.getGoods_count() > 0 && !info.getGoods_name().contains("ios")) {
                                        if (mWrapper.getChannelCount() >= info.getChannel_count()) {
                                            int allowBuyType = info.getAllow_buy();
                                            if (allowBuyType == GoodsInfo.NOT_LIMIT) {
                                                //不限制
                                                available.add(info);
                                            } else if (allowBuyType == GoodsInfo.ALLOW_BUY) {//限制（需要指定型号）
                                                if (info.getSpe_type() != null && !info.getSpe_type().isEmpty()
                                                        && info.getSpe_type().contains(mWrapper.getModel())) {
                                                    available.add(info);
                                                }
                                            } else if (allowBuyType == GoodsInfo.NOT_ALLOW_BUY) {
                                                if (info.getSpe_type() != null && !info.getSpe_type().isEmpty()) {
                                                    if (!info.getSpe_type().contains(mWrapper.getModel())) {
                                                        available.add(info);
                                                    }
                                                } else {
                                                    available.add(info);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (available.size() > 0) {
                            // Linear scan for the lowest price; ties keep the earlier goods
                            // because only a strictly lower price replaces the current minimum.
                            GoodsInfo min = available.get(0);
                            for (GoodsInfo info : available) {
                                if (info.getPrice() < min.getPrice()) {
                                    min = info;
                                }
                            }
                            listener.onResultBack(1, min, null);
                            return;
                        }
                        listener.onResultBack(1, null, null);
                    }
                });
    }

    /**
     * Rebuilds both per-instance views from the shared list: clears or creates the channel map and
     * idle list so repeated parses never accumulate entries.
     */
    private void parseCloudList(List<CloudServiceInfo> serviceInfoList) {

        if (mCloudSparseArray != null) {
            mCloudSparseArray.clear();
        } else {
            mCloudSparseArray = new SparseArray<>();
        }

        if (mIdleCloudServices == null) {
            mIdleCloudServices = new ArrayList<>();
        } else {
            mIdleCloudServices.clear();
        }

        for (CloudServiceInfo serviceInfo : serviceInfoList) {
            //空闲云
            if (serviceInfo.getBind_status().getState() == 0
                    && serviceInfo.getBind_status().getEseeid() == null
                    && serviceInfo.getCloud_starttime() * 1000 <= System.currentTimeMillis()
                    && (serviceInfo.getType_kind() == 1
                    || serviceInfo.getType_kind() == 2)
                    && ((serviceInfo.getCloud_video() == 0) || (mWrapper.getChannelCount() == 1))) {//通道数匹配(或是单通道)
                mIdleCloudServices.add(serviceInfo);
            } else {//已经绑定的云
                // Non-idle services are kept only when bound to this device's UID and grouped by
                // bind channel; services bound to other devices are dropped.
                if (mWrapper.getUID().equals(serviceInfo.getEsee_id())
                        && serviceInfo.getBind_status() != null) {
                    List<CloudServiceInfo> temp = mCloudSparseArray.get(serviceInfo.getBind_status().getChannel());
                    if (temp == null) {
                        temp = new ArrayList<>();
                        mCloudSparseArray.put(serviceInfo.getBind_status().getChannel(), temp);
                    }
                    temp.add(serviceInfo);
                }
            }
        }
        //云服务排序
        for (int i = 0; i < mCloudSparseArray.size(); i++) {
            // Each channel's list is sorted by ascending start time, so index 0 is the service
            // that started first.
            final int channel = mCloudSparseArray.keyAt(i);
            List<CloudServiceInfo> temp = mCloudSparseArray.get(channel);
            try {
                Collections.sort(temp, new Comparator<CloudServiceInfo>() {
                    @Override
                    public int compare(CloudServiceInfo lhs, CloudServiceInfo rhs) {
                        return Long.compare(lhs.getCloud_starttime(), rhs.getCloud_starttime());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public GoodsInfo getFreeCloudGoodsInfo() {
        // Set by getFreeCloudGoods on a first ad-backed receipt and cleared after a successful
        // createPromotionService with the same object; null otherwise.
        return mFreeGoodsInfo;
    }
}
