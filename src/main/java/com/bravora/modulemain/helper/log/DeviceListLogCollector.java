/*
 * Declares the collector contract for a device-list interaction: device identity and counts,
 * connection timing, Link-Visual flag, status and the word value.
 */
package com.bravora.modulemain.helper.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

public interface DeviceListLogCollector extends IStsLogCollector {

    void id(String id);

    void deviceCnt(int deviceCnt);

    void model(String model);

    void channelCount(int channelCount);

    void startConnect();

    void connectSuccess();

    void isLinkVisual(boolean lkv);

    void status(int status);

    void word(String word);

}
