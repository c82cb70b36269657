/*
 * Declares the abstract binding for the x35_main_dialog_space_detail layout, holding final
 * references to five of its views and one bindable model of type X35DevSettingStorageVM. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that same
 * layout id, so callers get whichever concrete subclass the data binding library registers for the
 * layout instead of constructing one. Subclasses pass the located views to the protected
 * constructor and implement setModel.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.commonutils.weight.CirclePercentView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35DevSettingStorageVM;

public abstract class X35MainDialogSpaceDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivRightIcon;

  @NonNull
  public final CirclePercentView processCpv;

  @NonNull
  public final LinearLayout statusLl;

  @NonNull
  public final AppCompatTextView totalSpaceTv;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * Assigned through setModel in the subclass; writing it directly would leave the dirty flags
   * untouched, so no views would refresh.
   */
  @Bindable
  protected X35DevSettingStorageVM mModel;

  /**
   * The subclass calls this after locating the views; _localFieldCount tells the base class how
   * many observable slots it tracks for listener registration.
   */
  protected X35MainDialogSpaceDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivRightIcon, CirclePercentView processCpv,
      LinearLayout statusLl, AppCompatTextView totalSpaceTv, AppCompatTextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRightIcon = ivRightIcon;
    this.processCpv = processCpv;
    this.statusLl = statusLl;
    this.totalSpaceTv = totalSpaceTv;
    this.tvCancel = tvCancel;
  }

  public abstract void setModel(@Nullable X35DevSettingStorageVM model);

  @Nullable
  public X35DevSettingStorageVM getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false the parent only supplies layout params and the inflated root is not
   * added to it.
   */
  @NonNull
  public static X35MainDialogSpaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogSpaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainDialogSpaceDetailBinding>inflateInternal(inflater, R.layout.x35_main_dialog_space_detail, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDialogSpaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogSpaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainDialogSpaceDetailBinding>inflateInternal(inflater, R.layout.x35_main_dialog_space_detail, null, false, component);
  }

  /**
   * The view must be the root of an already inflated instance of this layout; the result is cast
   * to this type.
   */
  public static X35MainDialogSpaceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainDialogSpaceDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (X35MainDialogSpaceDetailBinding)bind(component, view, R.layout.x35_main_dialog_space_detail);
  }
}
