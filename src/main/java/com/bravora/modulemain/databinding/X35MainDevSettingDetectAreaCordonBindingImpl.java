/*
 * Connects a settings layout to a view model that exposes a String mode LiveData, a Boolean
 * customEnabled LiveData and click handlers. Changes to either LiveData, or to the vm itself, set
 * bits in mDirtyFlags. executeBindings later reads those bits to decide which views to refresh.
 * Mode "region" or "line" picks which of two marks is visible and the clear button's text, while
 * customEnabled shows the content group, checks the switch and makes six views clickable. Clicks
 * and switch toggles return through numbered callback objects into _internalCallbackOnClick and
 * _internalCallbackOnCheckedChanged, which call the matching vm method. The constructor ends with
 * invalidateAll, so a full binding pass is queued before any vm is set.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

/**
 * Implements both generated listener interfaces so that each callback object can route its event
 * back here together with its source id.
 */
@SuppressWarnings("unchecked")
public class X35MainDevSettingDetectAreaCordonBindingImpl extends X35MainDevSettingDetectAreaCordonBinding implements com.bravora.modulemain.generated.callback.OnClickListener.Listener, com.bravora.modulemain.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * sViewsWithIds sends views that are found by id to binding-array slots 12 to 20, while slots
     * 0 to 11 are filled from the layout's binding tags; no layouts are included.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text1, 12);
        sViewsWithIds.put(R.id.tv_area_des, 13);
        sViewsWithIds.put(R.id.tv_cordon_des, 14);
        sViewsWithIds.put(R.id.content_view_fl, 15);
        sViewsWithIds.put(R.id.display_view, 16);
        sViewsWithIds.put(R.id.grid_view, 17);
        sViewsWithIds.put(R.id.content_view_guide_rl, 18);
        sViewsWithIds.put(R.id.guide_iv, 19);
        sViewsWithIds.put(R.id.cordon_guide_tip_iv, 20);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    /**
     * mboundView6 and mboundView8 have no public field; executeBindings sets their visibility from
     * the region check and the line check respectively.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback15;
    /**
     * Each listener is final and built once in the constructor; the number it carries (1 to 7) is
     * the source id passed back to the _internalCallback methods, which is not the digit in the
     * field name.
     */
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final com.bravora.commonutils.weight.SwitchButton.OnCheckedChangeListener mCallback10;

    /**
     * mapBindings walks the inflated root and returns a 21-slot array of views, using tags for
     * slots 0 to 11 and sViewsWithIds for slots 12 to 20; the private constructor then casts each
     * slot.
     */
    public X35MainDevSettingDetectAreaCordonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private X35MainDevSettingDetectAreaCordonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 holds vm.mode and slot 1 holds
        // vm.customEnabled, matching the ids used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (com.app.jagles.view.JAGLSurfaceView) bindings[16]
            , (com.bravora.commonutils.weight.JAGridView) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.bravora.commonutils.weight.SwitchButton) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[9]
            );
        // Clears the tags that mapBindings used to find these views, so they end with a null tag;
        // setRootTag then stores this binding on the root view.
        this.groupContent.setTag(null);
        this.ivArea.setTag(null);
        this.ivCordon.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.sbCustom.setTag(null);
        this.scrollView.setTag(null);
        this.tvArea.setTag(null);
        this.tvClear.setTag(null);
        this.tvCordon.setTag(null);
        this.tvSelectAll.setTag(null);
        this.view01.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.bravora.modulemain.generated.callback.OnClickListener(this, 6);
        mCallback11 = new com.bravora.modulemain.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.bravora.modulemain.generated.callback.OnClickListener(this, 7);
        mCallback12 = new com.bravora.modulemain.generated.callback.OnClickListener(this, 3);
        mCallback13 = new com.bravora.modulemain.generated.callback.OnClickListener(this, 4);
        mCallback14 = new com.bravora.modulemain.generated.callback.OnClickListener(this, 5);
        mCallback10 = new com.bravora.modulemain.generated.callback.OnCheckedChangeListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with 0x10 and schedules the first pass,
        // which runs even if no vm is ever set, so the images and the switch listener still get
        // installed.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. 0x10 alone is enough because every update mask in executeBindings
     * (0x17, 0x16, 0x15, 0x10) contains it, so the next pass refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to clear it; the check is made
     * under the same lock that setVm and the change handlers use.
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
     * Accepts only BR.vm; any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 makes the next pass re-read both LiveData fields from the new vm and re-register
     * their observers. A null vm is allowed and binds as mode null and customEnabled false.
     */
    public void setVm(@Nullable com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration: 0 is vm.mode and 1 is
     * vm.customEnabled. Returning true reports the change as relevant, so a rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCustomEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks bit 0x1; any other field id returns false and leaves the flags alone.
     */
    private boolean onChangeVmMode(androidx.lifecycle.MutableLiveData<java.lang.String> VmMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as onChangeVmMode, but for slot 1 and bit 0x2.
     */
    private boolean onChangeVmCustomEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCustomEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the dirty bits, reads the vm's LiveData values once, derives visibilities and text,
     * then writes only to views whose masks match. Derivation is kept apart from the writes so
     * that each value is computed once even when it feeds several views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that lands during this pass sets fresh
        // bits and queues another pass, instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMode = null;
        java.lang.String vmModeGetValue = null;
        java.lang.String tvClearText = null;
        int regionMarkVisibility = 0;
        int lineMarkVisibility = 0;
        boolean vmCustomEnabledValue = false;
        int groupContentVisibility = 0;
        boolean customContentGone = false;
        int selectAllVisibility = 0;

        // 0x17 covers mode, customEnabled, vm and invalidate-all. The 0x15 mask below leaves out
        // customEnabled, since a switch change alone does not alter the mode-based values.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                if (vm != null) {
                    // read vm.mode
                    vmMode = vm.mode;
                }
                // Observes vm.mode in slot 0 so later mode changes reach onChangeVmMode; passing
                // null when vm is null drops any observer left from an earlier vm.
                updateLiveDataRegistration(0, vmMode);
                if (vmMode != null) {
                    // read vm.mode.getValue()
                    vmModeGetValue = vmMode.getValue();
                }
                // read "region".equals(vm.mode.getValue())
                boolean vmModeEqualsRegion = ("region").equals(vmModeGetValue);
                // read "line".equals(vm.mode.getValue())
                boolean vmModeEqualsLine = ("line").equals(vmModeGetValue);
                // The bits set here and in the following branches (0x20 up to 0x4000) record which
                // side of each test was taken. 0x2000, set when the custom content is shown, later
                // drives the second region check.
                if((dirtyFlags & 0x2015L) != 0) {
                    if(vmModeEqualsRegion) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x15L) != 0) {
                    if(vmModeEqualsLine) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Gives the same answer as vmModeEqualsLine. For example, mode "line" makes
                // lineMarkVisibility 0 (VISIBLE), regionMarkVisibility 4 (INVISIBLE) and tvClear's
                // text devicesetting_Clear_cordon. A null mode makes both marks 4 and uses the
                // clear string.
                boolean vmModeGetValueEqualsLine = vmModeGetValue != null ? vmModeGetValue.equals("line") : false;
                if((dirtyFlags & 0x15L) != 0) {
                    if(vmModeGetValueEqualsLine) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read "region".equals(vm.mode.getValue()) ? 0 : 4
                regionMarkVisibility = ((vmModeEqualsRegion) ? (0) : (4));
                // read "line".equals(vm.mode.getValue()) ? @string/devicesetting_Clear_cordon : @string/clear
                tvClearText = vmModeEqualsLine ?
                        tvClear.getResources().getString(R.string.devicesetting_Clear_cordon) :
                        tvClear.getResources().getString(R.string.clear);
                // read vm.mode.getValue().equals("line") ? 0 : 4
                lineMarkVisibility = ((vmModeGetValueEqualsLine) ? (0) : (4));
            }
            // customEnabled is read for any 0x17 bit, including a mode-only change, because
            // selectAllVisibility below depends on it as well as on the mode.
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCustomEnabled = null;
            if (vm != null) {
                // read vm.customEnabled
                vmCustomEnabled = vm.customEnabled;
            }
            // Observes vm.customEnabled in slot 1 so switch-state changes reach
            // onChangeVmCustomEnabled.
            updateLiveDataRegistration(1, vmCustomEnabled);
            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.customEnabled.getValue())
            vmCustomEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCustomEnabled != null ? vmCustomEnabled.getValue() : null);
            // safeUnbox turns a null LiveData value into false, so with no vm or no value yet the
            // custom content is treated as off.
            if((dirtyFlags & 0x17L) != 0) {
                if(vmCustomEnabledValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.customEnabled.getValue()) ? 0 : 8
            groupContentVisibility = ((vmCustomEnabledValue) ? (0) : (8));
            // 8 is GONE, so customContentGone is true exactly when customEnabled is false.
            customContentGone = groupContentVisibility == 8;
            if((dirtyFlags & 0x17L) != 0) {
                if(customContentGone) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // Runs when the custom content is shown. Mode is read again and regionMarkVisibility is
        // recomputed from the LiveData's current value, or from the value read earlier when
        // vm.mode is null. For example, customEnabled true and mode "region" give
        // regionMarkVisibility 0.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (vm != null) {
                // read vm.mode
                vmMode = vm.mode;
            }
            updateLiveDataRegistration(0, vmMode);

            // read "region".equals(vm.mode.getValue())
            boolean vmModeEqualsRegion = ("region").equals(vmMode != null ? vmMode.getValue() : vmModeGetValue);
            if((dirtyFlags & 0x2015L) != 0) {
                if(vmModeEqualsRegion) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // read "region".equals(vm.mode.getValue()) ? 0 : 4
            regionMarkVisibility = ((vmModeEqualsRegion) ? (0) : (4));
        }
        // customEnabled false gives 8 (GONE) whatever the mode. customEnabled true with mode
        // "line" gives 4, so tvSelectAll and view01 keep their space but are not shown; with mode
        // "region" they are visible.
        if ((dirtyFlags & 0x17L) != 0) {
            // hidden while custom is off, otherwise follows the region mark
            selectAllVisibility = customContentGone ? 8 : regionMarkVisibility;
        }
        // Skipped on a mode-only change. setOnClick installs each listener and makes the view
        // clickable only when customEnabled is true, so with the switch off these six views ignore
        // taps.
        if ((dirtyFlags & 0x16L) != 0) {
            this.groupContent.setVisibility(groupContentVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.ivArea, mCallback11, vmCustomEnabledValue);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.ivCordon, mCallback12, vmCustomEnabledValue);
            this.sbCustom.setChecked(vmCustomEnabledValue);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.tvArea, mCallback13, vmCustomEnabledValue);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.tvClear, mCallback16, vmCustomEnabledValue);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.tvCordon, mCallback14, vmCustomEnabledValue);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.tvSelectAll, mCallback15, vmCustomEnabledValue);
        }
        // Runs only on the invalidate-all pass, so the two fixed drawables and the switch's change
        // listener are set once, not on each vm or LiveData change.
        if ((dirtyFlags & 0x10L) != 0) {
            com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.loadImage(this.ivArea, getDrawableFromResource(this.ivArea, R.drawable.x35_setting_detect_img_area), (android.graphics.drawable.Drawable)null, (android.graphics.drawable.Drawable)null);
            com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.loadImage(this.ivCordon, getDrawableFromResource(this.ivCordon, R.drawable.x35_setting_detect_img_line), (android.graphics.drawable.Drawable)null, (android.graphics.drawable.Drawable)null);
            com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.setSwitchButtonCheckedChangedListener(this.sbCustom, (com.bravora.commonutils.weight.SwitchButton.OnCheckedChangeListener)mCallback10);
        }
        // These are the mode-dependent writes, using values from the 0x15 branch, with the region
        // mark possibly recomputed in the 0x2000 branch.
        if ((dirtyFlags & 0x15L) != 0) {
            this.mboundView6.setVisibility(regionMarkVisibility);
            this.mboundView8.setVisibility(lineMarkVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClear, tvClearText);
        }
        // tvSelectAll and view01 always share one visibility.
        if ((dirtyFlags & 0x17L) != 0) {
            this.tvSelectAll.setVisibility(selectAllVisibility);
            this.view01.setVisibility(selectAllVisibility);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mVm to a local and does nothing when it is null. Cases 2 and 4 (ivArea
        // and tvArea) both call onClickArea, and cases 3 and 5 (ivCordon and tvCordon) both call
        // onClickCordon.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // vm.onClickArea()
                    vm.onClickArea();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // vm.onClickCordon()
                    vm.onClickCordon();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // vm.onClickArea()
                    vm.onClickArea();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // vm
                com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // vm.onClickCordon()
                    vm.onClickCordon();
                }
                break;
            }
            // Source id 6 belongs to tvSelectAll.
            case 6: {
                // localize variables for thread safety
                // vm
                com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // vm.onClickSelectAll()
                    vm.onClickSelectAll();
                }
                break;
            }
            // Source id 7 belongs to tvClear, whose text depends on the mode.
            case 7: {
                // localize variables for thread safety
                // vm
                com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // vm.onClickClear()
                    vm.onClickClear();
                }
                break;
            }
        }
    }
    /**
     * Only the switch (source id 1) uses this callback, so sourceId is not checked. The
     * SwitchButton argument is dropped and the two booleans are passed to the vm in order.
     */
    public final void _internalCallbackOnCheckedChanged(int sourceId , com.bravora.commonutils.weight.SwitchButton callbackArg_0, boolean callbackArg_1, boolean callbackArg_2) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM vm = mVm;
        // vm != null
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            // vm.onCustomCheckedChanged(callbackArg_1, callbackArg_2)
            vm.onCustomCheckedChanged(callbackArg_1, callbackArg_2);
        }
    }
    // dirty flag: 0x1 vm.mode, 0x2 vm.customEnabled, 0x4 vm, 0x10 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
