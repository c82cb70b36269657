/*
 * Binds an X35SettingItem to the simple check row: the title and right text with their colours, a
 * check image shown by item.checked, and the alpha, clickability and visibility of the root. It
 * uses the same dirty-bit scheme as the checkbox row with a smaller bit set. setItem,
 * invalidateAll and the item's property callbacks set bits under a lock and request a rebind.
 * executeBindings then takes the bits and rewrites only the views whose masks match. Bit 0 (the
 * item) and bit 9 (full invalidation) are in every mask.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;

public class X35MainItemDeviceSettingSimpleCheckBindingImpl extends X35MainItemDeviceSettingSimpleCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public X35MainItemDeviceSettingSimpleCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at index 0 and the three child views at indices 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private X35MainItemDeviceSettingSimpleCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot for the item. The indices passed here must match the layout's binding
        // tags.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.checkIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRightText.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the views show defaults even before any setItem call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x200, which every mask in executeBindings
                // includes.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted. Any other id returns false and leaves the binding unchanged.
        if (BR.item == variableId) {
            setItem((com.bravora.modulemain.pojo.X35SettingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.bravora.modulemain.pojo.X35SettingItem Item) {
        // Moves observer slot 0 onto the new item, so its property notifications come back through
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so other slots never schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.bravora.modulemain.pojo.X35SettingItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.bravora.modulemain.pojo.X35SettingItem Item, int fieldId) {
        // A change to all properties is treated like a new item and sets bit 0. Each known
        // property sets its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.alpha) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.clickable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.visibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.titleColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Here checked uses bit 6 (0x40), not the 0x80 it uses in the checkbox row, because this
        // row has no subtitle or checkable bit.
        if (fieldId == BR.checked) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == BR.rightText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == BR.rightTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Properties that no view in this row reads, such as subTitle, return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so bits set during this pass wait
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bravora.modulemain.pojo.X35SettingItem mItem = this.mItem;
        java.lang.CharSequence itemTitle = null;
        android.content.res.ColorStateList colorStateListValueOfItemRightTextColor = null;
        java.lang.CharSequence itemRightText = null;
        int itemVisibility = 0;
        float itemAlpha = 0f;
        android.content.res.ColorStateList colorStateListValueOfItemTitleColor = null;
        boolean itemClickable = false;
        boolean itemChecked = false;
        int itemCheckedViewVisibleViewInvisible = 0;

        // 0x3ff spans bits 0 to 9, all that can be set, so nothing is read when no bits are set.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x211L) != 0) {
                    if (mItem != null) {
                        // read item.title
                        itemTitle = mItem.getTitle();
                    }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                    if (mItem != null) {
                        // read item.visibility
                        itemVisibility = mItem.getVisibility();
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {
                    if (mItem != null) {
                        // read item.clickable
                        itemClickable = mItem.isClickable();
                    }
            }
            if ((dirtyFlags & 0x203L) != 0) {
                    if (mItem != null) {
                        // read item.alpha
                        itemAlpha = mItem.getAlpha();
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {
                    if (mItem != null) {
                        // read item.rightText
                        itemRightText = mItem.getRightText();
                    }
            }
            // Example: a checked-only change sets 0x40, and 0x40 & 0x241 is nonzero, so isChecked
            // is read and checkIv updated. 0x40 & 0x211 is 0, so the title is left alone.
            if ((dirtyFlags & 0x241L) != 0) {
                    if (mItem != null) {
                        // read item.checked
                        itemChecked = mItem.isChecked();
                    }
                if((dirtyFlags & 0x241L) != 0) {
                    if(itemChecked) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read item.checked ? View.VISIBLE : View.INVISIBLE
                    itemCheckedViewVisibleViewInvisible = ((itemChecked) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x221L) != 0) {
                    int itemTitleColor = 0;
                    // A null item leaves the colour at 0, and ColorStateList.valueOf(0) is applied
                    // to tvTitle.
                    if (mItem != null) {
                        // read item.titleColor
                        itemTitleColor = mItem.getTitleColor();
                    }


                    // read android.content.res.ColorStateList.valueOf(item.titleColor)
                    colorStateListValueOfItemTitleColor = android.content.res.ColorStateList.valueOf(itemTitleColor);
            }
            if ((dirtyFlags & 0x301L) != 0) {
                    int itemRightTextColor = 0;
                    if (mItem != null) {
                        // read item.rightTextColor
                        itemRightTextColor = mItem.getRightTextColor();
                    }


                    // read android.content.res.ColorStateList.valueOf(item.rightTextColor)
                    colorStateListValueOfItemRightTextColor = android.content.res.ColorStateList.valueOf(itemRightTextColor);
            }
        }
        // Each view write is guarded by the same mask as its read, so views are only written when
        // the matching bits are set.
        if ((dirtyFlags & 0x241L) != 0) {

            this.checkIv.setVisibility(itemCheckedViewVisibleViewInvisible);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // setAlpha exists only from API 11, so this write is skipped below it. A null item
            // gives 0f.
            if(getBuildSdkInt() >= 11) {
                mboundView0.setAlpha(itemAlpha);
            }
        }
        if ((dirtyFlags & 0x205L) != 0) {

            this.mboundView0.setClickable(itemClickable);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // A null item gives 0, which is View.VISIBLE, so the row stays shown.
            this.mboundView0.setVisibility(itemVisibility);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightText, itemRightText);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.tvRightText.setTextColor(colorStateListValueOfItemRightTextColor);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            this.tvTitle.setTextColor(colorStateListValueOfItemTitleColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.alpha
        flag 2 (0x4L): item.clickable
        flag 3 (0x8L): item.visibility
        flag 4 (0x10L): item.title
        flag 5 (0x20L): item.titleColor
        flag 6 (0x40L): item.checked
        flag 7 (0x80L): item.rightText
        flag 8 (0x100L): item.rightTextColor
        flag 9 (0x200L): null
        flag 10 (0x400L): item.checked ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): item.checked ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
