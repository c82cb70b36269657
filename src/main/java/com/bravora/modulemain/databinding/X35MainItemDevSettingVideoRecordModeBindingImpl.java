/*
 * Keeps the video record mode settings row in step with an X35BottomCheckDialogModel.Item whose
 * fields are observable wrappers. setItem stores the item and marks bit 0x400. executeBindings
 * then reads each wrapper, registers it in its own slot from 0 to 9, and writes its value to a
 * view. A later change on a wrapper comes back through onFieldChange, which routes by slot to a
 * handler that sets that field's bit and leads to another rebind. The checkbox also writes back,
 * because an inverse listener stores the user's toggle into item.isChecked; mDirtyFlags is read
 * and changed under the object lock.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;

public class X35MainItemDevSettingVideoRecordModeBindingImpl extends X35MainItemDevSettingVideoRecordModeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // llTime receives no values in this binding. It is found by its id rather than by a
        // binding tag and stored at index 6, which the constructor passes on as llTime.
        sViewsWithIds.put(R.id.ll_time, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // writes the checkbox state back into item.isChecked
    private androidx.databinding.InverseBindingListener itemCheckboxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // This runs when the checkbox reports a checked change and reads the new state from the
        // view. The state is stored only when both the item and its isChecked wrapper exist;
        // otherwise the user's toggle is not recorded anywhere.
        @Override
        public void onChange() {
            // Inverse of item.isChecked
            boolean callbackArg_0 = itemCheckbox.isChecked();
            // localize variables for thread safety
            // item.isChecked != null
            boolean itemIsCheckedJavaLangObjectNull = false;
            // item
            X35BottomCheckDialogModel.Item item = mItem;
            // item.isChecked
            androidx.databinding.ObservableBoolean itemIsChecked = null;

            if ((item) != (null)) {
                itemIsChecked = item.isChecked;

                // item.isChecked != null
                itemIsCheckedJavaLangObjectNull = (itemIsChecked) != (null);
                if (itemIsCheckedJavaLangObjectNull) {
                    // Setting the wrapper notifies its observers. When this wrapper is registered
                    // in slot 2, the change returns through onChangeItemIsChecked, marks 0x4 and
                    // rebinds the checkbox to the stored value.
                    itemIsChecked.set(callbackArg_0);
                }
            }
        }
    };

    public X35MainItemDevSettingVideoRecordModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 views are mapped: indexes 0 to 5 by binding tags and index 6 through the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private X35MainItemDevSettingVideoRecordModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 slots match the ten wrappers read in executeBindings. The item itself gets no
        // slot and is never observed directly.
        super(bindingComponent, root, 10
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The tags were needed only to find these views during mapping, so clearing them leaves
        // each tag free.
        this.itemCheckbox.setTag(null);
        this.ivNextArrow.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLabel.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial value with 0x800. That bit is in every update mask,
        // and it alone causes the checkbox listener to be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x800 is set. It already selects every view update, and it is the one bit
                // that installs the checkbox inverse listener.
                mDirtyFlags = 0x800L;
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
        // Only BR.item is accepted, and any other id returns false so the caller knows the
        // variable was not taken.
        if (BR.item == variableId) {
            setItem((com.bravora.modulemain.x350.model.X35BottomCheckDialogModel.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.bravora.modulemain.x350.model.X35BottomCheckDialogModel.Item Item) {
        // Unlike the other row binding, the item is not registered here; only its wrappers are,
        // once executeBindings runs. mItem is assigned before the flag is set, so the next pass
        // reads the new item.
        this.mItem = Item;
        synchronized(this) {
            // 0x400 is in every update mask, so a new item refreshes every view.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings, and each handler's
        // bit is 1 shifted left by its slot. For example, slot 0 sets 0x1 and slot 9 sets 0x200.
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
                return onChangeItemItemClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeItemSubtitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeItemItemAlpha((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLabelText(androidx.databinding.ObservableField<java.lang.String> ItemLabelText, int fieldId) {
        // Each handler reacts only to BR._all, the id these wrapper types report on change. Any
        // other id returns false, which schedules no rebind.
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
    private boolean onChangeItemItemClickable(androidx.databinding.ObservableBoolean ItemItemClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSubtitleText(androidx.databinding.ObservableField<java.lang.String> ItemSubtitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemItemAlpha(androidx.databinding.ObservableFloat ItemItemAlpha, int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock, so a wrapper change during this pass
            // sets a new bit and causes another pass rather than being lost.
            mDirtyFlags = 0;
        }
        java.lang.String itemLabelTextGet = null;
        com.bravora.modulemain.x350.model.X35BottomCheckDialogModel.Item item = mItem;
        int itemNextIconShowOnVisibi = 0;
        androidx.databinding.ObservableBoolean itemNextIconShow = null;
        boolean itemNextIconShowGet = false;
        androidx.databinding.ObservableBoolean itemIsChecked = null;
        boolean itemIsCheckedGet = false;
        androidx.databinding.ObservableBoolean itemCheckboxShow = null;
        boolean itemCheckboxShowGet = false;
        int itemCheckboxShowVisibility4ItemChe = 0;
        androidx.databinding.ObservableInt itemSubtitleColor = null;
        int itemSubtitleColorGet = 0;
        androidx.databinding.ObservableInt itemTitleColor = null;
        int itemTitleColorGet = 0;
        androidx.databinding.ObservableField<java.lang.String> itemLabelText = null;
        boolean itemLabelTextGetJavaLangObjectNull = false;
        int itemLabelTextVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> itemTitleName = null;
        java.lang.String itemTitleNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemSubtitleText = null;
        java.lang.String itemSubtitleTextGet = null;
        androidx.databinding.ObservableBoolean itemItemClickable = null;
        boolean itemItemClickableGet = false;
        androidx.databinding.ObservableFloat itemItemAlpha = null;
        // These defaults stay whenever the item or a wrapper is null. For example, with a null
        // item every wrapper is null, so the label becomes GONE and the arrow and checkbox
        // INVISIBLE. The checkbox is unchecked, the texts are cleared, both colors become 0, the
        // root is not clickable and its alpha is 0.0.
        float itemItemAlphaGet = 0.0f;

        // 0xfff covers bits 0 to 11, the ten fields plus item and full refresh. Bits 12 to 17 are
        // only set further down, on the local copy.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each mask is the field's bit ORed with 0x400 (new item) and 0x800 (full refresh).
            // For labelText that is 0x1 | 0x400 | 0x800 = 0xc01.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (item != null) {
                        // read item.labelText
                        itemLabelText = item.labelText;
                    }
                    // Registration also happens with a null wrapper. Passing null drops any
                    // listener left on the previous item's wrapper in this slot, so that wrapper
                    // no longer triggers rebinds here.
                    updateRegistration(0, itemLabelText);

                    if (itemLabelText != null) {
                        // read item.labelText.get()
                        itemLabelTextGet = itemLabelText.get();
                    }

                    // read item.labelText.get() == null
                    itemLabelTextGetJavaLangObjectNull = (itemLabelTextGet) == (null);
                // This marks in the local copy which branch of the visibility choice is taken:
                // 0x20000 for null text and 0x10000 otherwise, matching flags 17 and 16 of the
                // mapping.
                if((dirtyFlags & 0xc01L) != 0) {
                    if(itemLabelTextGetJavaLangObjectNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // read item.labelText.get() == null ? View.GONE : View.VISIBLE
                    itemLabelTextVisibility = ((itemLabelTextGetJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // A false or missing nextIconShow gives INVISIBLE rather than GONE, so the arrow keeps
            // its space. A null labelText instead collapses the label.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (item != null) {
                        // read item.nextIconShow
                        itemNextIconShow = item.nextIconShow;
                    }
                    updateRegistration(1, itemNextIconShow);

                    if (itemNextIconShow != null) {
                        // read item.nextIconShow.get()
                        itemNextIconShowGet = itemNextIconShow.get();
                    }
                if((dirtyFlags & 0xc02L) != 0) {
                    if(itemNextIconShowGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read item.nextIconShow.get() ? View.VISIBLE : View.INVISIBLE
                    itemNextIconShowOnVisibi = ((itemNextIconShowGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

            if ((dirtyFlags & 0xc04L) != 0) {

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

            if ((dirtyFlags & 0xc08L) != 0) {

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

            if ((dirtyFlags & 0xc10L) != 0) {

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

            // The checkbox follows the same rule as the arrow: a false or missing checkboxShow
            // hides it but keeps its space.
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (item != null) {
                        // read item.checkboxShow
                        itemCheckboxShow = item.checkboxShow;
                    }
                    updateRegistration(5, itemCheckboxShow);

                    if (itemCheckboxShow != null) {
                        // read item.checkboxShow.get()
                        itemCheckboxShowGet = itemCheckboxShow.get();
                    }
                if((dirtyFlags & 0xc20L) != 0) {
                    if(itemCheckboxShowGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read item.checkboxShow.get() ? View.VISIBLE : View.INVISIBLE
                    itemCheckboxShowVisibility4ItemChe = ((itemCheckboxShowGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

            if ((dirtyFlags & 0xc40L) != 0) {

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

            if ((dirtyFlags & 0xc80L) != 0) {

                    if (item != null) {
                        // read item.itemClickable
                        itemItemClickable = item.itemClickable;
                    }
                    updateRegistration(7, itemItemClickable);

                    if (itemItemClickable != null) {
                        // read item.itemClickable.get()
                        itemItemClickableGet = itemItemClickable.get();
                    }
            }

            // A subtitle text change sets 0x100, and 0x100 | 0xc00 = 0xd00, so only tvSubtitle's
            // text is rewritten. In the same way, an alpha change sets 0x200 and matches 0xe00.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (item != null) {
                        // read item.subtitleText
                        itemSubtitleText = item.subtitleText;
                    }
                    updateRegistration(8, itemSubtitleText);

                    if (itemSubtitleText != null) {
                        // read item.subtitleText.get()
                        itemSubtitleTextGet = itemSubtitleText.get();
                    }
            }

            if ((dirtyFlags & 0xe00L) != 0) {

                    if (item != null) {
                        // read item.itemAlpha
                        itemItemAlpha = item.itemAlpha;
                    }
                    updateRegistration(9, itemItemAlpha);

                    if (itemItemAlpha != null) {
                        // read item.itemAlpha.get()
                        itemItemAlphaGet = itemItemAlpha.get();
                    }
            }
        }
        // The same masks gate the view writes, so a view is touched only when its value was read
        // above.
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.itemCheckbox, itemIsCheckedGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            this.itemCheckbox.setVisibility(itemCheckboxShowVisibility4ItemChe);
        }
        // The inverse listener is attached only when 0x800 is set, which only invalidateAll does,
        // and a setItem or wrapper change never reinstalls it. The null argument means no separate
        // OnCheckedChangeListener is added.
        if ((dirtyFlags & 0x800L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.itemCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, itemCheckboxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.ivNextArrow.setVisibility(itemNextIconShowOnVisibi);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // The alpha is applied only when getBuildSdkInt() is 11 or higher, and below that the
            // root keeps its current alpha.
            if (getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(itemItemAlphaGet);
            }
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // The clickable state is set on the root LinearLayout, so it governs taps on the whole
            // row.
            this.mboundView0.setClickable(itemItemClickableGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, itemLabelTextGet);
            // Text and visibility share one mask, so they always change together. For example,
            // when labelText is set to null, the text is cleared and tvLabel becomes GONE in the
            // same pass.
            this.tvLabel.setVisibility(itemLabelTextVisibility);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, itemSubtitleTextGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.tvSubtitle.setTextColor(itemSubtitleColorGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitleNameGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            this.tvTitle.setTextColor(itemTitleColorGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): item.labelText
        flag 1 (0x2L): item.nextIconShow
        flag 2 (0x4L): item.isChecked
        flag 3 (0x8L): item.titleColor
        flag 4 (0x10L): item.subtitleColor
        flag 5 (0x20L): item.checkboxShow
        flag 6 (0x40L): item.titleName
        flag 7 (0x80L): item.itemClickable
        flag 8 (0x100L): item.subtitleText
        flag 9 (0x200L): item.itemAlpha
        flag 10 (0x400L): item
        flag 11 (0x800L): null
        flag 12 (0x1000L): item.checkboxShow.get() ? View.VISIBLE : View.INVISIBLE
        flag 13 (0x2000L): item.checkboxShow.get() ? View.VISIBLE : View.INVISIBLE
        flag 14 (0x4000L): item.nextIconShow.get() ? View.VISIBLE : View.INVISIBLE
        flag 15 (0x8000L): item.nextIconShow.get() ? View.VISIBLE : View.INVISIBLE
        flag 16 (0x10000L): item.labelText.get() == null ? View.GONE : View.VISIBLE
        flag 17 (0x20000L): item.labelText.get() == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
