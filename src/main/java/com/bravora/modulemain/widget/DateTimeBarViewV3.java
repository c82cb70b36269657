/*
 * Adds no behaviour of its own: its three constructors pass straight to DateTimeBarViewScale,
 * which does all the drawing and touch handling.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The playback time bar of the older landscape playback screen: the day's recordings as coloured
 * blocks on a scrollable, zoomable time scale (see DateTimeBarViewScale).
 */
public class DateTimeBarViewV3 extends DateTimeBarViewScale {

    public DateTimeBarViewV3(Context context) {
        super(context);
    }

    public DateTimeBarViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateTimeBarViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
