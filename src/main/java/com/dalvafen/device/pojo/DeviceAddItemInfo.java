/*
 * Describes one form row as data. The public constructors choose its kind (input, switch or
 * select) and fill the fields that kind uses, all through the private constructor that sets the
 * tag, type, title, content and enable. The tag, kind and title are fixed. Content, checked state,
 * hiding and focus flags can change, so a row can be updated in place as the user types, toggles
 * or reveals a hidden field. Fields a kind does not use keep their defaults of 0, null or false.
 */
package com.dalvafen.device.pojo;

/**
 * A row of the add/edit form: a text field (with a hint, maybe hidden like a password, maybe an
 * icon at its end), a switch, or a row with an arrow that opens a choice. The tag names the row.
 */
public class DeviceAddItemInfo {

    /**
     * The values getType() returns; every constructor sets one of them, and it never changes
     * afterwards.
     */
    public static final int TYPE_INPUT = 0;
    public static final int TYPE_SWITCH = 1;
    public static final int TYPE_SELECT = 2;

    private final String tag;
    private final int type;
    private final int title;
    private String content;
    /**
     * Only one of hintRes and contentHint is set, depending on which input constructor was used;
     * the other stays 0 or null.
     */
    private int hintRes;
    private String contentHint;
    private boolean enable;
    private boolean checked;
    private boolean contentHided;
    private int iconRes;
    /**
     * 0 means the row has a single icon.
     */
    private int iconRes2;
    private int contentMaxLength;
    private boolean forceFocusable;
    private boolean requestFocus;
    private boolean actionDone;

    public DeviceAddItemInfo(String tag, int title, String content, int hintRes, boolean enable) {
        // The int hint is stored after delegating, because the private constructor takes no hint.
        this(tag, TYPE_INPUT, title, content, enable);
        this.hintRes = hintRes;
    }

    public DeviceAddItemInfo(String tag, int title, String content, String contentHint, boolean enable) {
        this(tag, TYPE_INPUT, title, content, enable);
        this.contentHint = contentHint;
    }

    /**
     * A text field with an icon at its end; a hidden field (a password) switches between the two
     * icons as it is shown or hidden.
     */
    public DeviceAddItemInfo(String tag, int title, String content, int hintRes, boolean enable,
                             boolean contentHided, int iconRes, int iconRes2) {
        // Delegates to the int-hint input constructor, so the row is TYPE_INPUT.
        this(tag, title, content, hintRes, enable);
        this.contentHided = contentHided;
        this.iconRes = iconRes;
        this.iconRes2 = iconRes2;
    }

    /**
     * A switch.
     */
    public DeviceAddItemInfo(String tag, int title, boolean checked, boolean enable) {
        // A switch has no content and no icon.
        this(tag, TYPE_SWITCH, title, null, enable);
        this.checked = checked;
    }

    /**
     * A row showing a value with an arrow; a click on it goes to the listener.
     */
    public DeviceAddItemInfo(String tag, int title, String content, boolean enable, int arrowRes) {
        this(tag, TYPE_SELECT, title, content, enable);
        // The arrow goes into iconRes with iconRes2 left at 0, so getIconRes() always returns it.
        this.iconRes = arrowRes;
    }

    private DeviceAddItemInfo(String tag, int type, int title, String content, boolean enable) {
        this.tag = tag;
        this.type = type;
        this.title = title;
        this.content = content;
        this.enable = enable;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public int getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getHintRes() {
        return hintRes;
    }

    public String getContentHint() {
        return contentHint;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isContentHided() {
        return contentHided;
    }

    /**
     * Flipping this changes which icon getIconRes() returns.
     */
    public void setContentHided(boolean contentHided) {
        this.contentHided = contentHided;
    }

    /**
     * The icon to show now: for a hidden field the first icon, for a shown one the second.
     */
    public int getIconRes() {
        // Example: with iconRes 10 and iconRes2 20, a hidden field gives 10 and a shown one gives
        // 20; with iconRes2 0 the result is iconRes whatever the hidden flag is.
        return contentHided || iconRes2 == 0 ? iconRes : iconRes2;
    }

    public int getContentMaxLength() {
        return contentMaxLength;
    }

    public void setContentMaxLength(int contentMaxLength) {
        this.contentMaxLength = contentMaxLength;
    }

    public boolean isForceFocusable() {
        return forceFocusable;
    }

    public void setForceFocusable(boolean forceFocusable) {
        this.forceFocusable = forceFocusable;
    }

    public boolean isRequestFocus() {
        return requestFocus;
    }

    public void setRequestFocus(boolean requestFocus) {
        this.requestFocus = requestFocus;
    }

    public boolean isActionDone() {
        return actionDone;
    }

    public void setActionDone(boolean actionDone) {
        this.actionDone = actionDone;
    }
}
