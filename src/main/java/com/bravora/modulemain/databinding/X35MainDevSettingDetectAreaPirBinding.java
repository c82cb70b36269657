/*
 * Declares the public binding type for a layout holding a surface view and an image view. Its
 * static factories inflate that layout, or bind an existing view, and return the concrete binding,
 * such as X35MainDevSettingDetectAreaPirBindingImpl, which does the view lookup and loads the
 * image.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

/**
 * Callers hold this abstract type; the factories below return the instance the data binding
 * library builds for this layout id.
 */
public abstract class X35MainDevSettingDetectAreaPirBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.app.jagles.view.JAGLSurfaceView displayView;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView maskView;
  /**
   * Only stores the views handed in by the subclass; _localFieldCount is forwarded so the base
   * class knows how many observable slots to track.
   */
  protected X35MainDevSettingDetectAreaPirBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.app.jagles.view.JAGLSurfaceView displayView,
      androidx.appcompat.widget.AppCompatImageView maskView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.displayView = displayView;
    this.maskView = maskView;
  }
  /**
   * Uses the app-wide default DataBindingComponent; root and attachToRoot have their usual
   * LayoutInflater meaning.
   */
  @NonNull
  public static X35MainDevSettingDetectAreaPirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Both inflate paths end here or in the overload below, passing this layout's resource id so the
   * library builds the matching binding.
   */
  @NonNull
  @Deprecated
  public static X35MainDevSettingDetectAreaPirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainDevSettingDetectAreaPirBinding>inflateInternal(inflater, R.layout.x35_main_dev_setting_detect_area_pir, root, attachToRoot, component);
  }
  @NonNull
  public static X35MainDevSettingDetectAreaPirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static X35MainDevSettingDetectAreaPirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainDevSettingDetectAreaPirBinding>inflateInternal(inflater, R.layout.x35_main_dev_setting_detect_area_pir, null, false, component);
  }
  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static X35MainDevSettingDetectAreaPirBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static X35MainDevSettingDetectAreaPirBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (X35MainDevSettingDetectAreaPirBinding)bind(component, view, R.layout.x35_main_dev_setting_detect_area_pir);
  }
}
