/*
 * Base activity that reads a theme color from the shared JAODMManager config in onCreate, paints
 * the status bar with it and registers the activity with ApplicationHelper; onDestroy undoes both.
 * Each setContentView call then colors the common title bar if the layout has one. When
 * ListConstants.X35_STYLE_ENABLED is set, it also switches to a white system-bar look: a white
 * navigation bar, a black back icon, and a title bar and status bar painted with
 * getStatusBarColor(). Subclasses must let this onCreate run before they call setContentView, or
 * themeColorId is still 0 when the title bar is painted.
 */
package com.bravora.commonutils.base;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.TextUtilsCompat;

import com.bravora.commonutils.R;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;

import java.util.Locale;

public abstract class CommonActivity extends AppCompatActivity {
    protected int themeColorId;
    protected JAODMManager mODMManager;

    protected String getSourceString(@StringRes int stringId) {
        return getResources().getString(stringId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mODMManager = JAODMManager.mJAODMManager;
        // Color.parseColor throws IllegalArgumentException if the configured string is not a color
        // format it accepts, such as #RRGGBB, and onCreate then fails.
        themeColorId = Color.parseColor(mODMManager.getJaodmConfigInfo().getThemeColor());
        StatusBarCompatUtil.setStatusBarColor(this, themeColorId);
        ApplicationHelper.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setActionBarColor(themeColorId);
    }

    protected void setActionBarColor(int themeColorId) {
        // Layouts without the common title view are skipped, so a subclass with its own header
        // does not need to include it.
        View commonTitle = findViewById(R.id.common_title_bg_fl);
        if(commonTitle != null){
            commonTitle.setBackgroundColor(themeColorId);
            setODMColor(commonTitle);
        }
    }

    public void setODMColor(View commonTitle) {
        if (ListConstants.X35_STYLE_ENABLED) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                // This setter exists only from API 29. Turning off contrast enforcement stops the
                // system from adding its own scrim, so the white color set next shows as is.
                getWindow().setNavigationBarContrastEnforced(false);
            }
            getWindow().setNavigationBarColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // OR-ing keeps the flags that are already set. The light flag asks for dark
                // navigation icons so they stay visible on white.
                int after = getWindow().getDecorView().getSystemUiVisibility() |
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                getWindow().getDecorView().setSystemUiVisibility(after);
            }
            // setToolBar ends by repainting the same title view with getStatusBarColor(), which
            // replaces the theme color set just before in setActionBarColor.
            setToolBar();
            setStatusBar();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the status-bar view and the ApplicationHelper registration that onCreate added,
        // so the finished activity is not kept registered.
        StatusBarCompatUtil.removeStatusBarView(this);
        ApplicationHelper.getInstance().removeActivity(this);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void setToolBar() {
        ImageView backIv = findViewById(R.id.common_title_back_iv);
        if(backIv != null){
            // The back icon is tinted black to stand out on the white title bar that this method
            // paints at its end.
            backIv.setImageTintList(ColorStateList.valueOf(Color.BLACK));

            FrameLayout backLayout = findViewById(R.id.common_title_back_fl);
            if(backLayout != null && TextUtilsCompat.getLayoutDirectionFromLocale(
                    Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL && backLayout.getRotation() != 180){
                // RTL 布局下将返回按钮翻转
                backLayout.setRotation(180);
            }
        }
        TextView titleTv = findViewById(R.id.common_title_tv);
        if(titleTv != null){
            titleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
        }
        TextView rightTv = findViewById(R.id.common_title_right_tv);
        if(rightTv != null){
            rightTv.setTextColor(getResources().getColor(R.color.src_c1));
        }
        TextView leftTv = findViewById(R.id.common_title_left_tv);
        if(leftTv != null) {
            leftTv.setTextColor(getResources().getColor(R.color.src_c1));
        }
        FrameLayout titleLayout = findViewById(R.id.common_title_bg_fl);
        if(titleLayout != null) {
            titleLayout.setBackgroundColor(getStatusBarColor());
        }
    }

    private void setStatusBar() {
        // When StatusBarUtils.isStatusBarEnable is false, nothing about the status bar is changed.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, getStatusBarColor());
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    /**
     * White by default. A subclass can override it to change both the title bar and status bar
     * color used in X35 style.
     */
    protected int getStatusBarColor() {
        return Color.WHITE;
    }
}
