/*
 * initialize runs the set-up calls in a fixed order: the thread pool, the JAConnectorV2 instance,
 * the OneNet connector, then the settings cache, which is the only step given the context.
 */
package com.dalvafen.bussiness;

import android.content.Context;

import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.helper.voice.ThreadPool;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
import com.dalvafen.onenet.moduleonenet.connector.OneNetConnector;

/**
 * Sets up the device layer at start: the connection libraries, the worker pool and the cache of
 * device settings.
 */
public class ModuleBussiness {

    public static void initialize(Context context) {
        ThreadPool.initialize();
        // The result is dropped; the call matters only for creating the instance.
        JAConnectorV2.getInstance();
        OneNetConnector.initialize();
        DevSettingOptionsHelper.init(context);
    }
}
