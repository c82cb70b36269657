/*
 * Connects the select-type screen's fields to its views and routes the three buttons' clicks and
 * touches to the activity's handlers. Each button gets two listeners: a debouncing click listener
 * that calls its own handler, and a touch listener that forwards to the shared onButtonTouch. The
 * return value of onButtonTouch decides whether the click still happens. The button views are kept
 * so unbind can strip both listeners. Unbind nulls the target first, so a second call throws.
 */
package com.dalvafen.device.activity.wired;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class ODMSelectTypeAddDevice_ViewBinding implements Unbinder {
  private ODMSelectTypeAddDevice target;

  /**
   * These three references let unbind remove listeners from exactly the views bound here.
   */
  private View mWiredBtnView;

  private View mWifiBtnView;

  private View mSureBtnView;

  public ODMSelectTypeAddDevice_ViewBinding(ODMSelectTypeAddDevice target) {
    // Resolves views from the window's decor view, so it only finds them after the layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ODMSelectTypeAddDevice_ViewBinding(final ODMSelectTypeAddDevice target, View source) {
    this.target = target;

    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mMethodLl = Utils.findRequiredViewAsType(source, R.id.method_ll, "field 'mMethodLl'", LinearLayout.class);
    View view;
    // Each button is looked up once as a plain View, so the same instance gets the field cast and
    // both listeners. The description string is what the error names if the view is missing.
    view = Utils.findRequiredView(source, R.id.wired_btn, "field 'mWiredBtn', method 'onWiredClicked', and method 'onButtonTouch'");
    target.mWiredBtn = Utils.castView(view, R.id.wired_btn, "field 'mWiredBtn'", ImageButton.class);
    mWiredBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWiredClicked(p0);
      }
    });
    // Touch is delivered before click; because onButtonTouch returns false, the event goes on to
    // the click listener.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onButtonTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_btn, "field 'mWifiBtn', method 'onWiFiClicked', and method 'onButtonTouch'");
    target.mWifiBtn = Utils.castView(view, R.id.wifi_btn, "field 'mWifiBtn'", ImageButton.class);
    mWifiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWiFiClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onButtonTouch(p0, p1);
      }
    });
    target.mWiredLl = Utils.findRequiredViewAsType(source, R.id.wired_ll, "field 'mWiredLl'", LinearLayout.class);
    target.mGuideWired = Utils.findRequiredViewAsType(source, R.id.guide_wired, "field 'mGuideWired'", ImageView.class);
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    // The confirm button is bound the same way as the other two and shares the same touch handler.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'mSureBtn', method 'onSureClicked', and method 'onButtonTouch'");
    target.mSureBtn = Utils.castView(view, R.id.sure_btn, "field 'mSureBtn'", Button.class);
    mSureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onButtonTouch(p0, p1);
      }
    });
    target.mPrompt2Ll = Utils.findRequiredViewAsType(source, R.id.prompt2_ll, "field 'mPrompt2Ll'", LinearLayout.class);
    target.mPrompt2Tv = Utils.findRequiredViewAsType(source, R.id.prompt2_tv, "field 'mPrompt2Tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ODMSelectTypeAddDevice target = this.target;
    // Guards against a double unbind. The target is cleared before the fields, so any later call
    // trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mMethodLl = null;
    target.mWiredBtn = null;
    target.mWifiBtn = null;
    target.mWiredLl = null;
    target.mGuideWired = null;
    target.mPromptTv = null;
    target.mSureBtn = null;
    target.mPrompt2Ll = null;
    target.mPrompt2Tv = null;

    // Both listeners are cleared on each view, so none of them keeps a path back to the activity
    // after unbind.
    mWiredBtnView.setOnClickListener(null);
    mWiredBtnView.setOnTouchListener(null);
    mWiredBtnView = null;
    mWifiBtnView.setOnClickListener(null);
    mWifiBtnView.setOnTouchListener(null);
    mWifiBtnView = null;
    mSureBtnView.setOnClickListener(null);
    mSureBtnView.setOnTouchListener(null);
    mSureBtnView = null;
  }
}
