/*
 * Shows a password dialog for a new device and reports the choice through OnClickBtnListener:
 * confirm passes the field's text, cancel passes nothing. Each button dismisses the dialog first
 * and then calls the listener, which may be absent. hideCancelButton may run before or after the
 * dialog is created; the mCancelHidden flag carries the choice into onCreate.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.R;

/**
 * Offers to set a password on a new device: confirm with the password, or skip.
 */
public class SetDevicePwdDialog extends CommonDialog {

    private EditText mPwdEt;
    private Button mCancelBtn;
    /**
     * Remembers a hideCancelButton call made before onCreate has found the button.
     */
    private boolean mCancelHidden;
    private OnClickBtnListener mListener;

    public SetDevicePwdDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_dialog_device_pwd);
        TextView titleTv = findViewById(R.id.dialog_title_tv);
        titleTv.setText(SrcStringManager.SRC_adddevice_set_device_password);
        mPwdEt = findViewById(R.id.dialog_pwd_et);
        mPwdEt.setHint(SrcStringManager.SRC_enter_your_password);
        mCancelBtn = findViewById(R.id.dialog_cancel_btn);
        // Applies a hide that was requested before the views existed.
        mCancelBtn.setVisibility(mCancelHidden ? View.GONE : View.VISIBLE);
        mCancelBtn.setText(SrcStringManager.SRC_cancel);
        Button commitBtn = findViewById(R.id.dialog_commit_btn);
        commitBtn.setText(SrcStringManager.SRC_confirm);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.OnClickCancel();
                }
            }
        });
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed untrimmed and may be empty; nothing here rejects an empty
                // password.
                dismiss();
                if (mListener != null) {
                    mListener.OnClickConfirm(mPwdEt.getText().toString());
                }
            }
        });
    }

    public void setOnClickBtnListener(OnClickBtnListener listener) {
        mListener = listener;
    }

    /**
     * The password must be set: no skipping.
     */
    public void hideCancelButton() {
        // Both the flag and the view are set, so the order against onCreate does not matter.
        // setCancelable(false) also stops the back key and outside touches, leaving confirm as the
        // only way to close the dialog.
        mCancelHidden = true;
        if (mCancelBtn != null) {
            mCancelBtn.setVisibility(View.GONE);
        }
        setCancelable(false);
    }

    public interface OnClickBtnListener {
        void OnClickCancel();

        void OnClickConfirm(String pwd);
    }
}
