/*
 * Wires an X35DisplayFloatFragment to its layout. The constructor finds each required view by id
 * and assigns it to a fragment field. For three views it also installs debounced click listeners
 * that forward to onPlayClicked, onChannelClicked and onClickedCancelMobileDataTips. This object
 * keeps references to those three clickable views so that unbind can detach their listeners later.
 * unbind nulls every field it set on the fragment and then clears the listeners; calling it a
 * second time throws.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.BatteryView;
import com.bravora.modulemain.R;

public class X35DisplayFloatFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  private X35DisplayFloatFragment target;

  /**
   * Clickable views retained only so unbind can remove their listeners; the cancel-tips view has
   * no fragment field at all, so this is its only reference.
   */
  private View displayFloatPlayIvView;
  private View displayFloatChnLlView;
  private View cancelMobileDataTipsIvView;

  public X35DisplayFloatFragment_ViewBinding(final X35DisplayFloatFragment target, View source) {
    this.target = target;

    // Looked up without a type cast, so the field receives the plain View.
    target.mDisplayFloatRecordStatusV = Utils.findRequiredView(source, R.id.display_float_record_status_v, "field 'mDisplayFloatRecordStatusV'");
    target.mDisplayFloatRecordStatusTv = Utils.findRequiredViewAsType(source, R.id.display_float_record_status_tv, "field 'mDisplayFloatRecordStatusTv'", TextView.class);
    target.mDisplayFloatRecordStatusLl = Utils.findRequiredViewAsType(source, R.id.display_float_record_status_ll, "field 'mDisplayFloatRecordStatusLl'", LinearLayout.class);
    target.mDisplayFloatPageTv = Utils.findRequiredViewAsType(source, R.id.display_float_page_tv, "field 'mDisplayFloatPageTv'", TextView.class);
    target.mDisplayFloatPageLl = Utils.findRequiredViewAsType(source, R.id.display_float_page_ll, "field 'mDisplayFloatPageLl'", LinearLayout.class);
    // Reused for each view that both fills a field and gets a listener: the view is found once and
    // then cast, so the field and the listener refer to the same instance.
    View view;
    // The description names both the field and the handler, so the error raised for a missing id
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.display_float_play_iv, "field 'mDisplayFloatPlayIv' and method 'onPlayClicked'");
    target.mDisplayFloatPlayIv = Utils.castView(view, R.id.display_float_play_iv, "field 'mDisplayFloatPlayIv'", ImageView.class);
    displayFloatPlayIvView = view;
    // target is final so the anonymous listener can capture it; the listener calls the fragment
    // directly rather than through this.target, so clicks keep reaching it until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClicked(p0);
      }
    });
    target.mDisplayFloatFastRePlayIv = Utils.findRequiredViewAsType(source, R.id.display_float_fast_iv, "field 'mDisplayFloatFastRePlayIv'", ImageView.class);
    target.mDisplayFloatVerticalFastRePlayIv = Utils.findRequiredViewAsType(source, R.id.display_float_fast_vertical_iv, "field 'mDisplayFloatVerticalFastRePlayIv'", ImageView.class);
    target.mDisplayFloatBatteryLl = Utils.findRequiredViewAsType(source, R.id.display_float_battery_ll, "field 'mDisplayFloatBatteryLl'", LinearLayout.class);
    target.mDisplayFloatBatteryBv = Utils.findRequiredViewAsType(source, R.id.display_float_battery_bv, "field 'mDisplayFloatBatteryBv'", BatteryView.class);
    target.mDisplayFloatBatteryTv = Utils.findRequiredViewAsType(source, R.id.display_float_battery_tv, "field 'mDisplayFloatBatteryTv'", TextView.class);
    target.mDisplayFloatFl = Utils.findRequiredViewAsType(source, R.id.display_float_fl, "field 'mDisplayFloatFl'", FrameLayout.class);
    target.mFloatContainerFl = Utils.findRequiredViewAsType(source, R.id.float_tip_container_fl, "field 'mFloatContainerFl'", FrameLayout.class);
    target.mDisplayFloatSceenZoomTV = Utils.findRequiredViewAsType(source, R.id.display_float_sceen_zoom_tv, "field 'mDisplayFloatSceenZoomTV'", TextView.class);
    target.mMobileDataTipsLl = Utils.findRequiredViewAsType(source, R.id.mobile_data_tips_ll, "field 'mMobileDataTipsLl'", LinearLayout.class);
    target.mMobileDataTipsTv = Utils.findRequiredViewAsType(source, R.id.mobile_data_tips_tv, "field 'mMobileDataTipsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.display_float_chn_ll, "field 'mFloatChnLl' and method 'onChannelClicked'");
    target.mFloatChnLl = Utils.castView(view, R.id.display_float_chn_ll, "field 'mFloatChnLl'", LinearLayout.class);
    displayFloatChnLlView = view;
    // Same pattern as the play button: the channel layout is cast into mFloatChnLl and its
    // debounced clicks go to onChannelClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChannelClicked(p0);
      }
    });
    target.mFloatChnTv = Utils.findRequiredViewAsType(source, R.id.display_float_chn_tv, "field 'mFloatChnTv'", TextView.class);
    target.mRecordTotalTimeLl = Utils.findRequiredViewAsType(source, R.id.display_record_total_time_ll, "field 'mRecordTotalTimeLl'", LinearLayout.class);
    target.mRecordTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.display_record_total_time_tv, "field 'mRecordTotalTimeTv'", TextView.class);
    target.mTimebarMoveTimeLl = Utils.findRequiredViewAsType(source, R.id.display_timebar_move_time_ll, "field 'mTimebarMoveTimeLl'", LinearLayout.class);
    target.mTimebarMoveTimeTv = Utils.findRequiredViewAsType(source, R.id.display_timebar_move_time_tv, "field 'mTimebarMoveTimeTv'", TextView.class);
    target.mDisplayFloatSignalNumberLl = Utils.findRequiredViewAsType(source, R.id.display_float_signal_number_ll, "field 'mDisplayFloatSignalNumberLl'", LinearLayout.class);
    target.mDisplayFloatSignalNumberIv = Utils.findRequiredViewAsType(source, R.id.display_float_signal_number_iv, "field 'mDisplayFloatSignalNumberIv'", ImageView.class);
    target.mDisplayFloatSignalNumberTv = Utils.findRequiredViewAsType(source, R.id.display_float_signal_number_tv, "field 'mDisplayFloatSignalNumberTv'", TextView.class);
    // Only a click handler is bound here; no fragment field receives this view, and the handler is
    // called without the view argument.
    view = Utils.findRequiredView(source, R.id.cancel_mobile_data_tips_iv, "method 'onClickedCancelMobileDataTips'");
    cancelMobileDataTipsIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedCancelMobileDataTips();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fragment's fields be cleared after this.target has been nulled;
    // nulling first means a repeat call fails at the check.
    X35DisplayFloatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field means the fragment no longer keeps the inflated views reachable.
    target.mDisplayFloatRecordStatusV = null;
    target.mDisplayFloatRecordStatusTv = null;
    target.mDisplayFloatRecordStatusLl = null;
    target.mDisplayFloatPageTv = null;
    target.mDisplayFloatPageLl = null;
    target.mDisplayFloatPlayIv = null;
    target.mDisplayFloatFastRePlayIv = null;
    target.mDisplayFloatVerticalFastRePlayIv = null;
    target.mDisplayFloatBatteryLl = null;
    target.mDisplayFloatBatteryBv = null;
    target.mDisplayFloatBatteryTv = null;
    target.mDisplayFloatFl = null;
    target.mFloatContainerFl = null;
    target.mDisplayFloatSceenZoomTV = null;
    target.mMobileDataTipsLl = null;
    target.mMobileDataTipsTv = null;
    target.mFloatChnLl = null;
    target.mFloatChnTv = null;
    target.mRecordTotalTimeLl = null;
    target.mRecordTotalTimeTv = null;
    target.mTimebarMoveTimeLl = null;
    target.mTimebarMoveTimeTv = null;
    target.mDisplayFloatSignalNumberLl = null;
    target.mDisplayFloatSignalNumberIv = null;
    target.mDisplayFloatSignalNumberTv = null;

    // Nulling fragment fields does not detach listeners, so each retained view has its listener
    // removed, which drops the closure's hold on the fragment, and is then released.
    displayFloatPlayIvView.setOnClickListener(null);
    displayFloatPlayIvView = null;
    displayFloatChnLlView.setOnClickListener(null);
    displayFloatChnLlView = null;
    cancelMobileDataTipsIvView.setOnClickListener(null);
    cancelMobileDataTipsIvView = null;
  }
}
