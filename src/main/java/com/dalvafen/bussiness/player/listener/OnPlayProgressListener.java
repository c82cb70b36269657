/*
 * Reports the playback position against the total duration.
 */
package com.dalvafen.bussiness.player.listener;

public interface OnPlayProgressListener {
    void onProgress(int currentTime, int duration);
}
