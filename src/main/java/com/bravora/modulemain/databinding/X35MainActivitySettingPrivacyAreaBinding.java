/*
 * Abstract binding for the privacy-area settings screen. It holds final references to the layout's
 * views and to the included title bar binding, plus two bindable texts meant for the title bar.
 * Static inflate and bind methods build the concrete binding from the layout resource. The
 * subclass implements the setters and pushes both texts into the title bar.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding;

/**
 * Binding for layout x35_main_activity_setting_privacy_area: the title bar, the live picture with
 * its container, the list of privacy areas, their description and the add button.
 */
public abstract class X35MainActivitySettingPrivacyAreaBinding extends ViewDataBinding {
  /**
   * Like the other view fields, this is assigned once in the constructor from the mapped layout
   * and is non-null for a binding made from this layout.
   */
  @NonNull
  public final FrameLayout displayContainerFl;

  @NonNull
  public final JAGLSurfaceView displayGlv;

  @NonNull
  public final AppCompatTextView privacyAddBtn;

  @NonNull
  public final AppCompatTextView privacyDescriptionTv;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * This is the nested binding of the included title bar, not a view. The constructor registers it
   * with setContainedBinding so it is rebound as part of this binding.
   */
  @NonNull
  public final X35MainDevSettingLayoutTitleBarBinding titleBar;

  /**
   * Backing value read by the getter. Only the subclass setter writes it, and it starts as null.
   */
  @Bindable
  protected CharSequence mRightTextName;

  @Bindable
  protected CharSequence mTitleBarName;

  /**
   * The views arrive already cast from the mapped bindings array. _localFieldCount sizes the
   * parent's table of watched fields.
   */
  protected X35MainActivitySettingPrivacyAreaBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout displayContainerFl, JAGLSurfaceView displayGlv, AppCompatTextView privacyAddBtn, AppCompatTextView privacyDescriptionTv, RecyclerView rvContent, X35MainDevSettingLayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.displayContainerFl = displayContainerFl;
    this.displayGlv = displayGlv;
    this.privacyAddBtn = privacyAddBtn;
    this.privacyDescriptionTv = privacyDescriptionTv;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
    setContainedBinding(this.titleBar);
  }

  /**
   * Abstract so the subclass can store the value, mark its dirty bit and schedule a rebind.
   */
  public abstract void setRightTextName(@Nullable CharSequence rightTextName);

  @Nullable
  public CharSequence getRightTextName() {
    return mRightTextName;
  }

  public abstract void setTitleBarName(@Nullable CharSequence titleBarName);

  @Nullable
  public CharSequence getTitleBarName() {
    return mTitleBarName;
  }

  @NonNull
  public static X35MainActivitySettingPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivitySettingPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding for its root. With
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<X35MainActivitySettingPrivacyAreaBinding>inflateInternal(inflater, R.layout.x35_main_activity_setting_privacy_area, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainActivitySettingPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivitySettingPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<X35MainActivitySettingPrivacyAreaBinding>inflateInternal(inflater, R.layout.x35_main_activity_setting_privacy_area, null, false, component);
  }

  public static X35MainActivitySettingPrivacyAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainActivitySettingPrivacyAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout id. The cast assumes the
    // view belongs to that layout.
    return (X35MainActivitySettingPrivacyAreaBinding)bind(component, view, R.layout.x35_main_activity_setting_privacy_area);
  }
}
