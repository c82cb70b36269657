/*
 * Tells when playback on a channel has reached its end.
 */
package com.dalvafen.bussiness.player.listener;

public interface OnPlayCompletionListener {
    void onPlayCompletion(int channel);
}
