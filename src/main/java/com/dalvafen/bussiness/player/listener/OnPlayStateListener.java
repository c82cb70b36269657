/*
 * Reports a new playback state number for a channel.
 */
package com.dalvafen.bussiness.player.listener;

public interface OnPlayStateListener {
    void onPlayStateChanged(int state, int channel);
}
