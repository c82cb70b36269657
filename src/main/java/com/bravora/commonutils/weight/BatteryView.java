package com.bravora.commonutils.weight;

public class BatteryView extends android.view.View {

    public BatteryView(android.content.Context context) {
        this(context, null);
    }

    public BatteryView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
