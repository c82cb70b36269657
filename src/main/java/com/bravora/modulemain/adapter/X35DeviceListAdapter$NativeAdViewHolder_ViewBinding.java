/*
 * Binds an X35DeviceListAdapter.NativeAdViewHolder. The container found by native_ad_container is
 * stored as a plain ViewGroup, and the close icon is stored and wired to clickAdClose. unbind,
 * which may run only once, nulls both fields and removes the close listener.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35DeviceListAdapter$NativeAdViewHolder_ViewBinding implements Unbinder {
  private X35DeviceListAdapter.NativeAdViewHolder target;

  private View closeClickView;

  @UiThread
  public X35DeviceListAdapter$NativeAdViewHolder_ViewBinding(
      final X35DeviceListAdapter.NativeAdViewHolder target, View source) {
    this.target = target;

    View view;
    // Typed as ViewGroup, so any layout class works under this id as long as it is a ViewGroup.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'mContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.native_ad_close, "field 'mCloseIv' and method 'clickAdClose'");
    target.mCloseIv = Utils.castView(view, R.id.native_ad_close, "field 'mCloseIv'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAdClose(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    X35DeviceListAdapter.NativeAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mCloseIv = null;

    // closeClickView is the same view as mCloseIv; it is kept separately because that field has
    // just been nulled.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
