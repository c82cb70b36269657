package com.bravora.commonutils.weight;

public class SingleLineZoomTextView extends androidx.appcompat.widget.AppCompatTextView {

    public SingleLineZoomTextView(android.content.Context context) {
        this(context, null);
    }

    public SingleLineZoomTextView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
