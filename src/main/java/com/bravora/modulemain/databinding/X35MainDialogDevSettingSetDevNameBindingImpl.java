/*
 * Keeps an EditText and an ObservableField<String> in two-way sync. In the forward direction,
 * setDeviceName registers slot 0 on the field and sets bit 0x1. A change notification from the
 * field sets the same bit. executeBindings then reads the field and writes its value as both the
 * hint and the text. In the reverse direction, a text watcher installed only on a full refresh
 * (bit 0x2) calls the inverse listener on each edit. That listener writes the EditText's text back
 * into whichever field is currently set.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainDialogDevSettingSetDevNameBindingImpl extends X35MainDialogDevSettingSetDevNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_ll, 2);
        sViewsWithIds.put(R.id.divider_v, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etDevNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // If no field is assigned, typed text is not stored anywhere; otherwise it replaces the
        // field's value, whose change notification sets 0x1 and schedules a forward rebind.
        @Override
        public void onChange() {
            // Inverse of deviceName.get()
            //         is deviceName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDevName);
            // localize variables for thread safety
            // deviceName
            androidx.databinding.ObservableField<java.lang.String> deviceName = mDeviceName;
            // deviceName != null
            boolean deviceNameJavaLangObjectNull = false;



            deviceNameJavaLangObjectNull = (deviceName) != (null);
            if (deviceNameJavaLangObjectNull) {




                deviceName.set((java.lang.String) callbackArg0);
            }
        }
    };

    /**
     * Starting at -1 makes the binding pending from creation; invalidateAll in the constructor
     * narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    public X35MainDialogDevSettingSetDevNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 view slots: the root at 0, the EditText at 1 and the four id-mapped views at 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private X35MainDialogDevSettingSetDevNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, used for the deviceName field.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.etDevName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is in the 0x3 mask that writes text and hint, and is the only bit that
                // installs the text watcher, so the watcher is set once per full invalidation
                // rather than on every value change.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.deviceName == variableId) {
            setDeviceName((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceName(@Nullable androidx.databinding.ObservableField<java.lang.String> DeviceName) {
        // Registering before storing moves the listener from the old field to the new one; passing
        // null leaves no field observed.
        updateRegistration(0, DeviceName);
        this.mDeviceName = DeviceName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.deviceName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceName(androidx.databinding.ObservableField<java.lang.String> DeviceName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> deviceName = mDeviceName;
        java.lang.String deviceNameGet = null;

        // Either bit (0x1 for a new or changed field, 0x2 for a full refresh) re-reads the value;
        // a null field leaves deviceNameGet null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (deviceName != null) {
                    // read deviceName.get()
                    deviceNameGet = deviceName.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Using the same value as the hint keeps the current name visible after the user
            // clears the text.
            this.etDevName.setHint(deviceNameGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDevName, deviceNameGet);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Nulls for the three plain callbacks mean edits reach only the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDevName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDevNameandroidTextAttrChanged);
        }
    }
}
