/*
 * Shows a one-field dialog for naming a device and hands the trimmed name, or the default name
 * when the field is left blank, to a commit listener. The default name, subtitle and dim amount
 * can be set before or after the dialog is created. Each setter stores its value and calls
 * apply(), which pushes the stored values onto the views once they exist. onCreate calls apply()
 * again after building the views, so values given early are not lost.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.device.R;

/**
 * Names the new device; an empty name keeps the default one.
 */
public class SetDeviceNameDialog extends CommonDialog {

    private TextView mSubTitleTv;
    private EditText mNameEt;
    private String mDefaultName;
    private String mSubTitle;
    /**
     * -1 means no dim amount was given, so apply() leaves the window's own dim as it is; any value
     * from 0 up is applied.
     */
    private float mDim = -1;
    private OnClickCommitListener mListener;

    public SetDeviceNameDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as SetDevicePwdDialog, so the name field has the pwd id; its input
        // type is switched to plain text just below.
        setContentView(R.layout.device_dialog_device_pwd);
        TextView titleTv = findViewById(R.id.dialog_title_tv);
        titleTv.setText(SrcStringManager.SRC_addDevice_name);
        mSubTitleTv = findViewById(R.id.dialog_sub_title_tv);
        mNameEt = findViewById(R.id.dialog_pwd_et);
        mNameEt.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
        Button commitBtn = findViewById(R.id.dialog_commit_btn);
        commitBtn.setText(SrcStringManager.SRC_confirm);
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to empty and falls back to the default name, which
                // is null if setDefaultName was never called.
                String nick = mNameEt.getText().toString().trim();
                if (TextUtils.isEmpty(nick)) {
                    nick = mDefaultName;
                }
                if (mListener != null) {
                    // Unlike the buttons of SetDevicePwdDialog, this one does not dismiss the
                    // dialog; it stays open after OnCommit.
                    mListener.OnCommit(nick);
                }
            }
        });
        // Replays values that reached the setters before the views existed.
        apply();
    }

    private void apply() {
        // The views are found only in onCreate; until then the values wait in the fields and are
        // applied when onCreate calls here.
        if (mNameEt == null) {
            return;
        }
        if (mDefaultName != null) {
            mNameEt.setHint(mDefaultName);
        }
        // The subtitle view is only ever made visible here; a null subtitle leaves the layout's
        // own visibility in place.
        if (mSubTitle != null) {
            mSubTitleTv.setText(mSubTitle);
            mSubTitleTv.setVisibility(View.VISIBLE);
        }
        if (mDim >= 0 && getWindow() != null) {
            getWindow().setDimAmount(mDim);
        }
    }

    public void setDefaultName(String name) {
        mDefaultName = name;
        apply();
    }

    public void setSubTitle(String subTitle) {
        mSubTitle = subTitle;
        apply();
    }

    public void setDim(float dim) {
        mDim = dim;
        apply();
    }

    public void setOnClickCommitListener(OnClickCommitListener listener) {
        mListener = listener;
    }

    public interface OnClickCommitListener {
        void OnCommit(String nick);
    }
}
