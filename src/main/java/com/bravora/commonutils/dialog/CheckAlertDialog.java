/*
 * Adds a check state to AlertDialog, kept in mChecked together with the image resources for the on
 * and off states. setChecked records all three values and updates checkIv. The check line's tap
 * handler calls setChecked with the state flipped and the stored images.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * AlertDialog with a check line under the text (e.g. "don't remind me again") that a tap turns on
 * and off.
 */
public class CheckAlertDialog extends AlertDialog {

    private boolean mChecked;
    private int mCheckedRes;
    private int mUncheckedRes;

    public CheckAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLl.setVisibility(View.VISIBLE);
        // The tap reuses the images from the last setChecked call. Before any such call they are
        // 0, so the state flips but the image is left unchanged.
        checkLl.setOnClickListener(v -> setChecked(!mChecked, mCheckedRes, mUncheckedRes));
    }

    /**
     * Sets the state and the images shown for each state.
     */
    public void setChecked(boolean checked, int checkedRes, int uncheckedRes) {
        mChecked = checked;
        mCheckedRes = checkedRes;
        mUncheckedRes = uncheckedRes;
        int res = checked ? checkedRes : uncheckedRes;
        // checkIv is null before show(), so a call made then only stores the values; the image is
        // set on the first tap or on the next call after show(). A resource of 0 keeps the current
        // image.
        if (checkIv != null && res != 0) {
            checkIv.setImageResource(res);
        }
    }

    public boolean isChecked() {
        return mChecked;
    }
}
