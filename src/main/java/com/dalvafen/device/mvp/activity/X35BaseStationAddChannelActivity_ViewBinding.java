/*
 * Connects the add-channel screen's fields to views in its layout and sends five views' clicks to
 * the screen's handler methods, then undoes all of it on unbind. The constructor looks up each
 * view by id under the given root and writes it straight into the activity's fields, so the
 * activity's layout must already be inflated. The one-argument form uses the window's decor view
 * as that root. The five clickable views are also kept in this object's own fields so that unbind
 * can detach their listeners. After unbind, target is null, and a second unbind throws.
 */
package com.dalvafen.device.mvp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class X35BaseStationAddChannelActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and then used as the marker that the bindings were already cleared.
   */
  private X35BaseStationAddChannelActivity target;

  /**
   * These five views are held only so unbind can remove their listeners; failedCompleteView and
   * failedKeepView have no matching field on the activity, only click handlers.
   */
  private View configNameView;
  private View configContinueView;
  private View configCompleteView;
  private View failedCompleteView;
  private View failedKeepView;

  public X35BaseStationAddChannelActivity_ViewBinding(X35BaseStationAddChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public X35BaseStationAddChannelActivity_ViewBinding(final X35BaseStationAddChannelActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing from the layout or the view is not
    // of the given class; the quoted text names the field in that error message.
    target.mPairRootFl = Utils.findRequiredViewAsType(source, R.id.pair_root_fl, "field 'mPairRootFl'", FrameLayout.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    target.mFailedCommonLl = Utils.findRequiredViewAsType(source, R.id.failed_common_ll, "field 'mFailedCommonLl'", LinearLayout.class);
    target.mFailedCommonTv1 = Utils.findRequiredViewAsType(source, R.id.failed_common_tv_1, "field 'mFailedCommonTv1'", TextView.class);
    target.mFailedCommonTv2 = Utils.findRequiredViewAsType(source, R.id.failed_common_tv_2, "field 'mFailedCommonTv2'", TextView.class);
    target.mFailedCommonTv3 = Utils.findRequiredViewAsType(source, R.id.failed_common_tv_3, "field 'mFailedCommonTv3'", TextView.class);
    target.mFailedCommonTv4 = Utils.findRequiredViewAsType(source, R.id.failed_common_tv_4, "field 'mFailedCommonTv4'", TextView.class);
    target.mFailedCommonTv5 = Utils.findRequiredViewAsType(source, R.id.failed_common_tv_5, "field 'mFailedCommonTv5'", TextView.class);
    target.mFailedReasonLl = Utils.findRequiredViewAsType(source, R.id.failed_reason_ll, "field 'mFailedReasonLl'", LinearLayout.class);
    target.mFailedReasonTv = Utils.findRequiredViewAsType(source, R.id.failed_reason_tv, "field 'mFailedReasonTv'", TextView.class);
    target.mFailedReasonContentLl = Utils.findRequiredViewAsType(source, R.id.failed_reason_content_ll, "field 'mFailedReasonContentLl'", LinearLayout.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'mResultTv'", TextView.class);
    target.mConfigIdTv = Utils.findRequiredViewAsType(source, R.id.config_id_tv, "field 'mConfigIdTv'", TextView.class);
    // The config name view is both a field and a click target, so it is looked up once as a plain
    // View, then cast for the field and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.config_name_tv, "field 'mConfigNameTv' and method 'clickChannelName'");
    target.mConfigNameTv = Utils.castView(view, R.id.config_name_tv, "field 'mConfigNameTv'", TextView.class);
    configNameView = view;
    // The listener is debounced, so a second tap arriving right after the first is dropped and the
    // handler does not run twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChannelName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.config_continue_tv, "field 'mConfigContinueTv' and method 'clickConfigContinue'");
    target.mConfigContinueTv = Utils.castView(view, R.id.config_continue_tv, "field 'mConfigContinueTv'", TextView.class);
    configContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfigContinue(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.config_complete_tv, "field 'mConfigCompleteTv' and method 'clickConfigComplete'");
    target.mConfigCompleteTv = Utils.castView(view, R.id.config_complete_tv, "field 'mConfigCompleteTv'", TextView.class);
    configCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfigComplete(p0);
      }
    });
    // Only a click handler is bound here, so the view is found but neither cast nor stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.failed_complete_tv, "method 'clickFailedComplete'");
    failedCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFailedComplete(p0);
      }
    });
    // The failed_keep_tv view calls clickFailedRePair; the id and method names differ, so search
    // by either one when tracing this button.
    view = Utils.findRequiredView(source, R.id.failed_keep_tv, "method 'clickFailedRePair'");
    failedKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFailedRePair(p0);
      }
    });
    // Collects the three circle images into one list in the order one, two, three; required
    // lookups throw rather than return null, so the null filtering never drops an entry and the
    // list always has three items.
    target.mCirCleIvs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.one_iv, "field 'mCirCleIvs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.two_iv, "field 'mCirCleIvs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.three_iv, "field 'mCirCleIvs'", ImageView.class));
  }

  @Override
  public void unbind() {
    X35BaseStationAddChannelActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the click views that were
    // already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields makes stale use of them fail at once instead of touching a
    // released layout.
    target.mPairRootFl = null;
    target.mStatusTv = null;
    target.mFailedCommonLl = null;
    target.mFailedCommonTv1 = null;
    target.mFailedCommonTv2 = null;
    target.mFailedCommonTv3 = null;
    target.mFailedCommonTv4 = null;
    target.mFailedCommonTv5 = null;
    target.mFailedReasonLl = null;
    target.mFailedReasonTv = null;
    target.mFailedReasonContentLl = null;
    target.mResultTv = null;
    target.mConfigIdTv = null;
    target.mConfigNameTv = null;
    target.mConfigContinueTv = null;
    target.mConfigCompleteTv = null;
    target.mCirCleIvs = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    configNameView.setOnClickListener(null);
    configNameView = null;
    configContinueView.setOnClickListener(null);
    configContinueView = null;
    configCompleteView.setOnClickListener(null);
    configCompleteView = null;
    failedCompleteView.setOnClickListener(null);
    failedCompleteView = null;
    failedKeepView.setOnClickListener(null);
    failedKeepView = null;
  }
}
