/*
 * Builds a dark rounded box holding a spinner and a TextView in onCreate, which runs when the
 * dialog is first shown. Text set before then is kept in mPendingText and applied once the views
 * exist. applyText is the single path for both cases: it stores the text, then updates the
 * TextView if one exists.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravora.commonutils.R;

/**
 * A spinner in a dark box, with an optional text under it.
 */
public class LoadingDialog extends android.app.Dialog {

    private TextView mLoadTv;
    private String mPendingText;

    public LoadingDialog(Context context) {
        super(context, R.style.common_utils_loading_dialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 20 dp converted to pixels, and also halved for the corner radius: at density 2.0 this
        // gives 40 px of padding and a 20 px radius.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(padding / 2f);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        mLoadTv = new TextView(context);
        mLoadTv.setTextColor(Color.WHITE);
        mLoadTv.setGravity(Gravity.CENTER);
        layout.addView(mLoadTv);
        setContentView(layout);
        // Applies any text passed to setLoadText before the first show; with no text, the TextView
        // is hidden.
        applyText(mPendingText);
    }

    /**
     * Back to the plain spinner, without text.
     */
    public void defaultLayout() {
        applyText(null);
    }

    public void setLoadText(String text) {
        applyText(text);
    }

    private void applyText(String text) {
        // Stored even when the view already exists, so the same text is shown again if onCreate
        // runs again.
        mPendingText = text;
        if (mLoadTv != null) {
            mLoadTv.setText(text);
            // Null or empty text hides the line, so the box shrinks to the spinner alone;
            // defaultLayout relies on this.
            mLoadTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
