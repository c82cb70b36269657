/*
 * Stores the server's base address in the "api_info" preferences and in statics that getHostName
 * reads. Nothing is read until loadHostName or setHostName runs; before that the default is used.
 * The page paths are relative and are meant to follow the host, which has no trailing slash.
 */
package com.dalvafen.http.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <p>
 * Description: 服务器地址与接口路径
 * </p>
 * The server's base address is a setting ("api_host" in the "api_info" preferences, written by
 * {@link #setHostName}); without one the address is {@link #DEFAULT_HOST}.
 */
public class VRCamOpenApi {

    /**
     * 本应用的包标识，服务器据此区分应用
     */
    public static final String REAL_APP_BUNDLE = "com.dalvafen.eseecloud30";

    /**
     * 是否使用测试服务器
     */
    public static boolean USE_BETA_HOST = false;

    public static final String DEFAULT_HOST = "http://127.0.0.1:8380";

    private static final String API_INFO = "api_info";
    private static final String KEY_HOST = "api_host";
    private static final String KEY_BETA_HOST = "api_beta_host";

    /**
     * Null until loadHostName or setHostName runs, and also when no host has been stored.
     */
    private static String sHost;
    private static String sBetaHost;

    /**
     * 读取设置中的服务器地址
     */
    public static void loadHostName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(API_INFO, Context.MODE_PRIVATE);
        // A missing key gives null, which makes getHostName fall back to the default.
        sHost = preferences.getString(KEY_HOST, null);
        sBetaHost = preferences.getString(KEY_BETA_HOST, null);
    }

    /**
     * 设置服务器地址（如 http://127.0.0.1:8380），保存在设置中
     */
    public static void setHostName(Context context, String host, String betaHost) {
        // apply writes in the background; the statics below are set at once, so getHostName
        // returns the new host straight away.
        context.getSharedPreferences(API_INFO, Context.MODE_PRIVATE).edit()
                .putString(KEY_HOST, host)
                .putString(KEY_BETA_HOST, betaHost)
                .apply();
        sHost = host;
        sBetaHost = betaHost;
    }

    /**
     * @return 服务器地址，不以 / 结尾
     */
    public static String getHostName() {
        // The beta host is used only when the flag is on and one is set; otherwise the main host
        // or the default is used.
        if (USE_BETA_HOST && sBetaHost != null) {
            return sBetaHost;
        }
        return sHost != null ? sHost : DEFAULT_HOST;
    }

    /**
     * @return 云存储页面路径
     */
    public static String getCloudStorage() {
        // Relative path, joined to getHostName by the caller, giving the host followed by
        // /cloud/storage.html.
        return "/cloud/storage.html";
    }

    /**
     * @return 云商城页面路径，以 / 结尾
     */
    public static String getCloudShop() {
        return "/cloud/shop/";
    }
}
