package com.bravora.commonutils.weight;

public class ShadowRectView extends android.view.View {

    public ShadowRectView(android.content.Context context) {
        this(context, null);
    }

    public ShadowRectView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
