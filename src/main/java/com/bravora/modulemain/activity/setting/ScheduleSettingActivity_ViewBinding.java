/*
 * Binds ScheduleSettingActivity's views with ButterKnife. The text views, switch, schedule
 * container, hour list, day tabs and scroll view are assigned to the activity's fields. The two
 * hour indicators, the save-tone view and the tone selector row all forward clicks to the
 * activity's single onClick(View), which receives the clicked view. The tone selector row has no
 * field and is reachable only through this object. unbind nulls the fields and detaches the four
 * click listeners, and calling it twice throws.
 */
package com.bravora.modulemain.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.DragRecyclerView;

public class ScheduleSettingActivity_ViewBinding implements Unbinder {
  private ScheduleSettingActivity target;

  private View view7f09031a;

  private View view7f0902a9;

  private View view7f0903d2;

  private View view7f090305;

  public ScheduleSettingActivity_ViewBinding(ScheduleSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleSettingActivity_ViewBinding(final ScheduleSettingActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup throws with the quoted field name if the id is missing, so the layout must
    // contain all of these views.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mToggleCb = Utils.findRequiredViewAsType(source, R.id.toggle_cb, "field 'mToggleCb'", SwitchButton.class);
    target.mScheduleLl = Utils.findRequiredViewAsType(source, R.id.schedule_ll, "field 'mScheduleLl'", LinearLayout.class);
    target.mDescriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'mDescriptionTv'", TextView.class);
    target.mToneTitleTv = Utils.findRequiredViewAsType(source, R.id.tone_title_tv, "field 'mToneTitleTv'", TextView.class);
    target.mToneNameTv = Utils.findRequiredViewAsType(source, R.id.tone_name_tv, "field 'mToneNameTv'", TextView.class);
    target.mScheduleTitleTv = Utils.findRequiredViewAsType(source, R.id.schedule_title_tv, "field 'mScheduleTitleTv'", TextView.class);
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
    target.mPrompt2Tv = Utils.findRequiredViewAsType(source, R.id.prompt2_tv, "field 'mPrompt2Tv'", TextView.class);
    // The description names both a field and a method because this view is stored and also
    // clickable.
    view = Utils.findRequiredView(source, R.id.hour_indicate_left_tv, "field 'mHourDicateLeftTv' and method 'onClick'");
    target.mHourDicateLeftTv = Utils.castView(view, R.id.hour_indicate_left_tv, "field 'mHourDicateLeftTv'", TextView.class);
    view7f0902a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; the left indicator, right indicator, save-tone view and tone row
        // all share this handler.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hour_indicate_right_tv, "field 'mHourDicateRightTv' and method 'onClick'");
    target.mHourDicateRightTv = Utils.castView(view, R.id.hour_indicate_right_tv, "field 'mHourDicateRightTv'", TextView.class);
    view7f0903d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tone_tv, "field 'mSaveToneTv' and method 'onClick'");
    target.mSaveToneTv = Utils.castView(view, R.id.save_tone_tv, "field 'mSaveToneTv'", TextView.class);
    view7f09031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are cast to DragRecyclerView, TabLayout and NestedScrollView; a view of another type
    // under the same id makes the cast fail with an error naming the field.
    target.mHourRecyclerView = Utils.findRequiredViewAsType(source, R.id.hour_indicate_rv, "field 'mHourRecyclerView'", DragRecyclerView.class);
    target.mDayTabTl = Utils.findRequiredViewAsType(source, R.id.day_tab_tl, "field 'mDayTabTl'", TabLayout.class);
    target.mContentHsv = Utils.findRequiredViewAsType(source, R.id.content_hsv, "field 'mContentHsv'", NestedScrollView.class);
    // Bound only for its click handler, so the activity gets no field for this row.
    view = Utils.findRequiredView(source, R.id.select_tone_ll, "method 'onClick'");
    view7f090305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleSettingActivity target = this.target;
    // The target is cleared before the fields below, so a repeated unbind fails here instead of
    // touching already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mToggleCb = null;
    target.mScheduleLl = null;
    target.mDescriptionTv = null;
    target.mToneTitleTv = null;
    target.mToneNameTv = null;
    target.mScheduleTitleTv = null;
    target.mPromptTv = null;
    target.mPrompt2Tv = null;
    target.mHourDicateLeftTv = null;
    target.mHourDicateRightTv = null;
    target.mSaveToneTv = null;
    target.mHourRecyclerView = null;
    target.mDayTabTl = null;
    target.mContentHsv = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped,
    // letting the activity be freed.
    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
    view7f090305.setOnClickListener(null);
    view7f090305 = null;
  }
}
