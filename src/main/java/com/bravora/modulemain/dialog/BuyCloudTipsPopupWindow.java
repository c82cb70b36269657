/*
 * Shows a small blue tip, built in code, as a drop-down under the anchor view. The window does not
 * take focus but is outside-touchable, and with a background set, a touch outside it closes it.
 * Tapping the tip closes it and then runs the listener given to setLayoutClickListener, if there
 * is one.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravora.modulemain.R;

/**
 * A tip under the playback's "all recordings" button offering cloud storage; tapping it runs the
 * layout click listener (the cloud store).
 */
public class BuyCloudTipsPopupWindow {

    private final View mAnchor;

    private final PopupWindow mPopupWindow;

    private View.OnClickListener mLayoutClickListener;

    public BuyCloudTipsPopupWindow(Context context, View anchor) {
        mAnchor = anchor;
        TextView tips = new TextView(context);
        tips.setText(R.string.main_buy_cloud_tips);
        tips.setTextColor(Color.WHITE);
        tips.setBackgroundColor(Color.parseColor("#CC1E88E5"));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        tips.setPadding(padding, padding, padding, padding);
        tips.setOnClickListener(v -> {
            // The tip is closed before the listener runs, so a screen the listener opens never
            // finds it still shown.
            dismissImmediately();
            if (mLayoutClickListener != null) {
                mLayoutClickListener.onClick(v);
            }
        });
        mPopupWindow = new PopupWindow(tips, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    public void setLayoutClickListener(View.OnClickListener listener) {
        mLayoutClickListener = listener;
    }

    public void show() {
        // With no window token, the anchor is not attached to a window and a popup shown against
        // it would fail, so show does nothing then.
        if (mAnchor.getWindowToken() != null) {
            mPopupWindow.showAsDropDown(mAnchor);
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismissImmediately() {
        mPopupWindow.dismiss();
    }
}
