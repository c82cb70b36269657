/*
 * Binds the layout declared by X35MainDevSettingDetectAreaPirBinding. It locates the root
 * LinearLayout, the image view and the surface view, and in its only binding pass loads a fixed
 * drawable into the image view. It has no variables and observes nothing, so that pass runs after
 * construction and again only when invalidateAll is called.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.modulemain.R;

@SuppressWarnings("unchecked")
public class X35MainDevSettingDetectAreaPirBindingImpl extends X35MainDevSettingDetectAreaPirBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the surface view is found by id (slot 2); slots 0 and 1 come from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.display_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public X35MainDevSettingDetectAreaPirBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array: 0 is the root LinearLayout, 1 is maskView and 2 is
        // displayView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private X35MainDevSettingDetectAreaPirBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which matches the empty onFieldChange.
        super(bindingComponent, root, 0
            , (com.app.jagles.view.JAGLSurfaceView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.maskView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules the pass that loads the mask drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Stores nothing and returns true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and clears the bit under the lock. When the bit is set, the fixed drawable is handed
     * to loadImage with the two remaining drawable arguments null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.loadImage(this.maskView, getDrawableFromResource(this.maskView, R.drawable.x35_setting_detect_pir_area), (android.graphics.drawable.Drawable)null, (android.graphics.drawable.Drawable)null);
        }
    }
    // dirty flag: 0x1 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
