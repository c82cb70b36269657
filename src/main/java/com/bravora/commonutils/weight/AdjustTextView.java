package com.bravora.commonutils.weight;

public class AdjustTextView extends androidx.appcompat.widget.AppCompatTextView {

    public AdjustTextView(android.content.Context context) {
        this(context, null);
    }

    public AdjustTextView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
