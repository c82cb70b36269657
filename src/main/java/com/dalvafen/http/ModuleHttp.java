/*
 * Wires up the HTTP layer at start-up: keeps the context for getContext, builds the ESEE and
 * THIRD_PART HTTP clients, then initializes the API manager, DataBus, thumbnails, logging, a data
 * sync task and the local cache in that order. OpenAPIManager.getInstance returns null until this
 * has run.
 */
package com.dalvafen.http;

import android.content.Context;

import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.log.StsLogManager;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.cache.LocalCacheManager;
import com.dalvafen.http.database.DBDataAdapter;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.log.AliLogAdapter;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.task.DataSyncTask;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;

/**
 * <p>
 * Description: http封装模块初始化
 * </p>
 */

public class ModuleHttp {

    private static Context sContext;

    public static void initialize(Context context) {
        // getContext returns null until initialize has run.
        sContext = context;
        // 创建OkHttp
        JAHttpManager.initialize(context);
        // 创建OkHttp客户端，使用内置证书
        SettingSharePreferencesManager settingSharePreferencesManager = new SettingSharePreferencesManager(context, "test");
        // The beta host is used only when testing is enabled and the beta server is chosen; in
        // that case the ESEE client is built with a null certificate name instead of the bundled
        // PEM.
        if (settingSharePreferencesManager.isTestEnabled() && settingSharePreferencesManager.useBetaServer()) {
            VRCamOpenApi.USE_BETA_HOST = true;
            JAHttpManager.getInstance().createNewClient(JAHttpManager.ClientTag.ESEE, null, 15, 15, 15);
        } else {
            VRCamOpenApi.USE_BETA_HOST = false;
            JAHttpManager.getInstance().createNewClient(JAHttpManager.ClientTag.ESEE, "server_cert_new.pem", 15, 15, 15);
        }
        // The THIRD_PART client always uses its own certificate file, with the same three 15
        // values as ESEE.
        JAHttpManager.getInstance().createNewClient(JAHttpManager.ClientTag.THIRD_PART, "server_cert_third_login.pem", 15, 15, 15);
        // 初始化openAPI
        OpenAPIManager.initialize(context);
        // 数据库加载参数项
        DataBus.initialize(new DBDataAdapter(context));
        // 缩略图管理
        ThumbManager.instance();
        // 日志模块初始化
        StsLogManager.initialize(AliLogAdapter.getDefault());
        // The sync task starts after DataBus has been given its database adapter.
        new DataSyncTask().execute();
        // 本地缓存管理器
        LocalCacheManager.init(context);
    }

    public static Context getContext() {
        return sContext;
    }
}
