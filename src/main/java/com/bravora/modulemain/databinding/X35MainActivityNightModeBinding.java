/*
 * Declares the view handles and two bindable title values for the x35_main_activity_night_mode
 * layout: a FrameLayout, a RecyclerView and an included title bar binding. The concrete subclass
 * maps the views, passes them to the protected constructor and implements the two abstract
 * setters, so each stored value is later pushed into the title bar. The getters only return the
 * last stored value. Static factories inflate the layout or bind a view already inflated from it.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;

public abstract class X35MainActivityNightModeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final X35MainDevSettingLayoutTitleBarBinding titleBar;

  /**
   * Null until setTitleBarName is called; the subclass copies it into the title bar during a
   * binding pass.
   */
  @Bindable
  protected CharSequence mTitleBarName;

  @Bindable
  protected CharSequence mTitleRightText;

  protected X35MainActivityNightModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentFl, RecyclerView rvContent,
      X35MainDevSettingLayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFl = contentFl;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
    // Ties the title bar binding to this one as a child; the assignment above must come first.
    setContainedBinding(this.titleBar);
  }

  public abstract void setTitleBarName(@Nullable CharSequence titleBarName);

  @Nullable
  public CharSequence getTitleBarName() {
    return mTitleBarName;
  }

  public abstract void setTitleRightText(@Nullable CharSequence titleRightText);

  @Nullable
  public CharSequence getTitleRightText() {
    return mTitleRightText;
  }

  @NonNull
  public static X35MainActivityNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainActivityNightModeBinding>inflateInternal(inflater, R.layout.x35_main_activity_night_mode, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainActivityNightModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<X35MainActivityNightModeBinding>inflateInternal(inflater, R.layout.x35_main_activity_night_mode, null, false, component);
  }

  public static X35MainActivityNightModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainActivityNightModeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Checks the view against this layout id before casting to this type.
    return (X35MainActivityNightModeBinding)bind(component, view, R.layout.x35_main_activity_night_mode);
  }
}
