/*
 * Turns a device settings session into one device-setting log record and sends it off the caller's
 * thread. upload hands the session to a shared thread pool, handleUpload reads the session's
 * option, device and settings JSON through reflective fields it caches, and toPath flattens a copy
 * of that JSON into the Path value. An exception anywhere along the way is printed and no record
 * is sent.
 */
package com.bravora.modulemain.x350.log;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.base.BaseSettingSession;
import com.dalvafen.bussiness.device.option.base.CommonOption;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 上传设置日志
 **/
public class X35SetLogManager {

    private final String TAG = X35SetLogManager.class.getSimpleName();

    /**
     * Set once by getInstance; volatile so that the double-checked read outside the lock sees a
     * fully built instance.
     */
    private static volatile X35SetLogManager instance;

    /**
     * 线程池的核心数, 默认最小线程数
     */
    private final int CORE_NUMBER = 5;

    /**
     * 线程池的最大数
     */
    private final int MAX_NUMBER = 25;

    /**
     * thread alive time, unit is {@link TimeUnit#SECONDS}
     */
    private final long KEEP_ALIVE_TIME = 20L;

    /**
     * 线程池对象
     */
    private final ThreadPoolExecutor mPoolExecutor = new ThreadPoolExecutor(CORE_NUMBER, MAX_NUMBER,
            KEEP_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingDeque<>());

    /**
     * Reflective handles resolved on the first upload and reused afterwards; null means they have
     * not been looked up yet.
     */
    private Field mDeviceField;
    private Field mOptionField;
    private Field mSettingOptionObjField;

    private X35SetLogManager() {

    }

    public static X35SetLogManager getInstance(){
        if (instance == null) {
            synchronized (X35SetLogManager.class){
                if (instance == null) {
                    instance = new X35SetLogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once, and the work runs on a pool thread. Exceptions from reflection, casting or
     * JSON handling are caught there and printed, so the caller never sees a failure.
     */
    public void upload(BaseSettingSession session) {
        mPoolExecutor.execute(() -> {
            try {
                handleUpload(session);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void handleUpload(BaseSettingSession session) throws Exception{

        if (mOptionField == null || mSettingOptionObjField == null) {
            Class sessionClazz = Class.forName("com.dalvafen.bussiness.device.option.base.BaseSettingSession");
            // getDeclaredField only finds fields declared by that exact class, so mOption is
            // looked up on the superclass of BaseSettingSession, while mSettingOptionObj is looked
            // up on BaseSettingSession itself.
            mOptionField = sessionClazz.getSuperclass().getDeclaredField("mOption");
            mOptionField.setAccessible(true);
            mSettingOptionObjField = sessionClazz.getDeclaredField("mSettingOptionObj");
            mSettingOptionObjField.setAccessible(true);
        }

        if (mDeviceField == null){
            Class<?> commonClazz = Class.forName("com.dalvafen.bussiness.device.option.base.CommonOption");
            mDeviceField = commonClazz.getDeclaredField("mDevice");
            mDeviceField.setAccessible(true);
        }

        // A session with no option, no device or no settings object ends the upload quietly, with
        // nothing logged.
        CommonOption option = (CommonOption) mOptionField.get(session);
        if (option == null) {
            return;
        }

        MonitorDevice device = (MonitorDevice) mDeviceField.get(option);
        if (device == null) {
            return;
        }

        JSONObject object = (JSONObject) mSettingOptionObjField.get(session);
        if (object == null) {
            return;
        }
        // Parsing a fresh copy from the text lets toPath remove entries without altering the JSON
        // that the session still holds.
        JSONObject settingObj = new JSONObject(object.toString());
        device.getChannelCount();
        String devId = device.getConnectKey();
        String fwVersion = option.getChannelFWVersion(-1);
        String modelName = option.getChannelModel(-1);

        X35DevSettingLog log = new X35DevSettingLog();
        log.devId(devId).devFwVersion(fwVersion).devModel(modelName).path(toPath(settingObj)).upload();
    }

    /**
     * For example, {"IPCam":{"ChannelManager":{"ChannelList":2},"Motion":{"Enable":1}}} gives
     * ["IPCam:Motion:Enable:1:2"]: the channel is read out, the ChannelManager branch is dropped,
     * and every remaining leaf gets :2 appended.
     */
    private String toPath(JSONObject obj) throws Exception{
        int channel = -1;
        if (obj.has("IPCam")){//多通道设备是这样的，只根据Channellist做出路径就行了
            JSONObject ipCam = obj.getJSONObject("IPCam");
            if (ipCam.has("ChannelManager")){
                JSONObject channelManager = ipCam.getJSONObject("ChannelManager");
                if (channelManager.has("ChannelList")){
                    channel = channelManager.getInt("ChannelList");
                }
                // ChannelManager is removed even when it has no ChannelList; in that case channel
                // stays -1 and no suffix is added.
                ipCam.remove("ChannelManager");
                obj.put("IPCam",ipCam);
            }
        }
        StringBuilder builder = new StringBuilder("[");
        builder.append(toPath(obj,"\"",channel));
        // Every entry ends with a comma, which is cut here. With no entries the builder holds only
        // "[" and the result is "[]".
        if (builder.length() > 2){
            builder.delete(builder.length() -1,builder.length());
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Nested objects extend the prefix with their key and a colon. Arrays emit only the prefixed
     * key, and other values emit the prefix, key, colon and value. Each entry is closed with a
     * quote and a comma, and :channelList is added when it is not -1.
     */
    private String toPath(JSONObject obj, String pre,int channelList) throws Exception{

        Iterator<String> result = obj.keys();

        StringBuilder resultBuilder = new StringBuilder();

        StringBuilder keyBuilder = new StringBuilder(pre);

        while (result.hasNext()) {
            String key = result.next();
            Object temp = obj.get(key);
            if (temp instanceof JSONObject) {
                // The nested prefix is built from pre, so later keys at this level keep only
                // their own prefix.
                resultBuilder.append(toPath((JSONObject) temp, pre + key + ':',channelList));
            } else if (temp instanceof JSONArray) {
                resultBuilder.append(keyBuilder);
                resultBuilder.append(key);
                if (channelList != -1){
                    resultBuilder.append(':').append(channelList);
                }
                resultBuilder.append("\",");
            } else {
                resultBuilder.append(keyBuilder);
                resultBuilder.append(key);
                resultBuilder.append(":").append(temp);
                if (channelList != -1){
                    resultBuilder.append(':').append(channelList);
                }
                resultBuilder.append("\",");
            }
        }

        return resultBuilder.toString();
    }
}
