/*
 * A one-button tip built on the alert layout. onCreate shows the title view, hides the cancel
 * button and finds the content and picture views, which are left public for the caller to fill. A
 * confirm click goes to ClickListener when one is set, and the dialog then stays open unless the
 * listener dismisses it. With no listener, the click only dismisses the dialog.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.dalvafen.device.R;

/**
 * A tip with a title, a text, a picture and one button.
 */
public class NewTipDialog extends CommonDialog {

    /**
     * Public views, null until onCreate looks them up.
     */
    public TextView mTitleTv;
    public TextView mContentTv;
    public ImageView mTipIv;
    public Button mConfirmBtn;
    private ClickListener mListener;

    public NewTipDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_dialog_alert);
        mTitleTv = findViewById(R.id.dialog_title_tv);
        mTitleTv.setVisibility(View.VISIBLE);
        mContentTv = findViewById(R.id.dialog_content_tv);
        mTipIv = findViewById(R.id.dialog_tip_iv);
        findViewById(R.id.dialog_cancel_btn).setVisibility(View.GONE);
        mConfirmBtn = findViewById(R.id.dialog_confirm_btn);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.confirm(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    public interface ClickListener {
        void confirm(View view);
    }
}
