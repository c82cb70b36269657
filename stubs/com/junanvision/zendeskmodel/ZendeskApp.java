// Stands in for the help-desk module com.junanvision.zendeskmodel (no registry serves it; it wraps
// the Zendesk support and chat SDKs). There is no help desk here: the app's settings, identity and
// push tokens are kept, and no chat runs.
package com.junanvision.zendeskmodel;

import android.content.Context;

import com.junanvision.zendeskmodel.listener.QueryDatabaseCallback;

public class ZendeskApp {
    private static ZendeskApp sInstance;
    private static QueryDatabaseCallback sQueryDatabaseCallback;
    private final String mUrl;
    private final String mAppId;
    private final String mOauthClientId;
    private final String mChatAccountKey;
    private final String mChatAppId;
    private String mJwtToken;
    private String mZendeskPushId;
    private String mChatPushToken;

    private ZendeskApp(String url, String appId, String oauthClientId, String chatAccountKey, String chatAppId) {
        mUrl = url;
        mAppId = appId;
        mOauthClientId = oauthClientId;
        mChatAccountKey = chatAccountKey;
        mChatAppId = chatAppId;
    }

    public static synchronized void init(Context context, String url, String appId, String oauthClientId,
            String chatAccountKey, String chatAppId) {
        sInstance = new ZendeskApp(url, appId, oauthClientId, chatAccountKey, chatAppId);
    }

    /** Null until init. */
    public static synchronized ZendeskApp getInstance() {
        return sInstance;
    }

    public static void initQueryDatabaseCallback(QueryDatabaseCallback callback) {
        sQueryDatabaseCallback = callback;
    }

    public void setJwtIdentity(String token, String secret) {
        mJwtToken = token;
    }

    public void registerZendeskPlush(String identifier) {
        mZendeskPushId = identifier;
    }

    public void registerChatPush(String token) {
        mChatPushToken = token;
    }

    public void endChatAndUnregisterPush() {
        mChatPushToken = null;
        mZendeskPushId = null;
    }

    /** Closes the help-desk screens; this stand-in opens none. */
    public void finishAllActivity() {
    }
}
