/*
 * Holds one shared registry of cloud-refresh listeners and passes a boolean refresh result to each
 * of them in registration order. Because the list is copy-on-write, a listener may add or remove
 * listeners during a notification without affecting the loop that is running.
 */
package com.bravora.modulemain.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CloudRefreshEvent {

    private static CloudRefreshEvent mCloudRefreshEvent;

    public static CloudRefreshEvent getInstance() {
        if (null == mCloudRefreshEvent) {
            mCloudRefreshEvent = new CloudRefreshEvent();
        }
        return mCloudRefreshEvent;
    }

    private final List<OnCloudRefreshListener> mListeners = new CopyOnWriteArrayList<>();

    public void notifyCloudRefreshResult(boolean b) {
        for (OnCloudRefreshListener listener : mListeners) {
            listener.onCloudRefresh(b);
        }
    }

    public void addOnCloudRefreshListener(OnCloudRefreshListener listener) {
        // Null listeners and listeners already registered are ignored, so one listener never gets
        // the same result twice.
        if (null != listener && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnCloudRefreshListener(OnCloudRefreshListener listener) {
        if (null != listener) {
            mListeners.remove(listener);
        }
    }

    public interface OnCloudRefreshListener {
        void onCloudRefresh(boolean success);
    }
}
