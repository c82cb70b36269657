/*
 * Base controller that keeps PTZ state for one camera channel and leaves movement, lens and cruise
 * commands to subclasses. bindCamera must come first, because almost every method dereferences
 * mCamera. The reversal and focus/zoom flags persist in HabitCache as one JSON list shared by all
 * channels, and each entry is keyed by connectKey_channel. Presets are fetched once through
 * DataBus request 26, keyed by UID_channel, into a SparseArray. genNextNotExistPosition and
 * addPreset(String) throw until that load has answered. Speed is cached in mSpeed, with -1 meaning
 * unknown.
 */
package com.dalvafen.bussiness.device.ptz.base;

import android.text.TextUtils;
import android.util.SparseArray;

import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.ptz.PTZPreset;
import com.dalvafen.bussiness.device.ptz.PTZPresetCallback;
import com.dalvafen.bussiness.device.ptz.PTZStateCallback;
import com.dalvafen.bussiness.pojo.PTZReverseListInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.utils.JAGson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最普遍最常见的摄像头云台控制器 <br>
 * 工作内容 <br>
 * 加载预置位List <br>
 * 翻转云台上下左右
 */
public abstract class CommonPTZController implements PTZ {
    /**
     * Exclusive upper bound of the free-position search, so positions 0 to 254 are tried.
     */
    protected static final int MAX_PTZ_PRESET_NUMBER = 255;
    protected boolean mPtzReverseVertical;
    protected boolean mPtzReverseHorizontal;
    protected boolean mIsPtzFocusZoomShow;
    protected MonitorCamera mCamera;
    protected boolean mIsCruising;
    private PTZStateCallback mStateCallback;
    /**
     * Set as soon as the DataBus answer arrives, even if parsing fails, so a failed load is never
     * retried.
     */
    private boolean mIsPresetLoaded;
    /**
     * Stays null until at least one preset is parsed or added; callers treat null as no presets.
     */
    protected SparseArray<PTZPreset> mPresets;
    private int mSpeed = -1;
    /**
     * Pending position for addPreset(String); -1 means none has been chosen, and a successful add
     * resets it to -1.
     */
    private int mNewPresetPosition = -1;

    @Override
    public void bindCamera(MonitorCamera cameraInfo) {
        // Reversal and focus/zoom flags are restored from the cache for the new channel; the
        // preset map and speed are not touched.
        mCamera = cameraInfo;
        performPtzReverse();
    }

    @Override
    public void setStateCallback(PTZStateCallback stateCallback) {
        mStateCallback = stateCallback;
    }

    /**
     * Fires the callback only on a true-to-false change, so repeated calls notify once.
     */
    protected final void onCruiseStop() {
        if (mIsCruising) {
            mIsCruising = false;
            if (mStateCallback != null) {
                mStateCallback.onCruiseStop(mCamera.getChannel());
            }
        }
    }

    @Override
    public boolean isSupportSpeedControl() {
        return mCamera.getOptions().getPTZSpeed() != null;
    }

    @Override
    public void setupSpeed(int speed) {
        // With a null callback, setSpeed stores the speed locally before the device answers.
        setSpeed(speed, null);
    }

    @Override
    public int setSpeed(final int speed, final OptionSessionCallback callback) {
        // Without a callback the local speed is trusted at once; with one it changes only after
        // the device reports status 0.
        if (callback == null) {
            mSpeed = speed;
        }
        if (null == mCamera.getOptions()) {
            // -1 means no session was started; otherwise the result of commit() is returned.
            return -1;
        }
        final boolean isGot = mCamera.getOptions().isGot();
        return mCamera.getOptions().newSetSession()
                .usePassword()
                .closeAfterFinish()
                .ptzCtrlSpeed(speed)
                .enableCombine(isGot)
                .addListener((device, status, code, option) -> {
                    if (callback != null) {
                        callback.onSessionListener(device, status, code, option);
                    }
                    // 带回调时仅在设置成功后更新本地速度
                    if (null == callback || status != 0) {
                        return;
                    }
                    mSpeed = speed;
                }).commit();
    }

    @Override
    public int getSpeed() {
        // Lazily filled from the camera options and then cached. If options or their speed are
        // missing, 6 (PTZ_SPEED_MIDDLE) is returned without caching, so a later call tries again.
        if (mSpeed == -1) {
            if (null == mCamera.getOptions()) {
                return PTZ_SPEED_MIDDLE;
            }
            Integer ptzSpeed = mCamera.getOptions().getPTZSpeed();
            if (null == ptzSpeed) {
                return PTZ_SPEED_MIDDLE;
            }
            mSpeed = ptzSpeed;
        }
        return mSpeed;
    }

    @Override
    public boolean isPresetLoaded() {
        return mIsPresetLoaded;
    }

    @Override
    public PTZPreset getPreset(int position) {
        if (null != mPresets) {
            return mPresets.get(position);
        }
        return null;
    }

    @Override
    public List<PTZPreset> getPresets() {
        // Returns null when no map exists. Otherwise it returns a new list in ascending position
        // order, since SparseArray values are indexed by sorted key; keys {3,0,7} give presets 0,
        // 3, 7.
        List<PTZPreset> presetList = null;
        if (null != mPresets) {
            presetList = new ArrayList<>();
            for (int i = 0; i < mPresets.size(); i++) {
                presetList.add(mPresets.valueAt(i));
            }
        }
        return presetList;
    }

    private void parseData2Preset(String data) throws JSONException {
        // Expects a JSON array of objects with presetPosition, presetValue and presetName. An
        // empty array leaves mPresets null. A repeated position overwrites the earlier entry.
        // Elements parsed before a bad element stay in the map.
        JSONArray jsonArray = new JSONArray(data);
        if (jsonArray.length() == 0) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject temObject = jsonArray.getJSONObject(i);
            BasePTZPreset ptzPreset = new BasePTZPreset(CommonPTZController.this);
            ptzPreset.mPosition = temObject.getInt("presetPosition");
            ptzPreset.mValue = temObject.getInt("presetValue");
            ptzPreset.mName = temObject.getString("presetName");
            if (null == mPresets) {
                mPresets = new SparseArray<>();
            }
            mPresets.put(ptzPreset.mPosition, ptzPreset);
        }
    }

    @Override
    public void loadPresets(final PTZPresetCallback callback) {
        // Only the first call reaches DataBus; later calls answer at once. The callback is
        // dereferenced, so it must not be null.
        if (mIsPresetLoaded) {
            callback.onPresetAvailable(null != mPresets);
            return;
        }
        // This key uses the parent device UID, unlike getPTZKey, which uses the connect key.
        String ptzKey = mCamera.getParentDevice().getProperty().getUID() + "_" + mCamera.getChannel();
        DataBus.requestForResult(26, new BusCallback() {
            @Override
            public void onDataAvailable(int status, String data, IOException error) {
                mIsPresetLoaded = true;
                try {
                    parseData2Preset(data);
                } catch (JSONException e) {
                    // 预置位数据无效时按无预置位处理
                }
                callback.onPresetAvailable(null != mPresets);
            }
        }, ptzKey);
    }

    @Override
    public PTZPreset addPreset(String name) {
        // Requires both a finished load and a chosen position, e.g. presets at 0, 1, 3 give
        // position 2 from genNextNotExistPosition, then addPreset("Gate") creates preset 2 with
        // value 2.
        if (!mIsPresetLoaded) {
            throw new IllegalStateException("Preset not load!");
        } else if (mNewPresetPosition == -1) {
            throw new IllegalStateException("A new preset position has not been generated!");
        }
        BasePTZPreset preset = new BasePTZPreset(CommonPTZController.this);
        preset.mValue = preset.mPosition = mNewPresetPosition;
        preset.mName = name;
        if (null == mPresets) {
            mPresets = new SparseArray<>();
        }
        // The local map is updated first. Request 25 then passes the key, position, value and
        // name, and addPreset(int) sends the position to the device. A preset already at that
        // position is replaced.
        mPresets.put(mNewPresetPosition, preset);
        DataBus.request(25, getPTZKey(), mNewPresetPosition, mNewPresetPosition, name);
        addPreset(mNewPresetPosition);
        mNewPresetPosition = -1;
        return preset;
    }

    @Override
    public int genNextNotExistPosition() {
        // Returns the lowest free position. For example, keys {0,1,3} give 2 and a null map gives
        // 0. If all 255 positions are taken, the field keeps its previous value, which may be -1.
        if (!mIsPresetLoaded) {
            throw new IllegalStateException("Preset not load!");
        }
        if (null != mPresets) {
            for (int i = 0; i < MAX_PTZ_PRESET_NUMBER; i++) {
                if (mPresets.indexOfKey(i) < 0) {
                    mNewPresetPosition = i;
                    break;
                }
            }
        } else {
            mNewPresetPosition = 0;
        }
        return mNewPresetPosition;
    }

    @Override
    public int setPresetPosition(int position) {
        // No range or duplicate check is made; the value is used as is by the next
        // addPreset(String).
        mNewPresetPosition = position;
        return mNewPresetPosition;
    }

    @Override
    public void reverseVertical(boolean reverse) {
        // The cache is rewritten only when the flag actually changes.
        if (mPtzReverseVertical != reverse) {
            mPtzReverseVertical = reverse;
            updatePtzReverse();
        }
    }


    @Override
    public void reverseHorizontal(boolean reverse) {
        if (mPtzReverseHorizontal != reverse) {
            mPtzReverseHorizontal = reverse;
            updatePtzReverse();
        }
    }

    @Override
    public void ptzFocusZoomShow(boolean show) {
        if (mIsPtzFocusZoomShow != show) {
            mIsPtzFocusZoomShow = show;
            updateFocusZoomShow();
        }
    }

    @Override
    public boolean isVerticalReverse() {
        return mPtzReverseVertical;
    }

    @Override
    public boolean isHorizontalReverse() {
        return mPtzReverseHorizontal;
    }

    @Override
    public boolean isFocusZoomShow() {
        return mIsPtzFocusZoomShow;
    }

    /**
     * 从本地缓存读取该通道的云台翻转及缩放聚焦设置
     */
    private void performPtzReverse() {
        // Flags stay unchanged when the cache is empty or holds no entry whose eseeid equals
        // connectKey_channel.
        String cache = HabitCache.getPTZCache();
        if (!android.text.TextUtils.isEmpty(cache)) {
            String ptzkey = getPTZKey();
            List<PTZReverseListInfo.PTZReverseInfo> ptzReverseList = JAGson.getInstance().fromJson(cache, PTZReverseListInfo.class).getList();
            for (int index = 0; index < ptzReverseList.size(); index++) {
                if (ptzkey.equals(ptzReverseList.get(index).getEseeid())) {
                    PTZReverseListInfo.PTZReverseInfo info = ptzReverseList.get(index);
                    mPtzReverseVertical = info.isVertical();
                    mPtzReverseHorizontal = info.isHorizontal();
                    mIsPtzFocusZoomShow = info.isFocusZoom();
                    break;
                }
            }
        }
    }

    /**
     * Does a read-modify-write of the whole shared list: parse it, find or create this channel's
     * entry, set both reversal flags and store the JSON back. A new entry is made when the cache
     * is empty, when it has no list, or when no entry matches.
     */
    private void updatePtzReverse() {
        String ptzkey = getPTZKey();
        PTZReverseListInfo.PTZReverseInfo ptzReverseInfo = null;
        String cache = HabitCache.getPTZCache();
        PTZReverseListInfo ptzReverseList;
        if (android.text.TextUtils.isEmpty(cache)) {
            ptzReverseList = new PTZReverseListInfo();
            ptzReverseInfo = new PTZReverseListInfo.PTZReverseInfo();
            ptzReverseInfo.setEseeid(ptzkey);
            List<PTZReverseListInfo.PTZReverseInfo> infoList = new ArrayList<>();
            infoList.add(ptzReverseInfo);
            ptzReverseList.setList(infoList);
        } else {
            ptzReverseList = JAGson.getInstance().fromJson(cache, PTZReverseListInfo.class);
            if (null != ptzReverseList.getList()) {
                for (PTZReverseListInfo.PTZReverseInfo info : ptzReverseList.getList()) {
                    if (ptzkey.equals(info.getEseeid())) {
                        ptzReverseInfo = info;
                        break;
                    }
                }
                if (ptzReverseInfo == null) {
                    ptzReverseInfo = new PTZReverseListInfo.PTZReverseInfo();
                    ptzReverseInfo.setEseeid(ptzkey);
                    ptzReverseList.getList().add(ptzReverseInfo);
                }
            } else {
                ptzReverseInfo = new PTZReverseListInfo.PTZReverseInfo();
                ptzReverseInfo.setEseeid(ptzkey);
                List<PTZReverseListInfo.PTZReverseInfo> infoList = new ArrayList<>();
                infoList.add(ptzReverseInfo);
                ptzReverseList.setList(infoList);
            }
        }
        // Every branch above leaves ptzReverseInfo non-null, so this write is reached only with an
        // entry already in the list.
        ptzReverseInfo.setHorizontal(mPtzReverseHorizontal);
        ptzReverseInfo.setVertical(mPtzReverseVertical);
        cache = JAGson.getInstance().toJson(ptzReverseList);
        HabitCache.setPTZCache(cache);
    }

    /**
     * Same find-or-create path as updatePtzReverse, but only the focusZoom field is written, so an
     * existing entry keeps its reversal flags.
     */
    private void updateFocusZoomShow() {
        String ptzkey = getPTZKey();
        PTZReverseListInfo.PTZReverseInfo ptzReverseInfo = null;
        String cache = HabitCache.getPTZCache();
        PTZReverseListInfo ptzReverseList;
        if (android.text.TextUtils.isEmpty(cache)) {
            ptzReverseList = new PTZReverseListInfo();
            ptzReverseInfo = new PTZReverseListInfo.PTZReverseInfo();
            ptzReverseInfo.setEseeid(ptzkey);
            List<PTZReverseListInfo.PTZReverseInfo> infoList = new ArrayList<>();
            infoList.add(ptzReverseInfo);
            ptzReverseList.setList(infoList);
        } else {
            ptzReverseList = JAGson.getInstance().fromJson(cache, PTZReverseListInfo.class);
            if (null != ptzReverseList.getList()) {
                for (PTZReverseListInfo.PTZReverseInfo info : ptzReverseList.getList()) {
                    if (ptzkey.equals(info.getEseeid())) {
                        ptzReverseInfo = info;
                        break;
                    }
                }
                if (ptzReverseInfo == null) {
                    ptzReverseInfo = new PTZReverseListInfo.PTZReverseInfo();
                    ptzReverseInfo.setEseeid(ptzkey);
                    ptzReverseList.getList().add(ptzReverseInfo);
                }
            } else {
                ptzReverseInfo = new PTZReverseListInfo.PTZReverseInfo();
                ptzReverseInfo.setEseeid(ptzkey);
                List<PTZReverseListInfo.PTZReverseInfo> infoList = new ArrayList<>();
                infoList.add(ptzReverseInfo);
                ptzReverseList.setList(infoList);
            }
        }
        ptzReverseInfo.setFocusZoom(mIsPtzFocusZoomShow);
        cache = JAGson.getInstance().toJson(ptzReverseList);
        HabitCache.setPTZCache(cache);
    }

    private String getPTZKey() {
        // For example, connect key K and channel 2 give "K_2"; it matches the eseeid of cache
        // entries.
        return mCamera.getConnectKey() + "_" + mCamera.getChannel();
    }

    /**
     * 获取 巡航模式
     *
     * @return 巡航模式
     */
    @Override
    public String getPTZCruiseMode() {
        // setPTZCruiseMode and updateCruiseStatus do nothing here, so this value stays empty
        // unless a subclass overrides them.
        return "";
    }

    /**
     * 设置 巡航模式
     */
    @Override
    public void setPTZCruiseMode(String cruiseStatus) {
    }

    /**
     * 更新巡航状态
     */
    @Override
    public void updateCruiseStatus(String cruiseStatus) {

    }
}
