/*
 * Hooks up the shared title bar of the main module's layouts: every setContentView with a layout
 * id wires its back button to onBackPressed, and setBaseTitle fills its title text. Layouts
 * without those views are left as they are, and both steps are skipped quietly; setContentView
 * with a View is not hooked.
 */
package com.bravora.modulemain.base;

import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.base.CommonActivity;
import com.bravora.modulemain.R;

/**
 * Base activity of the main module: the common title bar of its layouts shows the title set by
 * setBaseTitle, and its back button closes the screen.
 */
public abstract class BaseActivity extends CommonActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        View back = findViewById(R.id.common_title_back_fl);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
    }

    protected void setBaseTitle(String title) {
        TextView titleTv = findViewById(R.id.common_title_tv);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }
}
