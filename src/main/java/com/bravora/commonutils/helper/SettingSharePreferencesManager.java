/*
 * Wraps one SharedPreferences file chosen by name and offers typed getters and setters over fixed
 * keys. Per-device settings append an id or key to a prefix ending in '#', so each device gets its
 * own entry, and an unset entry falls back to the getter's default. Temp keys are marked present
 * by storing a string. All writes use apply(), which updates the in-memory values at once and
 * writes to disk in the background.
 */
package com.bravora.commonutils.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravora.commonutils.utils.JAGson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings, kept in the named shared preferences ("setting" for the user's settings,
 * "test" for the test switches), so they survive a restart. Temp keys are marks that a step is
 * pending for a device (e.g. "ADD_MODE#" + id), with an optional value.
 */
public class SettingSharePreferencesManager {

    /**
     * Prepended to every temp key so temp keys cannot collide with the named setting keys below.
     */
    private static final String KEY_TEMP_PREFIX = "temp_key#";
    private static final String KEY_DISPLAY_MODE = "display_mode";
    private static final String KEY_HW_DECODER = "enable_hw_decoder";
    private static final String KEY_IMAGE_HIGH = "image_high";
    private static final String KEY_ALARM_FOR_MOBILE = "alarm_for_mobile_network";
    private static final String KEY_PREVIEW_ALARM_TIPS = "preview_alarm_tips";
    private static final String KEY_PREVIEW_CLOUD_NO_TIPS = "preview_cloud_no_tips";
    private static final String KEY_PTZ_GESTURE = "ptz_gesture#";
    private static final String KEY_NIGHT_MODE_GUIDE = "show_night_mode_guide";
    private static final String KEY_ALERT_NVR_TIME_SYNC = "alert_nvr_time_sync#";
    private static final String KEY_ALERT_PTZ_GESTURE_TIPS = "alert_ptz_gesture_tips#";
    private static final String KEY_TIP_CLOUD_CLOSE = "tip_cloud_close#";
    private static final String KEY_TEST_ENABLED = "test_enabled";
    private static final String KEY_BETA_SERVER = "use_beta_server";

    private final SharedPreferences mSP;

    public SettingSharePreferencesManager(Context context, String name) {
        mSP = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void addTempKey(String key, String value) {
        // A null value is stored as "" because the key's presence is what marks the step, and
        // putString with null would remove the key instead.
        mSP.edit().putString(KEY_TEMP_PREFIX + key, value == null ? "" : value).apply();
    }

    public boolean containTempKey(String key) {
        // True for any stored value, including the "" written for a null value.
        return mSP.contains(KEY_TEMP_PREFIX + key);
    }

    /**
     * The value kept with the temp key ("" when it was added without one), or null.
     */
    public String getTempValueWithKey(String key) {
        // Returns null only when the key is absent, so callers can tell an unset key from one
        // added with no value.
        return mSP.getString(KEY_TEMP_PREFIX + key, null);
    }

    public void clearTempKey(String key) {
        mSP.edit().remove(KEY_TEMP_PREFIX + key).apply();
    }

    /**
     * The play mode the live view starts devices in (0 unless set).
     */
    public int getDisplayMode() {
        return mSP.getInt(KEY_DISPLAY_MODE, 0);
    }

    public boolean isEnableHWDecoder() {
        return mSP.getBoolean(KEY_HW_DECODER, false);
    }

    public boolean isImageHight() {
        return mSP.getBoolean(KEY_IMAGE_HIGH, false);
    }

    /**
     * Warn before playing over a mobile network (on unless turned off).
     */
    public boolean isAlarmForMobileNetwork() {
        return mSP.getBoolean(KEY_ALARM_FOR_MOBILE, true);
    }

    public boolean isPreviewAlarmTipsEnable() {
        // Defaults to true, so the tips show until setPreviewAlarmTipsEnable(false) is called.
        return mSP.getBoolean(KEY_PREVIEW_ALARM_TIPS, true);
    }

    public void setPreviewAlarmTipsEnable(boolean enable) {
        mSP.edit().putBoolean(KEY_PREVIEW_ALARM_TIPS, enable).apply();
    }

    /**
     * Ids of the devices whose cloud tip the live view shows no more; a new list the caller may
     * change.
     */
    public List<String> getPreViewCloudNoTipsList() {
        // Stored as a JSON array of strings; when there is no entry, the "[]" default parses to an
        // empty list.
        List<String> list = JAGson.getInstance().fromJson(mSP.getString(KEY_PREVIEW_CLOUD_NO_TIPS, "[]"),
                new TypeToken<List<String>>() {
                }.getType());
        // Guards against a null result from the parser, so callers always get a list.
        return list == null ? new ArrayList<String>() : list;
    }

    public void setPreviewCloudNoTips(List<String> list) {
        // The whole list replaces the stored one, so to add one id a caller reads the list, adds
        // the id and passes the list back.
        mSP.edit().putString(KEY_PREVIEW_CLOUD_NO_TIPS, JAGson.getInstance().toJson(list)).apply();
    }

    public boolean isDeviceEnablePtzGesture(String uid) {
        // Gestures are on for a device until set otherwise.
        return mSP.getBoolean(KEY_PTZ_GESTURE + uid, true);
    }

    public void setDeviceEnablePtzGesture(String uid, Boolean enable) {
        // null removes the entry, so the device goes back to the default of true instead of
        // keeping a stored value.
        if (enable == null) {
            mSP.edit().remove(KEY_PTZ_GESTURE + uid).apply();
        } else {
            mSP.edit().putBoolean(KEY_PTZ_GESTURE + uid, enable).apply();
        }
    }

    public boolean shouldShowNightModeGuide() {
        // True until setShowNightModeGuide(false) is called, so the guide shows on first use.
        return mSP.getBoolean(KEY_NIGHT_MODE_GUIDE, true);
    }

    public void setShowNightModeGuide(boolean show) {
        mSP.edit().putBoolean(KEY_NIGHT_MODE_GUIDE, show).apply();
    }

    public boolean isTestEnabled() {
        return mSP.getBoolean(KEY_TEST_ENABLED, false);
    }

    public boolean useBetaServer() {
        return mSP.getBoolean(KEY_BETA_SERVER, false);
    }

    /**
     * Whether to offer syncing the NVR's time (per device; on until turned off).
     */
    public boolean isAlertNvrTimeSync(String uid) {
        return mSP.getBoolean(KEY_ALERT_NVR_TIME_SYNC + uid, true);
    }

    public void setAlertNvrTimeSync(String uid, boolean alert) {
        mSP.edit().putBoolean(KEY_ALERT_NVR_TIME_SYNC + uid, alert).apply();
    }

    /**
     * Whether to show the PTZ gesture tips (per device; on until turned off).
     */
    public boolean isAlertPtzGestureTips(String uid) {
        return mSP.getBoolean(KEY_ALERT_PTZ_GESTURE_TIPS + uid, true);
    }

    public void setAlertPtzGestureTips(String uid, boolean alert) {
        mSP.edit().putBoolean(KEY_ALERT_PTZ_GESTURE_TIPS + uid, alert).apply();
    }

    /**
     * Whether to tip that the cloud service is off (per device channel; on until turned off).
     */
    public boolean isTipCloudClose(String key) {
        return mSP.getBoolean(KEY_TIP_CLOUD_CLOSE + key, true);
    }

    public void setTipCloudClose(String key, boolean alert) {
        mSP.edit().putBoolean(KEY_TIP_CLOUD_CLOSE + key, alert).apply();
    }
}
