package com.bravora.commonutils.weight;

public class MultiShapeView extends androidx.appcompat.widget.AppCompatImageView {

    public MultiShapeView(android.content.Context context) {
        this(context, null);
    }

    public MultiShapeView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
