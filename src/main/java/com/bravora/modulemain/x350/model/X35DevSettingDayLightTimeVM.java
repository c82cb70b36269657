/*
 * Builds a daylight-saving list: a switch section and checkbox, then a region section with eight
 * single-choice region items, all grouped in mCountryItems. When the checkbox is toggled,
 * itemCheck appends that group to the end of the list or removes it. itemClick moves the single
 * selection by unchecking the item at mLastSelectIndex. checkModifyAndSave compares the on-screen
 * state with the stored options and commits a set session when they differ, posting the result to
 * mSaveData.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35DevSettingDayLightTimeVM extends X35BaseSettingCommonListVM {

    private final MutableLiveData<Boolean> mSaveData = new MutableLiveData<>();

    /**
     * Holds the region header and the eight region items; the same objects are removed and
     * re-added, so their checked states survive while hidden.
     */
    private final List<X35SettingItem> mCountryItems = new ArrayList<>();
    /**
     * List position of the checked region; stays 0 when no region starts checked.
     */
    private int mLastSelectIndex;

    public X35DevSettingDayLightTimeVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        initSettingItems();
    }

    private void initSettingItems() {
        addSection(getString(SrcStringManager.SRC_devicesetting_Daylight_saving_time_switch));

        Options options = mDeviceOption;

        Boolean enable = options.isDaylightSavingTimeEnabled(false);
        String country = options.getDaylightSavingCountry(false);

        addCheckboxItem(getApplication().getString(SrcStringManager.SRC_devSetting_daylightTime))
                .withChecked(enable)
                .withItemTag("adv_setting_summer_time");

        // The header belongs to the group, so hiding the regions also hides their heading.
        mCountryItems.add(addSection(getString(SrcStringManager.SRC_devicesetting_Select_region)));

        final String germany = "Germany";
        // Each tag is the plain key later compared with the stored country and passed to
        // SettingUtil.getDSTJson; only the shown label comes from
        // SettingUtil.getDaylightSavingTimeCountry.
        mCountryItems.add(addCheckItem(SettingUtil.getDaylightSavingTimeCountry(getApplication(), germany)).withChecked(germany.equals(country)).withItemTag(germany));

        final String netherlands = "Netherlands";
        mCountryItems.add(addCheckItem(SettingUtil.getDaylightSavingTimeCountry(getApplication(), netherlands)).withChecked(netherlands.equals(country)).withItemTag(netherlands));

        final String poland = "Poland";
        mCountryItems.add(addCheckItem(SettingUtil.getDaylightSavingTimeCountry(getApplication(), poland)).withChecked(poland.equals(country)).withItemTag(poland));

        final String iran = "Iran";
        mCountryItems.add(addCheckItem(SettingUtil.getDaylightSavingTimeCountry(getApplication(), iran)).withChecked(iran.equals(country)).withItemTag(iran));

        final String israel = "Israel";
        mCountryItems.add(addCheckItem(SettingUtil.getDaylightSavingTimeCountry(getApplication(), israel)).withChecked(israel.equals(country)).withItemTag(israel));

        final String greenland = "Greenland";
        mCountryItems.add(addCheckItem(SettingUtil.getDaylightSavingTimeCountry(getApplication(), greenland)).withChecked(greenland.equals(country)).withItemTag(greenland));

        final String washington = "Washington";
        mCountryItems.add(addCheckItem(SettingUtil.getDaylightSavingTimeCountry(getApplication(), washington)).withChecked(washington.equals(country)).withItemTag(washington));

        final String canberra = "Canberra";
        mCountryItems.add(addCheckItem(SettingUtil.getDaylightSavingTimeCountry(getApplication(), canberra)).withChecked(canberra.equals(country)).withItemTag(canberra));

        // Remember the position of the currently selected region (item type 4: check item)
        for (int i = 0; i < getSettingItemsData().size(); i++) {
            X35SettingItem settingItem = getSettingItemsData().get(i);
            // The scan runs before any removal, so the index is a position with the region block
            // present; the first checked check item wins.
            if (settingItem.getItemType() == 4 && settingItem.isChecked()) {
                mLastSelectIndex = i;
                break;
            }
        }

        // When the switch is off the regions are dropped from the list only after the index scan,
        // keeping their checked state for a later re-show.
        if (!enable) {
            removeItems(mCountryItems);
        }

        postItems();
    }

    public MutableLiveData<Boolean> getSaveData() {
        return mSaveData;
    }

    @Override
    public void itemCheck(int position, X35SettingItem settingItem) {
        switch (settingItem.getItemType()) {
            // checkbox item: show or hide the region list
            case 2: {
                if (settingItem.isChecked()) {
                    // Re-inserts the group at the current end of the list, right after the
                    // checkbox when nothing else follows it.
                    addItems(getSettingItemsData().size(), mCountryItems);
                } else {
                    removeItems(mCountryItems);
                }
            }
            break;
            default:
        }
    }

    @Override
    public void itemClick(int position, X35SettingItem settingItem) {
        switch (settingItem.getItemType()) {
            // check item: single selection among the regions
            case 4: {
                // The previous selection is found by position, so this depends on the region block
                // being at the positions it had when mLastSelectIndex was recorded.
                X35SettingItem lastItem = getItemByPosition(mLastSelectIndex);
                lastItem.setChecked(false);
                settingItem.setChecked(true);
                mLastSelectIndex = position;
            }
            break;
            default:
        }
    }

    /**
     * Returns whether a save was started. Example: stored on with Poland, switch kept on and Iran
     * picked, so the country differs, modify is true, and a session enabling daylight saving with
     * Iran's JSON is sent.
     */
    public boolean checkModifyAndSave() {
        boolean modify = false;
        boolean checked = getItemByTag("adv_setting_summer_time").isChecked();
        Boolean hadEnable = mDeviceOption.isDaylightSavingTimeEnabled(false);
        if (!hadEnable.equals(checked)) {
            modify = true;
        }

        String selectCountry = null;
        if (checked) {
            for (X35SettingItem item : mCountryItems) {
                if (item.isChecked()) {
                    selectCountry = item.getItemTag();
                    break;
                }
            }

            // With the switch on and no region checked, nothing is saved, even if the switch
            // itself went from off to on.
            if (selectCountry == null) {
                modify = false;
            } else if (!selectCountry.equals(mDeviceOption.getDaylightSavingCountry(false))) {
                modify = true;
            }
        }

        if (modify) {
            SetOptionSession session = mDeviceOption.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .enableDaylightSavingTime(checked)
                .addListener((device, code, setCode, getCode) -> {
                    // True only for code 0; setCode and getCode are not used.
                    mSaveData.postValue(code == 0);
                });

            // When the switch is off, selectCountry stays null, so only the disable flag is added
            // and no region JSON is sent.
            if (selectCountry != null) {
                session.setDaylightSavingTime(SettingUtil.getDSTJson(selectCountry));
            }

            session.commit();
        }
        return modify;
    }
}
