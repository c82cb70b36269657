/*
 * Concrete binding for the empty-schedule screen. mapBindings finds three views without ids by
 * position: the root FrameLayout in slot 0, the hint LinearLayout in slot 1 and the add text view
 * in slot 2. Each setter stores its value, sets its dirty bit and requests a rebind.
 * executeBindings takes the bits under the lock and applies only the parts whose own bit or the
 * full-rebind bit is set. No fields are observed, so changes arrive only through the setters.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;

/**
 * Binds the empty-schedule view: the hint is shown while showErr is set, and the add button calls
 * onClickAdd. Bits in mDirtyFlags: 0x1 onClickAdd, 0x2 showErr, 0x4 full rebind.
 */
public class X35MainActivityTimeRecordScheduleBindingImpl extends X35MainActivityTimeRecordScheduleBinding {

    /**
     * There are no includes and no id views; every view is found by its position in the layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public X35MainActivityTimeRecordScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private X35MainActivityTimeRecordScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Mapped tags are cleared, and setRootTag then marks root as owned by this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit so the first pass sets both the visibility and the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (BR.onClickAdd == variableId) {
            setOnClickAdd((android.view.View.OnClickListener) variable);
        }
        else if (BR.showErr == variableId) {
            // The cast unboxes a Boolean. setVariable returns true for the two known ids and false
            // for any other.
            setShowErr((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickAdd(@Nullable android.view.View.OnClickListener OnClickAdd) {
        this.mOnClickAdd = OnClickAdd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickAdd);
        super.requestRebind();
    }
    @Override
    public void setShowErr(boolean ShowErr) {
        this.mShowErr = ShowErr;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showErr);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is never a watched field to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read after the bits are taken, so each pass applies the newest ones.
        android.view.View.OnClickListener onClickAdd = mOnClickAdd;
        boolean showErr = mShowErr;
        int showErrViewVISIBLEViewGONE = 0;

        // 0x6 is showErr (0x2) plus full rebind (0x4). For example, setShowErr(true) alone gives
        // flags 0x2: the hint becomes VISIBLE and the listener is left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
                // read showErr ? View.VISIBLE : View.GONE
                showErrViewVISIBLEViewGONE = showErr ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setVisibility(showErrViewVISIBLEViewGONE);
        }
        // 0x5 is onClickAdd (0x1) plus full rebind (0x4). Passing a null listener removes the
        // click handler from the add view.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView2.setOnClickListener(onClickAdd);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickAdd
        flag 1 (0x2L): showErr
        flag 2 (0x4L): null
    flag mapping end*/
}
