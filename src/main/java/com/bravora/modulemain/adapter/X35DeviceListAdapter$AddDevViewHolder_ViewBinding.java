/*
 * Wires an X35DeviceListAdapter.AddDevViewHolder to its layout. The constructor looks up the card
 * and the add row, stores them in the holder, and sends clicks on the add row to clickAdd. unbind
 * later nulls those fields and detaches the listener.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35DeviceListAdapter$AddDevViewHolder_ViewBinding implements Unbinder {
  private X35DeviceListAdapter.AddDevViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the same view after the holder's own field
   * has been nulled.
   */
  private View addLlClickView;

  @UiThread
  public X35DeviceListAdapter$AddDevViewHolder_ViewBinding(
      final X35DeviceListAdapter.AddDevViewHolder target, View source) {
    this.target = target;

    View view;
    target.mContentCv = Utils.findRequiredViewAsType(source, R.id.content_cv, "field 'mContentCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.add_ll, "field 'mAddLl' and method 'clickAdd'");
    target.mAddLl = Utils.castView(view, R.id.add_ll, "field 'mAddLl'", LinearLayout.class);
    addLlClickView = view;
    // The debouncing listener ignores a rapid second tap, so clickAdd is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAdd(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    X35DeviceListAdapter.AddDevViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentCv = null;
    target.mAddLl = null;

    addLlClickView.setOnClickListener(null);
    addLlClickView = null;
  }
}
