// Generated code from Butter Knife. Do not modify!
package com.bravora.modulemain.activity.lte;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bravora.modulemain.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds SimCardUnlockActivity's views in a view tree, stores them in its fields and connects its
 * click and touch handlers; unbind undoes all of it.
 */
public class SimCardUnlockActivity_ViewBinding implements Unbinder {
  private SimCardUnlockActivity target;

  /**
   * Kept so that unbind can remove the back view's listener.
   */
  private View view7f0b00c5;

  /**
   * Kept so that unbind can remove both listeners from the unlock view.
   */
  private View view7f0b044f;

  @UiThread
  public SimCardUnlockActivity_ViewBinding(SimCardUnlockActivity target) {
    // Uses the window's decor view as the root, so all four views must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public SimCardUnlockActivity_ViewBinding(final SimCardUnlockActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "field 'mTitleBackFl' and method 'onBackClick'");
    target.mTitleBackFl = Utils.castView(view, R.id.common_title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    view7f0b00c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unlock, "field 'mUnlockTv', method 'onUnlockClick', and method 'onTouch'");
    target.mUnlockTv = Utils.castView(view, R.id.tv_unlock, "field 'mUnlockTv'", TextView.class);
    view7f0b044f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlockClick(p0);
      }
    });
    // If target.onTouch returns true, the view's own click handling never sees the event, so
    // onUnlockClick does not run for that touch.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.mUnlockLayout = Utils.findRequiredViewAsType(source, R.id.ll_unlock_layout, "field 'mUnlockLayout'", LinearLayout.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimCardUnlockActivity target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbinding.
    target.mTitleBackFl = null;
    target.mUnlockTv = null;
    target.mUnlockLayout = null;
    target.mStatusTv = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    view7f0b00c5.setOnClickListener(null);
    view7f0b00c5 = null;
    view7f0b044f.setOnClickListener(null);
    view7f0b044f.setOnTouchListener(null);
    view7f0b044f = null;
  }
}
