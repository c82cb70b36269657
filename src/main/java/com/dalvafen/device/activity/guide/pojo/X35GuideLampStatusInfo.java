/*
 * Line of the lamp status guide; its text and style code are fixed at construction.
 */
package com.dalvafen.device.activity.guide.pojo;

/**
 * A line of the lamp status guide; specialStyle 0 light off, 1 flashing, 2 always on.
 */
public class X35GuideLampStatusInfo {
    private String content;
    private int specialStyle;

    public X35GuideLampStatusInfo(String content, int specialStyle) {
        this.content = content;
        this.specialStyle = specialStyle;
    }

    public String getContent() {
        return content;
    }

    public int getSpecialStyle() {
        return specialStyle;
    }
}
