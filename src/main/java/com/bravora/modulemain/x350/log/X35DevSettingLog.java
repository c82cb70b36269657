/*
 * Fills the key/value record inherited from CommonStsLog with four device-setting fields under the
 * keys DeviceID, DeviceFirmware, Model and Path, and each setter returns this so the calls chain.
 * The record names DeviceSettingsV2 as its source, passes its own verification with no checks,
 * does nothing before content generation, and reports isUploaded as false.
 */
package com.bravora.modulemain.x350.log;

import com.dalvafen.http.log.CommonStsLog;

class X35DevSettingLog extends CommonStsLog implements X35DevSettingLogInterface {

    public static final String LOG_MODULE_DEV_SETTING_V2 = "DeviceSettingsV2";

    @Override
    public X35DevSettingLogInterface devId(String devId) {
        put("DeviceID",devId);
        return this;
    }

    @Override
    public X35DevSettingLogInterface devFwVersion(String devFwVersion) {
        put("DeviceFirmware",devFwVersion);
        return this;
    }

    @Override
    public X35DevSettingLogInterface devModel(String devModel) {
        put("Model",devModel);
        return this;
    }

    @Override
    public X35DevSettingLogInterface path(String path) {
        put("Path",path);
        return this;
    }

    @Override
    protected void beforeGenContent() {

    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return LOG_MODULE_DEV_SETTING_V2;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }
}
