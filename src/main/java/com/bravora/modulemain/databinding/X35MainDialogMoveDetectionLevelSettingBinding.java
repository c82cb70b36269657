/*
 * Declares the binding for the x35_main_dialog_move_detection_level_setting layout. It exposes an
 * image view and a slider, plus five bindable values: an int level, an int image, a description
 * string, a cancel click listener and a stop-tracking callback. The getters return the backing
 * fields, and the abstract setters are left to the concrete binding, which schedules the view
 * updates. All inflate and bind overloads resolve to that single layout id, and they use
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.bravora.modulemain.R;

public abstract class X35MainDialogMoveDetectionLevelSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * These fields hold what the setters last received; before any setter runs they are 0 or null.
   */
  @Bindable
  protected int mLevel;

  @Bindable
  protected int mImage;

  @Bindable
  protected String mDesText;

  @Bindable
  protected View.OnClickListener mOnClickCancel;

  @Bindable
  protected SeekBarBindingAdapter.OnStopTrackingTouch mOnStopTrackingTouch;

  /**
   * Only the image and slider are exposed; the description and cancel text views stay private to
   * the concrete binding.
   */
  protected X35MainDialogMoveDetectionLevelSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageView, AppCompatSeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.seekBar = seekBar;
  }

  public abstract void setLevel(int level);

  public abstract void setImage(int image);

  public abstract void setDesText(@Nullable String desText);

  public abstract void setOnClickCancel(@Nullable View.OnClickListener onClickCancel);

  public abstract void setOnStopTrackingTouch(
      @Nullable SeekBarBindingAdapter.OnStopTrackingTouch onStopTrackingTouch);

  /**
   * Returns the last value given to setLevel, not the slider's live position, since dragging the
   * slider never writes mLevel.
   */
  public int getLevel() {
    return mLevel;
  }

  public int getImage() {
    return mImage;
  }

  @Nullable
  public String getDesText() {
    return mDesText;
  }

  @Nullable
  public View.OnClickListener getOnClickCancel() {
    return mOnClickCancel;
  }

  @Nullable
  public SeekBarBindingAdapter.OnStopTrackingTouch getOnStopTrackingTouch() {
    return mOnStopTrackingTouch;
  }

  @NonNull
  public static X35MainDialogMoveDetectionLevelSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as passing DataBindingUtil.getDefaultComponent() explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogMoveDetectionLevelSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainDialogMoveDetectionLevelSettingBinding>inflateInternal(inflater, R.layout.x35_main_dialog_move_detection_level_setting, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDialogMoveDetectionLevelSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogMoveDetectionLevelSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attachToRoot return a detached root that the caller must place
    // into a window or hierarchy.
    return ViewDataBinding.<X35MainDialogMoveDetectionLevelSettingBinding>inflateInternal(inflater, R.layout.x35_main_dialog_move_detection_level_setting, null, false, component);
  }

  @NonNull
  public static X35MainDialogMoveDetectionLevelSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogMoveDetectionLevelSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of this layout.
    return (X35MainDialogMoveDetectionLevelSettingBinding)bind(component, view, R.layout.x35_main_dialog_move_detection_level_setting);
  }
}
