/*
 * Binds a dialog layout with five option text views and two clickable text views to seven
 * variables: five option texts plus cancel and confirm click listeners. Each setter stores its
 * value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings takes and clears the
 * bits under the lock and rewrites only the texts whose bits are set. The two click wrappers are
 * attached once, on a full rebind, and dispatch by source id to whichever listener is stored when
 * the click happens, so changing a listener needs no view update.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainDialogCoolRecordSettingBindingImpl extends X35MainDialogCoolRecordSettingBinding implements com.bravora.modulemain.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the seek bar is found by id, into slot 8; slots 0 to 7 hold the root and the seven
        // text views that the bindings drive.
        sViewsWithIds.put(R.id.seek_bar, 8);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    // callbacks
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    // state
    private long mDirtyFlags = -1L;
    public X35MainDialogCoolRecordSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the seven bound text views and the seek bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private X35MainDialogCoolRecordSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[8]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tags that mapBindings used to locate the bound views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.bravora.modulemain.generated.callback.OnClickListener(this, 2);
        // Source id 1 routes to the cancel listener and id 2 (mCallback3) routes to confirm,
        // through the switch in _internalCallbackOnClick.
        mCallback2 = new com.bravora.modulemain.generated.callback.OnClickListener(this, 1);
        // Starts with bit 0x80, so the first executeBindings attaches both click wrappers and sets
        // all five texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is part of every mask in executeBindings, so setting it alone forces
                // every step.
                mDirtyFlags = 0x80L;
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
        // A value of the wrong type fails its cast with ClassCastException; null is accepted for
        // every variable, and an unknown id returns false.
        if (BR.option2 == variableId) {
            setOption2((java.lang.CharSequence) variable);
        }
        else if (BR.option1 == variableId) {
            setOption1((java.lang.CharSequence) variable);
        }
        else if (BR.option4 == variableId) {
            setOption4((java.lang.CharSequence) variable);
        }
        else if (BR.onClickCancel == variableId) {
            setOnClickCancel((android.view.View.OnClickListener) variable);
        }
        else if (BR.option3 == variableId) {
            setOption3((java.lang.CharSequence) variable);
        }
        else if (BR.onClickConfirm == variableId) {
            setOnClickConfirm((android.view.View.OnClickListener) variable);
        }
        else if (BR.option5 == variableId) {
            setOption5((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOption2(@Nullable java.lang.CharSequence Option2) {
        this.mOption2 = Option2;
        synchronized(this) {
            // Bit 0x1 belongs to option2, which shows in mboundView2; the bit numbers do not
            // follow the option numbers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.option2);
        super.requestRebind();
    }
    public void setOption1(@Nullable java.lang.CharSequence Option1) {
        this.mOption1 = Option1;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.option1);
        super.requestRebind();
    }
    public void setOption4(@Nullable java.lang.CharSequence Option4) {
        this.mOption4 = Option4;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.option4);
        super.requestRebind();
    }
    public void setOnClickCancel(@Nullable android.view.View.OnClickListener OnClickCancel) {
        this.mOnClickCancel = OnClickCancel;
        synchronized(this) {
            // No mask in executeBindings matches bit 0x8, because the click wrapper reads
            // mOnClickCancel on each click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClickCancel);
        super.requestRebind();
    }
    public void setOption3(@Nullable java.lang.CharSequence Option3) {
        this.mOption3 = Option3;
        synchronized(this) {
            // Bit 0x10 belongs to option3, and mask 0x90 picks it up for mboundView3.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.option3);
        super.requestRebind();
    }
    public void setOnClickConfirm(@Nullable android.view.View.OnClickListener OnClickConfirm) {
        this.mOnClickConfirm = OnClickConfirm;
        synchronized(this) {
            // Like 0x8, bit 0x20 causes no view work; the new confirm listener is used on the next
            // click.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onClickConfirm);
        super.requestRebind();
    }
    public void setOption5(@Nullable java.lang.CharSequence Option5) {
        this.mOption5 = Option5;
        synchronized(this) {
            // Bit 0x40 belongs to option5 and is matched by mask 0xc0 for mboundView5.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.option5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under one lock, so a set made during the pass leaves
            // its bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied once, so this pass works from one consistent set of values.
        java.lang.CharSequence option2 = mOption2;
        java.lang.CharSequence option1 = mOption1;
        java.lang.CharSequence option4 = mOption4;
        android.view.View.OnClickListener onClickCancel = mOnClickCancel;
        java.lang.CharSequence option3 = mOption3;
        android.view.View.OnClickListener onClickConfirm = mOnClickConfirm;
        java.lang.CharSequence option5 = mOption5;

        if ((dirtyFlags & 0x80L) != 0) {
            // Attached only on a full rebind; the wrappers stay in place for the life of the
            // binding and look up the current listener on each click.
            this.mboundView6.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
        }
        // Each mask is one option bit plus 0x80. Example: after setOption1 and setOption5 the
        // flags are 0x42, so only the 0x82 and 0xc0 masks match and only mboundView1 and
        // mboundView5 are rewritten.
        if ((dirtyFlags & 0x82L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, option1);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, option3);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, option4);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, option5);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, option2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickConfirm
        android.view.View.OnClickListener onClickConfirm = mOnClickConfirm;
        // onClickCancel
        android.view.View.OnClickListener onClickCancel = mOnClickCancel;
        // onClickCancel != null
        boolean onClickCancelJavaLangObjectNull = false;
        // onClickConfirm != null
        boolean onClickConfirmJavaLangObjectNull = false;



        // sourceId comes from the wrapper: 2 runs the confirm listener and 1 runs the cancel
        // listener; a null listener or any other id does nothing.
        switch(sourceId) {
            case 2: {
                // onClickConfirm != null
                onClickConfirmJavaLangObjectNull = (onClickConfirm) != (null);
                if (onClickConfirmJavaLangObjectNull) {




                    onClickConfirm.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // onClickCancel != null
                onClickCancelJavaLangObjectNull = (onClickCancel) != (null);
                if (onClickCancelJavaLangObjectNull) {




                    onClickCancel.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so field changes never trigger a
        // rebind here.
        return false;
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): option2
        flag 1 (0x2L): option1
        flag 2 (0x4L): option4
        flag 3 (0x8L): onClickCancel
        flag 4 (0x10L): option3
        flag 5 (0x20L): onClickConfirm
        flag 6 (0x40L): option5
        flag 7 (0x80L): null
    flag mapping end*/
}
