/*
 * Connects an AddViewHolder to its item layout. The constructor looks up the label, bottom bar and
 * background views, and routes background clicks to onAddClicked. unbind undoes each of these
 * steps so the holder and its views stop referencing each other.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class GroupRecyclerAdapterV2$AddViewHolder_ViewBinding implements Unbinder {
  private GroupRecyclerAdapterV2.AddViewHolder target;

  private View itemBgClickView;

  @UiThread
  public GroupRecyclerAdapterV2$AddViewHolder_ViewBinding(
      final GroupRecyclerAdapterV2.AddViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemAddTv = Utils.findRequiredViewAsType(source, R.id.item_add_tv, "field 'itemAddTv'", TextView.class);
    target.mBottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_LL, "field 'mBottom_ll'", LinearLayout.class);
    // One lookup serves both the field and the click binding. findRequiredView throws if the
    // layout lacks this id, and the message names the field and method.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "field 'itemBgLl' and method 'onAddClicked'");
    target.itemBgLl = Utils.castView(view, R.id.item_bg_ll, "field 'itemBgLl'", LinearLayout.class);
    itemBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupRecyclerAdapterV2.AddViewHolder target = this.target;
    // Clearing target first makes a second unbind call fail fast instead of reaching the click
    // view that was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAddTv = null;
    target.mBottom_ll = null;
    target.itemBgLl = null;

    itemBgClickView.setOnClickListener(null);
    itemBgClickView = null;
  }
}
