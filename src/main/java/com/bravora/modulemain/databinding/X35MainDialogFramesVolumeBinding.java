/*
 * Declares the binding surface for the x35_main_dialog_frames_volume layout. It exposes five view
 * references (a slider, three text views and a value text) and three bindable values: a progress
 * string, an int progress and a progress-change callback. The getters here return the backing
 * fields, while the setters are abstract and left to the concrete binding, which turns each change
 * into a view update. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.bravora.modulemain.R;

public abstract class X35MainDialogFramesVolumeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final TextView valueTv;

  /**
   * Backing fields for the bindable variables, written only by the concrete setters. Before any
   * setter runs they hold null or 0, and the getters below return exactly what was last set.
   */
  @Bindable
  protected String mProgressStr;

  @Bindable
  protected int mProgress;

  @Bindable
  protected SeekBarBindingAdapter.OnProgressChanged mOnProgressChanged;

  /**
   * Only stores the view references handed in; the caller resolves them from the inflated tree,
   * and _localFieldCount goes to ViewDataBinding for its observed-field bookkeeping.
   */
  protected X35MainDialogFramesVolumeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatSeekBar seekBar, AppCompatTextView titleTv,
      AppCompatTextView tvCancel, AppCompatTextView tvConfirm, TextView valueTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.titleTv = titleTv;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.valueTv = valueTv;
  }

  /**
   * Abstract so that the concrete binding can mark the matching dirty bit and schedule a rebind
   * rather than just storing the value.
   */
  public abstract void setProgressStr(@Nullable String progressStr);

  public abstract void setProgress(int progress);

  public abstract void setOnProgressChanged(
      @Nullable SeekBarBindingAdapter.OnProgressChanged onProgressChanged);

  @Nullable
  public String getProgressStr() {
    return mProgressStr;
  }

  public int getProgress() {
    return mProgress;
  }

  @Nullable
  public SeekBarBindingAdapter.OnProgressChanged getOnProgressChanged() {
    return mOnProgressChanged;
  }

  @NonNull
  public static X35MainDialogFramesVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so calling this is the same as passing
    // DataBindingUtil.getDefaultComponent() to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogFramesVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainDialogFramesVolumeBinding>inflateInternal(inflater, R.layout.x35_main_dialog_frames_volume, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDialogFramesVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogFramesVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root comes back detached; the
    // caller must place binding.getRoot() into a dialog or hierarchy itself.
    return ViewDataBinding.<X35MainDialogFramesVolumeBinding>inflateInternal(inflater, R.layout.x35_main_dialog_frames_volume, null, false, component);
  }

  @NonNull
  public static X35MainDialogFramesVolumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogFramesVolumeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of this layout; bind looks the binding up by the layout
    // id.
    return (X35MainDialogFramesVolumeBinding)bind(component, view, R.layout.x35_main_dialog_frames_volume);
  }
}
