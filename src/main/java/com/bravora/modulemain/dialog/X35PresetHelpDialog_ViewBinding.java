/*
 * Binds X35PresetHelpDialog's two text fields and routes debounced clicks on confirm_btn to
 * onConfirmClicked; unbind clears both fields and the listener and may be called only once.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35PresetHelpDialog_ViewBinding implements Unbinder {
  private X35PresetHelpDialog target;

  private View view7f090241;

  @UiThread
  public X35PresetHelpDialog_ViewBinding(X35PresetHelpDialog target) {
    // Searches the dialog window's decor view; X35PresetHelpDialog itself binds against its
    // inflated root, which uses the other constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X35PresetHelpDialog_ViewBinding(final X35PresetHelpDialog target, View source) {
    this.target = target;

    View view;
    target.presetTextTv1 = Utils.findRequiredViewAsType(source, R.id.preset_text_tv1, "field 'presetTextTv1'", TextView.class);
    target.presetTextTv2 = Utils.findRequiredViewAsType(source, R.id.preset_text_tv2, "field 'presetTextTv2'", TextView.class);
    // confirm_btn has a handler but no field, so view7f090241 is its only reference here.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onConfirmClicked'");
    view7f090241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    X35PresetHelpDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.presetTextTv1 = null;
    target.presetTextTv2 = null;

    // Detaching the listener drops the view's reference to the dialog held by the anonymous
    // listener.
    view7f090241.setOnClickListener(null);
    view7f090241 = null;
  }
}
