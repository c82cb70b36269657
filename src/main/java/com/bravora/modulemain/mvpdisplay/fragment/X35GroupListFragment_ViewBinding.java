/*
 * Binds the fragment's single RecyclerView field to the list_rv view in the given root, and throws
 * if that id is missing or the view has another type. unbind() nulls the field and throws on a
 * second call.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35GroupListFragment_ViewBinding implements Unbinder {
  private X35GroupListFragment target;

  public X35GroupListFragment_ViewBinding(X35GroupListFragment target, View source) {
    this.target = target;

    target.mListRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'mListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    X35GroupListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListRv = null;
  }
}
