/*
 * Shows an indeterminate ProgressBar as the whole content of a dialog in the loading style. The
 * constructor turns off closing on outside taps.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.bravora.commonutils.R;

/**
 * A bare spinner over the screen; the back key closes it (and its dismiss listener can cancel the
 * work it waited for).
 */
public class LoadingAnimation extends android.app.Dialog {

    public LoadingAnimation(Context context) {
        super(context, R.style.common_utils_loading_dialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The spinner is created in code, so no layout resource is involved.
        setContentView(new ProgressBar(getContext()));
    }
}
