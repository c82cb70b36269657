/*
 * Wires one day cell's views into a DayViewHolder by id and routes clicks on the background frame
 * to its onClickBg, through a debouncing listener that ignores rapid repeat taps. A missing view,
 * or one of the wrong type, throws at bind time. unbind clears the three fields and the click
 * listener; a second call throws IllegalStateException.
 */
package com.bravora.modulemain.dialog.date;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DatePickerRecyclerAdapter$DayViewHolder_ViewBinding implements Unbinder {
  private DatePickerRecyclerAdapter.DayViewHolder target;

  private View itemBgView;

  @UiThread
  public DatePickerRecyclerAdapter$DayViewHolder_ViewBinding(
      final DatePickerRecyclerAdapter.DayViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemDayTv = Utils.findRequiredViewAsType(source, R.id.item_day_tv, "field 'itemDayTv'", TextView.class);
    target.itemPointIv = Utils.findRequiredViewAsType(source, R.id.item_day_point_iv, "field 'itemPointIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_bg_fl, "field 'itemBgFl' and method 'onClickBg'");
    target.itemBgFl = Utils.castView(view, R.id.item_bg_fl, "field 'itemBgFl'", FrameLayout.class);
    // Kept so unbind can remove the click listener from this same view.
    itemBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerRecyclerAdapter.DayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDayTv = null;
    target.itemPointIv = null;
    target.itemBgFl = null;

    itemBgView.setOnClickListener(null);
    itemBgView = null;
  }
}
