/*
 * Holds a lazily created singleton and a static context that initialize sets after starting cloud
 * services and a light helper.
 */
package com.bravora.modulemain;

import android.content.Context;

import com.dalvafen.modulelist.helper.wrapper.X35LightHelper;
import com.bravora.modulemain.adapter.cloud.CloudServiceAdapter;

public class ModuleMain {

    private static ModuleMain instance = null;

    private ModuleMain() {

    }

    public static ModuleMain getInstance() {
        if (null == instance) {
            synchronized (ModuleMain.class) {
                if (null == instance) {
                    instance = new ModuleMain();
                }
            }
        }

        return instance;
    }

    public static void initialize(Context context) {
        CloudServiceAdapter.initialize(context);
        X35LightHelper.init(context);
        // Static, so getAppContext returns null until initialize has run.
        mContext = context;
    }

    private static Context mContext;

    public Context getAppContext() {
        return mContext;
    }

}
