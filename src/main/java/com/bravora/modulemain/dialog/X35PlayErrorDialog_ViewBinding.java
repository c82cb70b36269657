/*
 * Binds the play-error dialog's title, tip container, tip view and confirm button from its window,
 * and routes confirm clicks to confirm(). unbind drops those references and the click listener
 * once; a second call throws.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35PlayErrorDialog_ViewBinding implements Unbinder {
  private X35PlayErrorDialog target;

  private View view7f0b0275;

  @UiThread
  public X35PlayErrorDialog_ViewBinding(X35PlayErrorDialog target) {
    // With no root given, views are looked up in the window's decor view, so the dialog's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X35PlayErrorDialog_ViewBinding(final X35PlayErrorDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);
    target.mTipsLl = Utils.findRequiredViewAsType(source, R.id.tips_ll, "field 'mTipsLl'", LinearLayout.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip1_tv, "field 'mTipView'", TextView.class);
    // The confirm view is looked up once and then used both for the field and for the click
    // handler.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    X35PlayErrorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTipsLl = null;
    target.mTipView = null;
    target.mConfirm = null;

    // Removing the listener breaks the reference from the view to the dialog held by the anonymous
    // listener.
    view7f0b0275.setOnClickListener(null);
    view7f0b0275 = null;
  }
}
