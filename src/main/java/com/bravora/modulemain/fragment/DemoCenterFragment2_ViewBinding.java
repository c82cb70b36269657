// Generated code from Butter Knife. Do not modify!
package com.bravora.modulemain.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bravora.modulemain.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills DemoCenterFragment2's refresh layout and demo list fields from the given root view and
 * nulls them on unbind.
 */
public class DemoCenterFragment2_ViewBinding implements Unbinder {
  private DemoCenterFragment2 target;

  @UiThread
  public DemoCenterFragment2_ViewBinding(DemoCenterFragment2 target, View source) {
    this.target = target;

    // Both lookups throw if their id is missing or the view has another type, so after a
    // successful bind neither field is null.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mDemoRecycler = Utils.findRequiredViewAsType(source, R.id.demo_center_recycler, "field 'mDemoRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoCenterFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, since the target is already cleared.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mDemoRecycler = null;
  }
}
