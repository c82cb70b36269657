/*
 * Declares the views and the X35SettingItem variable of the check-style setting row, leaving
 * setItem to the concrete binding, and offers static factories that either inflate the row's
 * layout or attach to an already inflated view. The plain inflate and bind overloads pass
 * DataBindingUtil's default component on to the deprecated overloads, which hand the layout id to
 * ViewDataBinding.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

public abstract class X35MainItemDeviceSettingCheckBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView checkIv;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the item the concrete setItem stored; getItem returns it, null until an item is set.
   */
  @Bindable
  protected X35SettingItem mItem;

  /**
   * localFieldCount is the number of observable registrations the subclass uses; the views arrive
   * already cast from its binding array.
   */
  protected X35MainItemDeviceSettingCheckBinding(Object observer, View root,
      int localFieldCount, AppCompatImageView checkIv, TextView tvRightText, TextView tvSubtitle,
      TextView tvTitle) {
    super(observer, root, localFieldCount);
    this.checkIv = checkIv;
    this.tvRightText = tvRightText;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable X35SettingItem item);

  @Nullable
  public X35SettingItem getItem() {
    return mItem;
  }

  @NonNull
  public static X35MainItemDeviceSettingCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceSettingCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDeviceSettingCheckBinding>inflateInternal(inflater, R.layout.x35_main_item_device_setting_check, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDeviceSettingCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceSettingCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<X35MainItemDeviceSettingCheckBinding>inflateInternal(inflater, R.layout.x35_main_item_device_setting_check, null, false, component);
  }

  @NonNull
  public static X35MainItemDeviceSettingCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceSettingCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from x35_main_item_device_setting_check, whose layout
    // id bind is given to pick the matching binding.
    return (X35MainItemDeviceSettingCheckBinding)bind(component, view, R.layout.x35_main_item_device_setting_check);
  }
}
