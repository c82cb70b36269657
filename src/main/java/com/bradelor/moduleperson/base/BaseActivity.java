/*
 * Shared base for this module's activities: it wires the common title bar's back button and title,
 * restyles the title bar and status bar when ListConstants.ODM_STYLE is set, and manages a loading
 * dialog, a loading animation and an image toast. The protected mHttpTag links the loading UI to
 * one HTTP call. Dismissing either loading view, or destroying the activity, removes the call
 * registered under that tag through JAHttpManager and resets the tag to 0. The loading and toast
 * helpers check the calling thread and post their UI work through runOnUiThread when they are not
 * on the main thread.
 */
package com.bradelor.moduleperson.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.dalvafen.http.http.JAHttpManager;
import com.bravora.commonutils.R;
import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingAnimation;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.StatusBarUtils;

import java.util.Locale;

/**
 * <p>Purpose：统一管理该模块的Activity属性</p>
 */
public class BaseActivity extends CommonActivity {
    /**
     * Tag of the pending HTTP call, with 0 meaning none; every cleanup path checks for non-zero
     * before calling removeCall and then resets it to 0, so a tag is removed at most once.
     */
    protected long mHttpTag;

    private LoadingDialog mLoadingDialog;

    private LoadingAnimation mLoadingAnimation;

    private Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending call and closes whichever loading view is showing before
        // super.onDestroy, so no dialog is left attached to a destroyed window.
        if (mHttpTag != 0L) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0L;
        }

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        if (mLoadingAnimation != null && mLoadingAnimation.isShowing()) {
            mLoadingAnimation.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 绑定左上角返回按钮
     */
    public void bindBack() {
        // Returns null if the current layout lacks common_title_back_fl, so this must run after
        // setContentView with a layout that includes the common title bar.
        View backView = findViewById(R.id.common_title_back_fl);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 判断阿拉伯语系语言，给返回按钮旋转180度
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            backView.setRotation(180);
        }
    }

    /**
     * 设置标题栏文字
     *
     * @param stringId 字符串
     */
    public void setThemeTitle(int stringId) {
        TextView titleView = findViewById(R.id.common_title_tv);
        // stringId must be a string resource; getString throws Resources.NotFoundException for an
        // unknown id.
        titleView.setText(getResources().getString(stringId));
    }

    /**
     * 设置页面标题
     *
     * @param title 页面标题
     */
    public void setThemeTitle(String title) {
        TextView titleTextView = findViewById(R.id.common_title_tv);
        titleTextView.setText(title);
    }

    @Override
    public void setODMColor(View view) {
        super.setODMColor(view);
        // With ODM_STYLE off, only the superclass styling applies.
        if (!ListConstants.ODM_STYLE) {
            return;
        }
        TextView titleView = view.findViewById(com.bradelor.moduleperson.R.id.common_title_tv);
        ImageView back = view.findViewById(com.bradelor.moduleperson.R.id.common_title_back_iv);
        ImageView right = view.findViewById(com.bradelor.moduleperson.R.id.common_title_right_iv);
        TextView rightTextView = view.findViewById(com.bradelor.moduleperson.R.id.common_title_right_tv);
        titleView.setTextColor(getResources().getColor(com.bradelor.moduleperson.R.color.src_titlebar_txcolor));
        rightTextView.setTextColor(getResources().getColor(com.bradelor.moduleperson.R.color.src_titlebar_txcolor));
        back.setImageResource(com.bradelor.moduleperson.R.mipmap.arrow_left);
        // Unlike the lookups above, the bottom line is found in the activity's content view rather
        // than inside the passed view.
        findViewById(com.bradelor.moduleperson.R.id.common_title_bottom_line).setVisibility(View.VISIBLE);
        view.setBackgroundColor(Color.WHITE);
        // The status bar is changed only when StatusBarUtils reports it enabled; a white bar with
        // dark icons keeps the icons readable against the white title bar.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    protected void showLoading() {
        // An empty text keeps the dialog's current text, because setDescText ignores empty
        // strings.
        handleLoading("");
    }

    protected void showLoading(String loadText) {
        handleLoading(loadText);
    }

    private void handleLoading(String loadText) {
        if (mLoadingDialog == null) {
            // The main thread is detected by its name; on it the dialog is created synchronously,
            // so the show block below can use it in the same call.
            if (Thread.currentThread().getName().equals("main")) {
                mLoadingDialog = new LoadingDialog(this);
                // Any dismissal, whether by the user or through dismissLoading, also removes the
                // tagged HTTP call.
                mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mHttpTag != 0L) {
                            JAHttpManager.getInstance().removeCall(mHttpTag);
                            mHttpTag = 0L;
                        }
                    }
                });
            } else {
                // Off the main thread, the dialog is built and shown inside the posted runnable;
                // mLoadingDialog is still null when this call reaches the block below, so that
                // block is skipped.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog = new LoadingDialog(BaseActivity.this);
                        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (mHttpTag != 0L) {
                                    JAHttpManager.getInstance().removeCall(mHttpTag);
                                    mHttpTag = 0L;
                                }
                            }
                        });
                        mLoadingDialog.show();
                        setDescText(loadText);
                    }
                });
            }
        }

        // Shows only an existing, hidden dialog, and never while the activity is finishing.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isFinishing()) {
            if (Thread.currentThread().getName().equals("main")) {
                mLoadingDialog.show();
                setDescText(loadText);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.show();
                        setDescText(loadText);
                    }
                });
            }
        }
    }

    private void setDescText(String loadText){
        // Null or empty text leaves the dialog's text unchanged.
        if (TextUtils.isEmpty(loadText)) {
            return;
        }
        mLoadingDialog.setLoadText(loadText);
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            if (Thread.currentThread().getName().equals("main")) {
                mLoadingDialog.dismiss();
                // Called after every dismiss, so the next show starts from whatever defaultLayout
                // sets rather than from the previous loadText.
                mLoadingDialog.defaultLayout();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                        mLoadingDialog.defaultLayout();
                    }
                });
            }
        }
    }

    protected void showLoadingAnimation() {
        // Compares loopers instead of thread names; off the main thread it re-posts itself, so the
        // rest always runs on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingAnimation();
                }
            });
            return;
        }
        if (mLoadingAnimation == null) {
            mLoadingAnimation = new LoadingAnimation(this);
            mLoadingAnimation.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mHttpTag != 0L) {
                        JAHttpManager.getInstance().removeCall(mHttpTag);
                        mHttpTag = 0L;
                    }
                }
            });
        }
        // Already on the UI thread here, so runOnUiThread runs the show at once rather than
        // queuing it.
        if (!mLoadingAnimation.isShowing() && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingAnimation.show();
                }
            });
        }
    }

    protected void dismissLoadingAnimation() {
        // The showing state is read on the calling thread, and the dismiss itself is posted to the
        // UI thread.
        if (mLoadingAnimation != null && mLoadingAnimation.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingAnimation.dismiss();
                }
            });
        }
    }

    protected void showImageToast(final int imgId, final int textId) {
        // Skips the toast once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (Thread.currentThread().getName().equals("main")) {
            getImageToast(imgId).setImageText(textId);
            mToast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getImageToast(imgId).setImageText(textId);
                    mToast.show();
                }
            });
        }
    }

    /**
     * Any non-null mToast passes the instanceof check, so every call cancels the previous toast
     * and builds a new AlertToast; a rapid second call replaces the first toast rather than
     * queuing behind it.
     */
    private AlertToast getImageToast(final int imgId) {
        if (mToast != null) {
            mToast.cancel();
            if (mToast instanceof Toast) {
                mToast = new AlertToast(this);
            }
        } else {
            mToast = new AlertToast(this);
        }
        ((AlertToast) mToast).setImageResource(imgId);
        mToast.setDuration(Toast.LENGTH_SHORT);
        return (AlertToast) mToast;
    }
}
