/*
 * Concrete binding for a settings-section row that watches its X35SettingItem. setItem moves
 * observation slot 0 to the new item and marks bit 0x1. Property-change events from the item go
 * through onFieldChange to onChangeItem, which marks a bit per property. executeBindings then
 * re-reads only the getters whose bits are set and applies clickability and visibility to the
 * root, and text to the title and right views. Bit 0x20 is the full-refresh bit set by
 * invalidateAll and is part of every mask.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.pojo.X35SettingItem;

public class X35MainDeviceSettingSectionBindingImpl extends X35MainDeviceSettingSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view with an id also has a binding, so no extra id-only slots are needed.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public X35MainDeviceSettingSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root at 0, title at 1, right text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private X35MainDeviceSettingSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root container receives the item's clickable and visibility values.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRightText.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full refresh only: no per-property bits are needed because 0x20 sits in every
                // mask.
                mDirtyFlags = 0x20L;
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
        // Only the item variable is accepted; any other id returns false.
        if (BR.item == variableId) {
            setItem((X35SettingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable X35SettingItem Item) {
        // Must run before the field is set so the change listener moves from the old item to the
        // new one.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in every item mask, so replacing the item re-reads all four properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((X35SettingItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(X35SettingItem Item, int fieldId) {
        // BR._all means the whole item changed; it shares bit 0x1 with setItem, so every getter is
        // read again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding the change matters, which leads to a rebind.
            return true;
        }
        else if (fieldId == BR.clickable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.visibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.rightText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other properties of the item are ignored, and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the item is null: no text, not clickable, visibility 0
        // (View.VISIBLE).
        java.lang.CharSequence itemRightText = null;
        java.lang.CharSequence itemTitle = null;
        boolean itemClickable = false;
        com.bravora.modulemain.pojo.X35SettingItem item = mItem;
        int itemVisibility = 0;
        int itemRightTextEmptyViewGONEViewGONE = 0;
        boolean itemRightTextEmptyInt1 = false;

        // 0x3f covers the item bit, all four property bits and full refresh; nothing is read
        // otherwise.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x29 = item 0x1 | title 0x8 | full 0x20.
            if (((dirtyFlags & 0x29L) != 0)) {
                    if (item != null) {
                        // read item.getTitle()
                        itemTitle = item.getTitle();
                    }
            }
            // 0x25 = item | visibility 0x4 | full. Example: a visibility event sets 0x4; 0x4 &
            // 0x25 is nonzero but 0x4 & 0x29 is zero, so the title is not read.
            if (((dirtyFlags & 0x25L) != 0)) {
                    if (item != null) {
                        // read item.getVisibility()
                        itemVisibility = item.getVisibility();
                    }
            }
            // 0x23 = item | clickable 0x2 | full.
            if (((dirtyFlags & 0x23L) != 0)) {
                    if (item != null) {
                        // read item.isClickable()
                        itemClickable = item.isClickable();
                    }
            }
            // 0x31 = item | rightText 0x10 | full.
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (item != null) {
                        // read item.getRightText()
                        itemRightText = item.getRightText();
                    }


                    // read TextUtils.isEmpty(itemRightText)
                    itemRightTextEmptyInt1 = android.text.TextUtils.isEmpty(itemRightText);
                // TextUtils.isEmpty treats null and a zero-length value alike.
                if((dirtyFlags & 0x31L) != 0) {
                    if(itemRightTextEmptyInt1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read TextUtils.isEmpty(itemRightText) ? View.GONE : View.VISIBLE
                    itemRightTextEmptyViewGONEViewGONE = ((itemRightTextEmptyInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.mboundView0.setClickable(itemClickable);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // The item's integer is passed straight to setVisibility, so it must be one of View's
            // visibility constants.
            this.mboundView0.setVisibility(itemVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Text and its visibility come from the same read, so they are always applied
            // together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightText, itemRightText);
            this.tvRightText.setVisibility(itemRightTextEmptyViewGONEViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.clickable
        flag 2 (0x4L): item.visibility
        flag 3 (0x8L): item.title
        flag 4 (0x10L): item.rightText
        flag 5 (0x20L): null
    flag mapping end*/
}
