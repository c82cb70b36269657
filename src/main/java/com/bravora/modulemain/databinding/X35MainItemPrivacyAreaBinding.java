/*
 * Declares the binding for the privacy mask list item: four text views for a title and for delete,
 * edit and save actions, plus two bindable variables, a title and a PrivacyMaskInfo. Every inflate
 * overload ends in inflateInternal with the x35_main_item_privacy_area layout. Every bind overload
 * ends in the three-argument bind with that layout. When no component is given, both use
 * DataBindingUtil's default component. The setters are abstract, so the implementation decides how
 * a change is marked dirty and rebound.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.PrivacyMaskInfo;

public abstract class X35MainItemPrivacyAreaBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView privacyMaskDeleteTv;

  @NonNull
  public final AppCompatTextView privacyMaskEditTv;

  @NonNull
  public final AppCompatTextView privacyMaskSaveTv;

  @NonNull
  public final AppCompatTextView privacyMaskTitleTv;

  /**
   * Set through setTitle, which marks it dirty so the next binding pass copies it into
   * privacyMaskTitleTv.
   */
  @Bindable
  protected CharSequence mTitle;

  /**
   * In the implementation its status decides which actions are shown. Status 1 shows delete and
   * save, status 2 shows edit, and any other status or a null info hides all three.
   */
  @Bindable
  protected PrivacyMaskInfo mInfo;

  protected X35MainItemPrivacyAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView privacyMaskDeleteTv, AppCompatTextView privacyMaskEditTv,
      AppCompatTextView privacyMaskSaveTv, AppCompatTextView privacyMaskTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.privacyMaskDeleteTv = privacyMaskDeleteTv;
    this.privacyMaskEditTv = privacyMaskEditTv;
    this.privacyMaskSaveTv = privacyMaskSaveTv;
    this.privacyMaskTitleTv = privacyMaskTitleTv;
  }

  public abstract void setTitle(@Nullable CharSequence title);

  @Nullable
  public CharSequence getTitle() {
    return mTitle;
  }

  public abstract void setInfo(@Nullable PrivacyMaskInfo info);

  @Nullable
  public PrivacyMaskInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static X35MainItemPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static X35MainItemPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainItemPrivacyAreaBinding>inflateInternal(inflater, R.layout.x35_main_item_privacy_area, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static X35MainItemPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the root gets no layout params from a container
    // until it is added to one.
    return ViewDataBinding.<X35MainItemPrivacyAreaBinding>inflateInternal(inflater, R.layout.x35_main_item_privacy_area, null, false, component);
  }

  public static X35MainItemPrivacyAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemPrivacyAreaBinding bind(@NonNull View view, @Nullable Object component) {
    return (X35MainItemPrivacyAreaBinding)bind(component, view, R.layout.x35_main_item_privacy_area);
  }
}
