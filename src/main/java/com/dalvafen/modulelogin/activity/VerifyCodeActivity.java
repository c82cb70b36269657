/*
 * A screen for entering a verification code and setting a password. onCreate inflates the layout
 * and binds the views. The two eye buttons each toggle whether their own password field shows
 * plain text. Back closes the screen, and the login link routes to UserLoginActivity and then
 * closes this one.
 */
package com.dalvafen.modulelogin.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.bravora.commonutils.base.CommonActivity;
import com.dalvafen.modulelogin.R;

/**
 * Login module screen for the verification code and the new password, with the views and click
 * handlers its view binding names.
 */
public class VerifyCodeActivity extends CommonActivity {

    TextView passwordTipsTv;
    TextView mTitleTv;
    TextView mContentTv;
    EditText mVerifyCodeEdt;
    EditText mPwdEdt;
    EditText mEnsurePwdEdt;
    ImageView mVerifyCodeIv;
    LinearLayout mTipsLl;
    TextView mTipsTv;
    ImageView mPwdIv;
    ImageView mEnsurePwdIv;
    LinearLayout mPwdTipsLl;
    TextView mPwdTipsTv;
    Button mConfirmBtn;
    TextView mReGetVerifyCodeTv;
    View mReGetVerifyCodeLine;
    TextView mSetPwdTipTv;
    TextView mNowLoginTv;
    View mNowLoginView;
    ImageView mPasswordEyeIv;
    ImageView mEnsurePasswordEyeIv;
    NestedScrollView mScrollView;
    LinearLayout mVerifyCodeLl;
    TextView mOdmVerifyCodeTv;
    ImageView mLogoIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_verify_code);
        // Binding must come after setContentView, because it looks up views in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    /**
     * The first commit holds nothing of the sign-up and password flow that confirm and "get the
     * code again" start, so they do nothing here.
     */
    void onClickConfirm(View view) {
    }

    void onClickPasswordEye() {
        togglePasswordShown(mPwdEdt, mPasswordEyeIv);
    }

    void onClickEnsurePasswordEye() {
        togglePasswordShown(mEnsurePwdEdt, mEnsurePasswordEyeIv);
    }

    void onClickVerifyCodeAgain(View view) {
    }

    void onClickBack(View view) {
        finish();
    }

    void onClickGoLogin(View view) {
        // Routes by the class name string, then finishes so that going back from login does not
        // return here.
        Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity").go(this);
        finish();
    }

    private void togglePasswordShown(EditText editText, ImageView eye) {
        // The eye's selected state is the only record of whether the text is shown, so each field
        // and its eye toggle independently.
        boolean shown = !eye.isSelected();
        eye.setSelected(shown);
        // HideReturnsTransformationMethod shows the text plainly; PasswordTransformationMethod
        // masks it.
        editText.setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Changing the transformation method moves the cursor, so it is put back at the end of the
        // text.
        editText.setSelection(editText.getText().length());
    }
}
