/*
 * Keeps one eagerly created instance with a single listener slot, which one party sets and another
 * fetches and calls.
 */
package com.dalvafen.modulelogin.event;

/**
 * Hands the result of a WeChat sign-in from the WeChat entry screen to the login screen that
 * started it.
 */
public class WXLoginEvent {

    private static final WXLoginEvent sInstance = new WXLoginEvent();

    private WXLoginListener mWXLoginListener;

    public static WXLoginEvent getInstance() {
        return sInstance;
    }

    private WXLoginEvent() {
    }

    public WXLoginListener getWXLoginListener() {
        return mWXLoginListener;
    }

    /**
     * Setting replaces any earlier listener, and the getter returns null until one is set.
     */
    public void setWXLoginListener(WXLoginListener listener) {
        mWXLoginListener = listener;
    }

    public interface WXLoginListener {
        /**
         * @param loginType the login type of the account signed in (4 for WeChat)
         */
        void wxLoginSuccessCallback(int loginType);
    }
}
