/*
 * Gives typed access to the check box and title text of the
 * x35_main_item_dev_setting_select_simple layout. The overloads that omit a component add
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads. Those overloads reach
 * ViewDataBinding.inflateInternal or bind with this layout. The concrete
 * X35MainItemDevSettingSelectSimpleBindingImpl fills itemCheckbox and tvTitle once through the
 * protected constructor, and the class keeps no other state.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

/**
 * Binding for layout x35_main_item_dev_setting_select_simple: a title with a check box.
 */
public abstract class X35MainItemDevSettingSelectSimpleBinding extends ViewDataBinding {
  /**
   * Final, so it keeps pointing at the check box mapped when the binding was built.
   */
  @NonNull
  public final AppCompatCheckBox itemCheckbox;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * _localFieldCount is how many observable fields the subclass watches. The shown subclass passes
   * 0.
   */
  protected X35MainItemDevSettingSelectSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox itemCheckbox, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCheckbox = itemCheckbox;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static X35MainItemDevSettingSelectSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A given root provides layout params for the row even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingSelectSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the row is added to root, but the returned binding is still the
    // row's.
    return ViewDataBinding.<X35MainItemDevSettingSelectSimpleBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_select_simple, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSettingSelectSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingSelectSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and false: the root comes back detached, with no parent-resolved layout params.
    return ViewDataBinding.<X35MainItemDevSettingSelectSimpleBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_select_simple, null, false, component);
  }

  public static X35MainItemDevSettingSelectSimpleBinding bind(@NonNull View view) {
    // Builds a binding around views already present under view; nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDevSettingSelectSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be a root inflated from x35_main_item_dev_setting_select_simple, or this cast
    // throws ClassCastException.
    return (X35MainItemDevSettingSelectSimpleBinding)bind(component, view, R.layout.x35_main_item_dev_setting_select_simple);
  }
}
