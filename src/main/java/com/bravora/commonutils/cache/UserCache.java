/*
 * Keeps each field of the signed-in user under its own key in one private SharedPreferences file,
 * read and written through a single lazily created instance. Getters read straight from the file
 * and give a default when the key is absent. Setters write one key each through apply(), which
 * updates memory at once and the disk in the background. Nothing is held in fields, so every read
 * sees the last write from any caller.
 */
package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bravora.commonutils.helper.ApplicationHelper;

/**
 * The signed-in user's data (account, tokens, bindings, push and personal switches), kept in the
 * "user_cache" shared preferences so that it survives a restart of the app.
 */
public class UserCache {

    /**
     * Name of the preferences file; changing it, or any key below, leaves values saved under the
     * old name unread.
     */
    private static final String SAVE_KEY = "user_cache";

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * every thread.
     */
    private static volatile UserCache sInstance;

    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_PASSWORD = "user_password";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_LOGIN_TIME = "login_time";
    private static final String KEY_EXPIRE_IN = "expire_in";
    private static final String KEY_BIND_MAIL = "bind_mail";
    private static final String KEY_BIND_MOBILE = "bind_mobile";
    private static final String KEY_CAT_BIND_STATE = "cat_bind_state";
    private static final String KEY_CLICK_FULL_VIDEO = "click_full_video";
    private static final String KEY_SHOCK_ENABLED = "shock_enabled";
    private static final String KEY_RECEIVE_PUSH = "receive_push";
    private static final String KEY_AD_ENABLED = "ad_enabled";
    private static final String KEY_BIND_PUSH = "bind_push";
    private static final String KEY_PUSH_PLATFORM = "push_platform";
    private static final String KEY_FCM_PUSH_REGISTER_ID = "fcm_push_register_id";
    private static final String KEY_WECHAT_TOKEN = "wechat_token";
    private static final String KEY_WECHAT_REFRESH_TOKEN = "wechat_refresh_token";
    private static final String KEY_WECHAT_OPEN_ID = "wechat_open_id";
    private static final String KEY_WECHAT_UNION_ID = "wechat_union_id";
    private static final String KEY_WECHAT_NICKNAME = "wechat_nickname";
    private static final String KEY_WECHAT_HEAD_URL = "wechat_head_url";
    private static final String KEY_WECHAT_BINDING = "wechat_binding";

    /**
     * The preferences of the application ApplicationHelper holds (the one running now).
     */
    private SharedPreferences sp() {
        // Looked up on each call; Android returns the same SharedPreferences object for one name
        // within a process, so all lookups share one in-memory copy.
        return ApplicationHelper.getInstance().getContext().getSharedPreferences(SAVE_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Needs ApplicationHelper initialised (the Application does it at start).
     */
    public static UserCache getInstance() {
        // The lock is taken only while no instance exists, and the inner check keeps two racing
        // threads from both creating one.
        if (sInstance == null) {
            synchronized (UserCache.class) {
                if (sInstance == null) {
                    sInstance = new UserCache();
                }
            }
        }
        return sInstance;
    }

    public String getAccessToken() {
        // An empty string, not null, when no token was saved.
        return sp().getString(KEY_ACCESS_TOKEN, "");
    }

    public void setAccessToken(String value) {
        // Saving null through putString removes the key, so the getter then returns the empty
        // default.
        sp().edit().putString(KEY_ACCESS_TOKEN, value).apply();
    }

    public String getUserName() {
        return sp().getString(KEY_USER_NAME, "");
    }

    public void setUserName(String value) {
        sp().edit().putString(KEY_USER_NAME, value).apply();
    }

    public String getUserPassword() {
        return sp().getString(KEY_USER_PASSWORD, "");
    }

    public int getLoginType() {
        return sp().getInt(KEY_LOGIN_TYPE, 0);
    }

    public void setLoginType(int value) {
        sp().edit().putInt(KEY_LOGIN_TYPE, value).apply();
    }

    public long getLastTime() {
        // Reads the value setLoginTime stores; 0 until a sign-in time was saved.
        return sp().getLong(KEY_LOGIN_TIME, 0L);
    }

    public void setLoginTime(long value) {
        sp().edit().putLong(KEY_LOGIN_TIME, value).apply();
    }

    public void setExpireIn(long value) {
        sp().edit().putLong(KEY_EXPIRE_IN, value).apply();
    }

    public String getBindMail() {
        return sp().getString(KEY_BIND_MAIL, "");
    }

    public void setBindMail(String value) {
        sp().edit().putString(KEY_BIND_MAIL, value).apply();
    }

    public void setBindMobile(String value) {
        sp().edit().putString(KEY_BIND_MOBILE, value).apply();
    }

    public boolean getCatBindState() {
        // False until a binding state was saved.
        return sp().getBoolean(KEY_CAT_BIND_STATE, false);
    }

    public void setCatBindState(boolean value) {
        sp().edit().putBoolean(KEY_CAT_BIND_STATE, value).apply();
    }

    public void setClickFullVideo(boolean value) {
        sp().edit().putBoolean(KEY_CLICK_FULL_VIDEO, value).apply();
    }

    public boolean isShockEnabled() {
        // Defaults to true, so the switch counts as on until it is turned off.
        return sp().getBoolean(KEY_SHOCK_ENABLED, true);
    }

    public boolean isReceivePushEnabled() {
        // Also on by default, unlike isAdEnabled below, which stays off until setAdEnabled stores
        // true.
        return sp().getBoolean(KEY_RECEIVE_PUSH, true);
    }

    public void enableReceivePush(boolean enable) {
        sp().edit().putBoolean(KEY_RECEIVE_PUSH, enable).apply();
    }

    public boolean isAdEnabled() {
        return sp().getBoolean(KEY_AD_ENABLED, false);
    }

    /**
     * The account's ad switch, as its sign-in answer gives it.
     */
    public void setAdEnabled(boolean value) {
        sp().edit().putBoolean(KEY_AD_ENABLED, value).apply();
    }

    public void setBindPush(boolean value) {
        sp().edit().putBoolean(KEY_BIND_PUSH, value).apply();
    }

    public void setPushPlatform(String value) {
        sp().edit().putString(KEY_PUSH_PLATFORM, value).apply();
    }

    public String getFCMPushRegisterID() {
        // Empty until a registration id was saved.
        return sp().getString(KEY_FCM_PUSH_REGISTER_ID, "");
    }

    public void setFCMPushRegisterID(String value) {
        sp().edit().putString(KEY_FCM_PUSH_REGISTER_ID, value).apply();
    }

    public String getWeChatToken() {
        return sp().getString(KEY_WECHAT_TOKEN, "");
    }

    public void setWeChatToken(String value) {
        sp().edit().putString(KEY_WECHAT_TOKEN, value).apply();
    }

    public String getWeChatRefreshToken() {
        return sp().getString(KEY_WECHAT_REFRESH_TOKEN, "");
    }

    public String getWeChatOpenId() {
        return sp().getString(KEY_WECHAT_OPEN_ID, "");
    }

    public void setWeChatOpenId(String value) {
        sp().edit().putString(KEY_WECHAT_OPEN_ID, value).apply();
    }

    public String getWeChatUnionId() {
        return sp().getString(KEY_WECHAT_UNION_ID, "");
    }

    public void setWeChatUnionId(String value) {
        sp().edit().putString(KEY_WECHAT_UNION_ID, value).apply();
    }

    public String getWeChatNickname() {
        return sp().getString(KEY_WECHAT_NICKNAME, "");
    }

    public void setWeChatNickname(String value) {
        sp().edit().putString(KEY_WECHAT_NICKNAME, value).apply();
    }

    public void setWeChatHeadUrl(String value) {
        sp().edit().putString(KEY_WECHAT_HEAD_URL, value).apply();
    }

    /**
     * Whether the WeChat authorisation under way binds WeChat to the signed-in account (kept by the
     * screen that starts the binding) rather than signing in with WeChat. The WeChat entry keeps
     * the open id of every authorisation, so the open id cannot tell the two apart.
     */
    public boolean isWeChatBinding() {
        // False unless set, so an authorisation counts as a sign-in by default; once set, the
        // value stays saved, even across restarts, until it is set to false.
        return sp().getBoolean(KEY_WECHAT_BINDING, false);
    }

    public void setWeChatBinding(boolean value) {
        sp().edit().putBoolean(KEY_WECHAT_BINDING, value).apply();
    }
}
