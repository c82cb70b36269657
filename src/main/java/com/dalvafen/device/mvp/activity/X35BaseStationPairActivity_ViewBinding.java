/*
 * Connects X35BaseStationPairActivity's complete_tv and dynamic_ll fields to their views by ID and
 * sends debounced clicks on complete_tv to clickComplete. unbind nulls both fields and removes the
 * listener; a second call throws IllegalStateException.
 */
package com.dalvafen.device.mvp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class X35BaseStationPairActivity_ViewBinding implements Unbinder {
  private X35BaseStationPairActivity target;

  private View mCompleteTvView;

  public X35BaseStationPairActivity_ViewBinding(X35BaseStationPairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public X35BaseStationPairActivity_ViewBinding(final X35BaseStationPairActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no complete_tv, and castView throws if that view is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.complete_tv, "field 'mCompleteTv' and method 'clickComplete'");
    target.mCompleteTv = Utils.castView(view, R.id.complete_tv, "field 'mCompleteTv'", TextView.class);
    mCompleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComplete(p0);
      }
    });
    target.mDynamicLl = Utils.findRequiredViewAsType(source, R.id.dynamic_ll, "field 'mDynamicLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    X35BaseStationPairActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompleteTv = null;
    target.mDynamicLl = null;

    // The saved view is needed here because target.mCompleteTv was nulled just above.
    mCompleteTvView.setOnClickListener(null);
    mCompleteTvView = null;
  }
}
