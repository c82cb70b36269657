/*
 * Binds one selection-dialog row to an Item model whose properties are observable fields, and
 * writes checkbox taps back into item.isChecked. The setter and the observable callbacks only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes a snapshot of those bits
 * and clears them, re-reads only the dirty fields, and re-registers listeners on them. It then
 * pushes the values into the checkbox, arrow icon, root layout and four text views. Bits 0 to 12
 * stand for the 13 observed fields, bit 13 (0x2000) for a new item and bit 14 (0x4000) for a full
 * invalidate. Either of the last two reaches every read-and-apply branch.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;

/**
 * The six child views and mItem are inherited; this class adds the root ConstraintLayout, the
 * dirty-bit bookkeeping and the two-way checkbox listener.
 */
public class X35MainItemDevSettingDialogSelectBindingImpl extends X35MainItemDevSettingDialogSelectBinding  {

    /**
     * No included layouts are bound, so mapBindings has none to attach.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no views are looked up by id alone, so all seven slots mapBindings fills come
     * from tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener itemCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
        // Reads mItem at callback time rather than capturing it, so the listener keeps working
        // after setItem swaps the item without being reinstalled.
        @Override
        public void onChange() {
            // Inverse of item.isChecked
            //         is item.isChecked.set((boolean) androidx.databinding.adapters.CompoundButtonBindingAdapter.getChecked(itemCheckbox))
            boolean itemCheckboxandroidChecked = itemCheckbox.isChecked();
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.isChecked != null
            boolean itemIsCheckedJavaLangObjectNull = false;



            // With no item bound, the user's tap changes only the checkbox and is not stored
            // anywhere.
            itemJavaLangObjectNull = (mItem) != (null);
            if (itemJavaLangObjectNull) {


                // If the item exists but its isChecked field is null, the tap is likewise kept
                // only in the view.
                itemIsCheckedJavaLangObjectNull = (mItem.isChecked) != (null);
                if (itemIsCheckedJavaLangObjectNull) {


                    // If this ObservableBoolean is registered as local field 2, setting it sets
                    // bit 0x4 and schedules a rebind. The rebind hands the same value back to
                    // CompoundButtonBindingAdapter.setChecked, which leaves the checkbox alone
                    // when its state already matches.
                    mItem.isChecked.set(((boolean) (itemCheckboxandroidChecked)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills a 7-slot array indexed by each view's binding tag,
     * with slot 0 the root layout.
     */
    public X35MainItemDevSettingDialogSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The 13 is the count of observable local fields, ids 0 to 12, matching the cases in
     * onFieldChange and the updateRegistration calls. Slots map as 1 title, 2 label, 3 subtitle, 4
     * checkbox, 5 arrow, 6 right text.
     */
    private X35MainItemDevSettingDialogSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The tags were only needed for mapBindings to find the views; clearing them leaves the
        // views' tag free for other uses.
        this.itemCheckbox.setTag(null);
        this.ivNextArrow.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLabel.setTag(null);
        this.tvRight.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        // Links this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first full bind; nothing is shown from the model until executeBindings
        // runs.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than OR-ing into them. Every read branch masks with 0x6000 plus
     * its own bit, so 0x4000 alone reaches all of them. For example, 0x4000 & 0x6004 is non-zero,
     * so isChecked is re-read. It is also the only bit that reinstalls the checkbox listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still set; executeBindings clears them all at its start.
     */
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
     * Only BR.item belongs to this layout; any other id returns false so the caller can tell the
     * variable was not taken. A non-Item value for BR.item throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.bravora.modulemain.x350.model.X35BottomCheckDialogModel.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference before raising bit 13 so the rebind reads the new item. Listeners on
     * the old item's fields are swapped out later by updateRegistration in executeBindings. A null
     * item is allowed, and every field then binds as null, false or 0.
     */
    public void setItem(@Nullable com.bravora.modulemain.x350.model.X35BottomCheckDialogModel.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * localFieldId is the id given to updateRegistration for the object that fired. Returning true
     * marks the binding for a rebind, while an unknown id returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemLabelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemNextIconShow((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemIsChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeItemTitleColor((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeItemSubtitleColor((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeItemCheckboxShow((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeItemTitleName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeItemRightTextShow((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeItemItemClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeItemSubtitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeItemItemAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 11 :
                return onChangeItemRightText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeItemRightTextColor((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows this pattern: ObservableField and the observable primitives
     * notify with BR._all when set, and only that id raises the field's single dirty bit, here 0x1
     * for labelText. Any other fieldId returns false, so no rebind follows.
     */
    private boolean onChangeItemLabelText(androidx.databinding.ObservableField<java.lang.String> ItemLabelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemNextIconShow(androidx.databinding.ObservableBoolean ItemNextIconShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIsChecked(androidx.databinding.ObservableBoolean ItemIsChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTitleColor(androidx.databinding.ObservableInt ItemTitleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSubtitleColor(androidx.databinding.ObservableInt ItemSubtitleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCheckboxShow(androidx.databinding.ObservableBoolean ItemCheckboxShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTitleName(androidx.databinding.ObservableField<java.lang.String> ItemTitleName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemRightTextShow(androidx.databinding.ObservableBoolean ItemRightTextShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemItemClickable(androidx.databinding.ObservableBoolean ItemItemClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSubtitleText(androidx.databinding.ObservableField<java.lang.String> ItemSubtitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemItemAlpha(androidx.databinding.ObservableFloat ItemItemAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemRightText(androidx.databinding.ObservableField<java.lang.String> ItemRightText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x1000 is bit 12, the highest per-field bit; the mask used for this field in executeBindings
     * is 0x7000.
     */
    private boolean onChangeItemRightTextColor(androidx.databinding.ObservableInt ItemRightTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits are copied and reset under the lock, so a change that arrives mid-bind raises fresh
     * bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemRightTextGet = null;
        java.lang.String itemLabelTextGet = null;
        float itemItemAlphaGet = 0f;
        int itemTitleColorGet = 0;
        // One local copy keeps every read in this pass on the same item even if setItem runs
        // concurrently.
        com.bravora.modulemain.x350.model.X35BottomCheckDialogModel.Item item = mItem;
        int itemLabelTextViewVISIBLEItemLabelTextViewGONE = 0;
        boolean itemRightTextShowGet = false;
        int itemCheckboxShowViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableInt itemTitleColor = null;
        androidx.databinding.ObservableBoolean itemItemClickable = null;
        int itemNextIconShowViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableBoolean itemRightTextShow = null;
        androidx.databinding.ObservableBoolean itemNextIconShow = null;
        java.lang.String itemSubtitleTextGet = null;
        int itemRightTextColorGet = 0;
        androidx.databinding.ObservableInt itemRightTextColor = null;
        androidx.databinding.ObservableFloat itemItemAlpha = null;
        int itemSubtitleColorGet = 0;
        androidx.databinding.ObservableField<java.lang.String> itemSubtitleText = null;
        androidx.databinding.ObservableField<java.lang.String> itemRightText = null;
        int itemRightTextShowViewVISIBLEViewGONE = 0;
        java.lang.String itemTitleNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemTitleName = null;
        androidx.databinding.ObservableBoolean itemCheckboxShow = null;
        androidx.databinding.ObservableInt itemSubtitleColor = null;
        androidx.databinding.ObservableField<java.lang.String> itemLabelText = null;
        boolean itemLabelTextJavaLangStringNull = false;
        boolean itemNextIconShowGet = false;
        boolean itemIsCheckedGet = false;
        androidx.databinding.ObservableBoolean itemIsChecked = null;
        boolean itemCheckboxShowGet = false;
        boolean itemItemClickableGet = false;

        // 0x7fff covers bits 0 to 14; when none are set, every apply mask below is also zero and
        // nothing is read or written.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // 0x6001 combines item changed (0x2000), full invalidate (0x4000) and labelText
            // notified (0x1). For example, a labelText change alone gives 0x1 & 0x6001 = 0x1, so
            // only this block and the tvLabel write run.
            if ((dirtyFlags & 0x6001L) != 0) {
                    if (item != null) {
                        // read item.labelText
                        itemLabelText = item.labelText;
                    }
                    // Moves local field 0's listener onto the current labelText object, dropping
                    // the one on any earlier object; passing null just unregisters. This is what
                    // routes later labelText changes to onFieldChange case 0.
                    updateRegistration(0, itemLabelText);


                    // With no item or no labelText, the text stays null, so tvLabel is cleared and
                    // set to GONE. An empty string is non-null, so it still shows an empty,
                    // space-taking label.
                    if (itemLabelText != null) {
                        // read item.labelText.get()
                        itemLabelTextGet = itemLabelText.get();
                    }


                    // read (item.labelText.get()) == (null)
                    itemLabelTextJavaLangStringNull = (itemLabelTextGet) == (null);
                if((dirtyFlags & 0x6001L) != 0) {
                    if(itemLabelTextJavaLangStringNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read (item.labelText.get()) == (null) ? View.GONE : View.VISIBLE
                    itemLabelTextViewVISIBLEItemLabelTextViewGONE = ((itemLabelTextJavaLangStringNull) ? (View.GONE) : (View.VISIBLE));
            }
            // nextIconShow false, or missing, maps to INVISIBLE, so the arrow keeps its space in
            // the layout.
            if ((dirtyFlags & 0x6002L) != 0) {
                    if (item != null) {
                        // read item.nextIconShow
                        itemNextIconShow = item.nextIconShow;
                    }
                    updateRegistration(1, itemNextIconShow);


                    if (itemNextIconShow != null) {
                        // read item.nextIconShow.get()
                        itemNextIconShowGet = itemNextIconShow.get();
                    }
                if((dirtyFlags & 0x6002L) != 0) {
                    if(itemNextIconShowGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read (item.nextIconShow.get()) ? (View.VISIBLE) : (View.INVISIBLE)
                    itemNextIconShowViewVISIBLEViewINVISIBLE = ((itemNextIconShowGet) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // A missing item or isChecked field leaves the value false, so the checkbox is
            // unchecked.
            if ((dirtyFlags & 0x6004L) != 0) {
                    if (item != null) {
                        // read item.isChecked
                        itemIsChecked = item.isChecked;
                    }
                    updateRegistration(2, itemIsChecked);


                    if (itemIsChecked != null) {
                        // read item.isChecked.get()
                        itemIsCheckedGet = itemIsChecked.get();
                    }
            }
            // A missing titleColor leaves 0, and setTextColor(0) is fully transparent, so the
            // title text becomes invisible.
            if ((dirtyFlags & 0x6008L) != 0) {
                    if (item != null) {
                        // read item.titleColor
                        itemTitleColor = item.titleColor;
                    }
                    updateRegistration(3, itemTitleColor);


                    if (itemTitleColor != null) {
                        // read item.titleColor.get()
                        itemTitleColorGet = itemTitleColor.get();
                    }
            }
            // The same rule as titleColor: a missing subtitleColor yields 0, a transparent
            // subtitle.
            if ((dirtyFlags & 0x6010L) != 0) {
                    if (item != null) {
                        // read item.subtitleColor
                        itemSubtitleColor = item.subtitleColor;
                    }
                    updateRegistration(4, itemSubtitleColor);


                    if (itemSubtitleColor != null) {
                        // read item.subtitleColor.get()
                        itemSubtitleColorGet = itemSubtitleColor.get();
                    }
            }
            // As with the arrow, a hidden checkbox becomes INVISIBLE and keeps its space.
            if ((dirtyFlags & 0x6020L) != 0) {
                    if (item != null) {
                        // read item.checkboxShow
                        itemCheckboxShow = item.checkboxShow;
                    }
                    updateRegistration(5, itemCheckboxShow);


                    if (itemCheckboxShow != null) {
                        // read item.checkboxShow.get()
                        itemCheckboxShowGet = itemCheckboxShow.get();
                    }
                if((dirtyFlags & 0x6020L) != 0) {
                    if(itemCheckboxShowGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read (item.checkboxShow.get()) ? (View.VISIBLE) : (View.INVISIBLE)
                    itemCheckboxShowViewVISIBLEViewINVISIBLE = ((itemCheckboxShowGet) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // A null titleName clears tvTitle's text.
            if ((dirtyFlags & 0x6040L) != 0) {
                    if (item != null) {
                        // read item.titleName
                        itemTitleName = item.titleName;
                    }
                    updateRegistration(6, itemTitleName);


                    if (itemTitleName != null) {
                        // read item.titleName.get()
                        itemTitleNameGet = itemTitleName.get();
                    }
            }
            // Unlike the arrow and checkbox, the right text uses GONE when hidden, so it gives up
            // its space.
            if ((dirtyFlags & 0x6080L) != 0) {
                    if (item != null) {
                        // read item.rightTextShow
                        itemRightTextShow = item.rightTextShow;
                    }
                    updateRegistration(7, itemRightTextShow);


                    if (itemRightTextShow != null) {
                        // read item.rightTextShow.get()
                        itemRightTextShowGet = itemRightTextShow.get();
                    }
                if((dirtyFlags & 0x6080L) != 0) {
                    if(itemRightTextShowGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read (item.rightTextShow.get()) ? (View.VISIBLE) : (View.GONE)
                    itemRightTextShowViewVISIBLEViewGONE = ((itemRightTextShowGet) ? (View.VISIBLE) : (View.GONE));
            }
            // A missing itemClickable leaves false, so the row's root is made non-clickable.
            if ((dirtyFlags & 0x6100L) != 0) {
                    if (item != null) {
                        // read item.itemClickable
                        itemItemClickable = item.itemClickable;
                    }
                    updateRegistration(8, itemItemClickable);


                    if (itemItemClickable != null) {
                        // read item.itemClickable.get()
                        itemItemClickableGet = itemItemClickable.get();
                    }
            }
            // A null subtitleText clears tvSubtitle.
            if ((dirtyFlags & 0x6200L) != 0) {
                    if (item != null) {
                        // read item.subtitleText
                        itemSubtitleText = item.subtitleText;
                    }
                    updateRegistration(9, itemSubtitleText);


                    if (itemSubtitleText != null) {
                        // read item.subtitleText.get()
                        itemSubtitleTextGet = itemSubtitleText.get();
                    }
            }
            // A missing itemAlpha leaves 0f, which makes the whole row fully transparent.
            if ((dirtyFlags & 0x6400L) != 0) {
                    if (item != null) {
                        // read item.itemAlpha
                        itemItemAlpha = item.itemAlpha;
                    }
                    updateRegistration(10, itemItemAlpha);


                    if (itemItemAlpha != null) {
                        // read item.itemAlpha.get()
                        itemItemAlphaGet = itemItemAlpha.get();
                    }
            }
            // A null rightText clears tvRight.
            if ((dirtyFlags & 0x6800L) != 0) {
                    if (item != null) {
                        // read item.rightText
                        itemRightText = item.rightText;
                    }
                    updateRegistration(11, itemRightText);


                    if (itemRightText != null) {
                        // read item.rightText.get()
                        itemRightTextGet = itemRightText.get();
                    }
            }
            // 0x7000 is 0x4000 | 0x2000 | 0x1000, the same pattern with bit 12.
            if ((dirtyFlags & 0x7000L) != 0) {
                    if (item != null) {
                        // read item.rightTextColor
                        itemRightTextColor = item.rightTextColor;
                    }
                    updateRegistration(12, itemRightTextColor);


                    if (itemRightTextColor != null) {
                        // read item.rightTextColor.get()
                        itemRightTextColorGet = itemRightTextColor.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6004L) != 0) {

            // View writes start only after all reads, each under the same mask as its read. The
            // adapter skips the call when the checkbox already has this state, which stops the
            // inverse listener from looping.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.itemCheckbox, (boolean)itemIsCheckedGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            this.itemCheckbox.setVisibility(itemCheckboxShowViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x4000L) != 0) {

            // Passing a null OnCheckedChangeListener leaves the inverse listener as the only one
            // the adapter wires up. This runs only on a full invalidate because the listener reads
            // mItem itself and need not change with the item.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.itemCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, itemCheckboxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            this.ivNextArrow.setVisibility(itemNextIconShowViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            // View.setAlpha exists only from API 11, so on older builds the alpha value is
            // dropped.
            if (getBuildSdkInt() >= 11) {
                this.rootLayout.setAlpha(itemItemAlphaGet);
            }
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            // Clickability goes on the root layout, so it governs taps on the whole row.
            this.rootLayout.setClickable(itemItemClickableGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // Text and visibility share mask 0x6001 because both derive from the same labelText
            // read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, itemLabelTextGet);
            this.tvLabel.setVisibility(itemLabelTextViewVISIBLEItemLabelTextViewGONE);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRight, itemRightTextGet);
        }
        // Colour has its own mask, so a rightTextColor change does not rewrite tvRight's text or
        // visibility.
        if ((dirtyFlags & 0x7000L) != 0) {

            this.tvRight.setTextColor(itemRightTextColorGet);
        }
        // Visibility follows rightTextShow alone; tvRight can be VISIBLE with null, empty text.
        if ((dirtyFlags & 0x6080L) != 0) {

            this.tvRight.setVisibility(itemRightTextShowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, itemSubtitleTextGet);
        }
        // Subtitle colour and text are applied independently, each under its own field's bit.
        if ((dirtyFlags & 0x6010L) != 0) {

            this.tvSubtitle.setTextColor(itemSubtitleColorGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitleNameGet);
        }
        // Title colour is applied last and only depends on titleColor's bit plus 0x6000.
        if ((dirtyFlags & 0x6008L) != 0) {

            this.tvTitle.setTextColor(itemTitleColorGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.labelText
        flag 1 (0x2L): item.nextIconShow
        flag 2 (0x4L): item.isChecked
        flag 3 (0x8L): item.titleColor
        flag 4 (0x10L): item.subtitleColor
        flag 5 (0x20L): item.checkboxShow
        flag 6 (0x40L): item.titleName
        flag 7 (0x80L): item.rightTextShow
        flag 8 (0x100L): item.itemClickable
        flag 9 (0x200L): item.subtitleText
        flag 10 (0x400L): item.itemAlpha
        flag 11 (0x800L): item.rightText
        flag 12 (0x1000L): item.rightTextColor
        flag 13 (0x2000L): item
        flag 14 (0x4000L): null
        flag 15 (0x8000L): item.checkboxShow ? View.VISIBLE : View.INVISIBLE
        flag 16 (0x10000L): item.checkboxShow ? View.VISIBLE : View.INVISIBLE
        flag 17 (0x20000L): item.nextIconShow ? View.VISIBLE : View.INVISIBLE
        flag 18 (0x40000L): item.nextIconShow ? View.VISIBLE : View.INVISIBLE
        flag 19 (0x80000L): item.rightTextShow ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): item.rightTextShow ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): item.labelText == null ? View.GONE : View.VISIBLE
        flag 22 (0x400000L): item.labelText == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
