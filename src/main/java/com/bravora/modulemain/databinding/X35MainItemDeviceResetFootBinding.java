/*
 * Exposes the one text view of the x35_main_item_device_reset_foot layout and a bindable
 * buttonText string. All static factories reach ViewDataURL-free entry points
 * ViewDataBinding.inflateInternal or bind with this layout, and the short forms add
 * DataBindingUtil.getDefaultComponent(). The returned subclass implements setButtonText, which
 * stores the text read back by getButtonText.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

/**
 * Binding for layout x35_main_item_device_reset_foot: the reset or delete button under a setting
 * list.
 */
public abstract class X35MainItemDeviceResetFootBinding extends ViewDataBinding {
  /**
   * Final; set once from the view the subclass mapped.
   */
  @NonNull
  public final AppCompatTextView resetTv;

  /**
   * Stored by the subclass setter and read back by getButtonText. It is null until a value is set.
   */
  @Bindable
  protected String mButtonText;

  /**
   * _localFieldCount passes through to ViewDataBinding unchanged.
   */
  protected X35MainItemDeviceResetFootBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView resetTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetTv = resetTv;
  }

  /**
   * Abstract so the concrete class can pair storing the value with marking the view for update.
   */
  public abstract void setButtonText(@Nullable String buttonText);

  @Nullable
  public String getButtonText() {
    return mButtonText;
  }

  @NonNull
  public static X35MainItemDeviceResetFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A given root supplies layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceResetFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root, yet the row's own binding is returned.
    return ViewDataBinding.<X35MainItemDeviceResetFootBinding>inflateInternal(inflater, R.layout.x35_main_item_device_reset_foot, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDeviceResetFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceResetFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false leave the returned root detached.
    return ViewDataBinding.<X35MainItemDeviceResetFootBinding>inflateInternal(inflater, R.layout.x35_main_item_device_reset_foot, null, false, component);
  }

  public static X35MainItemDeviceResetFootBinding bind(@NonNull View view) {
    // Wraps views already under view; nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDeviceResetFootBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from x35_main_item_device_reset_foot, otherwise this cast throws
    // ClassCastException.
    return (X35MainItemDeviceResetFootBinding)bind(component, view, R.layout.x35_main_item_device_reset_foot);
  }
}
