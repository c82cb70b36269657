package com.dalvafen.bussiness.device.talk;

import java.io.InputStream;

/**
 * 对讲会话
 */
public interface TalkSession {

    /**
     * 呼叫
     */
    void call(TalkSessionCallback talkSessionCallback);

    /**
     * 对讲开关
     *
     * @param on true 打开， false 关闭
     */
    int talk(boolean on);

    /**
     * 挂断
     */
    void hangup();

    /**
     * 释放对讲资源
     */
    int releaseTalk();

    /**
     * 是否正在呼叫
     */
    boolean isCalling();

    /**
     * 是否正在通话
     */
    boolean isTalking();

    /**
     * 是否已经连接(可能当前对讲关闭，但设备本是连接的)
     */
    boolean isConnected();

    /**
     * 正在繁忙中
     */
    boolean isBusy();

    /**
     * 发送音频文件
     *
     * @param inputStream 文件流
     */
    default void sendAudioFile(InputStream inputStream, int audioSource,
                               TalkSessionCallback playCallback,TalkSessionCallback talkSessionCallback) {};

    /**
     * 注册对讲回调
     */
    default void registerTalkingCallback(TalkingCallback talkingCallback){};

}
