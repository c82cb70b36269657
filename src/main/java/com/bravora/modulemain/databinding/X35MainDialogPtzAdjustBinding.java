/*
 * Declares the binding for the x35_main_dialog_ptz_adjust layout. It exposes three text views (the
 * content, cancel and confirm views) and has no bindable variables, so callers set text and click
 * handlers on these views directly. Every inflate and bind overload resolves to this single layout
 * id, and DataBindingUtil.getDefaultComponent() is used when no component is given.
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

import com.bravora.modulemain.R;

public abstract class X35MainDialogPtzAdjustBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Stores the three view references resolved by the concrete binding; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected X35MainDialogPtzAdjustBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvCancel, AppCompatTextView tvConfirm,
      AppCompatTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @NonNull
  public static X35MainDialogPtzAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to passing DataBindingUtil.getDefaultComponent() explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogPtzAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainDialogPtzAdjustBinding>inflateInternal(inflater, R.layout.x35_main_dialog_ptz_adjust, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDialogPtzAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogPtzAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned detached, with no parent, so the caller must add it to a dialog or
    // hierarchy.
    return ViewDataBinding.<X35MainDialogPtzAdjustBinding>inflateInternal(inflater, R.layout.x35_main_dialog_ptz_adjust, null, false, component);
  }

  @NonNull
  public static X35MainDialogPtzAdjustBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogPtzAdjustBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (X35MainDialogPtzAdjustBinding)bind(component, view, R.layout.x35_main_dialog_ptz_adjust);
  }
}
