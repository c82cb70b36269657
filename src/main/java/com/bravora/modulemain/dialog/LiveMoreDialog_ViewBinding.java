/*
 * Binds LiveMoreDialog's views from its layout. It assigns MoreRv and two image views to the
 * dialog's fields, and sends taps on the image views to onShareClicked and onSetUpClicked. Only
 * the two clickable views are stored here, because unbind needs them to remove their listeners.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class LiveMoreDialog_ViewBinding implements Unbinder {
  private LiveMoreDialog target;

  private View view26b0;

  private View view2715;

  @UiThread
  public LiveMoreDialog_ViewBinding(LiveMoreDialog target) {
    // Uses the window's decor view as the root for lookups, so the dialog's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveMoreDialog_ViewBinding(final LiveMoreDialog target, View source) {
    this.target = target;

    View view;
    // MoreRv has no click handler, so it is typed and assigned directly, and no extra reference is
    // kept for unbind.
    target.MoreRv = Utils.findRequiredViewAsType(source, R.id.more_rv, "field 'MoreRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_share_iv, "field 'moreShareIv' and method 'onShareClicked'");
    target.moreShareIv = Utils.castView(view, R.id.more_share_iv, "field 'moreShareIv'", ImageView.class);
    view26b0 = view;
    // Debouncing drops rapid repeat taps, so onShareClicked is not run twice by one quick double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_set_up_iv, "field 'moreSetUpIv' and method 'onSetUpClicked'");
    target.moreSetUpIv = Utils.castView(view, R.id.more_set_up_iv, "field 'moreSetUpIv'", ImageView.class);
    view2715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetUpClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMoreDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MoreRv = null;
    target.moreShareIv = null;
    target.moreSetUpIv = null;

    // Clearing both listeners releases the handlers that capture the dialog before the view
    // references are dropped.
    view26b0.setOnClickListener(null);
    view26b0 = null;
    view2715.setOnClickListener(null);
    view2715 = null;
  }
}
