/*
 * Keeps a settings row of one title, one subtitle and one right-hand text view in step with an
 * X35SettingItem. setItem stores the item, observes it through registration slot 0 and marks it
 * dirty. Property changes on the item arrive through onFieldChange and onChangeItem, which set one
 * bit per property in mDirtyFlags and ask for a rebind. executeBindings later takes and clears the
 * flags under the object lock and pushes only the affected values into the views. invalidateAll
 * sets the one bit that every update mask includes, so it forces a full refresh.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;

public class X35MainItemDevSettingTextCopyBindingImpl extends X35MainItemDevSettingTextCopyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public X35MainItemDevSettingTextCopyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 4 views from the layout into an array that the private constructor
        // casts by index. There are no included layouts and no id map, so every view is found by
        // its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private X35MainItemDevSettingTextCopyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and only slot 0, the item itself, is ever
        // registered.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were needed only to locate views during mapping, so clearing them leaves each
        // tag free for other code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvRightText.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flag value with the single bit 0x40. The first
        // executeBindings then fills every view, even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because bit 0x40 is in every update mask below, so
                // other pending bits would add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted. Any other id returns false so the caller can tell this binding
        // did not take the variable.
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
        // Registering the new item in slot 0 moves the change listener off the previous item.
        // Later property notifications from the new item then reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is part of every update mask, so replacing the item refreshes all five bound
            // view properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.bravora.modulemain.pojo.X35SettingItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.bravora.modulemain.pojo.X35SettingItem Item, int fieldId) {
        // BR._all means the whole item changed and is handled like a new item (bit 0x1). Each
        // other known property id sets just its own bit, while an unknown id returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.subTitle) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.rightTextBg) {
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
        else if (fieldId == BR.rightTextColor) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change that arrives while views
            // are being updated sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence itemTitle = null;
        com.bravora.modulemain.pojo.X35SettingItem item = mItem;
        android.graphics.drawable.Drawable itemRightTextBg = null;
        java.lang.CharSequence itemRightText = null;
        // These defaults stay when item is null, so a null item clears both texts and the
        // background and sets text color 0.
        int itemRightTextColor = 0;
        java.lang.CharSequence itemSubTitle = null;

        // 0x7f covers bits 0 to 6, so any pending flag leads to reading the item.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Each mask is the property's own bit plus 0x1 (item replaced) and 0x40 (full
            // refresh). For example, a title change sets 0x2. ANDing 0x2 with 0x43 gives a nonzero
            // result, but ANDing it with 0x49, 0x51, 0x61 or 0x45 gives zero, so only the title is
            // read and set.
            if ((dirtyFlags & 0x43L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (item != null) {
                    // read item.rightTextBg
                    itemRightTextBg = item.getRightTextBg();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (item != null) {
                    // read item.rightText
                    itemRightText = item.getRightText();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (item != null) {
                    // read item.rightTextColor
                    itemRightTextColor = item.getRightTextColor();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (item != null) {
                    // read item.subTitle
                    itemSubTitle = item.getSubTitle();
                }
            }
        }
        // The same masks gate the view writes, so a view is touched only when its value was read
        // above.
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvRightText, itemRightTextBg);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightText, itemRightText);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.tvRightText.setTextColor(itemRightTextColor);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, itemSubTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.title
        flag 2 (0x4L): item.subTitle
        flag 3 (0x8L): item.rightTextBg
        flag 4 (0x10L): item.rightText
        flag 5 (0x20L): item.rightTextColor
        flag 6 (0x40L): null
    flag mapping end*/
}
