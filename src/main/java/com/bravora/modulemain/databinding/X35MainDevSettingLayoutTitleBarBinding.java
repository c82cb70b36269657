/*
 * Declares the binding type for a title-bar layout with a back icon, a right icon, a title and a
 * right-hand text, plus three bindable values: title, right text and right image. The setters are
 * abstract, so an implementing subclass decides how each value reaches the views, and the getters
 * return the protected fields directly. The static factories inflate or bind the title-bar layout
 * through the data binding library.
 */
package com.bravora.modulemain.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

public abstract class X35MainDevSettingLayoutTitleBarBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivTitleBack;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivTitleRight;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitleRight;
  @Bindable
  protected CharSequence mTitle;
  @Bindable
  protected CharSequence mRightText;
  @Bindable
  protected Drawable mRightImage;
  /**
   * The four views come from the subclass's view lookup; the constructor only stores them.
   */
  protected X35MainDevSettingLayoutTitleBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivTitleBack,
      androidx.appcompat.widget.AppCompatImageView ivTitleRight,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      androidx.appcompat.widget.AppCompatTextView tvTitleRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleBack = ivTitleBack;
    this.ivTitleRight = ivTitleRight;
    this.tvTitle = tvTitle;
    this.tvTitleRight = tvTitleRight;
  }
  /**
   * Abstract, so the behaviour lives in the implementing subclass; null is accepted per the
   * annotation, as for the other two setters.
   */
  public abstract void setTitle(@Nullable CharSequence title);
  /**
   * Returns mTitle as held, which is null until it is assigned.
   */
  @Nullable
  public CharSequence getTitle() {
    return mTitle;
  }
  public abstract void setRightText(@Nullable CharSequence rightText);
  @Nullable
  public CharSequence getRightText() {
    return mRightText;
  }
  public abstract void setRightImage(@Nullable Drawable rightImage);
  @Nullable
  public Drawable getRightImage() {
    return mRightImage;
  }
  /**
   * Inflates with the app-wide default DataBindingComponent.
   */
  @NonNull
  public static X35MainDevSettingLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static X35MainDevSettingLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainDevSettingLayoutTitleBarBinding>inflateInternal(inflater, R.layout.x35_main_dev_setting_layout_title_bar, root, attachToRoot, component);
  }
  @NonNull
  public static X35MainDevSettingLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static X35MainDevSettingLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainDevSettingLayoutTitleBarBinding>inflateInternal(inflater, R.layout.x35_main_dev_setting_layout_title_bar, null, false, component);
  }
  public static X35MainDevSettingLayoutTitleBarBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Deprecated overload taking an explicit component; the base bind result is cast to this type.
   */
  @Deprecated
  public static X35MainDevSettingLayoutTitleBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (X35MainDevSettingLayoutTitleBarBinding)bind(component, view, R.layout.x35_main_dev_setting_layout_title_bar);
  }
}
