/*
 * Binds the title background, image, two prompts and search button of the connect screen into
 * DeviceConnectActivity, and wires the search button to onClick. The constructor fails early with
 * an exception if any required id is absent or has the wrong type. unbind nulls every field,
 * detaches the single listener, and can run only once.
 */
package com.dalvafen.device.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class DeviceConnectActivity_ViewBinding implements Unbinder {
  /**
   * Serves as both the binding target and the marker that bindings are live.
   */
  private DeviceConnectActivity target;

  private View view2131428192;

  public DeviceConnectActivity_ViewBinding(DeviceConnectActivity target) {
    // The single-argument form looks views up from the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceConnectActivity_ViewBinding(final DeviceConnectActivity target, View source) {
    this.target = target;

    View view;
    // The title background is looked up by a shared title bar id, so the layout has to include
    // that title bar.
    target.mCommonTitleBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mCommonTitleBgFl'", FrameLayout.class);
    target.mConnectIv = Utils.findRequiredViewAsType(source, R.id.connect_iv, "field 'mConnectIv'", ImageView.class);
    target.mTvPrompt1 = Utils.findRequiredViewAsType(source, R.id.tv_prompt1, "field 'mTvPrompt1'", TextView.class);
    target.mTvPrompt2 = Utils.findRequiredViewAsType(source, R.id.tv_prompt2, "field 'mTvPrompt2'", TextView.class);
    // The description string names both the field and the method so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'mSearchTv' and method 'onClick'");
    target.mSearchTv = Utils.castView(view, R.id.search_tv, "field 'mSearchTv'", TextView.class);
    view2131428192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceConnectActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBgFl = null;
    target.mConnectIv = null;
    target.mTvPrompt1 = null;
    target.mTvPrompt2 = null;
    target.mSearchTv = null;

    // The kept reference is the only way to reach the search button once mSearchTv has been
    // nulled.
    view2131428192.setOnClickListener(null);
    view2131428192 = null;
  }
}
