/*
 * Stand-in for the Android Support Library class of this name, which SmartRefreshLayout
 * (io.github.scwang90 refresh-layout-kernel 2.1.0) was built against; Maven Central serves no
 * support library. It delegates to its AndroidX successor.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lacks the real class's constructor that takes a default style attribute.
 */
public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
