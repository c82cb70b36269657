/*
 * Builds in code a white list of three text rows and shows it as a drop-down under the anchor.
 * Tapping a row closes the window, then passes the row's position in ITEMS to the
 * OnMenuClickListener. The listener is read at tap time, so it may be set after construction.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravora.modulemain.R;

/**
 * The add menu under the list's add button: 0 add a device by type, 1 scan a code, 2 SmartLink.
 */
public class MenuPopupWindow {

    /**
     * The indices given to onMenuClick follow this order, so reordering or inserting entries
     * changes what each index means to the listener.
     */
    private static final int[] ITEMS = {R.string.main_menu_add_device, R.string.main_menu_scan, R.string.main_menu_smart_link};

    private final View mAnchor;

    private final PopupWindow mPopupWindow;

    private OnMenuClickListener mListener;

    public MenuPopupWindow(Context context, View anchor) {
        mAnchor = anchor;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        for (int i = 0; i < ITEMS.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(ITEMS[i]);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setTextColor(Color.BLACK);
            item.setGravity(Gravity.CENTER_VERTICAL);
            // The right padding is twice the others: 24dp against 12dp.
            item.setPadding(padding, padding, padding * 2, padding);
            item.setOnClickListener(v -> {
                dismiss();
                if (mListener != null) {
                    mListener.onMenuClick(index);
                }
            });
            content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Focusable, so while shown the window takes key events such as back and closes on them.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a background set, a touch outside the window closes it.
        mPopupWindow.setOutsideTouchable(true);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mListener = listener;
    }

    public void show() {
        mPopupWindow.showAsDropDown(mAnchor);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public interface OnMenuClickListener {
        void onMenuClick(int index);
    }
}
