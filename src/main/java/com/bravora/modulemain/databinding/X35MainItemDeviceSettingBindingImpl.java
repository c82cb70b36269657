/*
 * Keeps one device-setting row in step with an X35SettingItem. setItem stores the item and
 * subscribes to its property changes, and onChangeItem turns each changed property into its own
 * bit of mDirtyFlags. executeBindings later reads only the properties whose bits are set and
 * pushes them onto the title, subtitle, right text, right icon, next arrow and root layout. Bit
 * 0x1 (new item) and bit 0x2000 (invalidateAll) are in every mask, so either one refreshes every
 * view. mDirtyFlags is only touched under the instance lock, and executeBindings snapshots and
 * clears it before doing any work.
 */
package com.bravora.modulemain.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainItemDeviceSettingBindingImpl extends X35MainItemDeviceSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots after the bound ones:
        // the barrier at 6 and the space at 7, which is why mapBindings is asked for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrier_right_image, 6);
        sViewsWithIds.put(R.id.space_right_image, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public X35MainItemDeviceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an 8-entry array: slot 0 is the root
        // ConstraintLayout and slots 1 to 5 are the bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private X35MainItemDeviceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single registration slot 0
        // used by setItem; the casts take each view from its slot, e.g. tvTitle from 1 and
        // ivNextArrow from 3.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.Space) bindings[7]
            , (com.bravora.commonutils.weight.AdjustTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The tags that mapBindings used to find these views are cleared once the views are held
        // in fields; setRootTag then attaches this binding to the root view.
        this.ivNextArrow.setTag(null);
        this.ivRightIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRightText.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even with no item: the icon,
        // arrow, subtitle and right text become GONE, the root alpha 0.0f and clickable false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x2000 is the invalidate bit; it is assigned rather than ORed, and since every mask in
        // executeBindings contains it, the next pass rebinds every view anyway.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // requestRebind schedules executeBindings instead of running it inline, so several changes
        // in a row are handled in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means some view has not yet received its latest value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.item is accepted; any other id returns false so the caller knows this layout has
        // no such variable and nothing changed.
        boolean variableSet = true;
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
        // Registers the item in observable slot 0 so its property notifications reach
        // onFieldChange with localFieldId 0; the previous item's listener is replaced.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so a new item refreshes every view, not only the
            // properties that differ from the old item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so any other localFieldId returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.bravora.modulemain.pojo.X35SettingItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.bravora.modulemain.pojo.X35SettingItem Item, int fieldId) {
        // Each property id gets its own bit, from 0x2 for alpha to 0x1000 for rightTextColor,
        // while BR._all reuses 0x1 so a whole-object change refreshes every view. Returning true
        // asks for a rebind; an unknown id returns false and the views stay as they are.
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
        else if (fieldId == BR.rtlDirection) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.showNext) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.rightIconId) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.rightTextBg) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.rightText) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.rightTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that arrives while this pass runs sets a
            // fresh bit and is applied in the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bravora.modulemain.pojo.X35SettingItem Item = mItem;
        // These defaults are what the views receive when the item is null.
        float viewAlpha = 0.0f;
        android.graphics.drawable.Drawable itemRightTextBg = null;
        java.lang.CharSequence itemRightText = null;
        java.lang.CharSequence itemSubTitle = null;
        java.lang.CharSequence itemTitle = null;
        boolean viewClickable = false;
        boolean itemRightIconIdInt0 = false;
        boolean itemShowNext = false;
        int itemRightIconId = 0;
        int viewVisibility = 0;
        boolean itemIsRtlDirection = false;
        android.content.res.ColorStateList tvTitleAndroidTextColorAttrComAndroidColor = null;
        android.content.res.ColorStateList tvRightTextAndroidTextColorAttrComAndroidColor = null;
        int ivNextArrowAndroidRotationItemRtlDirectionItemRtlDirection = 0;
        boolean itemRightTextEmpty = false;
        boolean itemSubTitleEmpty = false;
        int subtitleVisibility = 0;
        int rightTextVisibility = 0;
        int rightIconVisibility = 0;
        int ivNextArrowAndroidVisibilityItemShowNext = 0;

        // 0x3fff covers every bit from 0x1 to 0x2000, i.e. everything setItem, onChangeItem or
        // invalidateAll can set; if none is set, nothing is read from the item.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Each block runs when its property bit, 0x1 or 0x2000 is set; 0x2081 is
            // rtlDirection's 0x80 plus those two. Example: after a title change the snapshot is
            // 0x10, which only 0x2011 matches, so only the title is read and only tvTitle.setText
            // runs.
            if ((dirtyFlags & 0x2081L) != 0) {
                if (Item != null) {
                    // read item.isRtlDirection()
                    itemIsRtlDirection = Item.isRtlDirection();
                }
                // In right-to-left mode the arrow is later rotated 180 degrees so it points the
                // other way; otherwise its rotation is 0.
                if((dirtyFlags & 0x2081L) != 0) {
                    if(itemIsRtlDirection) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read item.isRtlDirection() ? 180 : 0
                    ivNextArrowAndroidRotationItemRtlDirectionItemRtlDirection = itemIsRtlDirection ? 180 : 0;
            }
            if ((dirtyFlags & 0x2011L) != 0) {
                if (Item != null) {
                    // read item.title
                    itemTitle = Item.getTitle();
                }
            }
            if ((dirtyFlags & 0x2009L) != 0) {
                if (Item != null) {
                    // read item.visibility
                    viewVisibility = Item.getVisibility();
                }
            }
            // An icon id of 0 or less counts as no icon and hides ivRightIcon with GONE; e.g. a
            // null item leaves the id at 0, so the icon is GONE.
            if ((dirtyFlags & 0x2201L) != 0) {
                if (Item != null) {
                    // read item.rightIconId
                    itemRightIconId = Item.getRightIconId();
                }
                    // read item.rightIconId > 0
                    itemRightIconIdInt0 = itemRightIconId > 0;
                if((dirtyFlags & 0x2201L) != 0) {
                    if(itemRightIconIdInt0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read item.rightIconId > 0 ? View.VISIBLE : View.GONE
                    rightIconVisibility = itemRightIconIdInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x2401L) != 0) {
                if (Item != null) {
                    // read item.rightTextBg
                    itemRightTextBg = Item.getRightTextBg();
                }
            }
            // ColorStateList.valueOf wraps one color for every state; with a null item the color
            // is 0, which is fully transparent.
            if ((dirtyFlags & 0x2021L) != 0) {
                    // read ColorStateList.valueOf(item.titleColor)
                    tvTitleAndroidTextColorAttrComAndroidColor = android.content.res.ColorStateList.valueOf(Item != null ? Item.getTitleColor() : 0);
            }
            // The next arrow is VISIBLE only when showNext is true and GONE otherwise, including
            // when the item is null.
            if ((dirtyFlags & 0x2101L) != 0) {
                if (Item != null) {
                    // read item.isShowNext()
                    itemShowNext = Item.isShowNext();
                }
                if((dirtyFlags & 0x2101L) != 0) {
                    if(itemShowNext) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // read item.isShowNext() ? View.VISIBLE : View.GONE
                    ivNextArrowAndroidVisibilityItemShowNext = itemShowNext ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x2005L) != 0) {
                if (Item != null) {
                    // read item.clickable
                    viewClickable = Item.isClickable();
                }
            }
            // With a null item alpha stays 0.0f, which makes the whole row transparent while it
            // still takes its space.
            if ((dirtyFlags & 0x2003L) != 0) {
                if (Item != null) {
                    // read item.alpha
                    viewAlpha = Item.getAlpha();
                }
            }
            // TextUtils.isEmpty treats null and zero-length text alike, so missing right text
            // hides tvRightText with GONE.
            if ((dirtyFlags & 0x2801L) != 0) {
                if (Item != null) {
                    // read item.rightText
                    itemRightText = Item.getRightText();
                }
                    itemRightTextEmpty = TextUtils.isEmpty(itemRightText);
                if((dirtyFlags & 0x2801L) != 0) {
                    if(itemRightTextEmpty) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // read (TextUtils.isEmpty(item.rightText)) ? View.GONE : View.VISIBLE
                    rightTextVisibility = itemRightTextEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // The right text color has its own bit, 0x1000, so a color change does not reset the
            // right text itself.
            if ((dirtyFlags & 0x3001L) != 0) {
                    // read ColorStateList.valueOf(item.rightTextColor)
                    tvRightTextAndroidTextColorAttrComAndroidColor = android.content.res.ColorStateList.valueOf(Item != null ? Item.getRightTextColor() : 0);
            }
            // The subtitle is GONE whenever its text is null or has zero length, so the row then
            // shows only the title on the left.
            if ((dirtyFlags & 0x2041L) != 0) {
                if (Item != null) {
                    // read item.subTitle
                    itemSubTitle = Item.getSubTitle();
                }
                    itemSubTitleEmpty = TextUtils.isEmpty(itemSubTitle);
                if((dirtyFlags & 0x2041L) != 0) {
                    if(itemSubTitleEmpty) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // read (TextUtils.isEmpty(item.subTitle)) ? View.GONE : View.VISIBLE
                    subtitleVisibility = itemSubTitleEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2081L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                // The 180 or 0 is widened to float for setRotation, and the call is skipped on
                // builds below SDK 11.
                this.ivNextArrow.setRotation(ivNextArrowAndroidRotationItemRtlDirectionItemRtlDirection);
            }
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            // api target 1

            this.ivNextArrow.setVisibility(ivNextArrowAndroidVisibilityItemShowNext);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            // api target 1

                this.ivRightIcon.setVisibility(rightIconVisibility);
                // loadImage receives the icon id with null for both drawable arguments, also when
                // the id is 0 and the view was just set to GONE.
                com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.loadImage(this.ivRightIcon, itemRightIconId, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0x2003L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                this.rootLayout.setAlpha(viewAlpha);
            }
        }
        // Clickability is read from the item, so a row can be shown but left inactive; a null item
        // gives false.
        if ((dirtyFlags & 0x2005L) != 0) {
            // api target 1

            this.rootLayout.setClickable(viewClickable);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            // api target 1

            this.rootLayout.setVisibility(viewVisibility);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            // api target 1

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvRightText, itemRightTextBg);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            // api target 1

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightText, itemRightText);
            // Text and visibility are applied together because both come from rightText's bit
            // 0x800.
            this.tvRightText.setVisibility(rightTextVisibility);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // api target 1

            this.tvRightText.setTextColor(tvRightTextAndroidTextColorAttrComAndroidColor);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            // api target 1

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, itemSubTitle);
            // Like the right text, subtitle text and its visibility share bit 0x40 and are always
            // updated together.
            this.tvSubtitle.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            // api target 1

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
        // Title color has its own bit 0x20, separate from the title text's 0x10.
        if ((dirtyFlags & 0x2021L) != 0) {
            // api target 1

            this.tvTitle.setTextColor(tvTitleAndroidTextColorAttrComAndroidColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
