/*
 * Models one row of a settings list as an observable item for Android data binding. itemType picks
 * one of six row kinds. The fields hold a title and subtitle, right-side text with its color and
 * background, check state and checkability, clickability, a showNext flag, icons, alpha, title
 * color, visibility, a help-icon flag and a free-form tag. Most setters store the value and then
 * fire notifyChange on the PropertyChangeRegistry with the field's BR id. The with… methods wrap
 * those setters so an item can be built in one chain, and layout direction comes from the default
 * locale.
 */
package com.bravora.modulemain.pojo;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import com.bravora.commonutils.adapter.quick.entity.MultiItemEntity;

import java.util.Locale;

/**
 * Observable is implemented through the registry field below; callbacks added with
 * addOnPropertyChangedCallback receive each notifyChange from the setters.
 */
public class X35SettingItem implements MultiItemEntity, Observable {

    /**
     * Row kinds stored in itemType and returned through getItemType; the constructors and
     * setItemType accept any int, not only these six.
     */
    public static final int TYPE_COMMON_ITEM = 0;
    public static final int TYPE_SECTION_TITLE = 1;
    public static final int TYPE_CHECKBOX = 2;
    public static final int TYPE_TEXT_COPY = 3;
    public static final int TYPE_CHECK = 4;
    public static final int TYPE_SIMPLE_CHECK = 5;

    private int itemType;

    /**
     * Title, subtitle and right text start as empty strings rather than null.
     */
    private CharSequence title = "";

    private CharSequence subTitle = "";

    private CharSequence rightText = "";

    /**
     * Same RGB as titleColor but with alpha 0x7F instead of 0xFF, that is 127 of 255, about half
     * opacity.
     */
    private int rightTextColor = 0x7F2A363E;

    private Drawable rightTextBg;

    /**
     * Defaults are unchecked but checkable, clickable, showNext on, no right icon (0) and full
     * alpha 1f.
     */
    private boolean checked = false;

    private boolean checkable = true;

    private boolean clickable = true;

    private boolean showNext = true;

    private int rightIconId;

    private float alpha = 1f;

    private int titleColor = 0xFF2A363E;

    /**
     * Computed once in every constructor from the default locale, with no setter and no
     * notification, so a locale change after construction does not reach this item.
     */
    private boolean rtlDirection;

    private Drawable titleRightIcon;

    /**
     * Holds a View visibility constant, VISIBLE by default.
     */
    private int visibility = View.VISIBLE;

    private boolean isShowHelpIcon = false;

    private String itemTag;

    /**
     * Each constructor sets only the fields it takes and leaves the rest at their declared
     * defaults.
     */
    public X35SettingItem(int type) {
        this.itemType = type;
        rtlDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public X35SettingItem(int type, CharSequence title) {
        this.itemType = type;
        this.title = title;
        rtlDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public X35SettingItem(int type, CharSequence title, CharSequence subTitle) {
        this.itemType = type;
        this.title = title;
        this.subTitle = subTitle;
        rtlDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public X35SettingItem(int type, CharSequence title, CharSequence subTitle, CharSequence rightText) {
        this.itemType = type;
        this.title = title;
        this.subTitle = subTitle;
        this.rightText = rightText;
        rtlDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Sets checked directly, so no notification fires; no callback can be registered before
     * construction ends anyway.
     */
    public X35SettingItem(int type, CharSequence title, CharSequence subTitle, boolean isChecked) {
        this.itemType = type;
        this.title = title;
        this.subTitle = subTitle;
        this.checked = isChecked;
        rtlDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Bindable
    public CharSequence getTitle() {
        return title;
    }

    /**
     * Like every notifying setter here, it stores the value first and then calls notifyChange with
     * the matching BR id, so callbacks read the new value. Setting an equal value still notifies.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        registry.notifyChange(this, com.bravora.modulemain.BR.title);
    }

    @Bindable
    public CharSequence getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(CharSequence subTitle) {
        this.subTitle = subTitle;
        registry.notifyChange(this, com.bravora.modulemain.BR.subTitle);
    }

    @Bindable
    public CharSequence getRightText() {
        return rightText;
    }

    public void setRightText(CharSequence rightText) {
        this.rightText = rightText;
        registry.notifyChange(this, com.bravora.modulemain.BR.rightText);
    }

    @Bindable
    public @ColorInt int getRightTextColor() {
        return rightTextColor;
    }

    public void setRightTextColor(@ColorInt int rightTextColor) {
        this.rightTextColor = rightTextColor;
        registry.notifyChange(this, com.bravora.modulemain.BR.rightTextColor);
    }

    @Bindable
    public Drawable getRightTextBg() {
        return rightTextBg;
    }

    public void setRightTextBg(Drawable rightTextBg) {
        this.rightTextBg = rightTextBg;
        registry.notifyChange(this, com.bravora.modulemain.BR.rightTextBg);
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        registry.notifyChange(this, com.bravora.modulemain.BR.checked);
    }

    @Bindable
    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        registry.notifyChange(this, com.bravora.modulemain.BR.clickable);
    }

    @Bindable
    public boolean isShowNext() {
        return showNext;
    }

    public void setShowNext(boolean showNext) {
        this.showNext = showNext;
        registry.notifyChange(this, com.bravora.modulemain.BR.showNext);
    }

    @Bindable
    public int getRightIconId() {
        return rightIconId;
    }

    public void setRightIconId(int rightIconId) {
        this.rightIconId = rightIconId;
        registry.notifyChange(this, com.bravora.modulemain.BR.rightIconId);
    }

    @Bindable
    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        registry.notifyChange(this, com.bravora.modulemain.BR.alpha);
    }

    @Bindable
    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        registry.notifyChange(this, com.bravora.modulemain.BR.titleColor);
    }

    @Bindable
    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        registry.notifyChange(this, com.bravora.modulemain.BR.checkable);
    }

    @Bindable
    public boolean isRtlDirection() {
        return rtlDirection;
    }

    @Bindable
    public Drawable getTitleRightIcon() {
        return titleRightIcon;
    }

    public void setTitleRightIcon(Drawable titleRightIcon) {
        this.titleRightIcon = titleRightIcon;
        registry.notifyChange(this, com.bravora.modulemain.BR.titleRightIcon);
    }

    @Bindable
    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        registry.notifyChange(this, com.bravora.modulemain.BR.visibility);
    }

    /**
     * Declared after the constructors, but Java runs field initializers before any constructor
     * body, so setters and with… calls find the registry non-null.
     */
    private PropertyChangeRegistry registry = new PropertyChangeRegistry();

    /**
     * Data binding registers its callbacks here, and the registry keeps them until
     * removeOnPropertyChangedCallback.
     */
    @Override
    public void addOnPropertyChangedCallback(@NonNull Observable.OnPropertyChangedCallback callback) {
        registry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(@NonNull Observable.OnPropertyChangedCallback callback) {
        registry.remove(callback);
    }

    @Bindable
    public boolean isShowHelpIcon() {
        return isShowHelpIcon;
    }

    public void setShowHelpIcon(boolean showHelpIcon) {
        isShowHelpIcon = showHelpIcon;
    }

    public String getItemTag() {
        return itemTag;
    }

    public void setItemTag(String tag) {
        this.itemTag = tag;
    }

    /********************************************************************************************
     *
     *                       Build Function Group !!!
     *
     * 链式build相关函数
     *
     ********************************************************************************************/
    public X35SettingItem withTitle(CharSequence title) {
        // Each with… method calls the matching setter and returns this, so it notifies exactly
        // when that setter does; for example, withTitle on a bound row refreshes the title at
        // once.
        setTitle(title);
        return this;
    }

    public X35SettingItem withSubtitle(CharSequence subTitle) {
        setSubTitle(subTitle);
        return this;
    }

    public X35SettingItem withRightText(CharSequence rightText) {
        setRightText(rightText);
        return this;
    }

    public X35SettingItem withRightTextColor(@ColorInt int rightTextColor) {
        setRightTextColor(rightTextColor);
        return this;
    }

    public X35SettingItem withRightTextBg(Drawable rightTextBg) {
        setRightTextBg(rightTextBg);
        return this;
    }

    public X35SettingItem withChecked(boolean isChecked) {
        setChecked(isChecked);
        return this;
    }

    public X35SettingItem withClickable(boolean clickable) {
        setClickable(clickable);
        return this;
    }

    public X35SettingItem withRightIconId(int rightIconId) {
        setRightIconId(rightIconId);
        return this;
    }

    public X35SettingItem withShowNext(boolean showNext) {
        setShowNext(showNext);
        return this;
    }

    public X35SettingItem withAlpha(float alpha) {
        setAlpha(alpha);
        return this;
    }

    public X35SettingItem withTitleRightIcon(Drawable icon) {
        setTitleRightIcon(icon);
        return this;
    }

    public X35SettingItem withVisibility(int visibility) {
        setVisibility(visibility);
        return this;
    }

    public X35SettingItem withItemTag(String tag) {
        // setItemTag sends no notification, so this only stores the tag.
        setItemTag(tag);
        return this;
    }

    public X35SettingItem withHelpIcon(boolean isShow) {
        // Goes through setShowHelpIcon, so unlike most with… methods it sends no change
        // notification.
        setShowHelpIcon(isShow);
        return this;
    }
}
