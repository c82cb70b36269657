/*
 * Sets the activity's list field from the given view root and clears it on unbind; the
 * one-argument constructor uses the window's decor view as that root.
 */
package com.bravora.modulemain.activity.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

/**
 * Binds the record settings list.
 */
public class RecordTypeActivity_ViewBinding implements Unbinder {
  private RecordTypeActivity target;

  @UiThread
  public RecordTypeActivity_ViewBinding(RecordTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordTypeActivity_ViewBinding(RecordTypeActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks contain_rv or if that view is not a JARecyclerView.
    target.mContainRv = Utils.findRequiredViewAsType(source, R.id.contain_rv, "field 'mContainRv'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordTypeActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainRv = null;
  }
}
