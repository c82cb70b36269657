// Stands in for Aliyun's IoT API client (com.aliyun.iot.aep.sdk.apiclient, no registry serves it):
// the platform's answer, its "data" and the raw JSON body.
package com.aliyun.iot.aep.sdk.apiclient.callback;

public class IoTResponse {
    private final Object mData;
    private final byte[] mRawData;

    public IoTResponse(Object data, byte[] rawData) {
        mData = data;
        mRawData = rawData;
    }

    public Object getData() {
        return mData;
    }

    public byte[] getRawData() {
        return mRawData;
    }
}
