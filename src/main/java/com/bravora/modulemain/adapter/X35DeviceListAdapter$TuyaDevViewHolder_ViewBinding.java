/*
 * Wires an X35DeviceListAdapter.TuyaDevViewHolder to its item layout. The constructor stores seven
 * views in holder fields and attaches debouncing click listeners to five views, forwarding to
 * clickMajor, clickScene, clickShare, clickMessage and clickMenu. menu_iv is looked up only for
 * its listener and gets no holder field. unbind, which may run only once, nulls the seven fields
 * and removes all five listeners.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;

public class X35DeviceListAdapter$TuyaDevViewHolder_ViewBinding implements Unbinder {
  private X35DeviceListAdapter.TuyaDevViewHolder target;

  private View majorFlClickView;

  private View sceneTvClickView;

  private View shareTvClickView;

  private View messageTvClickView;

  /**
   * This is the only reference to menu_iv in this binding, since the holder keeps no field for it;
   * without it, unbind could not remove that listener.
   */
  private View menuIvClickView;

  @UiThread
  public X35DeviceListAdapter$TuyaDevViewHolder_ViewBinding(
      final X35DeviceListAdapter.TuyaDevViewHolder target, View source) {
    this.target = target;

    View view;
    // The name, state and id views are bound only as fields; the state view is a ScrollTextView,
    // while name and id are plain TextViews.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", ScrollTextView.class);
    view = Utils.findRequiredView(source, R.id.major_fl, "field 'mMajorFl' and method 'clickMajor'");
    target.mMajorFl = Utils.castView(view, R.id.major_fl, "field 'mMajorFl'", FrameLayout.class);
    majorFlClickView = view;
    // Each tap passes the clicked view to clickMajor; repeats that arrive too quickly are dropped
    // by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMajor(v);
      }
    });
    target.mIdTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'mIdTv'", TextView.class);
    // Scene, share and message each follow the same steps: required lookup, cast to
    // ScrollTextView, save the view, and attach a listener for the matching click method.
    view = Utils.findRequiredView(source, R.id.scene_tv, "field 'mSceneTv' and method 'clickScene'");
    target.mSceneTv = Utils.castView(view, R.id.scene_tv, "field 'mSceneTv'", ScrollTextView.class);
    sceneTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickScene(v);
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
    view = Utils.findRequiredView(source, R.id.message_tv, "field 'mMessageTv' and method 'clickMessage'");
    target.mMessageTv = Utils.castView(view, R.id.message_tv, "field 'mMessageTv'", ScrollTextView.class);
    messageTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMessage(v);
      }
    });
    // The description names only the method because no field receives this view; a missing menu_iv
    // still fails the lookup.
    view = Utils.findRequiredView(source, R.id.menu_iv, "method 'clickMenu'");
    menuIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMenu(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    X35DeviceListAdapter.TuyaDevViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only seven holder fields are nulled, because menu_iv has none; its listener is cleared below
    // through menuIvClickView.
    target.mNameTv = null;
    target.mStateTv = null;
    target.mMajorFl = null;
    target.mIdTv = null;
    target.mSceneTv = null;
    target.mShareTv = null;
    target.mMessageTv = null;

    majorFlClickView.setOnClickListener(null);
    majorFlClickView = null;
    sceneTvClickView.setOnClickListener(null);
    sceneTvClickView = null;
    shareTvClickView.setOnClickListener(null);
    shareTvClickView = null;
    messageTvClickView.setOnClickListener(null);
    messageTvClickView = null;
    menuIvClickView.setOnClickListener(null);
    menuIvClickView = null;
  }
}
