/*
 * Holds the view references and the item variable for the video record mode settings row. Its
 * static entry points either inflate the x35_main_item_dev_setting_video_record_mode layout or
 * attach to an existing view, and cast the resulting binding to this type. A concrete subclass
 * supplies setItem and the code that pushes item values into these views.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;

public abstract class X35MainItemDevSettingVideoRecordModeBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox itemCheckbox;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivNextArrow;
    @NonNull
    public final android.widget.LinearLayout llTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLabel;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    /**
     * This holds the current row model, and getItem returns it as is. It stays null until a
     * subclass's setItem assigns it.
     */
    @Bindable
    protected X35BottomCheckDialogModel.Item mItem;

    protected X35MainItemDevSettingVideoRecordModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatCheckBox itemCheckbox
        , androidx.appcompat.widget.AppCompatImageView ivNextArrow
        , android.widget.LinearLayout llTime
        , androidx.appcompat.widget.AppCompatTextView tvLabel
        , android.widget.TextView tvSubtitle
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        // _localFieldCount tells the base class how many observable slots the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemCheckbox = itemCheckbox;
        this.ivNextArrow = ivNextArrow;
        this.llTime = llTime;
        this.tvLabel = tvLabel;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }
    /**
     * Implementations store the item and schedule a rebind of the views, and null is accepted.
     */
    public abstract void setItem(@Nullable X35BottomCheckDialogModel.Item Item);
    @Nullable
    public X35BottomCheckDialogModel.Item getItem() {
        return mItem;
    }
    @NonNull
    public static X35MainItemDevSettingVideoRecordModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This passes the default component registered through DataBindingUtil, so any binding
        // adapters supplied there apply to this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainItemDevSettingVideoRecordModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot follows LayoutInflater. When it is true, the inflated layout is added to
        // root; when it is false, root only supplies layout parameters.
        return (X35MainItemDevSettingVideoRecordModeBinding)ViewDataBinding.inflateInternal(inflater, com.bravora.modulemain.R.layout.x35_main_item_dev_setting_video_record_mode, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static X35MainItemDevSettingVideoRecordModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainItemDevSettingVideoRecordModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // This inflates with no parent and without attaching, so the caller must add the returned
        // root view to a hierarchy itself.
        return (X35MainItemDevSettingVideoRecordModeBinding)ViewDataBinding.inflateInternal(inflater, com.bravora.modulemain.R.layout.x35_main_item_dev_setting_video_record_mode, null, false, bindingComponent);
    }
    @NonNull
    public static X35MainItemDevSettingVideoRecordModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainItemDevSettingVideoRecordModeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to be the root of an inflated
        // x35_main_item_dev_setting_video_record_mode layout, and the binding found for it is cast
        // to this type.
        return (X35MainItemDevSettingVideoRecordModeBinding)bind(bindingComponent, view, com.bravora.modulemain.R.layout.x35_main_item_dev_setting_video_record_mode);
    }
}
