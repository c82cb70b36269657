package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bravora.commonutils.weight.CirclePercentView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseSettingActivity;

/**
 * The older record tone screen, opened from the warning tone list to record a custom tone: a
 * description, the hold-to-talk area with its progress circle, and play, save, select and reset
 * buttons. The first commit holds only its view binding and the intent that opens it.
 */
public class RecordToneActivity extends BaseSettingActivity {

    @BindView(R2.id.description_tv)
    TextView mDescriptionTv;
    @BindView(R2.id.play_tv)
    TextView mPlayTv;
    @BindView(R2.id.save_tv)
    TextView mSaveTv;
    @BindView(R2.id.select_tv)
    TextView mSelectTv;
    @BindView(R2.id.reset_iv)
    ImageView mResetIv;
    @BindView(R2.id.process_cpv)
    CirclePercentView mProcessCpv;
    @BindView(R2.id.root_scroll_view)
    NestedScrollView mNestedScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_record_tone);
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.play_tv, R2.id.save_tv, R2.id.select_tv, R2.id.reset_iv})
    void onClick(View view) {
    }

    @OnTouch(R2.id.talk_fl)
    boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
