/*
 * Binds the help dialog's confirm button and its eight tip views from the window, and routes
 * confirm clicks to confirm(). unbind drops those references and the click listener once; a second
 * call throws.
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

public class X35PlayErrorHelpDialog_ViewBinding implements Unbinder {
  private X35PlayErrorHelpDialog target;

  private View view7f0b0275;

  @UiThread
  public X35PlayErrorHelpDialog_ViewBinding(X35PlayErrorHelpDialog target) {
    // With no root given, the lookup searches the window's decor view, so the dialog's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X35PlayErrorHelpDialog_ViewBinding(final X35PlayErrorHelpDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'mConfirm' and method 'confirm'");
    target.mConfirm = Utils.castView(view, R.id.confirm_tv, "field 'mConfirm'", TextView.class);
    view7f0b0275 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so rapid taps call confirm() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // Each lookup throws if its view is missing, so all eight views reach listFilteringNull; the
    // list keeps them in help_tip1 to help_tip8 order, and the dialog relies on that order.
    target.mTipView = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.help_tip1_tv, "field 'mTipView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.help_tip2_tv, "field 'mTipView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.help_tip3_tv, "field 'mTipView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.help_tip4_tv, "field 'mTipView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.help_tip5_tv, "field 'mTipView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.help_tip6_tv, "field 'mTipView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.help_tip7_tv, "field 'mTipView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.help_tip8_tv, "field 'mTipView'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    X35PlayErrorHelpDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirm = null;
    target.mTipView = null;

    // Removing the listener breaks the reference from the confirm view to the dialog held by the
    // anonymous listener.
    view7f0b0275.setOnClickListener(null);
    view7f0b0275 = null;
  }
}
