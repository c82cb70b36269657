/*
 * Adds what a cloud fetch needs to a time record: an object id, a token prefix and a number that
 * getUrl passes unchanged to the bound operator, which signs the url.
 */
package com.dalvafen.bussiness.pojo;

import com.bravora.commonutils.utils.Interval;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.device.cloud.CloudEventProperty;
import com.dalvafen.bussiness.device.cloud.CloudOperator;
import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A record kept in the cloud: its object id and the operator that signs its urls.
 */
public class CloudRecordInfo extends RecordInfo implements CloudEventProperty {

    @Expose
    private final String mId;
    @Expose
    private final int mExtra;
    @Expose
    private int mTokenPrefix;
    /**
     * It is transient, so neither Gson nor Java serialisation keeps it, and a restored record has
     * no operator until bindOperator is called again.
     */
    private transient CloudOperator mOperator;

    public CloudRecordInfo(String id, Interval interval, int type, int extra) {
        super(interval, type);
        mId = id;
        mExtra = extra;
    }

    public void bindOperator(CloudOperator operator) {
        mOperator = operator;
    }

    /**
     * The channel whose token signs this record.
     */
    public void setTokenPrefix(int tokenPrefix) {
        mTokenPrefix = tokenPrefix;
    }

    @Override
    public CloudRecordInfo cloneSelf() {
        CloudRecordInfo info = new CloudRecordInfo(mId, getTimeInterval(), mType, mExtra);
        info.mIndex = mIndex;
        info.mTokenPrefix = mTokenPrefix;
        info.mOperator = mOperator;
        info.mLocalStartTime = mLocalStartTime;
        info.mLocalEndTime = mLocalEndTime;
        return info;
    }

    @Override
    public String getDate() {
        // The date is formatted in UTC, while RecordInfo formats local times in the default zone,
        // so near midnight the two can name different days; a start of 0 gives 19700101.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(mStartTime * 1000L);
    }

    @Override
    public String getPath() {
        return mId;
    }

    @Override
    public void getUrl(BusCallback callback) {
        // Without an operator the callback gets -1 at once, on the calling thread.
        if (mOperator == null) {
            if (callback != null) {
                callback.onDataAvailable(-1, null, null);
            }
            return;
        }
        mOperator.signContent(mExtra, mTokenPrefix, mId, callback);
    }
}
