package com.bravora.commonutils.weight.calendarview;

public class CalendarView extends android.widget.FrameLayout {

    public CalendarView(android.content.Context context) {
        this(context, null);
    }

    public CalendarView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
