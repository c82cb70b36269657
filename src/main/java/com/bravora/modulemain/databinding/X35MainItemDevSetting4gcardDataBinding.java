/*
 * Declares the abstract binding for the x35_main_item_dev_setting_4gcard_data layout, exposing
 * three text views and a bindable vm of type X35DevSetting4gCardManagerVM. Every static inflate
 * and bind overload resolves to ViewDataBinding.inflateInternal or bind with that layout id, which
 * returns the concrete subclass registered for the layout. The subclass supplies the views through
 * the protected constructor and implements setVm.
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
import com.bravora.modulemain.x350.model.X35DevSetting4gCardManagerVM;

public abstract class X35MainItemDevSetting4gcardDataBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvDataUnused;

  @NonNull
  public final AppCompatTextView tvDataUsed;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Written through setVm in the subclass, which also marks the binding dirty; getVm only returns
   * it.
   */
  @Bindable
  protected X35DevSetting4gCardManagerVM mVm;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass shown
   * passes 3.
   */
  protected X35MainItemDevSetting4gcardDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvDataUnused, AppCompatTextView tvDataUsed,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDataUnused = tvDataUnused;
    this.tvDataUsed = tvDataUsed;
    this.tvTitle = tvTitle;
  }

  public abstract void setVm(@Nullable X35DevSetting4gCardManagerVM vm);

  @Nullable
  public X35DevSetting4gCardManagerVM getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false the parent only supplies layout params.
   */
  @NonNull
  public static X35MainItemDevSetting4gcardDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSetting4gcardDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDevSetting4gcardDataBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_4gcard_data, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSetting4gcardDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSetting4gcardDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDevSetting4gcardDataBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_4gcard_data, null, false, component);
  }

  /**
   * The view must be the root of an inflated instance of this layout; the result is cast to this
   * type.
   */
  public static X35MainItemDevSetting4gcardDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDevSetting4gcardDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (X35MainItemDevSetting4gcardDataBinding)bind(component, view, R.layout.x35_main_item_dev_setting_4gcard_data);
  }
}
