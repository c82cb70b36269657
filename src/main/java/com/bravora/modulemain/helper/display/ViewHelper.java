/*
 * Wraps one View, and the Activity that owns it, so that helpers can enable, dim, show or hide it.
 * Visibility changes can be routed through runOnUiThread when the caller is off the UI thread. A
 * null view makes every method a no-op and makes isVisible return false.
 */
package com.bravora.modulemain.helper.display;

import android.app.Activity;
import android.view.View;

/**
 * A control of the live view outside the function lists (talk button, PTZ pad): the function
 * helper enables and disables it with the rest of the panel.
 */
public class ViewHelper {

    /**
     * Alpha applied while disabled. Enabling restores full opacity, 1.
     */
    private static final float DISABLED_ALPHA = 0.4f;

    private final Activity mActivity;

    private final View mView;

    public ViewHelper(Activity activity, View view) {
        mActivity = activity;
        mView = view;
    }

    public void setEnable(boolean enable) {
        if (mView == null) {
            return;
        }
        mView.setEnabled(enable);
        mView.setAlpha(enable ? 1f : DISABLED_ALPHA);
    }

    /**
     * @param onUI post to the UI thread (callers off it)
     */
    public void setVisibility(int visibility, boolean onUI) {
        if (mView == null) {
            return;
        }
        // Without an Activity the change runs on the calling thread even when onUI is true.
        if (onUI && mActivity != null) {
            mActivity.runOnUiThread(() -> mView.setVisibility(visibility));
        } else {
            mView.setVisibility(visibility);
        }
    }

    public void showOnUI() {
        setVisibility(View.VISIBLE, true);
    }

    public void goneOnUI() {
        setVisibility(View.GONE, true);
    }

    public boolean isVisible() {
        return mView != null && mView.getVisibility() == View.VISIBLE;
    }
}
