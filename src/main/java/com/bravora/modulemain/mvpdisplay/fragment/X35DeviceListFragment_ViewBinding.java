/*
 * Connects an X35DeviceListFragment to its inflated layout. The constructor looks up the list
 * RecyclerView and the empty-data TextView in the source view and stores them in the fragment's
 * fields. unbind clears those fields so the fragment no longer holds the views, and it may succeed
 * only once per binding.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

/**
 * <pre>
 *     desc   : X35 设备列表
 * </pre>
 */
public class X35DeviceListFragment_ViewBinding implements Unbinder {
  private X35DeviceListFragment target;

  public X35DeviceListFragment_ViewBinding(X35DeviceListFragment target, View source) {
    this.target = target;

    target.mListRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'mListRv'", RecyclerView.class);
    target.mEmptyDataTv = Utils.findRequiredViewAsType(source, R.id.empty_data_tv, "field 'mEmptyDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    X35DeviceListFragment target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListRv = null;
    target.mEmptyDataTv = null;
  }
}
