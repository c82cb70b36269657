/*
 * Holds one instance of each configuration section, each built with its field defaults when the
 * manager is created. initManager creates the manager at most once and stores it in the public
 * static mJAODMManager; code that reads that field before the first initManager call gets null.
 * Each getter returns the live section object, so a change made through it is seen by every
 * reader.
 */
package com.bravora.commonutils.odm;

import com.bravora.commonutils.odm.round2.JACloudStore;
import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.odm.round2.JAIndex;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.commonutils.odm.round2.JAPreviewPlayback;

/**
 * The ODM (brand) configuration of the app, one section a screen group. initManager() builds it
 * (this build ships one brand: its values are the sections' field defaults) and publishes it in
 * mJAODMManager, which the screens read from their onCreate.
 */
public class JAODMManager {

    /**
     * Null until initManager runs. Screens read it directly, and ODMUtil checks it for null.
     */
    public static JAODMManager mJAODMManager;

    private JAODMConfigInfo jaodmConfigInfo = new JAODMConfigInfo();
    private JAMe jaMe = new JAMe();
    private JAPreviewPlayback jaPreviewPlayback = new JAPreviewPlayback();
    private JAIndex jaIndex = new JAIndex();
    private JAGeneral jaGeneral = new JAGeneral();
    private JAHelp jaHelp = new JAHelp();
    private JAAddDeviceKinds jaAddDeviceKinds = new JAAddDeviceKinds();
    /**
     * No code in this class assigns this field, so it stays null, and callers of getJaCloudStore
     * must handle null.
     */
    private JACloudStore jaCloudStore;

    /**
     * Builds the configuration once; later calls keep the one there is.
     */
    public static synchronized void initManager() {
        // The null check inside the synchronized method keeps a second or racing call from
        // replacing the instance the screens already hold.
        if (mJAODMManager == null) {
            mJAODMManager = new JAODMManager();
        }
    }

    public JAODMConfigInfo getJaodmConfigInfo() {
        return jaodmConfigInfo;
    }

    public JAMe getJaMe() {
        return jaMe;
    }

    public JAPreviewPlayback getJaPreviewPlayback() {
        return jaPreviewPlayback;
    }

    public JAIndex getJaIndex() {
        return jaIndex;
    }

    public JAGeneral getJaGeneral() {
        return jaGeneral;
    }

    public JAHelp getJaHelp() {
        return jaHelp;
    }

    public JAAddDeviceKinds getJaAddDeviceKinds() {
        return jaAddDeviceKinds;
    }

    /**
     * The cloud store section, or null when the brand has none.
     */
    public JACloudStore getJaCloudStore() {
        return jaCloudStore;
    }
}
