/*
 * Binds the two views of an X35DeviceListAdapter.AdViewHolder through ButterKnife and clears them
 * again on unbind. The constructor fills the holder's pager and dots fields, and unbind, which may
 * run only once, nulls both.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JAViewPager;
import com.bravora.modulemain.R;

public class X35DeviceListAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private X35DeviceListAdapter.AdViewHolder target;

  @UiThread
  public X35DeviceListAdapter$AdViewHolder_ViewBinding(X35DeviceListAdapter.AdViewHolder target,
      View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", JAViewPager.class);
    target.mLlDots = Utils.findRequiredViewAsType(source, R.id.ll_dots, "field 'mLlDots'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    X35DeviceListAdapter.AdViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLlDots = null;
  }
}
