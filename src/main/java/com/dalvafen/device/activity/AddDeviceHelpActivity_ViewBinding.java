/*
 * Connects AddDeviceHelpActivity to its layout. The constructor looks up each bound view under the
 * source view, stores it in the activity's fields and attaches click handlers that forward to
 * clickMore and clickOnline. unbind reverses this by clearing the fields and listeners, and it may
 * run only once. The activity keeps this object as its Unbinder and calls unbind from onDestroy.
 */
package com.dalvafen.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddDeviceHelpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddDeviceHelpActivity target;

  /**
   * Kept so that unbind can remove the click listener from the more_tv view.
   */
  private View view7f0b0283;

  /**
   * Kept so that unbind can remove the click listener from the online_tv view.
   */
  private View view7f0b02c2;

  public AddDeviceHelpActivity_ViewBinding(AddDeviceHelpActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceHelpActivity_ViewBinding(final AddDeviceHelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is missing, so the layout must contain
    // every id bound here.
    view = Utils.findRequiredView(source, R.id.more_tv, "field 'mMoreTv' and method 'clickMore'");
    target.mMoreTv = Utils.castView(view, R.id.more_tv, "field 'mMoreTv'", TextView.class);
    view7f0b0283 = view;
    // The debouncing listener ignores repeated clicks in quick succession, so rapid taps start
    // only one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore(p0);
      }
    });
    target.mDividerV = Utils.findRequiredView(source, R.id.divider_v, "field 'mDividerV'");
    view = Utils.findRequiredView(source, R.id.online_tv, "field 'mOnlineTv' and method 'clickOnline'");
    target.mOnlineTv = Utils.castView(view, R.id.online_tv, "field 'mOnlineTv'", TextView.class);
    view7f0b02c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnline(p0);
      }
    });
    // The order of these lookups defines the list order that the activity's initView relies on.
    // more_tv and online_tv appear here as well as in their own fields. listFilteringNull drops
    // null entries from the list.
    target.mDescriptionTvs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.consumer_tv, "field 'mDescriptionTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.subtitle_1_tv, "field 'mDescriptionTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.reason_1_tv, "field 'mDescriptionTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_1_tv, "field 'mDescriptionTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.reason_2_tv, "field 'mDescriptionTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_2_tv, "field 'mDescriptionTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_3_tv, "field 'mDescriptionTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_4_tv, "field 'mDescriptionTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.subtitle_2_tv, "field 'mDescriptionTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.reason_3_tv, "field 'mDescriptionTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_5_tv, "field 'mDescriptionTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_6_tv, "field 'mDescriptionTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_7_tv, "field 'mDescriptionTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_8_tv, "field 'mDescriptionTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.desc_9_tv, "field 'mDescriptionTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.reason_4_tv, "field 'mDescriptionTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.reason_5_tv, "field 'mDescriptionTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'mDescriptionTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'mDescriptionTvs'", TextView.class));
  }

  @Override
  public void unbind() {
    AddDeviceHelpActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoreTv = null;
    target.mDividerV = null;
    target.mOnlineTv = null;
    target.mDescriptionTvs = null;

    // The listeners capture the target, so removing them lets the activity be released.
    view7f0b0283.setOnClickListener(null);
    view7f0b0283 = null;
    view7f0b02c2.setOnClickListener(null);
    view7f0b02c2 = null;
  }
}
