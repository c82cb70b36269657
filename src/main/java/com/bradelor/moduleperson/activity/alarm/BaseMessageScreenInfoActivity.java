/*
 * Base for the alarm message screens. onCreate sets the subclass's layout, binds its annotated
 * views, and then finds the title bar's right-hand container. The content view must be set first,
 * since both binding and findViewById search it. setTitleBarRightImage only works after onCreate,
 * once the layout holding common_title_right_iv is in place.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;

/**
 * Base of the alarm message screens: sets the screen's layout, binds its views, and offers the
 * title bar's "more" button on the right.
 */
public abstract class BaseMessageScreenInfoActivity extends BaseActivity {

    protected FrameLayout mTitleBarMoreFl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mTitleBarMoreFl = findViewById(R.id.common_title_right_fl);
    }

    protected void setTitleBarRightImage(int resId) {
        ImageView rightIv = findViewById(R.id.common_title_right_iv);
        rightIv.setImageResource(resId);
    }

    protected abstract int getLayoutId();
}
