/*
 * Shows one Alexa checkbox, seeded from the device option's Alexa flag with null read as off,
 * followed by an operation-guide section. A toggle sends the new value to the device in a set
 * session only when it differs from the stored flag. The write result reaches observers through
 * getSaveData.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingAlexaVM extends X35BaseSettingCommonListVM {

    /**
     * Filled from the set session's listener, so observers get the result later, not when
     * onAlexaToggleChange returns.
     */
    private final MutableLiveData<Boolean> mSaveData = new MutableLiveData<>();

    public X35DevSettingAlexaVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        initSettingItems();
    }

    private void initSettingItems() {
        boolean alexa = mDeviceOption.getAlexa() == null ? false : mDeviceOption.getAlexa();
        addCheckboxItem(getApplication().getString(SrcStringManager.SRC_devicesetting_aleax), getApplication().getString(SrcStringManager.SRC_devicesetting_turn_on_aleax)).withChecked(alexa).withItemTag("adv_setting_alexa_setting");
        addSection(getString(SrcStringManager.SRC_devicesetting_Alexa_operation_guide));

        postItems();
    }

    public MutableLiveData<Boolean> getSaveData() {
        return mSaveData;
    }

    /**
     * Returns whether a write was started. For example, a null stored flag with checked false
     * counts as no change, so nothing is sent and mSaveData gets no value.
     */
    public boolean onAlexaToggleChange(boolean checked) {
        // An unknown Alexa state counts as off, as in the displayed item
        boolean haveChange = (mDeviceOption.getAlexa() == null ? false : mDeviceOption.getAlexa()) != checked;
        if (haveChange) {
            mDeviceOption.newSetSession()
                    .usePassword()
                    .enableCombine(true)
                    .closeAfterFinish()
                    .enableAlexa(checked)
                    .addListener((device, code, setCode, getCode) -> {
                        // Only code 0 counts as success; setCode and getCode are not used here.
                        mSaveData.postValue(code == 0);
                    }).commit();
        }
        return haveChange;
    }
}
