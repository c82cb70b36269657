package com.dalvafen.http.pojo.device;

import java.io.Serializable;

/**
 * A fisheye lens parameter set of a thumbnail (centre, radius, angles).
 */
public class FishParam implements Serializable {
    private int index;
    private int centerX;
    private int centerY;
    private int radius;
    private float angleX;
    private float angleY;
    private float angleZ;
    private float[] angleData;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCenterX() {
        return centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public float getAngleX() {
        return angleX;
    }

    public void setAngleX(float angleX) {
        this.angleX = angleX;
    }

    public float getAngleY() {
        return angleY;
    }

    public void setAngleY(float angleY) {
        this.angleY = angleY;
    }

    public float getAngleZ() {
        return angleZ;
    }

    public void setAngleZ(float angleZ) {
        this.angleZ = angleZ;
    }

    public float[] getAngleData() {
        return angleData;
    }

    public void setAngleData(float[] angleData) {
        this.angleData = angleData;
    }

}

