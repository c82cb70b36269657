/*
 * Holds one application context shared by every provider subclass, which initialize must set
 * before getContext returns anything but null. Each request has a default body that subclasses
 * override for what their storage client serves. Results travel back only through the listeners
 * passed in, except getThumbnail, which returns its address directly.
 */
package com.bravora.modulemain.adapter.cloud;

import android.content.Context;

import com.dalvafen.bussiness.device.dispatcher.RecordEventDispatchEntry;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.StsChannelInfo;

/**
 * Access to the cloud storage of one provider (by its STS token of a channel): the days with
 * recordings, the recordings of a day, thumbnails and signed addresses of stored objects.
 */
public abstract class CloudServiceAdapter {

    /**
     * Shared by every adapter instance; null until initialize runs.
     */
    private static Context sContext;

    /** Keeps the application's context for the providers' clients. */
    public static void initialize(Context context) {
        // The application context rather than the caller's, so this static field does not keep an
        // activity alive after it is destroyed.
        sContext = context.getApplicationContext();
    }

    protected static Context getContext() {
        return sContext;
    }

    /**
     * Status passed as the second argument of onCommandResult and the first of onResultBack when a
     * request fails.
     */
    protected static final int RESULT_FAILED = -1;

    /*
     * A provider whose storage client this build does not have ends every request at once as
     * failed: no periods, no recordings, no thumbnail, no signed address.
     */

    /** Reports each recorded period of the channel to the entry, then the listener. */
    public void getSchedule(StsChannelInfo stsChannelInfo, String connectKey, RecordEventDispatchEntry entry,
                            CommandResultListener listener) {
        // A null listener makes the call a no-op; the entry is never given a period here, so the
        // caller sees only the failure.
        if (listener != null) {
            listener.onCommandResult(null, RESULT_FAILED, 0);
        }
    }

    /** Reports each recording of the day (yyyyMMdd) to the entry, then the listener. */
    public void getRecords(StsChannelInfo stsChannelInfo, String connectKey, String date, RecordEventDispatchEntry entry,
                           CommandResultListener listener) {
        if (listener != null) {
            listener.onCommandResult(null, RESULT_FAILED, 0);
        }
    }

    /** The address of a thumbnail picture, null when it cannot be had. */
    public String getThumbnail(StsChannelInfo stsChannelInfo, String picName) {
        return null;
    }

    /** Signs the address of a stored object for the number of seconds given (status 1 when signed). */
    public void signUrl(StsChannelInfo stsChannelInfo, String content, int expireSeconds,
                        JAResultListener<Integer, String> listener) {
        // Status RESULT_FAILED with both values null, so a caller waiting for status 1 never
        // treats this as signed.
        if (listener != null) {
            listener.onResultBack(RESULT_FAILED, null, null);
        }
    }
}
