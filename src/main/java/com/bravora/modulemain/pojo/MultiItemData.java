/*
 * Mutable description of one choice, filled through setters. value is what picking it applies,
 * title is its label, and the four ints are drawable resource ids.
 */
package com.bravora.modulemain.pojo;

/**
 * One choice of a multi-item list (quality, split mode, display mode): the value it stands for,
 * its title and its icons (selected, unselected, and the ones the display shows for it).
 */
public class MultiItemData {

    /**
     * Its meaning depends on the list it came from (a quality, a split mode or a display mode
     * value), so it must be read together with that list.
     */
    private int value;

    private String title;

    /**
     * An icon never set stays 0, which Android never uses as a valid resource id.
     */
    private int selectedImgResId;

    private int unselectedImgResId;

    /**
     * Icons the display itself shows once this choice is active; displayLandImgResId is the Land
     * variant of the same icon.
     */
    private int displayImgResId;

    private int displayLandImgResId;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSelectedImgResId() {
        return selectedImgResId;
    }

    public void setSelectedImgResId(int selectedImgResId) {
        this.selectedImgResId = selectedImgResId;
    }

    public int getUnselectedImgResId() {
        return unselectedImgResId;
    }

    public void setUnselectedImgResId(int unselectedImgResId) {
        this.unselectedImgResId = unselectedImgResId;
    }

    public int getDisplayImgResId() {
        return displayImgResId;
    }

    public void setDisplayImgResId(int displayImgResId) {
        this.displayImgResId = displayImgResId;
    }

    public int getDisplayLandImgResId() {
        return displayLandImgResId;
    }

    public void setDisplayLandImgResId(int displayLandImgResId) {
        this.displayLandImgResId = displayLandImgResId;
    }
}
