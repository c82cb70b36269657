/*
 * Finds the preview activity's views under a root view, stores them in the activity's fields, and
 * wires debounced click handlers on two of them. The one-argument constructor uses the window's
 * decor view as that root. The two-argument constructor keeps the two clickable views in its own
 * fields so unbind can detach their listeners. unbind nulls every bound field and may run only
 * once.
 */
package com.dalvafen.device.mvp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.view.JAGLSurfaceView;
import com.dalvafen.device.R;

public class X35BaseStationPreviewActivity_ViewBinding implements Unbinder {
  private X35BaseStationPreviewActivity target;

  /**
   * Holds the question view so unbind can remove its click listener later.
   */
  private View view7f0b0313;

  private View view7f0b00dc;

  public X35BaseStationPreviewActivity_ViewBinding(X35BaseStationPreviewActivity target) {
    // The decor view only holds the layout's views after the activity's content has been set, so
    // this must run after that.
    this(target, target.getWindow().getDecorView());
  }

  public X35BaseStationPreviewActivity_ViewBinding(final X35BaseStationPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLoadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'mLoadingLl'", LinearLayout.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview_sv, "field 'mSurfaceView'", JAGLSurfaceView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mDynamicLl = Utils.findRequiredViewAsType(source, R.id.dynamic_ll, "field 'mDynamicLl'", LinearLayout.class);
    // One lookup serves both the field cast and the click listener; the description string is the
    // one named in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.question_tv, "field 'mQuestionTv' and method 'clickQuestion'");
    target.mQuestionTv = Utils.castView(view, R.id.question_tv, "field 'mQuestionTv'", TextView.class);
    view7f0b0313 = view;
    // DebouncingOnClickListener drops a click that follows right after one it has just handled, so
    // a quick double tap runs clickQuestion once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuestion(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_tv, "field 'mCompleteTv' and method 'clickComplete'");
    target.mCompleteTv = Utils.castView(view, R.id.complete_tv, "field 'mCompleteTv'", TextView.class);
    view7f0b00dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComplete(p0);
      }
    });
    // List order follows the argument order, so index 0 holds ch_1_tv and index 3 holds ch_4_tv;
    // mStatusTvs below is ordered the same way.
    target.mChTvs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ch_1_tv, "field 'mChTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.ch_2_tv, "field 'mChTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.ch_3_tv, "field 'mChTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.ch_4_tv, "field 'mChTvs'", TextView.class));
    target.mStatusTvs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.status_1_tv, "field 'mStatusTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.status_2_tv, "field 'mStatusTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.status_3_tv, "field 'mStatusTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.status_4_tv, "field 'mStatusTvs'", TextView.class));
  }

  @Override
  public void unbind() {
    X35BaseStationPreviewActivity target = this.target;
    // Clearing target first makes a second unbind call fail at once instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLl = null;
    target.mSurfaceView = null;
    target.mContentTv = null;
    target.mDynamicLl = null;
    target.mQuestionTv = null;
    target.mCompleteTv = null;
    target.mChTvs = null;
    target.mStatusTvs = null;

    // Removing the listeners drops the views' references back to the activity.
    view7f0b0313.setOnClickListener(null);
    view7f0b0313 = null;
    view7f0b00dc.setOnClickListener(null);
    view7f0b00dc = null;
  }
}
