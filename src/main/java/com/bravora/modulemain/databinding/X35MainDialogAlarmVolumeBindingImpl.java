/*
 * Binds a dialog layout that holds a seek bar and a value text view to four variables: an int
 * progress, a progress string and two seek bar callbacks. Each setter stores its value in a
 * superclass field, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the object lock and pushes only the affected values into the views.
 * The two listener wrappers are installed once, on a full rebind, and read the current callback
 * fields at event time, so replacing a callback never touches the views.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainDialogAlarmVolumeBindingImpl extends X35MainDialogAlarmVolumeBinding implements com.bravora.modulemain.generated.callback.OnProgressChanged.Listener, com.bravora.modulemain.generated.callback.OnStopTrackingTouch.Listener {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The views with these ids go into slots 3 to 6 of the bindings array, and the constructor
        // hands them to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.tv_audition, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
        sViewsWithIds.put(R.id.tv_confirm, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // callbacks
    @NonNull
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback5;
    @NonNull
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch mCallback6;

    // state
    private long mDirtyFlags = -1L;
    public X35MainDialogAlarmVolumeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots, one for each view the private constructor reads (indices 0 to 6).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private X35MainDialogAlarmVolumeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.seekBar.setTag(null);
        this.valueTv.setTag(null);
        // Links this binding to the root view.
        setRootTag(root);
        // listeners
        mCallback5 = new com.bravora.modulemain.generated.callback.OnProgressChanged(this, 1);
        mCallback6 = new com.bravora.modulemain.generated.callback.OnStopTrackingTouch(this, 2);
        // Marks a full rebind, so the first executeBindings sets the progress and the text and
        // installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: bit 0x10 alone matches every mask in executeBindings,
                // so other bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any variable change or a full rebind is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id this layout does not declare returns false and leaves all state unchanged.
        boolean variableSet = true;
        if (BR.progress == variableId) {
            // The cast unboxes the value, so progress must arrive as a non-null Integer.
            setProgress((int) variable);
        }
        else if (BR.onProgressChanged == variableId) {
            setOnProgressChanged((androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged) variable);
        }
        else if (BR.onStopTrackingTouch == variableId) {
            setOnStopTrackingTouch((androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch) variable);
        }
        else if (BR.progressStr == variableId) {
            setProgressStr((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProgress(int Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reapply progress to the seek bar.
            mDirtyFlags |= 0x1L;
        }
        // Property observers are told first; the view itself changes only when the scheduled
        // executeBindings runs.
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }
    public void setOnProgressChanged(@Nullable androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged OnProgressChanged) {
        this.mOnProgressChanged = OnProgressChanged;
        synchronized(this) {
            // No mask in executeBindings checks bit 0x2: the installed wrapper reads
            // mOnProgressChanged on each event, so the new callback takes effect without a view
            // update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onProgressChanged);
        super.requestRebind();
    }
    public void setOnStopTrackingTouch(@Nullable androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch OnStopTrackingTouch) {
        this.mOnStopTrackingTouch = OnStopTrackingTouch;
        synchronized(this) {
            // Like 0x2, this bit causes no view work, because the stop-tracking wrapper reads the
            // field on each event.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onStopTrackingTouch);
        super.requestRebind();
    }
    public void setProgressStr(@Nullable java.lang.String ProgressStr) {
        this.mProgressStr = ProgressStr;
        synchronized(this) {
            // Bit 0x8 lets the 0x18 mask rewrite the value text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.progressStr);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so a setter that runs during
        // this pass sets a fresh bit and its change is applied in the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so every view update in this pass uses the same
        // values.
        int progress = mProgress;
        androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged onProgressChanged = mOnProgressChanged;
        androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch onStopTrackingTouch = mOnStopTrackingTouch;
        java.lang.String progressStr = mProgressStr;

        // Example: after setProgressStr alone the flags are 0x8; 0x8 & 0x11 is 0, so the seek bar
        // is skipped, while 0x8 & 0x18 is nonzero, so only the text updates.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, progress);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Installs the fixed wrappers for stop-tracking and progress-changed; no
            // start-tracking callback and no inverse listener are attached, so moving the seek bar
            // does not write back into progress.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, mCallback6, mCallback5, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTv, progressStr);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnProgressChanged(int sourceId , android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // localize variables for thread safety
        // onProgressChanged != null
        boolean onProgressChangedJavaLangObjectNull = false;
        // onProgressChanged
        androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged onProgressChanged = mOnProgressChanged;



        // The field is read once into a local and checked, so progress events do nothing while no
        // callback is set; sourceId is ignored because mCallback5 is the only wrapper created
        // here.
        onProgressChangedJavaLangObjectNull = (onProgressChanged) != (null);
        if (onProgressChangedJavaLangObjectNull) {




            onProgressChanged.onProgressChanged(callbackArg_0, callbackArg_1, callbackArg_2);
        }
    }
    @Override
    public final void _internalCallbackOnStopTrackingTouch(int sourceId , android.widget.SeekBar callbackArg_0) {
        // localize variables for thread safety
        // onStopTrackingTouch != null
        boolean onStopTrackingTouchJavaLangObjectNull = false;
        // onStopTrackingTouch
        androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch onStopTrackingTouch = mOnStopTrackingTouch;



        // Same pattern: stop-tracking events are dropped while no callback is set.
        onStopTrackingTouchJavaLangObjectNull = (onStopTrackingTouch) != (null);
        if (onStopTrackingTouchJavaLangObjectNull) {




            onStopTrackingTouch.onStopTrackingTouch(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since no observable fields are registered; the constructor passes
        // 0 as the local field count.
        return false;
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): onProgressChanged
        flag 2 (0x4L): onStopTrackingTouch
        flag 3 (0x8L): progressStr
        flag 4 (0x10L): null
    flag mapping end*/
}
