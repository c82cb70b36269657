/*
 * Pushes an X35SettingItem into the checkbox setting row: the title, subtitle and right text with
 * their colours, the switch state, the help icon, and the alpha, clickability and visibility of
 * the root. Writes are batched through the long mDirtyFlags. setItem, invalidateAll and the
 * observed item's property callbacks only set bits under a lock and request a rebind.
 * executeBindings later takes and clears those bits, calls only the item getters that a set bit
 * asks for, and updates only the matching views. Bit 0 (a new item) and bit 11 (full invalidation)
 * are in every mask, so either one refreshes every view.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;

public class X35MainItemDeviceSettingCheckboxBindingImpl extends X35MainItemDeviceSettingCheckboxBinding {

    /**
     * Both are null: the layout has no included bindings, and mapBindings collects only the views
     * tagged for binding.
     */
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

    public X35MainItemDeviceSettingCheckboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, with the root at index 0 and the five child views at indices 1 to 5 by their
        // binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private X35MainItemDeviceSettingCheckboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observer slot 0, which setItem registers the item
        // into. The array indices here must match the tags in the layout.
        super(bindingComponent, root, 1
            , (com.bravora.commonutils.weight.SwitchButton) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the lookup tags after mapping gives the views back their normal tag field.
        this.cbRight.setTag(null);
        this.ivHelp.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRightText.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any bits already pending are replaced by the
                // single full-refresh bit 0x800. This is enough because 0x800 is in every mask.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any invalidation until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Lets generic code set the variable by its BR id. For any id other than BR.item it
        // returns false and changes nothing.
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
        // Moves the property-change observer in slot 0 from the old item to this one, so later
        // changes on the item reach onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0 is in every mask, so a new item, or null, refreshes all views on the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the item, is the only observed field, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.bravora.modulemain.pojo.X35SettingItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.bravora.modulemain.pojo.X35SettingItem Item, int fieldId) {
        // A change to all properties maps to bit 0, the same as replacing the item. Each single
        // property below maps to its own bit.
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
        if (fieldId == BR.subTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == BR.checked) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == BR.checkable) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == BR.rightText) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == BR.rightTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Properties that no view depends on return false and schedule nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock. Flags set during the bind
            // therefore survive for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemVisibility = 0;
        android.content.res.ColorStateList colorStateListValueOfItemTitleColor = null;
        java.lang.CharSequence itemTitle = null;
        java.lang.CharSequence itemSubTitle = null;
        float itemAlpha = 0f;
        android.content.res.ColorStateList colorStateListValueOfItemRightTextColor = null;
        java.lang.CharSequence itemRightText = null;
        boolean itemCheckable = false;
        boolean itemClickable = false;
        boolean itemChecked = false;
        boolean textUtilsIsEmptyItemSubTitle = false;
        boolean itemIsShowHelpIcon = false;
        int itemIsShowHelpIconViewVisibleViewGone = 0;
        int textUtilsIsEmptyItemSubTitleViewGoneViewVisible = 0;
        // Reads the field once, so every getter call in this pass uses the same item even if
        // setItem runs meanwhile.
        com.bravora.modulemain.pojo.X35SettingItem mItem = this.mItem;

        // 0xfff covers bits 0 to 11, the only bits anything sets, so this skips all reads when no
        // bits are set.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Example: a title-only change sets 0x10, and 0x10 & 0x811 is nonzero, so only
            // getTitle runs. The alpha mask 0x803 gives 0, so getAlpha is skipped.
            if ((dirtyFlags & 0x811L) != 0) {
                    if (mItem != null) {
                        // read item.title
                        itemTitle = mItem.getTitle();
                    }
            }
            if ((dirtyFlags & 0x809L) != 0) {
                    if (mItem != null) {
                        // read item.visibility
                        itemVisibility = mItem.getVisibility();
                    }
            }
            if ((dirtyFlags & 0x821L) != 0) {
                    // With a null item the colour stays 0, and ColorStateList.valueOf(0) is
                    // applied to tvTitle.
                    int itemTitleColor = 0;
                    if (mItem != null) {
                        // read item.titleColor
                        itemTitleColor = mItem.getTitleColor();
                    }


                    // read android.content.res.ColorStateList.valueOf(item.titleColor)
                    colorStateListValueOfItemTitleColor = android.content.res.ColorStateList.valueOf(itemTitleColor);
            }
            // The help icon is shown only when isShowHelpIcon is true. Otherwise it is GONE, which
            // also frees its space in the layout.
            if ((dirtyFlags & 0x801L) != 0) {
                    if (mItem != null) {
                        // read item.isShowHelpIcon
                        itemIsShowHelpIcon = mItem.isShowHelpIcon();
                    }
                if((dirtyFlags & 0x801L) != 0) {
                    if(itemIsShowHelpIcon) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read item.isShowHelpIcon ? View.VISIBLE : View.GONE
                    itemIsShowHelpIconViewVisibleViewGone = ((itemIsShowHelpIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x805L) != 0) {
                    if (mItem != null) {
                        // read item.clickable
                        itemClickable = mItem.isClickable();
                    }
            }
            if ((dirtyFlags & 0x803L) != 0) {
                    if (mItem != null) {
                        // read item.alpha
                        itemAlpha = mItem.getAlpha();
                    }
            }
            // A null item leaves itemCheckable false, and that value is then passed to the switch.
            if ((dirtyFlags & 0x901L) != 0) {
                    if (mItem != null) {
                        // read item.checkable
                        itemCheckable = mItem.isCheckable();
                    }
            }
            if ((dirtyFlags & 0xa01L) != 0) {
                    if (mItem != null) {
                        // read item.rightText
                        itemRightText = mItem.getRightText();
                    }
            }
            if ((dirtyFlags & 0x881L) != 0) {
                    if (mItem != null) {
                        // read item.checked
                        itemChecked = mItem.isChecked();
                    }
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                    int itemRightTextColor = 0;
                    if (mItem != null) {
                        // read item.rightTextColor
                        itemRightTextColor = mItem.getRightTextColor();
                    }


                    // read android.content.res.ColorStateList.valueOf(item.rightTextColor)
                    colorStateListValueOfItemRightTextColor = android.content.res.ColorStateList.valueOf(itemRightTextColor);
            }
            // TextUtils.isEmpty is true for null and for "", so either value hides tvSubtitle with
            // GONE.
            if ((dirtyFlags & 0x841L) != 0) {
                    if (mItem != null) {
                        // read item.subTitle
                        itemSubTitle = mItem.getSubTitle();
                    }


                    // read android.text.TextUtils.isEmpty(item.subTitle)
                    textUtilsIsEmptyItemSubTitle = android.text.TextUtils.isEmpty(itemSubTitle);
                if((dirtyFlags & 0x841L) != 0) {
                    if(textUtilsIsEmptyItemSubTitle) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read android.text.TextUtils.isEmpty(item.subTitle) ? View.GONE : View.VISIBLE
                    textUtilsIsEmptyItemSubTitleViewGoneViewVisible = ((textUtilsIsEmptyItemSubTitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The apply phase uses the same masks as the read phase. A view is written only when one
        // of its source bits, bit 0 or bit 11 is set.
        if ((dirtyFlags & 0x881L) != 0) {

            cbRight.setChecked(itemChecked);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            // item.checkable goes to the project's setEnable adapter for cbRight, separate from
            // the checked state set just above.
            com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.setEnable(this.cbRight, itemCheckable);
        }
        if ((dirtyFlags & 0x801L) != 0) {

            this.ivHelp.setVisibility(itemIsShowHelpIconViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            // View.setAlpha exists only from API 11, so older platforms skip the root alpha. A
            // null item gives alpha 0f here.
            if(getBuildSdkInt() >= 11) {
                mboundView0.setAlpha(itemAlpha);
            }
        }
        if ((dirtyFlags & 0x805L) != 0) {

            this.mboundView0.setClickable(itemClickable);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            // The raw int from getVisibility is applied to the whole row. A null item yields 0,
            // which is View.VISIBLE.
            this.mboundView0.setVisibility(itemVisibility);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightText, itemRightText);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.tvRightText.setTextColor(colorStateListValueOfItemRightTextColor);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, itemSubTitle);
            // The text is set first, and then the row is hidden or shown based on the same
            // subtitle value.
            this.tvSubtitle.setVisibility(textUtilsIsEmptyItemSubTitleViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
        if ((dirtyFlags & 0x821L) != 0) {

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
        flag 6 (0x40L): item.subTitle
        flag 7 (0x80L): item.checked
        flag 8 (0x100L): item.checkable
        flag 9 (0x200L): item.rightText
        flag 10 (0x400L): item.rightTextColor
        flag 11 (0x800L): null
        flag 12 (0x1000L): item.isShowHelpIcon ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): item.isShowHelpIcon ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): TextUtils.isEmpty(item.subTitle) ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): TextUtils.isEmpty(item.subTitle) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
