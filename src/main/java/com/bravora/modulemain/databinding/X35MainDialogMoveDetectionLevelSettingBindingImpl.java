/*
 * Concrete binding for the level-setting dialog. It keeps a dirty bitmask with one bit per
 * variable plus bit 0x20 for a full rebind, and each setter stores its value, marks its bit and
 * requests a rebind. executeBindings applies only the changed parts: it loads the image, sets the
 * description text and moves the slider to the level. It wires the cancel text's clicks and the
 * slider's stop-tracking events only on a full rebind. Both events return through fixed callback
 * objects to the _internalCallback methods, which forward them to the listener fields current at
 * that moment.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.generated.callback.OnClickListener;
import com.bravora.modulemain.generated.callback.OnStopTrackingTouch;

public class X35MainDialogMoveDetectionLevelSettingBindingImpl extends X35MainDialogMoveDetectionLevelSettingBinding implements OnStopTrackingTouch.Listener, OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because every view kept here is found by its binding tag, with no
        // id-only views to map.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    // listeners
    private final SeekBarBindingAdapter.OnStopTrackingTouch mCallback7;
    private final View.OnClickListener mCallback8;

    public X35MainDialogMoveDetectionLevelSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 4 hold the root, image, description text, slider and cancel text, hence the
        // size of 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private X35MainDialogMoveDetectionLevelSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[3]
            );
        // Clears the tags used during mapping; setRootTag then lets a later bind on root return
        // this instance.
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.seekBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnStopTrackingTouch(this, 1);
        mCallback8 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone means a full rebind; every mask in executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter, returning false for ids this layout does not
        // use. A null passed for BR.image or BR.level fails on unboxing.
        boolean variableSet = true;
        if (BR.image == variableId) {
            setImage((int) variable);
        }
        else if (BR.onClickCancel == variableId) {
            setOnClickCancel((android.view.View.OnClickListener) variable);
        }
        else if (BR.onStopTrackingTouch == variableId) {
            setOnStopTrackingTouch((androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch) variable);
        }
        else if (BR.desText == variableId) {
            setDesText((java.lang.String) variable);
        }
        else if (BR.level == variableId) {
            setLevel((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its field, sets its own bit (image 0x1, cancel 0x2, stop-tracking 0x4,
     * description 0x8, level 0x10), notifies observers and schedules a rebind; repeated calls
     * before the pass still give one update.
     */
    public void setImage(int Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }
    public void setOnClickCancel(@Nullable android.view.View.OnClickListener OnClickCancel) {
        this.mOnClickCancel = OnClickCancel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickCancel);
        super.requestRebind();
    }
    public void setOnStopTrackingTouch(@Nullable androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch OnStopTrackingTouch) {
        this.mOnStopTrackingTouch = OnStopTrackingTouch;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onStopTrackingTouch);
        super.requestRebind();
    }
    public void setDesText(@Nullable java.lang.String DesText) {
        this.mDesText = DesText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.desText);
        super.requestRebind();
    }
    public void setLevel(int Level) {
        this.mLevel = Level;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.level);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running mid-pass marks its bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int image = mImage;
        android.view.View.OnClickListener onClickCancel = mOnClickCancel;
        androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch onStopTrackingTouch = mOnStopTrackingTouch;
        java.lang.String desText = mDesText;
        int level = mLevel;
        // Example: setLevel(3) followed by setDesText(s) leaves the mask at 0x18. 0x18 & 0x21 is
        // 0, so the image is not reloaded, and 0x18 & 0x28 is 0x8, so the text is set. 0x18 & 0x20
        // is 0, so the listeners are kept, and 0x18 & 0x30 is 0x10, so the slider moves to 3.
        if ((dirtyFlags & 0x21L) != 0) {

            // Hands the image int and two null Drawable arguments to
            // MyViewBindingAdapter.loadImage.
            com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.loadImage(this.imageView, image, (android.graphics.drawable.Drawable)null, (android.graphics.drawable.Drawable)null);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, desText);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Wired only on a full rebind, because mCallback7 and mCallback8 never change and read
            // mOnStopTrackingTouch and mOnClickCancel when fired; that is why no mask tests bits
            // 0x2 or 0x4. Only the stop-tracking slot is filled, so tracking starts and progress
            // changes are not forwarded.
            this.mboundView4.setOnClickListener(mCallback8);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, mCallback7, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The slider is moved to level on a level change or a full rebind.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, level);
        }
    }
    // callback impls
    public final void _internalCallbackOnStopTrackingTouch(int sourceId , android.widget.SeekBar callbackArg_0) {
        // localize variables for thread safety
        // onStopTrackingTouch != null
        boolean onStopTrackingTouchJavaLangObjectNull = false;
        // onStopTrackingTouch
        androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch onStopTrackingTouch = mOnStopTrackingTouch;



        // The local copy keeps the null check and the call on one instance; with no callback set,
        // the event is dropped.
        onStopTrackingTouchJavaLangObjectNull = (onStopTrackingTouch) != (null);
        if (onStopTrackingTouchJavaLangObjectNull) {


            onStopTrackingTouch.onStopTrackingTouch(callbackArg_0);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickCancel != null
        boolean onClickCancelJavaLangObjectNull = false;
        // onClickCancel
        android.view.View.OnClickListener onClickCancel = mOnClickCancel;



        // The click comes from the cancel text view via mCallback8; sourceId is not consulted, and
        // with no listener set the click is dropped.
        onClickCancelJavaLangObjectNull = (onClickCancel) != (null);
        if (onClickCancelJavaLangObjectNull) {


            onClickCancel.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): onClickCancel
        flag 2 (0x4L): onStopTrackingTouch
        flag 3 (0x8L): desText
        flag 4 (0x10L): level
        flag 5 (0x20L): null
    flag mapping end*/
}
