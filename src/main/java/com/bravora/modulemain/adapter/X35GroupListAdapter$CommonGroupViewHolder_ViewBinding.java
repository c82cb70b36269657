/*
 * Binds the shared group row holder to its layout. The constructor fills six view fields by id and
 * connects four clickable views (main container, playback, edit and delete) to the holder's
 * matching click methods through listeners. Each clickable view is also kept in a field of its
 * own, so unbind can detach exactly those listeners after clearing the holder's fields. unbind can
 * succeed only once per binding.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35GroupListAdapter$CommonGroupViewHolder_ViewBinding implements Unbinder {
  private X35GroupListAdapter.CommonGroupViewHolder target;

  /**
   * Kept apart from the holder's field so that unbind can still reach the view after the holder's
   * fields are set to null.
   */
  private View majorFlView;

  private View playbackTvView;

  private View editTvView;

  private View deleteTvView;

  @UiThread
  public X35GroupListAdapter$CommonGroupViewHolder_ViewBinding(final X35GroupListAdapter.CommonGroupViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mThumbnailContentLl = Utils.findRequiredViewAsType(source, R.id.thumbnail_content_ll, "field 'mThumbnailContentLl'", LinearLayout.class);
    // A view that exists but has another type fails in castView, with a message naming the field.
    view = Utils.findRequiredView(source, R.id.major_fl, "field 'mMajorFl' and method 'clickMajor'");
    target.mMajorFl = Utils.castView(view, R.id.major_fl, "field 'mMajorFl'", FrameLayout.class);
    majorFlView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been handled; otherwise it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMajor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_tv, "field 'mPlaybackTv' and method 'clickPlayback'");
    target.mPlaybackTv = Utils.castView(view, R.id.playback_tv, "field 'mPlaybackTv'", TextView.class);
    playbackTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlayback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_tv, "field 'mEditTv' and method 'clickEdit'");
    target.mEditTv = Utils.castView(view, R.id.edit_tv, "field 'mEditTv'", TextView.class);
    editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'mDeleteTv' and method 'clickDelete'");
    target.mDeleteTv = Utils.castView(view, R.id.delete_tv, "field 'mDeleteTv'", TextView.class);
    deleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    X35GroupListAdapter.CommonGroupViewHolder target = this.target;
    // Throws on a repeat call, because target is cleared on the next line before anything is
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mThumbnailContentLl = null;
    target.mMajorFl = null;
    target.mPlaybackTv = null;
    target.mEditTv = null;
    target.mDeleteTv = null;

    // Each listener is removed so the clickable views no longer reference the holder through the
    // anonymous listeners.
    majorFlView.setOnClickListener(null);
    majorFlView = null;
    playbackTvView.setOnClickListener(null);
    playbackTvView = null;
    editTvView.setOnClickListener(null);
    editTvView = null;
    deleteTvView.setOnClickListener(null);
    deleteTvView = null;
  }
}
