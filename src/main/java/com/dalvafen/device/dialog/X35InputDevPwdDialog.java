/*
 * Shows a modal prompt for a device password and checks the typed text before letting a confirm
 * press through. onCreate wires the views once and blocks cancelling by the back key or an outside
 * touch. Each show() clears the field and restores the confirm label, because a successful confirm
 * overwrites that label with the password itself. onClick validates only the positive button;
 * every other button goes straight to the base handler.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 输入设备密码弹窗
 */
public class X35InputDevPwdDialog extends CommonTipDialog {

    private EditText mInputEdt;

    public X35InputDevPwdDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_dialog_x35_input_dev_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        mInputEdt = findViewById(R.id.input_edt);
        mInputEdt.setHint(SrcStringManager.SRC_Addevice_input_password);

        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(SrcStringManager.SRC_addDevice_enter_password);

        mContentTv.setText(SrcStringManager.SRC_Addevice_check_basestation_have_password);
        mCancelBtn.setText(SrcStringManager.SRC_Addevice_forget_password);
        mConfirmBtn.setText(SrcStringManager.SRC_confirm);
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show(), which calls onCreate on first display, so mInputEdt
        // already exists; the reset wipes the previous entry and the label left by the last
        // confirm.
        mInputEdt.setText("");
        mConfirmBtn.setText(SrcStringManager.SRC_confirm);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == CommonDialog.POSITIVE_ID) {
            // Only a valid password reaches the base handler, and first it replaces the button's
            // text, so anything the base handler reads from this view sees the password rather
            // than the label. An invalid entry stops here with its toast.
            if (checkPwdValid()) {
                ((TextView) v).setText(mInputEdt.getText());
                super.onClick(v);
            }

        } else {
            super.onClick(v);
        }
    }

    /**
     * 校验输入密码有效性
     */
    private boolean checkPwdValid() {
        // The checks run in order and the first failure shows its own toast and returns false, so
        // only one message appears. For example, an empty string stops at the first check, and 21
        // characters stops at the length check while exactly 20 goes on. The last four checks
        // share one unsupported-character message.
        String pwd = mInputEdt.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_Addevice_password_not_empty);
            return false;
        } else if (pwd.length() > 20) {
            JAToast.show(getContext(), SrcStringManager.SRC_password_tips_length);
            return false;
        } else if (RegularUtil.isContainChinese(pwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_cannot_contain_chinese);
            return false;
        } else if (RegularUtil.isContainAngle(pwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        } else if (RegularUtil.isContainUnsupportedSpecialChar(pwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        } else if (!RegularUtil.isDevPwdMatchCorrect(pwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        } else if (!RegularUtil.isURLEncodeSupport(pwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        }

        return true;
    }
}
