/*
 * Binds an X35EventControl4LandFragment to its layout. The constructor assigns eight views plus
 * the back container to fragment fields. It also attaches debounced click listeners to the back
 * container and the live entry, which call onBackClicked and onLiveClicked. Both clickable views
 * are retained so unbind can detach their listeners after nulling the fields; a second unbind
 * throws.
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

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.X35DateTimeBarView;

/**
 * <pre>
 *     desc   : 事件控制界面（横屏）
 * </pre>
 */
public class X35EventControl4LandFragment_ViewBinding implements Unbinder {
  private X35EventControl4LandFragment target;

  private View titleBackFlView;
  private View displayLiveLandLlView;

  public X35EventControl4LandFragment_ViewBinding(final X35EventControl4LandFragment target, View source) {
    this.target = target;

    target.mDateTimeBar = Utils.findRequiredViewAsType(source, R.id.playback_time_land_dtv, "field 'mDateTimeBar'", X35DateTimeBarView.class);
    target.mDisplayFunctionEventControlLandRv = Utils.findRequiredViewAsType(source, R.id.display_function_event_control_land_rv, "field 'mDisplayFunctionEventControlLandRv'", JARecyclerView.class);
    target.mPlaybackBottomLandLL = Utils.findRequiredViewAsType(source, R.id.playback_bottom_land_ll, "field 'mPlaybackBottomLandLL'", LinearLayout.class);
    target.mDateLandRv = Utils.findRequiredViewAsType(source, R.id.playback_date_land_rv, "field 'mDateLandRv'", JARecyclerView.class);
    // Fetched without a type cast, so the field gets a plain View.
    target.mSearchLoadingV = Utils.findRequiredView(source, R.id.playback_search_loading_v, "field 'mSearchLoadingV'");
    target.mScaleImgLeftIv = Utils.findRequiredViewAsType(source, R.id.scale_img_left_iv, "field 'mScaleImgLeftIv'", ImageView.class);
    target.mScaleImgRightIv = Utils.findRequiredViewAsType(source, R.id.scale_img_right_iv, "field 'mScaleImgRightIv'", ImageView.class);
    // The live TextView is a field; the separate display_live_land_ll view below is bound only for
    // clicks.
    target.mLiveTv = Utils.findRequiredViewAsType(source, R.id.display_live_land_tv, "field 'mLiveTv'", TextView.class);

    View view;
    // One lookup serves both the field cast and the listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl' and method 'onBackClicked'");
    target.mTitleBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    titleBackFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });

    // No field receives this view; it is kept only in displayLiveLandLlView so unbind can reach
    // it.
    view = Utils.findRequiredView(source, R.id.display_live_land_ll, "method 'onLiveClicked'");
    displayLiveLandLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X35EventControl4LandFragment target = this.target;
    // Checked before any clearing, so a second unbind fails instead of touching an already
    // released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTimeBar = null;
    target.mDisplayFunctionEventControlLandRv = null;
    target.mPlaybackBottomLandLL = null;
    target.mDateLandRv = null;
    target.mSearchLoadingV = null;
    target.mScaleImgLeftIv = null;
    target.mScaleImgRightIv = null;
    target.mLiveTv = null;
    target.mTitleBackFl = null;

    // The listeners capture the fragment in their closures, so removing them ends those references
    // before the views themselves are dropped.
    titleBackFlView.setOnClickListener(null);
    titleBackFlView = null;
    displayLiveLandLlView.setOnClickListener(null);
    displayLiveLandLlView = null;
  }
}
