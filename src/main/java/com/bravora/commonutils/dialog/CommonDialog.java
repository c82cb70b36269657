/*
 * Gives every subclass the shared dialog style unless another theme is passed, and keeps the
 * constructing context in mContext. onStart runs each time the dialog is shown and, while
 * mFixWidth is set, overwrites the window width. The button ids let click handlers compare view
 * ids without referring to R.
 */
package com.bravora.commonutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.bravora.commonutils.R;

/**
 * Base of the app's centred dialogs: the dialog theme, the ids of the two buttons the dialogs
 * share (so a click handler can tell them apart), and a fixed width of 80% of the screen unless
 * turned off.
 */
public abstract class CommonDialog extends Dialog {

    public static final int POSITIVE_ID = R.id.dialog_confirm_btn;
    public static final int NEGATIVE_ID = R.id.dialog_cancel_btn;

    protected Context mContext;
    private boolean mFixWidth = true;

    public CommonDialog(Context context) {
        this(context, R.style.common_utils_dialog);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * With false, the dialog keeps the width its layout asks for.
     */
    public void setFixWidth(boolean fixWidth) {
        // Read only in onStart, so a change takes effect the next time the dialog is shown, not on
        // a dialog already on screen.
        mFixWidth = fixWidth;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (mFixWidth && window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // On a 1080-pixel-wide display this gives 1080 × 0.8 = 864 pixels, and the cast drops
            // any fraction.
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
    }
}
