package com.bravora.commonutils.weight;

public class HorizontalProgressBar extends android.view.View {

    public HorizontalProgressBar(android.content.Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
