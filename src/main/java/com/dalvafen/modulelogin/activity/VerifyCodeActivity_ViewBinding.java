/*
 * Binds the verify-code screen's views to fields of a VerifyCodeActivity and routes seven
 * clickable views to its handler methods, using ButterKnife's Utils lookups and
 * DebouncingOnClickListener. The constructor does every lookup against one source view, and a
 * missing id or a view of the wrong type fails there rather than later in the activity. Each
 * clicked view is also kept in a private field here, so that unbind can detach its listener.
 * unbind may run only once: it clears the activity's fields, removes every listener and drops the
 * held views, and a second call throws IllegalStateException.
 */
package com.dalvafen.modulelogin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private VerifyCodeActivity target;

  private View mConfirmBtnView;

  private View mPasswordEyeIvView;

  private View mEnsurePasswordEyeIvView;

  private View mVerifyCodeLlView;

  private View mOdmVerifyCodeTvView;

  /**
   * back_fl and now_login_ll have no field on the activity, so these two references are the only
   * ones held to those views.
   */
  private View mBackFlView;

  private View mNowLoginLlView;

  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs, or the required lookups will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is looked up, cast into the activity field
    // where there is one, stored in its own field here, and then given its listener.
    View view;
    target.passwordTipsTv = Utils.findRequiredViewAsType(source, R.id.password_tips_tv, "field 'passwordTipsTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mVerifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verify_code_edt, "field 'mVerifyCodeEdt'", EditText.class);
    target.mPwdEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPwdEdt'", EditText.class);
    target.mEnsurePwdEdt = Utils.findRequiredViewAsType(source, R.id.ensure_password_edt, "field 'mEnsurePwdEdt'", EditText.class);
    target.mVerifyCodeIv = Utils.findRequiredViewAsType(source, R.id.verify_code_iv, "field 'mVerifyCodeIv'", ImageView.class);
    target.mTipsLl = Utils.findRequiredViewAsType(source, R.id.tips_ll, "field 'mTipsLl'", LinearLayout.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipsTv'", TextView.class);
    target.mPwdIv = Utils.findRequiredViewAsType(source, R.id.password_iv, "field 'mPwdIv'", ImageView.class);
    target.mEnsurePwdIv = Utils.findRequiredViewAsType(source, R.id.ensure_password_iv, "field 'mEnsurePwdIv'", ImageView.class);
    target.mPwdTipsLl = Utils.findRequiredViewAsType(source, R.id.pwd_tips_ll, "field 'mPwdTipsLl'", LinearLayout.class);
    target.mPwdTipsTv = Utils.findRequiredViewAsType(source, R.id.pwd_tips_tv, "field 'mPwdTipsTv'", TextView.class);
    // The description names both the field and the click method, so an error for a missing id
    // points at both.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'onClickConfirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    mConfirmBtnView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // on confirm leads to a single onClickConfirm call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm(p0);
      }
    });
    target.mReGetVerifyCodeTv = Utils.findRequiredViewAsType(source, R.id.verify_code_tv, "field 'mReGetVerifyCodeTv'", TextView.class);
    // Looked up with no type check, so any View subclass found at this id is accepted.
    target.mReGetVerifyCodeLine = Utils.findRequiredView(source, R.id.verify_code_line, "field 'mReGetVerifyCodeLine'");
    target.mSetPwdTipTv = Utils.findRequiredViewAsType(source, R.id.set_pwd_tip_tv, "field 'mSetPwdTipTv'", TextView.class);
    target.mNowLoginTv = Utils.findRequiredViewAsType(source, R.id.now_login_tv, "field 'mNowLoginTv'", TextView.class);
    target.mNowLoginView = Utils.findRequiredView(source, R.id.now_login_view, "field 'mNowLoginView'");
    view = Utils.findRequiredView(source, R.id.password_eye_iv, "field 'mPasswordEyeIv' and method 'onClickPasswordEye'");
    target.mPasswordEyeIv = Utils.castView(view, R.id.password_eye_iv, "field 'mPasswordEyeIv'", ImageView.class);
    mPasswordEyeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The eye handlers take no argument, so the clicked view p0 is not passed on, unlike the
        // confirm handler.
        target.onClickPasswordEye();
      }
    });
    view = Utils.findRequiredView(source, R.id.ensure_password_eye_iv, "field 'mEnsurePasswordEyeIv' and method 'onClickEnsurePasswordEye'");
    target.mEnsurePasswordEyeIv = Utils.castView(view, R.id.ensure_password_eye_iv, "field 'mEnsurePasswordEyeIv'", ImageView.class);
    mEnsurePasswordEyeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnsurePasswordEye();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.content_nsv, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.verify_code_ll, "field 'mVerifyCodeLl' and method 'onClickVerifyCodeAgain'");
    target.mVerifyCodeLl = Utils.castView(view, R.id.verify_code_ll, "field 'mVerifyCodeLl'", LinearLayout.class);
    mVerifyCodeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerifyCodeAgain(p0);
      }
    });
    // Both verify_code_ll and odm_verify_code_tv call onClickVerifyCodeAgain and pass the clicked
    // view as p0.
    view = Utils.findRequiredView(source, R.id.odm_verify_code_tv, "field 'mOdmVerifyCodeTv' and method 'onClickVerifyCodeAgain'");
    target.mOdmVerifyCodeTv = Utils.castView(view, R.id.odm_verify_code_tv, "field 'mOdmVerifyCodeTv'", TextView.class);
    mOdmVerifyCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerifyCodeAgain(p0);
      }
    });
    target.mLogoIv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'mLogoIv'", ImageView.class);
    // Bound for clicks only; the description names just the method because no activity field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.back_fl, "method 'onClickBack'");
    mBackFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.now_login_ll, "method 'onClickGoLogin'");
    mNowLoginLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoLogin(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // target is cleared before any field is touched, so a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the activity, so the activity no longer refers to
    // these views once it is unbound.
    target.passwordTipsTv = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mVerifyCodeEdt = null;
    target.mPwdEdt = null;
    target.mEnsurePwdEdt = null;
    target.mVerifyCodeIv = null;
    target.mTipsLl = null;
    target.mTipsTv = null;
    target.mPwdIv = null;
    target.mEnsurePwdIv = null;
    target.mPwdTipsLl = null;
    target.mPwdTipsTv = null;
    target.mConfirmBtn = null;
    target.mReGetVerifyCodeTv = null;
    target.mReGetVerifyCodeLine = null;
    target.mSetPwdTipTv = null;
    target.mNowLoginTv = null;
    target.mNowLoginView = null;
    target.mPasswordEyeIv = null;
    target.mEnsurePasswordEyeIv = null;
    target.mScrollView = null;
    target.mVerifyCodeLl = null;
    target.mOdmVerifyCodeTv = null;
    target.mLogoIv = null;

    // Each anonymous listener captures target, so it is removed from its view here; otherwise a
    // view could keep the unbound activity reachable.
    mConfirmBtnView.setOnClickListener(null);
    mConfirmBtnView = null;
    mPasswordEyeIvView.setOnClickListener(null);
    mPasswordEyeIvView = null;
    mEnsurePasswordEyeIvView.setOnClickListener(null);
    mEnsurePasswordEyeIvView = null;
    mVerifyCodeLlView.setOnClickListener(null);
    mVerifyCodeLlView = null;
    mOdmVerifyCodeTvView.setOnClickListener(null);
    mOdmVerifyCodeTvView = null;
    mBackFlView.setOnClickListener(null);
    mBackFlView = null;
    mNowLoginLlView.setOnClickListener(null);
    mNowLoginLlView = null;
  }
}
