/*
 * Typed access to the cloud-storage header layout: five view references and six bindable values
 * (device name, device id, button text, storage status, time, purchase flag). The concrete
 * subclass supplies the setters, which store a value and schedule a rebind; the getters here only
 * return the last stored value. Every static inflate or bind method ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, using the default binding component
 * when none is passed. Callers inflate or bind first, then set values; views change only when the
 * binding executes.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;

public abstract class X35MainDeviceSettingHeaderCloudStorageBinding extends ViewDataBinding {
  /**
   * Filled from mapping slot 7 in the subclass; that view has an id but no binding expression, so
   * nothing here ever writes to it.
   */
  @NonNull
  public final AppCompatImageView ivCameraAvatar;

  /**
   * Filled from mapping slot 8; like the avatar, it is reachable by id only and no bound value
   * updates it.
   */
  @NonNull
  public final AppCompatImageView ivNextArrow;

  /**
   * Shown or hidden from mHasBought when bindings run: VISIBLE when it unboxes to true, GONE
   * otherwise.
   */
  @NonNull
  public final RelativeLayout rlCloudVideoDownload;

  @NonNull
  public final ScrollTextView tvCloudService;

  @NonNull
  public final AppCompatTextView tvTime;

  @Bindable
  protected CharSequence mDevName;

  @Bindable
  protected CharSequence mDevId;

  @Bindable
  protected CharSequence mBtnAction;

  @Bindable
  protected CharSequence mStorageStatus;

  @Bindable
  protected CharSequence mTime;

  /**
   * Boxed and nullable; a null value unboxes to false during binding, so an unset flag hides the
   * download row.
   */
  @Bindable
  protected Boolean mHasBought;

  /**
   * _localFieldCount is how many observable objects the binding watches; the subclass passes 0
   * because none of these values is observable.
   */
  protected X35MainDeviceSettingHeaderCloudStorageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivCameraAvatar, AppCompatImageView ivNextArrow,
      RelativeLayout rlCloudVideoDownload, ScrollTextView tvCloudService,
      AppCompatTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCameraAvatar = ivCameraAvatar;
    this.ivNextArrow = ivNextArrow;
    this.rlCloudVideoDownload = rlCloudVideoDownload;
    this.tvCloudService = tvCloudService;
    this.tvTime = tvTime;
  }

  /**
   * The implementation stores the value, marks its dirty bit and requests a rebind, so the text
   * view updates on the next binding pass, not during this call.
   */
  public abstract void setDevName(@Nullable CharSequence devName);

  @Nullable
  public CharSequence getDevName() {
    return mDevName;
  }

  public abstract void setDevId(@Nullable CharSequence devId);

  @Nullable
  public CharSequence getDevId() {
    return mDevId;
  }

  public abstract void setBtnAction(@Nullable CharSequence btnAction);

  @Nullable
  public CharSequence getBtnAction() {
    return mBtnAction;
  }

  public abstract void setStorageStatus(@Nullable CharSequence storageStatus);

  @Nullable
  public CharSequence getStorageStatus() {
    return mStorageStatus;
  }

  public abstract void setTime(@Nullable CharSequence time);

  @Nullable
  public CharSequence getTime() {
    return mTime;
  }

  /**
   * Drives two things at once in the subclass: the download row's visibility and the storage
   * status text color.
   */
  public abstract void setHasBought(@Nullable Boolean hasBought);

  @Nullable
  public Boolean getHasBought() {
    return mHasBought;
  }

  /**
   * Uses the default binding component; attachToRoot follows the usual LayoutInflater rules for
   * the given parent.
   */
  @NonNull
  public static X35MainDeviceSettingHeaderCloudStorageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDeviceSettingHeaderCloudStorageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates this class's layout and wraps the result; the cast is implied by the type
    // parameter.
    return ViewDataBinding.<X35MainDeviceSettingHeaderCloudStorageBinding>inflateInternal(inflater, R.layout.x35_main_device_setting_header_cloud_storage, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDeviceSettingHeaderCloudStorageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout params from a parent are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDeviceSettingHeaderCloudStorageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<X35MainDeviceSettingHeaderCloudStorageBinding>inflateInternal(inflater, R.layout.x35_main_device_setting_header_cloud_storage, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it reuses the default component.
   */
  public static X35MainDeviceSettingHeaderCloudStorageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainDeviceSettingHeaderCloudStorageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind returns a general ViewDataBinding, so the result is cast to this type.
    return (X35MainDeviceSettingHeaderCloudStorageBinding)bind(component, view, R.layout.x35_main_device_setting_header_cloud_storage);
  }
}
