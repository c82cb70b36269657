/*
 * Mutable mask description set field by field. Because the geometry is in fractions, the mask
 * keeps its place whatever size the picture is drawn at.
 */
package com.bravora.modulemain.pojo;

/**
 * One privacy mask over the picture: its centre and size (as fractions of the picture), its
 * colour and whether it is on.
 */
public class PrivacyMaskInfo {

    /**
     * Example: centerX 0.5, centerY 0.5, rectW 0.2 and rectH 0.1 give a mask a fifth of the width
     * and a tenth of the height, centred in the picture.
     */
    private float centerX;

    private float centerY;

    private float rectW;

    private float rectH;

    private int colorIndex;

    /**
     * Defaults to 0, so a new mask is off until set to 1.
     */
    private int status;

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public float getRectW() {
        return rectW;
    }

    public void setRectW(float rectW) {
        this.rectW = rectW;
    }

    public float getRectH() {
        return rectH;
    }

    public void setRectH(float rectH) {
        this.rectH = rectH;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    /** 1 when the mask is on. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
