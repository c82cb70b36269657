/*
 * Declares the four chainable device-setting field setters on top of IStsLogCollector; each
 * returns the interface type so the calls can follow one another.
 */
package com.bravora.modulemain.x350.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

public interface X35DevSettingLogInterface extends IStsLogCollector {

    X35DevSettingLogInterface devId(String devId);

    X35DevSettingLogInterface devFwVersion(String devFwVersion);

    X35DevSettingLogInterface devModel(String devModel);

    X35DevSettingLogInterface path(String path);

}
