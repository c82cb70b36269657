// Generated code from Butter Knife. Do not modify!
package com.bravora.modulemain.alertmessage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.weight.ScreenshotNotifyView;
import com.bravora.modulemain.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects an AlertMessageDisplayActivity to its layout: each required view is looked up under one
 * root and stored in the activity's field, and the clickable ones get listeners that call the
 * activity's handler methods. An instance holds the activity until unbind, which must be called at
 * most once; the activity's fields are usable only between the constructor and unbind.
 */
public class AlertMessageDisplayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private AlertMessageDisplayActivity target;

  /**
   * This and each following view field keep a view that received a listener, so unbind can take
   * that listener off again; views bound only into the activity's fields are not kept here.
   */
  private View view7f0b03b9;

  private View view7f0b03ba;

  private View view7f0b02fd;

  private View view7f0b01ca;

  private View view7f0b006c;

  private View view7f0b0177;

  private View view7f0b036f;

  private View view7f0b0370;

  private View view7f0b0081;

  private View view7f0b00d5;

  private View view7f0b0379;

  private View view7f0b0398;

  private View view7f0b0397;

  private View view7f0b0058;

  private View view7f0b0082;

  private View view7f0b006a;

  private View view7f0b0086;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or the
   * first required lookup fails.
   */
  @UiThread
  public AlertMessageDisplayActivity_ViewBinding(AlertMessageDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required: Butter Knife's Utils throws an IllegalStateException naming
   * the field or method when an id is missing under source or the view has another type, so a
   * layout change that drops or retypes one of these views stops the screen here.
   */
  @UiThread
  public AlertMessageDisplayActivity_ViewBinding(final AlertMessageDisplayActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, then stored in the matching
    // view field.
    View view;
    // Views used only as fields are found and cast in one call and get no listener.
    target.mDisplay = Utils.findRequiredViewAsType(source, R.id.display, "field 'mDisplay'", JAGLSurfaceView.class);
    target.mPlayLl = Utils.findRequiredViewAsType(source, R.id.play_ll, "field 'mPlayLl'", LinearLayout.class);
    target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'mProgressTv'", TextView.class);
    target.mProgressSb = Utils.findRequiredViewAsType(source, R.id.progress_sb, "field 'mProgressSb'", SeekBar.class);
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'mDurationTv'", TextView.class);
    target.mPlayEndLL = Utils.findRequiredViewAsType(source, R.id.play_end_ll, "field 'mPlayEndLL'", LinearLayout.class);
    // For a view with a field and a handler, the view is found once, cast into the field, kept for
    // unbind and then given its listener; the message names both, so a missing id shows which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.sound_tv, "field 'mSoundTv' and method 'onSoundClicked'");
    target.mSoundTv = Utils.castView(view, R.id.sound_tv, "field 'mSoundTv'", TextView.class);
    view7f0b03b9 = view;
    // Butter Knife's debouncing listener ignores clicks on any debounced view until the main
    // thread has finished the current one, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSoundClicked();
      }
    });
    // The landscape sound button calls the same handler as the portrait one; onSoundClicked gets
    // no view, so both buttons act alike.
    view = Utils.findRequiredView(source, R.id.sound_tv_land, "field 'mSoundLandTv' and method 'onSoundClicked'");
    target.mSoundLandTv = Utils.castView(view, R.id.sound_tv_land, "field 'mSoundLandTv'", TextView.class);
    view7f0b03ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSoundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_tv, "field 'mPauseTv' and method 'onClickedPause'");
    target.mPauseTv = Utils.castView(view, R.id.pause_tv, "field 'mPauseTv'", TextView.class);
    view7f0b02fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPause();
      }
    });
    // The portrait and landscape function menus are plain containers with no handler.
    target.mFunctionMenuLlLand = Utils.findRequiredViewAsType(source, R.id.function_menu_ll_land, "field 'mFunctionMenuLlLand'", LinearLayout.class);
    target.mFunctionMenuLl = Utils.findRequiredViewAsType(source, R.id.function_menu_ll, "field 'mFunctionMenuLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.full_screen_iv, "field 'mFullScreenIv' and method 'onFullScreenClicked'");
    target.mFullScreenIv = Utils.castView(view, R.id.full_screen_iv, "field 'mFullScreenIv'", ImageView.class);
    view7f0b01ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullScreenClicked();
      }
    });
    // The device, channel, day and type selectors all call onClickAlertMessageFilter with the
    // clicked view, which is the only way the handler can tell them apart.
    view = Utils.findRequiredView(source, R.id.alert_message_device_ll, "field 'mMessageDeviceSelectLl' and method 'onClickAlertMessageFilter'");
    target.mMessageDeviceSelectLl = Utils.castView(view, R.id.alert_message_device_ll, "field 'mMessageDeviceSelectLl'", LinearLayout.class);
    view7f0b006c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlertMessageFilter(p0);
      }
    });
    // The display frame is bound as a field only; this class routes no clicks from it.
    target.mDisplayFl = Utils.findRequiredViewAsType(source, R.id.display_fl, "field 'mDisplayFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.display_screenshot_snv, "field 'mDisplayScreenshotSnv' and method 'onScreenshotClicked'");
    target.mDisplayScreenshotSnv = Utils.castView(view, R.id.display_screenshot_snv, "field 'mDisplayScreenshotSnv'", ScreenshotNotifyView.class);
    view7f0b0177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenshotClicked();
      }
    });
    // Record checkboxes use a check-change listener instead of a click listener, so
    // onRecordCheckedChanged also runs when code calls setChecked, and it gets only the new state,
    // not the box.
    view = Utils.findRequiredView(source, R.id.record_cb, "field 'mRecordCb' and method 'onRecordCheckedChanged'");
    target.mRecordCb = Utils.castView(view, R.id.record_cb, "field 'mRecordCb'", CheckBox.class);
    view7f0b036f = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRecordCheckedChanged(p1);
      }
    });
    // Portrait and landscape record boxes share the handler; keeping the two in step through
    // setChecked would call it again for the other box.
    view = Utils.findRequiredView(source, R.id.record_land_cb, "field 'mRecordLandCb' and method 'onRecordCheckedChanged'");
    target.mRecordLandCb = Utils.castView(view, R.id.record_land_cb, "field 'mRecordLandCb'", CheckBox.class);
    view7f0b0370 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRecordCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_message_select_channel_ll, "field 'mSelectChannelLl' and method 'onClickAlertMessageFilter'");
    target.mSelectChannelLl = Utils.castView(view, R.id.alert_message_select_channel_ll, "field 'mSelectChannelLl'", LinearLayout.class);
    view7f0b0081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlertMessageFilter(p0);
      }
    });
    // The filter labels, the empty-list views, the list and the title views that follow are bound
    // as fields only.
    target.mSelectChannelTv = Utils.findRequiredViewAsType(source, R.id.select_channel_tv, "field 'mSelectChannelTv'", TextView.class);
    target.mNoAlertMessageIv = Utils.findRequiredViewAsType(source, R.id.no_alert_message_iv, "field 'mNoAlertMessageIv'", ImageView.class);
    target.mNoAlertMessageTv = Utils.findRequiredViewAsType(source, R.id.no_alert_message_tv, "field 'mNoAlertMessageTv'", TextView.class);
    target.mNoAlertMessageLl = Utils.findRequiredViewAsType(source, R.id.no_alert_message_ll, "field 'mNoAlertMessageLl'", LinearLayout.class);
    target.mAlertMessageDayTv = Utils.findRequiredViewAsType(source, R.id.alert_message_day_tv, "field 'mAlertMessageDayTv'", TextView.class);
    target.mAlertMessageDeviceTv = Utils.findRequiredViewAsType(source, R.id.alert_message_device_tv, "field 'mAlertMessageDeviceTv'", TextView.class);
    target.mAlertMessageTypeTv = Utils.findRequiredViewAsType(source, R.id.alert_message_type__tv, "field 'mAlertMessageTypeTv'", TextView.class);
    target.mMessageListLl = Utils.findRequiredViewAsType(source, R.id.message_list_ll, "field 'mMessageListLl'", LinearLayout.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTipsLl = Utils.findRequiredViewAsType(source, R.id.tips_ll, "field 'mTipsLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.title_fl, "field 'mTitleFl'", FrameLayout.class);
    target.mTipstv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipstv'", TextView.class);
    // The complete-video and replay containers are clickable LinearLayouts, each with its own
    // handler.
    view = Utils.findRequiredView(source, R.id.complete_video_ll, "field 'mCompleteVideoLL' and method 'onCompleteVideoClicked'");
    target.mCompleteVideoLL = Utils.castView(view, R.id.complete_video_ll, "field 'mCompleteVideoLL'", LinearLayout.class);
    view7f0b00d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteVideoClicked();
      }
    });
    target.mDisplayFloatRecordStatusLl = Utils.findRequiredViewAsType(source, R.id.display_float_record_status_ll, "field 'mDisplayFloatRecordStatusLl'", LinearLayout.class);
    // Bound as a plain View: no cast is asked for.
    target.mDisplayFloatRecordStatusV = Utils.findRequiredView(source, R.id.display_float_record_status_v, "field 'mDisplayFloatRecordStatusV'");
    target.mDisplayFloatRecordStatusTv = Utils.findRequiredViewAsType(source, R.id.display_float_record_status_tv, "field 'mDisplayFloatRecordStatusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.replay_ll, "field 'mReplayLL' and method 'onReplayClicked'");
    target.mReplayLL = Utils.castView(view, R.id.replay_ll, "field 'mReplayLL'", LinearLayout.class);
    view7f0b0379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplayClicked();
      }
    });
    // Bound only for its click: the activity has no field for either capture button, so this class
    // is the only holder of the view.
    view = Utils.findRequiredView(source, R.id.screenshot_land_iv, "method 'onClickCapture'");
    view7f0b0398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCapture();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenshot_iv, "method 'onClickCapture'");
    view7f0b0397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCapture();
      }
    });
    // onBackClicked is, besides the filter handler, the one handler here that receives the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.action_back, "method 'onBackClicked'");
    view7f0b0058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    // The setting button is bound for its click only; onSettingClicked takes no view.
    view = Utils.findRequiredView(source, R.id.alert_message_setting_tv, "method 'onSettingClicked'");
    view7f0b0082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_message_day_ll, "method 'onClickAlertMessageFilter'");
    view7f0b006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlertMessageFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_message_type_ll, "method 'onClickAlertMessageFilter'");
    view7f0b0086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlertMessageFilter(p0);
      }
    });
  }

  /**
   * Reverses the constructor: the activity's fields are set to null and every listener is removed,
   * so the views no longer reach the activity through a handler and the activity no longer holds
   * its views through these fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, because the field is cleared before the activity's fields are
    // reset.
    AlertMessageDisplayActivity target = this.target;
    // A second unbind fails here, as the field is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only references are cleared; the views remain in the window's hierarchy.
    target.mDisplay = null;
    target.mPlayLl = null;
    target.mProgressTv = null;
    target.mProgressSb = null;
    target.mDurationTv = null;
    target.mPlayEndLL = null;
    target.mSoundTv = null;
    target.mSoundLandTv = null;
    target.mPauseTv = null;
    target.mFunctionMenuLlLand = null;
    target.mFunctionMenuLl = null;
    target.mFullScreenIv = null;
    target.mMessageDeviceSelectLl = null;
    target.mDisplayFl = null;
    target.mDisplayScreenshotSnv = null;
    target.mRecordCb = null;
    target.mRecordLandCb = null;
    target.mSelectChannelLl = null;
    target.mSelectChannelTv = null;
    target.mNoAlertMessageIv = null;
    target.mNoAlertMessageTv = null;
    target.mNoAlertMessageLl = null;
    target.mAlertMessageDayTv = null;
    target.mAlertMessageDeviceTv = null;
    target.mAlertMessageTypeTv = null;
    target.mMessageListLl = null;
    target.mDateTv = null;
    target.mRecyclerView = null;
    target.mTipsLl = null;
    target.mTitleTv = null;
    target.mTitleFl = null;
    target.mTipstv = null;
    target.mCompleteVideoLL = null;
    target.mDisplayFloatRecordStatusLl = null;
    target.mDisplayFloatRecordStatusV = null;
    target.mDisplayFloatRecordStatusTv = null;
    target.mReplayLL = null;

    // Each kept view loses its listener and then the reference to it, in the order the constructor
    // bound them.
    view7f0b03b9.setOnClickListener(null);
    view7f0b03b9 = null;
    view7f0b03ba.setOnClickListener(null);
    view7f0b03ba = null;
    view7f0b02fd.setOnClickListener(null);
    view7f0b02fd = null;
    view7f0b01ca.setOnClickListener(null);
    view7f0b01ca = null;
    view7f0b006c.setOnClickListener(null);
    view7f0b006c = null;
    view7f0b0177.setOnClickListener(null);
    view7f0b0177 = null;
    ((CompoundButton) view7f0b036f).setOnCheckedChangeListener(null);
    // Check-change listeners are removed through the same CompoundButton cast used to set them;
    // setOnClickListener(null) would leave them in place.
    view7f0b036f = null;
    ((CompoundButton) view7f0b0370).setOnCheckedChangeListener(null);
    view7f0b0370 = null;
    view7f0b0081.setOnClickListener(null);
    view7f0b0081 = null;
    view7f0b00d5.setOnClickListener(null);
    view7f0b00d5 = null;
    view7f0b0379.setOnClickListener(null);
    view7f0b0379 = null;
    // The capture, back, setting, day and type views are released here too, although the activity
    // never had fields for them.
    view7f0b0398.setOnClickListener(null);
    view7f0b0398 = null;
    view7f0b0397.setOnClickListener(null);
    view7f0b0397 = null;
    view7f0b0058.setOnClickListener(null);
    view7f0b0058 = null;
    view7f0b0082.setOnClickListener(null);
    view7f0b0082 = null;
    view7f0b006a.setOnClickListener(null);
    view7f0b006a = null;
    view7f0b0086.setOnClickListener(null);
    view7f0b0086 = null;
  }
}
