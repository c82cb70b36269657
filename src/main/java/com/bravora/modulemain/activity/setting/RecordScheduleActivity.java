/*
 * Shows the record schedule layout. ButterKnife binds the title bar, the schedule list and the add
 * and delete buttons in onCreate, and routes their taps to the handlers below; of these, only back
 * acts, by closing the screen.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseSettingActivity;

/**
 * The older record schedule screen: a title bar with cancel and edit, the schedule list, and the
 * add and delete buttons. The first commit holds only its view binding.
 */
public class RecordScheduleActivity extends BaseSettingActivity {

    /**
     * Fields are bound through R2 ids, whose constants are final and so fit annotations, while
     * setContentView uses R; both name the same views.
     */
    @BindView(R2.id.common_title_back_fl)
    FrameLayout mCommonTitleBackFl;
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_left_tv)
    TextView mCommonTitleLeftTv;
    @BindView(R2.id.common_title_left_fl)
    FrameLayout mCommonTitleLeftFl;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R2.id.schedule_list_rv)
    JARecyclerView mRecyclerView;
    @BindView(R2.id.operate_tv)
    TextView mOperateTv;
    @BindView(R2.id.delete_tv)
    TextView mDeleteTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because bind looks the bound ids up in it.
        setContentView(R.layout.main_activity_record_schedule);
        ButterKnife.bind(this);
    }

    @OnClick(R2.id.common_title_back_fl)
    void onBackClicked() {
        finish();
    }

    /**
     * Cancel, edit, add and delete taps reach these handlers but change nothing.
     */
    @OnClick(R2.id.common_title_left_fl)
    void onCancelClicked() {
    }

    @OnClick(R2.id.common_title_right_fl)
    void onEditClicked() {
    }

    @OnClick(R2.id.operate_tv)
    void onAddClicked() {
    }

    @OnClick(R2.id.delete_tv)
    void onDeleteClicked() {
    }
}
