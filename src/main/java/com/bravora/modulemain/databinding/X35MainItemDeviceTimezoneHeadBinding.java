/*
 * Declares the typed binding for the x35_main_item_device_timezone_head layout. It holds a search
 * row of a LinearLayout, a search icon, an EditText and a cancel icon, and has no data variables.
 * Callers get the view references through inflate or bind. Every overload ends in a
 * ViewDataBinding call that carries this layout's resource id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class X35MainItemDeviceTimezoneHeadBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cancelIv;

  /**
   * The text field inside searchLl. This class reads and writes no values of it; callers attach
   * their own listeners.
   */
  @NonNull
  public final EditText searchEdt;

  @NonNull
  public final AppCompatImageView searchIv;

  @NonNull
  public final LinearLayout searchLl;

  /**
   * Only stores the view references it is given. The _localFieldCount passed to ViewDataBinding
   * comes from the caller.
   */
  protected X35MainItemDeviceTimezoneHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView cancelIv, EditText searchEdt,
      AppCompatImageView searchIv, LinearLayout searchLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelIv = cancelIv;
    this.searchEdt = searchEdt;
    this.searchIv = searchIv;
    this.searchLl = searchLl;
  }

  @NonNull
  public static X35MainItemDeviceTimezoneHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component and hands the actual inflation to the
    // overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceTimezoneHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the root is left unattached, without
    // container layout params.
    return ViewDataBinding.<X35MainItemDeviceTimezoneHeadBinding>inflateInternal(inflater, com.bravora.modulemain.R.layout.x35_main_item_device_timezone_head, null, false, bindingComponent);
  }

  @NonNull
  public static X35MainItemDeviceTimezoneHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceTimezoneHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When a parent is given, it supplies layout params, and attachToRoot decides whether the root
    // is added to it.
    return ViewDataBinding.<X35MainItemDeviceTimezoneHeadBinding>inflateInternal(inflater, com.bravora.modulemain.R.layout.x35_main_item_device_timezone_head, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static X35MainItemDeviceTimezoneHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceTimezoneHeadBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that was already inflated from this layout, and casts the result to this type.
    return (X35MainItemDeviceTimezoneHeadBinding)bind(bindingComponent, view, com.bravora.modulemain.R.layout.x35_main_item_device_timezone_head);
  }
}
