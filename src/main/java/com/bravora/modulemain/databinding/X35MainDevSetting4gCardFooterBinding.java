/*
 * Abstract binding for the 4G card footer. It exposes the other-card image and the recharge text
 * view, and keeps the view model set as vm. Static inflate and bind methods build the concrete
 * binding from the layout resource. The subclass observes the view model's LiveData and updates
 * both views from it.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35DevSetting4gCardManagerVM;

/**
 * Binding for layout x35_main_dev_setting_4g_card_footer: the recharge button and the other card
 * picture under the 4G card list, both driven by the view model.
 */
public abstract class X35MainDevSetting4gCardFooterBinding extends ViewDataBinding {
  /**
   * Final view references, assigned once in the constructor from the mapped layout.
   */
  @NonNull
  public final AppCompatImageView ivOtherCard;

  @NonNull
  public final AppCompatTextView tvRecharge;

  /**
   * Null until setVm is called. The subclass treats a null view model as no data, which hides both
   * views.
   */
  @Bindable
  protected X35DevSetting4gCardManagerVM mVm;

  /**
   * Only the two views are passed in; _localFieldCount sizes the parent's table of watched
   * LiveData.
   */
  protected X35MainDevSetting4gCardFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivOtherCard, AppCompatTextView tvRecharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOtherCard = ivOtherCard;
    this.tvRecharge = tvRecharge;
  }

  /**
   * The subclass implements this by setting the view-model bit and requesting a rebind.
   */
  public abstract void setVm(@Nullable X35DevSetting4gCardManagerVM vm);

  @Nullable
  public X35DevSetting4gCardManagerVM getVm() {
    return mVm;
  }

  @NonNull
  public static X35MainDevSetting4gCardFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDevSetting4gCardFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and returns its binding. With attachToRoot false, root only
    // lends layout parameters.
    return ViewDataBinding.<X35MainDevSetting4gCardFooterBinding>inflateInternal(inflater, R.layout.x35_main_dev_setting_4g_card_footer, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDevSetting4gCardFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDevSetting4gCardFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller adds the returned root view.
    return ViewDataBinding.<X35MainDevSetting4gCardFooterBinding>inflateInternal(inflater, R.layout.x35_main_dev_setting_4g_card_footer, null, false, component);
  }

  public static X35MainDevSetting4gCardFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainDevSetting4gCardFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding of a view already inflated from this layout. The cast assumes the view
    // comes from that layout.
    return (X35MainDevSetting4gCardFooterBinding)bind(component, view, R.layout.x35_main_dev_setting_4g_card_footer);
  }
}
