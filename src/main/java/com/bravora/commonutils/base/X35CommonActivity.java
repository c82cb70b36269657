/*
 * Extends CommonActivity with a one-time status-bar setup on first resume, a loading dialog,
 * toasts, a one-button tips dialog, dp and sp to pixel conversion, and startActivity helpers that
 * put typed extras into the Intent. The loading dialog and the tips dialog are each held in one
 * field, and showing a new one first dismisses the old one if it is still on screen. A loading
 * dialog's operation button calls back into onBaseLoadingDialogOperation with the code the dialog
 * was shown with.
 */
package com.bravora.commonutils.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.IntRange;

import com.bravora.commonutils.R;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.commonutils.weight.X35LoadingDialog;

import java.io.Serializable;

public class X35CommonActivity extends CommonActivity {

    /**
     * Both constants hold the same value and serve as the default code when a caller passes no
     * operation; onBaseLoadingDialogOperation receives it unchanged.
     */
    public static final int DIALOG_MESSAGE_NO_ACTION = 1051033;
    public static final int LOADING_NO_OPERATION = 1051033;

    /**
     * Stays false until the first onResume, so initStatusBar runs once per activity instance
     * rather than on every return to the foreground.
     */
    private boolean isInitedStatusBar;
    private X35LoadingDialog mBaseLoadingDialog;
    protected CommonTipDialog mBaseTipsDialog;

    @Override
    protected void onResume() {
        if (!isInitedStatusBar) {
            // This runs after CommonActivity's setStatusBar, which setContentView triggers when
            // the X35 flag is on, so the src_c56 color set here replaces that white.
            initStatusBar();
            isInitedStatusBar = true;
        }

        super.onResume();
    }

    protected void initStatusBar() {
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c56));
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    /**
     * Defaults: no message, no dim mask, cancelable, no operation text, and
     * DIALOG_MESSAGE_NO_ACTION as the code.
     */
    protected void showLoading() {
        showLoading(null, false);
    }

    protected void showLoading(String msg) {
        showLoading(msg, false);
    }

    protected void showLoading(String msg, boolean dim) {
        showLoading(msg, dim, true, null, DIALOG_MESSAGE_NO_ACTION);
    }

    protected void showLoading(String msg, boolean dim, boolean cancelable, String operation, @IntRange(
            from = 0, to = Integer.MAX_VALUE) int operationCode) {
        // A dialog that is still showing is dismissed before the field is replaced; otherwise it
        // would stay on screen with no reference left to dismiss it.
        if (mBaseLoadingDialog != null && mBaseLoadingDialog.isShowing()) {
            mBaseLoadingDialog.dismiss();
        }

        mBaseLoadingDialog = new X35LoadingDialog(this);
        mBaseLoadingDialog.setMsg(msg) // 文字
                .setDim(dim)     // 背景黑色遮罩
                .setOperation(operation) // 操作文字
                .setOperationCode(operationCode) // 操作文字的业务代码
                .setOperationListener((dialog, which) -> onBaseLoadingDialogOperation(operationCode));
        // Touching outside never closes the loading dialog; only cancelable decides whether it can
        // be cancelled.
        mBaseLoadingDialog.setCanceledOnTouchOutside(false);
        mBaseLoadingDialog.setCancelable(cancelable);
        mBaseLoadingDialog.show();

    }

    protected void dismissLoading() {
        // Does nothing if no loading dialog was ever shown. The field keeps the dismissed dialog
        // until the next showLoading call.
        if (mBaseLoadingDialog != null) {
            mBaseLoadingDialog.dismiss();
        }
    }

    /**
     * Error and success messages both show as the same toast through showTipsMsg. Nothing is shown
     * once the activity is finishing, or when msg is null or empty.
     */
    protected void showErrorMsg(String msg) {
        if (!isFinishing() && !TextUtils.isEmpty(msg)) {
            showTipsMsg(msg);
        }
    }

    protected void showSuccessMsg(String msg) {
        if (!isFinishing() && !TextUtils.isEmpty(msg)) {
            showTipsMsg(msg);
        }
    }

    protected void showTipsMsg(String msg) {
        if (!isFinishing() && !TextUtils.isEmpty(msg)) {
            JAToast2.makeText(this, msg).show();
        }
    }

    protected void showTipsDialog(String msg,
                                  String cancelTextId) {
        // cancelTextId is used directly as the button's text, and a null or empty value hides the
        // only button.
        showTipsDialog(null, msg, cancelTextId, true);
    }

    protected void showTipsDialog(String title,
                                  String msg,
                                  String cancelTextId) {
        showTipsDialog(title, msg, cancelTextId, true);
    }

    protected void showTipsDialog(String title,
                                  String msg,
                                  String cancelTextId,
                                  boolean canceledOnTouchOutside) {
        showTipsDialog(DIALOG_MESSAGE_NO_ACTION, title, msg, cancelTextId, canceledOnTouchOutside);
    }

    protected void showTipsDialog(int operationCode,
                                  String title,
                                  String msg,
                                  String cancelTextId,
                                  boolean canceledOnTouchOutside) {
        // No dialog is built once the activity is finishing, so none is left on a closing screen.
        if (isFinishing()) {
            return;
        }

        if (mBaseTipsDialog != null && mBaseTipsDialog.isShowing()) {
            mBaseTipsDialog.dismiss();
        }

        mBaseTipsDialog = new CommonTipDialog(this);
        // Builds the dialog's views now, so they can be set before show().
        mBaseTipsDialog.create();
        // The confirm button is always hidden here, so cancel is the only button, and it appears
        // only when cancelTextId is not empty.
        mBaseTipsDialog.mConfirmBtn.setVisibility(View.GONE);
        if (TextUtils.isEmpty(title)) {
            mBaseTipsDialog.mTitleTv.setVisibility(View.GONE);
        } else {
            mBaseTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mBaseTipsDialog.mTitleTv.setText(title);
        }

        mBaseTipsDialog.mCancelBtn.setVisibility(!TextUtils.isEmpty(cancelTextId) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(cancelTextId)) {
            mBaseTipsDialog.mCancelBtn.setTextColor(0xFF2680EB);
            mBaseTipsDialog.mCancelBtn.setText(cancelTextId);
        }
        mBaseTipsDialog.mContentTv.setText(msg);
        mBaseTipsDialog.mContentTv.setTextColor(0xFF333333);
        // setCancelable is always true here. Outside touches follow canceledOnTouchOutside, which
        // every shorter overload passes as true.
        mBaseTipsDialog.setCancelable(true);
        mBaseTipsDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mBaseTipsDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBaseLoadingDialog != null) {
            mBaseLoadingDialog.dismiss();
        }
    }

    /**
     * dp转px
     */
    @Deprecated
    protected int dip(float dpVal) {
        // The float result is cast to int, which drops the fraction: at density 1.5, 3dp gives 4.5
        // and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                               dpVal, getResources().getDisplayMetrics());
    }

    /**
     * dp转px
     */
    protected int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * sp转px
     */
    protected int sp2px(float sp) {
        // The sp unit also applies the user's font scale: at density 2 and font scale 1.3, 10sp
        // gives 26px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @SafeVarargs
    protected final void startActivity(Class<? extends Activity> clazz, Pair<String, Object>... toPass) {
        Intent intent = new Intent(this, clazz);
        // Each pair becomes one extra keyed by its first value; fillIntentArguments decides which
        // value types are kept.
        fillIntentArguments(intent, toPass);
        startActivity(intent);
    }

    protected void startActivity(Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Picks the putExtra overload from the runtime type of each value, testing in the order
     * written, so only the first matching branch is used: a String lands in the CharSequence
     * branch, and a Bundle is caught before the Parcelable branch. A null value is stored as a
     * null Serializable, so the key exists with no value.
     */
    private void fillIntentArguments(Intent intent, Pair<String, Object>[] pairs) {
        Pair[] pairArray = pairs;
        int count = pairs.length;

        for (int index = 0; index < count; ++index) {
            Pair p = pairArray[index];
            Object v = p.second;
            if (v == null) {
                intent.putExtra((String) p.first, (Serializable) null);
            } else if (v instanceof Integer) {
                intent.putExtra((String) p.first, ((Integer) v).intValue());
            } else if (v instanceof Long) {
                intent.putExtra((String) p.first, ((Long) v).longValue());
            } else if (v instanceof CharSequence) {
                intent.putExtra((String) p.first, (CharSequence) v);
            } else if (v instanceof Float) {
                intent.putExtra((String) p.first, ((Float) v).floatValue());
            } else if (v instanceof Double) {
                intent.putExtra((String) p.first, ((Double) v).doubleValue());
            } else if (v instanceof Character) {
                intent.putExtra((String) p.first, ((Character) v).charValue());
            } else if (v instanceof Short) {
                intent.putExtra((String) p.first, ((Short) v).shortValue());
            } else if (v instanceof Boolean) {
                intent.putExtra((String) p.first, ((Boolean) v).booleanValue());
            } else if (v instanceof Bundle) {
                intent.putExtra((String) p.first, (Bundle) v);
            } else if (v instanceof Parcelable) {
                intent.putExtra((String) p.first, (Parcelable) v);
            } else if (v instanceof Object[]) {
                // Of object arrays, only CharSequence[] (stored as a Serializable) and
                // Parcelable[] are added; others, such as Integer[], are left out without notice.
                Object[] objects = (Object[]) v;
                if (objects instanceof CharSequence[]) {
                    intent.putExtra((String) p.first, (Serializable) v);
                } else if (objects instanceof Parcelable[]) {
                    intent.putExtra((String) p.first, (Parcelable[]) v);
                }
            } else if (v instanceof int[]) {
                intent.putExtra((String) p.first, (int[]) v);
            } else if (v instanceof long[]) {
                intent.putExtra((String) p.first, (long[]) v);
            } else if (v instanceof float[]) {
                intent.putExtra((String) p.first, (float[]) v);
            } else if (v instanceof double[]) {
                intent.putExtra((String) p.first, (double[]) v);
            } else if (v instanceof char[]) {
                intent.putExtra((String) p.first, (char[]) v);
            } else if (v instanceof short[]) {
                intent.putExtra((String) p.first, (short[]) v);
            } else if (v instanceof boolean[]) {
                intent.putExtra((String) p.first, (boolean[]) v);
            } else if (v instanceof Serializable) {
                intent.putExtra((String) p.first, (Serializable) v);
            }
        }

    }


    /**
     * Empty hook called when the loading dialog's operation is pressed; subclasses override it and
     * act on operationCode.
     */
    protected void onBaseLoadingDialogOperation(@IntRange(
            from = 0, to = Integer.MAX_VALUE
    ) int operationCode) {
    }
}
