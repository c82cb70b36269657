/*
 * Declares the typed view references and the inflate and bind entry points for the
 * x35_main_dialog_dev_setting_set_dev_name layout, together with the deviceName variable. The
 * overloads without a component pass DataBindingUtil's default component on to the overloads that
 * call inflateInternal with that layout id. bind instead casts the base bind result for a view
 * that already exists. Setting deviceName is left abstract for the implementation, while the
 * getter simply returns the stored field.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

public abstract class X35MainDialogDevSettingSetDevNameBinding extends ViewDataBinding {
    @NonNull
    public final View dividerV;
    @NonNull
    public final EditText etDevName;
    @NonNull
    public final LinearLayout inputLl;
    @NonNull
    public final AppCompatTextView tvCancel;
    @NonNull
    public final AppCompatTextView tvConfirm;
    /**
     * Holds the last value given to setDeviceName; it may be null, and getDeviceName returns it as
     * is.
     */
    @Bindable
    protected ObservableField<String> mDeviceName;
    protected X35MainDialogDevSettingSetDevNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerV
        , EditText etDevName
        , LinearLayout inputLl
        , AppCompatTextView tvCancel
        , AppCompatTextView tvConfirm
        ) {
        // _localFieldCount is the number of observable slots the subclass will register listeners
        // on.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerV = dividerV;
        this.etDevName = etDevName;
        this.inputLl = inputLl;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }
    public abstract void setDeviceName(@Nullable ObservableField<String> DeviceName);
    @Nullable
    public ObservableField<String> getDeviceName() {
        return mDeviceName;
    }
    @NonNull
    public static X35MainDialogDevSettingSetDevNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainDialogDevSettingSetDevNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; root may be null.
        return ViewDataBinding.<X35MainDialogDevSettingSetDevNameBinding>inflateInternal(inflater, R.layout.x35_main_dialog_dev_setting_set_dev_name, root, attachToRoot, component);
    }
    @NonNull
    public static X35MainDialogDevSettingSetDevNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainDialogDevSettingSetDevNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated view is not attached
        // anywhere.
        return ViewDataBinding.<X35MainDialogDevSettingSetDevNameBinding>inflateInternal(inflater, R.layout.x35_main_dialog_dev_setting_set_dev_name, null, false, component);
    }
    public static X35MainDialogDevSettingSetDevNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static X35MainDialogDevSettingSetDevNameBinding bind(@NonNull View view, @Nullable Object component) {
        return (X35MainDialogDevSettingSetDevNameBinding)bind(component, view, R.layout.x35_main_dialog_dev_setting_set_dev_name);
    }
}
