/*
 * Binds the calendar dialog's views to the dialog's fields and routes six clickable views to its
 * handler methods through debouncing click listeners, using ButterKnife's lookup helpers. The
 * constructor does every lookup and listener setup in one pass. unbind() reverses it: it clears
 * the dialog's fields and detaches the listeners, and it may run only once.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.R;

public class X35CalendarDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; set to null by unbind(), and a later unbind() call uses that null to
   * throw.
   */
  private X35CalendarDialog target;

  /**
   * Each view that got a click listener is held here only so unbind() can detach its listener
   * later.
   */
  private View todayClickView;
  private View cancelClickView;
  private View confirmClickView;
  private View previousClickView;
  private View nextClickView;
  private View playTimeClickView;

  /**
   * Uses the window's decor view as the search root, so the dialog must already have a window with
   * its content in place before this runs.
   */
  public X35CalendarDialog_ViewBinding(X35CalendarDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired lookup throws if the id is missing from source, so a layout without one of
   * these ids fails at bind time rather than on first use.
   */
  public X35CalendarDialog_ViewBinding(final X35CalendarDialog target, View source) {
    this.target = target;

    target.mTitleDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mTitleDateTv'", TextView.class);
    View view;
    // A single lookup serves both the todayTv field and the click target, so the field and the
    // listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.today_tv, "field 'todayTv' and method 'onTodayClicked'");
    target.todayTv = Utils.castView(view, R.id.today_tv, "field 'todayTv'", TextView.class);
    todayClickView = view;
    // The debouncing listener filters rapid repeat taps before forwarding the view to
    // onTodayClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onTodayClicked(p);
      }
    });
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_cv, "field 'mCalendarView'", CalendarView.class);
    target.mPlayTimeSelectLayout = Utils.findRequiredViewAsType(source, R.id.play_time_select_ll, "field 'mPlayTimeSelectLayout'", LinearLayout.class);
    target.mPlayTimeTv = Utils.findRequiredViewAsType(source, R.id.play_time_tv, "field 'mPlayTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onCancelClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onCancelClicked(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onConfirmClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onConfirmClicked(p);
      }
    });
    target.mPlayTimeTitleTv = Utils.findRequiredViewAsType(source, R.id.play_time_title_tv, "field 'mPlayTimeTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.previous_month_iv, "field 'mPreviousIv' and method 'onPreviousClicked'");
    target.mPreviousIv = Utils.castView(view, R.id.previous_month_iv, "field 'mPreviousIv'", ImageView.class);
    previousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onPreviousClicked(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_month_iv, "field 'mNextIv' and method 'onNextClicked'");
    target.mNextIv = Utils.castView(view, R.id.next_month_iv, "field 'mNextIv'", ImageView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onNextClicked(p);
      }
    });
    target.mPlayTRimeIv = Utils.findRequiredViewAsType(source, R.id.play_time_iv, "field 'mPlayTRimeIv'", ImageView.class);
    // play_time_ll gets only a click handler and is stored in no dialog field; the only reference
    // kept is playTimeClickView.
    view = Utils.findRequiredView(source, R.id.play_time_ll, "method 'onPlayTimeLayoutClicked'");
    playTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onPlayTimeLayoutClicked(p);
      }
    });
  }

  @Override
  public void unbind() {
    X35CalendarDialog target = this.target;
    // The local copy is taken before this.target is cleared, so the fields below can still be
    // reset through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleDateTv = null;
    target.todayTv = null;
    target.mCalendarView = null;
    target.mPlayTimeSelectLayout = null;
    target.mPlayTimeTv = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mPlayTimeTitleTv = null;
    target.mPreviousIv = null;
    target.mNextIv = null;
    target.mPlayTRimeIv = null;

    // Detaching listeners stops these views from keeping the dialog alive through the anonymous
    // listeners, each of which captures target.
    todayClickView.setOnClickListener(null);
    todayClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    previousClickView.setOnClickListener(null);
    previousClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    playTimeClickView.setOnClickListener(null);
    playTimeClickView = null;
  }
}
