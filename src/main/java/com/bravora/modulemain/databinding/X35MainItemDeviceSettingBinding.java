/*
 * Gives typed access to the views of the x35_main_item_device_setting layout and to the bound
 * X35SettingItem. Every inflate overload ends in inflateInternal with that layout id, and the
 * overloads without a component pass DataBindingUtil's default one. bind wraps views that were
 * already inflated from the layout. A caller takes a binding from one of these factories and then
 * hands it an item through setItem; getItem returns mItem, which this base class keeps but never
 * assigns itself.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.commonutils.weight.AdjustTextView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

/**
 * Abstract base for the setting row layout (title, subtitle, right text or icon, next arrow). The
 * concrete subclass supplies setItem and the view updates.
 */
public abstract class X35MainItemDeviceSettingBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierRightImage;

  @NonNull
  public final AppCompatImageView ivNextArrow;

  @NonNull
  public final AppCompatImageView ivRightIcon;

  @NonNull
  public final Space spaceRightImage;

  @NonNull
  public final AdjustTextView tvRightText;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  protected X35SettingItem mItem;

  /**
   * The views are passed in already looked up. localFieldCount is the number of observable fields
   * the binding tracks, passed straight through to ViewDataBinding.
   */
  protected X35MainItemDeviceSettingBinding(Object observer, View root,
      int localFieldCount, Barrier barrierRightImage, AppCompatImageView ivNextArrow, AppCompatImageView ivRightIcon, Space spaceRightImage, AdjustTextView tvRightText, TextView tvSubtitle, AppCompatTextView tvTitle) {
    super(observer, root, localFieldCount);
    this.barrierRightImage = barrierRightImage;
    this.ivNextArrow = ivNextArrow;
    this.ivRightIcon = ivRightIcon;
    this.spaceRightImage = spaceRightImage;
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
  public static X35MainItemDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The deprecated overloads take one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate: with attachToRoot true, the row is
    // added to root.
    return ViewDataBinding.<X35MainItemDeviceSettingBinding>inflateInternal(inflater, R.layout.x35_main_item_device_setting, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is not attached and its layout params are not resolved against a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDeviceSettingBinding>inflateInternal(inflater, R.layout.x35_main_item_device_setting, null, false, component);
  }

  @NonNull
  public static X35MainItemDeviceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from x35_main_item_device_setting.
    return (X35MainItemDeviceSettingBinding)bind(component, view, R.layout.x35_main_item_device_setting);
  }
}
