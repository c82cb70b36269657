/*
 * Implements the space-detail dialog binding by reading five ObservableFields off the model
 * (usedSpace, status, progress, statusStr, desc) and pushing their values into text views,
 * visibilities, text colors and the circle progress view. Field listeners, setModel and
 * invalidateAll each set a bit in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later snapshots and clears those bits and refreshes only the views whose inputs
 * changed. The status string does most of the work: it is compared with fixed values to pick
 * visibilities and colors for several views at once.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainDialogSpaceDetailBindingImpl extends X35MainDialogSpaceDetailBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only tv_cancel is located by view id, landing in slot 7 of the bindings array; the other
        // slots come from layout tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancel, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views without public fields: slot 2 shows usedSpace and slot 5 shows statusStr, and both
     * also change text color with the status.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;

    /**
     * mapBindings walks the inflated tree and fills an array of 8 slots, one per bound or
     * id-bearing view.
     */
    public X35MainDialogSpaceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private X35MainDialogSpaceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields match the observable registration slots 0 to 4 used in executeBindings
        // and onFieldChange; the slots are cast into the base fields, e.g. slot 6 becomes
        // ivRightIcon and slot 7 tvCancel.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.bravora.commonutils.weight.CirclePercentView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Tags were only needed to locate the views, so they are cleared; tvCancel is skipped
        // because it was found by id.
        this.ivRightIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.processCpv.setTag(null);
        this.statusLl.setTag(null);
        this.totalSpaceTv.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; this replaces the all-ones starting value of mDirtyFlags
        // with just 0x40.
        invalidateAll();
    }

    /**
     * Sets rather than ORs 0x40; every section mask in executeBindings includes 0x40, so this
     * alone refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns false for any id other than BR.model, letting callers see that this layout does not
     * declare that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.bravora.modulemain.x350.model.X35DevSettingStorageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in every section mask, so a new or null model re-reads all five fields and moves
     * their listener registrations; notifyPropertyChanged informs observers of the binding's own
     * model property.
     */
    public void setModel(@Nullable com.bravora.modulemain.x350.model.X35DevSettingStorageVM Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings, so these case
     * numbers must stay in step with those calls; returning true lets the base class schedule a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelUsedSpace((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelProgress((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeModelStatusStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value notification (BR._all) marks the usedSpace bit 0x1 and other ids are
     * ignored; the next four handlers do the same for bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeModelUsedSpace(androidx.databinding.ObservableField<java.lang.String> ModelUsedSpace, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatus(androidx.databinding.ObservableField<java.lang.String> ModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProgress(androidx.databinding.ObservableField<java.lang.Integer> ModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatusStr(androidx.databinding.ObservableField<java.lang.String> ModelStatusStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDesc(androidx.databinding.ObservableField<java.lang.String> ModelDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each section runs when its field bit, 0x20 (model) or 0x40 (invalidateAll) is set: mask 0x61
     * covers usedSpace, 0x62 status, 0x64 progress, 0x68 statusStr and 0x70 desc.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change landing while views are being written
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelUsedSpaceGet = null;
        java.lang.String modelStatusGet = null;
        java.lang.String modelStatusStrGet = null;
        java.lang.String modelDescGet = null;
        java.lang.Integer modelProgressGet = null;
        int modelProgressJavaLangIntegerValue = 0;
        boolean modelStatusNoTfcard = false;
        boolean modelStatusOk = false;
        boolean modelStatusException = false;
        boolean modelStatusAbnormal = false;
        boolean modelStatusExceptionModelStatusAbnormal = false;
        int modelStatusNoTfcardViewGONEViewVISIBLE = 0;
        int modelStatusOkViewVISIBLEViewGONE = 0;
        int modelStatusExceptionModelStatusAbnormalViewVISIBLEViewGONE = 0;
        int mboundView2TextColor = 0;
        int mboundView5TextColor = 0;
        // Read once into a local so the whole pass uses one model reference; a null model leaves
        // every field and value null.
        com.bravora.modulemain.x350.model.X35DevSettingStorageVM model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelUsedSpace = null;
        androidx.databinding.ObservableField<java.lang.String> modelStatus = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelProgress = null;
        androidx.databinding.ObservableField<java.lang.String> modelStatusStr = null;
        androidx.databinding.ObservableField<java.lang.String> modelDesc = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                    if (model != null) {
                        // read model.usedSpace
                        modelUsedSpace = model.usedSpace;
                    }
                    // Moves the slot 0 listener onto the current usedSpace field, dropping any
                    // listener on a previous one; with null it only drops the old listener.
                    updateRegistration(0, modelUsedSpace);


                    if (modelUsedSpace != null) {
                        // read model.usedSpace.get()
                        modelUsedSpaceGet = modelUsedSpace.get();
                    }
            }
            // A null status matches none of the fixed strings, giving visible statusLl and
            // mboundView5, hidden totalSpaceTv and ivRightIcon, and the non-ok colors.
            if ((dirtyFlags & 0x62L) != 0) {
                    if (model != null) {
                        // read model.status
                        modelStatus = model.status;
                    }
                    updateRegistration(1, modelStatus);


                    if (modelStatus != null) {
                        // read model.status.get()
                        modelStatusGet = modelStatus.get();
                    }


                    // read "no_tfcard".equals(model.status.get())
                    modelStatusNoTfcard = "no_tfcard".equals(modelStatusGet);
                    // read "ok".equals(model.status.get())
                    modelStatusOk = "ok".equals(modelStatusGet);
                    // read "exception".equals(model.status.get())
                    modelStatusException = "exception".equals(modelStatusGet);
                // These bits record which branch each comparison took; they exist only in the
                // local dirtyFlags copy and never reach mDirtyFlags.
                if((dirtyFlags & 0x62L) != 0) {
                    if(modelStatusNoTfcard) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x62L) != 0) {
                    if(modelStatusOk) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x62L) != 0) {
                    if(modelStatusException) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // Case "ok": statusLl, mboundView5 and totalSpaceTv are VISIBLE, colors come
                    // from src_c9 and src_c1. Case "no_tfcard": all three are GONE and colors come
                    // from src_c32 and src_text_c19.
                    modelStatusNoTfcardViewGONEViewVISIBLE = ((modelStatusNoTfcard) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    mboundView5TextColor = getColorFromResource(this.mboundView5, ((modelStatusOk) ? (R.color.src_c9) : (R.color.src_c32)));
                    mboundView2TextColor = getColorFromResource(this.mboundView2, ((modelStatusOk) ? (R.color.src_c1) : (R.color.src_text_c19)));
                    modelStatusOkViewVISIBLEViewGONE = ((modelStatusOk) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A missing field or a null value becomes 0 through safeUnbox before reaching
            // processCpv.
            if ((dirtyFlags & 0x64L) != 0) {
                    if (model != null) {
                        // read model.progress
                        modelProgress = model.progress;
                    }
                    updateRegistration(2, modelProgress);


                    if (modelProgress != null) {
                        // read model.progress.get()
                        modelProgressGet = modelProgress.get();
                    }


                    // read model.progress.get() != null ? model.progress.get() : 0
                    modelProgressJavaLangIntegerValue = androidx.databinding.ViewDataBinding.safeUnbox(modelProgressGet);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (model != null) {
                        // read model.statusStr
                        modelStatusStr = model.statusStr;
                    }
                    updateRegistration(3, modelStatusStr);


                    if (modelStatusStr != null) {
                        // read model.statusStr.get()
                        modelStatusStrGet = modelStatusStr.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (model != null) {
                        // read model.desc
                        modelDesc = model.desc;
                    }
                    updateRegistration(4, modelDesc);


                    if (modelDesc != null) {
                        // read model.desc.get()
                        modelDescGet = modelDesc.get();
                    }
            }
        }
        // Bit 0x8000 means status is not "exception", so "abnormal" is compared only when the
        // first operand of the OR is false, mirroring short-circuit evaluation.
        if ((dirtyFlags & 0x8000L) != 0) {
                // read "abnormal".equals(model.status.get())
                modelStatusAbnormal = "abnormal".equals(modelStatusGet);
        }
        // ivRightIcon is shown for "exception" or "abnormal" and hidden for every other status,
        // including null.
        if ((dirtyFlags & 0x62L) != 0) {
                // read "exception".equals(model.status.get()) || "abnormal".equals(model.status.get())
                modelStatusExceptionModelStatusAbnormal = ((modelStatusException) ? (true) : (modelStatusAbnormal));
            if((dirtyFlags & 0x62L) != 0) {
                if(modelStatusExceptionModelStatusAbnormal) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                modelStatusExceptionModelStatusAbnormalViewVISIBLEViewGONE = ((modelStatusExceptionModelStatusAbnormal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Status-driven writes use the same mask that computed their values, so they only run on a
        // pass where those values were just derived.
        if ((dirtyFlags & 0x62L) != 0) {
            this.ivRightIcon.setVisibility(modelStatusExceptionModelStatusAbnormalViewVISIBLEViewGONE);
            this.mboundView2.setTextColor(mboundView2TextColor);
            this.mboundView5.setTextColor(mboundView5TextColor);
            this.mboundView5.setVisibility(modelStatusNoTfcardViewGONEViewVISIBLE);
            this.statusLl.setVisibility(modelStatusNoTfcardViewGONEViewVISIBLE);
            this.totalSpaceTv.setVisibility(modelStatusOkViewVISIBLEViewGONE);
        }
        // Each text setter runs under its own mask; mboundView5 takes its text from statusStr
        // while its color and visibility follow status.
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelUsedSpaceGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelStatusStrGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.processCpv.setProgress(modelProgressJavaLangIntegerValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalSpaceTv, modelDescGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.usedSpace
        flag 1 (0x2L): model.status
        flag 2 (0x4L): model.progress
        flag 3 (0x8L): model.statusStr
        flag 4 (0x10L): model.desc
        flag 5 (0x20L): model
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): "ok".equals(model.status.get()) is false
        flag 8 (0x100L): "ok".equals(model.status.get()) is true
        flag 9 (0x200L): "no_tfcard".equals(model.status.get()) is false
        flag 10 (0x400L): "no_tfcard".equals(model.status.get()) is true
        flag 11 (0x800L): "ok".equals(model.status.get()) is false
        flag 12 (0x1000L): "ok".equals(model.status.get()) is true
        flag 13 (0x2000L): "exception" or "abnormal" status is false
        flag 14 (0x4000L): "exception" or "abnormal" status is true
        flag 15 (0x8000L): "exception".equals(model.status.get()) is false
        flag 16 (0x10000L): "exception".equals(model.status.get()) is true
        flag 17 (0x20000L): "ok".equals(model.status.get()) is false
        flag 18 (0x40000L): "ok".equals(model.status.get()) is true
    flag mapping end*/
}
