package com.bravora.commonutils.weight;

public class CirclePercentView extends android.view.View {

    public CirclePercentView(android.content.Context context) {
        this(context, null);
    }

    public CirclePercentView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
