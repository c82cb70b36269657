/*
 * Typed access to one settings-section row: a title view, a right-side text view and a single
 * bindable X35SettingItem. The concrete subclass implements setItem, observes the item, and
 * derives the row's text, visibility and clickability from it. The static inflate and bind methods
 * all reach ViewDataBinding with this row layout's id. They use the default component when none is
 * given.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

public abstract class X35MainDeviceSettingSectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass registers this object for property changes, so updating the item's own properties
   * refreshes the row without calling setItem again.
   */
  @Bindable
  protected X35SettingItem mItem;

  /**
   * The subclass passes 1 as the local field count, the one slot used to observe the item.
   */
  protected X35MainDeviceSettingSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvRightText, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  /**
   * Replaces the observed item. A null item leaves the title and right text empty, hides the right
   * text, and makes the root non-clickable and VISIBLE.
   */
  public abstract void setItem(@Nullable X35SettingItem item);

  @Nullable
  public X35SettingItem getItem() {
    return mItem;
  }

  /**
   * Delegates with the default binding component; attachToRoot decides whether the row is added to
   * root.
   */
  @NonNull
  public static X35MainDeviceSettingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDeviceSettingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the section layout and wraps it in this binding type.
    return ViewDataBinding.<X35MainDeviceSettingSectionBinding>inflateInternal(inflater, R.layout.x35_main_device_setting_section, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDeviceSettingSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is created detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDeviceSettingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainDeviceSettingSectionBinding>inflateInternal(inflater, R.layout.x35_main_device_setting_section, null, false, component);
  }

  /**
   * Wraps a view already inflated from the section layout.
   */
  public static X35MainDeviceSettingSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainDeviceSettingSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general bind result is cast to this type.
    return (X35MainDeviceSettingSectionBinding)bind(component, view, R.layout.x35_main_device_setting_section);
  }
}
