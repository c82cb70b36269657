/*
 * Prepares and starts the customer-support chat and ticket SDK from a server-supplied platform
 * configuration and the signed-in user's cache. Callers get a ParamBuilder from
 * Config.with(context), set the company, device and entry-mode fields, call config() to get a
 * Config, and pass it to initZendeskSdk on the singleton. That method checks the configuration,
 * chooses which devices to list, initialises ZendeskApp, and registers a QueryDatabaseCallback
 * that stores per-user read markers through ZendeskRequestDao. It then fills ZendeskInfoHelper
 * with the user and company details. The access token saved during initZendeskSdk is what
 * getUserId later splits to key those database rows.
 */
package com.bradelor.moduleperson.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.helpcenter.AppServiceInfo;
import com.dalvafen.http.pojo.helpcenter.SupportCenterInfo;
import com.dalvafen.modulelist.cache.helpcenter.dao.ZendeskRequestDao;
import com.dalvafen.modulelist.cache.helpcenter.entity.ZendeskRequestEntity;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.junanvision.zendeskmodel.ZendeskApp;
import com.junanvision.zendeskmodel.bean.ZendeskLastRequest;
import com.junanvision.zendeskmodel.helper.ZendeskInfoHelper;
import com.junanvision.zendeskmodel.listener.QueryDatabaseCallback;
import com.junanvision.zendeskmodel.util.Utils;
import com.bravora.commonutils.cache.UserCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Eagerly created singleton. Every call shares the accessToken field, so the most recent
 * initZendeskSdk call decides which user the database callbacks read and write.
 */
public class HelpCenterHelper {

    private boolean chatConfigRefreshing = false;

    private Gson mGson = new Gson();

    /**
     * Replaced on each initZendeskSdk call. getUserId derives the database user key from it each
     * time a callback runs, not once at init.
     */
    private String accessToken;

    private List<String> companyChatExtMessageList = new ArrayList<>();

    private static HelpCenterHelper instance = new HelpCenterHelper();

    private HelpCenterHelper() {
    }

    public static HelpCenterHelper getInstance() {
        return instance;
    }


    /**
     * Returns false before touching the SDK when the platform config is absent or any of reqUrl,
     * oauthClientId, appId or chatAccountKey is empty; chatAppId alone may stay null. Returns true
     * once the SDK, the database callback, the push registrations and ZendeskInfoHelper are all
     * set up. The builder's appServiceInfo must be set, because it is read first.
     */
    public boolean initZendeskSdk(Config config) {
        final ParamBuilder builder = config.builder;
        AppServiceInfo.Config platform_config = builder.appServiceInfo.getPlatform_config();
        if (platform_config == null) return false;

        final Context context = builder.mContext.getApplicationContext();
        UserCache userCache = UserCache.getInstance();
        String accessToken = userCache.getAccessToken();
        this.accessToken = accessToken;

        // This check is skipped on first use, when ZendeskApp has no instance or no company id is
        // stored yet. A null builder.companyId counts as a different company, because equals(null)
        // is false.
        if (builder.isMessagePush && ZendeskApp.getInstance() != null
                && ZendeskInfoHelper.getInstance().getCompanyId() != null
                && !ZendeskInfoHelper.getInstance().getCompanyId().equals(builder.companyId)) {//不同公司的信息点击离开时，需要清除并离开原公司聊天页面
            //结束zendesk,本次点击跳出的会话
            ZendeskApp.getInstance().endChatAndUnregisterPush();
            ZendeskApp.getInstance().finishAllActivity();
        }

        // The user name doubles as the contact email only when Utils.isEmail accepts it. Otherwise
        // an empty email is sent, while the user name is still sent unchanged.
        boolean emailIllegal = Utils.isEmail(userCache.getUserName());

        String userName = userCache.getUserName();
        String email = emailIllegal ? userCache.getUserName() : "";

        List<String> devices = new ArrayList<>();
        if (builder.isOnlineService || builder.isMessagePush) {
            //在线客服或消息中的跳转一律只显示一个设备
            if (!TextUtils.isEmpty(builder.eseeId)) {
                final DeviceWrapper deviceWrapper = DeviceListManager.getDefault().findDevice(builder.eseeId);
                // Entries have the form "<nickname> <eseeId>". An eseeId missing from the local
                // list gets the literal prefix "null", e.g. "null 12345". An empty eseeId leaves
                // the list empty.
                devices.add((deviceWrapper == null ? "null" : deviceWrapper.getNickname()) + " " + builder.eseeId);
            }
        } else if (builder.isSingleCompany) {
            //单公司情况，显示所有绑定设备
            devices.addAll(getUncreditedDevices(builder.filteredIds));
        } else {
            //多公司情况，只显示当前公司绑定设备
            for (SupportCenterInfo.DataBean.DeviceBelongListBean belongListBean : builder.devices) {
                // builder.devices must be non-null on this branch. Names come from the
                // support-center response, not from the local device nicknames.
                devices.add(belongListBean.getDeviceName() + " " + belongListBean.getEseeid());
            }
        }

        String reqUrl = platform_config.getReqUrl();
        String oauthClientId = platform_config.getOauthClientId();
        String appId = platform_config.getAppId();
        String chatAccountKey = platform_config.getChatAccountKey();

        // Looked up by the app bundle key. It stays null when the map is absent or has no entry
        // for that key, and this does not stop initialisation.
        String chatAppId = null;
        if (platform_config.getChatAppIdList() != null) {
            chatAppId = platform_config.getChatAppIdList().get(VRCamOpenApi.REAL_APP_BUNDLE);
        }

        if (TextUtils.isEmpty(reqUrl) || TextUtils.isEmpty(oauthClientId)
                || TextUtils.isEmpty(appId) || TextUtils.isEmpty(chatAccountKey)) {
            return false;
        }

        // The config must carry a custom field object here. Each id falls back to 0 through
        // parseLong when it is absent or not numeric.
        AppServiceInfo.CustomField customField = platform_config.getCustomField();
        long username = parseLong(customField.getUsername());
        long contactType = parseLong(customField.getContactType());
        long contact = parseLong(customField.getContact());
        long deviceId = parseLong(customField.getDeviceId());
        long issueType = parseLong(customField.getIssueType());
        long ticketFormId = parseLong(customField.getTicketFormId());
        long saleChannel = parseLong(customField.getSaleChannel());
        long productType = parseLong(customField.getProductType());
        long orderId = parseLong(customField.getOrderId());

        // Runs before the callback registration and the getInstance() calls below. Earlier in this
        // method the instance is treated as possibly null.
        ZendeskApp.init(context, reqUrl, appId, oauthClientId, chatAccountKey, chatAppId);
        ZendeskApp.initQueryDatabaseCallback(new QueryDatabaseCallback() {
            @Override
            public List<ZendeskLastRequest> queryRequestList() {
                // Rows are read for the user id derived from accessToken at the moment the SDK
                // queries.
                List<ZendeskRequestEntity> dbRequestList = ZendeskRequestDao.getInstance(context).getAll(getUserId());
                List<ZendeskLastRequest> allRequest = new ArrayList<>();
                for (ZendeskRequestEntity zendeskRequestEntity : dbRequestList) {
                    ZendeskLastRequest zendeskLastRequest = ZendeskLastRequest.of(zendeskRequestEntity.getRequestId(), zendeskRequestEntity.getLastCommentId(), zendeskRequestEntity.getReadTime());
                    allRequest.add(zendeskLastRequest);
                }
                return allRequest;
            }

            @Override
            public void putHasRead(ZendeskLastRequest zendeskLastRequest) {
                ZendeskRequestEntity zendeskRequestEntity = new ZendeskRequestEntity();
                zendeskRequestEntity.setUserId(getUserId());
                zendeskRequestEntity.setRequestId(zendeskLastRequest.getRequestId());
                zendeskRequestEntity.setLastCommentId(zendeskLastRequest.getLastCommentId());
                zendeskRequestEntity.setReadTime(zendeskLastRequest.getReadTime());
                ZendeskRequestDao.getInstance(context).put(zendeskRequestEntity);
            }

            @Override
            public void putHasRead(List<ZendeskLastRequest> requestList) {
                List<ZendeskRequestEntity> zendeskRequestEntity = new ArrayList<>();
                String myUserId = getUserId();
                for (ZendeskLastRequest zendeskLastRequest : requestList) {
                    ZendeskRequestEntity zendeskRequest = new ZendeskRequestEntity();
                    zendeskRequest.setUserId(myUserId);
                    zendeskRequest.setRequestId(zendeskLastRequest.getRequestId());
                    zendeskRequest.setLastCommentId(zendeskLastRequest.getLastCommentId());
                    zendeskRequest.setReadTime(zendeskLastRequest.getReadTime());

                    zendeskRequestEntity.add(zendeskRequest);
                }

                ZendeskRequestDao.getInstance(context).put(zendeskRequestEntity);

            }
        });

        // Identity and ticket push both use the token saved above. Chat push uses the current
        // Firebase instance token, which is null if none has been issued yet.
        ZendeskApp.getInstance().setJwtIdentity(accessToken, platform_config.getChatSecret());
        ZendeskApp.getInstance().registerZendeskPlush(accessToken);
        ZendeskApp.getInstance().registerChatPush(FirebaseInstanceId.getInstance().getToken());
        // The chain starts from clearInfo(), and phone is always sent empty. The company id stored
        // here is the one the message-push check compares against on the next call. CustomField
        // takes the ids in the order issueType, deviceId, username, contactType, contact,
        // ticketFormId, orderId, productType, saleChannel, which differs from the parse order
        // above.
        ZendeskInfoHelper.getInstance().clearInfo()
                .setCompanyName(builder.companyName)
                .setEmail(email)
                .setPhone("")
                .setUserName(userName)
                .setDevices(devices)
                .setAccessToken(accessToken)
                .setAppBaseUrl(VRCamOpenApi.getHostName())
                .setCompanyId(builder.companyId)
                .setCustomField(new ZendeskInfoHelper.CustomField(issueType, deviceId,
                        username, contactType, contact, ticketFormId, orderId, productType, saleChannel));
        return true;
    }

    /**
     * Picks the nickname by the locale's country code: CN gives name_cn, TW gives name_tw, and
     * anything else gives name_en. It falls back to company_name when that pick is empty or there
     * is no nickname object, then to "" when company_name is also null, so the result is never
     * null. E.g. country "TW" with an empty name_tw and company_name "Shop A" returns "Shop A".
     */
    public String getCompanyNickName(Context context, SupportCenterInfo.DataBean.DeviceBelongListBean deviceBelongListBean) {
        String companyNickname = null;
        String languageCode = context.getResources().getConfiguration().locale.getCountry();

        SupportCenterInfo.DataBean.DeviceBelongListBean.CompanyNickName bean = deviceBelongListBean.getCompany_nickname();
        if (bean != null) {
            if ("CN".equals(languageCode)) {
                companyNickname = bean.getName_cn();
            } else if ("TW".equals(languageCode)) {
                companyNickname = bean.getName_tw();
            } else {
                companyNickname = bean.getName_en();
            }
        }
        if (TextUtils.isEmpty(companyNickname)) {
            companyNickname = deviceBelongListBean.getCompany_name();
        }
        if (companyNickname == null) {
            companyNickname = "";
        }
        return companyNickname;
    }

    /**
     * 是否可以跳转到公司服务中心
     *
     * @param devices       返回数据
     * @param currentCompId 当前选择公司id
     * @param eseeid        当前设备id，为空时可直接跳转
     */
    public boolean canTurnService(List<SupportCenterInfo.DataBean.DeviceBelongListBean> devices, String currentCompId, String eseeid) {
        if (TextUtils.isEmpty(eseeid)) {
            return true;
        }

        // A device found locally that was not received as a share passes at once. Shared or
        // unknown devices fall through to the company-wide check.
        DeviceWrapper deviceWrapper = DeviceListManager.getDefault().findDevice(eseeid);
        if (deviceWrapper != null && !deviceWrapper.isFromShare()) {
            return true;
        }

        // Otherwise it passes when any device DeviceBelongHelper lists for the current company is
        // held locally and not shared. currentCompId must be a decimal integer string, or
        // Integer.parseInt throws NumberFormatException.
        List<SupportCenterInfo.DataBean.DeviceBelongListBean> compAll = new DeviceBelongHelper(devices).getCompanyAll(Integer.parseInt(currentCompId));
        for (SupportCenterInfo.DataBean.DeviceBelongListBean belongListBean : compAll) {
            DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(belongListBean.getEseeid());
            if (wrapper != null && !wrapper.isFromShare()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lists local devices, each as "<nickname> <eseeid>", leaving out null entries, entries
     * without info and entries whose eseeid is in filterIds. Any exception while walking the list
     * is swallowed, and the entries collected so far are returned, so the result is never null.
     */
    private List<String> getUncreditedDevices(List<String> filterIds) {
        List<String> devices = new ArrayList<>();
        try {
            List<DeviceWrapper> devicesList = DeviceListManager.getDefault().getList();
            if (devicesList != null && devicesList.size() > 0) {
                for (DeviceWrapper deviceWrapper : devicesList) {//跳过临时设备、IP/DDNS设备和涂鸦设备
                    if (deviceWrapper == null || deviceWrapper.isTemporaryDev() || deviceWrapper.isIPDDNSDev() || deviceWrapper.isTuyaDevice())
                        continue;
                    DeviceInfo deviceInfo = deviceWrapper.getInfo();
                    if (deviceInfo == null || filterIds.contains(deviceInfo.getEseeid())) continue;
                    devices.add(deviceInfo.getNickname() + " " + deviceInfo.getEseeid());
                }
            }
        } catch (Exception ex) {
        }
        return devices;
    }

    /**
     * Returns 0 for input that is not a number, e.g. "abc" or "". Null also gives 0, since
     * Long.parseLong throws NumberFormatException for it.
     */
    private long parseLong(String str) {
        long value = 0;
        try {
            value = Long.parseLong(str);
        } catch (NumberFormatException e) {
        }
        return value;
    }

    private String _userId;

    /**
     * Takes the second '-'-separated part of accessToken, e.g. "a-42-b" gives "42". An empty or
     * null token, or one with no '-', gives "". The result is also kept in _userId.
     */
    private String getUserId() {
        String userName = null;
        try {
            userName = TextUtils.isEmpty(accessToken) ? "" : accessToken.split("-")[1];
            _userId = userName;
        } catch (IndexOutOfBoundsException e) {
            userName = "";
            _userId = userName;
            e.printStackTrace();
        }
        return userName;
    }

    /**
     * Wrapper handed to initZendeskSdk. It is created only by ParamBuilder.config(), and with()
     * starts the builder.
     */
    public static class Config {
        private final ParamBuilder builder;

        private Config(ParamBuilder builder) {
            this.builder = builder;
        }

        public Config config() {
            return this;
        }

        public static ParamBuilder with(Context context) {
            return new ParamBuilder(context);
        }
    }

    /**
     * Collects the inputs for initZendeskSdk; every setter returns this for chaining. Only
     * filteredIds has a default, an empty list. appServiceInfo is needed on every call, and
     * devices is needed on the multi-company path.
     */
    public static class ParamBuilder {

        private Context mContext;
        private List<String> filteredIds = new ArrayList<>();//需要过滤的设备id列表
        private List<SupportCenterInfo.DataBean.DeviceBelongListBean> devices;
        private boolean isSingleCompany;//是否只有单个公司
        private String eseeId;
        private boolean isMessagePush;
        private boolean isOnlineService;
        private String companyName;
        private String companyId;
        private AppServiceInfo.DataBean appServiceInfo;

        private ParamBuilder(Context context) {
            this.mContext = context;
        }

        public ParamBuilder setDevices(List<SupportCenterInfo.DataBean.DeviceBelongListBean> devices) {
            this.devices = devices;
            return this;
        }

        public ParamBuilder setCompanyName(String companyName) {
            this.companyName = companyName;
            return this;
        }

        public ParamBuilder setCompanyId(String companyId) {
            this.companyId = companyId;
            return this;
        }

        public ParamBuilder setAppServiceInfo(AppServiceInfo.DataBean appServiceInfo) {
            this.appServiceInfo = appServiceInfo;
            return this;
        }

        public ParamBuilder setEseeId(String eseeId) {
            this.eseeId = eseeId;
            return this;
        }

        public ParamBuilder setMessagePush(boolean messagePush) {
            isMessagePush = messagePush;
            return this;
        }

        public ParamBuilder setOnlineService(boolean onlineService) {
            isOnlineService = onlineService;
            return this;
        }

        public ParamBuilder setSingleCompany(boolean singleCompany) {
            isSingleCompany = singleCompany;
            return this;
        }

        /**
         * Replaces the default list. With null, getUncreditedDevices returns an empty list,
         * because contains throws before any device is added and the exception is swallowed.
         */
        public ParamBuilder setFilteredIds(List<String> filteredIds) {
            this.filteredIds = filteredIds;
            return this;
        }

        public Config config() {
            return new Config(this);
        }
    }

    public interface IComplete<T> {
        void onComplete(T t);
    }

}
