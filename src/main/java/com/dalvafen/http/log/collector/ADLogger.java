/*
 * Collects one ad event record. Callers report lifecycle events and attributes through the
 * ADLogCollector setters, which write keys into the shared map. The click flag and the recent
 * device IDs are written only when content is generated. The show field tracks the latest
 * lifecycle state, and a record with no state reported fails verifySelf, so upload discards it.
 */
package com.dalvafen.http.log.collector;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.log.CommonStsLog;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.JAGson;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告统计
 */
public class ADLogger extends CommonStsLog implements ADLogCollector {

    /**
     * 广告
     */
    private static final String LOG_MODULE_AD = "AD";
    /**
     * 广告点击
     */
    private static final String AD_CLICK = "Click";
    /**
     * 广告显示
     */
    private static final String AD_SHOW = "Show";
    /**
     * 广告展示为自有
     */
    private static final String AD_SELF_SHOW = "SelfShow";
    /**
     * 加载广告错误信息
     */
    private static final String AD_ERR = "Err";
    /**
     * 加载自有广告错误信息
     */
    private static final String AD_SELF_ERR = "SelfErr";
    /**
     * 加载广告媒体文件地址
     */
    private static final String AD_MEDIA_URL = "MediaURL";
    /**
     * 广告来源
     */
    private static final String AD_SRC= "Src";

    /**
     * 广告播放
     */
    private static final String AD_PLAY= "Play";

    /**
     * 广告所属地域
     */
    private static final String AD_AREA= "Area";

    /**
     * 广告ID
     */
    private static final String AD_ID = "AdId";
    /**
     * 点击跳转类型，由跳转url决定
     */
    private static final String AD_TYPE = "Type";
    /**
     * 点击跳转的url
     */
    private static final String AD_URL = "URL";
    /**
     * 广告曝光时长
     */
    private static final String AD_EX_DUR = "ExDur";
    /**
     * 广告屏幕位置
     */
    private static final String AD_POSITION = "Position";
    /**
     * 近期的五个设备ID
     */
    private static final String AD_IDS = "IDs";
    /**
     * 广告类型
     */
    private static final String AD_AD_TYPE = "AdType";

    /**
     * Becomes 1 after click() and is copied into Click only by beforeGenContent.
     */
    private int click = 0;
    /**
     * Latest lifecycle state: -1 none, 0 error, 1 shown, 2 loaded; the same 0, 1 or 2 is stored
     * under Show or SelfShow.
     */
    private int show = -1;

    public ADLogger(int position) {
        put(AD_POSITION, position);
    }

    @Override
    protected boolean verifySelf() {
        return (show != -1);
    }

    @Override
    protected void beforeGenContent() {
        // Overwrites any value set through IDS(). The IDs key is rebuilt from the current user's
        // cached device list, taking at most the first five eseeid values as a JSON array string,
        // or "[]" when the cache is empty.
        put(AD_CLICK, click);
        String cacheDataList = HabitCache.getDeviceListCache(UserCache.getInstance().getUserName());
        if(!TextUtils.isEmpty(cacheDataList)){
            List<DeviceInfo> deviceList = JAGson.getInstance().fromJson(cacheDataList, new TypeToken<List<DeviceInfo>>() {}.getType());
            List<String> ids = new ArrayList<>();
            for (int i = 0 ,len = Math.min(5,deviceList.size()); i < len; i++) {
                ids.add(deviceList.get(i).getEseeid());
            }
            put(AD_IDS, JAGson.getInstance().toJson(ids));
        }else{
            put(AD_IDS, "[]");
        }
    }

    @Override
    public String getSource() {
        return LOG_MODULE_AD;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    public void type(int type) {
        //设置广告点击类型
        put(AD_TYPE, type);
    }

    /**
     * Marks the state as error and stores 0 under Show or SelfShow depending on self; the message
     * goes under Err or SelfErr only when it is non-null.
     */
    @Override
    public void error(boolean self, String msg) {
        show = 0;
        String key = AD_SHOW;
        if (self) {
            key = AD_SELF_SHOW;
        }
        put(key, 0);
        if (msg != null) {
            String errorKey = AD_ERR;
            if (self) {
                errorKey = AD_SELF_ERR;
            }
            put(errorKey, msg);
        }
    }


    @Override
    public void mediaUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            put(AD_MEDIA_URL, url);
        }
    }

    /**
     * Derives Type from the URL before storing it: a URL containing cloudstore gives 1, else
     * iotstore gives 2, else 0, so a URL with both words counts as 1. An empty URL leaves both
     * keys unchanged.
     */
    @Override
    public void skipUrl(String url) {
        if(!TextUtils.isEmpty(url)){
            if (url.contains("cloudstore")) {
                type(1);
            } else if (url.contains("iotstore")) {
                type(2);
            } else {
                type(0);
            }
            put(AD_URL, url);
        }
    }

    @Override
    public void show(boolean self) {
        String key = AD_SHOW;
        show = 1;
        if (self) {
            key = AD_SELF_SHOW;
        }
        put(key, 1);
    }

    /**
     * The state field reflects only the last of show, load or error; with the same self flag, the
     * stored Show or SelfShow value is replaced too.
     */
    @Override
    public void load(boolean self) {
        String key = AD_SHOW;
        show = 2;
        if (self) {
            key = AD_SELF_SHOW;
        }
        put(key, 2);
    }

    @Override
    public void click() {
        click = 1;
    }

    @Override
    public void adId(String id) {
        put(AD_ID, id);
    }

    @Override
    public void ExDur(int start) {
        put(AD_EX_DUR, start);
    }

    @Override
    public void AdSource(int value) {
        put(AD_SRC, value);
    }

    @Override
    public void Area(int value) {
        put(AD_AREA, value);
    }

    @Override
    public void IDS(String value) {
        put(AD_IDS, value);
    }

    @Override
    public void setPosition(int position) {
        put(AD_POSITION, position);
    }

    @Override
    public void adType(int adType) {
        put(AD_AD_TYPE, adType);
    }

    @Override
    public void Play(int value) {
        put(AD_PLAY, value);
    }
}
