/*
 * Stores per-device settings as JSON text in a private SharedPreferences file. It also keeps
 * in-memory flags for which devices and channels have had their basic or timed-recording settings
 * loaded. init must run once before getInstance returns non-null and before any cache call, since
 * those read mSP. getCache parses, handlerDataSync merges and saveCache writes back. The flags are
 * never persisted and last until clearDevSettingInitFlag.
 */
package com.dalvafen.bussiness.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备配置选项帮助类
 */
public class DevSettingOptionsHelper {

    public static DevSettingOptionsHelper getInstance() {
        return instance;
    }

    /**
     * Double-checked creation: later calls return at the first check. The preferences come from
     * the application context, not from the one passed in.
     */
    public static void init(Context context) {
        if (null != instance) {
            return;
        }
        synchronized (DevSettingOptionsHelper.class) {
            if (null != instance) {
                return;
            }
            instance = new DevSettingOptionsHelper();
        }
        instance.mSP = context.getApplicationContext().getSharedPreferences("dev_setting_option_sp", Context.MODE_PRIVATE);
    }
    private static DevSettingOptionsHelper instance;
    private DevSettingOptionsHelper() {

    }

    private SharedPreferences mSP;

    /* 标记基础设置是否已加载过 */
    private Set<String> _devices;
    private Map<String, Set<Integer>> _channelDevs;

    private Set<String> _devVideoTimedRecordingLoaded;

    /**
     * Null or empty ids are ignored, so they never become marked.
     */
    public void setInitBasic(String devId) {
        if (null == devId || devId.isEmpty()) return;

        Set<String> devices = devices();
        devices.add(devId);
    }

    /**
     * devId is used as given, null included, as a HashMap key; each device gets its channel set on
     * first use.
     */
    public void setChannelInitBasic(String devId, int chnl) {
        Map<String, Set<Integer>> channelDevs = channelDevs();
        Set<Integer> chnls = channelDevs.get(devId);
        if (null == chnls) {
            chnls = new HashSet<>();
            channelDevs.put(devId, chnls);
        }

        chnls.add(chnl);
    }

    public boolean isInitBasic(String devId) {
        return devices().contains(devId);
    }

    public boolean isChannelInitBasic(String devId, int chnl) {
        return channelDevs().containsKey(devId)
                && channelDevs().get(devId).contains(chnl);
    }

    public void setInitTimedRecordingLoaded(String devId) {
        if (null == devId || devId.isEmpty()) return;

        devVideoTimedRecordingLoaded().add(devId);
    }

    public boolean isTimedRecordingLoaded(String devId) {
        return devVideoTimedRecordingLoaded().contains(devId);
    }

    /**
     * 保存活缓存数据
     */
    public void saveCache(String devId, JSONObject opts) {
        if (TextUtils.isEmpty(devId) || opts == null) {
            return;
        }
        mSP.edit().putString(joinKey(devId), opts.toString()).apply();
    }

    /**
     * 数据同步(可能存在数据更改冲突，需要确保外部逻辑没有问题，否则可能会有数据问题)
     *
     * @param devId 设备id
     * @param opts 新数据
     */
    public void sync(String devId, JSONObject opts) {
        if (TextUtils.isEmpty(devId) || opts == null) {
            return;
        }
        JSONObject cache = getCache(devId);
        // With no cache yet nothing is saved; only saveCache creates the first entry.
        if (cache == null) {
            //  缓存为空
            return;
        }
        // Without overwrite, the old cache only fills keys that opts lacks, nested objects key by
        // key, so new values win; opts itself is changed and then saved. Example: cache {a:1,
        // b:{x:1, y:2}} and opts {a:5, b:{x:9}} save {a:5, b:{x:9, y:2}}.
        handlerDataSync(cache, opts, false);
        saveCache(devId, opts);
    }

    /**
     * 处理数据操作结果
     *
     * @param devId          设备id
     * @param originSettings 原始配置项
     */
    public void handleOperationResult(String devId, JSONObject originSettings, int resultCode) {
        // Only result code 0 is applied; any other code leaves the cache untouched.
        if (TextUtils.isEmpty(devId) || resultCode != 0) {
            return;
        }
        JSONObject cache = getCache(devId);
        if (cache == null) {
            return;
        }
        // Here originSettings overwrites the cache leaf by leaf, while cached keys it lacks stay.
        // A null originSettings throws inside the merge, which is caught, so the unchanged cache
        // is saved again.
        handlerDataSync(originSettings, cache, true);
        saveCache(devId, cache);
    }

    /**
     * 是否存在缓存
     */
    public boolean hasDbCache(String devId) {
        // A missing entry and a stored empty string both mean no cache; unparsable text still
        // counts, though getCache returns null for it.
        return !TextUtils.isEmpty(mSP.getString(joinKey(devId), ""));
    }

    /**
     * 清除
     */
    public void clearDevSettingInitFlag() {
        if (null != _devices) {
            _devices.clear(); _devices = null;
        }
        if (null != _channelDevs) {
            _channelDevs.clear(); _channelDevs = null;
        }
        if (null != _devVideoTimedRecordingLoaded) {
            _devVideoTimedRecordingLoaded.clear(); _devVideoTimedRecordingLoaded = null;
        }
    }

    private Set<String> devices() {
        if (null == _devices) _devices = new HashSet<>();
        return _devices;
    }

    private Map<String, Set<Integer>> channelDevs() {
        if (null == _channelDevs) _channelDevs = new HashMap<>();
        return _channelDevs;
    }

    private Set<String> devVideoTimedRecordingLoaded() {
        if (null == _devVideoTimedRecordingLoaded) _devVideoTimedRecordingLoaded = new HashSet<>();
        return _devVideoTimedRecordingLoaded;
    }

    /**
     * Parses a new object on each call, so edits reach storage only through saveCache. Null means
     * there is no entry or the text is not a JSON object.
     */
    public JSONObject getCache(String devId) {
        String cache = mSP.getString(joinKey(devId), "");
        if (TextUtils.isEmpty(cache)) {
            return null;
        }
        try {
            return new JSONObject(cache);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String joinKey(String devId) {
        return "dev_option_" + devId;
    }

    /**
     * 数据同步
     *
     * @param src       数据源
     * @param target    目的数据
     * @param overwrite true 表示全覆盖， false表示只替换不存在的值
     */
    private void handlerDataSync(JSONObject src, JSONObject target, boolean overwrite) {
        // One try covers the whole walk, so the first exception stops it and target keeps whatever
        // was merged before.
        try {
            Iterator<String> itr = src.keys();
            String key;
            Object item;
            while (itr.hasNext()) {
                key = itr.next();
                item = src.get(key);
                if (item instanceof JSONObject) {
                    JSONObject obj;
                    if (target.has(key)) {
                        // Throws when target holds a non-object under this key, which ends the
                        // whole merge.
                        obj = target.getJSONObject(key);
                    } else {
                        obj = new JSONObject();
                    }
                    handlerDataSync((JSONObject) item, obj, overwrite);
                    target.put(key, obj);
                } else if (item instanceof JSONArray) {
                    // Arrays, and below them all other values including JSONObject.NULL, are
                    // copied whole and never merged.
                    if (overwrite || !target.has(key)) {
                        target.put(key, item);
                    }
                } else {
                    if (overwrite || !target.has(key)) {
                        target.put(key, item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
