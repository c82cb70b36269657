/*
 * Binds an X35DeviceListAdapter.TeachViewHolder to a content frame and a title text. Taps on the
 * frame go through a debouncing listener to clickContent, and the title is stored only as a field.
 * unbind, which may run only once, nulls both and detaches the listener.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35DeviceListAdapter$TeachViewHolder_ViewBinding implements Unbinder {
  private X35DeviceListAdapter.TeachViewHolder target;

  private View contentFlClickView;

  @UiThread
  public X35DeviceListAdapter$TeachViewHolder_ViewBinding(
      final X35DeviceListAdapter.TeachViewHolder target, View source) {
    this.target = target;

    View view;
    // The frame is bound before the title, but the order has no effect because each lookup is
    // independent of the others.
    view = Utils.findRequiredView(source, R.id.content_fl, "field 'mContentFl' and method 'clickContent'");
    target.mContentFl = Utils.castView(view, R.id.content_fl, "field 'mContentFl'", FrameLayout.class);
    contentFlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickContent(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    X35DeviceListAdapter.TeachViewHolder target = this.target;
    // A repeat unbind throws here instead of touching the holder a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentFl = null;
    target.mTitleTv = null;

    contentFlClickView.setOnClickListener(null);
    contentFlClickView = null;
  }
}
