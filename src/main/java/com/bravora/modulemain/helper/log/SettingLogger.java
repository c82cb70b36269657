/*
 * Gathers settings changes into fields, and in beforeGenContent writes out only the ones that
 * happened, as keyed values of the log. A static reference holds the latest instance: each
 * constructor call replaces it, and restoreFromMemory returns it or creates one.
 */
package com.bravora.modulemain.helper.log;

import com.dalvafen.http.log.CommonStsLog;

/**
 * One record of a visit to the device settings: what was changed. The record of the visit that
 * is open is kept in memory, so the setting screens opened from it add to the same record.
 */
public class SettingLogger extends CommonStsLog implements SettingLogCollector {

    public static final String LOG_SETTING = "DeviceSetting";

    /**
     * Assigned by every constructor, so constructing a SettingLogger directly starts a new shared
     * record. Nothing in this class clears it.
     */
    private static SettingLogger sCurrent;

    private int mUpgradeFirmware;

    /**
     * Boxed so that null means the setting was not touched. When it is toggled several times, the
     * last value wins.
     */
    private Boolean mMotionRecord;

    private Boolean mTimeRecord;

    public SettingLogger() {
        sCurrent = this;
    }

    /** The record of the settings visit that is open (a new one when none is). */
    public static synchronized SettingLogger restoreFromMemory() {
        if (sCurrent == null) {
            sCurrent = new SettingLogger();
        }
        return sCurrent;
    }

    @Override
    public void upgradeFirmware() {
        mUpgradeFirmware++;
    }

    @Override
    public void enableMotionRecord(boolean enable) {
        mMotionRecord = enable;
    }

    @Override
    public void enableTimeRecord(boolean enable) {
        mTimeRecord = enable;
    }

    @Override
    protected void beforeGenContent() {
        // Example: two upgrades and motion recording switched off give UpgradeFW 2 and
        // MotionRecord 0, with no TimeRecord entry.
        if (mUpgradeFirmware > 0) {
            put("UpgradeFW", mUpgradeFirmware);
        }
        if (mMotionRecord != null) {
            put("MotionRecord", mMotionRecord ? 1 : 0);
        }
        if (mTimeRecord != null) {
            put("TimeRecord", mTimeRecord ? 1 : 0);
        }
    }

    @Override
    public String getSource() {
        return LOG_SETTING;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }
}
