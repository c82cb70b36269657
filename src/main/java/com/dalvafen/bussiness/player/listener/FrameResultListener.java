/*
 * Reports a frame's timestamp and duration for a channel.
 */
package com.dalvafen.bussiness.player.listener;

public interface FrameResultListener {
    void onFrame(long timestamp, int duration, int channel);
}
