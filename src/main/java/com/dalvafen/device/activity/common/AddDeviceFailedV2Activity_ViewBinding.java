/*
 * Connects AddDeviceFailedV2Activity's fields and click handlers by finding each required view
 * under a root view and assigning it to the activity. Five clickable views get debouncing
 * listeners that forward to the activity's handlers. The binding keeps its own references to those
 * views so unbind can detach the listeners later. unbind clears every bound field and works once;
 * a second call throws IllegalStateException.
 */
package com.dalvafen.device.activity.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class AddDeviceFailedV2Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; nulled by unbind, which is how a repeated unbind is detected.
   */
  private AddDeviceFailedV2Activity target;

  /**
   * This and the next four views are kept only so unbind can remove their click listeners.
   */
  private View mRetryView;

  private View mPromptView;

  private View mResetView;

  private View mHelpView;

  private View mOnlineServiceView;

  public AddDeviceFailedV2Activity_ViewBinding(AddDeviceFailedV2Activity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceFailedV2Activity_ViewBinding(final AddDeviceFailedV2Activity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not the given type; the quoted text names the
    // field in that error.
    target.mBackFl = Utils.findRequiredViewAsType(source, R.id.common_title_back_fl, "field 'mBackFl'", FrameLayout.class);
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    // The plain View is kept for the listener, while the cast copy goes into the activity's field.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onRetryClicked'");
    target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    mRetryView = view;
    // A debouncing listener ignores a click that arrives too soon after a previous one, so a
    // double tap runs onRetryClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    target.mErrorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'mErrorIv'", ImageView.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorTv'", TextView.class);
    target.mErrorCodeTv = Utils.findRequiredViewAsType(source, R.id.error_code_tv, "field 'mErrorCodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.promp_fail_tv, "field 'mPropFailYTv' and method 'onPrompClicked'");
    target.mPropFailYTv = Utils.castView(view, R.id.promp_fail_tv, "field 'mPropFailYTv'", TextView.class);
    mPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrompClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "field 'mRestBtn' and method 'onResetClicked'");
    target.mRestBtn = Utils.castView(view, R.id.reset_btn, "field 'mRestBtn'", TextView.class);
    mResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_btn, "field 'mHelpBtn' and method 'onHelpClicked'");
    target.mHelpBtn = Utils.castView(view, R.id.help_btn, "field 'mHelpBtn'", TextView.class);
    mHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.online_service_btn, "field 'mOnlineServiceBtn' and method 'onOnlineServiceClicked'");
    target.mOnlineServiceBtn = Utils.castView(view, R.id.online_service_btn, "field 'mOnlineServiceBtn'", TextView.class);
    mOnlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnlineServiceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceFailedV2Activity target = this.target;
    // Guards against a second unbind, since the fields below are cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackFl = null;
    target.mCommonTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;
    target.mErrorIv = null;
    target.mErrorTv = null;
    target.mErrorCodeTv = null;
    target.mPropFailYTv = null;
    target.mRestBtn = null;
    target.mHelpBtn = null;
    target.mOnlineServiceBtn = null;

    // Listeners are removed so the views stop calling into an activity whose fields are now null.
    mRetryView.setOnClickListener(null);
    mRetryView = null;
    mPromptView.setOnClickListener(null);
    mPromptView = null;
    mResetView.setOnClickListener(null);
    mResetView = null;
    mHelpView.setOnClickListener(null);
    mHelpView = null;
    mOnlineServiceView.setOnClickListener(null);
    mOnlineServiceView = null;
  }
}
