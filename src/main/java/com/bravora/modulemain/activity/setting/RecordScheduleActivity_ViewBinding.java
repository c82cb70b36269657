/*
 * Wires RecordScheduleActivity to its layout with ButterKnife. The constructor finds each required
 * view under the given root and stores it in the activity's fields. Five of those views also get
 * debounced click listeners that forward to the activity's back, cancel, edit, add and delete
 * handlers. The five clickable views are kept in this object's own fields as well, so unbind can
 * clear their listeners. unbind works once after construction; a second call throws because target
 * is already null.
 */
package com.bravora.modulemain.activity.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class RecordScheduleActivity_ViewBinding implements Unbinder {
  private RecordScheduleActivity target;

  /**
   * Held apart from the activity's field so unbind can still reach the view to detach its listener
   * after the activity's field has been nulled.
   */
  private View view7f090400;

  private View view7f090220;

  private View view7f0903ab;

  private View view7f0902c0;

  private View view7f0902c1;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set when this
   * runs; otherwise the required lookups throw on the missing ids.
   */
  public RecordScheduleActivity_ViewBinding(RecordScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordScheduleActivity_ViewBinding(final RecordScheduleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null and puts the quoted description in its
    // message, so every field assigned here is non-null once the constructor returns.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "field 'mCommonTitleBackFl' and method 'onBackClicked'");
    target.mCommonTitleBackFl = Utils.castView(view, R.id.common_title_back_fl, "field 'mCommonTitleBackFl'", FrameLayout.class);
    view7f090400 = view;
    // The debouncing listener ignores repeated clicks until it re-enables itself on the main
    // thread, so a quick double tap on back calls onBackClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // Views that need no click handler are found and cast in a single step.
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonTitleLeftTv = Utils.findRequiredViewAsType(source, R.id.common_title_left_tv, "field 'mCommonTitleLeftTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_left_fl, "field 'mCommonTitleLeftFl' and method 'onCancelClicked'");
    target.mCommonTitleLeftFl = Utils.castView(view, R.id.common_title_left_fl, "field 'mCommonTitleLeftFl'", FrameLayout.class);
    view7f090220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onEditClicked'");
    target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.schedule_list_rv, "field 'mRecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.operate_tv, "field 'mOperateTv' and method 'onAddClicked'");
    target.mOperateTv = Utils.castView(view, R.id.operate_tv, "field 'mOperateTv'", TextView.class);
    view7f0902c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'mDeleteTv' and method 'onDeleteClicked'");
    target.mDeleteTv = Utils.castView(view, R.id.delete_tv, "field 'mDeleteTv'", TextView.class);
    view7f0902c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and cleared first, so a second unbind hits the null check
    // while this call still reaches the fields through the local.
    RecordScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBackFl = null;
    target.mCommonTitleTv = null;
    target.mCommonTitleLeftTv = null;
    target.mCommonTitleLeftFl = null;
    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;
    target.mRecyclerView = null;
    target.mOperateTv = null;
    target.mDeleteTv = null;

    // The anonymous listeners capture the activity, so each one is removed before its view
    // reference is dropped; otherwise the views would keep the activity reachable.
    view7f090400.setOnClickListener(null);
    view7f090400 = null;
    view7f090220.setOnClickListener(null);
    view7f090220 = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0902c0.setOnClickListener(null);
    view7f0902c0 = null;
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
  }
}
