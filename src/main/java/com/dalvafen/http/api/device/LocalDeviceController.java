/*
 * Serves the device and group calls either from the server or, when sLocalAPI is set, from one
 * SharedPreferences file on the phone; thumbnails, pending logs and global device info are always
 * kept there. Each local call reads a whole JSON value through read, changes it in memory, stores
 * it back through write and replies through answer. answer round-trips the data through Gson into
 * the caller's class and reports it the way a server reply would be reported. The
 * read-change-write steps run in methods synchronized on this instance, so two such calls on the
 * same controller never interleave. Calls without a local branch always post, even in local mode.
 */
package com.dalvafen.http.api.device;

import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.http.response.JAResultListener;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceGroupListInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.http.pojo.device.ThumbListInfo;
import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;
import com.dalvafen.http.pojo.message.OSSLogInfo;
import com.dalvafen.http.pojo.message.OSSLogListInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Description: 设备与分组。本地模式（不用服务器）下设备列表、分组与私有存储保存在手机上；
 * 缩略图、待上传日志与设备全局信息总是保存在手机上。
 * </p>
 */
public class LocalDeviceController extends BaseDeviceController {

    /**
     * Endpoint names are appended directly: PATH + "getDeviceListV3" gives
     * /api/device/getDeviceListV3.
     */
    private static final String PATH = "/api/device/";

    @Override
    public <T> long getDeviceListV3(String access_token, String eseeid, int version, boolean is_login, boolean force_local, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        // In local mode every filter argument is ignored and the whole stored list comes back,
        // whatever eseeid, version, is_login or force_local say.
        if (sLocalAPI) {
            return localDeviceList(clazz, listener);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("eseeid", eseeid);
        params.put("version", version);
        params.put("is_login", is_login);
        params.put("force_local", force_local);
        return post(PATH + "getDeviceListV3", params, clazz, listener);
    }

    @Override
    public <T> long getTempDeviceList(String access_token, String username, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        if (sLocalAPI) {
            // Local mode keeps no temporary devices, so the answer is always a freshly built,
            // empty DeviceListInfo.
            return answer(new DeviceListInfo(), clazz, listener);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("username", username);
        return post(PATH + "getTempDeviceList", params, clazz, listener);
    }

    @Override
    public <T> long addDeviceWithType(String access_token, String eseeid, String tutkid, String device_user, String device_password, String nickname, int devicetype, int channel_count, String detail, String serial_id, int add_type, String capabilities, boolean temp, String username, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        if (sLocalAPI) {
            // Only the fields the phone keeps are passed on; tutkid, add_type, temp, username and
            // access_token are dropped in local mode.
            return localAddDevice(eseeid, device_user, device_password, nickname, devicetype, channel_count, serial_id, capabilities, detail, clazz, listener);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("eseeid", eseeid);
        params.put("tutkid", tutkid);
        params.put("device_user", device_user);
        params.put("device_password", device_password);
        params.put("nickname", nickname);
        params.put("devicetype", devicetype);
        params.put("channel_count", channel_count);
        params.put("detail", detail);
        params.put("serial_id", serial_id);
        params.put("add_type", add_type);
        params.put("capabilities", capabilities);
        params.put("temp", temp);
        params.put("username", username);
        return post(PATH + "addDeviceWithType", params, clazz, listener);
    }

    @Override
    public <T> long modifyDevice(String access_token, long device_id, String eseeid, String device_user, String device_password, String nickname, int devicetype, int channel_count, String serial_id, boolean temp, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        if (sLocalAPI) {
            // access_token and temp are not used locally; the other arguments follow the
            // keep-or-replace rules of localModifyDevice.
            return localModifyDevice(device_id, eseeid, device_user, device_password, nickname, devicetype, channel_count, serial_id, clazz, listener);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("device_id", device_id);
        params.put("eseeid", eseeid);
        params.put("device_user", device_user);
        params.put("device_password", device_password);
        params.put("nickname", nickname);
        params.put("devicetype", devicetype);
        params.put("channel_count", channel_count);
        params.put("serial_id", serial_id);
        params.put("temp", temp);
        return post(PATH + "modifyDevice", params, clazz, listener);
    }

    @Override
    public <T> long deleteDevice(String access_token, long device_id, boolean temp, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        if (sLocalAPI) {
            // Local deletion matches on device_id only; temp is ignored.
            return localDeleteDevice(device_id, clazz, listener);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("device_id", device_id);
        params.put("temp", temp);
        return post(PATH + "deleteDevice", params, clazz, listener);
    }

    @Override
    public <T> long modifyCamera(String access_token, int camera_id, String name, String remark, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        // There is no local branch, so even with sLocalAPI set this call always posts, as do
        // getDeviceInfo and the other calls below that only build a map.
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("camera_id", camera_id);
        params.put("name", name);
        params.put("remark", remark);
        return post(PATH + "modifyCamera", params, clazz, listener);
    }

    @Override
    public <T> long getGroupList(String access_token, boolean with_camera, boolean from_cache, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        if (sLocalAPI) {
            // No groups exist locally, so the group list is always empty.
            return answer(new DeviceGroupListInfo(), clazz, listener);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("with_camera", with_camera);
        params.put("from_cache", from_cache);
        return post(PATH + "getGroupList", params, clazz, listener);
    }

    @Override
    public <T> long deleteGroup(String access_token, String group_id, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        if (sLocalAPI) {
            // Nothing is stored for groups, so local deletion reports success without changing
            // anything.
            return answer(new BaseInfo(), clazz, listener);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("group_id", group_id);
        return post(PATH + "deleteGroup", params, clazz, listener);
    }

    @Override
    public <T> long getPrivateStore(String access_token, boolean from_cache, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        if (sLocalAPI) {
            // Before the first setPrivateStore the key is absent and "{}" is parsed, giving an
            // empty PrivateStoreInfo; otherwise the last stored string is parsed as is.
            return answer(sGson.fromJson(prefs().getString(KEY_PRIVATE_STORE, "{}"), PrivateStoreInfo.class), clazz, listener);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("from_cache", from_cache);
        return post(PATH + "getPrivateStore", params, clazz, listener);
    }

    @Override
    public <T> long setPrivateStore(String access_token, String data, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        if (sLocalAPI) {
            // The raw data string is stored without parsing, so it is only decoded when
            // getPrivateStore reads it back.
            prefs().edit().putString(KEY_PRIVATE_STORE, data).apply();
            return answer(new BaseInfo(), clazz, listener);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("data", data);
        return post(PATH + "setPrivateStore", params, clazz, listener);
    }

    @Override
    public <T> long getDeviceInfo(String eseeid, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("eseeid", eseeid);
        return post(PATH + "getDeviceInfo", params, clazz, listener);
    }

    @Override
    public <T> long getDeviceVersion(java.util.List<String> eseeids, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // A list is sent as one JSON array string, so a list of A and B becomes ["A","B"]; a null
        // list stays null instead of becoming the text null.
        params.put("eseeids", eseeids == null ? null : sGson.toJson(eseeids));
        return post(PATH + "getDeviceVersion", params, clazz, listener);
    }

    @Override
    public <T> long checkFWVersion(com.dalvafen.http.pojo.device.DeviceFWInfo[] devices, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The device array is serialized the same way into a single JSON string field.
        params.put("devices", devices == null ? null : sGson.toJson(devices));
        return post(PATH + "checkFWVersion", params, clazz, listener);
    }

    @Override
    public <T> long getIotPfDevProductInfo(String access_token, String eseeid, int platform, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("eseeid", eseeid);
        params.put("platform", platform);
        return post(PATH + "getIotPfDevProductInfo", params, clazz, listener);
    }

    @Override
    public <T> long getPushNodeServer(String[] eseeids, String mac, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // eseeids becomes a JSON array string, while mac is sent as given.
        params.put("eseeids", eseeids == null ? null : sGson.toJson(eseeids));
        params.put("mac", mac);
        return post(PATH + "getPushNodeServer", params, clazz, listener);
    }

    @Override
    public <T> long getPushStatus(String access_token, String eseeids, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("eseeids", eseeids);
        return post(PATH + "getPushStatus", params, clazz, listener);
    }

    @Override
    public <T> long enablePush(String access_token, String eseeid, boolean enable, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("eseeid", eseeid);
        params.put("enable", enable);
        return post(PATH + "enablePush", params, clazz, listener);
    }

    @Override
    public <T> long getSessionId(String access_token, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        return post(PATH + "getSessionId", params, clazz, listener);
    }

    @Override
    public <T> long getShareIdToPlayCount(String shareid, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shareid", shareid);
        return post(PATH + "getShareIdToPlayCount", params, clazz, listener);
    }

    @Override
    public <T> long updateThirdBindStatus(String eseeid, boolean bind, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("eseeid", eseeid);
        params.put("bind", bind);
        return post(PATH + "updateThirdBindStatus", params, clazz, listener);
    }

    @Override
    public <T> long getDemoList(String language, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("language", language);
        return post(PATH + "getDemoList", params, clazz, listener);
    }

    @Override
    public <T> long getOnlineStatus(String access_token, String eseeid, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("eseeid", eseeid);
        return post(PATH + "getOnlineStatus", params, clazz, listener);
    }

    @Override
    public <T> long getAlarmMessageList(String access_token, String eseeid, String date, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("eseeid", eseeid);
        params.put("date", date);
        return post(PATH + "getAlarmMessageList", params, clazz, listener);
    }

    @Override
    public <T> long markAlarmMessageRead(String access_token, String eseeid, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("eseeid", eseeid);
        return post(PATH + "markAlarmMessageRead", params, clazz, listener);
    }

    @Override
    public <T> long cleanHistoryWarningMsg(String access_token, String eseeid, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("eseeid", eseeid);
        return post(PATH + "cleanHistoryWarningMsg", params, clazz, listener);
    }

    @Override
    public <T> long getAppWarningVoiceList(String access_token, String language, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("language", language);
        return post(PATH + "getAppWarningVoiceList", params, clazz, listener);
    }

    @Override
    public <T> long getDeviceGuideInfoPower(String access_token, String eseeid, String language, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("eseeid", eseeid);
        params.put("language", language);
        return post(PATH + "getDeviceGuideInfoPower", params, clazz, listener);
    }

    // ---------------- 手机上的数据 ----------------

    private static final String LOCAL_STORE = "local_api";
    /**
     * Each key holds one JSON value in the LOCAL_STORE file: the device list, the private store
     * string, the thumbnail map, the log list and the global device map.
     */
    private static final String KEY_DEVICES = "devices";
    private static final String KEY_PRIVATE_STORE = "private_store";
    private static final String KEY_THUMBS = "thumbs";
    private static final String KEY_LOGS = "logs";
    private static final String KEY_GLOBAL_DEVICES = "global_devices";

    /**
     * Opened on every call through JAHttpManager's context; MODE_PRIVATE keeps the file to this
     * app.
     */
    private SharedPreferences prefs() {
        return JAHttpManager.getInstance().getContext().getSharedPreferences(LOCAL_STORE, Context.MODE_PRIVATE);
    }

    /**
     * Returns empty when the key is absent or its JSON parses to null, such as a stored null.
     * Callers pass a new mutable collection as empty because they add to it and write it back.
     */
    private <V> V read(String key, TypeToken<V> type, V empty) {
        String json = prefs().getString(key, null);
        V value = json == null ? null : sGson.<V>fromJson(json, type.getType());
        return value == null ? empty : value;
    }

    /**
     * apply() updates the in-memory preferences at once and writes the file later, so a read right
     * after already sees the new value.
     */
    private void write(String key, Object value) {
        prefs().edit().putString(key, sGson.toJson(value)).apply();
    }

    /**
     * 以服务器应答的方式回调手机上的数据
     */
    private <T> long answer(Object data, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        // The data goes to JSON and back through parse, so the listener receives a clazz instance
        // decoded like a server answer of that shape, not the object passed in.
        T result = parse(sGson.toJson(data), clazz);
        // Only a BaseInfo result can carry an error; a result of any other class counts as error
        // 0.
        int error = result instanceof BaseInfo ? ((BaseInfo) result).getError() : 0;
        // Status 1 when the error is 0, else -2. For example, error(3301, ...) builds a BaseInfo
        // with error 3301, so a BaseInfo clazz reaches the listener with -2.
        postResult(listener, error == 0 ? 1 : -2, result, null);
        // No request exists to supply a tag, so a new one is drawn from nextTag to keep the same
        // return type as post.
        return nextTag();
    }

    /**
     * Reuses answer so that local failures reach the listener through the same status path as
     * server errors.
     */
    private <T> long error(int code, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        BaseInfo info = new BaseInfo();
        info.setError(code);
        return answer(info, clazz, listener);
    }

    /**
     * Synchronized so the list is read under the same lock as the add, modify and delete steps
     * that write it. Each call returns a newly parsed list, so changes count only once written
     * back.
     */
    private synchronized List<DeviceInfo> localDevices() {
        return read(KEY_DEVICES, new TypeToken<List<DeviceInfo>>() {
        }, new ArrayList<DeviceInfo>());
    }

    /**
     * count is set from the list size, so it always matches the list sent.
     */
    private <T> long localDeviceList(Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        List<DeviceInfo> list = localDevices();
        DeviceListInfo info = new DeviceListInfo();
        info.setList(list);
        info.setCount(list.size());
        return answer(info, clazz, listener);
    }

    private synchronized <T> long localAddDevice(String eseeid, String user, String password, String nickname, int devicetype,
                                                 int channelCount, String serialId, String capabilities, String detail,
                                                 Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        List<DeviceInfo> list = localDevices();
        long id = 1;
        // One pass both checks for a duplicate eseeid and finds the next id as the largest stored
        // id plus one: ids 1 and 5 give 6, and an empty list gives 1. A null eseeid never counts
        // as a duplicate.
        for (DeviceInfo info : list) {
            if (info.getEseeid() != null && info.getEseeid().equals(eseeid)) {
                // 设备已存在
                return error(3301, clazz, listener);
            }
            id = Math.max(id, info.getDevice_id() + 1);
        }
        DeviceInfo info = new DeviceInfo();
        info.setDevice_id(id);
        info.setEseeid(eseeid);
        info.setDevice_user(user);
        info.setDevice_password(password);
        info.setNickname(nickname);
        info.setDevicetype(devicetype);
        info.setChannel_count(channelCount);
        info.setSerial_id(serialId);
        info.setDetail(detail);
        // capabilities must be a JSON array of integers such as "[1,2]"; when null the field is
        // left unset.
        if (capabilities != null) {
            info.setCapabilities(sGson.<List<Integer>>fromJson(capabilities, new TypeToken<List<Integer>>() {
            }.getType()));
        }
        // Devices added locally are always marked as renamable.
        info.setCanModifyName(true);
        List<CameraInfo> cameras = new ArrayList<>();
        // Builds one camera per channel, numbered from 0: channel_count 4 gives channels 0 to 3,
        // and zero or a negative count gives an empty list.
        for (int i = 0; i < channelCount; i++) {
            CameraInfo camera = new CameraInfo();
            camera.setEseeid(eseeid);
            camera.setChannel(i);
            cameras.add(camera);
        }
        info.setCameralist(cameras);
        list.add(info);
        // Written before the answer, so a listener that reloads the list already sees the new
        // device.
        write(KEY_DEVICES, list);
        return answer(info, clazz, listener);
    }

    private synchronized <T> long localModifyDevice(long deviceId, String eseeid, String user, String password, String nickname,
                                                    int devicetype, int channelCount, String serialId,
                                                    Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        List<DeviceInfo> list = localDevices();
        for (DeviceInfo info : list) {
            // Matches by device_id. A null string or a devicetype of -1 keeps the stored value.
            if (info.getDevice_id() == deviceId) {
                if (eseeid != null) info.setEseeid(eseeid);
                if (user != null) info.setDevice_user(user);
                if (password != null) info.setDevice_password(password);
                if (nickname != null) info.setNickname(nickname);
                if (devicetype != -1) info.setDevicetype(devicetype);
                // A positive channel count rebuilds the whole camera list from scratch and drops
                // earlier camera entries; 0 or less keeps the list.
                if (channelCount > 0) {
                    info.setChannel_count(channelCount);
                    List<CameraInfo> cameras = new ArrayList<>();
                    for (int i = 0; i < channelCount; i++) {
                        CameraInfo camera = new CameraInfo();
                        // Uses the stored eseeid, which was already replaced above if a new one
                        // was given, so the rebuilt cameras carry the new id.
                        camera.setEseeid(info.getEseeid());
                        camera.setChannel(i);
                        cameras.add(camera);
                    }
                    info.setCameralist(cameras);
                }
                if (serialId != null) info.setSerial_id(serialId);
                // Written only when a device matches; if none does, nothing is written and the
                // same code 3301 that the add uses for a duplicate is answered.
                write(KEY_DEVICES, list);
                return answer(info, clazz, listener);
            }
        }
        // 设备不存在
        return error(3301, clazz, listener);
    }

    private synchronized <T> long localDeleteDevice(long deviceId, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        List<DeviceInfo> list = localDevices();
        // The iterator's remove drops the item while looping. Only the first match is removed,
        // because the method returns right after it.
        for (Iterator<DeviceInfo> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getDevice_id() == deviceId) {
                it.remove();
                write(KEY_DEVICES, list);
                return answer(new BaseInfo(), clazz, listener);
            }
        }
        // No match gives error 3301 and leaves the stored list untouched.
        return error(3301, clazz, listener);
    }

    /**
     * A LinkedHashMap keeps thumbnails in the order first saved, so getThumb lists them that way;
     * replacing a key keeps its place.
     */
    private Map<String, ThumbInfo> thumbs() {
        return read(KEY_THUMBS, new TypeToken<LinkedHashMap<String, ThumbInfo>>() {
        }, new LinkedHashMap<String, ThumbInfo>());
    }

    /**
     * Joins the device key and the channel, so key "abc" with channel 2 gives "abc#2" and each
     * device channel has one thumbnail slot.
     */
    private static String thumbKey(String key, int channel) {
        return key + "#" + channel;
    }

    @Override
    public synchronized <T> long updateThumb(String key, int channel, String path, long time, boolean panoramaPreload,
                                             int sourceWidth, int sourceHeight, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        ThumbInfo info = new ThumbInfo();
        info.setKey(key);
        info.setChannel(channel);
        info.setPath(path);
        info.setTime(time);
        info.setPanoramaPreload(panoramaPreload);
        info.setSourceWidth(sourceWidth);
        info.setSourceHeight(sourceHeight);
        Map<String, ThumbInfo> thumbs = thumbs();
        // A later thumbnail for the same key and channel replaces the earlier one.
        thumbs.put(thumbKey(key, channel), info);
        write(KEY_THUMBS, thumbs);
        return answer(info, clazz, listener);
    }

    @Override
    public synchronized <T> long updateThumbs(ThumbListInfo list, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        Map<String, ThumbInfo> thumbs = thumbs();
        // A null list or a null inner list still writes and answers success, with the map stored
        // unchanged.
        if (list != null && list.getList() != null) {
            for (ThumbInfo info : list.getList()) {
                thumbs.put(thumbKey(info.getKey(), info.getChannel()), info);
            }
        }
        write(KEY_THUMBS, thumbs);
        return answer(new BaseInfo(), clazz, listener);
    }

    @Override
    public synchronized <T> long getThumb(String key, int channel, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        List<ThumbInfo> found = new ArrayList<>();
        for (ThumbInfo info : thumbs().values()) {
            // A null key matches every device and a negative channel matches every channel, so
            // getThumb(null, -1, ...) returns all stored thumbnails.
            if ((key == null || key.equals(info.getKey())) && (channel < 0 || channel == info.getChannel())) {
                found.add(info);
            }
        }
        ThumbListInfo result = new ThumbListInfo();
        result.setList(found);
        result.setCount(found.size());
        return answer(result, clazz, listener);
    }

    private List<OSSLogInfo> logs() {
        return read(KEY_LOGS, new TypeToken<List<OSSLogInfo>>() {
        }, new ArrayList<OSSLogInfo>());
    }

    @Override
    public synchronized <T> long saveLog(int tag, String topic, String source, String content, int timestamp,
                                         Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        // When several stored logs share the tag, the last one is updated because the loop does
        // not stop at the first match; if none matches, a new entry is appended.
        List<OSSLogInfo> logs = logs();
        OSSLogInfo info = null;
        for (OSSLogInfo log : logs) {
            if (log.getTag() == tag) {
                info = log;
            }
        }
        if (info == null) {
            info = new OSSLogInfo();
            logs.add(info);
        }
        // The tag is set again so that a new entry keeps the tag it was looked up by; source is
        // stored in the module field.
        info.setTag(tag);
        info.setTopic(topic);
        info.setModule(source);
        info.setContent(content);
        info.setTimestamp(timestamp);
        write(KEY_LOGS, logs);
        return answer(new BaseInfo(), clazz, listener);
    }

    @Override
    public synchronized <T> long readLog(Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        List<OSSLogInfo> logs = logs();
        OSSLogListInfo info = new OSSLogListInfo();
        info.setList(logs);
        info.setCount(logs.size());
        return answer(info, clazz, listener);
    }

    @Override
    public synchronized <T> long removeLog(int tag, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        // Removes every log with the tag, not just the first, and writes the list even when none
        // matched.
        List<OSSLogInfo> logs = logs();
        for (Iterator<OSSLogInfo> it = logs.iterator(); it.hasNext(); ) {
            if (it.next().getTag() == tag) {
                it.remove();
            }
        }
        write(KEY_LOGS, logs);
        return answer(new BaseInfo(), clazz, listener);
    }

    private Map<String, GlobalDeviceInfo> globalDevices() {
        return read(KEY_GLOBAL_DEVICES, new TypeToken<LinkedHashMap<String, GlobalDeviceInfo>>() {
        }, new LinkedHashMap<String, GlobalDeviceInfo>());
    }

    @Override
    public synchronized void saveGlobalDeviceInfo(String connectKey, String serialId, String model, String fwVersion,
                                                  int channelCount, String pushNode) {
        Map<String, GlobalDeviceInfo> devices = globalDevices();
        // Entries are keyed by connectKey; the first save for a key creates an entry that holds
        // only that key plus the given fields.
        GlobalDeviceInfo info = devices.get(connectKey);
        if (info == null) {
            info = new GlobalDeviceInfo();
            info.setConnectkey(connectKey);
            devices.put(connectKey, info);
        }
        if (serialId != null) info.setSerial_id(serialId);
        if (model != null) info.setDevicetype(model);
        if (fwVersion != null) info.setFwversion(fwVersion);
        // Follows the same rules as modifyDevice: null strings and a channel count of 0 or less
        // keep the stored values.
        if (channelCount > 0) info.setCh_count(channelCount);
        if (pushNode != null) {
            info.setPushNode(pushNode);
            // The push node timestamp is in seconds, so 12,345,678 ms is stored as 12345. It
            // changes only when a push node is given.
            info.setPnTimestamp(System.currentTimeMillis() / 1000);
        }
        // There is no listener; the call returns nothing, and the saved data is only seen through
        // readAllGlobalDeviceInfo.
        write(KEY_GLOBAL_DEVICES, devices);
    }

    @Override
    public synchronized long readAllGlobalDeviceInfo(JAResultListener<Integer, BaseInfo> listener) {
        BaseInfo info = new BaseInfo();
        // The devices are sent as a JSON array string in the json field of a plain BaseInfo, in
        // the insertion order of their connect keys.
        info.setJson(sGson.toJson(new ArrayList<>(globalDevices().values())));
        // Always posts status 1 and skips answer, since no error is ever set here.
        postResult(listener, 1, info, null);
        return nextTag();
    }
}
