/*
 * Shows an order screen with two cards that both open the same routed activity, told apart only by
 * the integer "from" extra passed with it. onCreate inflates the layout, binds the views with
 * ButterKnife, styles the title bar and system bars, then appends an arrow to the two entry
 * labels. Binding must come before both later steps, because they read the bound fields and look
 * up title views in the inflated layout.
 */
package com.bradelor.moduleperson.activity.order;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chenenyu.router.Router;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

/**
 *@Desc：我的订单
 **/
public class MyOrderActivity extends BaseActivity {

    @BindView(R2.id.cloudStore_cv)
    CardView cloudStore_cv;

    @BindView(R2.id.iot_4G_cv)
    CardView iot_4G_cv;

    @BindView(R2.id.cloud_store_enter_tv)
    TextView cloud_store_enter_tv;

    @BindView(R2.id.iot_4G_enter_tv)
    TextView iot_4G_enter_tv;

    /**
     * Routes by a class-name string, so renaming or moving the target activity breaks this only at
     * run time; the "from" value 31 is what separates this entry from the other card.
     */
    @OnClick(R2.id.cloudStore_cv)
    public void onCloudStoreClick(){
        LogUtils.d("@onclick");
        Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03").with("from",31).go(this);
    }


    /**
     * Same destination as the cloud store card, sent with "from" 30 instead.
     */
    @OnClick(R2.id.iot_4G_cv)
    public void onIot4GClick(){
        LogUtils.d("@onclick");
        Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03").with("from",30).go(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_myorder);
        // Must follow setContentView; the bound fields stay null until this runs, and initView
        // would then throw.
        ButterKnife.bind(this);
        doTitleBarAndStatusBar(true, SrcStringManager.SRC_person_my_order);
        initView();
    }

    /**
     * Appends ">" to whatever text the layout gave each label, so "Enter" becomes "Enter>";
     * calling this a second time would add a second arrow.
     */
    private void initView() {
        //箭头
        String cloudStoreStr = cloud_store_enter_tv.getText().toString();
        cloud_store_enter_tv.setText(cloudStoreStr+">");

        String iot_4G_enter = iot_4G_enter_tv.getText().toString();
        iot_4G_enter_tv.setText(iot_4G_enter+">");
    }

    /**
     * Applies the system bar style, then gives the shared title views a colored title, a
     * black-tinted back arrow and a white bar background. The title and back views are used
     * without a null check, so the layout must contain them; only the bar background is optional.
     * Tapping back finishes the activity.
     */
    private void doTitleBarAndStatusBar(boolean isLightMode, int resTitle) {

        showSystemStatus(isLightMode);
        TextView title = findViewById(com.dalvafen.device.R.id.common_title_tv);
        title.setTextColor(getResources().getColor(com.dalvafen.device.R.color.src_text_c1));
        title.setText(resTitle);

        ImageView back = findViewById(com.dalvafen.device.R.id.common_title_back_iv);
        back.setImageTintList(ColorStateList.valueOf(Color.BLACK));

        View titleBar = findViewById(com.dalvafen.device.R.id.common_title_bg_fl);
        if (null != titleBar) {
            titleBar.setBackgroundColor(Color.WHITE);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置系统状态栏样式
     * @param isLightMode true 白色状态栏,false 黑色状态栏
     */
    private void showSystemStatus(boolean isLightMode) {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // Clears the fullscreen flag so the status bar is shown again.
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);


        // When X35_STYLE_ENABLED is set, the navigation bar is also painted white. On Q and later,
        // contrast enforcement is switched off so the white stays opaque. On O and later, the
        // light-navigation flag is OR-ed into the existing visibility bits, which gives dark icons
        // without clearing the other flags.
        if (ListConstants.X35_STYLE_ENABLED) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getWindow().setNavigationBarContrastEnforced(false);
            }
            getWindow().setNavigationBarColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int oldVis = getWindow().getDecorView().getSystemUiVisibility();
                int newVis = oldVis | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                getWindow().getDecorView().setSystemUiVisibility(newVis);
            }
        }

        // The status-bar styling below is skipped when StatusBarUtils reports it unavailable, but
        // the fullscreen and navigation changes above still apply.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }

        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // true gives a white bar with dark icons, false a black bar.
        StatusBarUtils.setStatusBarColor(this, isLightMode ? Color.WHITE : Color.BLACK);
        StatusBarUtils.setStatusBarDarkTheme(this, isLightMode);
    }
}
