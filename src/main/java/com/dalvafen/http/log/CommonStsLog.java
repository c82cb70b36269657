/*
 * Base for statistics log records: each instance holds one key-value map. The constructor seeds it
 * with app, OS, device, channel and cached IP fields. Subclasses fill it through put, get and
 * remove, and getContent completes it with network and user fields and a per-record id. Subclasses
 * supply verifySelf and beforeGenContent; upload checks verifySelf, hands the record to
 * StsLogManager on success, and calls afterUpload either way. The start time and id counter are
 * static, so all records in the process share them.
 */
package com.dalvafen.http.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalvafen.bussiness.log.IStsLog;
import com.dalvafen.bussiness.log.IStsLogCollector;
import com.dalvafen.bussiness.log.StsLogManager;
import com.dalvafen.http.ModuleHttp;
import com.dalvafen.http.api.VRCamOpenApi;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.DeviceIdUtils;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PhoneUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 统计基类
 */
public abstract class CommonStsLog implements IStsLogCollector, IStsLog {

    private static final String TOPIC = "APP";
    private static final String SYSTEM_NAME = "Android";
    /**
     * Set by the first record constructed and never reset, so every record id in the process
     * shares the same start-time prefix.
     */
    private static long STARTTIME = 0;
    /**
     * Process-wide counter behind getLogUid; each generated id takes the next value.
     */
    private static AtomicInteger LOG_ATOMIC_UID = new AtomicInteger(0);
    /**
     * Payload of this record; getContent returns this same map, not a copy.
     */
    private final Map<String, Object> mMap = new HashMap<>();

    public CommonStsLog() {
        mMap.put("appv", AppVersionUtil.getAppVersionName(ModuleHttp.getContext()));
        mMap.put("sysn", SYSTEM_NAME);
        mMap.put("pmod", PhoneUtil.getModel());
        mMap.put("sysb", PhoneUtil.getBrand());
        mMap.put("sysv", PhoneUtil.getVersion());
        mMap.put("apprb", VRCamOpenApi.REAL_APP_BUNDLE);
        if(STARTTIME == 0){
            STARTTIME = System.currentTimeMillis();
        }
        // ipaddr is added only when a cached address exists at construction time.
        if(!TextUtils.isEmpty(HabitCache.getIpaddr())){
            mMap.put("ipaddr", HabitCache.getIpaddr());
        }
        String chn = getApkChannel();
        if(!TextUtils.isEmpty(chn)){
            mMap.put("chn",chn);
        }
    }

    @Override
    public int getTag() {
        return hashCode();
    }

    /**
     * Runs after beforeGenContent, so these keys overwrite any same-named keys a subclass put,
     * such as user. Network codes 4, 3 and 2 map to 4G, 3G and 2G; 1 and any other code fall back
     * to WIFI.
     */
    private void appendBaseLog() {
        int netType = NetworkUtil.getNetWorkType(ModuleHttp.getContext());
        String netTypeName = "WIFI";
        // 1:WIFI, 2:2G, 3:3G, 4:4G
        switch (netType) {
            case 4:
                netTypeName = "4G";
                break;
            case 3:
                netTypeName = "3G";
                break;
            case 2:
                netTypeName = "2G";
                break;
            case 1:
            default:
                break;
        }

        mMap.put("user", UserCache.getInstance().getUserName());
        mMap.put("pma", NetworkUtil.getAddressMAC(ModuleHttp.getContext()));
        mMap.put("nett", netTypeName);
        mMap.put("netp", NetworkUtil.getNetWorkOperatorName(ModuleHttp.getContext()));
        mMap.put("netip", NetworkUtil.getIPAddress(ModuleHttp.getContext()));
        mMap.put("urid", getUserId());
        // A fresh uid is generated on every call, so each getContent or getJson call uses up one
        // counter value.
        mMap.put("uid", getLogUid());
    }

    protected final void put(String key, Object value) {
        mMap.put(key, value);
    }

    protected final Object get(String key) {
        return mMap.get(key);
    }

    protected final Object remove(String key) {
        return mMap.remove(key);
    }

    @Override
    public final Map<String, Object> getContent() {
        beforeGenContent();
        appendBaseLog();
        return mMap;
    }

    @Override
    public String getTopic() {
        return TOPIC;
    }

    @Override
    public String getJson() {
        getContent();
        return new JSONObject(mMap).toString();
    }

    /**
     * When verifySelf fails nothing is committed, but afterUpload still runs, so subclasses can
     * reset state after a rejected record too.
     */
    @Override
    public final boolean upload() {
        if (!verifySelf()) {
            afterUpload();
            return false;
        }

        StsLogManager.commit(this);
        afterUpload();
        return true;
    }

    /**
     * 获取APK渠道
     */
    private String getApkChannel() {
        // Reads the AD_CHANNEL application meta-data. It returns null when there is no context or
        // package manager or the package lookup fails, and then the constructor leaves chn out.
        Context context = ModuleHttp.getContext();
        if (context != null) {
            PackageManager manager = context.getPackageManager();
            if(manager != null){
                try {
                    ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    String adChannel = info.metaData.getString("AD_CHANNEL");
                    return adChannel;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * 日志完整性校验接口
     *
     * @return 校验是否通过
     */
    protected abstract boolean verifySelf();

    /**
     * 统计时机，在此函数中写入报文
     */
    protected abstract void beforeGenContent();

    /**
     * 统计后回调
     */
    protected void afterUpload() {

    }

    /**
     * Takes the second dash-separated segment of the access token, e.g. "a-42-b" gives "42". An
     * empty token gives "", and a token without a dash throws IndexOutOfBoundsException on the
     * index, which is caught and also yields "".
     */
    protected String getUserId() {
        String userId = "";
        String accessToken = UserCache.getInstance().getAccessToken();
        try {
            if (!TextUtils.isEmpty(accessToken)) {
                userId = accessToken.split("-")[1];
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return userId;
    }


    /**
     * Joins start time, device id and the next counter value as STARTTIME_deviceId_3, then encodes
     * the bytes with EncryptionUtil.
     */
    private String getLogUid() {
        StringBuffer sb = new StringBuffer()
                .append(STARTTIME)
                .append("_")
                .append(DeviceIdUtils.getInstance().getDeviceId())
                .append("_")
                .append(LOG_ATOMIC_UID.incrementAndGet());
        return EncryptionUtil.encode(sb.toString().getBytes());
    }
}
