/*
 * Binds the signal-detection dialog's layout views to the dialog's fields and routes taps on the
 * confirm button to the dialog's clickConfirm. unbind undoes both steps and may run only once. The
 * one-argument constructor searches for views under the dialog window's decor view.
 */
package com.bravora.modulemain.x350.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35DevSettingDetectSignalDialog_ViewBinding implements Unbinder {
  private X35DevSettingDetectSignalDialog target;

  /**
   * Holds the confirm button so unbind can remove the click listener attached in the constructor.
   */
  private View view7f0b0e86;

  public X35DevSettingDetectSignalDialog_ViewBinding(X35DevSettingDetectSignalDialog target) {
    // The dialog's window must already exist, because every view is looked up under its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public X35DevSettingDetectSignalDialog_ViewBinding(final X35DevSettingDetectSignalDialog target,
      View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.tv_button1, "field 'mCancelTv'", TextView.class);
    // One lookup serves both the field and the listener, so the error text names both of them if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_button2, "field 'mConfirmTv' and method 'clickConfirm'");
    target.mConfirmTv = Utils.castView(view, R.id.tv_button2, "field 'mConfirmTv'", TextView.class);
    view7f0b0e86 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so clickConfirm does not fire twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm(p0);
      }
    });
    target.mWaveIv1 = Utils.findRequiredViewAsType(source, R.id.wave_iv_1, "field 'mWaveIv1'", ImageView.class);
    target.mWaveIv2 = Utils.findRequiredViewAsType(source, R.id.wave_iv_2, "field 'mWaveIv2'", ImageView.class);
    target.mWaveIv3 = Utils.findRequiredViewAsType(source, R.id.wave_iv_3, "field 'mWaveIv3'", ImageView.class);
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'mIconIv'", ImageView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'mResultTv'", TextView.class);
    target.mSuggestTv = Utils.findRequiredViewAsType(source, R.id.suggest_tv, "field 'mSuggestTv'", TextView.class);
  }

  @Override
  public void unbind() {
    X35DevSettingDetectSignalDialog target = this.target;
    // A second unbind throws here and does not try to clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mCancelTv = null;
    target.mConfirmTv = null;
    target.mWaveIv1 = null;
    target.mWaveIv2 = null;
    target.mWaveIv3 = null;
    target.mIconIv = null;
    target.mStatusTv = null;
    target.mResultTv = null;
    target.mSuggestTv = null;

    // Detaching the listener removes the button's reference to the dialog through the anonymous
    // class.
    view7f0b0e86.setOnClickListener(null);
    view7f0b0e86 = null;
  }
}
