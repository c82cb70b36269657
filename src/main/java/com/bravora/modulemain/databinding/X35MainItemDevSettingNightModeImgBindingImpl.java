/*
 * Shows a night-mode option row: title and subTitle go into their text views, and checked shows or
 * removes the check icon. ivImg and tvRecommend are found by id but never written here. With no
 * observable fields, only the three setters and invalidateAll raise dirty bits: bits 0 to 2 stand
 * for checked, subTitle and title, and bit 3 for a full invalidate.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainItemDevSettingNightModeImgBindingImpl extends X35MainItemDevSettingNightModeImgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These two views carry no binding tag, so their ids point mapBindings at slots 4 and 5.
        sViewsWithIds.put(R.id.iv_img, 4);
        sViewsWithIds.put(R.id.tv_recommend, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public X35MainItemDevSettingNightModeImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 title, 2 subtitle, 3 check icon, 4 image, 5 recommend label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private X35MainItemDevSettingNightModeImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because no bound value is observable and no listeners need
        // registering.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Only the tagged views are cleared; ivImg and tvRecommend were found by id and have no
        // binding tag to remove.
        this.ivCheck.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone hits every apply mask below (0x9, 0xa and 0xc), so all three values
                // are rewritten.
                mDirtyFlags = 0x8L;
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
        // For BR.checked the value must be a non-null Boolean, because unboxing null throws
        // NullPointerException.
        if (BR.checked == variableId) {
            setChecked((boolean) variable);
        }
        else if (BR.subTitle == variableId) {
            setSubTitle((java.lang.String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value first, then raises its own bit, so the rebind reads the new
     * value.
     */
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }
    public void setSubTitle(@Nullable java.lang.String SubTitle) {
        this.mSubTitle = SubTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subTitle);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always returns false and never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All three values are read every pass, but each view is written only when its bit is set.
        boolean checked_ = mChecked;
        java.lang.String subTitle = mSubTitle;
        int checkedViewVISIBLEViewGONE = 0;
        java.lang.String title = mTitle;

        // 0x9 is checked (0x1) or full invalidate (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
            if(checked_) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }


                // read checked ? View.VISIBLE : View.GONE
                checkedViewVISIBLEViewGONE = ((checked_) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // GONE, not INVISIBLE, so an unchecked row gives up the icon's space.
            this.ivCheck.setVisibility(checkedViewVISIBLEViewGONE);
        }
        // 0xa is subTitle (0x2) or full invalidate (0x8); a null subtitle clears the text.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, subTitle);
        }
        // 0xc is title (0x4) or full invalidate (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): subTitle
        flag 2 (0x4L): title
        flag 3 (0x8L): null
        flag 4 (0x10L): checked ? View.VISIBLE : View.GONE
        flag 5 (0x20L): checked ? View.VISIBLE : View.GONE
    flag mapping end*/
}
