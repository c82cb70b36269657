/*
 * Binds the check-style setting row to an X35SettingItem. setItem registers the item and marks bit
 * 0x1, and onChangeItem maps each changed property to its own bit. executeBindings snapshots those
 * bits and updates only the title, subtitle, right text, check icon and root properties whose bits
 * are set. Bit 0x400 from invalidateAll and bit 0x1 are in every mask, so either one refreshes
 * every view. The check icon is VISIBLE only while the item is checked; the right text only gets
 * text and color, with no visibility binding.
 */
package com.bravora.modulemain.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;

public class X35MainItemDeviceSettingCheckBindingImpl extends X35MainItemDeviceSettingCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id-only views to map, mapBindings needs just 5 slots: root at 0, tvTitle 1,
        // tvSubtitle 2, checkIv 3 and tvRightText 4.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public X35MainItemDeviceSettingCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private X35MainItemDeviceSettingCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single observable slot 0 used by setItem.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.checkIv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRightText.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view; with no item the check icon
        // and subtitle are GONE, the root alpha is 0.0f and both text colors are 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the invalidate bit here; every mask in executeBindings contains it,
                // e.g. 0x411 for the title.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view still lacks its latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; other ids return false and change nothing.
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
        // Slot 0 receives this item's property notifications from now on, replacing the previous
        // item's listener.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new item refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration; anything else returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.bravora.modulemain.pojo.X35SettingItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.bravora.modulemain.pojo.X35SettingItem Item, int fieldId) {
        // Bits run from 0x2 for alpha to 0x200 for rightTextColor, with checked at 0x80; BR._all
        // reuses 0x1 so it refreshes every view, and unknown property ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.alpha) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.clickable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.visibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.titleColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.subTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.checked) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.rightText) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.rightTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change made during this pass sets a fresh
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bravora.modulemain.pojo.X35SettingItem Item = mItem;
        java.lang.CharSequence itemSubTitle = null;
        java.lang.CharSequence itemRightText = null;
        java.lang.CharSequence itemTitle = null;
        android.content.res.ColorStateList tvTitleAndroidTextColorAttrComAndroidColor = null;
        float viewAlpha = 0.0f;
        int checkIvAndroidVisibilityItemChecked = 0;
        android.content.res.ColorStateList tvRightTextAndroidTextColorAttrComAndroidColor = null;
        boolean itemChecked = false;
        boolean viewClickable = false;
        boolean itemSubTitleEmpty = false;
        int subtitleVisibility = 0;
        int viewVisibility = 0;

        // 0x7ff covers every bit from 0x1 to 0x400; with none set, nothing is read.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Example: after a checked change the snapshot is 0x80; only 0x481 contains it, so
            // only isChecked is read and only checkIv's visibility is set.
            if ((dirtyFlags & 0x411L) != 0) {
                if (Item != null) {
                    // read item.title
                    itemTitle = Item.getTitle();
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if (Item != null) {
                    // read item.visibility
                    viewVisibility = Item.getVisibility();
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {
                    // read ColorStateList.valueOf(item.titleColor)
                    tvTitleAndroidTextColorAttrComAndroidColor = android.content.res.ColorStateList.valueOf(Item != null ? Item.getTitleColor() : 0);
            }
            if ((dirtyFlags & 0x405L) != 0) {
                if (Item != null) {
                    // read item.clickable
                    viewClickable = Item.isClickable();
                }
            }
            if ((dirtyFlags & 0x403L) != 0) {
                if (Item != null) {
                    // read item.alpha
                    viewAlpha = Item.getAlpha();
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                if (Item != null) {
                    // read item.rightText
                    itemRightText = Item.getRightText();
                }
            }
            // A checked item shows checkIv as VISIBLE, anything else, including a null item, gives
            // GONE.
            if ((dirtyFlags & 0x481L) != 0) {
                if (Item != null) {
                    // read item.checked
                    itemChecked = Item.isChecked();
                }
                if((dirtyFlags & 0x481L) != 0) {
                    if(itemChecked) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read item.isChecked() ? View.VISIBLE : View.GONE
                    checkIvAndroidVisibilityItemChecked = itemChecked ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // With a null item the right text color is 0, fully transparent.
            if ((dirtyFlags & 0x601L) != 0) {
                    // read ColorStateList.valueOf(item.rightTextColor)
                    tvRightTextAndroidTextColorAttrComAndroidColor = android.content.res.ColorStateList.valueOf(Item != null ? Item.getRightTextColor() : 0);
            }
            // TextUtils.isEmpty treats null and zero-length subtitles alike, so both hide
            // tvSubtitle with GONE.
            if ((dirtyFlags & 0x441L) != 0) {
                if (Item != null) {
                    // read item.subTitle
                    itemSubTitle = Item.getSubTitle();
                }
                    itemSubTitleEmpty = TextUtils.isEmpty(itemSubTitle);
                if((dirtyFlags & 0x441L) != 0) {
                    if(itemSubTitleEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read (TextUtils.isEmpty(item.subTitle)) ? View.GONE : View.VISIBLE
                    subtitleVisibility = itemSubTitleEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x411L) != 0) {
            // api target 1

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            // api target 1

            this.tvTitle.setTextColor(tvTitleAndroidTextColorAttrComAndroidColor);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                // Skipped on builds below SDK 11; a null item sets alpha 0.0f and the row turns
                // transparent.
                this.rootLayout.setAlpha(viewAlpha);
            }
        }
        if ((dirtyFlags & 0x405L) != 0) {
            // api target 1

            this.rootLayout.setClickable(viewClickable);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            // api target 1

            this.rootLayout.setVisibility(viewVisibility);
        }
        // Only the checked bit 0x80, 0x1 or 0x400 reaches this call.
        if ((dirtyFlags & 0x481L) != 0) {
            // api target 1

            this.checkIv.setVisibility(checkIvAndroidVisibilityItemChecked);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // api target 1

            this.tvRightText.setTextColor(tvRightTextAndroidTextColorAttrComAndroidColor);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            // api target 1

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, itemSubTitle);
            // Subtitle text and visibility share bit 0x40 and are always updated together.
            this.tvSubtitle.setVisibility(subtitleVisibility);
        }
        // The right text is set even when null or empty; tvRightText stays visible with no text.
        if ((dirtyFlags & 0x501L) != 0) {
            // api target 1

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightText, itemRightText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
