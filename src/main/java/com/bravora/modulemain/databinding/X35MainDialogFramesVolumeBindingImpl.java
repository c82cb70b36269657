/*
 * Concrete binding for the volume dialog. It finds its views once by walking the inflated tree,
 * then keeps a dirty bitmask with one bit per variable plus a bit for a full rebind. Each setter
 * stores its value, sets its bit under the object lock, notifies observers and requests a rebind.
 * executeBindings later snapshots and clears the mask and pushes only the changed values into the
 * slider and value text. Slider progress events come back through mCallback1 to
 * _internalCallbackOnProgressChanged, which forwards them to whatever callback is current at that
 * moment.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;
import com.bravora.modulemain.generated.callback.OnProgressChanged;

public class X35MainDialogFramesVolumeBindingImpl extends X35MainDialogFramesVolumeBinding implements OnProgressChanged.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the views that have ids but no expressions to fixed slots, so mapBindings puts
        // title_tv, tv_cancel and tv_confirm at 3, 4 and 5; the tagged, bound views fill slots 0
        // to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final SeekBarBindingAdapter.OnProgressChanged mCallback1;

    public X35MainDialogFramesVolumeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 6 covers slots 0 to 5: the root, the value text, the slider and the three
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private X35MainDialogFramesVolumeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags mapBindings used to find the bound views; setRootTag then ties this
        // binding to root so a later bind on that root returns this instance.
        this.mboundView0.setTag(null);
        this.seekBar.setTag(null);
        this.valueTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnProgressChanged(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Only bit 0x8 is set, yet every mask tested in
                // executeBindings includes 0x8, so the next pass updates all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value that
            // invalidateAll overwrites in the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter and returns false, changing nothing, for an id
        // this layout does not use. A null passed for BR.progress fails when unboxed to int.
        boolean variableSet = true;
        if (BR.progressStr == variableId) {
            setProgressStr((java.lang.String) variable);
        }
        else if (BR.progress == variableId) {
            setProgress((int) variable);
        }
        else if (BR.onProgressChanged == variableId) {
            setOnProgressChanged((androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProgressStr(@Nullable java.lang.String ProgressStr) {
        this.mProgressStr = ProgressStr;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.progressStr);
        // requestRebind only schedules, so several setter calls in a row still lead to a single
        // executeBindings pass.
        super.requestRebind();
    }
    public void setProgress(int Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }
    public void setOnProgressChanged(@Nullable androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged OnProgressChanged) {
        this.mOnProgressChanged = OnProgressChanged;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onProgressChanged);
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
            // Snapshots and clears the mask under the lock, so a setter that runs during this pass
            // sets its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String progressStr = mProgressStr;
        int progress = mProgress;
        androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged onProgressChanged = mOnProgressChanged;
        // 0xa is progress (0x2) or full rebind (0x8). Example: after setProgress(40) alone the
        // mask is 0x2. Since 0x2 & 0xa is nonzero, the slider moves to 40, while 0x2 & 0x8 and 0x2
        // & 0x9 are zero, so the listener and the text are left alone.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, progress);
        }
        // The listener is installed only on a full rebind. mCallback1 never changes and reads
        // mOnProgressChanged when fired, so no mask tests bit 0x4 and setOnProgressChanged needs
        // no view work.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, mCallback1, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // 0x9 is progressStr (0x1) or full rebind; a null progressStr is handed to setText as
            // is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTv, progressStr);
        }
    }
    // callback impls
    public final void _internalCallbackOnProgressChanged(int sourceId , android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // localize variables for thread safety
        // onProgressChanged != null
        boolean onProgressChangedJavaLangObjectNull = false;
        // onProgressChanged
        androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged onProgressChanged = mOnProgressChanged;



        // The field is copied to a local once, so the null check and the call see the same
        // callback. With no callback set, the event is dropped, and sourceId is not consulted
        // since mCallback1 is the only source.
        onProgressChangedJavaLangObjectNull = (onProgressChanged) != (null);
        if (onProgressChangedJavaLangObjectNull) {




            onProgressChanged.onProgressChanged(callbackArg_0, callbackArg_1, callbackArg_2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressStr
        flag 1 (0x2L): progress
        flag 2 (0x4L): onProgressChanged
        flag 3 (0x8L): null
    flag mapping end*/
}
