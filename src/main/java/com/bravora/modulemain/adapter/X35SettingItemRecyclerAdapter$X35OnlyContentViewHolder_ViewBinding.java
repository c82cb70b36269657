/*
 * Adds the root frame of the X35 content-only row to the base binding. The superclass binds first,
 * then the frame is looked up by id, and unbind clears it before the superclass unbinds.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35SettingItemRecyclerAdapter$X35OnlyContentViewHolder_ViewBinding extends
    SettingItemRecyclerAdapter$OnlyContentViewHolder_ViewBinding {
  private X35SettingItemRecyclerAdapter.X35OnlyContentViewHolder target;

  @UiThread
  public X35SettingItemRecyclerAdapter$X35OnlyContentViewHolder_ViewBinding(
      X35SettingItemRecyclerAdapter.X35OnlyContentViewHolder target, View source) {
    super(target, source);
    this.target = target;

    // Binding fails when the inflated layout lacks item_root_fl or it is not a FrameLayout.
    target.mItemRootFl = Utils.findRequiredViewAsType(source, R.id.item_root_fl, "field 'mItemRootFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    X35SettingItemRecyclerAdapter.X35OnlyContentViewHolder target = this.target;
    // Calling unbind twice throws here, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemRootFl = null;

    super.unbind();
  }
}
