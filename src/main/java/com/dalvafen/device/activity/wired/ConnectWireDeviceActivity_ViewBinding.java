/*
 * Wires an activity's views to its fields and its prompt click to its handler, and releases them
 * again on unbind. The one-argument constructor looks views up under the window's decor view,
 * while the two-argument one takes any root view. Unbind works once per binding: it nulls the
 * target first, so a second call throws.
 */
package com.dalvafen.device.activity.wired;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.widget.CircleProgressBar;

public class ConnectWireDeviceActivity_ViewBinding implements Unbinder {
  private ConnectWireDeviceActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view that received it.
   */
  private View mPrompt3View;

  public ConnectWireDeviceActivity_ViewBinding(ConnectWireDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConnectWireDeviceActivity_ViewBinding(final ConnectWireDeviceActivity target,
      View source) {
    this.target = target;

    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    // This lookup is optional, so the field stays null when the layout lacks this view; the other
    // lookups are required and fail at bind time if the view is missing.
    target.mProgressCp = Utils.findOptionalViewAsType(source, R.id.progress_cp, "field 'mProgressCp'", CircleProgressBar.class);
    target.mPrompt1Tv = Utils.findRequiredViewAsType(source, R.id.prompt1_tv, "field 'mPrompt1Tv'", TextView.class);
    target.mPrompt2Tv = Utils.findRequiredViewAsType(source, R.id.prompt2_tv, "field 'mPrompt2Tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.prompt3_tv, "field 'mPrompt3Tv' and method 'onPromptClicked'");
    target.mPrompt3Tv = Utils.castView(view, R.id.prompt3_tv, "field 'mPrompt3Tv'", TextView.class);
    mPrompt3View = view;
    // The debouncing listener drops rapid repeat clicks before they reach onPromptClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromptClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConnectWireDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mProgressCp = null;
    target.mPrompt1Tv = null;
    target.mPrompt2Tv = null;
    target.mPrompt3Tv = null;

    // Removing the listener means the view no longer holds the anonymous class that points back to
    // the activity.
    mPrompt3View.setOnClickListener(null);
    mPrompt3View = null;
  }
}
