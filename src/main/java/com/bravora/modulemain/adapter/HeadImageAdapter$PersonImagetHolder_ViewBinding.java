/*
 * Connects a PersonImagetHolder to its head image view. The constructor finds the required
 * MultiShapeView, stores it in the holder and routes debounced clicks to onClickHead. unbind
 * clears that field and the listener.
 */
package com.bravora.modulemain.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.MultiShapeView;
import com.bravora.modulemain.R;

public class HeadImageAdapter$PersonImagetHolder_ViewBinding implements Unbinder {
  private HeadImageAdapter.PersonImagetHolder target;

  private View headClickView;

  @UiThread
  public HeadImageAdapter$PersonImagetHolder_ViewBinding(
      final HeadImageAdapter.PersonImagetHolder target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no person_head_sv, and the message names both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.person_head_sv, "field 'mPersonHeadSv' and method 'onClickHead'");
    target.mPersonHeadSv = Utils.castView(view, R.id.person_head_sv, "field 'mPersonHeadSv'", MultiShapeView.class);
    headClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHead();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadImageAdapter.PersonImagetHolder target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonHeadSv = null;

    headClickView.setOnClickListener(null);
    headClickView = null;
  }
}
