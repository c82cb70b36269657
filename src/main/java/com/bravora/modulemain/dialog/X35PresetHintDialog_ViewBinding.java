/*
 * Binds X35PresetHintDialog's six view fields and sends debounced clicks on the cancel and confirm
 * views to onClickCancel and onClickConfirm. The dialog binds in onCreate after setContentView,
 * searching its window's decor view. unbind clears the fields and listeners and throws if
 * repeated.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35PresetHintDialog_ViewBinding implements Unbinder {
  private X35PresetHintDialog target;

  private View view7f090327;

  private View view7f090361;

  @UiThread
  public X35PresetHintDialog_ViewBinding(X35PresetHintDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X35PresetHintDialog_ViewBinding(final X35PresetHintDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with the quoted description if the id is missing or
    // the view has another type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.main_preset_dialog_title_tv, "field 'mTitleTv'", TextView.class);
    target.mPresetEditLl = Utils.findRequiredViewAsType(source, R.id.main_preset_dialog_preset_ll, "field 'mPresetEditLl'", LinearLayout.class);
    target.mPresetEditEt = Utils.findRequiredViewAsType(source, R.id.main_preset_dialog_name_et, "field 'mPresetEditEt'", EditText.class);
    target.mPresetIv = Utils.findRequiredViewAsType(source, R.id.main_preset_dialog_preset_iv, "field 'mPresetIv'", ImageView.class);
    // Cancel and confirm are both fields and click targets, so each is found once, cast, stored,
    // and kept in a view field for unbind.
    view = Utils.findRequiredView(source, R.id.main_preset_dialog_cancel_tv, "field 'mCancelTv' and method 'onClickCancel'");
    target.mCancelTv = Utils.castView(view, R.id.main_preset_dialog_cancel_tv, "field 'mCancelTv'", TextView.class);
    view7f090327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_preset_dialog_confirm_tv, "field 'mConfirmTv' and method 'onClickConfirm'");
    target.mConfirmTv = Utils.castView(view, R.id.main_preset_dialog_confirm_tv, "field 'mConfirmTv'", TextView.class);
    view7f090361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    X35PresetHintDialog target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mPresetEditLl = null;
    target.mPresetEditEt = null;
    target.mPresetIv = null;
    target.mCancelTv = null;
    target.mConfirmTv = null;

    // Removing the listeners drops the views' references to the dialog captured by the anonymous
    // listeners.
    view7f090327.setOnClickListener(null);
    view7f090327 = null;
    view7f090361.setOnClickListener(null);
    view7f090361 = null;
  }
}
