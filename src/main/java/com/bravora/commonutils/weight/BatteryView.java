/*
 * A bare View subclass with only the code and XML constructors; it draws nothing beyond what View
 * itself draws.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The battery mark of the live view's float bar.
 */
public class BatteryView extends View {

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
