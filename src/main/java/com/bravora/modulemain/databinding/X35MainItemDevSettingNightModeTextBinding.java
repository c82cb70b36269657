/*
 * Gives typed access to the check icon and title text of the
 * x35_main_item_dev_setting_night_mode_text layout. The three-argument and one-argument inflate
 * overloads, and the one-argument bind, forward to their deprecated forms with
 * DataBindingUtil.getDefaultComponent(). Those forms call ViewDataBinding.inflateInternal or bind
 * with this layout. The object returned is X35MainItemDevSettingNightModeTextBindingImpl, whose
 * constructor supplies both final view fields.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

/**
 * Binding for layout x35_main_item_dev_setting_night_mode_text: a night mode choice shown as a title with a check icon.
 */
public abstract class X35MainItemDevSettingNightModeTextBinding extends ViewDataBinding {
  /**
   * Final; assigned once from the view the subclass mapped.
   */
  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * _localFieldCount passes through to ViewDataBinding. The subclass shown passes 0 because it
   * watches no observable fields.
   */
  protected X35MainItemDevSettingNightModeTextBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivCheck, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static X35MainItemDevSettingNightModeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null. When it is given, it supplies layout params even when the row is not
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingNightModeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root, yet the binding returned is the row's own
    // binding.
    return ViewDataBinding.<X35MainItemDevSettingNightModeTextBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_night_mode_text, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSettingNightModeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingNightModeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the returned root detached, with no parent-resolved layout
    // params.
    return ViewDataBinding.<X35MainItemDevSettingNightModeTextBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_night_mode_text, null, false, component);
  }

  public static X35MainItemDevSettingNightModeTextBinding bind(@NonNull View view) {
    // Wraps views that already exist; nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDevSettingNightModeTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to come from x35_main_item_dev_setting_night_mode_text, otherwise it
    // throws ClassCastException.
    return (X35MainItemDevSettingNightModeTextBinding)bind(component, view, R.layout.x35_main_item_dev_setting_night_mode_text);
  }
}
