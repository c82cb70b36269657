/*
 * Each method builds and commits one fragment transaction; committing allowing state loss lets it
 * run after the activity saved its state, but the change can be lost on restore.
 */
package com.bravora.commonutils.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Adding and removing a screen's fragments. A fragment added here is tagged with its class's
 * simple name, so the screen can find it again by its class.
 */
public class ActivityUtils {

    /**
     * Two fragments of the same class get the same tag, so a lookup by tag finds only one of them.
     */
    public static void addFragmentToActivityWithTag(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        fragmentManager.beginTransaction()
                .add(frameId, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}
