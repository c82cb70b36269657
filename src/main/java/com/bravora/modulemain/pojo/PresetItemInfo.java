/*
 * Holds one entry of a preset list, where itemType marks it as the add-preset entry or a real
 * preset (TYPE_ITEM_PRESET by default). Entries carry an image path, a name, a display position, a
 * selection flag, a bound PTZPreset, and a preset position that stays INVALID_PRESET_POSITION (-1)
 * until set.
 */
package com.bravora.modulemain.pojo;

import com.dalvafen.bussiness.device.ptz.PTZPreset;

public class PresetItemInfo {
    public static final int TYPE_ADD_PRESET = 1;
    public static final int TYPE_ITEM_PRESET = 2;
    public static final int INVALID_PRESET_POSITION = -1;

    private int itemType = TYPE_ITEM_PRESET;

    private String mImagePath;

    //预置位位置
    private int mPresetPosition = INVALID_PRESET_POSITION;

    //预置位名称
    private String presetName;

    //界面最终展示的位置
    private int mPosition;

    //sdk中预置位实体类
    private PTZPreset mPreset;

    //预置位是否被选中
    private boolean isSelected;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String mImagePath) {
        this.mImagePath = mImagePath;
    }

    public int getPresetPosition() {
        return mPresetPosition;
    }

    public void setPresetPosition(int mPresetPosition) {
        this.mPresetPosition = mPresetPosition;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public String getPresetName() {
        return presetName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

    /**
     * Stores the reference only; the name and positions here are not filled in from it.
     */
    public void bindPreset(PTZPreset preset) {
        this.mPreset = preset;
    }

    public PTZPreset getPreset() {
        return mPreset;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        // Builds a JSON-shaped string by concatenation: a null path or name prints as "null"
        // inside quotes, mPreset is added unquoted through its own toString, and isSelected is
        // left out.
        return "{" +
                "\"itemType\":" + itemType +
                ",\"mImagePath\":" + "\"" + mImagePath + "\"" +
                ",\"mPresetPosition\":" + mPresetPosition +
                ",\"presetName\":" + "\"" + presetName + "\"" +
                ",\"mPosition\":" + mPosition +
                ",\"mPreset\":" + mPreset +
                '}';
    }
}
