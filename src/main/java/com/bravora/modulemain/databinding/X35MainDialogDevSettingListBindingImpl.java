/*
 * Binds an X35BottomCheckDialogModel's observable fields to a dialog's title and its left and
 * right buttons. Each field has a dirty bit (0x1 to 0x20). Replacing the model sets 0x40, and a
 * full refresh sets 0x80. Setters and change callbacks OR these bits into mDirtyFlags and request
 * a rebind. executeBindings then takes and clears the mask under the lock, re-reads and
 * re-registers only the fields whose masks match, and pushes the results to the views. When the
 * model gives a null label, the button shows a string resource instead. Each gone flag becomes
 * GONE or VISIBLE.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainDialogDevSettingListBindingImpl extends X35MainDialogDevSettingListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only rv_content is located by id; it lands at index 4 of the bindings array, which the
        // constructor casts to RecyclerView.
        sViewsWithIds.put(R.id.rv_content, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starting at -1 sets every bit, so the binding counts as pending before anything runs; the
     * constructor's invalidateAll then narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;
    public X35MainDialogDevSettingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of view slots (indices 0 to 4) that mapBindings fills from the root
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private X35MainDialogDevSettingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching localFieldId cases 0 to 5 in
        // onFieldChange; the bindings indices cast here must match the slots the layout assigns.
        super(bindingComponent, root, 6
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.bravora.commonutils.weight.ScrollTextView) bindings[2]
            , (com.bravora.commonutils.weight.ScrollTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBtnLeft.setTag(null);
        this.tvBtnRight.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills every view, even if setData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 appears in every mask executeBindings tests (0xc1, 0xc2, 0xc4, 0xc8, 0xd0,
                // 0xe0), so a full invalidation recomputes and rewrites all six view properties.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the mask, and again
            // after any setter call or observed field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.data is accepted; for any other id nothing changes and false is returned. A value of
     * the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.bravora.modulemain.x350.model.X35BottomCheckDialogModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.bravora.modulemain.x350.model.X35BottomCheckDialogModel Data) {
        // The model itself gets no change listener; replacing it sets 0x40, which every field mask
        // includes, so all six fields are re-read and re-registered from the new model on the next
        // pass.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 rightBtnName,
        // 1 rightBtnGone, 2 titleName, 3 leftBtnGone, 4 leftBtnName, 5 titleColor. Returning true
        // tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDataRightBtnName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataRightBtnGone((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeDataTitleName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDataLeftBtnGone((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeDataLeftBtnName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeDataTitleColor((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Observable fields report a change with BR._all; any other fieldId returns false and
     * schedules nothing. Bit 0x1 is picked up by the 0xc1 mask.
     */
    private boolean onChangeDataRightBtnName(androidx.databinding.ObservableField<java.lang.String> DataRightBtnName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds the 0xc2 mask, which recomputes right-button visibility.
     */
    private boolean onChangeDataRightBtnGone(androidx.databinding.ObservableBoolean DataRightBtnGone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds the 0xc4 mask, which rewrites the title text.
     */
    private boolean onChangeDataTitleName(androidx.databinding.ObservableField<java.lang.String> DataTitleName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds the 0xc8 mask, which recomputes left-button visibility.
     */
    private boolean onChangeDataLeftBtnGone(androidx.databinding.ObservableBoolean DataLeftBtnGone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds the 0xd0 mask, which rewrites the left-button label.
     */
    private boolean onChangeDataLeftBtnName(androidx.databinding.ObservableField<java.lang.String> DataLeftBtnName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds the 0xe0 mask, which rewrites the title color.
     */
    private boolean onChangeDataTitleColor(androidx.databinding.ObservableInt DataTitleColor, int fieldId) {
        if (fieldId == BR._all) {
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
        // Copying and clearing under the lock means a change that arrives during the rest of this
        // pass sets a fresh bit and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // data may be null; every read below is guarded, leaving the locals at their defaults of
        // null text, false flags and color 0.
        com.bravora.modulemain.x350.model.X35BottomCheckDialogModel data = mData;
        androidx.databinding.ObservableInt dataTitleColor = null;
        java.lang.String dataRightBtnNameText = null;
        java.lang.String dataLeftBtnNameGet = null;
        java.lang.String dataLeftBtnNameText = null;
        boolean dataRightBtnGoneGet = false;
        java.lang.String dataRightBtnNameGet = null;
        int dataTitleColorGet = 0;
        androidx.databinding.ObservableField<java.lang.String> dataRightBtnName = null;
        boolean dataRightBtnNameGetJavaLangObjectNull = false;
        androidx.databinding.ObservableBoolean dataRightBtnGone = null;
        int dataRightBtnGoneViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> dataTitleName = null;
        java.lang.String dataTitleNameGet = null;
        androidx.databinding.ObservableBoolean dataLeftBtnGone = null;
        boolean dataLeftBtnGoneGet = false;
        int dataLeftBtnGoneViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> dataLeftBtnName = null;
        boolean dataLeftBtnNameGetJavaLangObjectNull = false;

        // 0xff covers the six field bits, 0x40 and 0x80; the higher bits are only ever added to
        // the local copy.
        if ((dirtyFlags & 0xffL) != 0) {


            // Runs when rightBtnName changed (0x1), the model was replaced (0x40) or everything
            // was invalidated (0x80).
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (data != null) {
                        // read data.rightBtnName
                        dataRightBtnName = data.rightBtnName;
                    }
                    // Re-registering slot 0 with the current field, or null, moves the listener to
                    // whatever instance the model now holds, so its later set() calls reach
                    // onChangeDataRightBtnName.
                    updateRegistration(0, dataRightBtnName);


                    // Example: if data is null or rightBtnName holds null, the right button shows
                    // R.string.confirm; if it holds "OK", the button shows "OK".
                    if (dataRightBtnName != null) {
                        // read data.rightBtnName.get()
                        dataRightBtnNameGet = dataRightBtnName.get();
                    }


                    // read data.rightBtnName.get() != null
                    dataRightBtnNameGetJavaLangObjectNull = dataRightBtnNameGet != null;
                if((dirtyFlags & 0xc1L) != 0) {
                    if(dataRightBtnNameGetJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read data.rightBtnName.get() != null ? data.rightBtnName.get() : @string/confirm
                    dataRightBtnNameText = dataRightBtnNameGetJavaLangObjectNull ? dataRightBtnNameGet : tvBtnRight.getResources().getString(R.string.confirm);
            }

            // A true rightBtnGone gives View.GONE; false, a null field or a null model gives
            // View.VISIBLE.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (data != null) {
                        // read data.rightBtnGone
                        dataRightBtnGone = data.rightBtnGone;
                    }
                    updateRegistration(1, dataRightBtnGone);


                    if (dataRightBtnGone != null) {
                        // read data.rightBtnGone.get()
                        dataRightBtnGoneGet = dataRightBtnGone.get();
                    }

                if((dirtyFlags & 0xc2L) != 0) {
                    if(dataRightBtnGoneGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read data.rightBtnGone.get() ? View.GONE : View.VISIBLE
                    dataRightBtnGoneViewGONEViewVISIBLE = ((dataRightBtnGoneGet) ? (View.GONE) : (View.VISIBLE));
            }

            // No fallback here, so a null titleName is passed straight to setText for the title.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (data != null) {
                        // read data.titleName
                        dataTitleName = data.titleName;
                    }
                    updateRegistration(2, dataTitleName);


                    if (dataTitleName != null) {
                        // read data.titleName.get()
                        dataTitleNameGet = dataTitleName.get();
                    }
            }

            // Same mapping as the right button: true gives GONE, anything else VISIBLE.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (data != null) {
                        // read data.leftBtnGone
                        dataLeftBtnGone = data.leftBtnGone;
                    }
                    updateRegistration(3, dataLeftBtnGone);


                    if (dataLeftBtnGone != null) {
                        // read data.leftBtnGone.get()
                        dataLeftBtnGoneGet = dataLeftBtnGone.get();
                    }

                if((dirtyFlags & 0xc8L) != 0) {
                    if(dataLeftBtnGoneGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read data.leftBtnGone.get() ? View.GONE : View.VISIBLE
                    dataLeftBtnGoneViewGONEViewVISIBLE = ((dataLeftBtnGoneGet) ? (View.GONE) : (View.VISIBLE));
            }

            // A null leftBtnName, or a null model, makes the left button show R.string.cancel.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (data != null) {
                        // read data.leftBtnName
                        dataLeftBtnName = data.leftBtnName;
                    }
                    updateRegistration(4, dataLeftBtnName);


                    if (dataLeftBtnName != null) {
                        // read data.leftBtnName.get()
                        dataLeftBtnNameGet = dataLeftBtnName.get();
                    }


                    // read data.leftBtnName.get() != null
                    dataLeftBtnNameGetJavaLangObjectNull = dataLeftBtnNameGet != null;
                if((dirtyFlags & 0xd0L) != 0) {
                    if(dataLeftBtnNameGetJavaLangObjectNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read data.leftBtnName.get() != null ? data.leftBtnName.get() : @string/cancel
                    dataLeftBtnNameText = dataLeftBtnNameGetJavaLangObjectNull ? dataLeftBtnNameGet : tvBtnLeft.getResources().getString(R.string.cancel);
            }

            // With no model or no field the color stays 0, which as an ARGB value is fully
            // transparent.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (data != null) {
                        // read data.titleColor
                        dataTitleColor = data.titleColor;
                    }
                    updateRegistration(5, dataTitleColor);


                    if (dataTitleColor != null) {
                        // read data.titleColor.get()
                        dataTitleColorGet = dataTitleColor.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {

            // Each view write uses the same mask as the block that computed its value, so a view
            // is only touched when its inputs were recomputed in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtnLeft, dataLeftBtnNameText);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.tvBtnLeft.setVisibility(dataLeftBtnGoneViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtnRight, dataRightBtnNameText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.tvBtnRight.setVisibility(dataRightBtnGoneViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataTitleNameGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.tvTitle.setTextColor(dataTitleColorGet);
        }
    }
}
