/*
 * Declares the views and bindable variables of a dialog layout: a seek bar, cancel and confirm
 * click listeners, and five option texts. A concrete subclass supplies the setters that store
 * values and update the views, and each getter returns the stored field. The static inflate and
 * bind methods create an instance for the layout's root view or attach one to it, and use the
 * default binding component when none is given.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

public abstract class X35MainDialogCoolRecordSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * Written only by the subclass setters; the getters just read it, and it may be null before any
   * set.
   */
  @Bindable
  protected View.OnClickListener mOnClickCancel;

  @Bindable
  protected View.OnClickListener mOnClickConfirm;

  @Bindable
  protected CharSequence mOption1;

  @Bindable
  protected CharSequence mOption2;

  @Bindable
  protected CharSequence mOption3;

  @Bindable
  protected CharSequence mOption4;

  @Bindable
  protected CharSequence mOption5;

  /**
   * The subclass calls this with views already found in the inflated layout; _localFieldCount is
   * the number of observable fields that the subclass tracks.
   */
  protected X35MainDialogCoolRecordSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatSeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
  }

  /**
   * The implementation stores the listener and schedules a rebind, so the getter returns the new
   * value even before the views update.
   */
  public abstract void setOnClickCancel(@Nullable View.OnClickListener onClickCancel);

  @Nullable
  public View.OnClickListener getOnClickCancel() {
    return mOnClickCancel;
  }

  public abstract void setOnClickConfirm(@Nullable View.OnClickListener onClickConfirm);

  @Nullable
  public View.OnClickListener getOnClickConfirm() {
    return mOnClickConfirm;
  }

  /**
   * Each option setter follows the same pattern: it stores the text, marks it dirty and requests a
   * rebind.
   */
  public abstract void setOption1(@Nullable CharSequence option1);

  @Nullable
  public CharSequence getOption1() {
    return mOption1;
  }

  public abstract void setOption2(@Nullable CharSequence option2);

  @Nullable
  public CharSequence getOption2() {
    return mOption2;
  }

  public abstract void setOption3(@Nullable CharSequence option3);

  @Nullable
  public CharSequence getOption3() {
    return mOption3;
  }

  public abstract void setOption4(@Nullable CharSequence option4);

  @Nullable
  public CharSequence getOption4() {
    return mOption4;
  }

  public abstract void setOption5(@Nullable CharSequence option5);

  @Nullable
  public CharSequence getOption5() {
    return mOption5;
  }

  @NonNull
  public static X35MainDialogCoolRecordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogCoolRecordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<X35MainDialogCoolRecordSettingBinding>inflateInternal(inflater, R.layout.x35_main_dialog_cool_record_setting, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDialogCoolRecordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogCoolRecordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<X35MainDialogCoolRecordSettingBinding>inflateInternal(inflater, R.layout.x35_main_dialog_cool_record_setting, null, false, component);
  }

  public static X35MainDialogCoolRecordSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainDialogCoolRecordSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of this layout, and casts the result to this type.
    return (X35MainDialogCoolRecordSettingBinding)bind(component, view, R.layout.x35_main_dialog_cool_record_setting);
  }
}
