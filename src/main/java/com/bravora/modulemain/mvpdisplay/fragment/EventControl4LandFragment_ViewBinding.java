/*
 * Connects EventControl4LandFragment's landscape playback views to a hierarchy and releases them
 * again. The constructor requires each id to exist with the expected class, stores the views in
 * the fragment's fields, and makes the seek icon forward clicks to onTimebarSeekerClicked. unbind
 * clears those fields and the listener, and can run only once.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.DateTimeBarViewV3;

public class EventControl4LandFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where null marks the bindings as already cleared.
   */
  private EventControl4LandFragment target;

  /**
   * Kept only so unbind can remove the listener attached to the seek icon.
   */
  private View timeSeekLandIvView;

  public EventControl4LandFragment_ViewBinding(final EventControl4LandFragment target,
      View source) {
    this.target = target;

    View view;
    target.mPlaybackRecordThumbnailLandRv = Utils.findRequiredViewAsType(source, R.id.playback_record_thumbnail_land_rv, "field 'mPlaybackRecordThumbnailLandRv'", JARecyclerView.class);
    target.mDateTimeBar = Utils.findRequiredViewAsType(source, R.id.playback_time_land_dtv, "field 'mDateTimeBar'", DateTimeBarViewV3.class);
    // Found and cast separately so the uncast view can be kept for unbind; the description names
    // both the field and the handler in any missing-view error.
    view = Utils.findRequiredView(source, R.id.playback_time_seek_land_iv, "field 'mPlaybackTimeSeekLandIv' and method 'onTimebarSeekerClicked'");
    target.mPlaybackTimeSeekLandIv = Utils.castView(view, R.id.playback_time_seek_land_iv, "field 'mPlaybackTimeSeekLandIv'", ImageView.class);
    timeSeekLandIvView = view;
    // The debouncing listener collapses rapid repeated taps into one call, and the handler
    // receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimebarSeekerClicked(v);
      }
    });
    target.mDisplayFunctionEventControlLandRv = Utils.findRequiredViewAsType(source, R.id.display_function_event_control_land_rv, "field 'mDisplayFunctionEventControlLandRv'", JARecyclerView.class);
    target.mDisplayFunctionEventControl2LandRv = Utils.findRequiredViewAsType(source, R.id.display_function_event_control2_land_rv, "field 'mDisplayFunctionEventControl2LandRv'", JARecyclerView.class);
    target.mDisplayPlaybackTimeBarFl = Utils.findRequiredViewAsType(source, R.id.playback_time_fl, "field 'mDisplayPlaybackTimeBarFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EventControl4LandFragment target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of clearing a fragment
    // that may have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlaybackRecordThumbnailLandRv = null;
    target.mDateTimeBar = null;
    target.mPlaybackTimeSeekLandIv = null;
    target.mDisplayFunctionEventControlLandRv = null;
    target.mDisplayFunctionEventControl2LandRv = null;
    target.mDisplayPlaybackTimeBarFl = null;

    // The anonymous listener captures target, so removing it stops a still-attached view from
    // calling into the fragment.
    timeSeekLandIvView.setOnClickListener(null);
    timeSeekLandIvView = null;
  }
}
