/*
 * Extends IStsLogCollector with calls that record firmware upgrades and the motion and timed
 * recording switches.
 */
package com.bravora.modulemain.helper.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * Counts the changes made in the device settings.
 */
public interface SettingLogCollector extends IStsLogCollector {

    void upgradeFirmware();

    void enableMotionRecord(boolean enable);

    void enableTimeRecord(boolean enable);
}
