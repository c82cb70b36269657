/*
 * Declares the binding for the night-mode image option row. It exposes five child views and three
 * bindable values, title, subTitle and checked, with getters that return the stored fields. The
 * setters are left abstract for the implementation to push values to views. The static methods
 * inflate the x35_main_item_dev_setting_night_mode_img layout or bind an existing view of it.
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

public abstract class X35MainItemDevSettingNightModeImgBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivImg;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass setters; the getters return these without touching the views.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubTitle;

  @Bindable
  protected boolean mChecked;

  protected X35MainItemDevSettingNightModeImgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivCheck, AppCompatImageView ivImg,
      TextView tvRecommend, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivImg = ivImg;
    this.tvRecommend = tvRecommend;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setSubTitle(@Nullable String subTitle);

  @Nullable
  public String getSubTitle() {
    return mSubTitle;
  }

  public abstract void setChecked(boolean checked);

  public boolean getChecked() {
    return mChecked;
  }

  /**
   * Uses the app-wide default binding component; the root and attachToRoot go straight to the
   * layout inflater.
   */
  @NonNull
  public static X35MainItemDevSettingNightModeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the fixed layout resource and returns the binding created for it,
   * typed to this class.
   */
  @NonNull
  @Deprecated
  public static X35MainItemDevSettingNightModeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDevSettingNightModeImgBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_night_mode_img, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row is not attached and parent-supplied layout params are not
   * applied.
   */
  @NonNull
  public static X35MainItemDevSettingNightModeImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingNightModeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDevSettingNightModeImgBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_night_mode_img, null, false, component);
  }

  /**
   * For a view that is already inflated from this layout, such as a recycled list row.
   */
  public static X35MainItemDevSettingNightModeImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDevSettingNightModeImgBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (X35MainItemDevSettingNightModeImgBinding)bind(component, view, R.layout.x35_main_item_dev_setting_night_mode_img);
  }
}
