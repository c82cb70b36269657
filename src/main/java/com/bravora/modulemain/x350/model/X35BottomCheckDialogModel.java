/*
 * Holds bindable state for a bottom dialog: a title, a left and a right button, and an observable
 * list of rows. Views observe the public Observable fields directly, so changing a value updates
 * the bound UI. Each Item records one of two layout types for a multi-type list and carries its
 * own text, colour, check, alpha and visibility flags.
 */
package com.bravora.modulemain.x350.model;

import androidx.annotation.IntDef;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.bravora.commonutils.adapter.quick.entity.MultiItemEntity;

public class X35BottomCheckDialogModel {

    public final ObservableField<String> titleName = new ObservableField<>();
    /**
     * Opaque ARGB colour; the same value is the default for Item titles and right text.
     */
    public final ObservableInt titleColor = new ObservableInt(0xFF2A363E);

    public final ObservableField<String> leftBtnName = new ObservableField<>();
    /**
     * Defaults show only the left button: leftBtnGone starts false and rightBtnGone starts true.
     */
    public final ObservableBoolean leftBtnGone = new ObservableBoolean(false);
    public final ObservableField<String> rightBtnName = new ObservableField<>();
    public final ObservableBoolean rightBtnGone = new ObservableBoolean(true);

    /**
     * Adding or removing Item objects here notifies observers of the list itself; field changes
     * inside an Item notify through that Item's own Observable fields.
     */
    public final ObservableArrayList<Item> listData = new ObservableArrayList<>();

    public X35BottomCheckDialogModel() {
    }

    public X35BottomCheckDialogModel(String title) {
        this.titleName.set(title);
    }

    public static class Item implements MultiItemEntity {
        public static final int TYPE_CHECK = 1; // used for checkbox style list item
        public static final int TYPE_NEXT = 2; // used for next style list item
        @IntDef({TYPE_CHECK, TYPE_NEXT})
        @interface ItemType {}

        public final ObservableField<String> titleName = new ObservableField<>();
        public final ObservableField<String> subtitleText = new ObservableField<>();
        public final ObservableField<String> rightText = new ObservableField<>();
        public final ObservableField<String> key = new ObservableField<>();
        public final ObservableInt titleColor = new ObservableInt(0xFF2A363E);
        /**
         * Same RGB as the title colour, but alpha 0x7F (127 of 255), so subtitles draw at about
         * half opacity.
         */
        public final ObservableInt subtitleColor = new ObservableInt(0x7F2A363E);
        public final ObservableInt rightTextColor = new ObservableInt(0xFF2A363E);
        public final ObservableBoolean isChecked = new ObservableBoolean(false);
        /**
         * itemAlpha and itemClickable are independent; dimming a row does not by itself make it
         * unclickable.
         */
        public final ObservableFloat itemAlpha = new ObservableFloat(1.0f);
        public final ObservableBoolean itemClickable = new ObservableBoolean(true);

        /**
         * All three indicators start hidden; for TYPE_CHECK the constructors leave checkboxShow
         * false, so the caller must set it to show a checkbox.
         */
        public final ObservableBoolean checkboxShow = new ObservableBoolean(false);
        public final ObservableBoolean nextIconShow = new ObservableBoolean(false);
        public final ObservableBoolean rightTextShow = new ObservableBoolean(false);
        public final ObservableField<String> labelText = new ObservableField<>();

        /**
         * Set once in the constructors and never changed afterwards.
         */
        private int itemType;

        /**
         * Delegates to the three-argument constructor with null title and subtitle, so the
         * TYPE_NEXT defaults still apply.
         */
        public Item(@ItemType int type) {
            this(type, null, null);
        }

        public Item(@ItemType int type, String titleName) {
            this(type, titleName, null);
        }

        public Item(@ItemType int type, String titleName, String subtitleText) {
            this.itemType = type;
            this.titleName.set(titleName);
            this.subtitleText.set(subtitleText);
            // A TYPE_NEXT row shows the next arrow and hides the checkbox; a TYPE_CHECK row keeps
            // every indicator at its default.
            if (type == TYPE_NEXT) {
                this.nextIconShow.set(true);
                this.checkboxShow.set(false);
            }
        }

        /**
         * Repeats the three-argument setup and also stores key, which is otherwise left null.
         */
        public Item(@ItemType int type, String titleName, String subtitleText, String key) {
            this.itemType = type;
            this.titleName.set(titleName);
            this.subtitleText.set(subtitleText);
            this.key.set(key);

            if (type == TYPE_NEXT) {
                this.nextIconShow.set(true);
                this.checkboxShow.set(false);
            }
        }

        /**
         * Returns the type given at construction, 1 for TYPE_CHECK or 2 for TYPE_NEXT, through the
         * MultiItemEntity interface.
         */
        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
