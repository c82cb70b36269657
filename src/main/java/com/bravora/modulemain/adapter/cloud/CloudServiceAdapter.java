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

    private static Context sContext;

    /** Keeps the application's context for the providers' clients. */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    protected static Context getContext() {
        return sContext;
    }

    /** Reports each recorded period of the channel to the entry, then the listener. */
    public abstract void getSchedule(StsChannelInfo stsChannelInfo, String connectKey, RecordEventDispatchEntry entry,
                                     CommandResultListener listener);

    /** Reports each recording of the day (yyyyMMdd) to the entry, then the listener. */
    public abstract void getRecords(StsChannelInfo stsChannelInfo, String connectKey, String date, RecordEventDispatchEntry entry,
                                    CommandResultListener listener);

    /** The address of a thumbnail picture, null when it cannot be had. */
    public abstract String getThumbnail(StsChannelInfo stsChannelInfo, String picName);

    /** Signs the address of a stored object for the number of seconds given. */
    public abstract void signUrl(StsChannelInfo stsChannelInfo, String content, int expireSeconds,
                                 JAResultListener<Integer, String> listener);
}
