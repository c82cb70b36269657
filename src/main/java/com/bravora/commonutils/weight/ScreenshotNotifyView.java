package com.bravora.commonutils.weight;

public class ScreenshotNotifyView extends android.widget.FrameLayout {

    public ScreenshotNotifyView(android.content.Context context) {
        this(context, null);
    }

    public ScreenshotNotifyView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
