package com.bravora.commonutils.weight;

public class JAViewPager extends androidx.viewpager.widget.ViewPager {

    public JAViewPager(android.content.Context context) {
        super(context);
    }

    public JAViewPager(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
