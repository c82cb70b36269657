/*
 * Binds the channel-naming screen's layout views into its fields, wires the complete and guide
 * views to clickComplete and clickGuide, and clears both on unbind. The activity's layout must
 * already be inflated, because each lookup throws when an id is missing or the view has the wrong
 * type. The one-argument form searches the window's decor view.
 */
package com.dalvafen.device.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class X35BaseStationChannelNameActivity_ViewBinding implements Unbinder {
  private X35BaseStationChannelNameActivity target;

  /**
   * Kept so that unbind can detach the two click listeners.
   */
  private View completeView;
  private View guideView;

  public X35BaseStationChannelNameActivity_ViewBinding(X35BaseStationChannelNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public X35BaseStationChannelNameActivity_ViewBinding(final X35BaseStationChannelNameActivity target, View source) {
    this.target = target;

    target.mMatchFailedLl = Utils.findRequiredViewAsType(source, R.id.match_failed_ll, "field 'mMatchFailedLl'", LinearLayout.class);
    target.mMatchSuccessLl = Utils.findRequiredViewAsType(source, R.id.match_success_ll, "field 'mMatchSuccessLl'", LinearLayout.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'mResultTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mChnListLl = Utils.findRequiredViewAsType(source, R.id.chn_list_ll, "field 'mChnListLl'", LinearLayout.class);
    // Complete is both a field and a click target, so one lookup serves the cast and a debounced
    // listener that drops rapid repeat taps.
    View view = Utils.findRequiredView(source, R.id.complete_tv, "field 'mCompleteTv' and method 'clickComplete'");
    target.mCompleteTv = Utils.castView(view, R.id.complete_tv, "field 'mCompleteTv'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComplete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_tv, "field 'mGuideTv' and method 'clickGuide'");
    target.mGuideTv = Utils.castView(view, R.id.guide_tv, "field 'mGuideTv'", TextView.class);
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGuide(p0);
      }
    });
    target.mFailedIv = Utils.findRequiredViewAsType(source, R.id.failed_iv, "field 'mFailedIv'", ImageView.class);
    target.mFailedTv = Utils.findRequiredViewAsType(source, R.id.failed_tv, "field 'mFailedTv'", TextView.class);
  }

  @Override
  public void unbind() {
    X35BaseStationChannelNameActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchFailedLl = null;
    target.mMatchSuccessLl = null;
    target.mResultTv = null;
    target.mTitleTv = null;
    target.mChnListLl = null;
    target.mCompleteTv = null;
    target.mGuideTv = null;
    target.mFailedIv = null;
    target.mFailedTv = null;

    // Removing the listeners drops their hold on the activity.
    completeView.setOnClickListener(null);
    completeView = null;
    guideView.setOnClickListener(null);
    guideView = null;
  }
}
