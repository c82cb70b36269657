/*
 * Inflates the schedule layout and binds its views with ButterKnife in onCreate. It then routes
 * the two hour arrows, the save tap and the tone picker tap to one shared handler, which changes
 * nothing.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.widget.DragRecyclerView;

/**
 * The older schedule screen: a switch, the tone choice, the day tabs and the hour grid. The first
 * commit holds only its view binding.
 */
public class ScheduleSettingActivity extends BaseSettingActivity {

    /**
     * R2 ids give the annotations compile-time constants; they name the same views as the R layout
     * set in onCreate.
     */
    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.toggle_cb)
    SwitchButton mToggleCb;
    @BindView(R2.id.schedule_ll)
    LinearLayout mScheduleLl;
    @BindView(R2.id.description_tv)
    TextView mDescriptionTv;
    @BindView(R2.id.tone_title_tv)
    TextView mToneTitleTv;
    @BindView(R2.id.tone_name_tv)
    TextView mToneNameTv;
    @BindView(R2.id.schedule_title_tv)
    TextView mScheduleTitleTv;
    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R2.id.prompt2_tv)
    TextView mPrompt2Tv;
    @BindView(R2.id.hour_indicate_left_tv)
    TextView mHourDicateLeftTv;
    @BindView(R2.id.hour_indicate_right_tv)
    TextView mHourDicateRightTv;
    @BindView(R2.id.save_tone_tv)
    TextView mSaveToneTv;
    @BindView(R2.id.hour_indicate_rv)
    DragRecyclerView mHourRecyclerView;
    @BindView(R2.id.day_tab_tl)
    TabLayout mDayTabTl;
    @BindView(R2.id.content_hsv)
    NestedScrollView mContentHsv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because bind resolves every field against it, and a missing
        // required view makes bind throw.
        setContentView(R.layout.main_activity_schedule_setting);
        ButterKnife.bind(this);
    }

    /**
     * select_tone_ll is bound only as a click source, with no field; all four taps land in this
     * empty handler.
     */
    @OnClick({R2.id.hour_indicate_left_tv, R2.id.hour_indicate_right_tv, R2.id.save_tone_tv, R2.id.select_tone_ll})
    void onClick(View view) {
    }
}
