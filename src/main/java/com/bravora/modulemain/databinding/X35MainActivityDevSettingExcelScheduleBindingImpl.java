/*
 * Concrete binding for the excel schedule layout; it has no variables of its own and only drives
 * the included title bar binding. Views are mapped into nine slots once, at construction. After
 * that, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each reach the
 * title bar through includeTitle. mDirtyFlags, guarded by a lock on this object, only records that
 * a pass is owed.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainActivityDevSettingExcelScheduleBindingImpl extends X35MainActivityDevSettingExcelScheduleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 the included title bar, and 2 to 8 the views with ids. The
        // include inside slot 0 fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"x35_main_dev_setting_layout_title_bar"},
            new int[] {1},
            new int[] {com.bravora.modulemain.R.layout.x35_main_dev_setting_layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide the casts in the constructor: rv_week at 2 becomes rvWeek, and
        // rv_hour at 3 becomes rvHour.
        sViewsWithIds.put(R.id.rv_week, 2);
        sViewsWithIds.put(R.id.rv_hour, 3);
        sViewsWithIds.put(R.id.rv_schedule, 4);
        sViewsWithIds.put(R.id.view_02, 5);
        sViewsWithIds.put(R.id.view_01, 6);
        sViewsWithIds.put(R.id.tv_clear, 7);
        sViewsWithIds.put(R.id.tv_select_all, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public X35MainActivityDevSettingExcelScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private X35MainActivityDevSettingExcelScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, so slots 1, 3, 4, 2, 7,
        // 8, 6, 5 are passed in that sequence. Moving a slot means changing both places.
        super(bindingComponent, root, 1
            , (com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.bravora.modulemain.widget.X35ScheduleRecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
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
            // Returns true for any id and any value and stores nothing; this class has no variable
            // fields to set.
            return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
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
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Only a change to all of the bar's fields sets bit 0x1; other field ids
                    // return false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets hasPendingBindings report false after
        // this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work in a pass is running the title bar's own pending bindings.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
