/*
 * Binds X35StoreFragment's views and click handlers. The constructor stores the title text, title
 * background, back frame, store frame and WebView in the fragment's fields, and wires debounced
 * clicks on the store back, store next and refresh frames to onClickStoreBack, onClickStoreNext
 * and onClickStoreRefresh. unbind nulls those fields, removes the three listeners and can run only
 * once.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35StoreFragment_ViewBinding implements Unbinder {
  private X35StoreFragment target;

  /**
   * The three click frames have no field in the fragment, so their views are kept here only so
   * that unbind can detach their listeners.
   */
  private View storeBackView;

  private View storeNextView;

  private View refreshView;

  @UiThread
  public X35StoreFragment_ViewBinding(final X35StoreFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBgFl'", FrameLayout.class);
    target.mTitleBackFl = Utils.findRequiredViewAsType(source, R.id.common_title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    target.mTitleStoreFl = Utils.findRequiredViewAsType(source, R.id.common_title_store_fl, "field 'mTitleStoreFl'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.main_web_view, "field 'mWebView'", WebView.class);
    // Each required lookup fails at bind time if the layout lacks the id, so the store layout must
    // contain all three frames.
    view = Utils.findRequiredView(source, R.id.common_title_store_back_fl, "method 'onClickStoreBack'");
    storeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStoreBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_store_next_fl, "method 'onClickStoreNext'");
    storeNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStoreNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_refresh_fl, "method 'onClickStoreRefresh'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStoreRefresh(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    X35StoreFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTitleBgFl = null;
    target.mTitleBackFl = null;
    target.mTitleStoreFl = null;
    target.mWebView = null;

    // Listeners are cleared on the saved views, which are then dropped, so neither the views nor
    // the fragment stay reachable from this binder.
    storeBackView.setOnClickListener(null);
    storeBackView = null;
    storeNextView.setOnClickListener(null);
    storeNextView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
