/*
 * Replaces the toast's view with a vertical box built in code: a hidden ImageView above a white,
 * centred TextView, on a rounded translucent background with 16 dp padding, placed at the screen
 * centre. The makeText factories mirror Toast.makeText but return this type. The icon appears only
 * after setImageResource, and all text goes to the box's own TextView.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast in a dark rounded box, with an optional icon above its text.
 */
public class AlertToast extends Toast {

    private final ImageView mImageView;
    private final TextView mTextView;

    public AlertToast(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // dp() turns density-independent pixels into pixels, so on a 3.0-density screen 16 becomes
        // 48 px and the corner radius of 8 becomes 24 px.
        int padding = dp(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(context, 8));
        layout.setBackground(bg);

        mImageView = new ImageView(context);
        // GONE rather than INVISIBLE, so a text-only toast keeps no empty space for the icon.
        mImageView.setVisibility(View.GONE);
        layout.addView(mImageView);

        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setGravity(Gravity.CENTER);
        layout.addView(mTextView);

        setView(layout);
        // Zero offsets put the box at the exact screen centre.
        setGravity(Gravity.CENTER, 0, 0);
    }

    public static AlertToast makeText(Context context, CharSequence text, int duration) {
        AlertToast toast = new AlertToast(context);
        // A null text gives an empty toast instead of failing in toString().
        toast.setImageText(text == null ? "" : text.toString());
        toast.setDuration(duration);
        return toast;
    }

    public static AlertToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }

    public void setImageResource(int resId) {
        mImageView.setImageResource(resId);
        mImageView.setVisibility(View.VISIBLE);
    }

    public void setImageText(String text) {
        mTextView.setText(text);
    }

    public void setImageText(int resId) {
        mTextView.setText(resId);
    }

    /**
     * Overridden so that setText writes to the box's own TextView.
     */
    @Override
    public void setText(CharSequence s) {
        mTextView.setText(s);
    }

    private static int dp(Context context, float dp) {
        // The cast truncates the result: 16 dp at density 1.5 gives exactly 24 px, while 8 dp at
        // 1.33 gives 10.64, which becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
