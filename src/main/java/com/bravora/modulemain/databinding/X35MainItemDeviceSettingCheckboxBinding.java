/*
 * Declares the typed binding for the x35_main_item_device_setting_checkbox layout, with one final
 * field per bound view and a bindable X35SettingItem. Every static inflate and bind overload ends
 * in a ViewDataBinding call that carries this layout's resource id. The concrete subclass
 * implements setItem and turns the item into view state.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.pojo.X35SettingItem;

public abstract class X35MainItemDeviceSettingCheckboxBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton cbRight;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the item last passed to setItem, null included. Only the subclass writes it, and getItem
   * returns it unchanged.
   */
  @Bindable
  protected X35SettingItem mItem;

  protected X35MainItemDeviceSettingCheckboxBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchButton cbRight, ImageView ivHelp, TextView tvRightText,
      TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbRight = cbRight;
    this.ivHelp = ivHelp;
    this.tvRightText = tvRightText;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * The concrete binding implements this. It stores the item, watches it for property changes and
   * schedules a rebind.
   */
  public abstract void setItem(@Nullable X35SettingItem item);

  @Nullable
  public X35SettingItem getItem() {
    return mItem;
  }

  @NonNull
  public static X35MainItemDeviceSettingCheckboxBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component and hands the actual inflation to the
    // overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceSettingCheckboxBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the returned root gets no layout params
    // from a container until the caller adds it somewhere.
    return ViewDataBinding.<X35MainItemDeviceSettingCheckboxBinding>inflateInternal(inflater, com.bravora.modulemain.R.layout.x35_main_item_device_setting_checkbox, null, false, bindingComponent);
  }

  @NonNull
  public static X35MainItemDeviceSettingCheckboxBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceSettingCheckboxBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // When a parent is given, it supplies the root's layout params, and attachToRoot decides
    // whether the root is also added to it.
    return ViewDataBinding.<X35MainItemDeviceSettingCheckboxBinding>inflateInternal(inflater, com.bravora.modulemain.R.layout.x35_main_item_device_setting_checkbox, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static X35MainItemDeviceSettingCheckboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceSettingCheckboxBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds to a view that was already inflated from this layout, and casts the result to this
    // type.
    return (X35MainItemDeviceSettingCheckboxBinding)bind(bindingComponent, view, com.bravora.modulemain.R.layout.x35_main_item_device_setting_checkbox);
  }
}
