/*
 * Binds X35MessageCentreFragment's views: the constructor looks up title_ll, type_tl and more_iv
 * in the inflated source view, stores them in the fragment's fields, and routes debounced clicks
 * on more_iv to clickMore. unbind reverses this by nulling the fields and the click listener, and
 * a binder can be unbound only once.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bravora.modulemain.R;

public class X35MessageCentreFragment_ViewBinding implements Unbinder {
  private X35MessageCentreFragment target;

  private View moreIvView;

  @UiThread
  public X35MessageCentreFragment_ViewBinding(final X35MessageCentreFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'mTitleLl'", LinearLayout.class);
    target.mTypeTl = Utils.findRequiredViewAsType(source, R.id.type_tl, "field 'mTypeTl'", TabLayout.class);
    // more_iv is both a field and a click target, so it is found once, cast for the field, and
    // kept in moreIvView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.more_iv, "field 'mMoreIv' and method 'clickMore'");
    target.mMoreIv = Utils.castView(view, R.id.more_iv, "field 'mMoreIv'", ImageView.class);
    moreIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    X35MessageCentreFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLl = null;
    target.mTypeTl = null;
    target.mMoreIv = null;

    moreIvView.setOnClickListener(null);
    moreIvView = null;
  }
}
