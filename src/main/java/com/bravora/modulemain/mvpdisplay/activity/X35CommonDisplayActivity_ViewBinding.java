// Generated code from Butter Knife. Do not modify!
package com.bravora.modulemain.mvpdisplay.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.weight.ScreenshotNotifyView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.CustomLoadingView;
import com.google.android.material.tabs.TabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills X35CommonDisplayActivity's view fields from its layout and attaches the screenshot, back
 * and settings click handlers. unbind clears all of them.
 */
public class X35CommonDisplayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, and the null check in unbind depends on that.
   */
  private X35CommonDisplayActivity target;

  /**
   * These three views are kept only so that unbind can detach the click listeners set on them.
   */
  private View view7f0b02a5;

  private View view7f0b02a9;

  private View view7f0b02af;

  @UiThread
  public X35CommonDisplayActivity_ViewBinding(X35CommonDisplayActivity target) {
    // Binds from the decor view, so the activity's content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X35CommonDisplayActivity_ViewBinding(final X35CommonDisplayActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required. A layout missing any of these ids makes construction throw an
    // exception naming the field, so any layout used by this activity must keep all of them.
    target.mLoadingClv = Utils.findRequiredViewAsType(source, R.id.display_loading_clv, "field 'mLoadingClv'", CustomLoadingView.class);
    // The view with this id must be a JAGLSurfaceView or a subclass of it, or the cast check
    // throws.
    target.mDisplayView = Utils.findRequiredViewAsType(source, R.id.display_view, "field 'mDisplayView'", JAGLSurfaceView.class);
    // This view is both a field and a click target, so the message names both for the exception.
    view = Utils.findRequiredView(source, R.id.main_screenshot_snv, "field 'mDisplayScreenshotSnv' and method 'onScreenshotClicked'");
    target.mDisplayScreenshotSnv = Utils.castView(view, R.id.main_screenshot_snv, "field 'mDisplayScreenshotSnv'", ScreenshotNotifyView.class);
    view7f0b02a5 = view;
    // Debounced: clicks arriving before the main thread re-enables the listener are dropped, so
    // one tap takes one screenshot.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onScreenshotClicked takes no argument, while the back and settings handlers below
        // receive the clicked view.
        target.onScreenshotClicked();
      }
    });
    target.mDisplayAreaFl = Utils.findRequiredViewAsType(source, R.id.main_display_area, "field 'mDisplayAreaFl'", FrameLayout.class);
    target.mPlayControlFl = Utils.findRequiredViewAsType(source, R.id.play_control_fl, "field 'mPlayControlFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.main_title_back_img, "field 'mTitleBackIv' and method 'onBackClicked'");
    target.mTitleBackIv = Utils.castView(view, R.id.main_title_back_img, "field 'mTitleBackIv'", ImageView.class);
    view7f0b02a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_title_settings_img, "field 'mTitleSettingsIv' and method 'onSettingClicked'");
    target.mTitleSettingsIv = Utils.castView(view, R.id.main_title_settings_img, "field 'mTitleSettingsIv'", ImageView.class);
    view7f0b02af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mTitleTv'", TextView.class);
    target.mTitleFlowTv = Utils.findRequiredViewAsType(source, R.id.main_title_flow, "field 'mTitleFlowTv'", TextView.class);
    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.main_title_fl, "field 'mTitleFl'", FrameLayout.class);
    target.mTitleContentLl = Utils.findRequiredViewAsType(source, R.id.main_title_content_ll, "field 'mTitleContentLl'", LinearLayout.class);
    target.mTitlePlaybackTabFl = Utils.findRequiredViewAsType(source, R.id.main_title_playback_fl, "field 'mTitlePlaybackTabFl'", FrameLayout.class);
    // Bound as a plain View, so its class is not checked.
    target.mTitlePlaybackTabDivider = Utils.findRequiredView(source, R.id.main_title_playback_tab_divider, "field 'mTitlePlaybackTabDivider'");
    target.mTitlePlayback = Utils.findRequiredViewAsType(source, R.id.main_title_tab, "field 'mTitlePlayback'", TabLayout.class);
    target.mDisplayFloatFl = Utils.findRequiredViewAsType(source, R.id.display_float_fl, "field 'mDisplayFloatFl'", FrameLayout.class);
    target.mPlayLiveControlFl = Utils.findRequiredViewAsType(source, R.id.play_live_control_fl, "field 'mPlayLiveControlFl'", FrameLayout.class);
    target.mPlayLiveControlFloatFl = Utils.findRequiredViewAsType(source, R.id.play_live_control_float_fl, "field 'mPlayLiveControlFloatFl'", FrameLayout.class);
    target.mPlayEventControlFl = Utils.findRequiredViewAsType(source, R.id.play_event_control_fl, "field 'mPlayEventControlFl'", FrameLayout.class);
    target.mPlayEventControlFloatFl = Utils.findRequiredViewAsType(source, R.id.play_event_control_float_fl, "field 'mPlayEventControlFloatFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    X35CommonDisplayActivity target = this.target;
    // A second call throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that touches these fields sees null and has to check for
    // it.
    target.mLoadingClv = null;
    target.mDisplayView = null;
    target.mDisplayScreenshotSnv = null;
    target.mDisplayAreaFl = null;
    target.mPlayControlFl = null;
    target.mTitleBackIv = null;
    target.mTitleSettingsIv = null;
    target.mTitleTv = null;
    target.mTitleFlowTv = null;
    target.mTitleFl = null;
    target.mTitleContentLl = null;
    target.mTitlePlaybackTabFl = null;
    target.mTitlePlaybackTabDivider = null;
    target.mTitlePlayback = null;
    target.mDisplayFloatFl = null;
    target.mPlayLiveControlFl = null;
    target.mPlayLiveControlFloatFl = null;
    target.mPlayEventControlFl = null;
    target.mPlayEventControlFloatFl = null;

    // Detaching the listeners keeps the views from holding the activity through their handlers.
    view7f0b02a5.setOnClickListener(null);
    view7f0b02a5 = null;
    view7f0b02a9.setOnClickListener(null);
    view7f0b02a9 = null;
    view7f0b02af.setOnClickListener(null);
    view7f0b02af = null;
  }
}
