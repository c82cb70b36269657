/*
 * Adds no behaviour: each of the three standard view constructors passes straight to
 * DateTimeBarViewScale, which supplies everything the bar does.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The playback time bar of the X35 playback screens: the day's recordings as coloured
 * blocks on a scrollable, zoomable time scale (see DateTimeBarViewScale).
 */
public class X35DateTimeBarView extends DateTimeBarViewScale {

    public X35DateTimeBarView(Context context) {
        super(context);
    }

    public X35DateTimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X35DateTimeBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
