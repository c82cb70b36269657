/*
 * Gives a surface's size when it is created; handling size changes is optional.
 */
package com.dalvafen.bussiness.player.listener;

public interface SurfaceCallback {
    void onSurfaceCreated(int width, int height);

    default void onSurfaceChanged(int width, int height) {
    }
}
