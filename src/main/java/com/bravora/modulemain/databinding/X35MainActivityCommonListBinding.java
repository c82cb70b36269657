/*
 * Declares the view handles and bindable title values for the x35_main_activity_common_list
 * layout, plus static factories that create an instance either by inflating that layout or by
 * binding a view already inflated from it. Field values arrive through the protected constructor,
 * which the concrete subclass calls after mapping the views. The three setters are abstract so the
 * subclass can mark dirty flags and schedule a rebind. The getters only return the last value
 * stored.
 */
package com.bravora.modulemain.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;

public abstract class X35MainActivityCommonListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final X35MainDevSettingLayoutTitleBarBinding titleBar;

  @NonNull
  public final ViewStubProxy viewStub;

  /**
   * Last title text set through setTitleBarName; null until set. The subclass copies it into the
   * title bar on the next binding pass.
   */
  @Bindable
  protected CharSequence mTitleBarName;

  @Bindable
  protected CharSequence mTitleRightText;

  @Bindable
  protected Drawable mTitleRightImage;

  protected X35MainActivityCommonListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentFl, RecyclerView rvContent,
      X35MainDevSettingLayoutTitleBarBinding titleBar, ViewStubProxy viewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFl = contentFl;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
    // Registers the included title bar as a child of this binding. It must come after the
    // assignment because it reads the field just set.
    setContainedBinding(this.titleBar);
    this.viewStub = viewStub;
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

  public abstract void setTitleRightImage(@Nullable Drawable titleRightImage);

  @Nullable
  public Drawable getTitleRightImage() {
    return mTitleRightImage;
  }

  @NonNull
  public static X35MainActivityCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component; the four-argument overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainActivityCommonListBinding>inflateInternal(inflater, R.layout.x35_main_activity_common_list, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainActivityCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the new view has no parent, so the caller must attach it.
    return ViewDataBinding.<X35MainActivityCommonListBinding>inflateInternal(inflater, R.layout.x35_main_activity_common_list, null, false, component);
  }

  public static X35MainActivityCommonListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainActivityCommonListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view against this layout id, and the cast assumes the view came from this
    // same layout.
    return (X35MainActivityCommonListBinding)bind(component, view, R.layout.x35_main_activity_common_list);
  }
}
