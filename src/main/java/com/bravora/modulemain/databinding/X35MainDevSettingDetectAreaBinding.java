/*
 * Binds the detect-area screen layout: it exposes the included title bar's binding and a proxy for
 * a view stub, keeps the view model reference for the concrete subclass, and offers static inflate
 * and bind entry points. The overloads without a component fall back to the default binding
 * component and reach ViewDataBinding.inflateInternal or bind with this layout's resource id. The
 * concrete subclass supplies setVm and the actual child views.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM;

public abstract class X35MainDevSettingDetectAreaBinding extends ViewDataBinding {
  /**
   * View model for the layout; only the subclass's setVm writes it, and getVm hands it back as is,
   * possibly null.
   */
  @Bindable
  protected X35DevSettingDetectCordonAreaVM mVm;

  @NonNull
  public final X35MainDevSettingLayoutTitleBarBinding includeTitle;

  @NonNull
  public final ViewStubProxy viewStubCordon;

  protected X35MainDevSettingDetectAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, X35MainDevSettingLayoutTitleBarBinding includeTitle,
      ViewStubProxy viewStubCordon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    // Registering the title bar as a contained binding routes its rebind requests through this
    // binding, so both are refreshed together.
    setContainedBinding(this.includeTitle);
    this.viewStubCordon = viewStubCordon;
  }

  public abstract void setVm(@Nullable X35DevSettingDetectCordonAreaVM vm);

  @Nullable
  public X35DevSettingDetectCordonAreaVM getVm() {
    return mVm;
  }

  public static X35MainDevSettingDetectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainDevSettingDetectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainDevSettingDetectAreaBinding>inflateInternal(inflater, R.layout.x35_main_dev_setting_detect_area, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  public static X35MainDevSettingDetectAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainDevSettingDetectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainDevSettingDetectAreaBinding>inflateInternal(inflater, R.layout.x35_main_dev_setting_detect_area, null, false, component);
  }

  public static X35MainDevSettingDetectAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainDevSettingDetectAreaBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (X35MainDevSettingDetectAreaBinding)bind(component, view, R.layout.x35_main_dev_setting_detect_area);
  }
}
