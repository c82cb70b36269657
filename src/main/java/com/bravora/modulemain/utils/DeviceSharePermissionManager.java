/*
 * Keeps a share's rights as one int bit set: enable ORs flags in and disable clears them, so flags
 * combine, e.g. enable(1 | 4) gives 5.
 */
package com.bravora.modulemain.utils;

/**
 * The rights a device share grants, as bits: preview 1, playback 2, download 4, settings 8,
 * alarm push 16.
 */
public class DeviceSharePermissionManager {

    private int mPermission;

    public int getPermission() {
        return mPermission;
    }

    public void setPermission(int permission) {
        mPermission = permission;
    }

    public void enable(int flag) {
        mPermission |= flag;
    }

    public void disable(int flag) {
        mPermission &= ~flag;
    }
}
