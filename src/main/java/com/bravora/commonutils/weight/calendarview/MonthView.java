package com.bravora.commonutils.weight.calendarview;

public abstract class MonthView extends android.view.View {

    public MonthView(android.content.Context context) {
        this(context, null);
    }

    public MonthView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
