/*
 * Shows a small modal loading box with a spinning icon, an optional white message line and an
 * optional white action text that can report a code to a listener. Callers set it up through
 * chained setters and then call show. onCreate reads those fields once to build the views, so
 * values set after the first show are not applied. The internal show hook starts an endless
 * rotation of the icon, onStop and onStart pause and resume it, and the internal dismiss hook ends
 * it and forwards to the caller's listeners.
 */
package com.bravora.commonutils.weight;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;

public class X35LoadingDialog extends Dialog {

    /**
     * Created on every show and ended on dismiss while running; null before the first show.
     */
    private ObjectAnimator mLoadingAnimator;

    private DialogInterface.OnShowListener mOnShowListener;
    private DialogInterface.OnDismissListener mOnDismissListener;

    /**
     * Sentinel operation code: while operationCode keeps this value, the action text is shown but
     * gets no click handler.
     */
    public static final int LOADING_NO_OPERATION = 0x100999;

    private String msg;
    private boolean dim;

    private String operation;
    private int operationCode = LOADING_NO_OPERATION;
    private OnOperationListener mOperationListener;

    public X35LoadingDialog(Context context) {
        super(context, R.style.common_utils_loading_dialog);
    }

    /**
     * Setters only store values; they take effect if called before the first show, since onCreate
     * builds the views from them once.
     */
    public X35LoadingDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public X35LoadingDialog setDim(boolean dim) {
        this.dim = dim;
        return this;
    }

    public X35LoadingDialog setOperation(String operation) {
        this.operation = operation;
        return this;
    }

    public X35LoadingDialog setOperationCode(int operationCode) {
        this.operationCode = operationCode;
        return this;
    }

    public X35LoadingDialog setOperationListener(OnOperationListener operationListener) {
        mOperationListener = operationListener;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes only an animator that onStop paused, so coming back to the foreground continues
        // the spin from its current angle.
        if (null != mLoadingAnimator && mLoadingAnimator.isPaused()) {
            mLoadingAnimator.resume();
        }
    }

    @Override
    protected void onStop() {
        if (null != mLoadingAnimator && mLoadingAnimator.isRunning()) {
            mLoadingAnimator.pause();
        }
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.drawable.bg_tint_c16dp);
        layout.setBackgroundTintList(ColorStateList.valueOf(0x7F000000));

        final ImageView loadingView = new ImageView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(32), dp(32));
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        loadingView.setLayoutParams(lp);
        loadingView.setImageResource(R.mipmap.setting_save_loading);
        layout.addView(loadingView);

        boolean hasMsg = false;
        if (!TextUtils.isEmpty(msg)) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(8);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            TextView tvMsg = new TextView(getContext());
            tvMsg.setLayoutParams(lp);
            tvMsg.setText(msg);
            tvMsg.setTextColor(Color.WHITE);
            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            layout.addView(tvMsg);
            hasMsg = true;
        }

        boolean hasOperation = false;
        if (!TextUtils.isEmpty(operation)) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(26);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            TextView tvOperation = new TextView(getContext());
            tvOperation.setLayoutParams(lp);
            tvOperation.setText(operation);
            tvOperation.setTextColor(Color.WHITE);
            tvOperation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            // The listener is read at click time, so setOperationListener may be called after the
            // dialog is built; a code left at LOADING_NO_OPERATION leaves the text inert.
            if (operationCode != LOADING_NO_OPERATION) {
                tvOperation.setOnClickListener(v -> {
                    if (null != mOperationListener) {
                        mOperationListener.onOperation(X35LoadingDialog.this, operationCode);
                    }
                });
            }
            layout.addView(tvOperation);
            hasOperation = true;
        }

        // With any text the box gets 14dp padding and a 190dp minimum width; the icon alone gets
        // 16dp padding and wraps to its size, e.g. 32 + 2 × 16 = 64dp wide.
        if (hasMsg || hasOperation) {
            int size = dp(14);
            layout.setPadding(size, size, size, size);
            layout.setMinimumWidth(dp(190));
        } else {
            int size = dp(16);
            layout.setPadding(size, size, size, size);
        }

        setContentView(layout);
        setCanceledOnTouchOutside(false);
        // Hooks are installed through super because this class overrides both setters to only
        // store the caller's listener; these internal hooks then call it.
        super.setOnDismissListener(dialog -> {
            if (null != mLoadingAnimator && mLoadingAnimator.isRunning()) {
                mLoadingAnimator.end();
                mLoadingAnimator = null;
            }
            if (null != mOnDismissListener) {
                mOnDismissListener.onDismiss(dialog);
            }
        });
        super.setOnShowListener(dialog -> {
            if (null != mOnShowListener) {
                mOnShowListener.onShow(dialog);
            }
            // One full turn every 3000 ms, repeating forever, about 120 degrees per second; it is
            // created after the caller's show listener has run.
            mLoadingAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0, 360f);
            mLoadingAnimator.setDuration(3000);
            mLoadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mLoadingAnimator.start();
        });

        Window window = getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // An empty ColorDrawable makes the window background transparent, so only the rounded
            // layout background is visible.
            window.setBackgroundDrawable(new ColorDrawable());
            // Dim is false by default, so the screen behind stays undimmed unless setDim(true) was
            // called.
            if (!dim) {
                window.setDimAmount(0f);
            }
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        this.mOnShowListener = listener;
    }

    /**
     * Converts dp to pixels with the display density and truncates, e.g. dp(190) at density 1.33
     * gives 252.7, returned as 252.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    @FunctionalInterface
    public interface OnOperationListener {
        /**
         * Receives the dialog and the code set by setOperationCode when the action text is tapped;
         * the click itself does not dismiss the dialog.
         */
        void onOperation(DialogInterface dialog, int operationCode);
    }

}
