/*
 * Wraps, rather than extends, an X35BottomSheetDialog. It inflates a shared layout holding a title
 * and two buttons, places the caller's content inside it, and hands the result to the dialog as
 * its fixed view. Content comes either as a ready view or as a layout id inflated on demand. show,
 * dismiss and isShowing forward to the wrapped dialog, and the getters give access to the title,
 * buttons and views.
 */
package com.bravora.modulemain.x350.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bravora.modulemain.R;

public class X35DevSettingBaseBottomDialog {

    private LinearLayout mRootView;
    private View mContentView;

    private X35BottomSheetDialog dialog;
    private int contentViewId;

    private TextView leftButton;
    private TextView rightButton;
    private TextView titleView;

    public X35DevSettingBaseBottomDialog(@NonNull Context context, View mContentView) {
        this(context, mContentView, true);
    }

    public X35DevSettingBaseBottomDialog(@NonNull Context context, View mContentView, boolean isCancelable) {
        this.mContentView = mContentView;
        // The content field is set before createDialogView runs, since that method reads it;
        // contentViewId stays 0 on this path.
        dialog = new X35BottomSheetDialog(context, createDialogView(context), isCancelable);
    }

    public X35DevSettingBaseBottomDialog(@NonNull Context context, @LayoutRes int contentViewId) {
        this(context, contentViewId, true);
    }

    public X35DevSettingBaseBottomDialog(@NonNull Context context, @LayoutRes int contentViewId, boolean isCancelable) {
        this.contentViewId = contentViewId;
        // Here the content view starts null, so createDialogView inflates the layout from
        // contentViewId.
        dialog = new X35BottomSheetDialog(context, createDialogView(context), isCancelable);
    }

    public TextView getRightButton() {

        return rightButton;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public X35BottomSheetDialog getDialog() {
        return dialog;
    }

    public LinearLayout getRootView() {
        return mRootView;
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * Builds the whole dialog view and, as side effects, fills mRootView, mContentView and the
     * three widget fields that the getters return.
     */
    protected View createDialogView(final Context context) {
        mRootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.x35_main_dev_setting_comon_bottom_dialog, null);

        if (contentViewId != 0 && mContentView == null) {
            // Inflating with mRootView as parent but without attaching gives the content the
            // layout parameters of a LinearLayout child; addView below does the attaching.
            mContentView = LayoutInflater.from(context).inflate(contentViewId, mRootView, false);
        }
        // The content is inserted at index 1, after the first child of the common layout; a
        // view that still has a parent is removed from it first.
        if (mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        mRootView.addView(mContentView, 1);

        titleView = mRootView.findViewById(R.id.tv_title);
        leftButton = mRootView.findViewById(R.id.tv_button1);
        rightButton = mRootView.findViewById(R.id.tv_button2);

        return mRootView;
    }
}
