/*
 * Turns the cloud store section into a JSON string for callers that need it as text.
 */
package com.bravora.commonutils.odm;

import com.bravora.commonutils.odm.round2.JACloudStore;
import com.bravora.commonutils.utils.JAGson;

/**
 * Helpers over the ODM configuration.
 */
public class ODMUtil {

    /**
     * The cloud store section as JSON, or "" when the brand has none.
     */
    public static String getJaCloudStoreStr() {
        JAODMManager manager = JAODMManager.mJAODMManager;
        // A manager that initManager has not built yet and a brand without the section both give
        // the empty string, so callers test for emptiness rather than null.
        JACloudStore cloudStore = manager == null ? null : manager.getJaCloudStore();
        return cloudStore == null ? "" : JAGson.getInstance().toJson(cloudStore);
    }
}
