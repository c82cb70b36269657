/*
 * Declares the typed binding for the x35_main_item_device_setting_simple_check layout. It has an
 * AppCompat check image, a right-hand text and a title text, plus a bindable X35SettingItem. The
 * inflate and bind overloads all end in a ViewDataBinding call that carries this layout's resource
 * id. The concrete subclass implements setItem.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.pojo.X35SettingItem;

public abstract class X35MainItemDeviceSettingSimpleCheckBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView checkIv;

  @NonNull
  public final AppCompatTextView tvRightText;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Holds the item last passed to setItem, null included. getItem returns it unchanged.
   */
  @Bindable
  protected X35SettingItem mItem;

  protected X35MainItemDeviceSettingSimpleCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView checkIv, AppCompatTextView tvRightText,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIv = checkIv;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  /**
   * The concrete binding implements this. It stores the item, registers for its property changes
   * and requests a rebind.
   */
  public abstract void setItem(@Nullable X35SettingItem item);

  @Nullable
  public X35SettingItem getItem() {
    return mItem;
  }

  @NonNull
  public static X35MainItemDeviceSettingSimpleCheckBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceSettingSimpleCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the root gets layout params only when the
    // caller adds it to a container.
    return ViewDataBinding.<X35MainItemDeviceSettingSimpleCheckBinding>inflateInternal(inflater, com.bravora.modulemain.R.layout.x35_main_item_device_setting_simple_check, null, false, bindingComponent);
  }

  @NonNull
  public static X35MainItemDeviceSettingSimpleCheckBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceSettingSimpleCheckBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // When a parent is given, it supplies the root's layout params, and attachToRoot decides
    // whether the root is also attached to it.
    return ViewDataBinding.<X35MainItemDeviceSettingSimpleCheckBinding>inflateInternal(inflater, com.bravora.modulemain.R.layout.x35_main_item_device_setting_simple_check, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static X35MainItemDeviceSettingSimpleCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceSettingSimpleCheckBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that was already inflated from this layout, and casts the result to this type.
    return (X35MainItemDeviceSettingSimpleCheckBinding)bind(bindingComponent, view, com.bravora.modulemain.R.layout.x35_main_item_device_setting_simple_check);
  }
}
