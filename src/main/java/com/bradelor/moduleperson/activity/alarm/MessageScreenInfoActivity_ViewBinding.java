/*
 * Fills MessageScreenInfoActivity's view fields from a view tree and wires five clickable views to
 * its handler methods; unbind undoes both. Every lookup is required, so a missing id or a wrong
 * type fails at bind time, and the message quotes the field or method name. The clickable views
 * are also kept here so unbind can remove their listeners. Once unbind has run, target is null and
 * a second unbind throws.
 */
package com.bradelor.moduleperson.activity.alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

/**
 * Binds MessageScreenInfoActivity's fields and click handlers to its layout.
 */
public class MessageScreenInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private MessageScreenInfoActivity target;

  /**
   * Views with click handlers, held only so unbind can detach their listeners.
   */
  private View viewLeftArrow;

  private View viewRightArrow;

  private View viewLookOverVideo;

  /**
   * Save and share are kept only here; the activity has click handlers for them but no fields.
   */
  private View viewSave;

  private View viewShare;

  public MessageScreenInfoActivity_ViewBinding(MessageScreenInfoActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageScreenInfoActivity_ViewBinding(final MessageScreenInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mDeviceNameTv'", TextView.class);
    target.mMessageTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'mMessageTimeTv'", TextView.class);
    target.mDeviceTimeLl = Utils.findRequiredViewAsType(source, R.id.ll_device_time, "field 'mDeviceTimeLl'", LinearLayout.class);
    target.mDeviceTimePromptTv = Utils.findRequiredViewAsType(source, R.id.tv_device_time_prompt, "field 'mDeviceTimePromptTv'", TextView.class);
    target.mDeviceTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_device_time, "field 'mDeviceTimeTv'", TextView.class);
    target.mDeviceTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'mDeviceTypeTv'", TextView.class);
    target.mDeviceChannelTv = Utils.findRequiredViewAsType(source, R.id.tv_device_record_channel, "field 'mDeviceChannelTv'", TextView.class);
    // The arrow views are both stored as fields and given listeners, so the lookup message names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_message_left_arrow, "field 'mLeftArrowIv' and method 'onClickLeftArrow'");
    target.mLeftArrowIv = Utils.castView(view, R.id.iv_message_left_arrow, "field 'mLeftArrowIv'", ImageView.class);
    viewLeftArrow = view;
    // A debouncing listener keeps a rapid double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeftArrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message_right_arrow, "field 'mRightArrowIv' and method 'onClickRightArrow'");
    target.mRightArrowIv = Utils.castView(view, R.id.iv_message_right_arrow, "field 'mRightArrowIv'", ImageView.class);
    viewRightArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightArrow();
      }
    });
    target.mDeviceIdTv = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'mDeviceIdTv'", TextView.class);
    target.mImageGalleryVp = Utils.findRequiredViewAsType(source, R.id.vp_image_gallery, "field 'mImageGalleryVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_look_over_video, "field 'mLookOverVideoTv' and method 'onClickLookOver'");
    target.mLookOverVideoTv = Utils.castView(view, R.id.tv_look_over_video, "field 'mLookOverVideoTv'", TextView.class);
    viewLookOverVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLookOver();
      }
    });
    // Save and share only need the click, so they are looked up without a type cast.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickSave'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClickShare'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  public void unbind() {
    MessageScreenInfoActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.mDeviceNameTv = null;
    target.mMessageTimeTv = null;
    target.mDeviceTimeLl = null;
    target.mDeviceTimePromptTv = null;
    target.mDeviceTimeTv = null;
    target.mDeviceTypeTv = null;
    target.mDeviceChannelTv = null;
    target.mLeftArrowIv = null;
    target.mRightArrowIv = null;
    target.mDeviceIdTv = null;
    target.mImageGalleryVp = null;
    target.mLookOverVideoTv = null;

    // Each listener is removed before its view reference is dropped, so a late click no longer
    // reaches the activity.
    viewLeftArrow.setOnClickListener(null);
    viewLeftArrow = null;
    viewRightArrow.setOnClickListener(null);
    viewRightArrow = null;
    viewLookOverVideo.setOnClickListener(null);
    viewLookOverVideo = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
