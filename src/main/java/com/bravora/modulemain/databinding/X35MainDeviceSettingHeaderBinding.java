/*
 * Declares typed handles for the device-setting header layout and the bindable header-info object,
 * and leaves setData to the subclass that pushes the object's values into the views. The static
 * inflate methods create the layout x35_main_device_setting_header and return its binding. bind
 * wraps a view tree that is already inflated. The overloads without a component argument pass the
 * default component from DataBindingUtil.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.bean.X35DevSettingHeaderInfo;

public abstract class X35MainDeviceSettingHeaderBinding extends ViewDataBinding {
  public final SwitchButton cbHeaderDev;

  public final ImageView ivCameraAvatar;

  public final TextView tvDevConnectStatus;

  public final TextView tvDevFirmwareVersion;

  public final TextView tvDevId;

  public final TextView tvDevInfoAccent;

  public final TextView tvDevModel;

  public final AppCompatTextView tvDevName;

  public final TextView tvDevType;

  /**
   * Held here so that getData can return it; the subclass assigns it in setData, and the
   * annotation marks it as a bindable property.
   */
  @Bindable
  protected X35DevSettingHeaderInfo mData;

  /**
   * Called by the subclass after it has located each view; because the fields are final, each view
   * handle is set once here and cannot be reassigned.
   */
  protected X35MainDeviceSettingHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton cbHeaderDev, ImageView ivCameraAvatar, TextView tvDevConnectStatus,
      TextView tvDevFirmwareVersion, TextView tvDevId, TextView tvDevInfoAccent,
      TextView tvDevModel, AppCompatTextView tvDevName, TextView tvDevType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbHeaderDev = cbHeaderDev;
    this.ivCameraAvatar = ivCameraAvatar;
    this.tvDevConnectStatus = tvDevConnectStatus;
    this.tvDevFirmwareVersion = tvDevFirmwareVersion;
    this.tvDevId = tvDevId;
    this.tvDevInfoAccent = tvDevInfoAccent;
    this.tvDevModel = tvDevModel;
    this.tvDevName = tvDevName;
    this.tvDevType = tvDevType;
  }

  public abstract void setData(X35DevSettingHeaderInfo data);

  public X35DevSettingHeaderInfo getData() {
    return mData;
  }

  public static X35MainDeviceSettingHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged to the inflation, so the caller decides
    // whether the new layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static X35MainDeviceSettingHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<X35MainDeviceSettingHeaderBinding>inflateInternal(inflater, R.layout.x35_main_device_setting_header, root, attachToRoot, component);
  }

  public static X35MainDeviceSettingHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static X35MainDeviceSettingHeaderBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passing a null parent and false leaves the returned root view unattached, so the caller has
    // to add it to a parent itself.
    return ViewDataBinding.<X35MainDeviceSettingHeaderBinding>inflateInternal(inflater, R.layout.x35_main_device_setting_header, null, false, component);
  }

  public static X35MainDeviceSettingHeaderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static X35MainDeviceSettingHeaderBinding bind(View view,
      Object component) {
    // The layout id tells the base bind which binding to build for this view; the result is then
    // cast to this type.
    return (X35MainDeviceSettingHeaderBinding)bind(component, view, R.layout.x35_main_device_setting_header);
  }
}
