// Stands in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not used from a
// registry here: a push service): its auto-init switch.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private volatile boolean mAutoInitEnabled = true;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Memory only here; Firebase persists this setting across restarts.
     */
    public void setAutoInitEnabled(boolean enable) {
        mAutoInitEnabled = enable;
    }

    public boolean isAutoInitEnabled() {
        return mAutoInitEnabled;
    }
}
