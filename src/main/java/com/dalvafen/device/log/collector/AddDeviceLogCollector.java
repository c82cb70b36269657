/*
 * Defines the fields an add-device log collects and gives static access to the attempt in
 * progress, which AddDeviceLog holds.
 */
package com.dalvafen.device.log.collector;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * The record of one add-device attempt: how it was added, which device, the result. The attempt
 * in progress is kept until it is uploaded or cleaned.
 */
public interface AddDeviceLogCollector extends IStsLogCollector {

    void type(int type);

    int getType();

    void deviceId(String id);

    void result(int result);

    void msg(String msg);

    /** the scanned code */
    void code(String code);

    boolean upload();

    /**
     * The attempt in progress, or null.
     */
    static AddDeviceLogCollector restore() {
        // Returns the log constructed last, so the same record can be filled in from several
        // places.
        return AddDeviceLog.sCurrent;
    }

    /**
     * Forgets the attempt in progress.
     */
    static void clean() {
        // After this, the forgotten log reports isUploaded() as true.
        AddDeviceLog.sCurrent = null;
    }
}
