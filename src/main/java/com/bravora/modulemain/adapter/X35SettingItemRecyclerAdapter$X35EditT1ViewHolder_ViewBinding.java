/*
 * Adds the X35 edit row's two extra view fields to the base edit binding. The constructor lets the
 * superclass bind its fields first, then looks up the background layout and the hint text by id.
 * unbind clears these two fields before handing off to the superclass unbind.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35SettingItemRecyclerAdapter$X35EditT1ViewHolder_ViewBinding extends SettingItemRecyclerAdapter$EditT1ViewHolder_ViewBinding {
  private X35SettingItemRecyclerAdapter.X35EditT1ViewHolder target;

  @UiThread
  public X35SettingItemRecyclerAdapter$X35EditT1ViewHolder_ViewBinding(
      X35SettingItemRecyclerAdapter.X35EditT1ViewHolder target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType fails when the inflated layout has no view with this id or the view
    // is of another class, so the edit layout must contain both views.
    target.mItemBgLl = Utils.findRequiredViewAsType(source, R.id.item_bg_ll, "field 'mItemBgLl'", LinearLayout.class);
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
  }

  @Override
  public void unbind() {
    X35SettingItemRecyclerAdapter.X35EditT1ViewHolder target = this.target;
    // A second unbind call lands here and throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemBgLl = null;
    target.mHintTv = null;

    super.unbind();
  }
}
