/*
 * Base for this module's MVP screens that restyles a shared title bar and the status bar right
 * after each layout is set. Subclasses get helpers to set the title, handle the back button and
 * return to the main screen. getStatusBarColor is the hook for a different status bar colour. Each
 * view lookup is null-checked, so layouts without the title bar views are simply left alone.
 */
package com.dalvafen.device.mvp.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;

import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.utils.StatusBarUtils;

import java.util.Locale;

public abstract class X35BaseMvpActivity extends BaseMVPActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Both run after super.setContentView because findViewById only finds views once the
        // layout is inflated.
        setToolBar();
        setStatusBar();
    }

    private void setToolBar() {
        ImageView backIv = findViewById(R.id.common_title_back_iv);
        if (backIv != null) {
            backIv.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            FrameLayout backFl = findViewById(com.bravora.commonutils.R.id.common_title_back_fl);
            // Mirrors the back arrow when the default locale reads right to left; the rotation
            // check skips the call when it is already mirrored.
            if (backFl != null
                    && TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
                    && backFl.getRotation() != 180) {
                backFl.setRotation(180.0F);
            }
        }

        TextView textView = findViewById(R.id.common_title_tv);
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.src_text_c1));
        }
        FrameLayout backgroundFl = findViewById(R.id.common_title_bg_fl);
        if (backgroundFl != null) {
            backgroundFl.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    private void setStatusBar() {
        // Nothing is changed when StatusBarUtils reports the status bar as disabled for this
        // activity.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }

        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // The colour is read through the overridable hook, so a subclass can change only the
        // colour and keep the rest of this setup.
        int statusBarColor = getStatusBarColor();
        StatusBarUtils.setStatusBarColor(this, statusBarColor);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    protected void setTitle(String title) {
        TextView textView = findViewById(R.id.common_title_tv);
        if (textView != null) {
            textView.setText(title);
        }
    }

    protected void backClick(View.OnClickListener listener) {
        FrameLayout backFl = findViewById(R.id.common_title_back_fl);
        if (backFl != null) {
            // A null listener falls back to finish(), so backClick(null) just closes the screen;
            // nothing is wired if the layout has no back container.
            backFl.setOnClickListener(v -> {
                if (listener == null) {
                    finish();
                } else {
                    listener.onClick(v);
                }
            });
        }
    }

    /**
     * 跳转主页面
     *
     * @param from 来源
     * @param refresh 结果
     */
    protected void backToMain(int from, boolean refresh) {
        // Opens the main activity by its route name with FLAG_ACTIVITY_CLEAR_TOP, which clears the
        // activities above it if it is already in the task; from and refresh travel as the extras
        // from and result.
        Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                .with("from", from)
                .with("result", refresh)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .go(this);
    }
}
