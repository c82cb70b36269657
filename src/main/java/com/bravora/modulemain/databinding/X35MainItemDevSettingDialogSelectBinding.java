/*
 * Wraps the checkable row used in a device-setting selection dialog, exposing a checkbox, an arrow
 * icon and four text views as final fields, plus one bindable X35BottomCheckDialogModel.Item.
 * Static inflate methods create the row from R.layout.x35_main_item_dev_setting_dialog_select,
 * while bind methods wrap an existing view. Both go through ViewDataBinding, which returns the
 * concrete subclass that fills the view fields and implements setItem to map the item onto the
 * views.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;

public abstract class X35MainItemDevSettingDialogSelectBinding extends ViewDataBinding {

    /**
     * View references are set once by the constructor from views the subclass locates, and never
     * change afterwards.
     */
    @NonNull
    public final AppCompatCheckBox itemCheckbox;

    @NonNull
    public final AppCompatImageView ivNextArrow;

    @NonNull
    public final AppCompatTextView tvLabel;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * The row's data model; it is written only by the subclass's setItem, and getItem returns it
     * as is, possibly null.
     */
    @Bindable
    protected X35BottomCheckDialogModel.Item mItem;

    /**
     * The argument order decides which located view fills which field, so the subclass must pass
     * views in exactly this sequence.
     */
    protected X35MainItemDevSettingDialogSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                       AppCompatCheckBox itemCheckbox, AppCompatImageView ivNextArrow,
                                                       AppCompatTextView tvLabel, TextView tvRight, TextView tvSubtitle,
                                                       AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemCheckbox = itemCheckbox;
        this.ivNextArrow = ivNextArrow;
        this.tvLabel = tvLabel;
        this.tvRight = tvRight;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    public X35BottomCheckDialogModel.Item getItem() {
        return mItem;
    }

    /**
     * Implementations record the item and schedule a rebind, so the views reflect it on the next
     * binding pass.
     */
    public abstract void setItem(@Nullable X35BottomCheckDialogModel.Item item);

    @NonNull
    public static X35MainItemDevSettingDialogSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
     */
    @Deprecated
    @NonNull
    public static X35MainItemDevSettingDialogSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only provides layout parameters and the row is not
        // added to it.
        return ViewDataBinding.<X35MainItemDevSettingDialogSelectBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_dialog_select, root, attachToRoot, component);
    }

    @NonNull
    public static X35MainItemDevSettingDialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)} instead
     */
    @Deprecated
    @NonNull
    public static X35MainItemDevSettingDialogSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned row is detached and default layout parameters apply
        // until it is added.
        return ViewDataBinding.<X35MainItemDevSettingDialogSelectBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_dialog_select, null, false, component);
    }

    public static X35MainItemDevSettingDialogSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is deprecated. Use {@link #bind(View)} instead
     */
    @Deprecated
    public static X35MainItemDevSettingDialogSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view inflated from this dialog-select layout, because the
        // layout id selects the binding class.
        return (X35MainItemDevSettingDialogSelectBinding) bind(component, view, R.layout.x35_main_item_dev_setting_dialog_select);
    }
}
