/*
 * Base activity for the MVP screens: it inflates the subclass layout, collects presenters,
 * attaches them, and registers itself with ApplicationHelper. It also styles the title bar and
 * system bars from ListConstants flags, and it supplies the IBaseView toast and loading-dialog
 * behaviour. onCreate runs a fixed sequence: setContentView, init, addPresenters, attach every
 * listed presenter, afterPresenterInited, register, setODMColor. Two pieces of state are shared by
 * the UI methods. mToast keeps only the latest toast, and mLoadingDialog is created lazily and
 * reused. onDestroy cancels, detaches and releases all of them before the activity is
 * unregistered.
 */
package com.bravora.commonutils.mvpbase;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.TextUtilsCompat;

import com.bravora.commonutils.R;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseMVPActivity extends AppCompatActivity implements IBaseView {

    /**
     * Set to this in onCreate and passed to each presenter's onAttach as its second argument, so
     * it is null before onCreate.
     */
    protected AppCompatActivity mActivity;

    /**
     * Filled by addToPresenters, attached once in onCreate and detached in onDestroy.
     */
    private final List<IBasePresenter> mPresenters = new ArrayList<IBasePresenter>();
    /**
     * Created on the first show request and reused afterwards; set to null only in onDestroy.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Holds the latest toast so each new toast, and onDestroy, can cancel it; at most one toast
     * from this activity is visible at a time.
     */
    private Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so that findViewById in init and in setOdmColor can find
        // the views.
        setContentView(getLayoutId());
        mActivity = this;
        init();
        addPresenters();
        // Only presenters added to the list before this loop, during init or addPresenters, are
        // attached; presenters added later are never attached here but are still detached in
        // onDestroy.
        for (IBasePresenter presenter : mPresenters) {
            presenter.onAttach(this, mActivity);
        }
        afterPresenterInited();
        ApplicationHelper.getInstance().addActivity(this);

        // Runs last, so any view changes a subclass makes in init are overridden by the styling
        // below.
        setODMColor();
    }

    /**
     * 设置订制化标题栏与系统栏样式
     */
    public void setODMColor() {
        // Any of these title views may be missing from a given layout, so each one is null-checked
        // before use.
        TextView tv_title_tv = findViewById(R.id.common_title_tv);
        ImageView iv_title_back_iv = findViewById(R.id.common_title_back_iv);
        ImageView iv_title_right_iv = findViewById(R.id.common_title_right_iv);
        TextView tv_title_right_acyivity = findViewById(R.id.common_title_right_tv);

        // The back arrow is mirrored for right-to-left locales, whatever the ODM flags are.
        if(iv_title_back_iv != null && TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
            iv_title_back_iv.setRotation(180);
        }

        /* X35底部导航栏样式 */
        if (com.bravora.commonutils.odm.ListConstants.X35_STYLE_ENABLED) {
            //重绘底部导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Disabling navigation bar contrast enforcement needs API 29 (Q), so the call is
            // skipped on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getWindow().setNavigationBarContrastEnforced(false);
            }
            getWindow().setNavigationBarColor(Color.WHITE);
            // The light navigation bar flag needs API 26 (O); it is OR-ed into the current flags
            // so that other system UI flags are kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int v = getWindow().getDecorView().getSystemUiVisibility();
                v = v | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                getWindow().getDecorView().setSystemUiVisibility(v);
            }
        }

        // When ODM_STYLE is off the method stops here: the title colours, back icon, bottom line
        // and status bar stay as the layout defines them, but the X35 navigation bar styling above
        // has already been applied.
        if (!com.bravora.commonutils.odm.ListConstants.ODM_STYLE) {
            return;
        }

        if (tv_title_tv != null) {
            tv_title_tv.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        }
        if (tv_title_right_acyivity != null) {
            tv_title_right_acyivity.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        }
        if (iv_title_back_iv != null) {
            iv_title_back_iv.setImageResource(R.mipmap.arrow_left);
        }

        View bottomLine = findViewById(R.id.common_title_bottom_line);
        if (bottomLine != null) {
            bottomLine.setVisibility(View.VISIBLE);
        }

        // The status bar styling runs only when StatusBarUtils reports the status bar as enabled
        // for this activity.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }

        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // 0xFFFFFFFF is opaque white; dark status bar icons are then chosen so they stay readable
        // on it.
        StatusBarUtils.setStatusBarColor(this, 0xFFFFFFFF);
        StatusBarUtils.setStatusBarDarkTheme(this, true);

    }

    protected abstract int getLayoutId();

    /**
     * Called after setContentView and before addPresenters, so views are available but presenters
     * are not yet attached.
     */
    protected abstract void init();

    /**
     * Subclasses call addToPresenters here; presenters added here are attached right after.
     */
    protected abstract void addPresenters();

    /**
     * Empty by default; called once every listed presenter has been attached.
     */
    protected void afterPresenterInited() {
    }

    @Override
    protected void onDestroy() {
        // The toast, presenters and dialog are released before super.onDestroy; the
        // ApplicationHelper registration is removed after it.
        if (mToast != null) {
            mToast.cancel();
        }
        for (IBasePresenter presenter : mPresenters) {
            presenter.onDetach();
        }
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        super.onDestroy();
        ApplicationHelper.getInstance().removeActivity(this);
    }

    /**
     * There is no null or duplicate check, so adding the same presenter twice makes it receive
     * onAttach and onDetach twice.
     */
    protected void addToPresenters(IBasePresenter presenter) {
        mPresenters.add(presenter);
    }



    @Override
    public final void showToast(final int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }



    @Override
    public final void showToast(final String text) {
        showToast(text,Toast.LENGTH_SHORT);
    }



    /**
     * When hasIcon is true the toast is shown through showLongToast, so it uses LENGTH_LONG
     * instead of LENGTH_SHORT.
     */
    @Override
    public final void showToast(final int resId, boolean hasIcon){
        if(hasIcon){
            showLongToast(resId,Toast.LENGTH_SHORT);
        }else {
            showToast(resId,Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void showToast(@NonNull String info, boolean hasIcon) {
        if(hasIcon){
            showLongToast(info,Toast.LENGTH_SHORT);
        }else {
            showToast(info,Toast.LENGTH_SHORT);
        }
    }

    /**
     * Here the gravity argument is actually applied to the toast, and hasIcon again selects the
     * long duration.
     */
    @Override
    public void showToast(@NonNull String info, boolean hasIcon, int Gravity) {
        if(hasIcon){
            showLongToast(info,Gravity);
        }else {
            showToast(info,Gravity);
        }
    }




    /**
     * Does nothing once the activity is destroyed; otherwise it cancels the previous toast and
     * builds a short toast with the given gravity and zero offsets.
     */
    protected void showToast(final int resId, int gravity) {
        if (isDestroyed()) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        // The UI thread is recognised by its name being "main"; on any other thread the toast is
        // built and shown later through runOnUiThread.
        if (Thread.currentThread().getName().equals("main")) {
            mToast = AlertToast.makeText(this, resId, Toast.LENGTH_SHORT);
            mToast.setGravity(gravity, 0, 0);
            mToast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mToast = AlertToast.makeText(BaseMVPActivity.this, resId, Toast.LENGTH_SHORT);
                    mToast.setGravity(gravity, 0, 0);
                    mToast.show();
                }
            });
        }
    }

    /**
     * Works the same way as the resource-id variant, but takes the message text directly.
     */
    protected void showToast(final String text, int gravity) {
        if (isDestroyed()) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        if (Thread.currentThread().getName().equals("main")) {
            mToast = AlertToast.makeText(this, text, Toast.LENGTH_SHORT);
            mToast.setGravity(gravity, 0, 0);
            mToast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mToast = AlertToast.makeText(BaseMVPActivity.this, text, Toast.LENGTH_SHORT);
                    mToast.setGravity(gravity, 0, 0);
                    mToast.show();
                }
            });
        }
    }

    /**
     * Works the same way as showToast(int, int), except that the toast duration is LENGTH_LONG.
     */
    protected void showLongToast(final int resId, int gravity) {
        if (isDestroyed()) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        if (Thread.currentThread().getName().equals("main")) {
            mToast = AlertToast.makeText(this, resId, Toast.LENGTH_LONG);
            mToast.setGravity(gravity, 0, 0);
            mToast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mToast = AlertToast.makeText(BaseMVPActivity.this, resId, Toast.LENGTH_LONG);
                    mToast.setGravity(gravity, 0, 0);
                    mToast.show();
                }
            });
        }
    }

    /**
     * This is the text form of showLongToast and uses the same cancel-then-show sequence.
     */
    protected void showLongToast(final String text, int gravity) {
        if (isDestroyed()) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        if (Thread.currentThread().getName().equals("main")) {
            mToast = AlertToast.makeText(this, text, Toast.LENGTH_LONG);
            mToast.setGravity(gravity, 0, 0);
            mToast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mToast = AlertToast.makeText(BaseMVPActivity.this, text, Toast.LENGTH_LONG);
                    mToast.setGravity(gravity, 0, 0);
                    mToast.show();
                }
            });
        }
    }

    /**
     * Always posts to the UI thread and skips the work if the activity is finishing; the isShowing
     * check means repeated calls never stack dialogs.
     */
    @Override
    public void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(BaseMVPActivity.this);
                }
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                    // Applied only after show, and only when the dialog was not already visible.
                    mLoadingDialog.defaultLayout();
                }
            }
        });
    }

    @Override
    public void showLoadingDialogWithText(final int resId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(BaseMVPActivity.this);
                }
                // The text is set only when the dialog is newly shown, so a call made while it is
                // already visible keeps the earlier text.
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                    mLoadingDialog.setLoadText(getString(resId));
                }
            }
        });
    }

    @Override
    public void hideLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (mLoadingDialog != null) {
                    if (mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                }
            }
        });

    }

}
