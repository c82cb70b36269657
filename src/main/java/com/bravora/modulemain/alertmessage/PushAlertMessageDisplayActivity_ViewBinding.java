/*
 * Connects a playback activity to its layout through ButterKnife. Every required id is looked up
 * under one root view, and each result is stored in a field on the activity. Clicks on most
 * controls, and checked changes on the two record checkboxes, are forwarded to handler methods on
 * the activity. Several handlers are shared by a portrait control and a landscape control. Each
 * view that receives a listener is also kept here, so that unbind can clear the activity's fields
 * and then detach every listener.
 */
package com.bravora.modulemain.alertmessage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.weight.ScreenshotNotifyView;
import com.bravora.modulemain.R;

/**
 * A binding is made once with its activity and is used up by a single unbind call, after which it
 * cannot be reused.
 */
public class PushAlertMessageDisplayActivity_ViewBinding implements Unbinder {
  /**
   * This field is set in the constructor and set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private PushAlertMessageDisplayActivity target;

  /**
   * This view and the twelve View fields below keep only the views that received a listener, so
   * that unbind can detach each listener without looking the views up again.
   */
  private View mSoundTvView;

  private View mSoundLandTvView;

  private View mFullScreenIvView;

  private View mCompleteVideoLLView;

  private View mReplayLLView;

  private View mRecordCbView;

  private View mRecordLandCbView;

  private View mPauseTvView;

  private View mDisplayScreenshotSnvView;

  private View mScreenShotTvView;

  private View mScreenShotLandTvView;

  private View mTitleBackIvView;

  private View mTitleSettingIvView;

  public PushAlertMessageDisplayActivity_ViewBinding(PushAlertMessageDisplayActivity target) {
    // The activity's decor view is used as the root, so every id below is searched in the whole
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public PushAlertMessageDisplayActivity_ViewBinding(final PushAlertMessageDisplayActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong class. The
    // quoted text names the field in the exception message.
    target.mDisplay = Utils.findRequiredViewAsType(source, R.id.alert_message_ja_display, "field 'mDisplay'", JAGLSurfaceView.class);
    target.mDisplayFl = Utils.findRequiredViewAsType(source, R.id.alert_message_display_container_fl, "field 'mDisplayFl'", FrameLayout.class);
    View view;
    // A view that needs both a field and a listener is found once and kept in the local view. It
    // is then cast separately for the field, so the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.alert_message_voice_tv, "field 'mSoundTv' and method 'onSoundClicked'");
    target.mSoundTv = Utils.castView(view, R.id.alert_message_voice_tv, "field 'mSoundTv'", TextView.class);
    mSoundTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // reaches onSoundClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSoundClicked();
      }
    });
    // This is the landscape twin of the sound control. Both route to the same onSoundClicked, so
    // the activity handles either orientation in one place.
    view = Utils.findRequiredView(source, R.id.alert_message_voice_land_tv, "field 'mSoundLandTv' and method 'onSoundClicked'");
    target.mSoundLandTv = Utils.castView(view, R.id.alert_message_voice_land_tv, "field 'mSoundLandTv'", TextView.class);
    mSoundLandTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSoundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_message_full_screen_iv, "field 'mFullScreenIv' and method 'onFullScreenClicked'");
    target.mFullScreenIv = Utils.castView(view, R.id.alert_message_full_screen_iv, "field 'mFullScreenIv'", ImageView.class);
    mFullScreenIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFullScreenClicked();
      }
    });
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.alert_message_duration_tv, "field 'mDurationTv'", TextView.class);
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.alert_message_display_progress_tv, "field 'mProgressTv'", TextView.class);
    target.mProgressSb = Utils.findRequiredViewAsType(source, R.id.alert_message_progress_sb, "field 'mProgressSb'", SeekBar.class);
    // This record status indicator is bound as a plain View, with no type check or cast.
    target.mDisplayFloatRecordStatusV = Utils.findRequiredView(source, R.id.alert_message_record_status_v, "field 'mDisplayFloatRecordStatusV'");
    target.mDisplayFloatRecordStatusTv = Utils.findRequiredViewAsType(source, R.id.alert_message_record_status_tv, "field 'mDisplayFloatRecordStatusTv'", TextView.class);
    target.mDisplayFloatRecordStatusLl = Utils.findRequiredViewAsType(source, R.id.alert_message_record_status_ll, "field 'mDisplayFloatRecordStatusLl'", LinearLayout.class);
    target.mPlayEndLL = Utils.findRequiredViewAsType(source, R.id.alert_message_play_end_ll, "field 'mPlayEndLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.alert_message_complete_video_ll, "field 'mCompleteVideoLL' and method 'onCompleteVideoClicked'");
    target.mCompleteVideoLL = Utils.castView(view, R.id.alert_message_complete_video_ll, "field 'mCompleteVideoLL'", LinearLayout.class);
    mCompleteVideoLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompleteVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_message_replay_ll, "field 'mReplayLL' and method 'onReplayClicked'");
    target.mReplayLL = Utils.castView(view, R.id.alert_message_replay_ll, "field 'mReplayLL'", LinearLayout.class);
    mReplayLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReplayClicked();
      }
    });
    target.mPlayLl = Utils.findRequiredViewAsType(source, R.id.alert_message_play_ll, "field 'mPlayLl'", LinearLayout.class);
    // The portrait record checkbox takes a checked-change listener rather than a click listener,
    // so the new state is passed to the activity.
    view = Utils.findRequiredView(source, R.id.alert_message_record_cb, "field 'mRecordCb' and method 'onRecordCheckedChanged'");
    target.mRecordCb = Utils.castView(view, R.id.alert_message_record_cb, "field 'mRecordCb'", CheckBox.class);
    mRecordCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRecordCheckedChanged(isChecked);
      }
    });
    // The landscape record checkbox forwards to the same handler as the portrait one. For example,
    // checking either one calls onRecordCheckedChanged(true).
    view = Utils.findRequiredView(source, R.id.alert_message_record_land_cb, "field 'mRecordLandCb' and method 'onRecordCheckedChanged'");
    target.mRecordLandCb = Utils.castView(view, R.id.alert_message_record_land_cb, "field 'mRecordLandCb'", CheckBox.class);
    mRecordLandCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRecordCheckedChanged(isChecked);
      }
    });
    target.mFunctionMenuLl = Utils.findRequiredViewAsType(source, R.id.alert_message_function_menu_ll, "field 'mFunctionMenuLl'", LinearLayout.class);
    target.mFunctionMenuLlLand = Utils.findRequiredViewAsType(source, R.id.alert_message_function_menu_ll_land, "field 'mFunctionMenuLlLand'", LinearLayout.class);
    // The pause control gets a debounced click listener that calls onClickedPause.
    view = Utils.findRequiredView(source, R.id.alert_message_pause_tv, "field 'mPauseTv' and method 'onClickedPause'");
    target.mPauseTv = Utils.castView(view, R.id.alert_message_pause_tv, "field 'mPauseTv'", TextView.class);
    mPauseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedPause();
      }
    });
    // The title bar ids have no alert_message prefix, yet they are still required under the same
    // root, so a layout without them fails here.
    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.title_bg_fl, "field 'mTitleFl'", FrameLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.display_screenshot_snv, "field 'mDisplayScreenshotSnv' and method 'onScreenshotClicked'");
    target.mDisplayScreenshotSnv = Utils.castView(view, R.id.display_screenshot_snv, "field 'mDisplayScreenshotSnv'", ScreenshotNotifyView.class);
    mDisplayScreenshotSnvView = view;
    // The ScreenshotNotifyView is stored in a field and also made clickable, which routes to
    // onScreenshotClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScreenshotClicked();
      }
    });
    // These item_ and head_list_ ids are bound only as fields. No listeners are attached to them.
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'mTimeTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.item_type_tv, "field 'mTypeTv'", TextView.class);
    target.mPushTypeIv = Utils.findRequiredViewAsType(source, R.id.item_push_type_iv, "field 'mPushTypeIv'", ImageView.class);
    target.mVideoDurationTv = Utils.findRequiredViewAsType(source, R.id.item_video_time_tv, "field 'mVideoDurationTv'", TextView.class);
    target.mChannelTv = Utils.findRequiredViewAsType(source, R.id.item_channel_tv, "field 'mChannelTv'", TextView.class);
    target.mHeadListRv = Utils.findRequiredViewAsType(source, R.id.head_list_rv, "field 'mHeadListRv'", RecyclerView.class);
    target.mImageIv = Utils.findRequiredViewAsType(source, R.id.item_image_iv, "field 'mImageIv'", ImageView.class);
    target.mTipsLl = Utils.findRequiredViewAsType(source, R.id.alert_message_tips_ll, "field 'mTipsLl'", LinearLayout.class);
    target.mTipstv = Utils.findRequiredViewAsType(source, R.id.alert_message_tips_tv, "field 'mTipstv'", TextView.class);
    // The portrait capture button gets no field on the activity. This binding's own View field is
    // its only stored reference, and that reference is needed so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.alert_message_screen_shot_tv, "method 'onClickCapture'");
    mScreenShotTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCapture();
      }
    });
    // The landscape capture button shares onClickCapture with the portrait one.
    view = Utils.findRequiredView(source, R.id.alert_message_screen_shot_land_tv, "method 'onClickCapture'");
    mScreenShotLandTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCapture();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onBackClicked'");
    mTitleBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onBackClicked is the only handler that receives the clicked view as an argument.
        target.onBackClicked(v);
      }
    });
    // The setting icon is bound only for its click, which calls onSettingClicked.
    view = Utils.findRequiredView(source, R.id.title_setting_iv, "method 'onSettingClicked'");
    mTitleSettingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fields below can still
    // be reached through it.
    PushAlertMessageDisplayActivity target = this.target;
    // A second unbind finds the target already null and throws, instead of calling
    // setOnClickListener on the View fields that were set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field on the activity stops it from holding views after unbind. Any
    // later use of these fields by the activity sees null.
    target.mDisplay = null;
    target.mDisplayFl = null;
    target.mSoundTv = null;
    target.mSoundLandTv = null;
    target.mFullScreenIv = null;
    target.mDurationTv = null;
    target.mProgressTv = null;
    target.mProgressSb = null;
    target.mDisplayFloatRecordStatusV = null;
    target.mDisplayFloatRecordStatusTv = null;
    target.mDisplayFloatRecordStatusLl = null;
    target.mPlayEndLL = null;
    target.mCompleteVideoLL = null;
    target.mReplayLL = null;
    target.mPlayLl = null;
    target.mRecordCb = null;
    target.mRecordLandCb = null;
    target.mFunctionMenuLl = null;
    target.mFunctionMenuLlLand = null;
    target.mPauseTv = null;
    target.mTitleFl = null;
    target.mTitleTv = null;
    target.mDisplayScreenshotSnv = null;
    target.mTimeTv = null;
    target.mTypeTv = null;
    target.mPushTypeIv = null;
    target.mVideoDurationTv = null;
    target.mChannelTv = null;
    target.mHeadListRv = null;
    target.mImageIv = null;
    target.mTipsLl = null;
    target.mTipstv = null;

    // Each anonymous listener captures the activity, so detaching it from the view removes that
    // link from the view back to the activity. Each view reference is then set to null in turn.
    mSoundTvView.setOnClickListener(null);
    mSoundTvView = null;
    mSoundLandTvView.setOnClickListener(null);
    mSoundLandTvView = null;
    mFullScreenIvView.setOnClickListener(null);
    mFullScreenIvView = null;
    mCompleteVideoLLView.setOnClickListener(null);
    mCompleteVideoLLView = null;
    mReplayLLView.setOnClickListener(null);
    mReplayLLView = null;
    ((CompoundButton) mRecordCbView).setOnCheckedChangeListener(null);
    mRecordCbView = null;
    ((CompoundButton) mRecordLandCbView).setOnCheckedChangeListener(null);
    mRecordLandCbView = null;
    mPauseTvView.setOnClickListener(null);
    mPauseTvView = null;
    mDisplayScreenshotSnvView.setOnClickListener(null);
    mDisplayScreenshotSnvView = null;
    mScreenShotTvView.setOnClickListener(null);
    mScreenShotTvView = null;
    mScreenShotLandTvView.setOnClickListener(null);
    mScreenShotLandTvView = null;
    mTitleBackIvView.setOnClickListener(null);
    mTitleBackIvView = null;
    // The setting icon is the last of the listener-bearing views to be released.
    mTitleSettingIvView.setOnClickListener(null);
    mTitleSettingIvView = null;
  }
}
