package com.bravora.commonutils.weight;

public class JAGridView extends android.view.View {

    public JAGridView(android.content.Context context) {
        this(context, null);
    }

    public JAGridView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
