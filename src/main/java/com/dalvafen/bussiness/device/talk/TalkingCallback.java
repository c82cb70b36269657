/*
 * Callback that receives a volume value during a talk and supplies an identifying string.
 */
package com.dalvafen.bussiness.device.talk;

public interface TalkingCallback {
    /**
     * 回调音量
     */

    void talking(double db);

    /**
     * 获取对讲回调携带的标识
     */
    String returnCallBackId();
}
