/*
 * Concrete binding for the 4G card footer. It reads three LiveData fields of the view model and
 * registers each one as a watched local field. Their values set the recharge button's visibility
 * and text, and the other-card image's visibility and picture. A change in one LiveData sets only
 * its own bit, so only that part is recomputed, while a new view model or a full invalidate
 * recomputes every part. executeBindings takes all bits under the lock first, computes the values,
 * then applies them to the views after the batch.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;

/**
 * Binds the 4G card footer to the view model: the recharge button shows bottomBtnName while
 * showRechargeButton is true, and the other card picture shows otherCardImage when it is set.
 * Bits in mDirtyFlags: 0x1 vm.showRechargeButton, 0x2 vm.otherCardImage, 0x4 vm.bottomBtnName,
 * 0x8 vm, 0x10 full rebind.
 */
public class X35MainDevSetting4gCardFooterBindingImpl extends X35MainDevSetting4gCardFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public X35MainDevSetting4gCardFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, all found without ids: 0 is the root, 1 the recharge text and 2 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private X35MainDevSetting4gCardFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3, one slot for each LiveData registered in executeBindings.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.ivOtherCard.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRecharge.setTag(null);
        setRootTag(root);
        // Starting from the full-rebind bit, the first pass registers all three LiveData and sets
        // both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (BR.vm == variableId) {
            setVm((com.bravora.modulemain.x350.model.X35DevSetting4gCardManagerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.bravora.modulemain.x350.model.X35DevSetting4gCardManagerVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so a new view model re-reads and re-registers every
            // LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registration slots in executeBindings: 0 showRechargeButton,
        // 1 otherCardImage, 2 bottomBtnName. Each id maps to its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeVm(0x1L, fieldId);
            case 1 :
                return onChangeVm(0x2L, fieldId);
            case 2 :
                return onChangeVm(0x4L, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(long flag, int fieldId) {
        // Only BR._all marks the bit; any other field id reports no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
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
        com.bravora.modulemain.x350.model.X35DevSetting4gCardManagerVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowRechargeButton = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmOtherCardImage = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmBottomBtnName = null;
        boolean showRecharge = false;
        java.lang.String vmOtherCardImageGetValue = null;
        java.lang.String vmBottomBtnNameGetValue = null;
        int tvRechargeVisibility = 0;
        int ivOtherCardVisibility = 0;

        // 0x19 is showRechargeButton (0x1), vm (0x8) and full rebind (0x10).
        if ((dirtyFlags & 0x19L) != 0) {
                if (vm != null) {
                    // read vm.showRechargeButton
                    vmShowRechargeButton = vm.showRechargeButton;
                }
                // Registering null drops any earlier observer in slot 0, so with a null view model
                // nothing stays watched there.
                updateLiveDataRegistration(0, vmShowRechargeButton);
                // read safeUnbox(vm.showRechargeButton.getValue())
                showRecharge = androidx.databinding.ViewDataBinding.safeUnbox(vmShowRechargeButton != null ? vmShowRechargeButton.getValue() : null);
                tvRechargeVisibility = showRecharge ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0x1a is otherCardImage (0x2), vm and full rebind. For example, a change in
        // otherCardImage alone gives flags 0x2, which passes this mask but fails 0x19 and 0x1c.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (vm != null) {
                    // read vm.otherCardImage
                    vmOtherCardImage = vm.otherCardImage;
                }
                updateLiveDataRegistration(1, vmOtherCardImage);
                if (vmOtherCardImage != null) {
                    vmOtherCardImageGetValue = vmOtherCardImage.getValue();
                }
                // A null or empty address hides the image; any other text shows it.
                ivOtherCardVisibility = android.text.TextUtils.isEmpty(vmOtherCardImageGetValue) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                if (vm != null) {
                    // read vm.bottomBtnName
                    vmBottomBtnName = vm.bottomBtnName;
                }
                // Registered in slot 2 so later changes to the name reach onFieldChange as field 2
                // and set bit 0x4.
                updateLiveDataRegistration(2, vmBottomBtnName);
                if (vmBottomBtnName != null) {
                    vmBottomBtnNameGetValue = vmBottomBtnName.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            this.tvRecharge.setVisibility(tvRechargeVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.ivOtherCard.setVisibility(ivOtherCardVisibility);
            // The image is loaded with the current value even when it is null, and no placeholder
            // or error drawable is passed.
            com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.loadImage(this.ivOtherCard, vmOtherCardImageGetValue, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null name leaves the recharge button with no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecharge, vmBottomBtnNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.showRechargeButton
        flag 1 (0x2L): vm.otherCardImage
        flag 2 (0x4L): vm.bottomBtnName
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
