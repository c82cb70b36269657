/*
 * Binds one menu row's four views to the row holder's fields. It sends clicks on the row layout to
 * the holder's clickMenu, and unbind() clears the fields and that listener.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;

public class X35ListMoreDialog$ItemRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private X35ListMoreDialog.ItemRecyclerAdapter.ItemViewHolder target;

  /**
   * Kept only so unbind() can remove the row's click listener.
   */
  private View menuLlClickView;

  public X35ListMoreDialog$ItemRecyclerAdapter$ItemViewHolder_ViewBinding(final X35ListMoreDialog.ItemRecyclerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    // The same looked-up view becomes both mMenuLl and the click source. A missing menu_ll id
    // throws here.
    view = Utils.findRequiredView(source, R.id.menu_ll, "field 'mMenuLl' and method 'clickMenu'");
    target.mMenuLl = Utils.castView(view, R.id.menu_ll, "field 'mMenuLl'", LinearLayout.class);
    menuLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.clickMenu(p);
      }
    });
    target.mMenuSb = Utils.findRequiredViewAsType(source, R.id.menu_sb, "field 'mMenuSb'", SwitchButton.class);
    target.mMenuIv = Utils.findRequiredViewAsType(source, R.id.menu_iv, "field 'mMenuIv'", ImageView.class);
    target.mMenuTv = Utils.findRequiredViewAsType(source, R.id.menu_tv, "field 'mMenuTv'", TextView.class);
  }

  @Override
  public void unbind() {
    X35ListMoreDialog.ItemRecyclerAdapter.ItemViewHolder target = this.target;
    // A second unbind() call throws, because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuLl = null;
    target.mMenuSb = null;
    target.mMenuIv = null;
    target.mMenuTv = null;

    // Detaching the listener drops the anonymous listener's reference to the holder.
    menuLlClickView.setOnClickListener(null);
    menuLlClickView = null;
  }
}
