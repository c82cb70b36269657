/*
 * Called by ButterKnife.bind in OnlyContentViewHolder's constructor, it finds the four views by id
 * and stores them in the holder, failing at once if one is missing or has another class, so the
 * layout must keep these ids and classes. unbind clears the fields and may run only once.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

/**
 * Connects a content row's title, content, tick and background to their layout ids.
 */
public class SettingItemRecyclerAdapter$OnlyContentViewHolder_ViewBinding implements Unbinder {
  private SettingItemRecyclerAdapter.OnlyContentViewHolder target;

  @UiThread
  public SettingItemRecyclerAdapter$OnlyContentViewHolder_ViewBinding(
      SettingItemRecyclerAdapter.OnlyContentViewHolder target, View source) {
    this.target = target;

    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemContentTv = Utils.findRequiredViewAsType(source, R.id.item_content_tv, "field 'itemContentTv'", TextView.class);
    target.itemSuccessIv = Utils.findRequiredViewAsType(source, R.id.item_success_iv, "field 'itemSuccessIv'", ImageView.class);
    // The adapter puts the row's click listener on itemBgLl, so this view is the tappable area.
    target.itemBgLl = Utils.findRequiredViewAsType(source, R.id.item_bg_ll, "field 'itemBgLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingItemRecyclerAdapter.OnlyContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated unbind throws just above.
    this.target = null;

    target.itemTitleTv = null;
    target.itemContentTv = null;
    target.itemSuccessIv = null;
    target.itemBgLl = null;
  }
}
