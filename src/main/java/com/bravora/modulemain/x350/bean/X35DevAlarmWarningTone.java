/*
 * Holds one selectable warning-tone row for a multi-type list adapter: its row type, display name,
 * checked flag and optional tone id. The adapter reads getItemType to pick the row layout, and
 * withToneId sets the id and returns the same object so it can be chained after a constructor.
 */
package com.bravora.modulemain.x350.bean;

import com.bravora.commonutils.adapter.quick.entity.MultiItemEntity;

public class X35DevAlarmWarningTone implements MultiItemEntity {
    private int itemType;
    private boolean isChecked = false;
    private String name;

    /**
     * Boxed, so it stays null until set; withToneId autoboxes its int argument.
     */
    private Integer toneId;

    public X35DevAlarmWarningTone(int itemType, String name) {
        this.itemType = itemType;
        this.name = name;
    }

    public X35DevAlarmWarningTone(int itemType, String name, boolean isChecked) {
        this.itemType = itemType;
        this.name = name;
        this.isChecked = isChecked;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Integer getToneId() {
        return toneId;
    }

    public void setToneId(Integer toneId) {
        this.toneId = toneId;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public X35DevAlarmWarningTone withToneId(int toneId) {
        setToneId(toneId);
        return this;
    }
}
