/*
 * Connects the activity's annotated fields and click handlers to the views of its layout, and
 * undoes the link on unbind. The constructor finds each view by id inside the source view and
 * stores it on the target. For the three clickable views it installs a debouncing listener that
 * forwards to clickMore, clickOnline or clickFlowPackage, and keeps the view here so unbind can
 * detach it. unbind clears every field it set and may run once, because a second call finds target
 * already null and throws.
 */
package com.bradelor.moduleperson.activity.help;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class X35OfflineHelpActivity_ViewBinding implements Unbinder {
  private X35OfflineHelpActivity target;

  /**
   * Clickable views are kept only so unbind can clear their listeners.
   */
  private View view7f0b0523;

  private View view7f0b0596;

  private View view7f0b0342;

  /**
   * Binding from the activity alone searches its window's decor view, so setContentView must
   * already have run or the required lookups fail.
   */
  public X35OfflineHelpActivity_ViewBinding(X35OfflineHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public X35OfflineHelpActivity_ViewBinding(final X35OfflineHelpActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, and the
    // message names the field.
    target.mCommonHelpLl = Utils.findRequiredViewAsType(source, R.id.common_help_ll, "field 'mCommonHelpLl'", LinearLayout.class);
    target.mFlowHelpLl = Utils.findRequiredViewAsType(source, R.id.flow_help_ll, "field 'mFlowHelpLl'", LinearLayout.class);
    target.mFlowCardLl = Utils.findRequiredViewAsType(source, R.id.flow_card_ll, "field 'mFlowCardLl'", LinearLayout.class);
    // A single lookup serves both the field and the listener, which is why the view variable is
    // reused for all three clickable views.
    view = Utils.findRequiredView(source, R.id.more_tv, "field 'mMoreTv' and method 'clickMore'");
    target.mMoreTv = Utils.castView(view, R.id.more_tv, "field 'mMoreTv'", TextView.class);
    view7f0b0523 = view;
    // The debouncing listener ignores clicks that arrive right after another, so a quick double
    // tap opens the target screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore(p0);
      }
    });
    target.mDividerV = Utils.findRequiredView(source, R.id.divider_v, "field 'mDividerV'");
    view = Utils.findRequiredView(source, R.id.online_tv, "field 'mOnlineTv' and method 'clickOnline'");
    target.mOnlineTv = Utils.castView(view, R.id.online_tv, "field 'mOnlineTv'", TextView.class);
    view7f0b0596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnline(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flow_package_tv, "field 'mFlowPackageTv' and method 'clickFlowPackage'");
    target.mFlowPackageTv = Utils.castView(view, R.id.flow_package_tv, "field 'mFlowPackageTv'", TextView.class);
    view7f0b0342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFlowPackage(p0);
      }
    });
    // Null entries would be dropped, but required lookups throw instead of returning null, so this
    // list always holds three views.
    target.mCommonHelpTvs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.common_help_tv_1, "field 'mCommonHelpTvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.common_help_tv_2, "field 'mCommonHelpTvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.common_help_tv_3, "field 'mCommonHelpTvs'", TextView.class));
    target.mFloeHelpTvs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.flow_help_tv_1, "field 'mFloeHelpTvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.flow_help_tv_2, "field 'mFloeHelpTvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.flow_help_tv_3, "field 'mFloeHelpTvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.flow_help_tv_4, "field 'mFloeHelpTvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.flow_help_tv_5, "field 'mFloeHelpTvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.flow_help_tv_6, "field 'mFloeHelpTvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.flow_help_tv_7, "field 'mFloeHelpTvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.flow_help_tv_8, "field 'mFloeHelpTvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.flow_help_tv_9, "field 'mFloeHelpTvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.flow_help_tv_10, "field 'mFloeHelpTvs'", TextView.class));
  }

  @Override
  public void unbind() {
    X35OfflineHelpActivity target = this.target;
    // The target field doubles as the bound flag, so a repeated unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonHelpLl = null;
    target.mFlowHelpLl = null;
    target.mFlowCardLl = null;
    target.mMoreTv = null;
    target.mDividerV = null;
    target.mOnlineTv = null;
    target.mFlowPackageTv = null;
    target.mCommonHelpTvs = null;
    target.mFloeHelpTvs = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // handlers after unbind.
    view7f0b0523.setOnClickListener(null);
    view7f0b0523 = null;
    view7f0b0596.setOnClickListener(null);
    view7f0b0596 = null;
    view7f0b0342.setOnClickListener(null);
    view7f0b0342 = null;
  }
}
