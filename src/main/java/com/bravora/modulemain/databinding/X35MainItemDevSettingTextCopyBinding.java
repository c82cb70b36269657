/*
 * Sets the binding contract for the copyable text row: typed handles to its right-text and
 * subtitle views, plus one bindable item of type X35SettingItem. Callers get an instance from the
 * static factories, which all end in ViewDataBinding.inflateInternal or bind for the
 * x35_main_item_dev_setting_text_copy layout. They then hand data over with setItem. getItem only
 * reads back mItem, and the two view fields are final, set once by the subclass constructor.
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
import com.bravora.modulemain.pojo.X35SettingItem;

/**
 * Abstract base for the copyable text row layout (title, subtitle, right text). The concrete
 * subclass supplies setItem and the view updates.
 */
public abstract class X35MainItemDevSettingTextCopyBinding extends ViewDataBinding {
  /**
   * Final; fixed to the view mapped at construction.
   */
  @NonNull
  public final AppCompatTextView tvRightText;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @Bindable
  protected X35SettingItem mItem;

  /**
   * localFieldCount is the number of observable fields the subclass watches, passed through
   * unchanged.
   */
  protected X35MainItemDevSettingTextCopyBinding(Object observer, View root,
      int localFieldCount, AppCompatTextView tvRightText, AppCompatTextView tvSubtitle) {
    super(observer, root, localFieldCount);
    this.tvRightText = tvRightText;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * Declared here so callers can set the item through this type without knowing the concrete
   * class.
   */
  public abstract void setItem(@Nullable X35SettingItem item);

  @Nullable
  public X35SettingItem getItem() {
    // Returns whatever the subclass last stored, or null before that.
    return mItem;
  }

  @NonNull
  public static X35MainItemDevSettingTextCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The deprecated overloads take one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingTextCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root, and the binding for the row itself is
    // returned.
    return ViewDataBinding.<X35MainItemDevSettingTextCopyBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_text_copy, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSettingTextCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is not attached and its layout params are not resolved against a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingTextCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same call as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<X35MainItemDevSettingTextCopyBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_text_copy, null, false, component);
  }

  @NonNull
  public static X35MainItemDevSettingTextCopyBinding bind(@NonNull View view) {
    // Nothing is inflated; the binding wraps the views already under view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingTextCopyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from x35_main_item_dev_setting_text_copy.
    return (X35MainItemDevSettingTextCopyBinding)bind(component, view, R.layout.x35_main_item_dev_setting_text_copy);
  }
}
