/*
 * Fills the device-setting header from one observable info object: name, id, model, firmware
 * version, status texts, avatar image, and several visibility and drawable choices. setData
 * registers the object in observable slot 0, so both replacing it and any property notification it
 * raises reach this binding. onChangeData turns each notified property into its own dirty bit.
 * executeBindings then calls only the getters whose masks match the raised bits and writes only
 * the matching views. Every mask also contains the whole-object bit 0x1 and the invalidateAll bit
 * 0x10000, so a new object or a full invalidation refreshes every view.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.bravora.commonutils.mvvmbase.MyViewBindingAdapter;
import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainDeviceSettingHeaderBindingImpl extends X35MainDeviceSettingHeaderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, all twelve views, indexes 0 to 11, are found through the binding tags
        // in the layout.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Its background switches between two header drawables depending on showStatus.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Shown only while showStatus is true, and set to GONE otherwise.
     */
    private final android.widget.RelativeLayout mboundView9;

    public X35MainDeviceSettingHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private X35MainDeviceSettingHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setData uses for the info object.
        super(bindingComponent, root, 1
            , (com.bravora.commonutils.weight.SwitchButton) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // Each located view has its layout binding tag cleared once it is stored.
        this.cbHeaderDev.setTag(null);
        this.ivCameraAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvDevConnectStatus.setTag(null);
        this.tvDevFirmwareVersion.setTag(null);
        this.tvDevId.setTag(null);
        this.tvDevInfoAccent.setTag(null);
        this.tvDevModel.setTag(null);
        this.tvDevName.setTag(null);
        this.tvDevType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10000 is part of every mask in executeBindings, including the outer
                // 0x1ffff gate, so the next pass calls every getter and writes every view.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and after any setter call or property
            // notification until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            // A value of another type for BR.data fails at the cast; unknown ids return false.
            setData((com.bravora.modulemain.x350.bean.X35DevSettingHeaderInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(com.bravora.modulemain.x350.bean.X35DevSettingHeaderInfo Data) {
        // updateRegistration moves the change listener from any earlier info object to this one,
        // so later property notifications from the object arrive at onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Setting a new object raises only bit 0x1, but because 0x1 is in every mask, all
            // views are still refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; a change from any other slot is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.bravora.modulemain.x350.bean.X35DevSettingHeaderInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.bravora.modulemain.x350.bean.X35DevSettingHeaderInfo Data, int fieldId) {
        // BR._all signals that any property may have changed, so it raises the whole-object bit
        // 0x1 rather than a single property bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.deviceImgUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.placeDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.errorDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.canEdit) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.deviceName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.showCheckBox) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.deviceBaseInfoText) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.deviceIDText) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.devModelText) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.showDevModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.hasNewVersion) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.deviceVersionText) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.deviceStatusTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.deviceStatusText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // A property id not in this list returns false, meaning the change needs no rebind of this
        // header.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking a snapshot and clearing it under the lock lets a notification that arrives
            // during the pass raise bits for a following pass.
            mDirtyFlags = 0;
        }
        com.bravora.modulemain.x350.bean.X35DevSettingHeaderInfo data = mData;
        // Every local starts at null, false or 0; a view receives these defaults when data is
        // null, and is not written at all when its mask is not set.
        java.lang.String dataGetDeviceName = null;
        int dataIsShowCheckBoxVisibility = 0;
        java.lang.String dataGetDeviceIDText = null;
        boolean dataIsShowCheckBox = false;
        java.lang.String dataDevModelText = null;
        int dataIsShowStatusVisibility = 0;
        java.lang.String dataGetDeviceStatusTitle = null;
        android.graphics.drawable.Drawable tvDevNameDrawableEnd = null;
        int tvDevModelVisibility = 0;
        boolean dataIsShowStatus = false;
        java.lang.String dataGetDeviceVersionText = null;
        java.lang.String dataGetDeviceImgUrl = null;
        android.graphics.drawable.Drawable dataPlaceDrawable = null;
        boolean dataIsHasNewVersion = false;
        java.lang.String dataGetDeviceStatusText = null;
        boolean dataIsCanEdit = false;
        boolean dataIsShowDevModel = false;
        android.graphics.drawable.Drawable dataErrorDrawable = null;
        java.lang.String dataGetDeviceBaseInfoText = null;
        android.graphics.drawable.Drawable tvDevFirmwareVersionDrawableEnd = null;
        android.graphics.drawable.Drawable mboundView1DrawableEmpty = null;

        // 0x1ffff covers the seventeen bits 0x1 through 0x10000, so this block runs whenever any
        // property, the object or invalidateAll is dirty.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            dataIsCanEdit = false;
            // 0x10021 joins canEdit (0x20) with the object and invalidateAll bits; when data is
            // null the flag stays false and the name loses its end drawable.
            if ((dirtyFlags & 0x10021L) != 0) {
                if (data != null) {
                    // read data.isCanEdit()
                    dataIsCanEdit = data.isCanEdit();
                }

                tvDevNameDrawableEnd = null;
                if ((dirtyFlags & 0x10021L) != 0) {
                    if (dataIsCanEdit) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if (dataIsCanEdit) {
                    // An editable device shows the rename icon at the end of the name text.
                    tvDevNameDrawableEnd = getDrawableFromResource(tvDevName, R.drawable.x35_setting_ic_rename);
                } else {
                    tvDevNameDrawableEnd = null;
                }
            }
            dataIsHasNewVersion = false;
            if ((dirtyFlags & 0x11001L) != 0) {
                if (data != null) {
                    // read data.isHasNewVersion()
                    dataIsHasNewVersion = data.isHasNewVersion();
                }

                tvDevFirmwareVersionDrawableEnd = null;
                if ((dirtyFlags & 0x11001L) != 0) {
                    if (dataIsHasNewVersion) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if (dataIsHasNewVersion) {
                    // A pending firmware update is marked by a red dot at the end of the version
                    // text.
                    tvDevFirmwareVersionDrawableEnd = getDrawableFromResource(tvDevFirmwareVersion, R.drawable.x35_dev_setting_red_dot);
                } else {
                    tvDevFirmwareVersionDrawableEnd = null;
                }
            }

            dataGetDeviceStatusText = null;
            // 0x18001 adds deviceStatusText (0x8000); with a null object, tvDevConnectStatus is
            // written with null.
            if ((dirtyFlags & 0x18001L) != 0) {
                if (data != null) {
                    // read data.getDeviceStatusText()
                    dataGetDeviceStatusText = data.getDeviceStatusText();
                }
            }
            dataIsShowCheckBox = false;
            if ((dirtyFlags & 0x10081L) != 0) {
                if (data != null) {
                    // read data.isShowCheckBox()
                    dataIsShowCheckBox = data.isShowCheckBox();
                }

                dataIsShowCheckBoxVisibility = 0;
                if ((dirtyFlags & 0x10081L) != 0) {
                    if (dataIsShowCheckBox) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // For example, showCheckBox true gives VISIBLE; false, or a null data object,
                // gives GONE for cbHeaderDev.
                dataIsShowCheckBoxVisibility = dataIsShowCheckBox ? View.VISIBLE : View.GONE;
            }

            dataGetDeviceName = null;
            if ((dirtyFlags & 0x10041L) != 0) {
                if (data != null) {
                    // read data.getDeviceName()
                    dataGetDeviceName = data.getDeviceName();
                }
            }

            dataGetDeviceIDText = null;
            if ((dirtyFlags & 0x10201L) != 0) {
                if (data != null) {
                    // read data.getDeviceIDText()
                    dataGetDeviceIDText = data.getDeviceIDText();
                }
            }

            dataDevModelText = null;
            if ((dirtyFlags & 0x10401L) != 0) {
                if (data != null) {
                    // read data.getDevModelText()
                    dataDevModelText = data.getDevModelText();
                }
            }
            dataGetDeviceImgUrl = null;
            dataPlaceDrawable = null;
            dataErrorDrawable = null;
            // 0x1001d joins deviceImgUrl (0x4), placeDrawable (0x8) and errorDrawable (0x10) with
            // the object and invalidateAll bits, so a change to any one of them rereads all three
            // and reloads the avatar with the full set.
            if ((dirtyFlags & 0x1001dL) != 0) {
                if (data != null) {
                    // read data.getDeviceImgUrl()
                    dataGetDeviceImgUrl = data.getDeviceImgUrl();
                    // read data.getPlaceDrawable()
                    dataPlaceDrawable = data.getPlaceDrawable();
                    // read data.getErrorDrawable()
                    dataErrorDrawable = data.getErrorDrawable();
                }
            }

            dataGetDeviceStatusTitle = null;
            if ((dirtyFlags & 0x14001L) != 0) {
                if (data != null) {
                    // read data.getDeviceStatusTitle()
                    dataGetDeviceStatusTitle = data.getDeviceStatusTitle();
                }
            }

            dataGetDeviceBaseInfoText = null;
            if ((dirtyFlags & 0x10101L) != 0) {
                if (data != null) {
                    // read data.getDeviceBaseInfoText()
                    dataGetDeviceBaseInfoText = data.getDeviceBaseInfoText();
                }
            }
            dataIsShowStatus = false;
            dataIsShowStatusVisibility = 0;
            // 0x10003 is showStatus (0x2) with the object and invalidateAll bits; this one boolean
            // drives both the header background and the visibility of mboundView9.
            if ((dirtyFlags & 0x10003L) != 0) {
                if (data != null) {
                    // read data.isShowStatus()
                    dataIsShowStatus = data.isShowStatus();
                }

                if ((dirtyFlags & 0x10003L) != 0) {
                    if (dataIsShowStatus) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // showStatus true selects x35_dev_setting_header_top_bg; false, or a null data
                // object, selects x35_dev_setting_header_top_bg_rectangle.
                mboundView1DrawableEmpty = getDrawableFromResource(mboundView1, dataIsShowStatus ? R.drawable.x35_dev_setting_header_top_bg : R.drawable.x35_dev_setting_header_top_bg_rectangle);
                dataIsShowStatusVisibility = dataIsShowStatus ? View.VISIBLE : View.GONE;
            }
            dataGetDeviceVersionText = null;
            if ((dirtyFlags & 0x12001L) != 0) {
                if (data != null) {
                    // read data.getDeviceVersionText()
                    dataGetDeviceVersionText = data.getDeviceVersionText();
                }
            }

            dataIsShowDevModel = false;
            // Bit 0x800, showDevModel, controls only the visibility; the model text itself follows
            // devModelText, bit 0x400.
            if ((dirtyFlags & 0x10801L) != 0) {
                if (data != null) {
                    // read data.isShowDevModel()
                    dataIsShowDevModel = data.isShowDevModel();
                }

                tvDevModelVisibility = 0;
                if ((dirtyFlags & 0x10801L) != 0) {
                    if (dataIsShowDevModel) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // A hidden model line uses GONE, so it takes no space in the layout.
                tvDevModelVisibility = dataIsShowDevModel ? View.VISIBLE : View.GONE;
            }
        }
        // The view writes below each test the same mask that computed their value, and every such
        // mask lies inside the 0x1ffff gate, so no view is written from a value that this pass did
        // not compute.
        if ((dirtyFlags & 0x10081L) != 0) {
            this.cbHeaderDev.setVisibility(dataIsShowCheckBoxVisibility);
        }
        if ((dirtyFlags & 0x1001dL) != 0) {
            // loadImage receives the URL together with the placeholder and error drawables; a null
            // object passes null for all three.
            MyViewBindingAdapter.loadImage(this.ivCameraAvatar, dataGetDeviceImgUrl, dataPlaceDrawable, dataErrorDrawable);
        }
        // Example: a notification for showStatus raises only 0x2, and only this block matches it,
        // so the background and the status container change while every text stays as it was.
        if ((dirtyFlags & 0x10003L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView1, mboundView1DrawableEmpty);
            this.mboundView9.setVisibility(dataIsShowStatusVisibility);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            TextViewBindingAdapter.setText(this.tvDevConnectStatus, dataGetDeviceStatusText);
        }
        if ((dirtyFlags & 0x11001L) != 0) {
            // tvDevFirmwareVersion takes its end drawable and its text under separate masks,
            // hasNewVersion (0x1000) and deviceVersionText (0x2000), so either can change without
            // rewriting the other.
            TextViewBindingAdapter.setDrawableEnd(this.tvDevFirmwareVersion, tvDevFirmwareVersionDrawableEnd);
        }
        if ((dirtyFlags & 0x12001L) != 0) {
            TextViewBindingAdapter.setText(this.tvDevFirmwareVersion, dataGetDeviceVersionText);
        }
        if ((dirtyFlags & 0x10201L) != 0) {
            TextViewBindingAdapter.setText(this.tvDevId, dataGetDeviceIDText);
        }
        if ((dirtyFlags & 0x10101L) != 0) {
            TextViewBindingAdapter.setText(this.tvDevInfoAccent, dataGetDeviceBaseInfoText);
        }
        if ((dirtyFlags & 0x10401L) != 0) {
            TextViewBindingAdapter.setText(this.tvDevModel, dataDevModelText);
        }
        if ((dirtyFlags & 0x10801L) != 0) {
            this.tvDevModel.setVisibility(tvDevModelVisibility);
        }
        if ((dirtyFlags & 0x10021L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.tvDevName, tvDevNameDrawableEnd);
        }
        if ((dirtyFlags & 0x10041L) != 0) {
            TextViewBindingAdapter.setText(this.tvDevName, dataGetDeviceName);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            // tvDevType is filled from getDeviceStatusTitle, under the deviceStatusTitle bit
            // 0x4000.
            TextViewBindingAdapter.setText(this.tvDevType, dataGetDeviceStatusTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: data
        0x2L .. 0x8000L: bindable properties of data, see onChangeData
        0x10000L: invalidateAll
        higher bits: branches of the conditional expressions in executeBindings
    */
}
