/*
 * Holds three colour strings with no setters and no defaults, so each stays null unless a reader
 * writes the fields directly.
 */
package com.bravora.commonutils.odm.round2;

/**
 * Cloud store section of the ODM configuration: the colours of the store's header.
 */
public class JACloudStore {

    private String Head_Bg;
    private String Gradient_color;
    private String Gradient_color2;

    public String getHead_Bg() {
        return Head_Bg;
    }

    public String getGradient_color() {
        return Gradient_color;
    }

    public String getGradient_color2() {
        return Gradient_color2;
    }
}
