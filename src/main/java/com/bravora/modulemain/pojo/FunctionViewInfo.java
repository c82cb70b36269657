/*
 * Holds the look and state of one function button: a key, and normal and pressed image, text and
 * text-color resources. It also holds optional literal text, a size, a position, a max-lines
 * value, and flags for sswitch, pressed, enabled, touchable, hidden text, touch listening and
 * special status. The getCurrent… getters pick the pressed or normal variant from the pressed
 * flag. Most setters return this for chaining.
 */
package com.bravora.modulemain.pojo;

public class FunctionViewInfo {

    public static final int SIZE_NORMAL = 0;
    public static final int SIZE_SMALL = 1;

    /**
     * The only field equals compares; it is fixed at construction and has no setter.
     */
    private int key;

    /**
     * 显示的图片资源
     */
    private int imageResId;

    /**
     * 0 means no pressed image, so getCurrentImageResId then returns imageResId whatever pressed
     * is.
     */
    private int pressedImageResId;

    /**
     * 显示的文本信息
     */
    private int contentResId;

    private int pressedContentResId;
    private int contentColorResId;
    private int pressedContentColorResId;

    /**
     * 大小
     */
    private int size = SIZE_NORMAL;

    /**
     * 是开关型还是触发型
     */
    private boolean sswitch = false;

    /**
     * 按钮是否被按下
     */
    private boolean pressed = false;

    /**
     * 按钮是否可用
     */
    private boolean enabled = true;

    /**
     * 按钮是否可触摸
     */
    private boolean touchEnable = true;

    /**
     * 判定文字是否应该隐藏
     */
    private boolean hideContent = false;

    /**
     * 透传型文字
     */
    private String contentStr;
    private String pressedContentStr;

    /**
     * @param key 按键值
     */
    public FunctionViewInfo(int key) {
        this.key = key;
    }

    /**
     * 重写equal，通过key区分相同功能的按钮
     *
     * @param obj 对比对象
     * @return 比对结果
     */
    @Override
    public boolean equals(Object obj) {
        // Compares keys only, so two buttons with key 3 but different images or pressed states are
        // equal; a list lookup such as indexOf(new FunctionViewInfo(3)) finds the existing entry.
        return obj instanceof FunctionViewInfo && this.key == ((FunctionViewInfo) obj).getKey();
    }

    public int getKey() {
        return key;
    }

    public FunctionViewInfo setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public FunctionViewInfo setPressedImageResId(int pressedImageResId) {
        this.pressedImageResId = pressedImageResId;
        return this;
    }

    /**
     * For example, with image A and pressed image B, pressed true gives B and false gives A; if
     * the pressed image is left at 0, both cases give A.
     */
    public int getCurrentImageResId() {
        if (pressedImageResId != 0) {
            return pressed ? pressedImageResId : imageResId;
        }

        return imageResId;
    }

    public FunctionViewInfo setContentResId(int contentResId) {
        this.contentResId = contentResId;
        return this;
    }

    public FunctionViewInfo setPressedContentResId(int pressedContentResId) {
        this.pressedContentResId = pressedContentResId;
        return this;
    }

    public int getCurrentContentResId() {
        if (pressedContentResId != 0) {
            return pressed ? pressedContentResId : contentResId;
        }

        return contentResId;
    }

    public FunctionViewInfo setContentColorResId(int contentColorResId) {
        this.contentColorResId = contentColorResId;
        return this;
    }

    public FunctionViewInfo setPressedContentColorResId(int pressedContentColorResId) {
        this.pressedContentColorResId = pressedContentColorResId;
        return this;
    }

    public int getCurrentContentColorResId() {
        if (pressedContentColorResId != 0) {
            return pressed ? pressedContentColorResId : contentColorResId;
        }

        return contentColorResId;
    }

    public FunctionViewInfo setSize(int size) {
        this.size = size;
        return this;
    }

    public int getSize() {
        return size;
    }

    public boolean isPressed() {
        return pressed;
    }

    public FunctionViewInfo setPressed(boolean pressed) {
        this.pressed = pressed;
        return this;
    }

    /**
     * Flips only the flag; callers see the new look by reading the getCurrent… methods afterwards.
     */
    public void togglePressed() {
        this.pressed = !this.pressed;
    }

    /**
     * Checks the pressed image and pressed text color, but not pressedContentResId or
     * pressedContentStr, so a button with only a pressed text resource returns false.
     */
    public boolean isSupportPressed() {
        return pressedImageResId != 0 || pressedContentColorResId != 0;
    }

    public boolean isSswitch() {
        return sswitch;
    }

    public FunctionViewInfo setSswitch(boolean sswitch) {
        this.sswitch = sswitch;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit inside a builder chain; the same
     * holds for setTouchEnable, setContentStr, setPressedContentStr and setPosition.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isTouchEnable() {
        return touchEnable;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public boolean isHideContent() {
        return hideContent;
    }

    public FunctionViewInfo setHideContent(boolean hideContent) {
        this.hideContent = hideContent;
        return this;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public void setPressedContentStr(String pressedContentStr) {
        this.pressedContentStr = pressedContentStr;
    }

    /**
     * Uses null rather than 0 as the no-variant marker because these are strings; an empty pressed
     * string still counts as set.
     */
    public String getCurrentContentStr() {
        if (pressedContentStr != null) {
            return pressed ? pressedContentStr : contentStr;
        }
        return contentStr;
    }

    private boolean mListenTouch;

    public boolean isListenTouch() {
        return mListenTouch;
    }

    public FunctionViewInfo setListenTouch(boolean mListenTouch) {
        this.mListenTouch = mListenTouch;
        return this;
    }

    /**
     * Starts at -1, and the setter checks no range, so any value passes through to readers.
     */
    private int mMaxLines = -1;

    public int getMaxLines() {
        return mMaxLines;
    }

    public FunctionViewInfo setMaxLines(int mMaxLines) {
        this.mMaxLines = mMaxLines;
        return this;
    }

    /***********************************
     *              补充相关参数
     ***********************************/
    private boolean mSpecialStatus;

    public boolean isSpecialStatus() {
        return mSpecialStatus;
    }

    public FunctionViewInfo setSpecialStatus(boolean mSpecialStatus) {
        this.mSpecialStatus = mSpecialStatus;
        return this;
    }

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
