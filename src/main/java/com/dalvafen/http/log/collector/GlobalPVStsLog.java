/*
 * Aggregates page-visit statistics in a process-wide instance held in ins. The save calls record
 * entry and exit times per page and fold them into a JSON object under the PV key, with per-page
 * counts, durations and a visit path; each exit also saves a snapshot through the device
 * controller. commit flattens that object into the top-level payload and uploads it, and
 * afterUpload then swaps ins for a fresh instance, so the next period starts empty.
 * preloadPVAndUpload replays stored snapshots and uploads each one. PV reads and writes go through
 * ins rather than this.
 */
package com.dalvafen.http.log.collector;

import android.app.Activity;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.CommonStsLog;
import com.dalvafen.http.pojo.message.OSSLogInfo;
import com.dalvafen.http.pojo.message.OSSLogListInfo;
import com.bravora.commonutils.utils.JAGson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面访问(PV)统计类
 */
public class GlobalPVStsLog extends CommonStsLog {
    final private String TAG = "GlobalPVStsLog";
    /**
     * Replaced by afterUpload after every upload; getInstance returns whichever instance is
     * current.
     */
    private static GlobalPVStsLog ins = new GlobalPVStsLog();
    /**
     * PV数据的key
     */
    final private String KEY_PV_GLOBAL = "PV";
    /**
     * Entry timestamps in milliseconds, keyed by Activity local class name; nickNameActiveTime
     * does the same for non-Activity pages, keyed by the given name. Both start empty in each new
     * instance.
     */
    private HashMap<String, Long> mActiveTime = new HashMap<>();
    private HashMap<String, Long> nickNameActiveTime = new HashMap<>();


    public GlobalPVStsLog() {
    }

    public static GlobalPVStsLog getInstance() {
        return ins;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    /**
     * 初始化进入页面的路径集合
     */
    private void initPPart(String addStr) {
        // Appends the page to the PPath array inside the PV object, creating the PV object or the
        // array when missing; PPath is read back through Gson as a plain ArrayList.
        Object pvobj = ins.get(KEY_PV_GLOBAL);
        try {
            if (pvobj != null) {
                JSONObject jsonObject = new JSONObject(pvobj.toString());
                ArrayList<String> pathList;
                if(jsonObject.has("PPath")){
                    pathList = JAGson.getInstance().fromJson(jsonObject.getString("PPath"), ArrayList.class);
                }else{
                    pathList = new ArrayList<>();
                }
                pathList.add(addStr);
                jsonObject.put("PPath", pathList);
                ins.put(KEY_PV_GLOBAL, jsonObject);
            } else {
                JSONObject jsonObject = new JSONObject();
                ArrayList<String> pathList = new ArrayList<>();
                pathList.add(addStr);
                jsonObject.put("PPath", pathList);
                ins.put(KEY_PV_GLOBAL, jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将PV数据展开到报文中并上传
     */
    public void commit() {
        // Each key of the PV object, meaning each page entry and PPath, becomes a top-level
        // payload key. PV itself is removed first so it is not sent twice. A parse failure is
        // ignored and the record still uploads.
        Object pvobj = ins.get(KEY_PV_GLOBAL);
        if (ins.get(KEY_PV_GLOBAL) != null) {
            ins.remove(KEY_PV_GLOBAL);
            try {
                JSONObject jsonObject = new JSONObject(pvobj.toString());
                Iterator it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = (String)it.next();
                    Object putobj = jsonObject.get(key);
                    ins.put(key, putobj);
                }
            } catch (JSONException e) {

            }
            ins.upload();
        }
    }

    /**
     * 读取本地储存的PV日志并上传
     */
    public void preloadPVAndUpload() {
        // Only result code 1 is handled. Each stored PVStatistics log is restored into ins, taking
        // its user and its PV sub-object (or the whole content if there is no PV key), and then
        // committed. Because the upload inside commit replaces ins, each stored log goes up as its
        // own record.
        OpenAPIManager.getInstance().getDeviceController().readLog(OSSLogListInfo.class, new JAResultListener<Integer, OSSLogListInfo>() {
            @Override
            public void onResultBack(Integer integer, OSSLogListInfo sts, IOException e) {
                if (integer == 1) {
                    if (sts.getCount() > 0) {
                        for (OSSLogInfo pvlog : sts.getList()) {
                            if ("PVStatistics".equals(pvlog.getModule())) {
                                String content = pvlog.getContent();
                                if (content.length() > 0) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(content);
                                        if (jsonObject.has("user")) {
                                            String user = jsonObject.getString("user");
                                            ins.put("user", user);
                                        }
                                        if (jsonObject.has("PV")) {
                                            jsonObject = jsonObject.getJSONObject("PV");
                                        }
                                        ins.put(KEY_PV_GLOBAL, jsonObject);
                                        commit();
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void afterUpload() {
        super.afterUpload();
        // Starts a fresh singleton, so later saves begin with no PV data, path or entry times.
        ins = new GlobalPVStsLog();
    }

    /**
     * 比对前后activity名称，匹配的则处理统计
     *
     * @param activity 当前活跃中的Activity
     */
    public void save(Activity activity, boolean lock) {
        // With lock true the entry time is recorded, giving a near-zero duration that the lock
        // branch ignores. With lock false, the time since the stored entry is reported. Pages
        // never entered are skipped, and X35MainActivity returns right after its entry time is
        // stored.
        String activityFullName = activity.getLocalClassName();
        if (lock) {
            mActiveTime.put(activityFullName, System.currentTimeMillis());
        }
        if (activityFullName.endsWith("X35MainActivity")) {
            // X35主界面不在此统计
            return;
        }

        //页面停留时长
        if (mActiveTime.containsKey(activityFullName)) {
            long startTime = mActiveTime.get(activityFullName);
            long endTime = System.currentTimeMillis();
            int duration = (int) (endTime - startTime);
            // json的key使用页面的simpleName
            String[] simpleNameArray = activityFullName.split("\\.");
            // e.g. "ui.home.HomeActivity" yields "HomeActivity" as the JSON key.
            String simpleName = simpleNameArray[simpleNameArray.length - 1];
            GlobalPVStsLog.getInstance().save(simpleName, duration, lock);
        }
    }

    /**
     * 统计页面(用于统计Activity以外的模块，例如告警消息)
     */
    public void save(String className, boolean lock) {
        // Same entry and exit handling as the Activity variant, for names that are not Activities
        // and without the X35MainActivity exclusion.
        if (lock) {
            nickNameActiveTime.put(className, System.currentTimeMillis());
        }
        /* 页面停留时长 */
        if (nickNameActiveTime.containsKey(className)) {
            long startTime = nickNameActiveTime.get(className);
            long endTime = System.currentTimeMillis();
            int duration = (int) (endTime - startTime);
            GlobalPVStsLog.getInstance().save(className, duration, lock);
        }
    }


    /**
     * pTime is in milliseconds and becomes whole seconds with a floor of 1, e.g. 2500 gives 2 and
     * 800 gives 1. A page seen for the first time gets Cnt 1, zero durations and a PPath entry,
     * whatever lock says. After that, lock true adds one to Cnt and appends to PPath. lock false
     * folds the duration into the totals and saves the full JSON snapshot with a timestamp in
     * seconds.
     */
    public void save(final String activity, int pTime, boolean lock) {
        Object pvobj = ins.get(KEY_PV_GLOBAL);
        int playTime;
        if (pTime > 1000) {
            playTime = pTime / 1000;
        } else {
            playTime = 1;
        }
        try {
            if (pvobj != null) {
                JSONObject jsonObject = new JSONObject(pvobj.toString());
                if (jsonObject.has(activity)) {
                    JSONObject jsonActivity = jsonObject.getJSONObject(activity);
                    int Cnt = jsonActivity.getInt("Cnt");
                    if (lock) {
                        jsonActivity.put("Cnt", Cnt + 1);
                        ArrayList<String> pathList = JAGson.getInstance().fromJson(jsonObject.getString("PPath"), ArrayList.class);
                        pathList.add(activity);
                        jsonObject.put("PPath", pathList);
                    } else {
                        jsonActivity = updatePageWaitingTime(jsonActivity, playTime, Cnt);
                    }
                    jsonObject.put(activity, jsonActivity);
                    ins.put(KEY_PV_GLOBAL, jsonObject);
                    if (!lock) {
                        OpenAPIManager.getInstance().getDeviceController()
                                .saveLog(getTag(), getTopic(), getSource(), getJson(), (int) (System.currentTimeMillis() / 1000), null, null);
                    }
                } else {
                    JSONObject jsonActivity = initJsonFormat();
                    jsonObject.put(activity, jsonActivity);
                    ins.put(KEY_PV_GLOBAL, jsonObject);
                    initPPart(activity);
                }
            } else {
                JSONObject jsonActivity = initJsonFormat();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(activity, jsonActivity);
                ins.put(KEY_PV_GLOBAL, jsonObject);
                initPPart(activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * MinD 0 means no exit has been recorded yet, so the first duration replaces it. AvD is the
     * total divided by Cnt, the entry count, in integer division, e.g. Cnt 2 with exits of 3 s and
     * 4 s gives TotalD 7 and AvD 3.
     */
    private JSONObject updatePageWaitingTime(JSONObject jsonActivity, int playTime, int Cnt) {
        try {
            int TotalD = jsonActivity.getInt("TotalD") + playTime;
            int MinD = jsonActivity.getInt("MinD");
            if (MinD <= 0) {
                MinD = playTime;
            }
            MinD = playTime < MinD ? playTime : MinD;
            int MaxD = jsonActivity.getInt("MaxD");
            MaxD = playTime > MaxD ? playTime : MaxD;
            int AvD = jsonActivity.getInt("AvD");
            AvD = TotalD / (Cnt);
            jsonActivity.put("TotalD", TotalD);
            jsonActivity.put("MinD", MinD);
            jsonActivity.put("MaxD", MaxD);
            jsonActivity.put("AvD", AvD);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonActivity;
    }


    /**
     * Template for a page seen for the first time: one visit and zero durations, where a MinD of 0
     * is read by updatePageWaitingTime as unset.
     */
    private JSONObject initJsonFormat() {
        JSONObject json = new JSONObject();
        try {
            json.put("Cnt", 1);
            json.put("TotalD", 0);
            json.put("MinD", 0);
            json.put("MaxD", 0);
            json.put("AvD", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void beforeGenContent() {
    }

    @Override
    public String getSource() {
        return "PVStatistics";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

}
