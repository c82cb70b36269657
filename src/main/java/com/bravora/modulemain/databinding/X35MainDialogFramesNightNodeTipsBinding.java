/*
 * Declares typed references to the views of the x35_main_dialog_frames_night_node_tips layout. The
 * layout holds a title, a description, three text lines and cancel and confirm buttons, and it
 * declares no bindable variables. The overloads without a component pass DataBindingUtil's default
 * component on to the overloads that call inflateInternal with that layout id. bind casts the base
 * bind result for a view that already exists.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

public abstract class X35MainDialogFramesNightNodeTipsBinding extends ViewDataBinding {
    @NonNull
    public final TextView descTv;
    @NonNull
    public final TextView text1Tv;
    @NonNull
    public final TextView text2Tv;
    @NonNull
    public final TextView text3Tv;
    @NonNull
    public final AppCompatTextView titleTv;
    @NonNull
    public final AppCompatTextView tvCancel;
    @NonNull
    public final AppCompatTextView tvConfirm;
    protected X35MainDialogFramesNightNodeTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView descTv
        , TextView text1Tv
        , TextView text2Tv
        , TextView text3Tv
        , AppCompatTextView titleTv
        , AppCompatTextView tvCancel
        , AppCompatTextView tvConfirm
        ) {
        // _localFieldCount is the number of observable slots; the implementation passes 0 because
        // nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.descTv = descTv;
        this.text1Tv = text1Tv;
        this.text2Tv = text2Tv;
        this.text3Tv = text3Tv;
        this.titleTv = titleTv;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }
    @NonNull
    public static X35MainDialogFramesNightNodeTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainDialogFramesNightNodeTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; root may be null.
        return ViewDataBinding.<X35MainDialogFramesNightNodeTipsBinding>inflateInternal(inflater, R.layout.x35_main_dialog_frames_night_node_tips, root, attachToRoot, component);
    }
    @NonNull
    public static X35MainDialogFramesNightNodeTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainDialogFramesNightNodeTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated view is not attached
        // anywhere.
        return ViewDataBinding.<X35MainDialogFramesNightNodeTipsBinding>inflateInternal(inflater, R.layout.x35_main_dialog_frames_night_node_tips, null, false, component);
    }
    public static X35MainDialogFramesNightNodeTipsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static X35MainDialogFramesNightNodeTipsBinding bind(@NonNull View view, @Nullable Object component) {
        return (X35MainDialogFramesNightNodeTipsBinding)bind(component, view, R.layout.x35_main_dialog_frames_night_node_tips);
    }
}
