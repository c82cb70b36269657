/*
 * Keeps per-device display and playback settings in a SharedPreferences file named from the
 * android id, so instances built for the same id read and write the same stored values. Mode,
 * scene, definition, light-mode and PTZ-visibility values are stored per connection by appending
 * the connection mark to the key. The device-option flag and the dormancy flag live only in
 * fields, so each new instance starts with both false. Setters persist with apply, while clearing
 * uses commit.
 */
package com.dalvafen.modulelist.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvafen.modulelist.ModuleList;
import com.dalvafen.modulelist.absInterface.DisplayOption;

public class DisplayCache implements DisplayOption {

    /**
     * Joined to the android id in the constructor to form the file name; id "abc" gives the file
     * "DisplayCacheabc".
     */
    private static final String KEY_PREFIX = "DisplayCache";
    private static final String KEY_LAST_TF_TIME = "lastBackToTFTime";
    private static final String KEY_LASt_CLOUD_TIME = "lastBackToCloudTime";

    /**
     * Display, install, scene and definition keys get the connection mark appended with no
     * separator; scene for mark 2 is stored under "Scene2".
     */
    private static final String KEY_DISPLAY_MODE = "DisplayMode";
    private static final String KEY_INSTALL_MODE = "InstallMode";
    private static final String KEY_SCENE = "Scene";
    private static final String KEY_AUDIO_ENABLE = "AudioEnabled";
    private static final String KEY_CRUISE_ENABLE = "CruiseEnabled";
    private static final String KEY_ASPECT_MODE = "AspectMode";
    private static final String KEY_ASPECT_VALUE = "AspectValue";
    private static final String KEY_SUPPORT_PTZ = "SupportPTZ";
    private static final String KEY_TIME_ZONE = "Timezone";
    private static final String KEY_PLAY_TYPE = "PlayType";
    private static final String KEY_SPLIT_MODE = "SplitMode";
    private static final String KEY_DEFINITION = "Definition";
    /**
     * X35灯光默认开关模式
     */
    private static final String KEY_X35_DEFAULT_LIGHT_MODE = "default_light_mode";
    /**
     * PTZ是否显示
     */
    private static final String KEY_PTZ_SHOULD_SHOW = "ptz_should_show";
    /**
     * 选项的会话版本
     */
    private static final String KEY_OPTION_SESSION_VERSION = "OptionSessionVersion";
    private static final String KEY_LAST_CONNECT_DESCRIPTION = "LastConnectDescription";

    /**
     * Backing store for every persisted value; all getters read it directly, with no copy held in
     * fields.
     */
    private final SharedPreferences mSP;
    /**
     * Starts false, so canGetDeviceOption returns true on a fresh instance until
     * resetGetDeviceOption(true) is called.
     */
    private boolean mGotDeviceOption;
    /**
     * Kept in memory only; it is not written to the file and clearAllOption leaves it unchanged.
     */
    private boolean mDevDormancy;

    /**
     * Every call builds a new object, so the in-memory flags are not shared between callers,
     * although the stored preferences for the same id are.
     */
    public static DisplayOption getNewInstance(String androidId) {
        return new DisplayCache(androidId);
    }

    /**
     * ModuleList.getContext() must already return a context when this runs, because the
     * preferences file is opened here.
     */
    private DisplayCache(String androidId) {
        mSP = ModuleList.getContext().getSharedPreferences(KEY_PREFIX + androidId, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isAudioEnabled() {
        // Returns false when the value was never stored.
        return mSP.getBoolean(KEY_AUDIO_ENABLE, false);
    }

    @Override
    public void setAudioEnabled(boolean enable) {
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after this sees the new value.
        SharedPreferences.Editor editor = mSP.edit();
        editor.putBoolean(KEY_AUDIO_ENABLE, enable);
        editor.apply();
    }

    @Override
    public boolean isCruiseEnabled() {
        return mSP.getBoolean(KEY_CRUISE_ENABLE, false);
    }

    @Override
    public void setCruiseEnabled(boolean enable) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putBoolean(KEY_CRUISE_ENABLE, enable);
        editor.apply();
    }

    @Override
    public boolean isSupportPTZ() {
        return mSP.getBoolean(KEY_SUPPORT_PTZ, false);
    }

    @Override
    public void setSupportPTZ(boolean support) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putBoolean(KEY_SUPPORT_PTZ, support);
        editor.apply();
    }

    @Override
    public int getScene(int connectedMark) {
        // Returns -1 when no scene was stored for this connection mark, so callers can tell an
        // unset value from a stored one.
        return mSP.getInt(KEY_SCENE + connectedMark, -1);
    }

    @Override
    public void setScene(int sceneMode, int connectedMark) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_SCENE + connectedMark, sceneMode);
        editor.apply();
    }

    @Override
    public int getDisplayMode(int connectedMark) {
        return mSP.getInt(KEY_DISPLAY_MODE + connectedMark, -1);
    }

    @Override
    public void setDisplayMode(int displayMode, int connectedMark) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_DISPLAY_MODE + connectedMark, displayMode);
        editor.apply();
    }

    @Override
    public int getInstallMode(int connectedMark) {
        return mSP.getInt(KEY_INSTALL_MODE + connectedMark, -1);
    }

    @Override
    public void setInstallMode(int installMode, int connectedMark) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_INSTALL_MODE + connectedMark, installMode);
        editor.apply();
    }

    @Override
    public int getAspectMode() {
        return mSP.getInt(KEY_ASPECT_MODE, 0);
    }

    @Override
    public float getAspectValue() {
        // The ratio is stored as an int of hundredths and divided back here; a stored 177 reads as
        // 1.77, and 0 when nothing was stored.
        return mSP.getInt(KEY_ASPECT_VALUE, 0) / 100.0f;
    }

    @Override
    public void setAspect(int aspectMode, float aspectValue) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_ASPECT_MODE, aspectMode);
        // The cast truncates instead of rounding, so 1.7777 becomes 177.77 and then 177, keeping
        // only two decimals.
        editor.putInt(KEY_ASPECT_VALUE, (int) (aspectValue * 100));
        editor.apply();
    }

    @Override
    public void setTimezone(int timezone) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_TIME_ZONE, timezone);
        editor.apply();
    }

    @Override
    public int getTimezone() {
        // Returns -1 when no timezone was stored.
        return mSP.getInt(KEY_TIME_ZONE, -1);
    }

    @Override
    public void setPlayType(int playType) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_PLAY_TYPE, playType);
        editor.apply();
    }

    @Override
    public int getPlayType() {
        // Returns 0 when no play type was stored.
        return mSP.getInt(KEY_PLAY_TYPE, 0);
    }

    @Override
    public boolean canGetDeviceOption() {
        // True means the device option may still be fetched; it turns false only after
        // resetGetDeviceOption(true).
        return !mGotDeviceOption;
    }

    @Override
    public void resetGetDeviceOption(boolean complete) {
        // Passing false makes canGetDeviceOption return true again, which allows another fetch.
        mGotDeviceOption = complete;
    }

    @Override
    public void clearAllOption() {
        SharedPreferences.Editor editor = mSP.edit();
        // Removes every key in this file, including all per-mark entries; commit writes
        // synchronously before returning, unlike the other setters.
        editor.clear();
        editor.commit();
    }

    @Override
    public void setLastBackToTFTime(int lastBackTime) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_LAST_TF_TIME, lastBackTime);
        editor.apply();
    }

    @Override
    public int getLastBackToTFTime() {
        // Returns -1 when no time was stored.
        return mSP.getInt(KEY_LAST_TF_TIME, -1);
    }

    @Override
    public void setLastBackToCloudTime(int lastBackTime) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_LASt_CLOUD_TIME, lastBackTime);
        editor.apply();
    }

    @Override
    public int getLastBackToCloudTime() {
        return mSP.getInt(KEY_LASt_CLOUD_TIME, -1);
    }

    @Override
    public void setDormancy(boolean dormancy) {
        // Stored only in the field, so the value is lost when a new instance is created.
        mDevDormancy = dormancy;
    }

    @Override
    public boolean isDormancy() {
        return mDevDormancy;
    }

    @Override
    public void cacheSplitMode(int splitMode) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_SPLIT_MODE, splitMode);
        editor.apply();
    }

    @Override
    public int getCacheSplitMode() {
        // Returns -1 when no split mode was cached.
        return mSP.getInt(KEY_SPLIT_MODE, -1);
    }

    @Override
    public void setLastDefinition(int connectMark, int definition) {
        // Only 0, 1 and 2 are stored; any other value is dropped silently and the earlier stored
        // definition stays.
        if (definition < 0 || definition > 2) {
            return;
        }
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_DEFINITION + connectMark, definition);
        editor.apply();
    }

    @Override
    public int getLastDefinition(int connectMark) {
        return mSP.getInt(KEY_DEFINITION + connectMark, -1);
    }

    @Override
    public void setX35DefaultLightMode(int connectMark, String x35DefaultLightMode) {
        final SharedPreferences.Editor editor = mSP.edit();
        editor.putString(KEY_X35_DEFAULT_LIGHT_MODE + connectMark, x35DefaultLightMode);
        editor.apply();
    }

    @Override
    public String getX35DefaultLightMode(int connectMark) {
        // Returns an empty string when nothing was stored for this mark.
        return mSP.getString(KEY_X35_DEFAULT_LIGHT_MODE + connectMark, "");
    }

    @Override
    public void setPtzShouldShow(boolean shouldShow, int connectMark) {
        final SharedPreferences.Editor editor = mSP.edit();
        editor.putBoolean(KEY_PTZ_SHOULD_SHOW + connectMark, shouldShow);
        editor.apply();
    }

    @Override
    public boolean getPtzShouldShow(int connectMark) {
        // Returns false when no value was stored for this mark.
        return mSP.getBoolean(KEY_PTZ_SHOULD_SHOW + connectMark, false);
    }

    @Override
    public void setOptionSessionVersion(String optionSessionVersion) {
        mSP.edit().putString(KEY_OPTION_SESSION_VERSION, optionSessionVersion).apply();
    }

    @Override
    public String getOptionSessionVersion() {
        // Falls back to "1.0.0" when no version was stored.
        return mSP.getString(KEY_OPTION_SESSION_VERSION, "1.0.0");
    }

    @Override
    public void cacheLastConnectDescription(int description) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(KEY_LAST_CONNECT_DESCRIPTION, description);
        editor.apply();
    }

    @Override
    public int getLastConnectDescription() {
        // Returns 0 when no description was stored.
        return mSP.getInt(KEY_LAST_CONNECT_DESCRIPTION, 0);
    }
}
