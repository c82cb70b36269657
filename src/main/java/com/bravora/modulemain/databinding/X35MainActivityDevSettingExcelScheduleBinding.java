/*
 * Holds the view handles for the x35_main_activity_dev_setting_excel_schedule layout and has no
 * bindable values of its own. The handles are an included title bar binding, three lists (one of
 * them an X35ScheduleRecyclerView), two text views and two plain views. The protected constructor
 * receives views the concrete subclass has already mapped. The static factories either inflate the
 * layout or bind a view already inflated from it, using the default binding component unless one
 * is passed.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.X35ScheduleRecyclerView;

public abstract class X35MainActivityDevSettingExcelScheduleBinding extends ViewDataBinding {
  @NonNull
  public final X35MainDevSettingLayoutTitleBarBinding includeTitle;

  @NonNull
  public final RecyclerView rvHour;

  /**
   * Typed as X35ScheduleRecyclerView, so the view mapped to rv_schedule must be of that class or
   * the subclass's cast fails.
   */
  @NonNull
  public final X35ScheduleRecyclerView rvSchedule;

  @NonNull
  public final RecyclerView rvWeek;

  @NonNull
  public final AppCompatTextView tvClear;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  protected X35MainActivityDevSettingExcelScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, X35MainDevSettingLayoutTitleBarBinding includeTitle,
      RecyclerView rvHour, X35ScheduleRecyclerView rvSchedule, RecyclerView rvWeek,
      AppCompatTextView tvClear, AppCompatTextView tvSelectAll, View view01, View view02) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    // Makes the included title bar a child of this binding; the field must be assigned first
    // because it is the argument.
    setContainedBinding(this.includeTitle);
    this.rvHour = rvHour;
    this.rvSchedule = rvSchedule;
    this.rvWeek = rvWeek;
    this.tvClear = tvClear;
    this.tvSelectAll = tvSelectAll;
    this.view01 = view01;
    this.view02 = view02;
  }

  @NonNull
  public static X35MainActivityDevSettingExcelScheduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Entry point with the default component. With attachToRoot true the new view is added to
    // root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityDevSettingExcelScheduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainActivityDevSettingExcelScheduleBinding>inflateInternal(inflater, R.layout.x35_main_activity_dev_setting_excel_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainActivityDevSettingExcelScheduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityDevSettingExcelScheduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false leaves the inflated view detached.
    return ViewDataBinding.<X35MainActivityDevSettingExcelScheduleBinding>inflateInternal(inflater, R.layout.x35_main_activity_dev_setting_excel_schedule, null, false, component);
  }

  public static X35MainActivityDevSettingExcelScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainActivityDevSettingExcelScheduleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the view be checked against this layout before the cast.
    return (X35MainActivityDevSettingExcelScheduleBinding)bind(component, view, R.layout.x35_main_activity_dev_setting_excel_schedule);
  }
}
