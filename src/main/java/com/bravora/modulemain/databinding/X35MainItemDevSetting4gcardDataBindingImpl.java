/*
 * Implements the binding for the x35_main_item_dev_setting_4gcard_data layout by reading three
 * LiveData values from the vm (headerRemainingText, headerDataUse, progress) and writing them into
 * tvDataUnused, tvDataUsed and a ProgressBar. LiveData changes, setVm and invalidateAll each set a
 * bit in mDirtyFlags under the object lock and request a rebind. executeBindings then snapshots
 * the bits and refreshes only the views whose source changed. LiveData updates reach onFieldChange
 * only while the binding has a lifecycle owner, because updateLiveDataRegistration observes
 * through it.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainItemDevSetting4gcardDataBindingImpl extends X35MainItemDevSetting4gcardDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvTitle is found by id in slot 4 and has no bound expression, so nothing here writes to
        // it; the other slots come from layout tags cleared in the constructor.
        sViewsWithIds.put(R.id.tv_title, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView3;

    public X35MainItemDevSetting4gcardDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots: 0 the root, 1 tvDataUsed, 2 tvDataUnused, 3 the ProgressBar,
        // 4 tvTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private X35MainItemDevSetting4gcardDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match the LiveData registration slots 0 to 2.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.tvDataUnused.setTag(null);
        this.tvDataUsed.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets rather than ORs 0x10; every mask in executeBindings includes it, so all three views
     * refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (BR.vm == variableId) {
            setVm((com.bravora.modulemain.x350.model.X35DevSetting4gCardManagerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in every section mask, so a new or null vm re-reads all three LiveData fields and
     * moves the observers; a null vm clears both texts and sets progress to 0.
     */
    public void setVm(@Nullable com.bravora.modulemain.x350.model.X35DevSetting4gCardManagerVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Case numbers equal the slots given to updateLiveDataRegistration, so both must change
     * together; returning true lets the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmHeaderRemainingText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeVmHeaderDataUse((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeVmProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks bit 0x1; the other two handlers set 0x2 and 0x4 the same
     * way.
     */
    private boolean onChangeVmHeaderRemainingText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> VmHeaderRemainingText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHeaderDataUse(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> VmHeaderDataUse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Masks 0x19, 0x1a and 0x1c cover headerRemainingText, headerDataUse and progress, each
     * combining the field bit with 0x8 (vm) and 0x10 (invalidateAll). mDirtyFlags is cleared under
     * the lock, so a change during the pass starts another one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence vmHeaderRemainingTextGetValue = null;
        com.bravora.modulemain.x350.model.X35DevSetting4gCardManagerVM vm = mVm;
        java.lang.Integer vmProgressGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> vmHeaderRemainingText = null;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> vmHeaderDataUse = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmProgress = null;
        java.lang.CharSequence vmHeaderDataUseGetValue = null;
        int vmProgressGetValueJavaLangIntegerValue = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (vm != null) {
                        // read vm.headerRemainingText
                        vmHeaderRemainingText = vm.headerRemainingText;
                    }
                    updateLiveDataRegistration(0, vmHeaderRemainingText);


                    if (vmHeaderRemainingText != null) {
                        // read vm.headerRemainingText.getValue()
                        vmHeaderRemainingTextGetValue = vmHeaderRemainingText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (vm != null) {
                        // read vm.headerDataUse
                        vmHeaderDataUse = vm.headerDataUse;
                    }
                    updateLiveDataRegistration(1, vmHeaderDataUse);


                    if (vmHeaderDataUse != null) {
                        // read vm.headerDataUse.getValue()
                        vmHeaderDataUseGetValue = vmHeaderDataUse.getValue();
                    }
            }
            // A null LiveData or null value becomes 0 via safeUnbox, so the ProgressBar is reset
            // rather than left at its old position.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (vm != null) {
                        // read vm.progress
                        vmProgress = vm.progress;
                    }
                    updateLiveDataRegistration(2, vmProgress);


                    if (vmProgress != null) {
                        // read vm.progress.getValue()
                        vmProgressGetValue = vmProgress.getValue();
                    }


                    // read vm.progress.getValue() != null ? vm.progress.getValue() : 0
                    vmProgressGetValueJavaLangIntegerValue = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressGetValue);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mboundView3.setProgress(vmProgressGetValueJavaLangIntegerValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDataUnused, vmHeaderRemainingTextGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDataUsed, vmHeaderDataUseGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.headerRemainingText
        flag 1 (0x2L): vm.headerDataUse
        flag 2 (0x4L): vm.progress
        flag 3 (0x8L): vm
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
