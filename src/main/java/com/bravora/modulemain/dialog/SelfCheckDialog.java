/*
 * A non-cancelable dialog built in code: a white, centred column with a spinning ProgressBar above
 * the self-check text.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;

/**
 * Shown while the camera's PTZ checks itself (turns through its whole range); whoever started
 * the check closes it when the camera reports the end.
 */
public class SelfCheckDialog extends CommonDialog {

    public SelfCheckDialog(Context context) {
        super(context);
        // Set in the constructor, so back presses and outside touches never close the dialog; only
        // a dismiss call does.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        // 20dp in pixels for the current screen, used as padding on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getContext().getResources().getDisplayMetrics());
        layout.setPadding(padding, padding, padding, padding);
        // A ProgressBar made this way is indeterminate, so it spins with no progress value set.
        layout.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(R.string.main_self_check);
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        setContentView(layout);
    }
}
