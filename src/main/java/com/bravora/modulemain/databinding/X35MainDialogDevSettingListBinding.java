/*
 * Declares the binding for a dialog layout with a recycler view for content, a title text view,
 * two scroll text buttons and one bindable data model. A concrete subclass implements setData, and
 * getData returns the stored model. The inflate and bind methods create an instance for the
 * layout's root or attach one to it, and use the default binding component when none is passed.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;

public abstract class X35MainDialogDevSettingListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final ScrollTextView tvBtnLeft;

  @NonNull
  public final ScrollTextView tvBtnRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Set only through setData, and may be null before the first set.
   */
  @Bindable
  protected X35BottomCheckDialogModel mData;

  /**
   * The subclass passes in the four views it located in the inflated layout.
   */
  protected X35MainDialogDevSettingListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvContent, ScrollTextView tvBtnLeft,
      ScrollTextView tvBtnRight, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
    this.tvTitle = tvTitle;
  }

  public abstract void setData(@Nullable X35BottomCheckDialogModel data);

  @Nullable
  public X35BottomCheckDialogModel getData() {
    return mData;
  }

  @NonNull
  public static X35MainDialogDevSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogDevSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated layout to root only when attachToRoot is true.
    return ViewDataBinding.<X35MainDialogDevSettingListBinding>inflateInternal(inflater, R.layout.x35_main_dialog_dev_setting_list, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDialogDevSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogDevSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<X35MainDialogDevSettingListBinding>inflateInternal(inflater, R.layout.x35_main_dialog_dev_setting_list, null, false, component);
  }

  public static X35MainDialogDevSettingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainDialogDevSettingListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of this layout, and casts the result to this type.
    return (X35MainDialogDevSettingListBinding)bind(component, view, R.layout.x35_main_dialog_dev_setting_list);
  }
}
