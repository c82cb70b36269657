/*
 * Implements the Alexa footer binding by tracking pending changes in a dirty-bit field. The
 * constructor locates the layout's ten views into a slot array and hands them to the parent. It
 * then calls invalidateAll so the first pass writes both texts. Each setter stores its value, sets
 * its bit under a lock, notifies listeners and asks for a rebind. executeBindings takes and clears
 * the bits, then writes only the descriptions whose bits are set: 0x1 for description 2, 0x2 for
 * description 1, and 0x4 for everything.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainItemDevSettingAlexaFootBindingImpl extends X35MainItemDevSettingAlexaFootBinding {

    /**
     * The layout includes no other layouts, so nothing extra is mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each operation image view's id to its slot, 3 to 9; slots 0 to 2 (root and the two text
     * views) are not found through this map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.operation_7_iv, 3);
        sViewsWithIds.put(R.id.operation_6_iv, 4);
        sViewsWithIds.put(R.id.operation_5_iv, 5);
        sViewsWithIds.put(R.id.operation_4_iv, 6);
        sViewsWithIds.put(R.id.operation_3_iv, 7);
        sViewsWithIds.put(R.id.operation_2_iv, 8);
        sViewsWithIds.put(R.id.operation_1_iv, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public X35MainItemDevSettingAlexaFootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the slot count, indices 0 through 9, matching the highest slot used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private X35MainItemDevSettingAlexaFootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which matches onFieldChange
        // always returning false; note description1Tv comes from slot 2 and description2Tv from
        // slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        // Tags on the mapped views are cleared once they have been located.
        this.description1Tv.setTag(null);
        this.description2Tv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        // Without this, a row whose setters are never called would keep the layout's initial text
        // instead of binding null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits; 0x4 hits both masks in executeBindings (0x4 & 0x6 =
                // 0x4, 0x4 & 0x5 = 0x4), so both texts are rewritten.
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
        // Unknown ids return false, so callers can try other bindings; a non-CharSequence value
        // throws ClassCastException.
        boolean variableSet = true;
        if (BR.description_2 == variableId) {
            setDescription2((CharSequence) variable);
        }
        else if (BR.description_1 == variableId) {
            setDescription1((CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDescription2(@Nullable CharSequence Description2) {
        this.mDescription2 = Description2;
        synchronized(this) {
            // OR keeps other pending bits; for example a pending 0x2 becomes 0x3, and both texts
            // update together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.description_2);
        super.requestRebind();
    }
    @Override
    public void setDescription1(@Nullable CharSequence Description1) {
        this.mDescription1 = Description1;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.description_1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter running during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence description2 = mDescription2;
        java.lang.CharSequence description1 = mDescription1;

        // Mask 0x6 is the description 1 bit or the full invalidation bit; after only
        // setDescription1, flags are 0x2, so this runs and the 0x5 check below is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description1Tv, description1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description2Tv, description2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): description_2
        flag 1 (0x2L): description_1
    flag mapping end*/
}
