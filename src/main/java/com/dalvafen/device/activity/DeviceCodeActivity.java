/*
 * Shows the pairing guide for the device named by the "uid_key" extra, then hands that device on
 * to the next screen. The ListConstants.X35_STYLE_ENABLED flag chooses the layout, the step texts,
 * the title bar styling and the screen to route to, so all four stay in step. The uid and the
 * channel index from the intent are passed on unchanged.
 */
package com.dalvafen.device.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 设备对码向导页
 */
public class DeviceCodeActivity extends BaseActivity {

    private static final String TAG = "DeviceCodeActivity";
    @BindView(R2.id.step_1_tv)
    TextView mStep1Tv;
    @BindView(R2.id.step_2_tv)
    TextView mStep2Tv;
    @BindView(R2.id.start_tv)
    TextView mStartTv;

    /**
     * The device uid from the "uid_key" extra. If it is empty, the activity closes.
     */
    private String mTargetUid;

    /**
     * The channel from the "channel" extra, or -1 when the extra is absent.
     */
    private int mTargetIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks views up by id in
        // the window.
        setContentView(ListConstants.X35_STYLE_ENABLED ? R.layout.device_activity_x35_device_code : R.layout.device_activity_device_code);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        mTargetUid = getIntent().getStringExtra("uid_key");
        // finish only asks for the activity to close. The method keeps going, so the channel is
        // still read and initView still runs.
        if (TextUtils.isEmpty(mTargetUid)) {
            finish();
        }
        mTargetIndex = getIntent().getIntExtra("channel", -1);
    }

    private void initView() {
        bindBack();
        if (ListConstants.X35_STYLE_ENABLED) {
            setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_Paired_camera));
            mStep1Tv.setText(SrcStringManager.SRC_Addevice_close_possible_distance_less_1m);
            mStep2Tv.setText(SrcStringManager.SRC_Addevice_powered_turned_RESET_button_voice_prompt);
            mStartTv.setText(SrcStringManager.SRC_next);
            // Each title bar lookup is null-checked. A layout without that view simply skips that
            // part of the restyle.
            View bgView = findViewById(R.id.common_title_bg_fl);
            if (bgView != null) {
                bgView.setBackgroundColor(Color.TRANSPARENT);
            }
            TextView titleTv = findViewById(R.id.common_title_tv);
            if (titleTv != null) {
                titleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            }
            ImageView backIv = findViewById(R.id.common_title_back_iv);
            if (backIv != null) {
                backIv.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            }

            // When status bar handling is turned off, the title restyle stays but the status bar
            // is left alone.
            if (!StatusBarUtils.isStatusBarEnable(this)) {
                return;
            }
            StatusBarUtils.setRootViewFitsSystemWindows(this, true);
            StatusBarUtils.setTranslucentStatus(this);
            // A white status bar is paired with a dark theme so the status bar icons stay visible
            // against it.
            StatusBarUtils.setStatusBarColor(this, Color.WHITE);
            StatusBarUtils.setStatusBarDarkTheme(this, true);

        } else {
            setBaseTitle(getSourceString(SrcStringManager.SRC_devicelist_match_code));
            mStep1Tv.setText(SrcStringManager.SRC_devicelist_match_code_describe_1);
            mStep2Tv.setText(SrcStringManager.SRC_devicelist_match_code_describe_2);
            mStartTv.setText(SrcStringManager.SRC_devicelist_Start_match_code);
        }
    }

    @OnClick(R2.id.start_tv)
    public void onClickStart(View view) {
        // The route is chosen by the same flag as the layout. The extras reuse the keys that
        // initData read.
        Router.build(ListConstants.X35_STYLE_ENABLED ? "com.dalvafen.device.mvp.activity.X35BaseStationAddChannelActivity" : "com.dalvafen.device.activity.DeviceMatchActivity")
                .with("uid_key", mTargetUid)
                .with("channel", mTargetIndex)
                .go(this);
        // Closing here means Back on the next screen skips this guide.
        finish();
    }
}
