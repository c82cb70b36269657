/*
 * Wraps the Alexa footer row layout in a binding object that exposes its two description text
 * views and seven operation image views as final fields, and holds two bindable description
 * values. The static inflate methods inflate R.layout.x35_main_item_dev_setting_alexa_foot, and
 * the bind methods attach to an already inflated view. Both routes go through ViewDataBinding,
 * which returns a concrete subclass. That subclass supplies the view references to the constructor
 * and implements the abstract setters that push text into the views.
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

public abstract class X35MainItemDevSettingAlexaFootBinding extends ViewDataBinding {

    /**
     * View handles are assigned once in the constructor from views the subclass has located in the
     * layout, and are never reassigned.
     */
    @NonNull
    public final AppCompatTextView description1Tv;

    @NonNull
    public final AppCompatTextView description2Tv;

    @NonNull
    public final AppCompatImageView operation1Iv;

    @NonNull
    public final AppCompatImageView operation2Iv;

    @NonNull
    public final AppCompatImageView operation3Iv;

    @NonNull
    public final AppCompatImageView operation4Iv;

    @NonNull
    public final AppCompatImageView operation5Iv;

    @NonNull
    public final AppCompatImageView operation6Iv;

    @NonNull
    public final AppCompatImageView operation7Iv;

    /**
     * Backing fields for the two descriptions; only subclass setters write them, and the getters
     * return them unchanged, null included.
     */
    @Bindable
    protected CharSequence mDescription1;
    @Bindable
    protected CharSequence mDescription2;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track; the parameter
     * order fixes which located view lands in which field.
     */
    protected X35MainItemDevSettingAlexaFootBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                    AppCompatTextView description1Tv, AppCompatTextView description2Tv,
                                                    AppCompatImageView operation1Iv, AppCompatImageView operation2Iv,
                                                    AppCompatImageView operation3Iv, AppCompatImageView operation4Iv,
                                                    AppCompatImageView operation5Iv, AppCompatImageView operation6Iv,
                                                    AppCompatImageView operation7Iv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description1Tv = description1Tv;
        this.description2Tv = description2Tv;
        this.operation1Iv = operation1Iv;
        this.operation2Iv = operation2Iv;
        this.operation3Iv = operation3Iv;
        this.operation4Iv = operation4Iv;
        this.operation5Iv = operation5Iv;
        this.operation6Iv = operation6Iv;
        this.operation7Iv = operation7Iv;
    }

    public CharSequence getDescription1() {
        return mDescription1;
    }

    public CharSequence getDescription2() {
        return mDescription2;
    }

    /**
     * Implementations store the value and schedule a rebind, so the text view changes on the next
     * binding pass, not during this call.
     */
    public abstract void setDescription1(@Nullable CharSequence item);

    public abstract void setDescription2(@Nullable CharSequence item);

    @NonNull
    public static X35MainItemDevSettingAlexaFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
     */
    @Deprecated
    @NonNull
    public static X35MainItemDevSettingAlexaFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated row to root; false uses root only for layout
        // parameters.
        return ViewDataBinding.<X35MainItemDevSettingAlexaFootBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_alexa_foot, root, attachToRoot, component);
    }

    @NonNull
    public static X35MainItemDevSettingAlexaFootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)} instead
     */
    @Deprecated
    @NonNull
    public static X35MainItemDevSettingAlexaFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the caller must add the returned root view to a
        // hierarchy itself.
        return ViewDataBinding.<X35MainItemDevSettingAlexaFootBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_alexa_foot, null, false, component);
    }

    public static X35MainItemDevSettingAlexaFootBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is deprecated. Use {@link #bind(View)} instead
     */
    @Deprecated
    public static X35MainItemDevSettingAlexaFootBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from this same layout, since the layout id
        // selects the binding class.
        return (X35MainItemDevSettingAlexaFootBinding) bind(component, view, R.layout.x35_main_item_dev_setting_alexa_foot);
    }
}
