/*
 * Receives what a connection decodes: video frames, OSD updates as a texture or as text, and audio
 * bytes. The video and OSD calls carry connectCtx to tell connections apart, and onCaptureResult
 * does nothing unless a player overrides it.
 */
package com.dalvafen.bussiness.player;

/**
 * A player that the connection hands decoded frames, OSD and audio to.
 */
public interface APlay {
    void onTextureAvailable(int width, int height, byte[] image, long timeStampMS, int dataLen,
                            int nType, int threadId, int frameType, int channel, long connectCtx);

    void onOSDTextureAvailable(int width, int height, long timeStamp, int channel, int direction, long connectCtx);

    void onOSDTextureAvailable2(String content, long connectCtx);

    void onAudioFrameAvailable(byte[] data);

    /**
     * A picture of the HLS playback saved (resultCode 1) or not, for the request of the channel.
     */
    default void onCaptureResult(String saveFile, int resultCode, int channel, int requestCode) {
    }
}
