/*
 * Typed access to the alarm-volume dialog layout: a seek bar, a value label, a title and three
 * action text views. It also holds four bindable values: an int progress, a string for display,
 * and two seek-bar callbacks from SeekBarBindingAdapter. Setters are declared abstract for the
 * concrete subclass to supply, while the getters here only return the stored fields. The static
 * inflate and bind methods all reach ViewDataBinding with this dialog's layout id, using the
 * default component when none is given.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged;
import androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch;

import com.bravora.modulemain.R;

/**
 * Callers set the listeners and values after inflating; views reflect them only when bindings
 * execute.
 */
public abstract class X35MainDialogAlarmVolumeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tvAudition;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final TextView valueTv;

  /**
   * A primitive int, so it is never null and reads 0 until a value is set.
   */
  @Bindable
  protected int mProgress;

  /**
   * Stored independently of mProgress; the getter returns whatever string was last assigned, even
   * if it no longer matches the number.
   */
  @Bindable
  protected String mProgressStr;

  /**
   * SeekBarBindingAdapter callback receiving the seek bar, the new progress and whether the user
   * caused the change.
   */
  @Bindable
  protected OnProgressChanged mOnProgressChanged;

  /**
   * SeekBarBindingAdapter callback fired when the user releases the seek bar thumb.
   */
  @Bindable
  protected OnStopTrackingTouch mOnStopTrackingTouch;

  /**
   * Stores the six view references found by the subclass's mapping; the views are final and fixed
   * for this binding's life.
   */
  protected X35MainDialogAlarmVolumeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatSeekBar seekBar, AppCompatTextView titleTv,
      AppCompatTextView tvAudition, AppCompatTextView tvCancel, AppCompatTextView tvConfirm,
      TextView valueTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.titleTv = titleTv;
    this.tvAudition = tvAudition;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.valueTv = valueTv;
  }

  /**
   * Takes a primitive, so there is no null case, unlike the nullable string and listener setters.
   */
  public abstract void setProgress(int progress);

  public int getProgress() {
    return mProgress;
  }

  public abstract void setProgressStr(@Nullable String progressStr);

  @Nullable
  public String getProgressStr() {
    return mProgressStr;
  }

  /**
   * Passing null is allowed by the annotation and leaves no progress callback stored.
   */
  public abstract void setOnProgressChanged(@Nullable OnProgressChanged onProgressChanged);

  @Nullable
  public OnProgressChanged getOnProgressChanged() {
    return mOnProgressChanged;
  }

  public abstract void setOnStopTrackingTouch(@Nullable OnStopTrackingTouch onStopTrackingTouch);

  @Nullable
  public OnStopTrackingTouch getOnStopTrackingTouch() {
    return mOnStopTrackingTouch;
  }

  /**
   * Uses the default component; attachToRoot decides whether the dialog content is added to root.
   */
  @NonNull
  public static X35MainDialogAlarmVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogAlarmVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the dialog layout and wraps it in this binding type.
    return ViewDataBinding.<X35MainDialogAlarmVolumeBinding>inflateInternal(inflater, R.layout.x35_main_dialog_alarm_volume, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDialogAlarmVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent view, so the content is not attached on creation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogAlarmVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainDialogAlarmVolumeBinding>inflateInternal(inflater, R.layout.x35_main_dialog_alarm_volume, null, false, component);
  }

  /**
   * For a view already inflated from the dialog layout.
   */
  public static X35MainDialogAlarmVolumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainDialogAlarmVolumeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general bind result is cast to this dialog binding.
    return (X35MainDialogAlarmVolumeBinding)bind(component, view, R.layout.x35_main_dialog_alarm_volume);
  }
}
