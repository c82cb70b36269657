/*
 * Public fields the helper sets and reads directly. A fresh WaitParam has nothing pending and
 * reconnect false.
 */
package com.bravora.modulemain.pojo;

/**
 * What DeviceListHelper still has to do for one device once it is ready. Each int is a pending
 * prompt or action when 0 or more (its value the prompt's argument) and none when -1.
 */
public class WaitParam {

    /**
     * Example: promptBuyCloud = 2 means the buy-cloud prompt is pending with argument 2; setting
     * it back to -1 clears it.
     */
    public int autoBindCloud = -1;

    public int promptBuyCloud = -1;

    public int promptCloudPromotion = -1;

    public int promptCloudUploadStatus = -1;

    public int promptMigrateCloud = -1;

    public int promptMotionStatus = -1;

    /** 0 once the motion prompt has been handled for the device. */
    public int promptedMotion = -1;

    /** Reconnect once when the connection fails with code 9. */
    public boolean reconnect;
}
