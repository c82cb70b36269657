/*
 * A two-button dialog built on the device_dialog_alert layout: onCreate looks up the views, and
 * the setters fill them in. The views exist only after onCreate, so setTitle, setContent and the
 * button setters must be called after the dialog is created. Each button wraps the caller's
 * listener, so the dialog dismisses first and then the listener runs; the listener may be null.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.dalvafen.device.R;

/**
 * A question with two buttons; a button click closes the dialog and goes to its listener.
 */
public class AlertDialog extends CommonDialog {

    /**
     * Taken from CommonDialog so that callers can refer to the button IDs through this class.
     */
    public static final int POSITIVE_ID = CommonDialog.POSITIVE_ID;
    public static final int NEGATIVE_ID = CommonDialog.NEGATIVE_ID;

    private TextView mTitleTv;
    private TextView mContentTv;
    private Button mCancelBtn;
    private Button mConfirmBtn;

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_dialog_alert);
        mTitleTv = findViewById(R.id.dialog_title_tv);
        mContentTv = findViewById(R.id.dialog_content_tv);
        mCancelBtn = findViewById(R.id.dialog_cancel_btn);
        mConfirmBtn = findViewById(R.id.dialog_confirm_btn);
    }

    @Override
    public void setTitle(int titleRes) {
        // The title view is made visible here and nowhere else.
        mTitleTv.setText(titleRes);
        mTitleTv.setVisibility(View.VISIBLE);
    }

    public void setContent(int contentRes) {
        mContentTv.setText(contentRes);
    }

    public void setNegativeButton(int textRes, int color, View.OnClickListener listener) {
        setButton(mCancelBtn, textRes, color, listener);
    }

    public void setPositiveButton(int textRes, int color, View.OnClickListener listener) {
        setButton(mConfirmBtn, textRes, color, listener);
    }

    private void setButton(Button button, int textRes, int color, final View.OnClickListener listener) {
        button.setText(textRes);
        button.setTextColor(color);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, and also when there is no listener at all.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
