/*
 * Keeps one process-wide map from names to MutableLiveData, so screens can publish and observe
 * through a shared key. All access is synchronized on the single instance.
 */
package com.bravora.commonutils.mvvmbase;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Named LiveData channels that screens share: one screen posts on a name, another observes it.
 */
public class LiveDataBus {

    private static final LiveDataBus sInstance = new LiveDataBus();

    private final Map<String, MutableLiveData<Object>> mBus = new HashMap<>();

    public static LiveDataBus getInstance() {
        return sInstance;
    }

    /**
     * The channel of this name (made on first use), typed by the caller.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        // The same LiveData comes back for a key whatever type is asked for. The cast is
        // unchecked, so every user of a key must agree on its type, or a ClassCastException
        // appears where a value is read.
        MutableLiveData<Object> liveData = mBus.get(key);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            mBus.put(key, liveData);
        }
        return (MutableLiveData<T>) (MutableLiveData<?>) liveData;
    }

    /**
     * Drops the channel (and the value it holds).
     */
    public synchronized void remove(String key) {
        // Observers of the dropped LiveData keep it but no longer receive new posts, because the
        // next with() for this key creates a new one.
        mBus.remove(key);
    }
}
