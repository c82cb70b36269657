/*
 * Concrete binding for the common list layout; it keeps three title values and copies them into
 * the included title bar binding during a binding pass. Each setter stores its value, sets one bit
 * in mDirtyFlags under a lock on this object, notifies listeners and requests a rebind.
 * executeBindings then takes and clears the bits in one locked step and calls only the title bar
 * setters whose bits are set. invalidateAll, hasPendingBindings and setLifecycleOwner also reach
 * the included title bar, so the two bindings stay in step. Once the view stub has been inflated,
 * its binding is executed in the same pass.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainActivityCommonListBindingImpl extends X35MainActivityCommonListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the included title bar, and 2 to 4 the views with ids. The
        // include under slot 0 fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"x35_main_dev_setting_layout_title_bar"},
            new int[] {1},
            new int[] {com.bravora.modulemain.R.layout.x35_main_dev_setting_layout_title_bar});
        // Maps each view id to its slot in the bindings array; for example, content_fl lands at
        // index 2 and the constructor casts it to FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_fl, 2);
        sViewsWithIds.put(R.id.rv_content, 3);
        sViewsWithIds.put(R.id.viewStub, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public X35MainActivityCommonListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a five-element array filled by the slot
        // numbers above; the private constructor casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private X35MainActivityCommonListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; local field 0 is the title bar, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[4])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it; setRootTag below records this
        // binding on the root.
        this.mboundView0.setTag(null);
        // Links the stub to this binding so a layout inflated from it becomes a child. Until then
        // getBinding returns null and executeBindings skips it.
        this.viewStub.setContainingBinding(this);
        setRootTag(root);
        // Starts with everything marked dirty, so the first pass pushes all three title values
        // even if none was set, nulls included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x10 is part of every mask in executeBindings
                // (0x18, 0x12, 0x14), so all three title bar calls run.
                mDirtyFlags = 0x10L;
        }
        // The included bar keeps its own flags, so it has to be invalidated separately.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first under the lock; the title bar is asked only when these
            // are clear.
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
        // Returns true only for the three known ids; any other id changes nothing and returns
        // false. A value of the wrong type for a known id throws ClassCastException at the cast.
        if (BR.titleRightText == variableId) {
            setTitleRightText((java.lang.CharSequence) variable);
        }
        else if (BR.titleBarName == variableId) {
            setTitleBarName((java.lang.CharSequence) variable);
        }
        else if (BR.titleRightImage == variableId) {
            setTitleRightImage((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleRightText(@Nullable java.lang.CharSequence TitleRightText) {
        this.mTitleRightText = TitleRightText;
        synchronized(this) {
            // ORing keeps bits from other setters pending. After setTitleBarName and
            // setTitleRightText the flags are 0x6, and one pass updates both.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleRightText);
        // Schedules a pass instead of running it now, so several setter calls are applied
        // together.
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
    public void setTitleRightImage(@Nullable android.graphics.drawable.Drawable TitleRightImage) {
        this.mTitleRightImage = TitleRightImage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.titleRightImage);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the owner down so the included bar follows the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding TitleBar, int fieldId) {
        // Only a change to all of the bar's fields sets bit 0x1; any other field id returns false.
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
        // Reads and clears the flags in one locked step, so bits set by a setter after this point
        // are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields to locals so each call below sees one consistent value.
        java.lang.CharSequence titleRightText = mTitleRightText;
        java.lang.CharSequence titleBarName = mTitleBarName;
        android.graphics.drawable.Drawable titleRightImage = mTitleRightImage;
        // Example: if only setTitleRightImage ran since the last pass, the flags are 0x8. 0x8 &
        // 0x18 is nonzero, but 0x8 & 0x12 and 0x8 & 0x14 are zero, so only setRightImage runs.
        if ((dirtyFlags & 0x18L) != 0) {
            this.titleBar.setRightImage(titleRightImage);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.titleBar.setRightText(titleRightText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.titleBar.setTitle(titleBarName);
        }
        // Runs the bar's pending bindings right after its values are set, within this pass.
        executeBindingsOn(titleBar);
        if (this.viewStub.getBinding() != null) {
            executeBindingsOn(this.viewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): titleRightText
        flag 2 (0x4L): titleBarName
        flag 3 (0x8L): titleRightImage
        flag 4 (0x10L): null
    flag mapping end*/
}
