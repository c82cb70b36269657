/*
 * Reuses the alert layout as a one-field prompt. onCreate hides the message view, shows the input
 * field and routes both buttons to this class's onClick. A click goes to OnDialogClickedListener
 * first. The dialog is dismissed only when the listener doesn't keep the click and the clicked
 * view's ID equals NEGATIVE_ID; otherwise the caller reads getEditText and closes the dialog
 * itself. The setters use views found in onCreate, so they must be called after it.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.dalvafen.device.R;

/**
 * Asks for a text (a password); the buttons go to {@link OnDialogClickedListener}.
 */
public class InputAlertDialog extends CommonDialog implements View.OnClickListener {

    private TextView mTitleTv;
    private EditText mInputEt;
    private Button mCancelBtn;
    private Button mConfirmBtn;
    private OnDialogClickedListener mListener;

    public InputAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_dialog_alert);
        mTitleTv = findViewById(R.id.dialog_title_tv);
        findViewById(R.id.dialog_content_tv).setVisibility(View.GONE);
        mInputEt = findViewById(R.id.dialog_input_et);
        mInputEt.setVisibility(View.VISIBLE);
        mCancelBtn = findViewById(R.id.dialog_cancel_btn);
        mConfirmBtn = findViewById(R.id.dialog_confirm_btn);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
    }

    public void setOnClickListener(OnDialogClickedListener listener) {
        mListener = listener;
    }

    @Override
    public void setTitle(int titleRes) {
        mTitleTv.setText(titleRes);
        // The title view is made visible only here, when a title is set.
        mTitleTv.setVisibility(View.VISIBLE);
    }

    public void setEditHint(int hintRes) {
        mInputEt.setHint(hintRes);
    }

    public String getEditText() {
        return mInputEt.getText().toString();
    }

    public void setNegativeButtonVisibility(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE; GONE leaves the confirm button alone.
        mCancelBtn.setVisibility(visibility);
    }

    public void setPositiveButton(int textRes, int color) {
        mConfirmBtn.setText(textRes);
        mConfirmBtn.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        // the listener may keep the dialog open by returning true
        boolean keep = mListener != null && mListener.onDialogClicked(v);
        // With no listener, keep is false, so a click whose view ID is NEGATIVE_ID always
        // dismisses.
        if (!keep && v.getId() == NEGATIVE_ID) {
            dismiss();
        }
    }

    public interface OnDialogClickedListener {
        /**
         * @return true when the click was taken
         */
        boolean onDialogClicked(View v);
    }
}
