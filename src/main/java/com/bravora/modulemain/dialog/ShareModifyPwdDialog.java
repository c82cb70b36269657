/*
 * Builds a password prompt from its layout, masks the field and, on commit, passes the trimmed
 * text to the listener. The title, hint and button setters write into views looked up in onCreate,
 * so a call made before the dialog is first shown finds null views and does nothing. The listener
 * is read at click time, so it may be set before or after showing.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;

/**
 * Asks for a new device password: a title, a hint, the password field and a commit button that
 * hands the entered text to the listener. Set the texts after the first show.
 */
public class ShareModifyPwdDialog extends CommonDialog {

    private TextView mTitleTv;

    private TextView mContentTv;

    private EditText mPwdEt;

    private TextView mCommitTv;

    private OnSharePwdModifyClickListener mListener;

    public ShareModifyPwdDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_share_modify_pwd);
        mTitleTv = findViewById(R.id.main_share_pwd_title_tv);
        mContentTv = findViewById(R.id.main_share_pwd_content_tv);
        mPwdEt = findViewById(R.id.main_share_pwd_et);
        mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mCommitTv = findViewById(R.id.main_share_pwd_commit_tv);
        mCommitTv.setOnClickListener(v -> {
            if (mListener != null) {
                // Trimming drops surrounding spaces, so an all-space entry arrives as an empty
                // string; the dialog stays open here and closing it is left to the listener.
                mListener.onClick(v, mPwdEt.getText().toString().trim());
            }
        });
    }

    /**
     * Overrides the Dialog method so the id goes to the layout's own title view rather than the
     * window title.
     */
    @Override
    public void setTitle(int titleId) {
        if (mTitleTv != null) {
            mTitleTv.setText(titleId);
        }
    }

    public void setContent(int contentId) {
        if (mContentTv != null) {
            mContentTv.setText(contentId);
        }
    }

    public void setCommitBtn(int textId) {
        if (mCommitTv != null) {
            mCommitTv.setText(textId);
        }
    }

    public void setSharePwdModifyClickListener(OnSharePwdModifyClickListener listener) {
        mListener = listener;
    }

    public interface OnSharePwdModifyClickListener {
        void onClick(View view, String pwd);
    }
}
