/*
 * Builds in onCreate a white vertical box holding a hidden ImageView, a spinner and a centred
 * TextView, using the plain dialog style rather than the loading style. Both public fields stay
 * null until the views are created. From then on, callers set the icon, its visibility and the
 * text directly.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravora.commonutils.R;

/**
 * Progress dialog of an app update: a spinner, the update icon (shown while an update runs) and a
 * text the caller fills once show() has run.
 */
public class UpdateLoadingDialog extends android.app.Dialog {

    public TextView contentTv;
    public ImageView updateIv;

    public UpdateLoadingDialog(Context context) {
        super(context, R.style.common_utils_dialog);
        // Outside taps do not close the dialog; the back key still can, since cancelable is left
        // at its default.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        updateIv = new ImageView(context);
        // Hidden until a caller makes it visible, so by default the spinner is the top view.
        updateIv.setVisibility(View.GONE);
        layout.addView(updateIv);
        layout.addView(new ProgressBar(context));
        contentTv = new TextView(context);
        contentTv.setGravity(Gravity.CENTER);
        layout.addView(contentTv);
        setContentView(layout);
    }
}
