/*
 * A password prompt. onCreate inflates its layout, fills in the title, hint and button texts, and
 * wires the commit click to send the typed text to OnClickBtnListener with null as the user. The
 * commit click does not close the dialog; that is left to the listener. setDim may be called
 * before or after creation: mDim remembers the value, and onCreate applies it once the window
 * exists.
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
 * Asks for the device's password; commit hands it to {@link OnClickBtnListener}.
 */
public class DevicePwdDialog extends CommonDialog {

    /**
     * Public views, null until onCreate looks them up.
     */
    public TextView mTitleTv;
    public TextView mSubTitleTv;
    public EditText mPwdEt;
    public TextView mDescTv;
    public Button mCancelBtn;
    public Button mCommitBtn;
    private OnClickBtnListener mListener;
    /**
     * -1 means no dim has been set; onCreate applies only values of 0 or more.
     */
    private float mDim = -1;

    public DevicePwdDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_dialog_device_pwd);
        mTitleTv = findViewById(R.id.dialog_title_tv);
        mSubTitleTv = findViewById(R.id.dialog_sub_title_tv);
        mPwdEt = findViewById(R.id.dialog_pwd_et);
        mDescTv = findViewById(R.id.dialog_desc_tv);
        mCancelBtn = findViewById(R.id.dialog_cancel_btn);
        mCommitBtn = findViewById(R.id.dialog_commit_btn);
        mTitleTv.setText(SrcStringManager.SRC_addDevice_enter_password);
        mPwdEt.setHint(SrcStringManager.SRC_addDevice_enter_password);
        mCancelBtn.setText(SrcStringManager.SRC_cancel);
        mCommitBtn.setText(SrcStringManager.SRC_confirm);
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The user is always null here, and the text is read when the click happens.
                    mListener.OnClickConfirm(null, mPwdEt.getText().toString());
                }
            }
        });
        if (mDim >= 0 && getWindow() != null) {
            getWindow().setDimAmount(mDim);
        }
    }

    public void setOnClickBtnListener(OnClickBtnListener listener) {
        mListener = listener;
    }

    public void setDim(float dim) {
        mDim = dim;
        // Applied at once when the window already exists, and also kept for onCreate.
        if (getWindow() != null) {
            getWindow().setDimAmount(dim);
        }
    }

    public interface OnClickBtnListener {
        /**
         * @param user the user name, null when the dialog asks for the password only
         */
        void OnClickConfirm(String user, String pwd);
    }
}
