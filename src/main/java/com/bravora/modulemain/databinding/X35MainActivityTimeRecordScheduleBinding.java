/*
 * Abstract binding for the time-record schedule screen. It exposes no view fields, only two
 * bindable values: the add-button click listener and the flag that shows the hint. Static inflate
 * and bind methods build the concrete binding from the layout resource. The subclass setters store
 * the values and schedule the rebind that applies them to the views.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

/**
 * Binding for layout x35_main_activity_time_record_schedule: the hint shown while there is no
 * time-record schedule, and the add button.
 */
public abstract class X35MainActivityTimeRecordScheduleBinding extends ViewDataBinding {
  /**
   * Null until set. The getter returns whatever the last setter stored.
   */
  @Bindable
  protected OnClickListener mOnClickAdd;

  /**
   * Defaults to false, and the subclass maps false to GONE, so the hint stays hidden until this is
   * set to true.
   */
  @Bindable
  protected boolean mShowErr;

  /**
   * No views are passed in; the subclass reads its views from the mapped array itself.
   */
  protected X35MainActivityTimeRecordScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnClickAdd(@Nullable OnClickListener onClickAdd);

  @Nullable
  public OnClickListener getOnClickAdd() {
    return mOnClickAdd;
  }

  /**
   * Takes a primitive, so setVariable unboxes the value before calling this.
   */
  public abstract void setShowErr(boolean showErr);

  public boolean getShowErr() {
    return mShowErr;
  }

  @NonNull
  public static X35MainActivityTimeRecordScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityTimeRecordScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and returns its binding. With attachToRoot false, root only
    // lends layout parameters.
    return ViewDataBinding.<X35MainActivityTimeRecordScheduleBinding>inflateInternal(inflater, R.layout.x35_main_activity_time_record_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainActivityTimeRecordScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityTimeRecordScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the caller attaches the returned root view.
    return ViewDataBinding.<X35MainActivityTimeRecordScheduleBinding>inflateInternal(inflater, R.layout.x35_main_activity_time_record_schedule, null, false, component);
  }

  public static X35MainActivityTimeRecordScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainActivityTimeRecordScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding of a view already inflated from this layout. The cast assumes the view
    // comes from that layout.
    return (X35MainActivityTimeRecordScheduleBinding)bind(component, view, R.layout.x35_main_activity_time_record_schedule);
  }
}
