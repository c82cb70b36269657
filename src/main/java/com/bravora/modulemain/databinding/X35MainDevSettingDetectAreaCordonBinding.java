/*
 * Binds the cordon-and-area settings layout: it holds final references to its nineteen child
 * views, among them a JAGLSurfaceView display, a JAGridView, a SwitchButton and several text and
 * image views, plus the view model reference, and provides static inflate and bind helpers. A
 * concrete subclass passes every view into the protected constructor and implements setVm. Callers
 * obtain an instance through inflate or bind, which use the default binding component unless one
 * is given and look the binding up by this layout's resource id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.weight.JAGridView;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM;

public abstract class X35MainDevSettingDetectAreaCordonBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentViewFl;

  @NonNull
  public final RelativeLayout contentViewGuideRl;

  @NonNull
  public final AppCompatTextView cordonGuideTipIv;

  @NonNull
  public final JAGLSurfaceView displayView;

  @NonNull
  public final JAGridView gridView;

  /**
   * A ConstraintLayout Group applies its visibility to all of its referenced views together, so
   * changing it affects every member view.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final AppCompatImageView guideIv;

  @NonNull
  public final AppCompatImageView ivArea;

  @NonNull
  public final AppCompatImageView ivCordon;

  @NonNull
  public final SwitchButton sbCustom;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView tvArea;

  @NonNull
  public final AppCompatTextView tvAreaDes;

  @NonNull
  public final AppCompatTextView tvClear;

  @NonNull
  public final AppCompatTextView tvCordon;

  @NonNull
  public final AppCompatTextView tvCordonDes;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  @NonNull
  public final View view01;

  /**
   * Written only through the subclass's setVm; getVm may return null before one is set.
   */
  @Bindable
  protected X35DevSettingDetectCordonAreaVM mVm;

  protected X35MainDevSettingDetectAreaCordonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentViewFl, RelativeLayout contentViewGuideRl,
      AppCompatTextView cordonGuideTipIv, JAGLSurfaceView displayView, JAGridView gridView,
      Group groupContent, AppCompatImageView guideIv, AppCompatImageView ivArea,
      AppCompatImageView ivCordon, SwitchButton sbCustom, NestedScrollView scrollView,
      AppCompatTextView text1, AppCompatTextView tvArea, AppCompatTextView tvAreaDes,
      AppCompatTextView tvClear, AppCompatTextView tvCordon, AppCompatTextView tvCordonDes,
      AppCompatTextView tvSelectAll, View view01) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentViewFl = contentViewFl;
    this.contentViewGuideRl = contentViewGuideRl;
    this.cordonGuideTipIv = cordonGuideTipIv;
    this.displayView = displayView;
    this.gridView = gridView;
    this.groupContent = groupContent;
    this.guideIv = guideIv;
    this.ivArea = ivArea;
    this.ivCordon = ivCordon;
    this.sbCustom = sbCustom;
    this.scrollView = scrollView;
    this.text1 = text1;
    this.tvArea = tvArea;
    this.tvAreaDes = tvAreaDes;
    this.tvClear = tvClear;
    this.tvCordon = tvCordon;
    this.tvCordonDes = tvCordonDes;
    this.tvSelectAll = tvSelectAll;
    this.view01 = view01;
  }

  public abstract void setVm(@Nullable X35DevSettingDetectCordonAreaVM vm);

  @Nullable
  public X35DevSettingDetectCordonAreaVM getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false the root only supplies layout parameters and the view is not added;
   * with true the inflated view is appended to root.
   */
  public static X35MainDevSettingDetectAreaCordonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainDevSettingDetectAreaCordonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id selects which binding inflateInternal builds, and the result is returned typed
    // as this class.
    return ViewDataBinding.<X35MainDevSettingDetectAreaCordonBinding>inflateInternal(inflater, R.layout.x35_main_dev_setting_detect_area_cordon, root, attachToRoot, component);
  }

  public static X35MainDevSettingDetectAreaCordonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainDevSettingDetectAreaCordonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null root means the XML root's layout parameters are not resolved against any
    // parent.
    return ViewDataBinding.<X35MainDevSettingDetectAreaCordonBinding>inflateInternal(inflater, R.layout.x35_main_dev_setting_detect_area_cordon, null, false, component);
  }

  public static X35MainDevSettingDetectAreaCordonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainDevSettingDetectAreaCordonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the binding by the view's layout id; the cast assumes the view was inflated
    // from this cordon layout.
    return (X35MainDevSettingDetectAreaCordonBinding)bind(component, view, R.layout.x35_main_dev_setting_detect_area_cordon);
  }
}
