/*
 * Mutable row model for settings lists: itemType picks the row's layout, the strings fill it, and
 * the booleans control its decoration and state. Every field starts null, 0 or false except
 * enableDivider and unCheckStatus, which start true. A new row therefore shows a divider and
 * cannot be ticked until told otherwise.
 */
package com.bravora.modulemain.pojo;

/**
 * One row of a settings list: its type (0 section tip, 2 content, 3 switch, 7 input), title,
 * content or input text and unit, and its state (ticked, switched on).
 */
public class SettingItemInfo {

    /**
     * Defaults to 0, the section tip type, when never set.
     */
    private int itemType;

    private String title;

    private String content;

    private String description;

    /**
     * A CharSequence so styled text survives; a null is stored as is but read back as empty.
     */
    private CharSequence editContent;

    private String unit;

    private String itemKey;

    private boolean successIcon;

    private boolean checkBoxEnable;

    private boolean enablePadding;

    private boolean enableDivider = true;

    private boolean unCheckStatus = true;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The text in the row's input (type 7), as typed. */
    public CharSequence getEditContent() {
        // Returns "" for null, so callers can use length() or toString() without a check;
        // setEditContent(null) reads back as an empty string.
        return editContent == null ? "" : editContent;
    }

    public void setEditContent(CharSequence editContent) {
        this.editContent = editContent;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public boolean isSuccessIcon() {
        return successIcon;
    }

    public void setSuccessIcon(boolean successIcon) {
        this.successIcon = successIcon;
    }

    public boolean isCheckBoxEnable() {
        return checkBoxEnable;
    }

    public void setCheckBoxEnable(boolean checkBoxEnable) {
        this.checkBoxEnable = checkBoxEnable;
    }

    public boolean isEnablePadding() {
        return enablePadding;
    }

    public void setEnablePadding(boolean enablePadding) {
        this.enablePadding = enablePadding;
    }

    public boolean isEnableDivider() {
        return enableDivider;
    }

    public void setEnableDivider(boolean enableDivider) {
        this.enableDivider = enableDivider;
    }

    /** False for a row that can be ticked (a choice among others). */
    public boolean isUnCheckStatus() {
        return unCheckStatus;
    }

    public void setUnCheckStatus(boolean unCheckStatus) {
        this.unCheckStatus = unCheckStatus;
    }
}
