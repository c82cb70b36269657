/*
 * Binds X35PtzProHelpDialog's infoTv and routes debounced clicks on ptz_pro_help_confirm to
 * onConfirmClicked; unbind reverses both and may run only once.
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

public class X35PtzProHelpDialog_ViewBinding implements Unbinder {
  private X35PtzProHelpDialog target;

  private View view7f090590;

  @UiThread
  public X35PtzProHelpDialog_ViewBinding(X35PtzProHelpDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X35PtzProHelpDialog_ViewBinding(final X35PtzProHelpDialog target, View source) {
    this.target = target;

    View view;
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.ptz_pro_help_dec, "field 'infoTv'", TextView.class);
    // The confirm view has no field in the dialog, so view7f090590 is its only reference, kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ptz_pro_help_confirm, "method 'onConfirmClicked'");
    view7f090590 = view;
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
    X35PtzProHelpDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoTv = null;

    // Detaching the listener drops the view's hold on the dialog through the captured target.
    view7f090590.setOnClickListener(null);
    view7f090590 = null;
  }
}
