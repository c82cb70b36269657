/*
 * Concrete binding for the detect-area layout: the constructor maps the root LinearLayout, the
 * included title bar and the cordon view stub into three slots, then marks everything dirty.
 * Pending work lives in mDirtyFlags under the object lock. executeBindings clears it and forwards
 * execution to the title bar and, once inflated, to the stub's binding, because this layout binds
 * no expressions of its own.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainDevSettingDetectAreaBindingImpl extends X35MainDevSettingDetectAreaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes the title bar layout, whose binding lands in slot 1 of the
        // three-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"x35_main_dev_setting_layout_title_bar"},
            new int[] {1},
            new int[] {com.bravora.modulemain.R.layout.x35_main_dev_setting_layout_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The stub has an id but no include, so mapBindings places it in slot 2.
        sViewsWithIds.put(R.id.view_stub_cordon, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public X35MainDevSettingDetectAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private X35MainDevSettingDetectAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: index 0 is the title bar binding, handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets a binding inflated later from the stub report to this binding as its container.
        this.viewStubCordon.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the whole-layout invalidation bit; it replaces the all-ones start
                // value, so hasPendingBindings reports true until the first executeBindings.
                mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM Vm) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so a new view
        // model does not by itself refresh the views.
        this.mVm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding IncludeTitle, int fieldId) {
        // Only a whole-binding change (BR._all) from the title bar sets bit 0x1; any other field
        // id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the lock means a change arriving during execution sets a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        // The stub's binding is null until the stub is inflated, so it is executed only after
        // that.
        if (viewStubCordon.getBinding() != null) {
            executeBindingsOn(viewStubCordon.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
