/*
 * Observable data-binding model for a device settings header, covering id, version, status, model,
 * name, image and edit/check flags. Each setter stores its value and then calls
 * notifyPropertyChanged with the matching generated BR id, so bound views refresh only that
 * property. The @Bindable getters are what make those BR ids exist. No setter compares the old and
 * new value, so every call notifies, even when nothing changed.
 */
package com.bravora.modulemain.x350.bean;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;

public class X35DevSettingHeaderInfo extends BaseObservable {

    private String deviceIDText;
    private String deviceVersionText;
    private String deviceBaseInfoText;

    /**
     * Exposed as the hasNewVersion property, because data binding drops the "is" prefix of
     * isHasNewVersion.
     */
    private boolean hasNewVersion;

    private boolean showStatus;
    private String deviceStatusTitle;
    private String deviceStatusText;

    private boolean showCheckBox;
    private boolean isChecked;

    private String  devModelText;
    private boolean showDevModel;

    private String deviceName;
    private String deviceImgUrl;

    /**
     * Placeholder and error images are bound alongside deviceImgUrl; this class only stores them
     * and does not load the image itself.
     */
    private Drawable mPlaceDrawable;
    private Drawable mErrorDrawable;

    /**
     * Bound as canEdit: the property name comes from the isCanEdit getter, not from the m-prefixed
     * field.
     */
    private boolean mCanEdit;

    @Bindable
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        // Every setter must pass the BR id that matches its own @Bindable getter; a wrong id
        // refreshes a different view and leaves this one stale.
        notifyPropertyChanged(BR.deviceName);
    }

    @Bindable
    public String getDeviceBaseInfoText() {
        return deviceBaseInfoText;
    }

    public void setDeviceBaseInfoText(String deviceBaseInfoText) {
        this.deviceBaseInfoText = deviceBaseInfoText;
        notifyPropertyChanged(BR.deviceBaseInfoText);
    }

    @Bindable
    public String getDeviceIDText() {
        return deviceIDText;
    }

    public void setDeviceIDText(String deviceIDText) {
        this.deviceIDText = deviceIDText;
        notifyPropertyChanged(BR.deviceIDText);
    }

    @Bindable
    public String getDeviceVersionText() {
        return deviceVersionText;
    }

    public void setDeviceVersionText(String deviceVersionText) {
        this.deviceVersionText = deviceVersionText;
        notifyPropertyChanged(BR.deviceVersionText);
    }

    @Bindable
    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
        notifyPropertyChanged(BR.hasNewVersion);
    }

    @Bindable
    public boolean isShowStatus() {
        return showStatus;
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
        notifyPropertyChanged(BR.showStatus);
    }

    @Bindable
    public String getDeviceStatusTitle() {
        return deviceStatusTitle;
    }

    public void setDeviceStatusTitle(String deviceStatusTitle) {
        this.deviceStatusTitle = deviceStatusTitle;
        notifyPropertyChanged(BR.deviceStatusTitle);
    }

    @Bindable
    public String getDeviceStatusText() {
        return deviceStatusText;
    }

    public void setDeviceStatusText(String deviceStatusText) {
        this.deviceStatusText = deviceStatusText;
        notifyPropertyChanged(BR.deviceStatusText);
    }

    @Bindable
    public String getDeviceImgUrl() {
        return deviceImgUrl;
    }

    public void setDeviceImgUrl(String deviceImgUrl) {
        this.deviceImgUrl = deviceImgUrl;
        notifyPropertyChanged(BR.deviceImgUrl);
    }

    @Bindable
    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        notifyPropertyChanged(BR.showCheckBox);
    }

    @Bindable
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        // The id is BR.checked because binding derives the property name from the isChecked
        // getter, not from the field name isChecked.
        notifyPropertyChanged(BR.checked);
    }

    @Bindable
    public Drawable getPlaceDrawable() {
        return mPlaceDrawable;
    }

    public void setPlaceDrawable(Drawable placeDrawable) {
        mPlaceDrawable = placeDrawable;
        // Binds as placeDrawable, named after the getter, so renaming the getter also changes the
        // BR id used here.
        notifyPropertyChanged(BR.placeDrawable);
    }

    @Bindable
    public Drawable getErrorDrawable() {
        return mErrorDrawable;
    }

    public void setErrorDrawable(Drawable errorDrawable) {
        mErrorDrawable = errorDrawable;
        notifyPropertyChanged(BR.errorDrawable);
    }

    @Bindable
    public boolean isCanEdit() {
        return mCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.mCanEdit = canEdit;
        notifyPropertyChanged(BR.canEdit);
    }

    @Bindable
    public String getDevModelText() {
        return devModelText;
    }

    public void setDevModelText(String devModelText) {
        this.devModelText = devModelText;
        notifyPropertyChanged(BR.devModelText);
    }

    public void setShowDevModel(boolean showDevModel) {
        this.showDevModel = showDevModel;
        notifyPropertyChanged(BR.showDevModel);
    }

    @Bindable
    public boolean isShowDevModel() {
        return showDevModel;
    }
}
