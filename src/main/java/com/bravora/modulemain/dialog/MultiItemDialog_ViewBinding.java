/*
 * Connects a MultiItemDialog's views to its fields by looking each one up by id under a source
 * view, and sends clicks on the confirm and cancel views to the dialog's handler methods. unbind
 * later clears those fields and click listeners. The constructor must run before unbind, and
 * unbind may succeed only once.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class MultiItemDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so this also marks whether the bindings have already been cleared.
   */
  private MultiItemDialog target;

  /**
   * Kept here so unbind can still detach the click listeners after it has nulled the dialog's own
   * fields.
   */
  private View mConfirmView;
  private View mCancelView;

  public MultiItemDialog_ViewBinding(MultiItemDialog target) {
    // The lookup root is the dialog window's decor view, so the dialog's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MultiItemDialog_ViewBinding(final MultiItemDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.select_channel_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_confirm_tv, "field 'mConfirmTv' and method 'onConfirmClicked'");
    target.mConfirmTv = Utils.castView(view, R.id.dialog_confirm_tv, "field 'mConfirmTv'", TextView.class);
    mConfirmView = view;
    // The debouncing listener drops rapid repeated clicks before it calls the dialog's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConfirmClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel_tv, "field 'mCancelTv' and method 'onCancelClicked'");
    target.mCancelTv = Utils.castView(view, R.id.dialog_cancel_tv, "field 'mCancelTv'", TextView.class);
    mCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClicked(clickedView);
      }
    });
    target.mSelectLine = Utils.findRequiredView(source, R.id.select_line, "field 'mSelectLine'");
    target.mDividerLine = Utils.findRequiredView(source, R.id.dialog_divider, "field 'mDividerLine'");
  }

  @Override
  public void unbind() {
    MultiItemDialog target = this.target;
    // A second call throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleTv = null;
    target.mConfirmTv = null;
    target.mCancelTv = null;
    target.mSelectLine = null;
    target.mDividerLine = null;

    // Removing the anonymous listeners drops their references to the dialog.
    mConfirmView.setOnClickListener(null);
    mConfirmView = null;
    mCancelView.setOnClickListener(null);
    mCancelView = null;
  }
}
