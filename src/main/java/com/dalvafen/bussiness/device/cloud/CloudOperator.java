/*
 * Declares asynchronous cloud-record file calls; each result arrives through the BusCallback
 * passed in, not as a return value.
 */
package com.dalvafen.bussiness.device.cloud;

import com.dalvafen.bussiness.bus.BusCallback;

/**
 * Signs and fetches the files of cloud records.
 */
public interface CloudOperator {

    void getThumbnail(int streamType, int channelNO, String picName, BusCallback callback);

    void signContent(int streamType, int channelNO, String content, BusCallback callback);
}
