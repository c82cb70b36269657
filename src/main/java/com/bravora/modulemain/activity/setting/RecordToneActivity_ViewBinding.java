/*
 * Binds RecordToneActivity's views with ButterKnife and routes their input to the activity. The
 * play, save, select and reset views all forward clicks to the one onClick(View), so the activity
 * must tell them apart by the view it receives. The talk area instead forwards raw touch events to
 * onTouch and returns its result. unbind clears the fields, detaches every listener, and throws if
 * it is called twice.
 */
package com.bravora.modulemain.activity.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.CirclePercentView;
import com.bravora.modulemain.R;

public class RecordToneActivity_ViewBinding implements Unbinder {
  private RecordToneActivity target;

  private View view7f090272;

  private View view7f090301;

  private View view7f090326;

  private View view7f090302;

  private View view7f0902a1;

  public RecordToneActivity_ViewBinding(RecordToneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordToneActivity_ViewBinding(final RecordToneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the layout lacks the id, so the
    // activity's fields are all non-null after construction.
    target.mDescriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'mDescriptionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_tv, "field 'mPlayTv' and method 'onClick'");
    target.mPlayTv = Utils.castView(view, R.id.play_tv, "field 'mPlayTv'", TextView.class);
    view7f090301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed through so the shared onClick can branch on which view
        // fired.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'mSaveTv' and method 'onClick'");
    target.mSaveTv = Utils.castView(view, R.id.save_tv, "field 'mSaveTv'", TextView.class);
    view7f090326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_tv, "field 'mSelectTv' and method 'onClick'");
    target.mSelectTv = Utils.castView(view, R.id.select_tv, "field 'mSelectTv'", TextView.class);
    view7f090302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_iv, "field 'mResetIv' and method 'onClick'");
    target.mResetIv = Utils.castView(view, R.id.reset_iv, "field 'mResetIv'", ImageView.class);
    view7f090272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProcessCpv = Utils.findRequiredViewAsType(source, R.id.process_cpv, "field 'mProcessCpv'", CirclePercentView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.root_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    // This view is bound only for its touch handler, so no activity field receives it; this
    // object's field is its only reference here.
    view = Utils.findRequiredView(source, R.id.talk_fl, "method 'onTouch'");
    view7f0902a1 = view;
    // A plain touch listener is not debounced: every down, move and up event reaches onTouch, and
    // the returned boolean decides whether the view consumes the event stream.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    RecordToneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionTv = null;
    target.mPlayTv = null;
    target.mSaveTv = null;
    target.mSelectTv = null;
    target.mResetIv = null;
    target.mProcessCpv = null;
    target.mNestedScrollView = null;

    view7f090301.setOnClickListener(null);
    view7f090301 = null;
    view7f090326.setOnClickListener(null);
    view7f090326 = null;
    view7f090302.setOnClickListener(null);
    view7f090302 = null;
    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    // This view was given a touch listener, not a click listener, so it is cleared with
    // setOnTouchListener to match how it was set.
    view7f0902a1.setOnTouchListener(null);
    view7f0902a1 = null;
  }
}
