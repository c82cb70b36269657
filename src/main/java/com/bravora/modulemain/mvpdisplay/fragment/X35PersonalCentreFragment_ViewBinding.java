/*
 * Binds X35PersonalCentreFragment's content_rv into mContentRv on construction and clears it on
 * unbind, throwing if unbind is called a second time.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class X35PersonalCentreFragment_ViewBinding implements Unbinder {
  private X35PersonalCentreFragment target;

  @UiThread
  public X35PersonalCentreFragment_ViewBinding(X35PersonalCentreFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if content_rv is absent or is not a JARecyclerView, so the
    // layout must supply that view.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    X35PersonalCentreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
  }
}
