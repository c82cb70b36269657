/*
 * A ViewPager subclass with only the two pass-through constructors; paging, adapters and touch
 * handling are ViewPager's own.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's view pager (the device list's ad banner).
 */
public class JAViewPager extends ViewPager {

    public JAViewPager(Context context) {
        super(context);
    }

    public JAViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
