// Stands in for Firebase's instance id (com.google.firebase:firebase-iid, not used from a registry
// here: a push service). There is no Firebase here: the token is one this stand-in makes, kept until
// the instance id is deleted.
package com.google.firebase.iid;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String mToken;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The push token, made on first use; null while auto-init is turned off and none was made. */
    public synchronized String getToken() {
        if (mToken == null && FirebaseMessaging.getInstance().isAutoInitEnabled()) {
            mToken = UUID.randomUUID().toString().replace("-", "") + ":APA91b" + Long.toHexString(System.nanoTime());
        }
        return mToken;
    }

    /** Drops the token; the next getToken makes a new one. */
    public synchronized void deleteInstanceId() throws IOException {
        // Never throws here; Firebase's deleteInstanceId makes a blocking network call that can
        // throw IOException.
        mToken = null;
    }
}
