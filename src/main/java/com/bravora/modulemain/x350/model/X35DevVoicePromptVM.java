/*
 * Lets the user turn device voice prompts off or pick their language, then saves the choice.
 * initSettingItems builds a section with an off item and one item per language the device reports,
 * falling back to Chinese and English when that list is null. It checks the item matching the
 * current state and remembers that item's position in mLastSelectIndex. itemClick moves the check
 * using that position, and checkModifyAndSave compares the checked item with the device state,
 * sending only a real change and reporting through mSaveData.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35DevVoicePromptVM extends X35BaseSettingCommonListVM {

    private final MutableLiveData<Boolean> mSaveData = new MutableLiveData<>();

    /**
     * Position of the checked row; it stays 0 if no row was checked at init.
     */
    private int mLastSelectIndex;

    public X35DevVoicePromptVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        initSettingItems();
    }

    private void initSettingItems() {
        addSection(getString(SrcStringManager.SRC_devicesetting_Device_voice_list));
        boolean promptOpen = mDeviceOption.isPromptEnabled(false);
        // The off item is checked when prompts are disabled, and its tag marks it as the off
        // choice in checkModifyAndSave.
        addCheckItem(getApplication().getString(SrcStringManager.SRC_play_close)).withChecked(!promptOpen).withItemTag("adv_setting_device_voice_prompt");
        String promptLanguage = mDeviceOption.getPromptLanguage(false);
        List<String> languages = mDeviceOption.getPromptLanguages();
        if (languages != null) {
            for (String language : languages) {
                // A language is checked only while prompts are on and it matches the current
                // language.
                addCheckItem(SettingUtil.getLanguageValue(getApplication(), language)).withChecked(promptOpen && language.equals(promptLanguage)).withItemTag(language);
            }
        } else {
            addCheckItem(SettingUtil.getLanguageValue(getApplication(), "chinese")).withChecked(promptOpen && "chinese".equals(promptLanguage)).withItemTag("chinese");
            addCheckItem(SettingUtil.getLanguageValue(getApplication(), "english")).withChecked(promptOpen && "english".equals(promptLanguage)).withItemTag("english");
        }
        for (int i = 0; i < getSettingItemsData().size(); i++) {
            X35SettingItem item = getSettingItemsData().get(i);
            if (item.isChecked()) {
                mLastSelectIndex = i;
                break;
            }
        }

        postItems();
    }

    public MutableLiveData<Boolean> getSaveData() {
        return mSaveData;
    }

    public void itemClick(int position, X35SettingItem item) {
        // Type 1 rows are ignored.
        if (item.getItemType() == 1) {
            return;
        }
        // Unchecks only the previously remembered row, which keeps a single row checked.
        getItemByPosition(mLastSelectIndex).setChecked(false);
        item.setChecked(true);
        mLastSelectIndex = position;
    }

    public boolean checkModifyAndSave() {
        String select = null;
        for (X35SettingItem item : getSettingItemsData()) {
            if (item.isChecked()) {
                select = item.getItemTag();
                break;
            }
        }

        // select is the tag of the first checked item.
        if ("adv_setting_device_voice_prompt".equals(select)) {
            //关闭提示音
            boolean promptOpen = mDeviceOption.isPromptEnabled(false);
            // If prompts are already off, nothing is sent, mSaveData is not posted and the method
            // returns false.
            if (promptOpen) {
                mDeviceOption.newSetSession().usePassword().closeAfterFinish()
                        .enablePromptSound(false).enableCombine(true)
                        .addListener((device, result, value, errorInfo) ->
                                mSaveData.postValue( errorInfo == 0))
                        .commit();
                return true;
            }
        } else {
            //选择语言
            boolean needChange = true;
            boolean promptOpen = mDeviceOption.isPromptEnabled(false);
            // When the same language is already active, true is posted at once and the method
            // returns false without sending anything.
            if (promptOpen && mDeviceOption.getPromptLanguage(false).equals(select)) {
                needChange = false;
                mSaveData.postValue(true);
            }
            if (needChange) {
                //需要改变语言
                mDeviceOption.newSetSession().usePassword().closeAfterFinish()
                        .enablePromptSound(true).setPromptSoundLanguage(select)
                        .enableCombine(true)
                        .addListener((device, result, value, errorInfo) ->
                                mSaveData.postValue(errorInfo == 0))
                        .commit();
                return true;
            }
        }
        return false;
    }
}
