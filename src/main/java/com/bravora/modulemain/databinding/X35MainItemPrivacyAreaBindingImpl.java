/*
 * Implements the privacy mask item binding with a bit mask of pending changes: 0x1 for info, 0x2
 * for title and 0x4 for a full invalidation. Each setter stores its value, sets its bit, notifies
 * observers and requests a rebind. executeBindings later takes the mask and zeroes it under the
 * lock, then updates only the views whose inputs changed. The info status drives which action text
 * views are visible, and the title is copied into the title text view.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;

public class X35MainItemPrivacyAreaBindingImpl extends X35MainItemPrivacyAreaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public X35MainItemPrivacyAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private X35MainItemPrivacyAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots map as follows: delete is slot 2, edit slot 4, save slot 3 and title slot 1.
        // They are passed in the order the base constructor declares its parameters.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacyMaskDeleteTv.setTag(null);
        this.privacyMaskEditTv.setTag(null);
        this.privacyMaskSaveTv.setTag(null);
        this.privacyMaskTitleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both 0x5 and 0x6, so a full invalidation refreshes both the
                // visibilities and the title.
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
        // Returns false for any id other than info or title, so the caller can tell the variable
        // is not part of this layout.
        boolean variableSet = true;
        if (BR.info == variableId) {
            setInfo((com.bravora.modulemain.pojo.PrivacyMaskInfo) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable com.bravora.modulemain.pojo.PrivacyMaskInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Setting only 0x1 makes the next pass recompute the action visibilities and leave the
            // title text alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared in one locked step. A setter called during this pass sets a
        // fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, after the flags are taken, so the whole pass works
        // on one consistent pair of values.
        com.bravora.modulemain.pojo.PrivacyMaskInfo info = mInfo;
        java.lang.CharSequence title = mTitle;
        int infoStatus = 0;
        boolean infoStatusEqual1Experi = false;
        boolean infoStatusEqual2Experi = false;
        int infoStatusEqual1ViewVISIBLEViewGONE = 0;
        int infoStatusEqual2ViewVISIBLEViewGONE = 0;

        // Runs when info or a full invalidation is pending. For example, status 1 makes delete and
        // save VISIBLE and edit GONE, and status 2 makes edit VISIBLE and the other two GONE. A
        // null info reads as status 0, which hides all three.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read info.status
                    infoStatus = info != null ? info.getStatus() : 0;


                    // read (info.status) == (2)
                    infoStatusEqual2Experi = (infoStatus) == (2);
                    // read (info.status) == (1)
                    infoStatusEqual1Experi = (infoStatus) == (1);
                if((dirtyFlags & 0x5L) != 0) {
                    if(infoStatusEqual2Experi) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(infoStatusEqual1Experi) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read info.status == 2 ? View.VISIBLE : View.GONE
                    infoStatusEqual2ViewVISIBLEViewGONE = ((infoStatusEqual2Experi) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read info.status == 1 ? View.VISIBLE : View.GONE
                    infoStatusEqual1ViewVISIBLEViewGONE = ((infoStatusEqual1Experi) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.privacyMaskDeleteTv.setVisibility(infoStatusEqual1ViewVISIBLEViewGONE);
            this.privacyMaskEditTv.setVisibility(infoStatusEqual2ViewVISIBLEViewGONE);
            this.privacyMaskSaveTv.setVisibility(infoStatusEqual1ViewVISIBLEViewGONE);
        }
        // Runs for title (0x2) or a full invalidation (0x4). The info bit alone never touches the
        // title.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privacyMaskTitleTv, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
