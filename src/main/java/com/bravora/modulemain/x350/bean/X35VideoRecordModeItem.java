/*
 * Dialog item with an observable current duration and a list of duration choices, so the
 * longest-battery-life mode can offer a recording length; the constructors only pass through to
 * the parent.
 */
package com.bravora.modulemain.x350.bean;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;

import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;

public class X35VideoRecordModeItem extends X35BottomCheckDialogModel.Item {

    /**
     * Stays 0 until set; X35VideoRecordMode sets it only when the device reports a duration.
     */
    public final ObservableInt currentDuration = new ObservableInt();
    public final ObservableArrayList<Integer> recordDuration = new ObservableArrayList<>();

    public X35VideoRecordModeItem(int type) {
        super(type);
    }

    public X35VideoRecordModeItem(int type, String titleName) {
        super(type, titleName);
    }

    public X35VideoRecordModeItem(int type, String titleName, String description) {
        super(type, titleName, description);
    }

    public X35VideoRecordModeItem(int type, String titleName, String description, String key) {
        super(type, titleName, description, key);
    }
}
