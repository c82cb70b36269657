/*
 * Binds the three views of the pairing guide screen into DeviceCodeActivity and sends taps on
 * start_tv to onClickStart. unbind clears the fields and the listener, and may run only once.
 */
package com.dalvafen.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class DeviceCodeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private DeviceCodeActivity target;

  private View view2131428252;

  public DeviceCodeActivity_ViewBinding(DeviceCodeActivity target) {
    // Uses the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceCodeActivity_ViewBinding(final DeviceCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mStep1Tv = Utils.findRequiredViewAsType(source, R.id.step_1_tv, "field 'mStep1Tv'", TextView.class);
    target.mStep2Tv = Utils.findRequiredViewAsType(source, R.id.step_2_tv, "field 'mStep2Tv'", TextView.class);
    // start_tv is both stored in mStartTv and kept in the field below for unbind.
    view = Utils.findRequiredView(source, R.id.start_tv, "field 'mStartTv' and method 'onClickStart'");
    target.mStartTv = Utils.castView(view, R.id.start_tv, "field 'mStartTv'", TextView.class);
    view2131428252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other bindings in this set, the tapped view is passed on to the handler.
        target.onClickStart(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStep1Tv = null;
    target.mStep2Tv = null;
    target.mStartTv = null;

    // Detaching the listener releases the captured activity.
    view2131428252.setOnClickListener(null);
    view2131428252 = null;
  }
}
