/*
 * Extends the parent screen's binding with the title-bar confirm text and its frame. The parent
 * binds its own views first through super. Unbind clears this class's fields and listener, then
 * calls the parent's unbind, so both layers are released. A second unbind throws, because the
 * target is nulled on the first call.
 */
package com.dalvafen.device.activity.wired;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity_ViewBinding;

public class SearchWiredDeviceActivity_ViewBinding extends AddCommonDeviceActivity_ViewBinding {
  private SearchWiredDeviceActivity target;

  private View mCommonTitleRightView;

  public SearchWiredDeviceActivity_ViewBinding(SearchWiredDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchWiredDeviceActivity_ViewBinding(final SearchWiredDeviceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Clicks on the right-hand title text go, debounced, to onNextClicked, which collects the
    // adapter's checked items.
    view = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv' and method 'onNextClicked'");
    target.mCommonTitleRightTv = Utils.castView(view, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    mCommonTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    target.mCommonTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchWiredDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;

    // Detaches the confirm listener so the view no longer refers back to the activity.
    mCommonTitleRightView.setOnClickListener(null);
    mCommonTitleRightView = null;

    // The parent's unbind runs last, after this layer's references are gone.
    super.unbind();
  }
}
