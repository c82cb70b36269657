/*
 * Keeps, in a private preferences file keyed by device uid, the last model seen for each device
 * and skips a device whose model is unchanged. The instance is built lazily with double-checked
 * locking on a volatile field and holds the application context; later calls reuse it and ignore
 * their own context.
 */
package com.bravora.modulemain.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

/**
 * Records the model of each device once per model (in its own preferences), so a device whose
 * model has not changed since its last record is not recorded again.
 */
public class ModelUploadHelper {

    private static final String TAG = "ModelUploadHelper";

    private static final String SP_NAME = "device_model_upload";

    private static volatile ModelUploadHelper sInstance;

    private final SharedPreferences mSp;

    private ModelUploadHelper(Context context) {
        mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static ModelUploadHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ModelUploadHelper.class) {
                if (sInstance == null) {
                    sInstance = new ModelUploadHelper(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * Records the device's model when it differs from the one reported last.
     */
    public void uploadDeviceModel(String uid, String model) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(model)) {
            return;
        }
        // A first sighting reads null, which never equals a model, so it is stored; with uid A,
        // model X is stored, X again returns here, and model Y overwrites it.
        if (model.equals(mSp.getString(uid, null))) {
            return;
        }
        mSp.edit().putString(uid, model).apply();
        Log.d(TAG, "device " + uid + " model " + model);
    }

    /**
     * Drops only the singleton; the stored models stay in preferences and the next getInstance
     * reads them again.
     */
    public void release() {
        synchronized (ModelUploadHelper.class) {
            sInstance = null;
        }
    }
}
