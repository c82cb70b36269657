/*
 * Concrete binding for the cloud-storage header. Each setter stores its value, sets one bit in
 * mDirtyFlags under a lock, notifies listeners and requests a rebind. executeBindings later takes
 * and clears those bits and writes only the views whose inputs changed. Bit 0x40 belongs to no
 * variable and is set by invalidateAll; every mask in executeBindings includes it, so a full
 * refresh rewrites every bound view. The purchase flag feeds both the download row's visibility
 * and the status text color.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainDeviceSettingHeaderCloudStorageBindingImpl extends X35MainDeviceSettingHeaderCloudStorageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Holds views that have ids but no expressions; they take mapping slots 7 and 8, after the
        // tagged views in slots 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_camera_avatar, 7);
        sViewsWithIds.put(R.id.iv_next_arrow, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public X35MainDeviceSettingHeaderCloudStorageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 9-slot array, one slot per tagged view plus
        // the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private X35MainDeviceSettingHeaderCloudStorageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no bound value is observable. Slots map as 7 avatar, 8
        // arrow, 6 download row, 5 cloud service text, 4 time.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.bravora.commonutils.weight.ScrollTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the tag is free afterwards.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rlCloudVideoDownload.setTag(null);
        this.tvCloudService.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes every view even if no setter is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any pending per-variable bits are dropped because
                // 0x40 already covers all of them.
                mDirtyFlags = 0x40L;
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
        if (BR.hasBought == variableId) {
            setHasBought((Boolean) variable);
        }
        else if (BR.storageStatus == variableId) {
            setStorageStatus((CharSequence) variable);
        }
        else if (BR.devId == variableId) {
            setDevId((CharSequence) variable);
        }
        else if (BR.btnAction == variableId) {
            setBtnAction((CharSequence) variable);
        }
        else if (BR.devName == variableId) {
            setDevName((CharSequence) variable);
        }
        else if (BR.time == variableId) {
            setTime((CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasBought(@Nullable Boolean HasBought) {
        this.mHasBought = HasBought;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasBought);
        super.requestRebind();
    }
    @Override
    public void setStorageStatus(@Nullable CharSequence StorageStatus) {
        this.mStorageStatus = StorageStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.storageStatus);
        super.requestRebind();
    }
    @Override
    public void setDevId(@Nullable CharSequence DevId) {
        this.mDevId = DevId;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.devId);
        super.requestRebind();
    }
    @Override
    public void setBtnAction(@Nullable CharSequence BtnAction) {
        this.mBtnAction = BtnAction;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.btnAction);
        super.requestRebind();
    }
    @Override
    public void setDevName(@Nullable CharSequence DevName) {
        this.mDevName = DevName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.devName);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable CharSequence Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.time);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. A setter that runs after this sets a fresh bit and
        // gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the flags are cleared, so values set just before the snapshot are
        // used.
        java.lang.Boolean hasBought = mHasBought;
        java.lang.CharSequence storageStatus = mStorageStatus;
        java.lang.CharSequence devId = mDevId;
        java.lang.CharSequence btnAction = mBtnAction;
        java.lang.CharSequence devName = mDevName;
        java.lang.CharSequence time = mTime;
        int rlCloudVideoDownloadVISIBLEViewVISIBLEViewGONE = 0;
        int mboundView3AndroidColorRColorSrcC76AndroidColorRColorSrcTextC3 = 0;

        // 0x41 is the purchase-flag bit plus full refresh. Example: setHasBought(true) leaves 0x1,
        // 0x1 & 0x41 is nonzero, the row becomes VISIBLE and the text takes src_c76. A null value
        // gives GONE and src_text_c3.
        if ((dirtyFlags & 0x41L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(hasBought)
                boolean androidxDatabindingViewDataBindingSafeUnboxHasBought = androidx.databinding.ViewDataBinding.safeUnbox(hasBought);
                // read androidx.databinding.ViewDataBinding.safeUnbox(hasBought) ? View.VISIBLE : View.GONE
                rlCloudVideoDownloadVISIBLEViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxHasBought) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(hasBought) ? @color/src_c76 : @color/src_text_c3
                mboundView3AndroidColorRColorSrcC76AndroidColorRColorSrcTextC3 = ((androidxDatabindingViewDataBindingSafeUnboxHasBought) ? (getColorFromResource(mboundView3, R.color.src_c76)) : (getColorFromResource(mboundView3, R.color.src_text_c3)));
        }
        // 0x50 is the device-name bit 0x10 plus 0x40.
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, devName);
        }
        // 0x44 is the device-id bit plus full refresh.
        if ((dirtyFlags & 0x44L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, devId);
        }
        // Same mask as the computation above, so the color and visibility are only applied when
        // they were just computed, never the default 0.
        if ((dirtyFlags & 0x41L) != 0) {
            this.mboundView3.setTextColor(mboundView3AndroidColorRColorSrcC76AndroidColorRColorSrcTextC3);
            this.rlCloudVideoDownload.setVisibility(rlCloudVideoDownloadVISIBLEViewVISIBLEViewGONE);
        }
        // 0x42 is the storage-status bit. Text and color of this view are updated by separate
        // masks, so either can change alone.
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, storageStatus);
        }
        // 0x48 is the button-text bit plus full refresh.
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCloudService, btnAction);
        }
        // 0x60 is the time bit 0x20 plus 0x40.
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, time);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasBought
        flag 1 (0x2L): storageStatus
        flag 2 (0x4L): devId
        flag 3 (0x8L): btnAction
        flag 4 (0x10L): devName
        flag 5 (0x20L): time
    flag mapping end*/
}
