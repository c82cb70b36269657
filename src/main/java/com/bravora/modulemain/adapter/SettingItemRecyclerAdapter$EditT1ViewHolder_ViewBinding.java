/*
 * Called by ButterKnife.bind from EditT1ViewHolder's constructor, it looks up the three views by
 * id and stores them in the holder, failing at once if one is missing or has another class. unbind
 * sets them back to null and may run only once.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

/**
 * Connects an input row's title, input and unit to their layout ids.
 */
public class SettingItemRecyclerAdapter$EditT1ViewHolder_ViewBinding implements Unbinder {
  private SettingItemRecyclerAdapter.EditT1ViewHolder target;

  @UiThread
  public SettingItemRecyclerAdapter$EditT1ViewHolder_ViewBinding(
      SettingItemRecyclerAdapter.EditT1ViewHolder target, View source) {
    this.target = target;

    // The quoted name is what the error reports when this id is missing.
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemEditEdt = Utils.findRequiredViewAsType(source, R.id.item_edit_edt, "field 'itemEditEdt'", EditText.class);
    target.itemUnitTv = Utils.findRequiredViewAsType(source, R.id.item_unit_tv, "field 'itemUnitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingItemRecyclerAdapter.EditT1ViewHolder target = this.target;
    // A second unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemEditEdt = null;
    target.itemUnitTv = null;
  }
}
