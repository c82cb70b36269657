/*
 * Builds the alert's views from the shared layout in onCreate, sets the two button labels from
 * SrcStringManager, and sends both button clicks to onClick. onClick closes the dialog before it
 * tells the listener. The check line, the divider views and the listener interfaces are exposed so
 * callers and subclasses such as CheckAlertDialog can change the alert directly.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Alert with an optional title, a text and cancel / confirm buttons. Its views exist once show()
 * has run; a tap on either button closes it and tells the listener which one was tapped.
 */
public class AlertDialog extends CommonDialog implements View.OnClickListener {

    /**
     * These fields are public so callers and subclasses can reach the layout's views, and all of
     * them are null until onCreate runs.
     */
    public LinearLayout alertRootLayout;
    public TextView titleTv;
    public TextView contentTv;
    public TextView cancelBtn;
    public TextView confirmBtn;
    public View line;
    public View dividerLine;
    public LinearLayout checkLl;
    public ImageView checkIv;
    public TextView checkTv;

    private OnAlertDialogClickListener mListener;

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_utils_alert_dialog);
        alertRootLayout = findViewById(R.id.alert_root_layout);
        titleTv = findViewById(R.id.title_tv);
        contentTv = findViewById(R.id.content_tv);
        cancelBtn = findViewById(R.id.dialog_cancel_btn);
        confirmBtn = findViewById(R.id.dialog_confirm_btn);
        line = findViewById(R.id.line);
        dividerLine = findViewById(R.id.divider_line);
        checkLl = findViewById(R.id.check_ll);
        checkIv = findViewById(R.id.check_iv);
        checkTv = findViewById(R.id.check_tv);
        // The labels are set in code, so they replace whatever text the layout gives the buttons.
        cancelBtn.setText(SrcStringManager.SRC_cancel);
        confirmBtn.setText(SrcStringManager.SRC_confirm);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    public void setOnAlertDialogClickListener(OnAlertDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so the listener runs with this alert already closing. To tell the
        // buttons apart, compare v.getId() with CommonDialog.POSITIVE_ID or NEGATIVE_ID.
        dismiss();
        // With no listener set, a tap only closes the alert.
        if (mListener != null) {
            mListener.onAlertDialogClick(v);
        }
    }

    public interface OnAlertDialogClickListener {
        void onAlertDialogClick(View view);
    }

    /**
     * For alerts about one channel of a device: which view was tapped and the alert's type.
     */
    public interface OnChannelAlertDialogClickListener {
        void onChannelAlertDialogClick(View dialog, int type);
    }
}
