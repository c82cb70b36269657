/*
 * Connects DisplayFloatFragment's view fields and click handlers to a view hierarchy, and later
 * releases them. The constructor looks up each view under source by id, stores it in the matching
 * fragment field, and for clickable views attaches a listener that forwards to a fragment method.
 * unbind reverses this, and it must run exactly once after construction. The private View fields
 * exist only so unbind can detach the listeners it attached.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.BatteryView;
import com.bravora.modulemain.R;

public class DisplayFloatFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private DisplayFloatFragment target;

  /**
   * Each of these holds a view that received a click listener, kept so unbind can clear that
   * listener even where the fragment has no field for the view.
   */
  private View cruiseIvView;

  private View fullScreenIvView;

  private View playIvView;

  private View goOnPlayTvView;

  private View cancleIvView;

  private View cancelPromptIvView;

  /**
   * Every lookup is required. ButterKnife's Utils throws if an id is absent from source or the
   * view has the wrong class, and the quoted description names the field or method in that error.
   * A layout missing any of these ids therefore fails here rather than later with a null field.
   */
  public DisplayFloatFragment_ViewBinding(final DisplayFloatFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast into the field, remembered for unbind, then
    // given a listener.
    View view;
    target.mDisplayFloatVoiceStatusIv = Utils.findRequiredViewAsType(source, R.id.display_float_voice_status_iv, "field 'mDisplayFloatVoiceStatusIv'", ImageView.class);
    target.mDisplayFloatVoiceStatusTv = Utils.findRequiredViewAsType(source, R.id.display_float_voice_status_tv, "field 'mDisplayFloatVoiceStatusTv'", TextView.class);
    target.mDisplayFloatVoiceStatusLl = Utils.findRequiredViewAsType(source, R.id.display_float_voice_status_ll, "field 'mDisplayFloatVoiceStatusLl'", LinearLayout.class);
    // Looked up without a type check, so the field accepts any View subclass.
    target.mDisplayFloatRecordStatusV = Utils.findRequiredView(source, R.id.display_float_record_status_v, "field 'mDisplayFloatRecordStatusV'");
    target.mDisplayFloatRecordStatusTv = Utils.findRequiredViewAsType(source, R.id.display_float_record_status_tv, "field 'mDisplayFloatRecordStatusTv'", TextView.class);
    target.mDisplayFloatRecordStatusLl = Utils.findRequiredViewAsType(source, R.id.display_float_record_status_ll, "field 'mDisplayFloatRecordStatusLl'", LinearLayout.class);
    target.mDisplayFloatPageTv = Utils.findRequiredViewAsType(source, R.id.display_float_page_tv, "field 'mDisplayFloatPageTv'", TextView.class);
    target.mDisplayFloatPageLl = Utils.findRequiredViewAsType(source, R.id.display_float_page_ll, "field 'mDisplayFloatPageLl'", LinearLayout.class);
    target.mDisplayFloatSignalCancelIv = Utils.findRequiredViewAsType(source, R.id.display_float_signal_cancel_iv, "field 'mDisplayFloatSignalCancelIv'", ImageView.class);
    target.mDisplayFloatSignalLl = Utils.findRequiredViewAsType(source, R.id.display_float_signal_ll, "field 'mDisplayFloatSignalLl'", LinearLayout.class);
    target.mDisplayFloatNetworkTv = Utils.findRequiredViewAsType(source, R.id.display_float_network_tv, "field 'mDisplayFloatNetworkTv'", TextView.class);
    target.mDisplayFloatNetworkLl = Utils.findRequiredViewAsType(source, R.id.display_float_network_ll, "field 'mDisplayFloatNetworkLl'", LinearLayout.class);
    target.mDisplayFloatNetworkFlowTv = Utils.findRequiredViewAsType(source, R.id.display_float_network_flow_tv, "field 'mDisplayFloatNetworkFlowTv'", TextView.class);
    target.mDisplayFloatNetworkFlowLl = Utils.findRequiredViewAsType(source, R.id.display_float_network_flow_ll, "field 'mDisplayFloatNetworkFlowLl'", LinearLayout.class);
    // For clickable views, lookup and cast are separate steps so the uncast view can be kept for
    // unbind, and the description names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.display_float_cruise_iv, "field 'mDisplayFloatCruiseIv' and method 'onCruiseClicked'");
    target.mDisplayFloatCruiseIv = Utils.castView(view, R.id.display_float_cruise_iv, "field 'mDisplayFloatCruiseIv'", ImageView.class);
    cruiseIvView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap does not run
    // onCruiseClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCruiseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_float_full_screen_iv, "field 'mDisplayFloatFullScreenIv' and method 'onFullScreenClicked'");
    target.mDisplayFloatFullScreenIv = Utils.castView(view, R.id.display_float_full_screen_iv, "field 'mDisplayFloatFullScreenIv'", ImageView.class);
    fullScreenIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFullScreenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_float_play_iv, "field 'mDisplayFloatPlayIv' and method 'onPlayClicked'");
    target.mDisplayFloatPlayIv = Utils.castView(view, R.id.display_float_play_iv, "field 'mDisplayFloatPlayIv'", ImageView.class);
    playIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, onPlayClicked receives the clicked view.
        target.onPlayClicked(v);
      }
    });
    target.mDisplayFloatFastRePlayIv = Utils.findRequiredViewAsType(source, R.id.display_float_fast_iv, "field 'mDisplayFloatFastRePlayIv'", ImageView.class);
    target.mDisplayFloatVerticalFastRePlayIv = Utils.findRequiredViewAsType(source, R.id.display_float_fast_vertical_iv, "field 'mDisplayFloatVerticalFastRePlayIv'", ImageView.class);
    target.mDisplayFloatBatteryLl = Utils.findRequiredViewAsType(source, R.id.display_float_battery_ll, "field 'mDisplayFloatBatteryLl'", LinearLayout.class);
    target.mDisplayFloatBatteryBv = Utils.findRequiredViewAsType(source, R.id.display_float_battery_bv, "field 'mDisplayFloatBatteryBv'", BatteryView.class);
    target.mDisplayFloatBatteryTv = Utils.findRequiredViewAsType(source, R.id.display_float_battery_tv, "field 'mDisplayFloatBatteryTv'", TextView.class);
    target.mDisplayFloatFl = Utils.findRequiredViewAsType(source, R.id.display_float_fl, "field 'mDisplayFloatFl'", FrameLayout.class);
    target.mFloatContainerFl = Utils.findRequiredViewAsType(source, R.id.float_tip_container_fl, "field 'mFloatContainerFl'", FrameLayout.class);
    target.mDisplayWeakNetworkLl = Utils.findRequiredViewAsType(source, R.id.display_weak_network_ll, "field 'mDisplayWeakNetworkLl'", LinearLayout.class);
    target.mWeekNetworkTipTv = Utils.findRequiredViewAsType(source, R.id.week_network_tip_tv, "field 'mWeekNetworkTipTv'", TextView.class);
    target.mDisplayFloatSceenZoomTV = Utils.findRequiredViewAsType(source, R.id.display_float_sceen_zoom_tv, "field 'mDisplayFloatSceenZoomTV'", TextView.class);
    target.mLastPlayBacktoTipsRl = Utils.findRequiredViewAsType(source, R.id.last_play_backto_tips_rl, "field 'mLastPlayBacktoTipsRl'", RelativeLayout.class);
    target.mLastPlayBacktoTv = Utils.findRequiredViewAsType(source, R.id.last_play_backto_tv, "field 'mLastPlayBacktoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_on_play_tv, "field 'mGoOnPlayTv' and method 'onGoonPlayClicked'");
    target.mGoOnPlayTv = Utils.castView(view, R.id.go_on_play_tv, "field 'mGoOnPlayTv'", TextView.class);
    goOnPlayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoonPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle_iv, "field 'mCancleIv' and method 'onCancleClicked'");
    target.mCancleIv = Utils.castView(view, R.id.cancle_iv, "field 'mCancleIv'", ImageView.class);
    cancleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancleClicked();
      }
    });
    target.mDisplayFloatSignalNumberLl = Utils.findRequiredViewAsType(source, R.id.display_float_signal_number_ll, "field 'mDisplayFloatSignalNumberLl'", LinearLayout.class);
    target.mDisplayFloatSignalNumberIv = Utils.findRequiredViewAsType(source, R.id.display_float_signal_number_iv, "field 'mDisplayFloatSignalNumberIv'", ImageView.class);
    target.mDisplayFloatSignalNumberTv = Utils.findRequiredViewAsType(source, R.id.display_float_signal_number_tv, "field 'mDisplayFloatSignalNumberTv'", TextView.class);
    // Bound only for its click handler: the fragment gets no field for this view and reaches it
    // only through onClickedCancelPrompt.
    view = Utils.findRequiredView(source, R.id.cancel_prompt_iv, "method 'onClickedCancelPrompt'");
    cancelPromptIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedCancelPrompt();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before the fields are, so a second unbind throws IllegalStateException
    // instead of nulling fields on a fragment that may be rebound.
    DisplayFloatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old hierarchy; fragment code that
    // reads these fields after unbind will see null.
    target.mDisplayFloatVoiceStatusIv = null;
    target.mDisplayFloatVoiceStatusTv = null;
    target.mDisplayFloatVoiceStatusLl = null;
    target.mDisplayFloatRecordStatusV = null;
    target.mDisplayFloatRecordStatusTv = null;
    target.mDisplayFloatRecordStatusLl = null;
    target.mDisplayFloatPageTv = null;
    target.mDisplayFloatPageLl = null;
    target.mDisplayFloatSignalCancelIv = null;
    target.mDisplayFloatSignalLl = null;
    target.mDisplayFloatNetworkTv = null;
    target.mDisplayFloatNetworkLl = null;
    target.mDisplayFloatNetworkFlowTv = null;
    target.mDisplayFloatNetworkFlowLl = null;
    target.mDisplayFloatCruiseIv = null;
    target.mDisplayFloatFullScreenIv = null;
    target.mDisplayFloatPlayIv = null;
    target.mDisplayFloatFastRePlayIv = null;
    target.mDisplayFloatVerticalFastRePlayIv = null;
    target.mDisplayFloatBatteryLl = null;
    target.mDisplayFloatBatteryBv = null;
    target.mDisplayFloatBatteryTv = null;
    target.mDisplayFloatFl = null;
    target.mFloatContainerFl = null;
    target.mDisplayWeakNetworkLl = null;
    target.mWeekNetworkTipTv = null;
    target.mDisplayFloatSceenZoomTV = null;
    target.mLastPlayBacktoTipsRl = null;
    target.mLastPlayBacktoTv = null;
    target.mGoOnPlayTv = null;
    target.mCancleIv = null;
    target.mDisplayFloatSignalNumberLl = null;
    target.mDisplayFloatSignalNumberIv = null;
    target.mDisplayFloatSignalNumberTv = null;

    // The anonymous listeners capture target, so detaching them stops a view that is still on
    // screen from calling into the fragment after unbind.
    cruiseIvView.setOnClickListener(null);
    cruiseIvView = null;
    fullScreenIvView.setOnClickListener(null);
    fullScreenIvView = null;
    playIvView.setOnClickListener(null);
    playIvView = null;
    goOnPlayTvView.setOnClickListener(null);
    goOnPlayTvView = null;
    cancleIvView.setOnClickListener(null);
    cancleIvView = null;
    cancelPromptIvView.setOnClickListener(null);
    cancelPromptIvView = null;
  }
}
