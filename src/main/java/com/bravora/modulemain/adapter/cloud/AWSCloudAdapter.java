package com.bravora.modulemain.adapter.cloud;

import com.dalvafen.bussiness.device.dispatcher.RecordEventDispatchEntry;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.StsChannelInfo;

/**
 * The cloud storage of AWS S3 (types 1 and 3). This build has no client of the provider's storage (its SDK
 * is not served), so every request ends at once as failed: no periods, no recordings, no
 * thumbnail, no signed address.
 */
public class AWSCloudAdapter extends CloudServiceAdapter {

    private static final int RESULT_FAILED = -1;

    @Override
    public void getSchedule(StsChannelInfo stsChannelInfo, String connectKey, RecordEventDispatchEntry entry,
                            CommandResultListener listener) {
        if (listener != null) {
            listener.onCommandResult(null, RESULT_FAILED, 0);
        }
    }

    @Override
    public void getRecords(StsChannelInfo stsChannelInfo, String connectKey, String date, RecordEventDispatchEntry entry,
                           CommandResultListener listener) {
        if (listener != null) {
            listener.onCommandResult(null, RESULT_FAILED, 0);
        }
    }

    @Override
    public String getThumbnail(StsChannelInfo stsChannelInfo, String picName) {
        return null;
    }

    @Override
    public void signUrl(StsChannelInfo stsChannelInfo, String content, int expireSeconds,
                        JAResultListener<Integer, String> listener) {
        if (listener != null) {
            listener.onResultBack(RESULT_FAILED, null, null);
        }
    }
}
