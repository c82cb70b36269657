/*
 * Inflates the same layout as AlertDialog but attaches no click listeners and sets no button
 * labels, leaving both to the caller. onCreate only looks up the views and makes the title and the
 * check line visible. Nothing in this class reads or writes notRemind.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;

/**
 * Alert with a "don't remind me" check line: the caller handles the check line's taps and the
 * buttons' clicks itself and keeps the choice in notRemind.
 */
public class AlertDialogV2 extends CommonDialog {

    /**
     * Starts false; the caller changes it and updates checkIv itself.
     */
    public boolean notRemind;
    public TextView titleTv;
    public TextView contentTv;
    public LinearLayout checkLl;
    public ImageView checkIv;
    public TextView checkTv;
    public TextView cancelBtn;
    public TextView confirmBtn;

    public AlertDialogV2(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_utils_alert_dialog);
        titleTv = findViewById(R.id.title_tv);
        contentTv = findViewById(R.id.content_tv);
        checkLl = findViewById(R.id.check_ll);
        checkIv = findViewById(R.id.check_iv);
        checkTv = findViewById(R.id.check_tv);
        cancelBtn = findViewById(R.id.dialog_cancel_btn);
        confirmBtn = findViewById(R.id.dialog_confirm_btn);
        // Forced visible whatever the layout's default is, so a caller that wants them hidden must
        // hide them after show().
        titleTv.setVisibility(View.VISIBLE);
        checkLl.setVisibility(View.VISIBLE);
    }
}
