/*
 * Concrete binding for the privacy-area screen. mapBindings finds the root, the included title bar
 * and the five id views, and the two texts set here are forwarded to the title bar's setRightText
 * and setTitle. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later takes the bits under the lock, forwards only the texts whose bits are set,
 * then runs the title bar's own bindings. Invalidating and checking for pending work both reach
 * the nested title bar as well.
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

/**
 * Dirty work is kept as bits in mDirtyFlags, one per text, one for the title bar and one for a
 * full rebind.
 */
public class X35MainActivitySettingPrivacyAreaBindingImpl extends X35MainActivitySettingPrivacyAreaBinding {

    /**
     * Built once in the static block and shared by all instances. mapBindings reads it to place
     * each view or include in the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root LinearLayout, 1 the included title bar, 2 to 6 the views
        // looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The title bar include sits under the root (slot 0) and goes to slot 1, so bindings[1]
        // holds its binding rather than a plain view.
        sIncludes.setIncludes(0, 
            new String[] {"x35_main_dev_setting_layout_title_bar"},
            new int[] {1},
            new int[] {com.bravora.modulemain.R.layout.x35_main_dev_setting_layout_title_bar});
        // Maps each id to a slot that the constructor reads back. For example, rv_content goes to
        // slot 4 and becomes rvContent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.display_container_fl, 2);
        sViewsWithIds.put(R.id.display_glv, 3);
        sViewsWithIds.put(R.id.rv_content, 4);
        sViewsWithIds.put(R.id.privacy_description_tv, 5);
        sViewsWithIds.put(R.id.privacy_add_btn, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public X35MainActivitySettingPrivacyAreaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 7 must match the seven slots of sIncludes and the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private X35MainActivitySettingPrivacyAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the title bar is watched as field 0 through onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.app.jagles.view.JAGLSurfaceView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding) bindings[1]
            );
        // Slot 0 is the root. Its tag is cleared, and setRootTag ties root to this binding so a
        // later bind on the root finds this instance.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass pushes both texts into the title bar, even
        // while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) is in both masks in executeBindings, so text and name are both
                // pushed on the next pass.
                mDirtyFlags = 0x8L;
        }
        // The title bar is invalidated too, so its own views are rebound in the same pass.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any bit set or the title bar has pending work of
            // its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A value that is not a CharSequence throws ClassCastException.
        if (BR.rightTextName == variableId) {
            setRightTextName((java.lang.CharSequence) variable);
        }
        else if (BR.titleBarName == variableId) {
            setTitleBarName((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRightTextName(@Nullable java.lang.CharSequence RightTextName) {
        // The field is stored before the flag is set, so the next pass reads the newest value
        // however many setters ran.
        this.mRightTextName = RightTextName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells observers of this binding that rightTextName changed.
        // requestRebind schedules executeBindings to apply the new value.
        notifyPropertyChanged(BR.rightTextName);
        super.requestRebind();
    }
    @Override
    public void setTitleBarName(@Nullable java.lang.CharSequence TitleBarName) {
        this.mTitleBarName = TitleBarName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.titleBarName);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the title bar observes under the same lifecycle as this
        // binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding TitleBar, int fieldId) {
        // Only BR._all sets flag 0. No mask tests it, so it only counts as pending work.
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
            // Flags are taken and reset under the lock so a concurrent setter marks the following
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The texts are read after the bits are taken, so the pass applies the newest stored
        // values.
        java.lang.CharSequence rightTextName = mRightTextName;
        java.lang.CharSequence titleBarName = mTitleBarName;

        // 0xa is text (0x2) plus invalidate-all (0x8); 0xc is name (0x4) plus 0x8. After
        // setRightTextName alone the flags are 0x2, so only setRightText runs.
        if ((dirtyFlags & 0xaL) != 0) {
            this.titleBar.setRightText(rightTextName);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.titleBar.setTitle(titleBarName);
        }
        // The title bar runs its own pending bindings after receiving the new values.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): rightTextName
        flag 2 (0x4L): titleBarName
        flag 3 (0x8L): null
    flag mapping end*/
}
