/*
 * Binds the views of an X35EventControlFragment layout to the fragment's fields and wires six of
 * them to its click handlers, following ButterKnife's Unbinder contract. The constructor looks up
 * every view in the given root, casts it to the field's type and stores it on the target.
 * Clickable views are also kept in this object's own fields. unbind() may be called only once: it
 * clears the target's view fields, detaches each click listener through those kept references and
 * drops them.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.X35DateTimeBarView;

public class X35EventControlFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind() sets this to null, which is how a second
   * unbind() call is detected.
   */
  private X35EventControlFragment target;

  /**
   * Kept only so unbind() can remove the click listener; the five View fields below follow the
   * same pattern.
   */
  private View liveLlView;

  private View playbackAllTvView;

  private View freeCloudLlView;

  private View playbackCalendarIvView;

  private View playbackContentFlView;

  private View closeIvView;

  public X35EventControlFragment_ViewBinding(final X35EventControlFragment target, View source) {
    this.target = target;

    // Each findRequired call throws an IllegalStateException naming the quoted field when the id
    // is absent from source, so every id listed here must exist in the inflated layout. The AsType
    // variant also checks the view's class.
    target.mDisplayFunctionControlRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_rv, "field 'mDisplayFunctionControlRv'", JARecyclerView.class);
    target.mPlaybackFunctionLl = Utils.findRequiredViewAsType(source, R.id.playback_function_ll, "field 'mPlaybackFunctionLl'", LinearLayout.class);
    target.mDateRv = Utils.findRequiredViewAsType(source, R.id.playback_date_rv, "field 'mDateRv'", JARecyclerView.class);
    target.mDateTimeBar = Utils.findRequiredViewAsType(source, R.id.playback_time_dtv, "field 'mDateTimeBar'", X35DateTimeBarView.class);
    target.mSearchLoadingV = Utils.findRequiredView(source, R.id.playback_search_loading_v, "field 'mSearchLoadingV'");
    target.mScaleImgLeftIv = Utils.findRequiredViewAsType(source, R.id.scale_img_left_iv, "field 'mScaleImgLeftIv'", ImageView.class);
    target.mScaleImgRightIv = Utils.findRequiredViewAsType(source, R.id.scale_img_right_iv, "field 'mScaleImgRightIv'", ImageView.class);
    target.mEventType1Tv = Utils.findRequiredViewAsType(source, R.id.playback_event_type1_tv, "field 'mEventType1Tv'", TextView.class);
    target.mHumanoidLayout = Utils.findRequiredViewAsType(source, R.id.humanoid_layout, "field 'mHumanoidLayout'", LinearLayout.class);
    target.mEventType2Tv = Utils.findRequiredViewAsType(source, R.id.playback_event_type2_tv, "field 'mEventType2Tv'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast, so the listener and the field share one instance.
    view = Utils.findRequiredView(source, R.id.display_live_ll, "field 'mLiveLl' and method 'onLiveClicked'");
    target.mLiveLl = Utils.castView(view, R.id.display_live_ll, "field 'mLiveLl'", LinearLayout.class);
    liveLlView = view;
    // DebouncingOnClickListener drops further taps on any debounced view until the main thread has
    // processed the re-enable it posts, so a rapid double tap reaches onLiveClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClicked(p0);
      }
    });
    target.mLiveTv = Utils.findRequiredViewAsType(source, R.id.display_live_tv, "field 'mLiveTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.playback_total_tv, "field 'mPlaybackAllTv' and method 'onAllRecClicked'");
    target.mPlaybackAllTv = Utils.castView(view, R.id.playback_total_tv, "field 'mPlaybackAllTv'", TextView.class);
    playbackAllTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllRecClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_cloud_ll, "field 'mFreeCloudLl' and method 'clickFreeCloud'");
    target.mFreeCloudLl = Utils.castView(view, R.id.free_cloud_ll, "field 'mFreeCloudLl'", LinearLayout.class);
    freeCloudLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFreeCloud(p0);
      }
    });
    target.mDownTimeTv = Utils.findRequiredViewAsType(source, R.id.down_time_tv, "field 'mDownTimeTv'", TextView.class);
    target.mPackageContentTv = Utils.findRequiredViewAsType(source, R.id.package_content_tv, "field 'mPackageContentTv'", TextView.class);
    // The calendar icon, the content area and the close icon have no fragment field; they are
    // bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.playback_calendar_iv, "method 'onDateClicked'");
    playbackCalendarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_content_fl, "method 'onPlayBackContentClicked'");
    playbackContentFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onPlayBackContentClicked takes no argument, so the clicked
        // view is not passed on.
        target.onPlayBackContentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'clickClose'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X35EventControlFragment target = this.target;
    // The first call nulls target, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayFunctionControlRv = null;
    target.mPlaybackFunctionLl = null;
    target.mDateRv = null;
    target.mDateTimeBar = null;
    target.mSearchLoadingV = null;
    target.mScaleImgLeftIv = null;
    target.mScaleImgRightIv = null;
    target.mEventType1Tv = null;
    target.mHumanoidLayout = null;
    target.mEventType2Tv = null;
    target.mLiveLl = null;
    target.mLiveTv = null;
    target.mPlaybackAllTv = null;
    target.mFreeCloudLl = null;
    target.mDownTimeTv = null;
    target.mPackageContentTv = null;

    // Listeners are removed so the views stop holding anonymous listeners that reference the
    // fragment.
    liveLlView.setOnClickListener(null);
    liveLlView = null;
    playbackAllTvView.setOnClickListener(null);
    playbackAllTvView = null;
    freeCloudLlView.setOnClickListener(null);
    freeCloudLlView = null;
    playbackCalendarIvView.setOnClickListener(null);
    playbackCalendarIvView = null;
    playbackContentFlView.setOnClickListener(null);
    playbackContentFlView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
