/*
 * Binds the add-device row holder to its layout. The constructor looks up three required views by
 * id into the holder's fields and sends clicks on the add container to the holder's clickAdd.
 * unbind reverses this and can succeed only once per binding.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35GroupListAdapter$AddDevViewHolder_ViewBinding implements Unbinder {
  private X35GroupListAdapter.AddDevViewHolder target;

  private View addLlView;

  @UiThread
  public X35GroupListAdapter$AddDevViewHolder_ViewBinding(final X35GroupListAdapter.AddDevViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mContentCv = Utils.findRequiredViewAsType(source, R.id.content_cv, "field 'mContentCv'", CardView.class);
    // The description string is used only in the exception message Utils raises when the id is
    // missing or the view has another type.
    view = Utils.findRequiredView(source, R.id.add_ll, "field 'mAddLl' and method 'clickAdd'");
    target.mAddLl = Utils.castView(view, R.id.add_ll, "field 'mAddLl'", LinearLayout.class);
    addLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
    target.mAddTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'mAddTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    X35GroupListAdapter.AddDevViewHolder target = this.target;
    // A second call finds target null and throws, because the next line clears it before any view
    // is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentCv = null;
    target.mAddLl = null;
    target.mAddTv = null;

    // Removing the listener drops the anonymous listener's reference back to the holder.
    addLlView.setOnClickListener(null);
    addLlView = null;
  }
}
