/*
 * Holds the one shared VersionUpgradeHelper and the screen listener it hands out.
 */
package com.bravora.modulemain.utils;

/**
 * Tells a screen that waits for it how the app's new version comes along: 0 available, 1
 * downloaded (with the file), 2 download failed.
 */
public class VersionUpgradeHelper {

    private static final VersionUpgradeHelper INSTANCE = new VersionUpgradeHelper();

    private OnVersionUpdateListener mListener;

    public static VersionUpgradeHelper getInstance() {
        return INSTANCE;
    }

    /** Null while no screen waits. */
    public OnVersionUpdateListener getListener() {
        return mListener;
    }

    public interface OnVersionUpdateListener {
        /**
         * force is passed as given, with no handling of its own here.
         */
        void onVersionUpdate(int state, String apkPath, boolean force);

        /** The download's progress, percent. */
        void onProgress(int progress);
    }
}
