package com.bravora.commonutils.weight;

public class TextPickerView extends android.view.View {

    public TextPickerView(android.content.Context context) {
        this(context, null);
    }

    public TextPickerView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
