/*
 * Stand-in for the Android Support Library class of this name, which SmartRefreshLayout
 * (io.github.scwang90 refresh-layout-kernel 2.1.0) was built against; Maven Central serves no
 * support library. It delegates to its AndroidX successor.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
