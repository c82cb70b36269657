/*
 * Connects an X35DeviceListAdapter.CommonDevViewHolder to the views of its item layout. The
 * constructor looks up eighteen views by id and stores each in a holder field. For ten of them it
 * also installs a debouncing click listener that calls back into the holder, and it keeps each of
 * those views in a ...ClickView field. unbind reverses this: it may run only once, nulls every
 * holder field, and removes each of the ten listeners through the saved views.
 */
package com.bravora.modulemain.adapter;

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

import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;

public class X35DeviceListAdapter$CommonDevViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills; unbind sets it to null, which is how a repeat
   * unbind is detected.
   */
  private X35DeviceListAdapter.CommonDevViewHolder target;

  /**
   * Each ...ClickView field keeps the exact view that was given a listener, so unbind can detach
   * it even after the holder's matching field is nulled.
   */
  private View serviceIvClickView;

  private View moreTvClickView;

  private View menuIvClickView;

  private View majorFlClickView;

  private View cloudTvClickView;

  private View messageTvClickView;

  private View shareTvClickView;

  private View playbackTvClickView;

  private View cloudVideoTvClickView;

  private View settingTvClickView;

  @UiThread
  public X35DeviceListAdapter$CommonDevViewHolder_ViewBinding(
      final X35DeviceListAdapter.CommonDevViewHolder target, View source) {
    this.target = target;

    // Reused for every view that needs both a typed field and a listener: found once with
    // findRequiredView and then cast, so a failure message names both the field and the method.
    View view;
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mApIv = Utils.findRequiredViewAsType(source, R.id.ap_iv, "field 'mApIv'", ImageView.class);
    // If the layout lacks service_iv, findRequiredView throws an IllegalStateException that names
    // this field and method, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.service_iv, "field 'mServiceIv' and method 'clickService'");
    target.mServiceIv = Utils.castView(view, R.id.service_iv, "field 'mServiceIv'", ImageView.class);
    serviceIvClickView = view;
    // clickService receives the tapped view; a second tap that arrives before the debounce resets
    // is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickService(v);
      }
    });
    // The more text here and the menu icon below both lead to clickMenu, and the clicked view is
    // passed as the argument.
    view = Utils.findRequiredView(source, R.id.x35_item_more_tv, "field 'mMoreTv' and method 'clickMenu'");
    // castView throws if the layout declares a view under this id that is not a ScrollTextView.
    target.mMoreTv = Utils.castView(view, R.id.x35_item_more_tv, "field 'mMoreTv'", ScrollTextView.class);
    moreTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_iv, "field 'mMenuIv' and method 'clickMenu'");
    target.mMenuIv = Utils.castView(view, R.id.menu_iv, "field 'mMenuIv'", ImageView.class);
    menuIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMenu(v);
      }
    });
    // Display-only views: typed lookups with no listener and no saved click view.
    target.mIdTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'mIdTv'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", ScrollTextView.class);
    target.mPlayIv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'mPlayIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.major_fl, "field 'mMajorFl' and method 'clickMajor'");
    target.mMajorFl = Utils.castView(view, R.id.major_fl, "field 'mMajorFl'", FrameLayout.class);
    majorFlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMajor(v);
      }
    });
    // The thumbnail, dynamic and menu-root containers are bound only as fields, with no listener.
    target.mThumbnailContentLl = Utils.findRequiredViewAsType(source, R.id.thumbnail_content_ll, "field 'mThumbnailContentLl'", LinearLayout.class);
    target.mDynamicFl = Utils.findRequiredViewAsType(source, R.id.dynamic_fl, "field 'mDynamicFl'", FrameLayout.class);
    target.mMenuRootLl = Utils.findRequiredViewAsType(source, R.id.menu_root_ll, "field 'mMenuRootLl'", LinearLayout.class);
    // The five ScrollTextView entries from cloud_tv to setting_tv follow one pattern: lookup,
    // cast, save the view, then attach a debouncing listener to their own click method.
    view = Utils.findRequiredView(source, R.id.cloud_tv, "field 'mCloudTv' and method 'clickCloud'");
    target.mCloudTv = Utils.castView(view, R.id.cloud_tv, "field 'mCloudTv'", ScrollTextView.class);
    cloudTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCloud(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_tv, "field 'mMessageTv' and method 'clickMessage'");
    target.mMessageTv = Utils.castView(view, R.id.message_tv, "field 'mMessageTv'", ScrollTextView.class);
    messageTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMessage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'mShareTv' and method 'clickShare'");
    target.mShareTv = Utils.castView(view, R.id.share_tv, "field 'mShareTv'", ScrollTextView.class);
    shareTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_tv, "field 'mPlaybackTv' and method 'clickPlayback'");
    target.mPlaybackTv = Utils.castView(view, R.id.playback_tv, "field 'mPlaybackTv'", ScrollTextView.class);
    playbackTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPlayback(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_video_tv, "field 'mCloudVideoTv' and method 'clickCloudVideo'");
    target.mCloudVideoTv = Utils.castView(view, R.id.cloud_video_tv, "field 'mCloudVideoTv'", ScrollTextView.class);
    cloudVideoTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCloudVideo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv, "field 'mSettingTv' and method 'clickSetting'");
    target.mSettingTv = Utils.castView(view, R.id.setting_tv, "field 'mSettingTv'", ScrollTextView.class);
    settingTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSetting(v);
      }
    });
  }

  /**
   * Clears in two steps, first the holder's view fields and then every listener, so the holder no
   * longer holds the views and the views no longer reach the holder through this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    X35DeviceListAdapter.CommonDevViewHolder target = this.target;
    // A second call to unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mApIv = null;
    target.mServiceIv = null;
    target.mMoreTv = null;
    target.mMenuIv = null;
    target.mIdTv = null;
    target.mStateTv = null;
    target.mPlayIv = null;
    target.mMajorFl = null;
    target.mThumbnailContentLl = null;
    target.mDynamicFl = null;
    target.mMenuRootLl = null;
    target.mCloudTv = null;
    target.mMessageTv = null;
    target.mShareTv = null;
    target.mPlaybackTv = null;
    target.mCloudVideoTv = null;
    target.mSettingTv = null;

    // Detaching through the saved views drops the anonymous listeners, which captured target, so
    // the views no longer call into this holder.
    serviceIvClickView.setOnClickListener(null);
    serviceIvClickView = null;
    moreTvClickView.setOnClickListener(null);
    moreTvClickView = null;
    menuIvClickView.setOnClickListener(null);
    menuIvClickView = null;
    majorFlClickView.setOnClickListener(null);
    majorFlClickView = null;
    cloudTvClickView.setOnClickListener(null);
    cloudTvClickView = null;
    messageTvClickView.setOnClickListener(null);
    messageTvClickView = null;
    shareTvClickView.setOnClickListener(null);
    shareTvClickView = null;
    playbackTvClickView.setOnClickListener(null);
    playbackTvClickView = null;
    cloudVideoTvClickView.setOnClickListener(null);
    cloudVideoTvClickView = null;
    settingTvClickView.setOnClickListener(null);
    settingTvClickView = null;
  }
}
