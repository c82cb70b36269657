/*
 * Describes one named, numbered PTZ position that can be moved to or deleted.
 */
package com.dalvafen.bussiness.device.ptz;

/**
 * A stored PTZ position with a name.
 */
public interface PTZPreset {

    String getName();

    int getPosition();

    /**
     * Moves the camera to this preset.
     */
    void go();

    /**
     * Removes this preset.
     */
    void delete();
}
